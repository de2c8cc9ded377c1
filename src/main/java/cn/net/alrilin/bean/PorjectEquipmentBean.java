/*
 * Response holder with a string code and a list of DataBean entries, each carrying only an int
 * equipmentId.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class PorjectEquipmentBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * int, so an entry without equipmentId reads as 0.
         */
        private int equipmentId;

        public int getEquipmentId() {
            return equipmentId;
        }
    }
}
