/*
 * Holds a work-order detail response: an envelope of code, message and one DataBean that describes
 * a single work order with its creator, sender, receiver, status, equipment and repair locations,
 * gateway-station position and two image lists. Fields are private and reached through plain
 * getters and setters that store or return the value as is, with no checks or derived values. The
 * nested DataBean and FailureImgListBean implement Serializable, so an order with its images can
 * be serialized apart from the envelope, which does not implement it.
 */
package cn.net.alrilin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 工单详情
 *
 */
public class WorkOrderInfoBean {

    private String code;
    private String message;
    /**
     * Stays null until setData is called, so getData can return null and callers must check it
     * before reading order fields.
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
     * Java serialization of a DataBean writes every field, including both image lists, so each
     * non-null value stored in an Object-typed field must itself be serializable or writing fails
     * with NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Fields typed int or boolean read 0 or false when never set, while String and Object
         * fields read null; an id of 0 therefore looks the same as an id that was never filled.
         */
        private int id;
        private String orderNo;
        private int dataId;
        private String orderType;
        private int createId;
        private String createName;
        private String createTel;
        private int senderId;
        /**
         * sendSms, takePhoto and location are primitive flags read through isSendSms, isTakePhoto
         * and isLocation, each false when unset.
         */
        private boolean sendSms;
        private int receiverId;  //接单人id
        private String receiverTel;
        private String processStatus;
        private String endNote;
        /**
         * endUserId, endUserName and note are typed Object, so they hold whatever value was
         * stored; readers check the runtime type with instanceof before casting.
         */
        private Object endUserId;
        private Object endUserName;
        private Object note;
        private boolean takePhoto;
        private boolean location;
        private int orgId;
        /**
         * gmtCreate, gmtSend, gmtReceive and gmtEnd are Object, while gmtModified below is a
         * String, so formatting these four needs a type check that gmtModified does not.
         */
        private Object gmtCreate;
        private Object gmtSend;
        private Object gmtReceive;
        private Object gmtEnd;
        private String gmtModified;
        private String equipTitle;
        /**
         * equipLatitude is declared here but equipLongitude is declared after the gateway-station
         * accessors; both are Object.
         */
        private Object equipLatitude;
        private String equipAddress;
        private String receiverName;   //接单人name
        private String senderName;  //派单人姓名
        private String senderTel;  //派单人电话
        private String failureNote;
        /**
         * inspectEquipNormal and inspectEquipNote are Object, so neither can be read as a boolean
         * or String without a cast.
         */
        private Object inspectEquipNormal;
        private Object inspectEquipNote;
        private String repairAddress;
        private Object repairLongitude;
        private Object repairlatitude;
        private Object planTitle;
        private Object planNote;
        private Object gmtStart;
        /**
         * Read and written through isIsOverdue and setIsOverdue; the primitive type makes an unset
         * value read as false.
         */
        private boolean isOverdue;
        private Object overdueDay;
        /**
         * failureImgList and repairImgList both use FailureImgListBean as element type, so an
         * image from either list has the same id and imgPath shape.
         */
        private List<FailureImgListBean> failureImgList;
        private List<FailureImgListBean> repairImgList;

        /**
         * Both coordinates start at 0.00, so a work order whose station position was never set
         * reports 0.0, 0.0 instead of null, and that pair is indistinguishable from a real point
         * at zero latitude and longitude.
         */
        private double gatewayStationLongitude = 0.00;
        private double gatewayStationLatitude = 0.00;
        private String gatewayStationAddress;
        /**
         * False until setOpenStationLocation is called; read through isOpenStationLocation.
         */
        private boolean openStationLocation;

        public boolean isOpenStationLocation() {
            return openStationLocation;
        }

        public void setOpenStationLocation(boolean openStationLocation) {
            this.openStationLocation = openStationLocation;
        }

        public String getGatewayStationAddress() {
            return gatewayStationAddress;
        }

        public void setGatewayStationAddress(String gatewayStationAddress) {
            this.gatewayStationAddress = gatewayStationAddress;
        }

        public double getGatewayStationLatitude() {
            return gatewayStationLatitude;
        }

        public void setGatewayStationLatitude(double gatewayStationLatitude) {
            this.gatewayStationLatitude = gatewayStationLatitude;
        }

        public double getGatewayStationLongitude() {
            return gatewayStationLongitude;
        }

        public void setGatewayStationLongitude(double gatewayStationLongitude) {
            this.gatewayStationLongitude = gatewayStationLongitude;
        }

        /**
         * Declared apart from the other equipment fields; its setter takes Object, unlike
         * setEquipLatitude, which takes a double.
         */
        private Object equipLongitude;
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

        public String getEndNote() {
            return endNote;
        }

        public void setEndNote(String endNote) {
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

        public Object getGmtSend() {
            return gmtSend;
        }

        public void setGmtSend(Object gmtSend) {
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

        /**
         * The only timestamp getter here that returns a String; the other timestamp getters return
         * Object.
         */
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

        /**
         * Returns a Double whenever the value came through setEquipLatitude, because that setter
         * boxes its double argument.
         */
        public Object getEquipLatitude() {
            return equipLatitude;
        }

        /**
         * Takes a primitive double and stores it in the Object field, which boxes it, so for an
         * argument of 31.2 getEquipLatitude returns the Double 31.2; no setter accepts null or
         * another type for this field.
         */
        public void setEquipLatitude(double equipLatitude) {
            this.equipLatitude = equipLatitude;
        }

        public String getEquipAddress() {
            return equipAddress;
        }

        public void setEquipAddress(String equipAddress) {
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

        public String getSenderName() {
            return senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public String getSenderTel() {
            return senderTel;
        }

        public void setSenderTel(String senderTel) {
            this.senderTel = senderTel;
        }

        public String getFailureNote() {
            return failureNote;
        }

        public void setFailureNote(String failureNote) {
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

        public String getRepairAddress() {
            return repairAddress;
        }

        public void setRepairAddress(String repairAddress) {
            this.repairAddress = repairAddress;
        }

        public Object getRepairLongitude() {
            return repairLongitude;
        }

        public void setRepairLongitude(Object repairLongitude) {
            this.repairLongitude = repairLongitude;
        }

        /**
         * Named with a lowercase l, matching the field repairlatitude, while the longitude pair
         * uses a capital L.
         */
        public Object getRepairlatitude() {
            return repairlatitude;
        }

        public void setRepairlatitude(Object repairlatitude) {
            this.repairlatitude = repairlatitude;
        }

        public Object getPlanTitle() {
            return planTitle;
        }

        public void setPlanTitle(Object planTitle) {
            this.planTitle = planTitle;
        }

        public Object getPlanNote() {
            return planNote;
        }

        public void setPlanNote(Object planNote) {
            this.planNote = planNote;
        }

        public Object getGmtStart() {
            return gmtStart;
        }

        public void setGmtStart(Object gmtStart) {
            this.gmtStart = gmtStart;
        }

        /**
         * Reads the isOverdue field; the name is the is-getter prefix added to a field already
         * named isOverdue.
         */
        public boolean isIsOverdue() {
            return isOverdue;
        }

        public void setIsOverdue(boolean isOverdue) {
            this.isOverdue = isOverdue;
        }

        public Object getOverdueDay() {
            return overdueDay;
        }

        public void setOverdueDay(Object overdueDay) {
            this.overdueDay = overdueDay;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing entries through
         * the result changes this order's images.
         */
        public List<FailureImgListBean> getFailureImgList() {
            return failureImgList;
        }

        /**
         * Stores the given reference directly; a null argument leaves the field null, and later
         * changes to the caller's list show up here.
         */
        public void setFailureImgList(List<FailureImgListBean> failureImgList) {
            this.failureImgList = failureImgList;
        }

        public List<FailureImgListBean> getRepairImgList() {
            return repairImgList;
        }

        /**
         * Accepts the same element type as setFailureImgList, so repair images are built as
         * FailureImgListBean objects.
         */
        public void setRepairImgList(List<FailureImgListBean> repairImgList) {
            this.repairImgList = repairImgList;
        }

        /**
         * Single image entry for both image lists; id reads 0 when unset and imgPath reads null.
         */
        public static class FailureImgListBean implements Serializable {

            private int id;
            private String imgPath;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }
        }
    }
}
