/*
 * Holds one selectable alarm-state entry: a name, a checked flag, an on/off state, a selector
 * flag, a type string and an optional id. Four constructors each fill a different subset and leave
 * the rest at their defaults, and the setters change any field later without checks.
 */
package cn.net.alrilin.entity;

public class AlaramStateBean {


    private boolean alarmSelectorType;
    private boolean checkede;
    private String alaramStateName;
    private boolean state;
    /**
     * This initializer runs before each constructor body, so "none" stays unless the id
     * constructor replaces it with "level" or the String-type constructor replaces it with the
     * caller's value, which may be null.
     */
    private  String  type = "none";

    /**
     * Only constructor that sets id; the others leave it null.
     */
    public AlaramStateBean(boolean checkede, String alaramStateName,Integer id) {
        this.id=id;
        this.checkede = checkede;
        this.alaramStateName = alaramStateName;
        type = "level";
    }

    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The accessor pair names the property alarmSelector, not alarmSelectorType; no constructor
     * sets the field, so it reads false until setAlarmSelector runs.
     */
    public boolean getAlarmSelector() {
        return alarmSelectorType;
    }

    public void setAlarmSelector(boolean alarmSelectorType) {
        this.alarmSelectorType = alarmSelectorType;
    }

    public AlaramStateBean(boolean checkede, String alaramStateName) {
        this.checkede = checkede;
        this.alaramStateName = alaramStateName;
    }

    public boolean isCheckede() {
        return checkede;
    }

    public void setCheckede(boolean checkede) {
        this.checkede = checkede;
    }

    public String getAlaramStateName() {
        return alaramStateName;
    }

    public void setAlaramStateName(String alaramStateName) {
        this.alaramStateName = alaramStateName;
    }


    /**
     * Only constructor that sets state; the others leave it false.
     */
    public AlaramStateBean(boolean checkede, String alaramStateName, boolean state) {
        this.checkede = checkede;
        this.alaramStateName = alaramStateName;
        this.state = state;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public AlaramStateBean(boolean checkede, String alaramStateName, String type) {
        this.checkede = checkede;
        this.alaramStateName = alaramStateName;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
