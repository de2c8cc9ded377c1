/*
 * Models a response with a code, a message and a list of entries, each an int id and a title; only
 * the list can be swapped, through setData.
 */
package cn.net.alrilin.entity;

import java.util.List;

public class Report {

    private String code;
    private String message;
    /**
     * Null until filled or set, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
