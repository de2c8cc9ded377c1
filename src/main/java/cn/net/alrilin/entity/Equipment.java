/*
 * Serializable model of one piece of equipment: its identity and names, rule and gateway serial
 * links, status, four boolean show* flags, video identifiers, image, address and coordinates,
 * alarm count and follow/open state. Every field has a getter and all but equipImg have setters.
 * Because the class implements Serializable, an instance can be stored or passed as a single
 * object.
 */
package cn.net.alrilin.entity;

import java.io.Serializable;

public class Equipment implements Serializable {

    /**
     * id is a nullable Integer, while ruleId and home are primitive ints that default to 0;
     * unboxing a null id into an int throws NullPointerException.
     */
    private Integer id;
    private String equipName;
    private String title;
    private String sn;
    private String equipmentType;
    private String ruleType;
    private int ruleId;
    private String dtuSn;
    /**
     * status is a String, not an enum, so comparisons must match the exact text.
     */
    private String status;
    private int home;
    /**
     * openFunc is a free-form String; the class neither parses nor validates it.
     */
    private String openFunc;
    /**
     * The show* flags default to false, so an instance that never had them set has all four off.
     */
    private boolean showHistory;
    private boolean showAlarm;
    private boolean showCommand;
    private boolean showSignal;
    private boolean createByMe;
    private String videoSerial;
    private String videoTunnel;
    /**
     * remark is typed Object. Because the class is Serializable, assigning a value that is not
     * itself Serializable makes Java serialization of the whole object fail with
     * NotSerializableException.
     */
    private Object remark;
    private String note;
    private String equipImg;
    private String imgUrl;
    /**
     * The address and its region parts (country, province, city, county) are set independently;
     * changing one does not update the others.
     */
    private String address;
    private String country;
    private String province;
    private String city;
    private String county;
    /**
     * Primitive coordinates default to 0.0, so an unset location reads as 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * alarmCount is a nullable Integer; unboxing a null count into an int throws
     * NullPointerException.
     */
    private Integer alarmCount;
    private boolean follow;
    /**
     * follow and open are primitive booleans, so an unset value reads as false rather than null.
     */
    private boolean open;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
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

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public String getDtuSn() {
        return dtuSn;
    }

    public void setDtuSn(String dtuSn) {
        this.dtuSn = dtuSn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getHome() {
        return home;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public String getOpenFunc() {
        return openFunc;
    }

    public void setOpenFunc(String openFunc) {
        this.openFunc = openFunc;
    }

    public boolean isShowHistory() {
        return showHistory;
    }

    public void setShowHistory(boolean showHistory) {
        this.showHistory = showHistory;
    }

    public boolean isShowAlarm() {
        return showAlarm;
    }

    public void setShowAlarm(boolean showAlarm) {
        this.showAlarm = showAlarm;
    }

    public boolean isShowCommand() {
        return showCommand;
    }

    public void setShowCommand(boolean showCommand) {
        this.showCommand = showCommand;
    }

    public boolean isShowSignal() {
        return showSignal;
    }

    public void setShowSignal(boolean showSignal) {
        this.showSignal = showSignal;
    }

    public boolean isCreateByMe() {
        return createByMe;
    }

    /**
     * Reads the same field as isCreateByMe, so either name returns the one value that
     * setCreateByMe stores.
     */
    public boolean getCreateByMe() {
        return createByMe;
    }

    public void setCreateByMe(boolean createByMe) {
        this.createByMe = createByMe;
    }

    public String getVideoSerial() {
        return videoSerial;
    }

    public void setVideoSerial(String videoSerial) {
        this.videoSerial = videoSerial;
    }

    public String getVideoTunnel() {
        return videoTunnel;
    }

    public void setVideoTunnel(String videoTunnel) {
        this.videoTunnel = videoTunnel;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * equipImg has a getter but no setter here, so it returns null on any instance built through
     * the setters alone.
     */
    public String getEquipImg() {
        return equipImg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Integer getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(Integer alarmCount) {
        this.alarmCount = alarmCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
