/*
 * Holds a group's Integer id, its name and an equipment count; only the count has a setter, so it
 * alone changes after the object is filled.
 */
package cn.net.alrilin.entity;

public class MyGroup {

    private Integer id;
    private String groupName;
    private int equipsCnt;

    public Integer getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getEquipsCnt() {
        return equipsCnt;
    }

    public void setEquipsCnt(int equipsCnt) {
        this.equipsCnt = equipsCnt;
    }
}
