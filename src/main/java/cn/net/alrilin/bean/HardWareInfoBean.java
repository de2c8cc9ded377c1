/*
 * Holds a hardware description reply as public fields: code and message alongside a DataBean of
 * capability flags, capacity limits and text settings. Every field is a reference type, so each
 * one reads null until assigned rather than 0 or false.
 */
package cn.net.alrilin.bean;

public class HardWareInfoBean {

    public DataBean data;
    public String code;
    public String message;

    /**
     * Not Serializable, unlike the DataBean in EquNetInfBean. Unboxing a null Boolean or Integer,
     * as in if (isVpn) or int n = maxSignal, throws NullPointerException, so test for null first.
     */
    public static class DataBean {

        public Integer id;
        public Boolean isLan;
        public Boolean isWan;
        public Boolean isWifi;
        public Boolean isMobile;
        public Boolean isRs232;
        public Boolean isRs485;
        public Boolean isOnlyRemote;
        public Boolean isPoweroff;
        public Boolean isSleep;
        public Boolean isStandard;
        public Boolean isAntiTamper;
        public Integer maxSignal;
        public Integer maxAlarm;
        public Integer maxHistory;
        public Integer maxSignalAlarm;
        public Integer maxDoc;
        public Integer maxReport;
        public Integer maxDriver;
        public Integer maxScript;
        public String protocol;
        public String multicomName;
        public String economizeModel;
        public String reportStoreType;
        public String lowPowerType;
        public String gatewaySeries;
        /**
         * The gateway limits are separate from maxSignal and the related fields; nothing here
         * relates one to the other.
         */
        public Integer gatewayMaxSignal;
        public Integer gatewayMaxAlarm;
        public Integer gatewayMaxHistory;
        public Integer gatewayMaxSignalAlarm;
        public Integer gatewayMaxDriver;
        public Integer gatewayMaxReport;
        public Boolean isSetRunmode;
        public Boolean isVpn;
        public Boolean isOnboard;
        public Boolean isMulticom;
        public Boolean isDemandCollection;
        public Boolean isRoutes;
        public Boolean isScript;
        public Boolean isBatch;
        public Boolean isInvar;
        public Boolean isMvar;
        public Boolean isTemplate;
        public Boolean isAlarmSignalVal;
        public Boolean isOfflinePopup;
        public Boolean isOfflineWrite;
        public Integer minStoreInterval;
        public Boolean isAdvanceDataType;
        /**
         * Typed as Object, so any value can be stored and it must be cast before use.
         */
        public Object configJsonUrl;
        public String extendFuncs;
        public String presetFlag;
        public Boolean isStatistics;
        public Boolean isStationLocation;
        public String title;
        public String note;
        public Integer createId;
        public String gmtCreate;
        public String gmtModified;
    }
}
