/*
 * Holds a response code, a message and one DataBean with title, note, gmtCreate, a read flag,
 * equipType and iccids, all exposed through getters.
 */
package cn.net.alrilin.bean;

public class orderMessageBean {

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

        private String title;
        private String note;
        private String gmtCreate;
        private boolean isRead;
        private String equipType;
        private String iccids;

        public String getTitle() {
            return title;
        }

        public String getNote() {
            return note;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        /**
         * The getter for isRead is named isIsRead, so code reading the flag must call that name.
         */
        public boolean isIsRead() {
            return isRead;
        }

        public String getEquipType() {
            return equipType;
        }

        public String getIccids() {
            return iccids;
        }
    }
}
