/*
 * Holds a response code and a list of DataBean entries. Each entry has id, title, policy, script
 * and timeUnit as typed values, and expression, runMode, intervalTime, templateScriptId and md5
 * declared as Object.
 */
package cn.net.alrilin.bean.sync;

import java.util.List;

public class ScripListResult {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * id is a plain int and reads 0 when absent.
         */
        private int id;
        private String title;
        private String policy;
        private String script;
        /**
         * Object-typed fields keep whatever runtime type was filled in, so callers must check them
         * with instanceof before casting; each of them can also be null.
         */
        private Object expression;
        private Object runMode;
        private Object intervalTime;
        private String timeUnit;
        private Object templateScriptId;
        private Object md5;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPolicy() {
            return policy;
        }

        public String getScript() {
            return script;
        }

        public Object getExpression() {
            return expression;
        }

        public Object getRunMode() {
            return runMode;
        }

        public Object getIntervalTime() {
            return intervalTime;
        }

        public String getTimeUnit() {
            return timeUnit;
        }

        public Object getTemplateScriptId() {
            return templateScriptId;
        }

        public Object getMd5() {
            return md5;
        }
    }
}
