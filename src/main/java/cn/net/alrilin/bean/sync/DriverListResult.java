/*
 * Holds a response code, with no message field, and a list of DataBean entries. Each entry has
 * sixteen fields, from protocol and ip through protocolTitle, and all of them are read only
 * through getters.
 */
package cn.net.alrilin.bean.sync;

import java.util.List;

public class DriverListResult {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String protocol;
        private String com;
        private String ip;
        /**
         * port, rack, slot, acquireInterval and timeout are plain ints, so any that are absent
         * read as 0 and cannot be told apart from an explicit 0.
         */
        private int port;
        private String addr;
        private int rack;
        private int slot;
        private int acquireInterval;
        private int timeout;
        private String collectMode;
        /**
         * shortOrder, intOrder and floatOrder are kept as plain strings, and this class leaves
         * their interpretation to the caller.
         */
        private String shortOrder;
        private String intOrder;
        private String floatOrder;
        /**
         * writeFuncCode is a string, so a caller that needs a number must parse it.
         */
        private String writeFuncCode;
        private String protocolTitle;

        public int getId() {
            return id;
        }

        public String getProtocol() {
            return protocol;
        }

        public String getCom() {
            return com;
        }

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }

        public String getAddr() {
            return addr;
        }

        public int getRack() {
            return rack;
        }

        public int getSlot() {
            return slot;
        }

        public int getAcquireInterval() {
            return acquireInterval;
        }

        public int getTimeout() {
            return timeout;
        }

        public String getCollectMode() {
            return collectMode;
        }

        public String getShortOrder() {
            return shortOrder;
        }

        public String getIntOrder() {
            return intOrder;
        }

        public String getFloatOrder() {
            return floatOrder;
        }

        public String getWriteFuncCode() {
            return writeFuncCode;
        }

        public String getProtocolTitle() {
            return protocolTitle;
        }
    }
}
