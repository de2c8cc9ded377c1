/*
 * Declares only a nested entry type with a string id and a checked flag, neither of which has a
 * setter.
 */
package cn.net.alrilin.entity;

public class ReportSignalsNew {

    public static class DataBean {

        private String id;
        private boolean checked;

        public String getId() {
            return id;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
