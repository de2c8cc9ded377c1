/*
 * Response model for an equipment list: a code and message wrapping a payload whose list holds
 * ListBean entries. Each ListBean carries one device's id, names and serial, online state and
 * alarm number, network readings, template and sync fields, follow/open state, address, region,
 * coordinates, gateway-station location and a showRightMenu flag. Only ListBean implements
 * Serializable; the outer response and DataBean do not. A single entry can therefore be serialized
 * on its own, but the whole response cannot go through Java serialization.
 */
package cn.net.alrilin.entity;

import java.io.Serializable;
import java.util.List;

public class EquipmentNew {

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
         * list is null until filled, so callers iterating getList() must guard against null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            /**
             * id and realEquipId are primitive ints that default to 0, so a missing value reads as
             * 0.
             */
            private int id;
            private String title;
            private String sn;
            private String imgUrl;
            /**
             * display is kept as a String; the class attaches no meaning or check to its text.
             */
            private String display;
            private int home;
            /**
             * online defaults to false, so an entry never given a state reads as not online.
             */
            private boolean online;
            /**
             * alarmNum is a primitive int and reads 0 when absent.
             */
            private int alarmNum;
            /**
             * netmode, intensity and intensityWlan are typed Object, so check the runtime type
             * before casting. A non-Serializable value in any of them makes serializing this entry
             * throw NotSerializableException.
             */
            private Object netmode;
            private Object intensity;
            private Object intensityWlan;
            private String templateId;
            private String templateTitle;
            private boolean sync;
            private boolean templateSync;
            /**
             * hardwareId is a nullable Integer that can be set but has no getter in this class.
             */
            private Integer hardwareId;
            /**
             * gatewayModelId is also an Object, with the same casting and serialization caveats as
             * netmode.
             */
            private Object gatewayModelId;
            private boolean follow;
            /**
             * open is a boxed Boolean, unlike follow, so it has three states: true, false and
             * null. getOpen can return null, and writing if (item.getOpen()) then throws
             * NullPointerException; compare with Boolean.TRUE.equals instead.
             */
            private Boolean open;
            private String note;
            private String address;
            /**
             * Coordinates are primitive doubles and default to 0.0 when unset.
             */
            private double longitude;
            private double latitude;
            private String country;
            private String province;
            private String city;
            private String county;
            /**
             * openStationLocation and the gatewayStation* fields have getters only, so an entry's
             * values can be read but not changed through this class.
             */
            private boolean openStationLocation;
            private String gatewayStationAddress;
            private double gatewayStationLongitude;
            private double gatewayStationLatitude;
            /**
             * deviceName is read-only here and kept separate from title.
             */
            private String deviceName;
            private int realEquipId;
            /**
             * showRightMenu defaults to false and changes only through setShowRightMenu on the
             * entry itself.
             */
            private boolean showRightMenu;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
            }

            public int getHome() {
                return home;
            }

            public void setHome(int home) {
                this.home = home;
            }

            public boolean isOnline() {
                return online;
            }

            public void setOnline(boolean online) {
                this.online = online;
            }

            public int getAlarmNum() {
                return alarmNum;
            }

            public void setAlarmNum(int alarmNum) {
                this.alarmNum = alarmNum;
            }

            public Object getNetmode() {
                return netmode;
            }

            public Object getIntensity() {
                return intensity;
            }

            public Object getIntensityWlan() {
                return intensityWlan;
            }

            public String getTemplateId() {
                return templateId;
            }

            public void setTemplateId(String templateId) {
                this.templateId = templateId;
            }

            /**
             * templateTitle can be set here but cannot be read through a getter of this class.
             */
            public void setTemplateTitle(String templateTitle) {
                this.templateTitle = templateTitle;
            }

            public boolean isSync() {
                return sync;
            }

            public void setSync(boolean sync) {
                this.sync = sync;
            }

            public boolean isTemplateSync() {
                return templateSync;
            }

            public void setTemplateSync(boolean templateSync) {
                this.templateSync = templateSync;
            }

            public void setHardwareId(Integer hardwareId) {
                this.hardwareId = hardwareId;
            }

            public Object getGatewayModelId() {
                return gatewayModelId;
            }

            public void setGatewayModelId(Object gatewayModelId) {
                this.gatewayModelId = gatewayModelId;
            }

            public boolean isFollow() {
                return follow;
            }

            public void setFollow(boolean follow) {
                this.follow = follow;
            }

            /**
             * Returns the boxed value as stored, so a null passes through to the caller.
             */
            public Boolean getOpen() {
                return open;
            }

            public void setOpen(Boolean open) {
                this.open = open;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCounty() {
                return county;
            }

            public void setCounty(String county) {
                this.county = county;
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

            public String getDeviceName() {
                return deviceName;
            }

            public int getRealEquipId() {
                return realEquipId;
            }

            public boolean isShowRightMenu() {
                return showRightMenu;
            }

            /**
             * Mutates the entry in place, so any holder of the same ListBean sees the new value.
             */
            public void setShowRightMenu(boolean showRightMenu) {
                this.showRightMenu = showRightMenu;
            }
        }
    }
}
