/*
 * Holds a flag string and two lists of SelectedBean entries, all and selected, where each entry
 * has an id, a title and a checked state.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class JsReportRowsBean {

    private String flag;
    private List<SelectedBean> all;
    private List<SelectedBean> selected;

    public String getFlag() {
        return flag;
    }

    public List<SelectedBean> getAll() {
        return all;
    }

    public List<SelectedBean> getSelected() {
        return selected;
    }

    public static class SelectedBean {

        /**
         * Boxed Double, so a whole id such as 3 is held as 3.0 and compares unequal to an Integer
         * 3; convert with intValue() first, and expect null when absent.
         */
        private Double id;
        private String title;
        private boolean checked;

        public Double getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * checked is the only field with a setter, so it alone can change after the object is
         * built.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
