/*
 * Response holder with a string code and message plus one DataBean record of ids, sn, title,
 * display text, template settings and home. Every field is read-only through getters.
 */
package cn.net.alrilin.bean;

public class CopyEquipBean {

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

        /**
         * Integer rather than int, so a missing hardwareId stays null, while the int fields id,
         * templateId and home fall back to 0.
         */
        private Integer hardwareId;
        private boolean templateSync;
        private String display;
        private int id;
        private String sn;
        private String title;
        private int templateId;
        private int home;

        public Integer getHardwareId() {
            return hardwareId;
        }

        public boolean isTemplateSync() {
            return templateSync;
        }

        public String getDisplay() {
            return display;
        }

        public int getId() {
            return id;
        }

        public String getSn() {
            return sn;
        }

        public String getTitle() {
            return title;
        }

        public int getTemplateId() {
            return templateId;
        }

        public int getHome() {
            return home;
        }
    }
}
