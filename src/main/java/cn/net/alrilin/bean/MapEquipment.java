/*
 * Holds a paged equipment result: a code, a message, and a DataBean with a total count and a list
 * of ListBean entries. Each ListBean describes one piece of equipment through its identity,
 * position, gateway station location, status and display fields. Only ListBean implements
 * Serializable, so single entries can go through Java serialization while the outer objects
 * cannot. Every member is a private field with a plain getter and setter, apart from dtuSn, which
 * has a getter only. ListBean also supplies a toString.
 */
package cn.net.alrilin.bean;

import java.io.Serializable;
import java.util.List;

public class MapEquipment {

        private String code;
        private DataBean data;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }


        public static class DataBean {

            /**
             * totalCount is stored independently of the list, and nothing here ties it to
             * list.size(). A count of 120 with a 20-entry list is accepted as is.
             */
            private int totalCount;
            private List<ListBean> list;

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }


            /**
             * The only serializable class here. Every field it holds is a primitive or a String,
             * so it serializes with no extra requirements.
             */
            public static class ListBean implements Serializable {

               private int id;
                private String equipType;
                private String title;
                private String sn;
                private String imgUrl;
                private String display;
                private String equipAddress;
                /**
                 * Coordinates are primitive doubles starting at 0.0, so a missing position reads
                 * as 0.0, 0.0 rather than null.
                 */
                private double equipLongitude = 0.0;
                private double equipLatitude = 0.0;
                /**
                 * openStationLocation is a flag stored separately from the gateway station
                 * coordinates below, and nothing here makes those coordinates depend on it.
                 */
                private boolean openStationLocation;
                private double gatewayStationLongitude = 0.0;
                private double gatewayStationLatitude = 0.0;
                /**
                 * home, ruleId, alarmNum, intensity and createId are ints that default to 0, with
                 * no range checks.
                 */
                private int home;
                private int ruleId;
                /**
                 * dtuSn has a getter but no setter, so code outside this class can only read it.
                 * It stays null unless assigned through field-level access.
                 */
                private String dtuSn;
                private boolean online;
                private int alarmNum;
                private String netmode;
                private int intensity;
                /**
                 * Starts as an empty string, so getOpenFunc returns a non-null value until
                 * setOpenFunc is given null.
                 */
                private String openFunc = "";
                private boolean showAlarm;
                private String note;
                private boolean createByMe;
                private int createId;
                /**
                 * Also starts empty rather than null, so getGatewayStationAddress is non-null by
                 * default.
                 */
                private String gatewayStationAddress = "";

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

                public String getEquipType() {
                    return equipType;
                }

                public void setEquipType(String equipType) {
                    this.equipType = equipType;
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

                public String getEquipAddress() {
                    return equipAddress;
                }

                public void setEquipAddress(String equipAddress) {
                    this.equipAddress = equipAddress;
                }

                /**
                 * Returns 0.0 for an entry whose position was never set, a value that cannot be
                 * told apart from a real coordinate of zero.
                 */
                public double getEquipLongitude() {
                    return equipLongitude;
                }

                public void setEquipLongitude(double equipLongitude) {
                    this.equipLongitude = equipLongitude;
                }

                public double getEquipLatitude() {
                    return equipLatitude;
                }

                public void setEquipLatitude(double equipLatitude) {
                    this.equipLatitude = equipLatitude;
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

                public int getHome() {
                    return home;
                }

                public void setHome(int home) {
                    this.home = home;
                }

                public int getRuleId() {
                    return ruleId;
                }

                public void setRuleId(int ruleId) {
                    this.ruleId = ruleId;
                }

                /**
                 * The only accessor for dtuSn; no matching setter exists.
                 */
                public String getDtuSn() {
                    return dtuSn;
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

                public String getNetmode() {
                    return netmode;
                }

                public void setNetmode(String netmode) {
                    this.netmode = netmode;
                }

                public int getIntensity() {
                    return intensity;
                }

                public void setIntensity(int intensity) {
                    this.intensity = intensity;
                }

                public String getOpenFunc() {
                    return openFunc;
                }

                public void setOpenFunc(String openFunc) {
                    this.openFunc = openFunc;
                }

                public boolean isShowAlarm() {
                    return showAlarm;
                }

                public void setShowAlarm(boolean showAlarm) {
                    this.showAlarm = showAlarm;
                }

                public String getNote() {
                    return note;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                /**
                 * createByMe is a stored flag. Nothing here derives it by comparing createId with
                 * anything.
                 */
                public boolean isCreateByMe() {
                    return createByMe;
                }

                public void setCreateByMe(boolean createByMe) {
                    this.createByMe = createByMe;
                }

                public int getCreateId() {
                    return createId;
                }

                public void setCreateId(int createId) {
                    this.createId = createId;
                }


                /**
                 * Builds one line listing the fields in a fixed order, with String fields in
                 * single quotes and the rest bare, so a null title prints as title='null'. dtuSn
                 * and gatewayStationAddress are left out, so two entries that differ only in those
                 * fields print the same. For example, id=5, title="Pump" and online=true give
                 * "ListBean{id=5, ..., title='Pump', ..., online=true, ...}".
                 */
                @Override
                public String toString() {
                    return "ListBean{" +
                            "id=" + id +
                            ", equipType='" + equipType + '\'' +
                            ", title='" + title + '\'' +
                            ", sn='" + sn + '\'' +
                            ", imgUrl='" + imgUrl + '\'' +
                            ", display='" + display + '\'' +
                            ", equipAddress='" + equipAddress + '\'' +
                            ", equipLongitude=" + equipLongitude +
                            ", equipLatitude=" + equipLatitude +
                            ", openStationLocation=" + openStationLocation +
                            ", gatewayStationLongitude=" + gatewayStationLongitude +
                            ", gatewayStationLatitude=" + gatewayStationLatitude +
                            ", home=" + home +
                            ", ruleId=" + ruleId +
                            ", online=" + online +
                            ", alarmNum=" + alarmNum +
                            ", netmode='" + netmode + '\'' +
                            ", intensity=" + intensity +
                            ", openFunc='" + openFunc + '\'' +
                            ", showAlarm=" + showAlarm +
                            ", note='" + note + '\'' +
                            ", createByMe=" + createByMe +
                            ", createId=" + createId +
                            '}';
                }
            }
        }
    }
