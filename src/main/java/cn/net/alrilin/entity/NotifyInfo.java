/*
 * Carries one notification: an int message type and id, message text and value, the equipment id
 * and name, a rule id and a DTU serial string. Every field has a getter and a setter, so an
 * instance can be built one field at a time.
 */
package cn.net.alrilin.entity;

public class NotifyInfo {

    /**
     * An int with no initializer, so a notification whose type was never set reads as 0.
     */
    private int msgType;
    private int id;
    private String msg;
    private String value;
    private int equipId;
    private String equipName;
    private int ruleId;
    private String dtuSn;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getEquipId() {
        return equipId;
    }

    public void setEquipId(int equipId) {
        this.equipId = equipId;
    }

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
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
}
