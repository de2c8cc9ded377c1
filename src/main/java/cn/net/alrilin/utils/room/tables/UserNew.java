/*
 * Defines the Room table UserNew, one row per saved login holding its name, password, time text
 * and two flags stored as the strings "1" or "0". The constants give those flag values. The
 * constructors let callers fill only the name, the name and password, or every column except id.
 */
package cn.net.alrilin.utils.room.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "UserNew")
public class UserNew {
    /**
     * Room assigns the id on insert when it is left at 0, and no constructor here sets it.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String loginname;
    public String password;
    public String usetime;
    /**
     * Holds ISCURRENT or ISNOTCURRENT as text, so comparisons must use string equality, not
     * numbers.
     */
    public String iscurrent;
    public String issave;

    //1为当前，0位不是当前
    public final static String ISCURRENT = "1";
    public final static String ISNOTCURRENT = "0";
    //1为保存，0为不保存
    public final static String ISSAVE = "1";
    public final static String ISNOTSAVE = "0";

    public UserNew(String loginname, String password, String usetime, String iscurrent, String issave) {
        this.loginname = loginname;
        this.password = password;
        this.usetime = usetime;
        this.iscurrent = iscurrent;
        this.issave = issave;
    }

    public UserNew() {
    }

    public UserNew(String loginname, String password) {
        this.loginname = loginname;
        this.password = password;
    }

    /**
     * Leaves every other column null, so a row built this way and then inserted has no password
     * and no flags.
     */
    public UserNew(String loginname) {
        this.loginname = loginname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsetime() {
        return usetime;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }

    public String getIscurrent() {
        return iscurrent;
    }

    public void setIscurrent(String iscurrent) {
        this.iscurrent = iscurrent;
    }

    public String getIssave() {
        return issave;
    }

    public void setIssave(String issave) {
        this.issave = issave;
    }

    @Override
    public String toString() {
        return "UserNew{" +
                "id=" + id +
                ", loginname='" + loginname + '\'' +
                ", password='" + password + '\'' +
                ", usetime='" + usetime + '\'' +
                ", iscurrent='" + iscurrent + '\'' +
                ", issave='" + issave + '\'' +
                '}';
    }
}
