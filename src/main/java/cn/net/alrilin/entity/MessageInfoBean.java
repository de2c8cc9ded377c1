/*
 * Response model for a message list: a code and a payload whose list holds ListBean messages. Each
 * message has an id, title, note, creation time, read flag, linked data id and status, equipment
 * type and a showDeleteLay flag.
 */
package cn.net.alrilin.entity;

import java.util.List;

public class MessageInfoBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String title;
            /**
             * note is typed Object, so check its runtime type before casting it.
             */
            private Object note;
            private String gmtCreate;
            /**
             * isRead defaults to false; its getter is named isIsRead.
             */
            private boolean isRead;
            private int dataId;
            private String dataStatus;
            private String equipType;
            /**
             * showDeleteLay is the only field with a setter, so it can be toggled per entry after
             * the list is built.
             */
            private boolean showDeleteLay;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public Object getNote() {
                return note;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public boolean isIsRead() {
                return isRead;
            }

            public int getDataId() {
                return dataId;
            }

            public String getDataStatus() {
                return dataStatus;
            }

            public String getEquipType() {
                return equipType;
            }

            public boolean isShowDeleteLay() {
                return showDeleteLay;
            }

            public void setShowDeleteLay(boolean showDeleteLay) {
                this.showDeleteLay = showDeleteLay;
            }
        }
    }
}
