package cn.net.alrilin.activity.bluetooth.resultbean;

public class APNBean {

    /**
     * code : 1p1_rsp
     * data : {"apnName":"apnName12345","authType":2,"isOpen":false,"password":"password12345","userName":"userName12345"}
     * id : b59caf47-0e90-6b9e-e707-1cb6e49bed27
     */

    public String code;
    public DataBean data;
    public String id;

    public static class DataBean {
        /**
         * apnName : apnName12345
         * authType : 2
         * isOpen : false
         * password : password12345
         * userName : userName12345
         */

        public String apnName;
        /**
         * authType and isOpen are boxed, so they stay null when never set rather than 0 or false.
         */
        public Integer authType;
        public Boolean isOpen;
        public String password;
        public String userName;
    }
}
