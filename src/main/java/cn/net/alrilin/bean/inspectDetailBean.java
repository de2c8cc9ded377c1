/*
 * Holds an inspection-detail response: an envelope of code, message and one DataBean describing a
 * single inspection record for a piece of equipment, with its result, notes, positions, status,
 * gateway-station position, checked items and images. Values move only from setters into private
 * fields and back out through getters; nothing is computed or validated. DataBean, ImgListBean and
 * EquipItemsBean implement Serializable and override toString, so a record can be serialized or
 * printed together with its lists, while the outer envelope does neither.
 */
package cn.net.alrilin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 巡检详情
 *
 */
public class inspectDetailBean {

    private String code;
    private String message;
    /**
     * Stays null until setData is called, so getData can return null and callers check it before
     * reading the record.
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
     * Serializing a DataBean writes both nested lists, whose element classes also implement
     * Serializable; any non-null value placed in an Object-typed field must be serializable too,
     * or writing fails with NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * The int ids read 0 when never set, so an id of 0 cannot be told apart from a missing
         * one; Object fields such as createId read null instead.
         */
        private int id;
        private int recordId;
        private int orderId;
        private int equipId;
        /**
         * A primitive flag, so an unset value reads as false and looks the same as an explicit
         * false.
         */
        private boolean normal;
        private String recordNote;
        /**
         * recordImgs is one String held separately from the structured imgList; nothing here keeps
         * the two in step.
         */
        private String recordImgs;
        private String address;
        /**
         * The record's own longitude and latitude are Object, as are equipLongitude and
         * equipLatitude below, so reading any of them as a number needs a type check and cast.
         */
        private Object longitude;
        private Object latitude;
        private String status;
        private Object createId;
        private String gmtCreate;
        /**
         * gmtModified is Object while gmtCreate is a String; toString still wraps gmtModified in
         * quotes, so an unset value prints as gmtModified='null'.
         */
        private Object gmtModified;
        private String processStatus;
        private Object originEquipId;
        private String equipTitle;
        private String equipAddress;
        private Object equipLongitude;
        private Object equipLatitude;
        private String receiverName;
        /**
         * sendSms, takePhoto and location are Object here, with get-prefixed getters, so a caller
         * cannot use them as conditions without casting; an unset one reads null rather than
         * false.
         */
        private Object sendSms;
        private Object takePhoto;
        private Object location;
        /**
         * equipItems and imgList are null until set; toString prints a null list as null and a
         * filled one in list form with each element's own toString.
         */
        private List<EquipItemsBean> equipItems;
        private List<ImgListBean> imgList;

        /**
         * Both coordinates start at 0.00, so a record without a station position reports 0.0, 0.0
         * instead of null.
         */
        private double gatewayStationLongitude =0.00;
        private double gatewayStationLatitude =0.00;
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


        /**
         * Lists every record field and both lists, but none of the four gateway-station fields.
         * String fields and gmtModified are wrapped in single quotes and the rest are not, so for
         * id 5 and a null status the text contains id=5 and status='null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", recordId=" + recordId +
                    ", orderId=" + orderId +
                    ", equipId=" + equipId +
                    ", normal=" + normal +
                    ", recordNote='" + recordNote + '\'' +
                    ", recordImgs='" + recordImgs + '\'' +
                    ", address='" + address + '\'' +
                    ", longitude=" + longitude +
                    ", latitude=" + latitude +
                    ", status='" + status + '\'' +
                    ", createId=" + createId +
                    ", gmtCreate='" + gmtCreate + '\'' +
                    ", gmtModified='" + gmtModified + '\'' +
                    ", processStatus='" + processStatus + '\'' +
                    ", originEquipId=" + originEquipId +
                    ", equipTitle='" + equipTitle + '\'' +
                    ", equipAddress='" + equipAddress + '\'' +
                    ", equipLongitude=" + equipLongitude +
                    ", equipLatitude=" + equipLatitude +
                    ", receiverName='" + receiverName + '\'' +
                    ", sendSms=" + sendSms +
                    ", takePhoto=" + takePhoto +
                    ", location=" + location +
                    ", equipItems=" + equipItems +
                    ", imgList=" + imgList +
                    '}';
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

        /**
         * createId is Object in this record, so an int passed here is boxed to an Integer and read
         * back as Object.
         */
        public void setCreateId(Object createId) {
            this.createId = createId;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public Object getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(Object gmtModified) {
            this.gmtModified = gmtModified;
        }

        public String getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(String processStatus) {
            this.processStatus = processStatus;
        }

        public Object getOriginEquipId() {
            return originEquipId;
        }

        public void setOriginEquipId(Object originEquipId) {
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
         * Takes Object and stores any value given, including null or a String, so getEquipLatitude
         * may return either.
         */
        public void setEquipLatitude(Object equipLatitude) {
            this.equipLatitude = equipLatitude;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        /**
         * Returns Object, so checking sendSms needs an instanceof Boolean test before use; a null
         * result means it was never set.
         */
        public Object getSendSms() {
            return sendSms;
        }

        public void setSendSms(Object sendSms) {
            this.sendSms = sendSms;
        }

        public Object getTakePhoto() {
            return takePhoto;
        }

        public void setTakePhoto(Object takePhoto) {
            this.takePhoto = takePhoto;
        }

        public Object getLocation() {
            return location;
        }

        public void setLocation(Object location) {
            this.location = location;
        }

        public List<EquipItemsBean> getEquipItems() {
            return equipItems;
        }

        /**
         * Stores the caller's list reference, so later changes to that list show through
         * getEquipItems and toString.
         */
        public void setEquipItems(List<EquipItemsBean> equipItems) {
            this.equipItems = equipItems;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through the result change this
         * record.
         */
        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        /**
         * One image of the record: an id that reads 0 when unset and a path string.
         */
        public static class ImgListBean implements Serializable{
            private int id;
            private String imgPath;

            /**
             * For id 3 and imgPath a.jpg this returns ImgListBean{id=3, imgPath='a.jpg'}; a null
             * imgPath prints as 'null'.
             */
            @Override
            public String toString() {
                return "ImgListBean{" +
                        "id=" + id +
                        ", imgPath='" + imgPath + '\'' +
                        '}';
            }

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

        /**
         * One checked item of the inspected equipment, carrying two related ids, recordEquipId and
         * contentItemId, which read 0 when unset, plus its result, note, value, creation time and
         * title.
         */
        public static class EquipItemsBean implements Serializable{

            /**
             * Declared before the fields it prints, which Java allows because fields are class
             * members; itemNormal is printed unquoted while the four String fields are quoted.
             */
            @Override
            public String toString() {
                return "EquipItemsBean{" +
                        "id=" + id +
                        ", recordEquipId=" + recordEquipId +
                        ", contentItemId=" + contentItemId +
                        ", itemNormal=" + itemNormal +
                        ", itemNote='" + itemNote + '\'' +
                        ", itemValue='" + itemValue + '\'' +
                        ", gmtCreate='" + gmtCreate + '\'' +
                        ", contentItemTitle='" + contentItemTitle + '\'' +
                        '}';
            }

            private int id;
            private int recordEquipId;
            private int contentItemId;
            /**
             * itemNormal is Object, so it may hold null or a non-Boolean value; toString prints it
             * as itemNormal=null when unset.
             */
            private Object itemNormal;
            private String itemNote;
            private String itemValue;
            private String gmtCreate;
            private String contentItemTitle;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getRecordEquipId() {
                return recordEquipId;
            }

            public void setRecordEquipId(int recordEquipId) {
                this.recordEquipId = recordEquipId;
            }

            public int getContentItemId() {
                return contentItemId;
            }

            public void setContentItemId(int contentItemId) {
                this.contentItemId = contentItemId;
            }

            /**
             * Returns Object despite the is prefix, so it cannot serve as an if condition
             * directly; casting a null result to Boolean and unboxing it throws
             * NullPointerException.
             */
            public Object isItemNormal() {
                return itemNormal;
            }

            public void setItemNormal(Object itemNormal) {
                this.itemNormal = itemNormal;
            }

            public String getItemNote() {
                return itemNote;
            }

            public void setItemNote(String itemNote) {
                this.itemNote = itemNote;
            }

            public String getItemValue() {
                return itemValue;
            }

            public void setItemValue(String itemValue) {
                this.itemValue = itemValue;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public String getContentItemTitle() {
                return contentItemTitle;
            }

            public void setContentItemTitle(String contentItemTitle) {
                this.contentItemTitle = contentItemTitle;
            }

        }
    }
}
