/*
 * Holds a response code and a list of DataBean entries. Each entry has id and driverId together
 * with regType, regAddr, dataType, deadZone, privilege, bitPos, scale, a formula string and its
 * isFormula flag.
 */
package cn.net.alrilin.bean.sync;

import java.util.List;

public class SignalListResult {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int driverId;
        private String regType;
        private String regAddr;
        private String dataType;
        private String deadZone;
        private boolean isFormula;
        private String privilege;
        /**
         * bitPos and scale are plain ints and read 0 when absent, which cannot be told apart from
         * an explicit 0.
         */
        private int bitPos;
        private int scale;
        private String formula;

        public int getId() {
            return id;
        }

        public int getDriverId() {
            return driverId;
        }

        public String getRegType() {
            return regType;
        }

        public String getRegAddr() {
            return regAddr;
        }

        public String getDataType() {
            return dataType;
        }

        public String getDeadZone() {
            return deadZone;
        }

        /**
         * The getter for isFormula is named isIsFormula, so callers must use that name.
         */
        public boolean isIsFormula() {
            return isFormula;
        }

        public String getPrivilege() {
            return privilege;
        }

        public int getBitPos() {
            return bitPos;
        }

        public int getScale() {
            return scale;
        }

        public String getFormula() {
            return formula;
        }
    }
}
