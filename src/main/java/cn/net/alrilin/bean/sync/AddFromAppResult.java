/*
 * Holds a response code, a message and one DataBean with hardwareId, templateSync, display, id,
 * sn, title, templateId and home. DataBean is the only class here with a constructor, and it takes
 * all eight fields in that order.
 */
package cn.net.alrilin.bean.sync;

public class AddFromAppResult {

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
         * Boxed Integer, so hardwareId can be null, while id, templateId and home are plain ints
         * that default to 0.
         */
        private Integer hardwareId;
        private boolean templateSync;
        private String display;
        private int id;
        private String sn;
        private String title;
        private int templateId;
        private int home;

        /**
         * Arguments are positional and several share a type: id, templateId and home are all int,
         * so swapping them compiles without any error.
         */
        public DataBean(Integer hardwareId, boolean templateSync, String display, int id, String sn, String title, int templateId, int home) {
            this.hardwareId = hardwareId;
            this.templateSync = templateSync;
            this.display = display;
            this.id = id;
            this.sn = sn;
            this.title = title;
            this.templateId = templateId;
            this.home = home;
        }

        public Integer getHardwareId() {
            return hardwareId;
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
