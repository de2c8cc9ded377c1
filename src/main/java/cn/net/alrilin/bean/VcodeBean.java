/*
 * Wraps a DataBean holding a show flag, false by default, and a base64Str string, both exposed
 * through getters.
 */
package cn.net.alrilin.bean;

public class VcodeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean show;
        private String base64Str;

        public boolean isShow() {
            return show;
        }

        public String getBase64Str() {
            return base64Str;
        }
    }
}
