/*
 * Holds a list-shaped result made of a code string, a message string and a list of DataBean
 * entries. Each entry describes one hardware record through an id, text fields, feature flags,
 * numeric limits and timestamp strings. Every member is a private field with a plain getter and
 * setter, so the class does no validation or conversion, and callers read back exactly what was
 * last assigned. The outer object and each DataBean are separate mutable holders that share
 * nothing beyond the list reference.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class HardWareListResult {
    /**
     * code and message are kept as raw strings. Nothing here compares them, so any success check
     * belongs to the caller.
     */
    private String code;
    private String message;
    /**
     * The list reference is stored and returned as given, so changes made through getData's result
     * show up in this object. It stays null until setData is called.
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
     * One entry of the list. Its fields run from identifiers and text, through primitive boolean
     * flags and two strings, to primitive int limits, then a note, timestamps and three untyped
     * Object values.
     */
    public static class DataBean {
        /**
         * Primitive, so an entry that never had setId called reports 0, not null.
         */
        private int id;
        private String flag;
        private String title;
        /**
         * All flags from here through isTemplate are primitive booleans that default to false, so
         * an unset flag and an explicit false look the same to readers.
         */
        private boolean isWifi;
        private boolean isMobile;
        private boolean isWan;
        private boolean isLan;
        private boolean isRs485;
        private boolean isRs232;
        private boolean isBatch;
        private boolean isPoweroff;
        private boolean isVpn;
        private boolean isSleep;
        private boolean isAntiTamper;
        private boolean isStationLocation;
        private boolean isStatistics;
        private boolean isMvar;
        private boolean isInvar;
        private boolean isScript;
        private boolean isOnlyRemote;
        private boolean isTemplate;
        /**
         * reportStoreType and economizeModel are free-form strings; no set of allowed values is
         * enforced.
         */
        private String reportStoreType;
        private String economizeModel;
        /**
         * The int fields through maxScript default to 0 when never set. A reader cannot tell an
         * assigned 0 from the default, and there is no range check, so negative values are kept as
         * given.
         */
        private int maxDriver;
        private int maxSignalAlarm;
        private int maxReport;
        private int maxSignal;
        private int maxHistory;
        private int maxAlarm;
        private int maxDoc;
        /**
         * Unlike its neighbours this is a minimum rather than a maximum. It is stored the same
         * way, and no relation to the other limits is checked.
         */
        private int minStoreInterval;
        private int maxScript;
        private String note;
        /**
         * Timestamps are kept as strings with no parsing, so their format is whatever the setter
         * received.
         */
        private String gmtCreate;
        private String gmtModified;
        /**
         * These three are typed Object, so a value of any type can be stored. Callers must check
         * the type or cast before use, and they get null when the field was never set.
         */
        private Object latestAppVersion;
        private Object latestSysVersion;
        private Object modelIds;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Getter names add the JavaBeans boolean prefix to the field name, which gives isIsWifi.
         * Under that convention the property it exposes is named isWifi, and every flag getter
         * below follows the same pattern.
         */
        public boolean isIsWifi() {
            return isWifi;
        }

        /**
         * The setter also keeps the field name, so setIsWifi pairs with isIsWifi to form the
         * isWifi property.
         */
        public void setIsWifi(boolean isWifi) {
            this.isWifi = isWifi;
        }

        public boolean isIsMobile() {
            return isMobile;
        }

        public void setIsMobile(boolean isMobile) {
            this.isMobile = isMobile;
        }

        public boolean isIsWan() {
            return isWan;
        }

        public void setIsWan(boolean isWan) {
            this.isWan = isWan;
        }

        public boolean isIsLan() {
            return isLan;
        }

        public void setIsLan(boolean isLan) {
            this.isLan = isLan;
        }

        public boolean isIsRs485() {
            return isRs485;
        }

        public void setIsRs485(boolean isRs485) {
            this.isRs485 = isRs485;
        }

        public boolean isIsRs232() {
            return isRs232;
        }

        public void setIsRs232(boolean isRs232) {
            this.isRs232 = isRs232;
        }

        public boolean isIsBatch() {
            return isBatch;
        }

        public void setIsBatch(boolean isBatch) {
            this.isBatch = isBatch;
        }

        public boolean isIsPoweroff() {
            return isPoweroff;
        }

        public void setIsPoweroff(boolean isPoweroff) {
            this.isPoweroff = isPoweroff;
        }

        public boolean isIsVpn() {
            return isVpn;
        }

        public void setIsVpn(boolean isVpn) {
            this.isVpn = isVpn;
        }

        public boolean isIsSleep() {
            return isSleep;
        }

        public void setIsSleep(boolean isSleep) {
            this.isSleep = isSleep;
        }

        public boolean isIsAntiTamper() {
            return isAntiTamper;
        }

        public void setIsAntiTamper(boolean isAntiTamper) {
            this.isAntiTamper = isAntiTamper;
        }

        public boolean isIsStationLocation() {
            return isStationLocation;
        }

        public void setIsStationLocation(boolean isStationLocation) {
            this.isStationLocation = isStationLocation;
        }

        public boolean isIsStatistics() {
            return isStatistics;
        }

        public void setIsStatistics(boolean isStatistics) {
            this.isStatistics = isStatistics;
        }

        public boolean isIsMvar() {
            return isMvar;
        }

        public void setIsMvar(boolean isMvar) {
            this.isMvar = isMvar;
        }

        public boolean isIsInvar() {
            return isInvar;
        }

        public void setIsInvar(boolean isInvar) {
            this.isInvar = isInvar;
        }

        public boolean isIsScript() {
            return isScript;
        }

        public void setIsScript(boolean isScript) {
            this.isScript = isScript;
        }

        public boolean isIsOnlyRemote() {
            return isOnlyRemote;
        }

        public void setIsOnlyRemote(boolean isOnlyRemote) {
            this.isOnlyRemote = isOnlyRemote;
        }

        /**
         * isTemplate is the last flag; the getters after it return strings, ints or Objects.
         */
        public boolean isIsTemplate() {
            return isTemplate;
        }

        public void setIsTemplate(boolean isTemplate) {
            this.isTemplate = isTemplate;
        }

        public String getReportStoreType() {
            return reportStoreType;
        }

        public void setReportStoreType(String reportStoreType) {
            this.reportStoreType = reportStoreType;
        }

        public String getEconomizeModel() {
            return economizeModel;
        }

        public void setEconomizeModel(String economizeModel) {
            this.economizeModel = economizeModel;
        }

        /**
         * Returns the stored int directly, so 0 comes back both for an explicit zero and for a
         * field that was never set.
         */
        public int getMaxDriver() {
            return maxDriver;
        }

        public void setMaxDriver(int maxDriver) {
            this.maxDriver = maxDriver;
        }

        public int getMaxSignalAlarm() {
            return maxSignalAlarm;
        }

        public void setMaxSignalAlarm(int maxSignalAlarm) {
            this.maxSignalAlarm = maxSignalAlarm;
        }

        public int getMaxReport() {
            return maxReport;
        }

        public void setMaxReport(int maxReport) {
            this.maxReport = maxReport;
        }

        public int getMaxSignal() {
            return maxSignal;
        }

        public void setMaxSignal(int maxSignal) {
            this.maxSignal = maxSignal;
        }

        public int getMaxHistory() {
            return maxHistory;
        }

        public void setMaxHistory(int maxHistory) {
            this.maxHistory = maxHistory;
        }

        public int getMaxAlarm() {
            return maxAlarm;
        }

        public void setMaxAlarm(int maxAlarm) {
            this.maxAlarm = maxAlarm;
        }

        public int getMaxDoc() {
            return maxDoc;
        }

        public void setMaxDoc(int maxDoc) {
            this.maxDoc = maxDoc;
        }

        public int getMinStoreInterval() {
            return minStoreInterval;
        }

        public void setMinStoreInterval(int minStoreInterval) {
            this.minStoreInterval = minStoreInterval;
        }

        public int getMaxScript() {
            return maxScript;
        }

        public void setMaxScript(int maxScript) {
            this.maxScript = maxScript;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        /**
         * Returns the raw Object. Because no type is fixed here, a caller expecting for example a
         * String must cast and handle null.
         */
        public Object getLatestAppVersion() {
            return latestAppVersion;
        }

        public void setLatestAppVersion(Object latestAppVersion) {
            this.latestAppVersion = latestAppVersion;
        }

        public Object getLatestSysVersion() {
            return latestSysVersion;
        }

        public void setLatestSysVersion(Object latestSysVersion) {
            this.latestSysVersion = latestSysVersion;
        }

        public Object getModelIds() {
            return modelIds;
        }

        /**
         * Stores whatever reference is passed, including null.
         */
        public void setModelIds(Object modelIds) {
            this.modelIds = modelIds;
        }
    }
}
