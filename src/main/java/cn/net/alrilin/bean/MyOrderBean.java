/*
 * Holds a paged list of order records as a three-level envelope: the outer object carries code and
 * message strings plus one DataBean, the DataBean carries totalPage, totalCount and a list of
 * ListBean rows, and each ListBean is one order. Every member is reached through a plain getter
 * and setter that stores or returns the field with no validation, conversion or copying. Nothing
 * here computes or cross-checks values, and totalPage, totalCount and the list size are each set
 * on their own, so callers must not assume they agree.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class MyOrderBean {

    private String code;
    private String message;
    /**
     * data stays null until setData is called, and getData then returns null, so code that walks
     * getData().getList() must check each level before using it.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer MyOrderBean instance, and an
     * instance holds no link back to the envelope it was set on.
     */
    public static class DataBean {

        /**
         * totalPage and totalCount are primitive ints, so an unset value reads as 0 and cannot be
         * told apart from a real zero; nothing derives one from the other or from the list size.
         */
        private int totalPage;
        private int totalCount;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the returned
         * list changes this DataBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference as is; later changes the caller makes to that list
         * show through getList, and a null argument is stored and returned as null.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order row. Fields typed Object accept any value (a String, a number, a map or null),
         * so readers must check the runtime type before casting. The primitive int and boolean
         * fields read 0 or false when never set.
         */
        public static class ListBean {

            /**
             * id, dataId, createId, senderId, receiverId and orgId are primitive ints, so a
             * missing id reads as 0 rather than null.
             */
            private int id;
            private String orderNo;
            private int dataId;
            private String orderType;
            private int createId;
            private String createName;
            private String createTel;
            private int senderId;
            private boolean sendSms;
            private int receiverId;
            private String receiverName;
            private String receiverTel;
            /**
             * orderType and processStatus are free-form Strings; nothing here limits them to a
             * fixed set, so comparisons elsewhere must match the exact text, including case.
             */
            private String processStatus;
            private Object endNote;
            private Object endUserId;
            private Object endUserName;
            private Object note;
            private boolean takePhoto;
            private boolean location;
            private int orgId;
            /**
             * The timestamps use mixed types: gmtSend, gmtModified and gmtStart are Strings while
             * gmtCreate, gmtReceive and gmtEnd are Object, so code that sorts or formats these
             * times has to handle both forms.
             */
            private Object gmtCreate;
            private String gmtSend;
            private Object gmtReceive;
            private Object gmtEnd;
            private String gmtModified;
            private String equipTitle;
            /**
             * equipLongitude and equipLatitude are Object, unlike the double gateway station
             * coordinates below, so they may be null and need a type check before being used as
             * numbers.
             */
            private Object equipLongitude;
            private Object equipLatitude;
            private Object equipAddress;
            private Object senderName;
            private Object senderTel;
            private Object failureNote;
            private Object inspectEquipNormal;
            private Object inspectEquipNote;
            private Object repairAddress;
            private Object repairLongitude;
            /**
             * The accessors follow this field's lower-case spelling, getRepairlatitude and
             * setRepairlatitude, so any lookup of the property by name must use repairlatitude,
             * not the camel-cased form that repairLongitude uses.
             */
            private Object repairlatitude;
            private String planTitle;
            private Object planNote;
            private String gmtStart;
            /**
             * This one field is read and written by two accessor pairs, isOverdue/setOverdue and
             * isIsOverdue/setIsOverdue; under JavaBeans naming the first pair exposes a property
             * called overdue and the second one called isOverdue, yet both touch this field, so a
             * write through either is visible through both.
             */
            private boolean isOverdue;
            private Object overdueDay;
            /**
             * failureImgList and repairImgList are Object rather than List, so callers must check
             * and cast before iterating; their getters return the stored reference without
             * copying.
             */
            private Object failureImgList;
            private Object repairImgList;

            /**
             * The station coordinates are primitive doubles initialised to 0, so they are never
             * null; 0 means either unset or an actual zero coordinate and the type cannot tell the
             * two apart. Example: a new ListBean returns 0.0 from both getters before any setter
             * runs.
             */
            private double gatewayStationLongitude = 0;
            private double gatewayStationLatitude =0;
            private String gatewayStationAddress;
            /**
             * Primitive boolean, so it reads false until setOpenStationLocation(true) is called;
             * nothing here links it to whether the station coordinates or address have been set.
             */
            private boolean openStationLocation;//是否开启了机站定位

            public boolean isOverdue() {
                return isOverdue;
            }

            /**
             * Writes the same field as setIsOverdue, so the two setters are interchangeable and
             * whichever runs last decides the value.
             */
            public void setOverdue(boolean overdue) {
                isOverdue = overdue;
            }

            public boolean isOpenStationLocation() {
                return openStationLocation;
            }

            public void setOpenStationLocation(boolean openStationLocation) {
                this.openStationLocation = openStationLocation;
            }

            public double getGatewayStationLongitude() {
                return gatewayStationLongitude;
            }

            public void setGatewayStationLongitude(double gatewayStationLongitude) {
                this.gatewayStationLongitude = gatewayStationLongitude;
            }

            public double getGatewayStationLatitude() {
                return gatewayStationLatitude;
            }

            public void setGatewayStationLatitude(double gatewayStationLatitude) {
                this.gatewayStationLatitude = gatewayStationLatitude;
            }

            public String getGatewayStationAddress() {
                return gatewayStationAddress;
            }

            public void setGatewayStationAddress(String gatewayStationAddress) {
                this.gatewayStationAddress = gatewayStationAddress;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public int getDataId() {
                return dataId;
            }

            public void setDataId(int dataId) {
                this.dataId = dataId;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public int getCreateId() {
                return createId;
            }

            public void setCreateId(int createId) {
                this.createId = createId;
            }

            public String getCreateTel() {
                return createTel;
            }

            public void setCreateTel(String createTel) {
                this.createTel = createTel;
            }

            public int getSenderId() {
                return senderId;
            }

            public void setSenderId(int senderId) {
                this.senderId = senderId;
            }

            public boolean isSendSms() {
                return sendSms;
            }

            public void setSendSms(boolean sendSms) {
                this.sendSms = sendSms;
            }

            public int getReceiverId() {
                return receiverId;
            }

            public void setReceiverId(int receiverId) {
                this.receiverId = receiverId;
            }

            public String getReceiverTel() {
                return receiverTel;
            }

            public void setReceiverTel(String receiverTel) {
                this.receiverTel = receiverTel;
            }

            public String getProcessStatus() {
                return processStatus;
            }

            public void setProcessStatus(String processStatus) {
                this.processStatus = processStatus;
            }

            public Object getEndNote() {
                return endNote;
            }

            public void setEndNote(Object endNote) {
                this.endNote = endNote;
            }

            public Object getEndUserId() {
                return endUserId;
            }

            public void setEndUserId(Object endUserId) {
                this.endUserId = endUserId;
            }

            public Object getNote() {
                return note;
            }

            public void setNote(Object note) {
                this.note = note;
            }

            public boolean isTakePhoto() {
                return takePhoto;
            }

            public void setTakePhoto(boolean takePhoto) {
                this.takePhoto = takePhoto;
            }

            public boolean isLocation() {
                return location;
            }

            public void setLocation(boolean location) {
                this.location = location;
            }

            public int getOrgId() {
                return orgId;
            }

            public void setOrgId(int orgId) {
                this.orgId = orgId;
            }

            public Object getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtCreate(Object gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public String getGmtSend() {
                return gmtSend;
            }

            public void setGmtSend(String gmtSend) {
                this.gmtSend = gmtSend;
            }

            public Object getGmtReceive() {
                return gmtReceive;
            }

            public void setGmtReceive(Object gmtReceive) {
                this.gmtReceive = gmtReceive;
            }

            public Object getGmtEnd() {
                return gmtEnd;
            }

            public void setGmtEnd(Object gmtEnd) {
                this.gmtEnd = gmtEnd;
            }

            public String getGmtModified() {
                return gmtModified;
            }

            public void setGmtModified(String gmtModified) {
                this.gmtModified = gmtModified;
            }

            public String getCreateName() {
                return createName;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
            }

            public String getEquipTitle() {
                return equipTitle;
            }

            public void setEquipTitle(String equipTitle) {
                this.equipTitle = equipTitle;
            }

            public Object getEquipLongitude() {
                return equipLongitude;
            }

            public void setEquipLongitude(Object equipLongitude) {
                this.equipLongitude = equipLongitude;
            }

            public Object getEquipLatitude() {
                return equipLatitude;
            }

            public void setEquipLatitude(Object equipLatitude) {
                this.equipLatitude = equipLatitude;
            }

            public Object getEquipAddress() {
                return equipAddress;
            }

            public void setEquipAddress(Object equipAddress) {
                this.equipAddress = equipAddress;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public Object getEndUserName() {
                return endUserName;
            }

            public void setEndUserName(Object endUserName) {
                this.endUserName = endUserName;
            }

            public Object getSenderName() {
                return senderName;
            }

            public void setSenderName(Object senderName) {
                this.senderName = senderName;
            }

            public Object getSenderTel() {
                return senderTel;
            }

            public void setSenderTel(Object senderTel) {
                this.senderTel = senderTel;
            }

            public Object getFailureNote() {
                return failureNote;
            }

            public void setFailureNote(Object failureNote) {
                this.failureNote = failureNote;
            }

            public Object getInspectEquipNormal() {
                return inspectEquipNormal;
            }

            public void setInspectEquipNormal(Object inspectEquipNormal) {
                this.inspectEquipNormal = inspectEquipNormal;
            }

            public Object getInspectEquipNote() {
                return inspectEquipNote;
            }

            public void setInspectEquipNote(Object inspectEquipNote) {
                this.inspectEquipNote = inspectEquipNote;
            }

            public Object getRepairAddress() {
                return repairAddress;
            }

            public void setRepairAddress(Object repairAddress) {
                this.repairAddress = repairAddress;
            }

            public Object getRepairLongitude() {
                return repairLongitude;
            }

            public void setRepairLongitude(Object repairLongitude) {
                this.repairLongitude = repairLongitude;
            }

            public Object getRepairlatitude() {
                return repairlatitude;
            }

            public void setRepairlatitude(Object repairlatitude) {
                this.repairlatitude = repairlatitude;
            }

            public String getPlanTitle() {
                return planTitle;
            }

            public void setPlanTitle(String planTitle) {
                this.planTitle = planTitle;
            }

            public Object getPlanNote() {
                return planNote;
            }

            public void setPlanNote(Object planNote) {
                this.planNote = planNote;
            }

            public String getGmtStart() {
                return gmtStart;
            }

            public void setGmtStart(String gmtStart) {
                this.gmtStart = gmtStart;
            }

            /**
             * Returns exactly what isOverdue() returns; there is no separate field, so the two
             * readers can never disagree.
             */
            public boolean isIsOverdue() {
                return isOverdue;
            }

            /**
             * Same effect as setOverdue; both write the single isOverdue field.
             */
            public void setIsOverdue(boolean isOverdue) {
                this.isOverdue = isOverdue;
            }

            public Object getOverdueDay() {
                return overdueDay;
            }

            public void setOverdueDay(Object overdueDay) {
                this.overdueDay = overdueDay;
            }

            public Object getFailureImgList() {
                return failureImgList;
            }

            public void setFailureImgList(Object failureImgList) {
                this.failureImgList = failureImgList;
            }

            public Object getRepairImgList() {
                return repairImgList;
            }

            public void setRepairImgList(Object repairImgList) {
                this.repairImgList = repairImgList;
            }
        }
    }
}
