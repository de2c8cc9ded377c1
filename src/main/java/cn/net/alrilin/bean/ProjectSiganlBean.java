/*
 * Holds a list of signal records in an envelope of code, message and a List of DataBean. Each
 * DataBean describes one signal with register, scaling, limit and formula settings, and may carry
 * a list of SignalMapsBean entries, each holding a signalValue string and a signalText string. All
 * access goes through plain getters and setters that store and return references directly, with no
 * parsing, validation or copying. Nothing in these classes evaluates formulas, applies scale or
 * checks limits; they only hold the values for other code to use.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class ProjectSiganlBean {

    private String code;
    private String message;
    /**
     * data is null until setData runs, and getData returns the stored list itself, so callers must
     * null-check it before iterating and should know that edits to the returned list change this
     * object.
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

    /**
     * Stores the caller's list reference; a null argument is accepted and later handed back by
     * getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One signal record. Primitive fields (id, driverId, bitPos, scale, seq, templateSignalId and
     * the booleans) read 0 or false when never set, while Object-typed fields can hold any value,
     * so readers must check the type before casting.
     */
    public static class DataBean {

        private int id;
        private String sn;
        private String imgUrl;
        private int driverId;
        private String title;
        /**
         * signalKey, regType, regAddr and dataType are Strings with no format checks; regAddr in
         * particular is text, so any numeric address must be parsed by the caller.
         */
        private String signalKey;
        private boolean state;
        private String regType;
        private String regAddr;
        private String dataType;
        /**
         * deadZone is a String, so using it as a threshold requires parsing, and a null or
         * non-numeric value will then fail in the caller, not here.
         */
        private String deadZone;
        /**
         * isFormula is exposed through isIsFormula and setIsFormula, which under JavaBeans naming
         * gives a property called isFormula rather than formula; that keeps it apart from the
         * formula String field below, which has its own getFormula/setFormula pair.
         */
        private boolean isFormula;
        private String formula;
        /**
         * formula is a String while writeFormula is Object, and the two are stored separately;
         * setting one never changes the other.
         */
        private Object writeFormula;
        /**
         * bitPos and scale are ints that read 0 when unset; nothing here applies either of them to
         * a reading.
         */
        private int bitPos;
        private int scale;
        private String privilege;
        private String unit;
        /**
         * upperLimit and lowerLimit are Strings, so checking a reading against them needs numeric
         * parsing: as plain text, "100".compareTo("20") is negative, which would put 100 below 20.
         * Nothing checks that lowerLimit is below upperLimit.
         */
        private String upperLimit;
        private String lowerLimit;
        /**
         * seq is a plain int with no uniqueness or ordering enforced; sorting signals by it is
         * left to callers.
         */
        private int seq;
        private String note;
        private Object reserve;
        private String gmtCreate;
        private String gmtModified;
        /**
         * effect, online, sync and vpn are primitive booleans, so an absent value reads as false.
         */
        private boolean effect;
        private int templateSignalId;
        private Object md5;
        private boolean online;
        private Object driverTitle;
        private Object protocolId;
        private Object regTitle;
        private Object maxSignal;
        private Object maxAlarm;
        private Object maxSignalAlarm;
        private boolean sync;
        private boolean vpn;
        private Object valType;
        private Object alarmList;
        private Object equipId;
        private Object equipTitle;
        private Object useBitPos;
        private Object driverReserve;
        private Object oldDriverId;
        private Object oldRegType;
        /**
         * signalMaps may be null or empty; getSignalMaps returns the stored list without copying,
         * so callers must null-check it before iterating and should not change it unless they mean
         * to change this record.
         */
        private List<SignalMapsBean> signalMaps;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSignalKey() {
            return signalKey;
        }

        public void setSignalKey(String signalKey) {
            this.signalKey = signalKey;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getRegType() {
            return regType;
        }

        public void setRegType(String regType) {
            this.regType = regType;
        }

        public String getRegAddr() {
            return regAddr;
        }

        public void setRegAddr(String regAddr) {
            this.regAddr = regAddr;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getDeadZone() {
            return deadZone;
        }

        public void setDeadZone(String deadZone) {
            this.deadZone = deadZone;
        }

        public boolean isIsFormula() {
            return isFormula;
        }

        /**
         * Writes the field read by isIsFormula; there is no method named isFormula, so code that
         * looks one up by that name will not find it.
         */
        public void setIsFormula(boolean isFormula) {
            this.isFormula = isFormula;
        }

        public String getFormula() {
            return formula;
        }

        public void setFormula(String formula) {
            this.formula = formula;
        }

        public Object getWriteFormula() {
            return writeFormula;
        }

        public void setWriteFormula(Object writeFormula) {
            this.writeFormula = writeFormula;
        }

        public int getBitPos() {
            return bitPos;
        }

        public void setBitPos(int bitPos) {
            this.bitPos = bitPos;
        }

        public int getScale() {
            return scale;
        }

        public void setScale(int scale) {
            this.scale = scale;
        }

        public String getPrivilege() {
            return privilege;
        }

        public void setPrivilege(String privilege) {
            this.privilege = privilege;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUpperLimit() {
            return upperLimit;
        }

        public void setUpperLimit(String upperLimit) {
            this.upperLimit = upperLimit;
        }

        public String getLowerLimit() {
            return lowerLimit;
        }

        public void setLowerLimit(String lowerLimit) {
            this.lowerLimit = lowerLimit;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public Object getReserve() {
            return reserve;
        }

        public void setReserve(Object reserve) {
            this.reserve = reserve;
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

        public boolean isEffect() {
            return effect;
        }

        public void setEffect(boolean effect) {
            this.effect = effect;
        }

        public int getTemplateSignalId() {
            return templateSignalId;
        }

        public void setTemplateSignalId(int templateSignalId) {
            this.templateSignalId = templateSignalId;
        }

        public Object getMd5() {
            return md5;
        }

        public void setMd5(Object md5) {
            this.md5 = md5;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public Object getDriverTitle() {
            return driverTitle;
        }

        public void setDriverTitle(Object driverTitle) {
            this.driverTitle = driverTitle;
        }

        public Object getProtocolId() {
            return protocolId;
        }

        public void setProtocolId(Object protocolId) {
            this.protocolId = protocolId;
        }

        public Object getRegTitle() {
            return regTitle;
        }

        public void setRegTitle(Object regTitle) {
            this.regTitle = regTitle;
        }

        public Object getMaxSignal() {
            return maxSignal;
        }

        public void setMaxSignal(Object maxSignal) {
            this.maxSignal = maxSignal;
        }

        public Object getMaxAlarm() {
            return maxAlarm;
        }

        public void setMaxAlarm(Object maxAlarm) {
            this.maxAlarm = maxAlarm;
        }

        public Object getMaxSignalAlarm() {
            return maxSignalAlarm;
        }

        public void setMaxSignalAlarm(Object maxSignalAlarm) {
            this.maxSignalAlarm = maxSignalAlarm;
        }

        public boolean isSync() {
            return sync;
        }

        public void setSync(boolean sync) {
            this.sync = sync;
        }

        public boolean isVpn() {
            return vpn;
        }

        public void setVpn(boolean vpn) {
            this.vpn = vpn;
        }

        public Object getValType() {
            return valType;
        }

        public void setValType(Object valType) {
            this.valType = valType;
        }

        public Object getAlarmList() {
            return alarmList;
        }

        public void setAlarmList(Object alarmList) {
            this.alarmList = alarmList;
        }

        public Object getEquipId() {
            return equipId;
        }

        public void setEquipId(Object equipId) {
            this.equipId = equipId;
        }

        public Object getEquipTitle() {
            return equipTitle;
        }

        public void setEquipTitle(Object equipTitle) {
            this.equipTitle = equipTitle;
        }

        public Object getUseBitPos() {
            return useBitPos;
        }

        public void setUseBitPos(Object useBitPos) {
            this.useBitPos = useBitPos;
        }

        public Object getDriverReserve() {
            return driverReserve;
        }

        public void setDriverReserve(Object driverReserve) {
            this.driverReserve = driverReserve;
        }

        public Object getOldDriverId() {
            return oldDriverId;
        }

        public void setOldDriverId(Object oldDriverId) {
            this.oldDriverId = oldDriverId;
        }

        public Object getOldRegType() {
            return oldRegType;
        }

        public void setOldRegType(Object oldRegType) {
            this.oldRegType = oldRegType;
        }

        public List<SignalMapsBean> getSignalMaps() {
            return signalMaps;
        }

        public void setSignalMaps(List<SignalMapsBean> signalMaps) {
            this.signalMaps = signalMaps;
        }

        /**
         * Each entry carries its own signalId and sn, and nothing in the code ties signalId to the
         * enclosing DataBean's id, so consistency between an entry and its parent signal is not
         * enforced here.
         */
        public static class SignalMapsBean {

            private int id;
            private String sn;
            private int signalId;
            /**
             * signalValue is a String while signalRangeMinVal and signalRangeMaxVal are Object, so
             * any combination of the three may be set or null, and matching a reading against them
             * needs type checks and parsing in the caller.
             */
            private String signalValue;
            private Object signalRangeMinVal;
            private Object signalRangeMaxVal;
            /**
             * signalText is stored and returned unchanged; nothing here selects an entry for a
             * given reading.
             */
            private String signalText;
            private String gmtModified;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public int getSignalId() {
                return signalId;
            }

            public void setSignalId(int signalId) {
                this.signalId = signalId;
            }

            public String getSignalValue() {
                return signalValue;
            }

            public void setSignalValue(String signalValue) {
                this.signalValue = signalValue;
            }

            public Object getSignalRangeMinVal() {
                return signalRangeMinVal;
            }

            public void setSignalRangeMinVal(Object signalRangeMinVal) {
                this.signalRangeMinVal = signalRangeMinVal;
            }

            public Object getSignalRangeMaxVal() {
                return signalRangeMaxVal;
            }

            public void setSignalRangeMaxVal(Object signalRangeMaxVal) {
                this.signalRangeMaxVal = signalRangeMaxVal;
            }

            public String getSignalText() {
                return signalText;
            }

            public void setSignalText(String signalText) {
                this.signalText = signalText;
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
