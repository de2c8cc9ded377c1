/*
 * Response holder with a string code and a list of MyGroup entries under data, both read-only.
 */
package cn.net.alrilin.bean;

import java.util.List;
import cn.net.alrilin.entity.MyGroup;

public class GmGroupTitleBean {

    private String code;
    private List<MyGroup> data;

    public String getCode() {
        return code;
    }

    public List<MyGroup> getData() {
        return data;
    }
}
