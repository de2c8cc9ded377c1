/*
 * Response holder with code, message and a DataBean list of ListBean rows. Each row has an int
 * orderId, the strings orderNo, equipTitle, createName, failureNote, gmtCreate, processStatus,
 * equipAddress and gatewayStationAddress, and an openStationLocation flag. All fields are
 * read-only through getters.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class MyRepaireBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * int, so a missing orderId reads as 0; orderNo is a separate string field.
             */
            private int orderId;
            private String orderNo;
            private String equipTitle;
            private String createName;
            private String failureNote;
            private String gmtCreate;
            private String processStatus;
            private String equipAddress;
            /**
             * Primitive, so it reads false when absent; it sits next to two separate address
             * strings, equipAddress and gatewayStationAddress, and this class never chooses
             * between them.
             */
            private boolean openStationLocation;
            private String gatewayStationAddress;

            public int getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getEquipTitle() {
                return equipTitle;
            }

            public String getCreateName() {
                return createName;
            }

            public String getFailureNote() {
                return failureNote;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public String getProcessStatus() {
                return processStatus;
            }

            public String getEquipAddress() {
                return equipAddress;
            }

            public boolean isOpenStationLocation() {
                return openStationLocation;
            }

            public String getGatewayStationAddress() {
                return gatewayStationAddress;
            }
        }
    }
}
