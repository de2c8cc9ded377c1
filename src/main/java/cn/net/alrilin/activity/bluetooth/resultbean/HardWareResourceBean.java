/*
 * Holds a reply whose data carries cpu, cpu0, cpu1 and memory readings, each kept as a string.
 */
package cn.net.alrilin.activity.bluetooth.resultbean;

public class HardWareResourceBean {

    public String id;
    public DataBean data;
    public String code;

    public static class DataBean {
        public String cpu;
        public String cpu0;
        public String cpu1;
        public String memory;
    }
}
