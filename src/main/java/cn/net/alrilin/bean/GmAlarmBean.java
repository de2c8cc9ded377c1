/*
 * Response holder with a string code and a DataBean whose list reuses the nested
 * GMAlaramBean.DataBean.ListBean type instead of defining its own row class.
 */
package cn.net.alrilin.bean;

import java.util.List;
import cn.net.alrilin.entity.GMAlaramBean;

public class GmAlarmBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GMAlaramBean.DataBean.ListBean> list;

        public List<GMAlaramBean.DataBean.ListBean> getList() {
            return list;
        }
    }
}
