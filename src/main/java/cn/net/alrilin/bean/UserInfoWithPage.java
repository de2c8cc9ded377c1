/*
 * Holds a user-info response as public fields: a code and message string plus one nested DataBean
 * carrying account, role, permission and landing-page settings. Callers read and write the fields
 * directly, since there are no accessors or checks. Both classes override toString, so the whole
 * object, nested bean included, can be printed in one call.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class UserInfoWithPage {
    public String code;
    public String message;
    public DataBean data;


    /**
     * Prints data through DataBean.toString, so the output nests the full field dump; a null data
     * prints as the text null.
     */
    @Override
    public String toString() {
        return "UserInfoWithPage{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Numeric and flag fields use wrapper types, so a field never set stays null; unboxing one, as
     * in int id = userId, throws NullPointerException in that case.
     */
    public static class DataBean {
        public String loginname;
        public String tel;
        public Integer userId;
        public Integer orgId;
        public Integer styleId;
        public Integer deptId;
        public Integer roleId;
        public String roleType;
        public String authRegion;
        public String dataRange;
        public String outDataRangeFunc;
        /**
         * Typed as Object, so its shape is whatever was stored; toString shows it through that
         * value's own toString.
         */
        public Object deptList;
        /**
         * Holds one string per entry; toString prints it in list form such as [a, b].
         */
        public List<String> auths;
        public String msgType;
        public String prompType;
        public String scadaAdaption;
        public String equipDisplay;
        public Integer parentId;
        public Boolean useLock;
        public String webLandingType;
        public Integer webLandingEquipId;
        public Integer webLandingEquipPageId;
        public Integer webLandingProjectId;
        public Integer webLandingProjectPageId;
        /**
         * Unlike webLandingType this is Object, so reading it as text needs a cast or
         * String.valueOf; toString still wraps it in quotes.
         */
        public Object appLandingType;
        public Integer appLandingEquipId;
        public Integer appLandingEquipPageId;
        public Integer appLandingProjectId;
        public Integer appLandingProjectPageId;

        @Override
        public String toString() {
            return "DataBean{" +
                    "loginname='" + loginname + '\'' +
                    ", tel='" + tel + '\'' +
                    ", userId=" + userId +
                    ", orgId=" + orgId +
                    ", styleId=" + styleId +
                    ", deptId=" + deptId +
                    ", roleId=" + roleId +
                    ", roleType='" + roleType + '\'' +
                    ", authRegion='" + authRegion + '\'' +
                    ", dataRange='" + dataRange + '\'' +
                    ", outDataRangeFunc='" + outDataRangeFunc + '\'' +
                    ", deptList=" + deptList +
                    ", auths=" + auths +
                    ", msgType='" + msgType + '\'' +
                    ", prompType='" + prompType + '\'' +
                    ", scadaAdaption='" + scadaAdaption + '\'' +
                    ", equipDisplay='" + equipDisplay + '\'' +
                    ", parentId=" + parentId +
                    ", useLock=" + useLock +
                    ", webLandingType='" + webLandingType + '\'' +
                    ", webLandingEquipId=" + webLandingEquipId +
                    ", webLandingEquipPageId=" + webLandingEquipPageId +
                    ", webLandingProjectId=" + webLandingProjectId +
                    ", webLandingProjectPageId=" + webLandingProjectPageId +
                    ", appLandingType='" + appLandingType + '\'' +
                    ", appLandingEquipId=" + appLandingEquipId +
                    ", appLandingEquipPageId=" + appLandingEquipPageId +
                    ", appLandingProjectId=" + appLandingProjectId +
                    ", appLandingProjectPageId=" + appLandingProjectPageId +
                    '}';
        }
    }
}
