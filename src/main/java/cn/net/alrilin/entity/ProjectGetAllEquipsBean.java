/*
 * Carries a code, a message and a list of equipment records, each a public-field holder with ids,
 * titles, location, sync and online flags and display settings. There are no accessors or checks:
 * callers read and write the fields directly, and data may be null as well as empty.
 */
package cn.net.alrilin.entity;

import java.util.List;

public class ProjectGetAllEquipsBean {

    public String code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * Boxed types such as Integer, Boolean and Double let a field stay null when no value was
         * given; unboxing one of those nulls into a primitive throws NullPointerException.
         */
        public Integer id;
        public String gmtModified;
        public String gmtCreate;
        public String address;
        public Integer createId;
        public Integer groupId;
        public Integer orgId;
        public Boolean openStationLocation;
        public String title;
        public String sn;
        public String note;
        public String model;
        /**
         * Object-typed fields accept any value, so readers must check the runtime type before
         * casting.
         */
        public Object city;
        public Object openFlag;
        public Boolean templatePageSync;
        public Boolean templateSync;
        public Object netmode;
        public Boolean ops;
        public Object hardwareId;
        public Double latitude;
        public Object province;
        public Boolean open;
        public Boolean online;
        public Object realTemplateSync;
        public Boolean sync;
        public Object gmtSync;
        public String imgUrl;
        public Object intensity;
        public Boolean hasOperationAuth;
        public Integer templateId;
        public Object ruleId;
        public Object versionNum;
        public Integer alarmNum;
        public Object onlyRemote;
        public String display;
        public Double longitude;
        public Object gatewayModelFlag;
        public Object country;
        public Object county;
        public Object gatewayStationLongitude;
        public Object gatewayStationLatitude;
        public Object gatewayStationAddress;
        public Object username;
        public String errorValShow;
        public Object intensityWlan;
        public Object groupTitle;
        public String errorDefaultVal;
        public Integer home;
        public Boolean follow;
        public Boolean showMenu;
        public Integer seq;
        public Boolean vpn;
    }
}
