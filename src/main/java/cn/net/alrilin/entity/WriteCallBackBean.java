/*
 * Models a response in three levels: a code and a message, then a payload with a status string and
 * a list, then a code, message and value for each item. None of the fields has a setter.
 */
package cn.net.alrilin.entity;

import java.util.List;

public class WriteCallBackBean {

    private String code;
    private String message;
    private DataBeanX data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanX getData() {
        return data;
    }

    /**
     * Java does not let a nested type share the name of its enclosing type, so this payload cannot
     * also be called DataBean while it contains one.
     */
    public static class DataBeanX {

        private String status;
        private List<DataBean> data;

        public String getStatus() {
            return status;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String code;
            private String message;
            private String value;

            public String getCode() {
                return code;
            }

            public String getMessage() {
                return message;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
