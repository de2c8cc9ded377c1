/*
 * Response holder with code, message and a DataBean list of ListBean rows. Each row has an int
 * inspectEquipPrimaryId, a status, orderNo and receiverName, an Object-typed note, and two
 * creation time strings, gmtCreate and inspectEquipGmtCreate. All fields are read-only through
 * getters.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class EquipmentInspectBean {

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
             * int, so a row without this id reads as 0 and cannot be told apart from a real id of
             * 0.
             */
            private int inspectEquipPrimaryId;
            private String inspectEquipStatus;
            private String orderNo;
            private String receiverName;
            /**
             * Typed Object, so its runtime type depends on how the data was parsed; callers must
             * check or convert it before treating it as text.
             */
            private Object inspectEquipNote;
            private String gmtCreate;
            private String inspectEquipGmtCreate;

            public int getInspectEquipPrimaryId() {
                return inspectEquipPrimaryId;
            }

            public String getInspectEquipStatus() {
                return inspectEquipStatus;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public Object getInspectEquipNote() {
                return inspectEquipNote;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public String getInspectEquipGmtCreate() {
                return inspectEquipGmtCreate;
            }
        }
    }
}
