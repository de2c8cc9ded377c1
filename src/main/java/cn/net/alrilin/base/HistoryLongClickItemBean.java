/*
 * Holds a display title and a value, both set once in the constructor and readable only through
 * getters.
 */
package cn.net.alrilin.base;

public class HistoryLongClickItemBean {

    private String title;
    private String value;

    public HistoryLongClickItemBean(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
