/*
 * Response holder for a table: its DataBean has a totalPage count, a head list of MyAnalogSignal
 * entries and list, the rows of string cells.
 */
package cn.net.alrilin.bean;

import java.util.List;
import cn.net.alrilin.entity.MyAnalogSignal;

public class GmHistoryInfoBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int totalPage;
        private List<MyAnalogSignal> head;
        /**
         * Each inner list is one row of cells kept as strings; nothing here checks that a row's
         * length matches head.size().
         */
        private List<List<String>> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<MyAnalogSignal> getHead() {
            return head;
        }

        public List<List<String>> getList() {
            return list;
        }
    }
}
