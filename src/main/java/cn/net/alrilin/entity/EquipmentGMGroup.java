/*
 * Same shape as EquipmentGM: a code and a payload listing Equipment objects, with data or list
 * null when unset.
 */
package cn.net.alrilin.entity;

import java.util.List;

public class EquipmentGMGroup {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<Equipment> list;

        public List<Equipment> getList() {
            return list;
        }
    }
}
