/*
 * Runs the second step after SignalInfoObserver. It receives one signal's value maps, derives the
 * true/false labels and the display text for the write value, builds a JSONObject and calls
 * JsToAndroid through the info observer. Every field is copied in by SignalInfoObserver. When the
 * request fails, onError still forwards a JSON payload with the default labels and the raw write
 * value, and it always uses getSignalValue.
 */
package cn.net.alrilin.utils;

import android.text.TextUtils;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.SelectMeumListBean;
import cn.net.alrilin.bean.SignalMapBean;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 信号判断
 *
 */
class SignalMapObserver extends NetUtilsTools.DefaultObserver<SignalMapBean> {
    final String writeValue;
    final String dataType;
    final String signalTitle;
    final String imgUrl;
    final String unit;
    final String note;
    final String writeFormula;
    final String formula;
    final String upperLimit;
    final String lowerLimit;
    final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean config;
    /**
     * Selects getSignalValue when it is Boolean.TRUE and setSignalData when it is null or false,
     * in onSuccess only.
     */
    final Boolean confirm;
    final String equipId;
    /**
     * The scaled signal id; non-"eg" types send it with "," plus equipmentId appended.
     */
    final String finalTempSignalId;
    final String writeType;
    final boolean hint;
    final String hintValue;
    /**
     * Used only to reach its jsToAndroid for calls, the context and the EG page flag.
     */
    final SignalInfoObserver infoObserver;
    /**
     * Passed to JsToAndroid calls, while jsonScale goes into the JSON; SignalInfoObserver passes
     * the same value for both.
     */
    final int scale;
    final String pressType;
    final String type;
    final int jsonScale;
    final String equipmentId;

    SignalMapObserver(final SignalInfoObserver infoObserver, final String writeValue, final String dataType, final String signalTitle,
                      final String imgUrl, final String unit, final String note, final String writeFormula, final String formula,
                      final String upperLimit, final String lowerLimit, final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean config,
                      final Boolean confirm, final String equipId, final int jsonScale, final String type, final String finalTempSignalId,
                      final String writeType, final boolean hint, final String hintValue, final int scale, final String pressType, final String equipmentId) {
        this.infoObserver = infoObserver;
        this.writeValue = writeValue;
        this.dataType = dataType;
        this.signalTitle = signalTitle;
        this.imgUrl = imgUrl;
        this.unit = unit;
        this.note = note;
        this.writeFormula = writeFormula;
        this.formula = formula;
        this.upperLimit = upperLimit;
        this.lowerLimit = lowerLimit;
        this.config = config;
        this.confirm = confirm;
        this.equipId = equipId;
        this.jsonScale = jsonScale;
        this.type = type;
        this.finalTempSignalId = finalTempSignalId;
        this.writeType = writeType;
        this.hint = hint;
        this.hintValue = hintValue;
        this.scale = scale;
        this.pressType = pressType;
        this.equipmentId = equipmentId;
    }

    @Override
    public void onSuccess(SignalMapBean signalMapBean) {
        // The labels start as "1" and "0", and the display text as the raw write value; empty or
        // null map data keeps these defaults.
        String valueMap = writeValue;
        String checkMapsTrue = "1";
        String checkMapsFalse = "0";
        if (signalMapBean.getCode().equals("200")) {
            List<SignalMapBean.DataBean> data = signalMapBean.getData();
            if (data != null && data.size() > 0) {
                // For boolean only the labels are set, and valueMap stays the raw write value.
                // Maps {1:"开",0:"关"} with writeValue "1" give checkMapsTrue "开", checkMapsFalse
                // "关" and valueMap "1".
                if (dataType.equals("boolean")) {
                    for (int m = 0; m < data.size(); m++) {
                        SignalMapBean.DataBean dataBean = data.get(m);
                        try {
                            if (Double.parseDouble(dataBean.getSignalValue()) == Double.parseDouble("1")) {
                                checkMapsTrue = dataBean.getSignalText();
                            }
                            if (Double.parseDouble(dataBean.getSignalValue()) == Double.parseDouble("0")) {
                                checkMapsFalse = dataBean.getSignalText();
                            }
                        } catch (Exception e) {
                            // 非数值的映射跳过，保留默认值
                            e.printStackTrace();
                        }
                    }
                } else if (dataType.equalsIgnoreCase("String")) {
                    // Needs exact, case-sensitive equality with no trimming; the last matching
                    // entry wins.
                    for (int m = 0; m < data.size(); m++) {
                        SignalMapBean.DataBean dataBean = data.get(m);
                        if (!TextUtils.isEmpty(writeValue) && writeValue.equals(dataBean.getSignalValue())) {
                            valueMap = dataBean.getSignalText();
                        }
                    }
                } else {
                    // An entry matches if the trimmed text is equal or the parsed number is equal,
                    // so "5.0" matches writeValue "5". A value that is not a number counts as no match.
                    try {
                        for (int m = 0; m < data.size(); m++) {
                            SignalMapBean.DataBean dataBean = data.get(m);
                            if (!TextUtils.isEmpty(writeValue) && (dataBean.getSignalValue().trim().equals(writeValue.trim())
                                    || Tools.sameNumber(dataBean.getSignalValue(), writeValue))) {
                                valueMap = dataBean.getSignalText();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in the numeric loop, such as a null map value, ends here
                        // with a toast, and nothing is sent to JsToAndroid.
                        MyToast.showEventTime2(infoObserver.jsToAndroid.context.getResources().getString(R.string.number_format_exception));
                        return;
                    }
                }
            }
        } else {
            // Failure codes other than the two checked below call jumpLogin twice and still fall
            // through, building the JSON with default labels and the raw write value.
            Tools.jumpLogin(signalMapBean.getCode());
            // 登录失效时提示并返回
            if (signalMapBean.getCode().equals("90003") || signalMapBean.getCode().equals("9002")) {
                MyToast.showEventTime2(signalMapBean.getMessage());
                return;
            }
            Tools.jumpLogin(signalMapBean.getCode());
        }
        // Reached on code 200, including empty map data, and on failure codes other than "90003"
        // and "9002".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dataType", dataType);
            jsonObject.put("title", signalTitle);
            jsonObject.put("imgUrl", NetUtilsTools.getBaseUrl() + imgUrl);
            jsonObject.put("checkMapsFalse", checkMapsFalse);
            jsonObject.put("checkMapsTrue", checkMapsTrue);
            jsonObject.put("unit", unit);
            jsonObject.put("note", note);
            jsonObject.put("writeFormula", writeFormula);
            // Unlike ProjectSignalObserver, the payload also carries the read formula.
            jsonObject.put("formula", formula);
            jsonObject.put("upperLimit", upperLimit);
            jsonObject.put("lowerLimit", lowerLimit);
            jsonObject.put("valueMap", valueMap);
            jsonObject.put("feedback", config.isFeedback());
            jsonObject.put("value", config.getData().getValue());
            jsonObject.put("confirm", confirm);
            jsonObject.put("equipId", equipId);
            jsonObject.put("scale", jsonScale);
            // True only for Boolean.TRUE; null and false go to setSignalData.
            if (confirm != null && (confirm == null || confirm)) {
                // Both "eg" branches make the same call; non-"eg" types append ",equipmentId" to
                // the id.
                if (type.equals("eg") && infoObserver.jsToAndroid.isEGPage) {
                    infoObserver.jsToAndroid.getSignalValue(finalTempSignalId, writeType, writeValue, hint + "", hintValue, jsonObject, scale, pressType, type);
                } else if (type.equals("eg")) {
                    infoObserver.jsToAndroid.getSignalValue(finalTempSignalId, writeType, writeValue, hint + "", hintValue, jsonObject, scale, pressType, type);
                } else {
                    infoObserver.jsToAndroid.getSignalValue(finalTempSignalId + ("," + equipmentId), writeType, writeValue, hint + "", hintValue, jsonObject, scale, pressType, type);
                }
            } else {
                if (type.equals("eg") && infoObserver.jsToAndroid.isEGPage) {
                    infoObserver.jsToAndroid.setSignalData(finalTempSignalId, writeType, writeValue, hint + "", hintValue, jsonObject, scale, pressType, type);
                } else if (type.equals("eg")) {
                    infoObserver.jsToAndroid.setSignalData(finalTempSignalId, writeType, writeValue, hint + "", hintValue, jsonObject, scale, pressType, type);
                } else {
                    infoObserver.jsToAndroid.setSignalData(finalTempSignalId + ("," + equipmentId), writeType, writeValue, hint + "", hintValue, jsonObject, scale, pressType, type);
                }
            }
        } catch (JSONException e) {
            // A JSONException is only logged, so JsToAndroid is not called.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable value) {
        // The base error handling runs first, then the page still receives a payload built without
        // any maps.
        super.onError(value);
        // Without maps, the display text is the raw write value and the labels stay at "0" and
        // "1".
        String valueMap = writeValue;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dataType", dataType);
            jsonObject.put("title", signalTitle);
            jsonObject.put("imgUrl", NetUtilsTools.getBaseUrl() + imgUrl);
            jsonObject.put("checkMapsFalse", "0");
            jsonObject.put("checkMapsTrue", "1");
            jsonObject.put("unit", unit);
            jsonObject.put("note", note);
            jsonObject.put("writeFormula", writeFormula);
            jsonObject.put("formula", formula);
            jsonObject.put("upperLimit", upperLimit);
            jsonObject.put("lowerLimit", lowerLimit);
            jsonObject.put("valueMap", valueMap);
            // Compared with onSuccess, this payload has no value, confirm, equipId or scale keys.
            jsonObject.put("feedback", config.isFeedback());
            // Unlike onSuccess, confirm is ignored and getSignalValue is always used; only "eg" on
            // an EG page sends the bare id, so "eg" off an EG page also gets ",equipmentId".
            if (type.equals("eg") && infoObserver.jsToAndroid.isEGPage) {
                infoObserver.jsToAndroid.getSignalValue(finalTempSignalId, writeType, writeValue, hint + "", hintValue, jsonObject, scale, pressType, type);
            } else {
                infoObserver.jsToAndroid.getSignalValue(finalTempSignalId + ("," + equipmentId), writeType, writeValue, hint + "", hintValue, jsonObject, scale, pressType, type);
            }
        } catch (JSONException e) {
            // A JSONException is only logged, and the page then gets nothing for this failure.
            e.printStackTrace();
        }

    }
}
