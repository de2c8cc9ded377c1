/*
 * Response holder with a string code and a DataBean pairing an int totalCount with a list of
 * Equipment entries.
 */
package cn.net.alrilin.bean;

import java.util.List;
import cn.net.alrilin.entity.Equipment;

public class GmGroupChildData {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Its own field, not derived from list.size(), and 0 when absent.
         */
        private int totalCount;
        private List<Equipment> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<Equipment> getList() {
            return list;
        }
    }
}
