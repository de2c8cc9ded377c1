/*
 * Room row of table searchrecord storing one search string with the time it was used and the login
 * name it belongs to, so each user's history can be kept apart.
 */
package cn.net.alrilin.utils.room.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 搜索记录（表 searchrecord）。id is null until the row is stored.
 */
@Entity(tableName = "searchrecord")
public class SearchRecordNew {
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    public String val;
    public String usetime;
    public String loginname;

    public SearchRecordNew() {
    }

    /**
     * Leaves id null, so inserting the object lets Room generate the key instead of overwriting an
     * existing row.
     */
    public SearchRecordNew(String val, String usetime, String loginname) {
        this.val = val;
        this.usetime = usetime;
        this.loginname = loginname;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }
}
