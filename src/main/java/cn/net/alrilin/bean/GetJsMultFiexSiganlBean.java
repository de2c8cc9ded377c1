/*
 * Pairs a nested signal bean with an id string; both are public and read null until assigned.
 */
package cn.net.alrilin.bean;

public class GetJsMultFiexSiganlBean {
    public JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean signal;

    public String id;
}
