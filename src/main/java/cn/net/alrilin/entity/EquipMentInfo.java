/*
 * Response model for one equipment's details: a code, a message and a DataBean with the device's
 * identity, template and sync flags, location, gateway-station location and descriptive text.
 * Every field except sync and templateSync is read-only here. Those two have setters, so a caller
 * can update them on a received object.
 */
package cn.net.alrilin.entity;

public class EquipMentInfo {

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

        /**
         * id is a primitive int (0 when absent), while parentId and hardwareId are Integer and may
         * be null; unboxing a null Integer into an int throws NullPointerException.
         */
        private int id;
        private Integer parentId;
        private String title;
        private String sn;
        private String templateId;
        private String templateTitle;
        private boolean sync;
        private boolean templateSync;
        private Integer hardwareId;
        /**
         * gatewayModelId and warranty are typed Object, so their runtime type must be checked
         * before any cast.
         */
        private Object gatewayModelId;
        private String protocol;
        private String address;
        /**
         * Coordinates are primitive doubles that default to 0.0, so an unset position reads as 0,0
         * and cannot be told apart from a real position there.
         */
        private double longitude;
        private double latitude;
        /**
         * openStationLocation sits with the gatewayStation* fields, which hold a second address
         * and coordinate pair kept apart from address, longitude and latitude.
         */
        private boolean openStationLocation;
        private String gatewayStationAddress;
        private double gatewayStationLongitude;
        private double gatewayStationLatitude;
        private String imgUrl;
        private String note;
        private String equipNo;
        /**
         * gmtInstall and gmtProduct are strings, not dates, so any parsing is left to the caller.
         */
        private String gmtInstall;
        private String gmtProduct;
        private String manufacturer;
        private Object warranty;
        private String warrantyType;
        private String pagePmsn;
        private String pagePmsns;

        public int getId() {
            return id;
        }

        public Integer getParentId() {
            return parentId;
        }

        public String getTitle() {
            return title;
        }

        public String getSn() {
            return sn;
        }

        public String getTemplateId() {
            return templateId;
        }

        public String getTemplateTitle() {
            return templateTitle;
        }

        public boolean isSync() {
            return sync;
        }

        /**
         * Changes only this object; nothing here sends the new value anywhere.
         */
        public void setSync(boolean sync) {
            this.sync = sync;
        }

        public boolean isTemplateSync() {
            return templateSync;
        }

        public void setTemplateSync(boolean templateSync) {
            this.templateSync = templateSync;
        }

        public Integer getHardwareId() {
            return hardwareId;
        }

        public Object getGatewayModelId() {
            return gatewayModelId;
        }

        public String getProtocol() {
            return protocol;
        }

        public String getAddress() {
            return address;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public boolean isOpenStationLocation() {
            return openStationLocation;
        }

        public String getGatewayStationAddress() {
            return gatewayStationAddress;
        }

        public double getGatewayStationLongitude() {
            return gatewayStationLongitude;
        }

        public double getGatewayStationLatitude() {
            return gatewayStationLatitude;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNote() {
            return note;
        }

        public String getEquipNo() {
            return equipNo;
        }

        public String getGmtInstall() {
            return gmtInstall;
        }

        public String getGmtProduct() {
            return gmtProduct;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public Object getWarranty() {
            return warranty;
        }

        public String getWarrantyType() {
            return warrantyType;
        }

        public String getPagePmsn() {
            return pagePmsn;
        }

        public String getPagePmsns() {
            return pagePmsns;
        }
    }
}
