/*
 * Response holder with code, message and a DataBean wrapping a list of ListBean entries. ListBean
 * is Serializable, so entries can be passed in a Bundle or Intent. Its only mutable field is
 * selected, set through setSelected, so selection state is kept on each entry itself.
 */
package cn.net.alrilin.bean;

import java.io.Serializable;
import java.util.List;

public class EGPageBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable lets an entry be written into a Bundle or Intent extra; note is typed
         * Object, so whatever it holds at runtime must also be serializable, or writing throws
         * NotSerializableException.
         */
        public static class ListBean implements Serializable {

            private int id;
            private String title;
            private String sn;
            private String imgUrl;
            private Object note;
            /**
             * Defaults to false; it is the only field here with a setter.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSn() {
                return sn;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public Object getNote() {
                return note;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
