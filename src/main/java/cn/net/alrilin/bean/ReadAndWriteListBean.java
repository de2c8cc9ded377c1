/*
 * Holds a response code and a list of MyCommandField entries, both exposed only through getters.
 */
package cn.net.alrilin.bean;

import java.util.List;
import cn.net.alrilin.entity.MyCommandField;

public class ReadAndWriteListBean {

    private String code;
    private List<MyCommandField> data;

    public String getCode() {
        return code;
    }

    public List<MyCommandField> getData() {
        return data;
    }
}
