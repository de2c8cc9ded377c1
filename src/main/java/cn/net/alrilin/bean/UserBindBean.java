/*
 * Holds code, message and a data block of three nullable Boolean flags plus tel, email and
 * emcpUsername strings.
 */
package cn.net.alrilin.bean;

public class UserBindBean {

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public Boolean isBindtel;
        public String tel;
        public Boolean isBindemail;
        public String email;
        public Boolean isSetquestion;
        public String emcpUsername;
    }
}
