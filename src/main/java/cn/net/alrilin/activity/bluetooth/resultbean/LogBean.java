/*
 * Holds a log settings reply: a level string and three on-off flags under data, next to id and
 * code. LogObj is a separate shape that pairs a method name with a data object carrying one log
 * string.
 */
package cn.net.alrilin.activity.bluetooth.resultbean;

public class LogBean {
    /**
     * id : 0
     * data : {"level":"info","local":false,"ssh":true,"bleLog":false}
     * code : 200
     */

    public String id;
    public DataBean data;
    public String code;

    public static class DataBean {
        public String level;
        public boolean local;
        public boolean ssh;
        public boolean bleLog;
    }

    public static class LogObj{

        public DataBean data;
        public String method;

        /**
         * This DataBean belongs to LogObj and is distinct from the outer LogBean.DataBean.
         */
        public static class DataBean {
            public String log;

        }
    }

}
