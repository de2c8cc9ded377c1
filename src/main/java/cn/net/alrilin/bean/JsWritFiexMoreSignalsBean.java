/*
 * Holds a feedback flag, an optional hint with its hint value, a project id and a list of
 * DataArrayBean entries. Each entry pairs a string value with one SignalBean, which carries signal
 * settings and a list of SignalMapsBean rows. All fields are public and assigned directly, and the
 * only behaviour is the toString of SignalMapsBean.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class JsWritFiexMoreSignalsBean {

    /**
     * feedback is primitive and starts false. hint, on the next line, is a boxed Boolean that
     * stays null until assigned, so it has three states: null, true and false.
     */
    public boolean feedback = false;
    public Boolean hint;
    public String hintValue;
    /**
     * Starts as an empty string rather than null.
     */
    public String projectId = "";
    public List<DataArrayBean> dataArray;


    public static class DataArrayBean {

        public String value;
        /**
         * Each entry references a single signal object. The value string is kept separately and is
         * not checked against the signal's fields.
         */
        public SignalBean signal;


        public static class SignalBean {

            public Integer id;
            public Integer templateSignalId;
            public String sn;
            public Object md5;
            public String title;
            public Object valType;
            public Object maxAlarm;
            public Object upperLimit;
            public Object lowerLimit;
            public Object acquireUpperLimit;
            public Object acquireLowerLimit;
            public Integer seq;
            public Object maxSignal;
            public Object maxSignalAlarm;
            public Object isFormula;
            public Object formula;
            public Boolean online;
            public String privilege;
            public Boolean state;
            public Boolean sync;
            public Boolean effect;
            public String deadZone;
            public String regAddr;
            public String regType;
            public Integer bitPos;
            public Object equipId;
            public Object reserve;
            public Integer scale;
            public String unit;
            public Object useBitPos;
            public Object pagePmsn;
            public String gmtCreate;
            public String gmtModified;
            public Object equipTitle;
            public Object regTitle;
            public Object signalKey;
            public Object driverReserve;
            public Integer driverId;
            public Object protocolId;
            public String note;
            public Object imgUrl;
            public Object writeFormula;
            public String dataType;
            public Object driverTitle;
            public Object oldDriverId;
            public Object oldRegType;
            public Boolean vpn;
            /**
             * Null until assigned; no map rows are created by default.
             */
            public List<SignalMapsBean> signalMaps;


            public static class SignalMapsBean {

                public Integer id;
                public String sn;
                public Integer signalId;
                public String signalValue;
                public Object signalRangeMinVal;
                public Object signalRangeMaxVal;
                public String signalText;
                public String gmtModified;

                /**
                 * Builds one line with the class name followed by each field in declaration order.
                 * String fields are wrapped in single quotes and the others are not, so a null
                 * String prints as 'null'. For example, id=3, sn="A1" and signalValue=null yield
                 * "SignalMapsBean{id=3, sn='A1', signalId=..., signalValue='null', ...}".
                 */
                @Override
                public String toString() {
                    return "SignalMapsBean{" +
                            "id=" + id +
                            ", sn='" + sn + '\'' +
                            ", signalId=" + signalId +
                            ", signalValue='" + signalValue + '\'' +
                            ", signalRangeMinVal=" + signalRangeMinVal +
                            ", signalRangeMaxVal=" + signalRangeMaxVal +
                            ", signalText='" + signalText + '\'' +
                            ", gmtModified='" + gmtModified + '\'' +
                            '}';
                }
            }
        }
    }
}
