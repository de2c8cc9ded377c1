/*
 * Holds a list of page records under public code, message and data fields; each DataBean row is a
 * plain public-field record with no methods or validation.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class ProjectPagesBean {

    public String code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public Integer id;
        public String title;
        public String jsonUrl;
        public Integer projectId;
        /**
         * width and height are Strings, so numeric layout needs parsing first.
         */
        public String width;
        public String height;
        public String fit;
        public String bgColor;
        public String bgImage;
        public String gmtCreate;
        public String gmtModified;
        public Object follow;
        public Object status;
        public Object adaption;
        public Boolean home;
        public Object pagePmsn;
        public Object pagePmsns;
        public Object checkpwd;
        public Object password;
    }
}
