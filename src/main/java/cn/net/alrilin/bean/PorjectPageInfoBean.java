/*
 * Response holder with code, message and a DataBean of projectId and title.
 */
package cn.net.alrilin.bean;

public class PorjectPageInfoBean {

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
         * projectId is a String, so it is null rather than 0 when absent, and comparing it with
         * numeric ids needs parsing.
         */
        private String projectId;
        private String title;

        public String getProjectId() {
            return projectId;
        }

        public String getTitle() {
            return title;
        }
    }
}
