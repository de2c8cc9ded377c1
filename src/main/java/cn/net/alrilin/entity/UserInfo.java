/*
 * Models a user-info result: an outer code and message plus one DataBean with ids, contact
 * details, binding flags, avatar data and timestamps. Both classes are mutable holders whose
 * setters assign without checks. Each class has a toString covering all of its fields, and the
 * outer one embeds the inner one through the data reference.
 */
package cn.net.alrilin.entity;

public class UserInfo {

    private String code;
    private String message;
    /**
     * Null until setData runs. getData then returns the very instance passed in, because the
     * setter stores the reference.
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
     * String fields are wrapped in single quotes, and data is appended by string concatenation,
     * which calls DataBean.toString when data is set and prints null otherwise. For example, code
     * "0", message "ok" and no data give UserInfo{code='0', message='ok', data=null}; a null code
     * prints as code='null'.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Fields mix primitives with Object. int and boolean members read 0 and false when never set,
     * while Object members stay null and can hold any type, so readers must check the runtime type
     * before casting.
     */
    public static class DataBean {

        private int id;
        private String emcpUsername;
        private Object emcpPassword;
        private int roleId;
        private Object roleType;
        /**
         * parentId, orgId, deptId and roleId are ints, so an absent value reads 0 and cannot be
         * told apart from a real zero.
         */
        private int parentId;
        private Object styleId;
        private int orgId;
        private int deptId;
        private Object orgRoleId;
        private String contact;
        private String company;
        private String address;
        /**
         * The getter for this field is isIsBindtel and the setter setIsBindtel, so a JavaBean
         * introspector names the property isBindtel; isBindweixin, isBindemail and isSetquestion
         * follow the same pattern.
         */
        private boolean isBindtel;
        private String telPrefix;
        private String tel;
        private boolean isBindweixin;
        private Object openId;
        private boolean isBindemail;
        private String email;
        private String avatarType;
        private String avatarUrl;
        private boolean isSetquestion;
        private Object authRegion;
        private Object timeZone;
        /**
         * Plain boolean that reads false until setState runs.
         */
        private boolean state;
        private Object createTime;
        private Object gmtModified;
        private Object vxinBindTime;
        private Object loginOpenId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getEmcpUsername() {
            return emcpUsername;
        }

        public void setEmcpUsername(String emcpUsername) {
            this.emcpUsername = emcpUsername;
        }

        public Object getEmcpPassword() {
            return emcpPassword;
        }

        public void setEmcpPassword(Object emcpPassword) {
            this.emcpPassword = emcpPassword;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public Object getRoleType() {
            return roleType;
        }

        public void setRoleType(Object roleType) {
            this.roleType = roleType;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public Object getStyleId() {
            return styleId;
        }

        public void setStyleId(Object styleId) {
            this.styleId = styleId;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public int getDeptId() {
            return deptId;
        }

        public void setDeptId(int deptId) {
            this.deptId = deptId;
        }

        public Object getOrgRoleId() {
            return orgRoleId;
        }

        public void setOrgRoleId(Object orgRoleId) {
            this.orgRoleId = orgRoleId;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isIsBindtel() {
            return isBindtel;
        }

        public void setIsBindtel(boolean isBindtel) {
            this.isBindtel = isBindtel;
        }

        public String getTelPrefix() {
            return telPrefix;
        }

        public void setTelPrefix(String telPrefix) {
            this.telPrefix = telPrefix;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public boolean isIsBindweixin() {
            return isBindweixin;
        }

        public void setIsBindweixin(boolean isBindweixin) {
            this.isBindweixin = isBindweixin;
        }

        public Object getOpenId() {
            return openId;
        }

        public void setOpenId(Object openId) {
            this.openId = openId;
        }

        public boolean isIsBindemail() {
            return isBindemail;
        }

        public void setIsBindemail(boolean isBindemail) {
            this.isBindemail = isBindemail;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAvatarType() {
            return avatarType;
        }

        public void setAvatarType(String avatarType) {
            this.avatarType = avatarType;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public boolean isIsSetquestion() {
            return isSetquestion;
        }

        public void setIsSetquestion(boolean isSetquestion) {
            this.isSetquestion = isSetquestion;
        }

        public Object getAuthRegion() {
            return authRegion;
        }

        public void setAuthRegion(Object authRegion) {
            this.authRegion = authRegion;
        }

        public Object getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(Object timeZone) {
            this.timeZone = timeZone;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public Object getCreateTime() {
            return createTime;
        }

        /**
         * Takes a primitive long, which autoboxing stores as a Long in the Object field.
         * getCreateTime therefore returns null before this call and a Long after it, since no
         * setter stores any other type here.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(Object gmtModified) {
            this.gmtModified = gmtModified;
        }

        public Object getVxinBindTime() {
            return vxinBindTime;
        }

        public void setVxinBindTime(Object vxinBindTime) {
            this.vxinBindTime = vxinBindTime;
        }

        public Object getLoginOpenId() {
            return loginOpenId;
        }

        public void setLoginOpenId(Object loginOpenId) {
            this.loginOpenId = loginOpenId;
        }

        /**
         * Strings are quoted, while primitives and Object members are printed bare. A freshly
         * built bean therefore shows id=0, emcpUsername='null', isBindtel=false and
         * createTime=null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", emcpUsername='" + emcpUsername + '\'' +
                    ", emcpPassword=" + emcpPassword +
                    ", roleId=" + roleId +
                    ", roleType=" + roleType +
                    ", parentId=" + parentId +
                    ", styleId=" + styleId +
                    ", orgId=" + orgId +
                    ", deptId=" + deptId +
                    ", orgRoleId=" + orgRoleId +
                    ", contact='" + contact + '\'' +
                    ", company='" + company + '\'' +
                    ", address='" + address + '\'' +
                    ", isBindtel=" + isBindtel +
                    ", telPrefix='" + telPrefix + '\'' +
                    ", tel='" + tel + '\'' +
                    ", isBindweixin=" + isBindweixin +
                    ", openId=" + openId +
                    ", isBindemail=" + isBindemail +
                    ", email='" + email + '\'' +
                    ", avatarType='" + avatarType + '\'' +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    ", isSetquestion=" + isSetquestion +
                    ", authRegion=" + authRegion +
                    ", timeZone=" + timeZone +
                    ", state=" + state +
                    ", createTime=" + createTime +
                    ", gmtModified=" + gmtModified +
                    ", vxinBindTime=" + vxinBindTime +
                    ", loginOpenId=" + loginOpenId +
                    '}';
        }
    }
}
