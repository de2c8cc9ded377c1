/*
 * Holds a result with a code, a message and a list of DataBean records, each joining an equipment
 * entry with record, status and location data. The outer class and DataBean both implement
 * Serializable, so an instance can go through Java serialization as long as every value it reaches
 * can too. Members are private fields with plain getters and setters, and nothing is validated or
 * derived. The list reference returned by getData is the stored one.
 */
package cn.net.alrilin.bean;

import java.io.Serializable;
import java.util.List;

public class InspectEquipsBean implements Serializable {

    /**
     * code and message are raw strings with no meaning enforced here.
     */
    private String code;
    private String message;
    /**
     * For this object to serialize, the List assigned here must itself be serializable, as
     * ArrayList is. The field is null until setData runs.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each record mixes primitive fields, which default to false or 0, with Object fields, which
     * default to null and accept any value.
     */
    public static class DataBean implements Serializable {

        private boolean openStationLocation;
        /**
         * Explicitly initialized to 0.0, the same value a double field gets by default. An unset
         * coordinate therefore reads as 0.0 and cannot be told apart from a real zero.
         */
        private double gatewayStationLongitude = 0.0;
        private double gatewayStationLatitude = 0.0;
        private String gatewayStationAddress;
        private int id;
        private int recordId;
        private int orderId;
        private int equipId;
        private boolean normal;
        private String recordNote;
        private String recordImgs;
        private String address;
        /**
         * longitude and latitude are Object, unlike the double gateway station coordinates above,
         * so any type may be stored. Serializing the record throws NotSerializableException if a
         * non-serializable value is held here or in any other Object field.
         */
        private Object longitude;
        private Object latitude;
        private String status;
        private Object createId;
        private String gmtCreate;
        private Object gmtModified;
        private Object processStatus;
        /**
         * originEquipId sits beside equipId, and no link between the two is enforced; each is set
         * on its own.
         */
        private int originEquipId;
        private String equipTitle;
        private String equipAddress;
        private Object equipLongitude;
        private Object equipLatitude;
        private Object receiverName;
        private boolean sendSms;
        private boolean takePhoto;
        private boolean location;
        /**
         * equipItems and imgList are untyped. Callers must cast them, and they get null when the
         * field was never set.
         */
        private Object equipItems;
        private Object imgList;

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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getEquipId() {
            return equipId;
        }

        public void setEquipId(int equipId) {
            this.equipId = equipId;
        }

        public boolean isNormal() {
            return normal;
        }

        public void setNormal(boolean normal) {
            this.normal = normal;
        }

        public String getRecordNote() {
            return recordNote;
        }

        public void setRecordNote(String recordNote) {
            this.recordNote = recordNote;
        }

        public String getRecordImgs() {
            return recordImgs;
        }

        public void setRecordImgs(String recordImgs) {
            this.recordImgs = recordImgs;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getCreateId() {
            return createId;
        }

        public void setCreateId(Object createId) {
            this.createId = createId;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        /**
         * gmtModified is an Object while gmtCreate is a String, so readers must handle the two
         * timestamps differently.
         */
        public Object getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(Object gmtModified) {
            this.gmtModified = gmtModified;
        }

        public Object getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(Object processStatus) {
            this.processStatus = processStatus;
        }

        public int getOriginEquipId() {
            return originEquipId;
        }

        public void setOriginEquipId(int originEquipId) {
            this.originEquipId = originEquipId;
        }

        public String getEquipTitle() {
            return equipTitle;
        }

        public void setEquipTitle(String equipTitle) {
            this.equipTitle = equipTitle;
        }

        public String getEquipAddress() {
            return equipAddress;
        }

        public void setEquipAddress(String equipAddress) {
            this.equipAddress = equipAddress;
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

        /**
         * Takes a primitive double although the field and its getter are Object. The argument is
         * autoboxed to a Double, so after this call getEquipLatitude returns a Double, whereas
         * setEquipLongitude accepts any Object.
         */
        public void setEquipLatitude(double equipLatitude) {
            this.equipLatitude = equipLatitude;
        }

        public Object getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(Object receiverName) {
            this.receiverName = receiverName;
        }

        /**
         * sendSms, takePhoto and location are primitive flags, so an unset one reads as false.
         */
        public boolean isSendSms() {
            return sendSms;
        }

        public void setSendSms(boolean sendSms) {
            this.sendSms = sendSms;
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

        public Object getEquipItems() {
            return equipItems;
        }

        public void setEquipItems(Object equipItems) {
            this.equipItems = equipItems;
        }

        public Object getImgList() {
            return imgList;
        }

        /**
         * Stores the given reference as it is, including null.
         */
        public void setImgList(Object imgList) {
            this.imgList = imgList;
        }
    }
}
