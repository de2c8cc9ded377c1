/*
 * Models a gateway-detail result: a code and a message plus one DataBean describing a single
 * gateway, which in turn holds two nested beans for the newest application and system packages.
 * Every class here is a mutable holder whose setters store the argument as given and whose getters
 * return it unchanged, so objects passed in stay shared with the caller. No method computes,
 * validates or converts a value, and no call order is required; data goes in through setters and
 * out through getters.
 */
package cn.net.alrilin.entity;

public class GateWay {
    private String code;
    private String message;
    /**
     * Stays null until setData runs, so readers of getData must handle a missing body.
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
     * Static nested class, so it can be created without a GateWay instance. The field kind decides
     * what an unset value looks like: int and boolean read 0 and false, and String and Object read
     * null. An int limit that was never filled therefore cannot be told apart from a real zero.
     */
    public static class DataBean {
        private int equipmentId;
        private String note;
        private String hardware;
        private int size;
        private int maxReport;
        private int maxHistory;
        private String sn;
        /**
         * gmtCreate, gmtModified and gmtSync are kept as raw strings; nothing here parses them, so
         * their format and zone are whatever the setter was given.
         */
        private String gmtCreate;
        private String gmtModified;
        private String gmtSync;
        /**
         * state is free text, while online, sync, bind, alarm and sleep are separate booleans;
         * nothing in these classes ties them together, so they can disagree with each other.
         */
        private String state;
        private boolean vpn;
        /**
         * Object-typed members such as username, db, createId, managerNote, gatewayModelId and
         * intensityWlan accept any value, so callers must check the runtime type before casting.
         */
        private Object username;
        private int maxDriver;
        private int maxDoc;
        private int maxAlarm;
        private Object gatewayModelId;
        private boolean sync;
        private int maxSignal;
        private int interval;
        private Object db;
        private String configId;
        private int maxSignalAlarm;
        private boolean online;
        private Object createId;
        private String system;
        private int hardwareId;
        private String pwd;
        private String authCode;
        private String hardwareModelFlag;
        private Object managerNote;
        private String version;
        private String iccid;
        private String ccid;
        private String netmode;
        /**
         * Both version beans are held by reference; setting one to null makes its getter return
         * null rather than an empty bean.
         */
        private LatestAppVersionBean latestAppVersion;
        private LatestSysVersionBean latestSysVersion;
        private boolean bind;
        private boolean alarm;
        /**
         * intensity is an int and reads 0 when unset, whereas intensityWlan is an Object that
         * stays null.
         */
        private int intensity;
        private Object intensityWlan;
        private String hardwareTitle;
        private boolean sleep;

        public Object getGatewayModelId() {
            return gatewayModelId;
        }

        public void setGatewayModelId(Object gatewayModelId) {
            this.gatewayModelId = gatewayModelId;
        }

        public String getHardwareModelFlag() {
            return hardwareModelFlag;
        }

        public void setHardwareModelFlag(String hardwareModelFlag) {
            this.hardwareModelFlag = hardwareModelFlag;
        }

        /**
         * supportSetRunMode and supportVPN are declared below these accessors. Neither field has
         * an initializer, so where they sit in the source has no effect on their values.
         */
        public boolean isSupportSetRunMode() {
            return supportSetRunMode;
        }

        public void setSupportSetRunMode(boolean supportSetRunMode) {
            this.supportSetRunMode = supportSetRunMode;
        }

        private boolean supportSetRunMode;
        /**
         * supportVPN is kept apart from vpn; nothing here links a capability flag to the current
         * setting.
         */
        private boolean supportVPN;

        public boolean isSupportVPN() {
            return supportVPN;
        }

        public void setSupportVPN(boolean supportVPN) {
            this.supportVPN = supportVPN;
        }



        public boolean isSleep() {
            return sleep;
        }

        public void setSleep(boolean sleep) {
            this.sleep = sleep;
        }

        public Object getIntensityWlan() {
            return intensityWlan;
        }

        public void setIntensityWlan(Object intensityWlan) {
            this.intensityWlan = intensityWlan;
        }

        public String getIccid() {
            return iccid;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public String getAuthCode() {
            return authCode;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public Object getDb() {
            return db;
        }

        public void setDb(Object db) {
            this.db = db;
        }

        /**
         * maxDriver, maxSignalAlarm, maxReport, maxSignal, maxAlarm, maxHistory, maxDoc and size
         * are plain ints with no range check, so a negative number given to a setter is stored and
         * returned as is.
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

        public int getMaxAlarm() {
            return maxAlarm;
        }

        public void setMaxAlarm(int maxAlarm) {
            this.maxAlarm = maxAlarm;
        }

        public int getMaxHistory() {
            return maxHistory;
        }

        public void setMaxHistory(int maxHistory) {
            this.maxHistory = maxHistory;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getMaxDoc() {
            return maxDoc;
        }

        public void setMaxDoc(int maxDoc) {
            this.maxDoc = maxDoc;
        }

        /**
         * hardwareId is an int while hardware and hardwareTitle are strings; nothing keeps the
         * three consistent.
         */
        public int getHardwareId() {
            return hardwareId;
        }

        public void setHardwareId(int hardwareId) {
            this.hardwareId = hardwareId;
        }

        public String getHardware() {
            return hardware;
        }

        public void setHardware(String hardware) {
            this.hardware = hardware;
        }

        public boolean isBind() {
            return bind;
        }

        public void setBind(boolean bind) {
            this.bind = bind;
        }

        public boolean isAlarm() {
            return alarm;
        }

        public void setAlarm(boolean alarm) {
            this.alarm = alarm;
        }

        public int getEquipmentId() {
            return equipmentId;
        }

        public void setEquipmentId(int equipmentId) {
            this.equipmentId = equipmentId;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public Object getManagerNote() {
            return managerNote;
        }

        public void setManagerNote(Object managerNote) {
            this.managerNote = managerNote;
        }

        public Object getCreateId() {
            return createId;
        }

        public void setCreateId(Object createId) {
            this.createId = createId;
        }

        public boolean isSync() {
            return sync;
        }

        public void setSync(boolean sync) {
            this.sync = sync;
        }

        public String getConfigId() {
            return configId;
        }

        public void setConfigId(String configId) {
            this.configId = configId;
        }

        public boolean isVpn() {
            return vpn;
        }

        public void setVpn(boolean vpn) {
            this.vpn = vpn;
        }

        /**
         * interval carries no unit in this class; the getter returns whatever number the setter
         * received.
         */
        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public String getGmtSync() {
            return gmtSync;
        }

        public void setGmtSync(String gmtSync) {
            this.gmtSync = gmtSync;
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

        public String getHardwareTitle() {
            return hardwareTitle;
        }

        public void setHardwareTitle(String hardwareTitle) {
            this.hardwareTitle = hardwareTitle;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getSystem() {
            return system;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        public String getNetmode() {
            return netmode;
        }

        public void setNetmode(String netmode) {
            this.netmode = netmode;
        }

        public String getCcid() {
            return ccid;
        }

        public void setCcid(String ccid) {
            this.ccid = ccid;
        }

        public int getIntensity() {
            return intensity;
        }

        public void setIntensity(int intensity) {
            this.intensity = intensity;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public LatestAppVersionBean getLatestAppVersion() {
            return latestAppVersion;
        }

        /**
         * Stores the reference itself, so later changes made to that LatestAppVersionBean through
         * another reference show through getLatestAppVersion; setLatestSysVersion below behaves
         * the same way.
         */
        public void setLatestAppVersion(LatestAppVersionBean latestAppVersion) {
            this.latestAppVersion = latestAppVersion;
        }

        public LatestSysVersionBean getLatestSysVersion() {
            return latestSysVersion;
        }

        public void setLatestSysVersion(LatestSysVersionBean latestSysVersion) {
            this.latestSysVersion = latestSysVersion;
        }

        public boolean isBatch() {
            return batch;
        }

        public void setBatch(boolean batch) {
            this.batch = batch;
        }

        /**
         * batch, mode, economizeOpen and economizeMode are declared after accessors that use them.
         * None has an initializer, so their placement changes nothing.
         */
        private boolean batch;

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        private String mode;
        /**
         * economizeOpen and economizeMode are set independently; turning the flag off does not
         * clear the mode string.
         */
        private boolean economizeOpen;
        private String economizeMode;

        public boolean isEconomizeOpen() {
            return economizeOpen;
        }

        public void setEconomizeOpen(boolean economizeOpen) {
            this.economizeOpen = economizeOpen;
        }

        public String getEconomizeMode() {
            return economizeMode;
        }

        public void setEconomizeMode(String economizeMode) {
            this.economizeMode = economizeMode;
        }

        /**
         * Describes a system package split into rootfs and kernel parts, each with a title, a path
         * and an MD5 string. Nothing here computes or checks those digests or paths.
         */
        public static class LatestSysVersionBean {

            private int id;
            private int hardwareId;
            private String versionNum;
            /**
             * The getter isIsLatest and setter setIsLatest give a JavaBean property named
             * isLatest, matching this field name.
             */
            private boolean isLatest;
            private String rootfsTitle;
            private String rootfsPath;
            private String rootfsMd5;
            private String kernelTitle;
            private String kernelPath;
            private String kernelMd5;
            private String note;
            private String gmtCreate;
            private String gmtModified;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getHardwareId() {
                return hardwareId;
            }

            public void setHardwareId(int hardwareId) {
                this.hardwareId = hardwareId;
            }

            public String getVersionNum() {
                return versionNum;
            }

            public void setVersionNum(String versionNum) {
                this.versionNum = versionNum;
            }

            public boolean isIsLatest() {
                return isLatest;
            }

            public void setIsLatest(boolean isLatest) {
                this.isLatest = isLatest;
            }

            public String getRootfsTitle() {
                return rootfsTitle;
            }

            public void setRootfsTitle(String rootfsTitle) {
                this.rootfsTitle = rootfsTitle;
            }

            public String getRootfsPath() {
                return rootfsPath;
            }

            public void setRootfsPath(String rootfsPath) {
                this.rootfsPath = rootfsPath;
            }

            public String getRootfsMd5() {
                return rootfsMd5;
            }

            public void setRootfsMd5(String rootfsMd5) {
                this.rootfsMd5 = rootfsMd5;
            }

            public String getKernelTitle() {
                return kernelTitle;
            }

            public void setKernelTitle(String kernelTitle) {
                this.kernelTitle = kernelTitle;
            }

            public String getKernelPath() {
                return kernelPath;
            }

            public void setKernelPath(String kernelPath) {
                this.kernelPath = kernelPath;
            }

            public String getKernelMd5() {
                return kernelMd5;
            }

            public void setKernelMd5(String kernelMd5) {
                this.kernelMd5 = kernelMd5;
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
        }

        /**
         * Describes one application package with its own versionNum, a sysVersion string, title,
         * path, md5, note and tips. It shares no code with LatestSysVersionBean even though
         * several fields repeat.
         */
        public static class LatestAppVersionBean {

            private int id;
            private int hardwareId;
            private String versionNum;
            private boolean isLatest;
            /**
             * Plain string; nothing here compares it with LatestSysVersionBean.versionNum.
             */
            private String sysVersion;
            private String title;
            private String path;
            private String md5;
            private String note;
            private String tips;
            private String gmtCreate;
            private String gmtModified;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getHardwareId() {
                return hardwareId;
            }

            public void setHardwareId(int hardwareId) {
                this.hardwareId = hardwareId;
            }

            public String getVersionNum() {
                return versionNum;
            }

            public void setVersionNum(String versionNum) {
                this.versionNum = versionNum;
            }

            /**
             * Same isIsLatest naming as in LatestSysVersionBean, so the bean property is again
             * called isLatest.
             */
            public boolean isIsLatest() {
                return isLatest;
            }

            public void setIsLatest(boolean isLatest) {
                this.isLatest = isLatest;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getSysVersion() {
                return sysVersion;
            }

            public void setSysVersion(String sysVersion) {
                this.sysVersion = sysVersion;
            }

            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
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
        }
    }
}
