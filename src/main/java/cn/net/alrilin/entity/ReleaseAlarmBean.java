/*
 * Models a response made of a code, a message and a nested payload holding the gmtConfirm and
 * gmtRecRelease strings; nothing here has a setter.
 */
package cn.net.alrilin.entity;

public class ReleaseAlarmBean {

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

        private String gmtConfirm;
        private String gmtRecRelease;

        public String getGmtConfirm() {
            return gmtConfirm;
        }

        public String getGmtRecRelease() {
            return gmtRecRelease;
        }
    }
}
