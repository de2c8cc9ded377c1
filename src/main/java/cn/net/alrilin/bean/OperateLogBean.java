/*
 * Response holder with code, message and a DataBean pairing an int totalPage with a list of
 * ListBean log rows, each holding createTime, an Object-typed userName, objectType and content.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class OperateLogBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int totalPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String createTime;
            /**
             * Typed Object, so its runtime type depends on parsing and it may be null;
             * String.valueOf turns null into the text "null", so check it before display.
             */
            private Object userName;
            private String objectType;
            private String content;

            public String getCreateTime() {
                return createTime;
            }

            public Object getUserName() {
                return userName;
            }

            public String getObjectType() {
                return objectType;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
