/*
 * Response holder for sign-in with code and message. Its DataBean holds a session id, token,
 * userId, orgId, roleType, a VersionBean and an OpenysAppKeyBean that carries an appKey.
 * VersionBean is Serializable and has setters, so it can be changed locally and passed on in an
 * Intent or Bundle, while the other levels expose only getters.
 */
package cn.net.alrilin.bean;

import java.io.Serializable;

public class LoginBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String sessionId;
        private String token;
        /**
         * int, so a missing userId reads as 0.
         */
        private int userId;
        private String orgId;
        private String roleType;
        /**
         * Nested objects stay null when absent, so the results of getVersion() and
         * getOpenysAppKey() need null checks before their own getters are called.
         */
        private VersionBean version;
        private OpenysAppKeyBean openysAppKey;

        public String getSessionId() {
            return sessionId;
        }

        public String getToken() {
            return token;
        }

        public int getUserId() {
            return userId;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getRoleType() {
            return roleType;
        }

        public VersionBean getVersion() {
            return version;
        }

        public OpenysAppKeyBean getOpenysAppKey() {
            return openysAppKey;
        }

        /**
         * Serializable, so a VersionBean can be passed on its own in an Intent or Bundle; all four
         * fields are strings, so comparing versions needs parsing by the caller.
         */
        public static class VersionBean implements Serializable {

            private String versionCode;
            private String remark;
            private String appUrl;
            private String myVersion;

            public void setVersionCode(String versionCode) {
                this.versionCode = versionCode;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getAppUrl() {
                return appUrl;
            }

            public void setAppUrl(String appUrl) {
                this.appUrl = appUrl;
            }

            public String getMyVersion() {
                return myVersion;
            }

            public void setMyVersion(String myVersion) {
                this.myVersion = myVersion;
            }
        }

        public static class OpenysAppKeyBean {

            private String appKey;

            public String getAppKey() {
                return appKey;
            }
        }
    }
}
