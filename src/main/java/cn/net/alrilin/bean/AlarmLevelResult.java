/*
 * Response holder with a string code and a list of id and title entries, all readable only through
 * getters.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class AlarmLevelResult {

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
         * Boxed Integer, so an absent id stays null instead of reading as 0.
         */
        private Integer id;
        private String title;

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
