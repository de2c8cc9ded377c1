/*
 * Response holder with a string code and a DataBean carrying a single int id, which reads as 0
 * when absent.
 */
package cn.net.alrilin.bean;

public class EGPageHomeQueryBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
