/*
 * Handles the server's reply for a clicked signal. It checks the reply code and reads the data
 * type and value maps from the first returned entry. It then works out the text that the
 * configured write value shows as. That result is joined with the click config and the menu item's
 * own title, limits, unit, formula and image into a JSONObject, which goes to JsToAndroid. A
 * confirm of true leads to getSignalValue, and anything else leads to setSignalData. Every field
 * is fixed in the constructor, so each instance serves a single click.
 */
package cn.net.alrilin.utils;

import android.app.Activity;
import android.text.TextUtils;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.ProjectSiganlBean;
import cn.net.alrilin.bean.SelectMeumListBean;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 获取当前所点击的信号详情
 *
 */
class ProjectSignalObserver extends NetUtilsTools.DefaultObserver<ProjectSiganlBean> {
    /**
     * Supplies the write type, write value, hint and confirm flags, plus the feedback flag and
     * data value copied into the JSON.
     */
    final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean config;
    /**
     * Supplies the signal id, title, formula, limits, unit, note, image and scale; the reply
     * itself only contributes the data type and value maps.
     */
    final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.DataBean finalData;
    final Activity finalContext;
    final String equipId;
    /**
     * A value of "eg" sends the bare signal id; any other value appends "," plus equipmentId to
     * it.
     */
    final String type;
    /**
     * Passed through unchanged to JsToAndroid.
     */
    final String pressType;
    /**
     * Appended to the signal id for non-"eg" types, for example "12" becomes "12,7"; equipId, by
     * contrast, only goes into the JSON.
     */
    final String equipmentId;
    final JsToAndroid jsToAndroid;

    ProjectSignalObserver(final JsToAndroid jsToAndroid, final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean config,
                          final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.DataBean finalData, final Activity finalContext,
                          final String equipId, final String type, final String pressType, final String equipmentId) {
        this.jsToAndroid = jsToAndroid;
        this.config = config;
        this.finalData = finalData;
        this.finalContext = finalContext;
        this.equipId = equipId;
        this.type = type;
        this.pressType = pressType;
        this.equipmentId = equipmentId;
    }

    @Override
    public void onSuccess(ProjectSiganlBean projectSiganlBean) {
        // jumpLogin sees every reply code here, and the failure branch calls it again, so a
        // failing code reaches it twice.
        Tools.jumpLogin(projectSiganlBean.getCode());
        // A non-200 code or null data falls to the else branch and toasts the server message; an
        // empty list stops with a toast and nothing is sent.
        if (projectSiganlBean.getCode().equals("200") && projectSiganlBean.getData() != null) {
            if (projectSiganlBean.getData().size() == 0) {
                MyToast.showEventTime2("没有绑定变量");
                return;
            }
            // Only the first entry is read, for its data type and maps; any further entries are
            // ignored.
            List<ProjectSiganlBean.DataBean> data = projectSiganlBean.getData();
            String writeValue;
            boolean hint; //是否开启提示信息
            Boolean confirm; //确认字段
            String writeType;
            String hintValue;
            writeType = config.getWriteType();
            writeValue = config.getWriteValue();
            hint = config.isHint();
            confirm = config.getConfirm();
            hintValue = config.getHintValue();
            //小数位截取
            String signalId = finalData.getSignalId().toString();
            signalId = Tools.saveScalePointNew(signalId, 0);
            //float double long
            String dataType = data.get(0).getDataType();
            String title = finalData.getTitle();
            // Null formula and limits become "" so the isEmpty test and the JSON get empty
            // strings; unit, note and imgUrl are passed as they come.
            String writeFormula = finalData.getWriteFormula() == null ? "" : finalData.getWriteFormula();
            String upperLimit = finalData.getUpperLimit() == null ? "" : finalData.getUpperLimit();
            String lowerLimit = finalData.getLowerLimit() == null ? "" : finalData.getLowerLimit();
            String unit = finalData.getUnit();
            String note = finalData.getNote();
            String imgUrl = finalData.getImgUrl();
            // Scale stays 0 unless a write formula exists or the type is float or double, e.g.
            // "long" without a formula gives 0 and "double" gives finalData.getScale().
            int scale = 0;
            if (!TextUtils.isEmpty(writeFormula) || dataType.equals("float") || dataType.equals("double")) {
                scale = finalData.getScale();
            }else if (!TextUtils.isEmpty(writeFormula) && dataType.equals("long")){
                scale = finalData.getScale();
            }

            if (signalId == null) {
                // The toast is posted to the UI thread because this callback may run elsewhere.
                finalContext.runOnUiThread(() -> jsToAndroid.showToast("没有绑定变量"));
            } else {
                //小数位截取
                String tempSignalId = signalId + "";
                // For an id such as "12,3" only "12" is kept before the second scaling pass.
                if (tempSignalId.contains(",")) {
                    tempSignalId = tempSignalId.split(",")[0];
                }
                final String finalTempSignalId = Tools.saveScalePointNew(tempSignalId, 0);
                Log.e(jsToAndroid.TAG, "finalTempSignalId=" + finalTempSignalId + " signalId=" + signalId);
                // The true/false labels default to "1" and "0", and the display text defaults to
                // the raw write value, until a map entry replaces them.
                String checkMapsTrue = "1";
                String checkMapsFalse = "0";
                String valueMap = writeValue;
                List<ProjectSiganlBean.DataBean.SignalMapsBean> signalMaps = data.get(0).getSignalMaps();
                if (signalMaps != null) {
                    List<ProjectSiganlBean.DataBean.SignalMapsBean> signalMaps1 = data.get(0).getSignalMaps();
                    if (signalMaps1 != null && signalMaps1.size() > 0) {
                        // Each map whose value parses to 1 sets the true label, and each that
                        // parses to 0 sets the false label; if writeValue parses to the same
                        // number, valueMap takes that label. With maps {1:"开",0:"关"} and
                        // writeValue "1", the result is checkMapsTrue "开", checkMapsFalse "关" and
                        // valueMap "开". A later entry with the same value overrides an earlier
                        // one.
                        if (dataType.equals("boolean")) {
                            for (int m = 0; m < signalMaps1.size(); m++) {
                                ProjectSiganlBean.DataBean.SignalMapsBean dataBean = signalMaps1.get(m);
                                try {
                                    if (Double.parseDouble(dataBean.getSignalValue()) == Double.parseDouble("1")) {
                                        checkMapsTrue = dataBean.getSignalText();
                                        if (Double.parseDouble(writeValue) == Double.parseDouble("1")) {
                                            valueMap = checkMapsTrue;
                                        }
                                    }
                                    if (Double.parseDouble(dataBean.getSignalValue()) == Double.parseDouble("0")) {
                                        checkMapsFalse = dataBean.getSignalText();
                                        if (Double.parseDouble(writeValue) == Double.parseDouble("0")) {
                                            valueMap = checkMapsFalse;
                                        }
                                    }
                                } catch (Exception e) {
                                    // 非数值的映射或写入值跳过，保留默认值
                                    e.printStackTrace();
                                }
                            }
                        } else if (!dataType.equalsIgnoreCase("String")) {//数值判断
                            try {
                                for (int m = 0; m < signalMaps1.size(); m++) {
                                    ProjectSiganlBean.DataBean.SignalMapsBean dataBean = signalMaps1.get(m);
                                    if (!TextUtils.isEmpty(writeValue) && (dataBean.getSignalValue().trim().equals(writeValue.trim()) || Tools.sameNumber(dataBean.getSignalValue(), writeValue))) {
                                        valueMap = dataBean.getSignalText();
                                    }
                                }
                            } catch (Exception e) {
                                MyToast.showEventTime2(jsToAndroid.context.getResources().getString(R.string.number_format_exception));
                                return;
                            }
                        } else if (dataType.equalsIgnoreCase("String")) {
                            // String types need exact, case-sensitive equality with no trimming;
                            // the last matching entry wins.
                            for (int m = 0; m < signalMaps1.size(); m++) {
                                ProjectSiganlBean.DataBean.SignalMapsBean dataBean = signalMaps1.get(m);
                                if (!TextUtils.isEmpty(writeValue)) {
                                    if (writeValue.equals(dataBean.getSignalValue())) {
                                        valueMap = dataBean.getSignalText();
                                    }
                                }
                            }
                        }
                    }
                }

                // These keys form the payload JsToAndroid receives; imgUrl is prefixed with the
                // network base URL.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("dataType", dataType);
                    jsonObject.put("title", title);
                    jsonObject.put("imgUrl", NetUtilsTools.getBaseUrl() + imgUrl);
                    jsonObject.put("checkMapsFalse", checkMapsFalse);
                    jsonObject.put("checkMapsTrue", checkMapsTrue);
                    jsonObject.put("unit", unit);
                    jsonObject.put("note", note);
                    jsonObject.put("writeFormula", writeFormula);
                    jsonObject.put("upperLimit", upperLimit);
                    jsonObject.put("lowerLimit", lowerLimit);
                    jsonObject.put("valueMap", valueMap);
                    jsonObject.put("feedback", config.isFeedback());
                    jsonObject.put("value", config.getData().getValue());
                    jsonObject.put("confirm", confirm);
                    jsonObject.put("equipId", equipId);
                    jsonObject.put("scale", scale);
                    //isEGPage判断是否是EG界面控制设备
                    if (confirm != null && (confirm == null || confirm)) {
                        // Both "eg" branches make the same call whatever isEGPage is; only
                        // non-"eg" types get ",equipmentId" appended.
                        if (type.equals("eg") && jsToAndroid.isEGPage) {
                            jsToAndroid.getSignalValue(finalTempSignalId, writeType, writeValue, hint + "", hintValue, jsonObject, scale, pressType, type);
                        } else if (type.equals("eg")) {
                            jsToAndroid.getSignalValue(finalTempSignalId, writeType, writeValue, hint + "", hintValue, jsonObject, scale, pressType, type);
                        } else {
                            jsToAndroid.getSignalValue(finalTempSignalId + ("," + equipmentId), writeType, writeValue, hint + "", hintValue, jsonObject, scale, pressType, type);
                        }
                    } else {
                        if (type.equals("eg") && jsToAndroid.isEGPage) {
                            jsToAndroid.setSignalData(finalTempSignalId, writeType, writeValue, hint + "", hintValue, jsonObject, scale, pressType, type);

                        } else if (type.equals("eg")) {
                            jsToAndroid.setSignalData(finalTempSignalId, writeType, writeValue, hint + "", hintValue, jsonObject, scale, pressType, type);
                        } else {
                            jsToAndroid.setSignalData(finalTempSignalId + ("," + equipmentId), writeType, writeValue, hint + "", hintValue, jsonObject, scale, pressType, type);
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException is only logged, and JsToAndroid is then not called for this
                    // click.
                    e.printStackTrace();
                }
            }
        } else {
            // The server's message is shown as is; the login check runs after the toast.
            String message12 = projectSiganlBean.getMessage();
            MyToast.showEventTime2(message12);
            Tools.jumpLogin(projectSiganlBean.getCode());
        }

    }
}
