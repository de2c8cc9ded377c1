/*
 * Models a reply about one piece of equipment as plain mutable holders with no logic beyond
 * storing and returning values. The envelope points at a DataBean, which holds the device's
 * identity, network and state fields, capacity limits, feature flags and coordinates. The DataBean
 * in turn points at two version descriptors, one for the newest application package and one for
 * the newest system package. Nothing is validated, copied or derived: each setter replaces its
 * field and each getter returns that same reference or primitive. No call order is required; a
 * field never set reads as null, 0, false or its shown initializer.
 */
package cn.net.alrilin.bean;

import java.io.Serializable;

/**
 * Response envelope: code and message describe the reply, and data carries the payload. Only the
 * nested beans implement Serializable. Writing this wrapper itself through ObjectOutputStream
 * throws NotSerializableException, so pass data on its own when Java serialization is needed.
 */
public class EquNetInfBean {

    /**
     * Has no default, so it reads null until setCode is called; compare with the constant first,
     * as in "x".equals(getCode()), to avoid a NullPointerException.
     */
    private String code;
    private String message;
    /**
     * Held by reference: getData returns the same DataBean instance that was set, so edits made
     * through it show up in this envelope.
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
     * Declares no serialVersionUID, so the JVM computes one from the class's shape. Adding,
     * removing or retyping a field changes that id, and copies written earlier then fail to read
     * with InvalidClassException. Default serialization writes every non-static field shown here,
     * because none is transient.
     */
    public static class DataBean implements Serializable{

        /**
         * Plain text with no link to hardwareTitle; the two are set and read independently.
         */
        private String hardware;
        /**
         * A primitive int, so it reads 0 when never set, and a caller cannot tell "unset" from an
         * explicit 0.
         */
        private int size;
        private boolean sleep;
        private boolean economizeOpen;
        /**
         * Typed as Object, so any value can be stored and callers must cast what they read. When
         * the DataBean is Java-serialized, this value is written too, and writeObject throws
         * NotSerializableException if the held object is not Serializable. The same applies to
         * iccid, username, intensityWlan, gmtSync, db, createId and economizeMode.
         */
        private Object configId;
        private String version;
        private String system;
        private Object iccid;
        private Object username;
        /**
         * Reads 0 when unset. It is an int, unlike intensityWlan, which is an Object and reads
         * null.
         */
        private int intensity;
        private Object intensityWlan;
        /**
         * Kept as the raw string it was given; nothing in this class parses it or checks its
         * format, and the same holds for gmtModified.
         */
        private String gmtCreate;
        private String gmtModified;
        private String hardwareTitle;
        private String netmode;
        private String authCode;
        private Object gmtSync;
        private Object db;
        /**
         * maxSignal, maxAlarm, maxHistory and maxDoc are ints that default to 0. A limit of 0
         * therefore looks the same as a limit that was never supplied.
         */
        private int maxSignal;
        private int maxAlarm;
        private int maxHistory;
        /**
         * LatestAppVersionBean and LatestSysVersionBean implement Serializable, so these fields
         * are written along with the DataBean whether they are null or not.
         */
        private LatestAppVersionBean latestAppVersion;
        private LatestSysVersionBean latestSysVersion;
        /**
         * Sits apart from the other max fields but follows the same rule: it reads 0 when unset.
         */
        private int maxDoc;
        private String state;
        private boolean online;
        private String pwd;
        /**
         * A primitive id, so it reads 0 until setEquipmentId is called; callers that treat 0 as
         * "no id" depend on that default.
         */
        private int equipmentId;
        private String note;
        private Object createId;
        /**
         * Independent of gmtSync; setting one does not touch the other.
         */
        private boolean sync;
        private Object economizeMode;
        /**
         * modelFlag and mode are separate strings; nothing here derives one from the other or from
         * supportSetRunMode.
         */
        private String modelFlag;
        private String mode;
        private String protocol;
        private boolean supportSetRunMode;
        private boolean supportAntiTamper;
        private boolean supportStationLocation;
        private boolean supportStatistics;
        /**
         * supportVPN and vpn are separate booleans that default to false. Setting vpn does not
         * check supportVPN, so a caller that needs both conditions must test each one.
         */
        private boolean supportVPN;
        private boolean vpn;
        private boolean bind;
        private boolean batch;
        /**
         * The explicit false matches the JVM default for boolean, so the initializer changes no
         * behaviour; supportOfflineWrite is the same.
         */
        private boolean supportOfflinePopup = false;
        private boolean supportOfflineWrite = false;
        private String interval;
        private String sn;
        /**
         * equipNo through address start as empty strings instead of null, so their getters return
         * a non-null String on a fresh DataBean. A setter that is given null still stores null, so
         * non-null is not guaranteed afterwards.
         */
        private String equipNo = "";
        private String gmtProduct = "";
        private String gmtInstall = "";
        private String warranty = "";
        private String warrantyType = "";
        private String manufacturer = "";
        private String address = "";
        /**
         * Stored as a float, which keeps about seven significant digits. Near 116 degrees,
         * adjacent float values are 2^-17 ≈ 0.0000076 apart, so a coordinate is rounded to that
         * step. The 0.0F initializer is the same as the default.
         */
        private float longitude = 0.0F;
        private float latitude = 0.0F;
        /**
         * Separate from supportStationLocation; nothing here keeps the two consistent, so check
         * both when both matter.
         */
        private boolean openStationLocation;
        /**
         * These station coordinates are distinct from longitude and latitude, share their float
         * precision, and start at 0.0F.
         */
        private float stationLongitude = 0.0F;
        private float stationLatitude = 0.0F;

        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public boolean isSupportOfflinePopup() {
            return supportOfflinePopup;
        }

        public void setSupportOfflinePopup(boolean supportOfflinePopup) {
            this.supportOfflinePopup = supportOfflinePopup;
        }

        public boolean isSupportOfflineWrite() {
            return supportOfflineWrite;
        }

        public void setSupportOfflineWrite(boolean supportOfflineWrite) {
            this.supportOfflineWrite = supportOfflineWrite;
        }

        public String getModelFlag() {
            return modelFlag;
        }

        public void setModelFlag(String modelFlag) {
            this.modelFlag = modelFlag;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public boolean isSupportSetRunMode() {
            return supportSetRunMode;
        }

        public void setSupportSetRunMode(boolean supportSetRunMode) {
            this.supportSetRunMode = supportSetRunMode;
        }

        public boolean isSupportVPN() {
            return supportVPN;
        }

        public void setSupportVPN(boolean supportVPN) {
            this.supportVPN = supportVPN;
        }

        /**
         * Returns whatever object was stored, possibly null. Check its type before casting,
         * because the field accepts any value.
         */
        public Object getIntensityWlan() {
            return intensityWlan;
        }

        public void setIntensityWlan(Object intensityWlan) {
            this.intensityWlan = intensityWlan;
        }

        public boolean isSleep() {
            return sleep;
        }

        public void setSleep(boolean sleep) {
            this.sleep = sleep;
        }

        /**
         * Returns an empty string for a fresh instance because of the field's initializer, and
         * null only after setEquipNo(null).
         */
        public String getEquipNo() {
            return equipNo;
        }

        public void setEquipNo(String equipNo) {
            this.equipNo = equipNo;
        }

        public String getGmtProduct() {
            return gmtProduct;
        }

        public void setGmtProduct(String gmtProduct) {
            this.gmtProduct = gmtProduct;
        }

        public String getGmtInstall() {
            return gmtInstall;
        }

        public void setGmtInstall(String gmtInstall) {
            this.gmtInstall = gmtInstall;
        }

        public String getWarranty() {
            return warranty;
        }

        public void setWarranty(String warranty) {
            this.warranty = warranty;
        }

        public String getWarrantyType() {
            return warrantyType;
        }

        public void setWarrantyType(String warrantyType) {
            this.warrantyType = warrantyType;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns 0.0F when unset. Because 0.0 is also a valid coordinate, callers cannot use the
         * value alone to tell whether a position was supplied.
         */
        public float getLongitude() {
            return longitude;
        }

        public void setLongitude(float longitude) {
            this.longitude = longitude;
        }

        public float getLatitude() {
            return latitude;
        }

        public void setLatitude(float latitude) {
            this.latitude = latitude;
        }

        public boolean isOpenStationLocation() {
            return openStationLocation;
        }

        public void setOpenStationLocation(boolean openStationLocation) {
            this.openStationLocation = openStationLocation;
        }

        /**
         * Reads 0.0F unless set, whatever openStationLocation holds.
         */
        public float getStationLongitude() {
            return stationLongitude;
        }

        public void setStationLongitude(float stationLongitude) {
            this.stationLongitude = stationLongitude;
        }

        public float getStationLatitude() {
            return stationLatitude;
        }

        public void setStationLatitude(float stationLatitude) {
            this.stationLatitude = stationLatitude;
        }

        public boolean isBatch() {
            return batch;
        }

        public void setBatch(boolean batch) {
            this.batch = batch;
        }

        public boolean isSupportAntiTamper() {
            return supportAntiTamper;
        }

        public void setSupportAntiTamper(boolean supportAntiTamper) {
            this.supportAntiTamper = supportAntiTamper;
        }

        public boolean isSupportStationLocation() {
            return supportStationLocation;
        }

        public void setSupportStationLocation(boolean supportStationLocation) {
            this.supportStationLocation = supportStationLocation;
        }

        public boolean isSupportStatistics() {
            return supportStatistics;
        }

        public void setSupportStatistics(boolean supportStatistics) {
            this.supportStatistics = supportStatistics;
        }

        /**
         * The bean property name comes out as vpn, while isSupportVPN yields supportVPN; the two
         * getters differ only in these names.
         */
        public boolean isVpn() {
            return vpn;
        }

        public void setVpn(boolean vpn) {
            this.vpn = vpn;
        }

        public String getInterval() {
            return interval;
        }

        public void setInterval(String interval) {
            this.interval = interval;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        /**
         * Returns the stored string exactly as given; no masking or transformation happens here.
         */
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

        /**
         * Returns 0 on a fresh instance, since the field is a primitive int with no initializer.
         */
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

        public Object getConfigId() {
            return configId;
        }

        public void setConfigId(Object configId) {
            this.configId = configId;
        }

        public boolean isEconomizeOpen() {
            return economizeOpen;
        }

        public void setEconomizeOpen(boolean economizeOpen) {
            this.economizeOpen = economizeOpen;
        }

        public Object getEconomizeMode() {
            return economizeMode;
        }

        public void setEconomizeMode(Object economizeMode) {
            this.economizeMode = economizeMode;
        }

        public Object getGmtSync() {
            return gmtSync;
        }

        public void setGmtSync(Object gmtSync) {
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

        public Object getIccid() {
            return iccid;
        }

        public void setIccid(Object iccid) {
            this.iccid = iccid;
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

        /**
         * Null until setLatestAppVersion is called; dereference it only after a null check. The
         * returned object is the same instance that was set.
         */
        public LatestAppVersionBean getLatestAppVersion() {
            return latestAppVersion;
        }

        public void setLatestAppVersion(LatestAppVersionBean latestAppVersion) {
            this.latestAppVersion = latestAppVersion;
        }

        /**
         * Null on a fresh DataBean, like getLatestAppVersion.
         */
        public LatestSysVersionBean getLatestSysVersion() {
            return latestSysVersion;
        }

        public void setLatestSysVersion(LatestSysVersionBean latestSysVersion) {
            this.latestSysVersion = latestSysVersion;
        }

        /**
         * Describes a system image split into rootfs and kernel parts, each with its own title,
         * path and md5 string. Like the enclosing DataBean, it is Serializable. The
         * primitive id and hardwareId read as 0 when unset.
         */
        public static class LatestSysVersionBean implements Serializable {

            private int id;
            private int hardwareId;
            private String versionNum;
            /**
             * The field carries an "is" prefix, and the accessors are isIsLatest and setIsLatest,
             * so JavaBeans introspection derives the property name isLatest.
             */
            private boolean isLatest;
            private String rootfsTitle;
            private String rootfsPath;
            /**
             * Held as text; this class neither computes nor verifies a digest, and the same goes
             * for kernelMd5.
             */
            private String rootfsMd5;
            private String kernelTitle;
            private String kernelPath;
            private String kernelMd5;
            /**
             * Reads null when unset, unlike the empty-string defaults in DataBean.
             */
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

            /**
             * The JavaBeans property derived from this boolean getter is isLatest; renaming the
             * method changes that derived name.
             */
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
         * Describes an application package: title, path, md5 and a sysVersion string. It uses the
         * same isLatest accessor naming as LatestSysVersionBean and is likewise Serializable.
         */
        public static class LatestAppVersionBean implements Serializable {

            /**
             * A primitive int, so it reads 0 when unset, as hardwareId does.
             */
            private int id;
            private int hardwareId;
            private String versionNum;
            private boolean isLatest;
            private String title;
            private String path;
            /**
             * A plain string with no check against latestSysVersion's versionNum; the two can
             * disagree without any error.
             */
            private String sysVersion;
            /**
             * A text value only; nothing here checks it against any file.
             */
            private String md5;
            private String note;
            /**
             * Reads null until setTips is called.
             */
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
             * Produces the bean property isLatest, in the same way as the matching getter in
             * LatestSysVersionBean.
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
