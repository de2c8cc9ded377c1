/*
 * Wraps one boolean result, false by default, readable through isResult.
 */
package cn.net.alrilin.bean;

public class RealseAlarmBean {

    private boolean result;

    public boolean isResult() {
        return result;
    }
}
