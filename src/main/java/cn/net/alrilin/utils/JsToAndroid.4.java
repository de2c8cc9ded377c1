package cn.net.alrilin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.InspectionActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.activity.OperateActivity;
import cn.net.alrilin.activity.RepairRecodeActivity;
import cn.net.alrilin.activity.ShowDataCetnerActivity;
import cn.net.alrilin.bean.GetJsMultFiexSiganlBean;
import cn.net.alrilin.bean.JsWritFiexMoreSignalsBean;
import cn.net.alrilin.bean.SelectMeumListBean;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 *  Android 与js 的通信接口
 */
public class JsToAndroid {
    ShowDataCetnerActivity showDataCetnerActivity;
    MultiCurrentDateActivity activity;
    /**
     * Picks the host activity: activity when true, showDataCetnerActivity otherwise.
     */
    boolean isEGPage = false;
    Context context;
    WebView webview;
    /**
     * Equipment id for "eg" requests off the EG page; on the EG page equ supplies the id instead.
     */
    private String selectEquipmentId;
    /**
     * When set, its title names the equipment pages opened from page script, with no lookup.
     */
    private EquipmentNew.DataBean.ListBean equ;

    /**
     * Resolves a menu item's bound signal through the page's querySignals script. It then opens
     * the display alert for vacalue with that signal's unit, note, limits and mapped text.
     */
    private void selectSiganlFiextValue( String itemType,Activity finalContext, AlertDialog customDialog,
                                               SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean config,
                                               SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.DataBean data,
                                               String vacalue) {
        // The menu dialog is dismissed before the page is queried, so it closes even when no
        // variable is bound.
        finalContext.runOnUiThread(() -> {
            customDialog.dismiss();
        });
        // Without a signal id there is nothing to ask the page for, and the user only sees the
        // no-variable toast.
        if (data.getSignalId() != null) {
            webview.evaluateJavascript("javascript:querySignals('" + Tools.removePointZeros(data.getSignalId().toString()) + "')",
                    s -> {
                        try {
                            // The result is URL-decoded as UTF-8 before parsing. URLDecoder also
                            // turns every '+' into a space.
                            s = URLDecoder.decode(s, "UTF-8");
                            // evaluateJavascript returns the script result as a JSON value, so an
                            // array the page returns as text arrives wrapped in quotes. These two
                            // replacements drop the quotes around the brackets so Gson sees a bare
                            // JSON array.
                            s = s.replace("\"[", "[");
                            s = s.replace("]\"", "]");
                            Gson g = new Gson();
                            List<GetJsMultFiexSiganlBean> getJsSiganlBean = g.fromJson(s, new TypeToken<List<GetJsMultFiexSiganlBean>>() {
                            }.getType());

                            // Only the first entry of the returned list is used. A null signal
                            // there is treated like an unbound variable.
                            if (getJsSiganlBean.get(0).signal==null){
                                finalContext.runOnUiThread(() -> {
                                    showToast("没有绑定变量!");
                                    customDialog.dismiss();
                                });
                            }else {


                                JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean signalBean = getJsSiganlBean.get(0).signal;

                                String unit = signalBean.unit;
                                List<JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean.SignalMapsBean> signalMaps = signalBean.signalMaps;
                                String akasValue = "";

                                String dateType= signalBean.dataType;
                                // akasValue is the display text of the signal map whose value
                                // matches vacalue. The loops do not stop at the first hit, so with
                                // duplicate values the last match wins. With no match or no maps
                                // it stays "".
                                if (signalMaps != null && signalMaps.size() > 0) {
                                    // Boolean signals compare numerically, so "1" and "1.0" match
                                    // the same entry.
                                    if (dateType.equals("boolean")){
                                        for (int i = 0; i < signalMaps.size(); i++) {
                                            JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean.SignalMapsBean signalMapsBean = signalMaps.get(i);
                                            if (Double.parseDouble(signalMapsBean.signalValue )== Double.parseDouble(vacalue)) {
                                                akasValue = signalMapsBean.signalText;
                                            }
                                        }
                                    }else if (dateType.equalsIgnoreCase("String")) {
                                        for (int i = 0; i < signalMaps.size(); i++) {

                                            JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean.SignalMapsBean signalMapsBean = signalMaps.get(i);
                                            if (!TextUtils.isEmpty(Tools.removePointZeros(vacalue)) &&
                                                    Tools.removePointZeros(vacalue).equals(signalMapsBean.signalValue)) {
                                                akasValue = signalMapsBean.signalText;
                                            }
                                        }

                                    }else {
                                        // Other types match either the trimmed text or the numeric
                                        // value, so "5" and "5.00" hit the same entry.
                                        for (int i = 0; i < signalMaps.size(); i++) {
                                            JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean.SignalMapsBean signalMapsBean = signalMaps.get(i);
                                            if (!TextUtils.isEmpty(Tools.removePointZeros(vacalue)) && (signalMapsBean.signalValue.trim().equals(Tools.removePointZeros(vacalue)) || Double.parseDouble(signalMapsBean.signalValue) == Double.parseDouble(Tools.removePointZeros(vacalue)))) {
                                                akasValue = signalMapsBean.signalText;
                                            }
                                        }
                                    }

                                }

                                // The hint text prefers the configured hint value and falls back
                                // to the signal note. A missing formula or limit is passed as "".
                                OnlyShowAlert(config.getHintValue(),
                                        config.isHint(),
                                        PublicTool.isNotBlank(config.getHintValue()) ? config.getHintValue() : signalBean.note,
                                        signalBean.id + "",
                                        vacalue,
                                        "",
                                        signalBean.title,
                                        "",
                                        "",
                                        unit,
                                        signalBean.note,
                                        dateType,
                                        akasValue,
                                        config.isFeedback(),
                                        "","",itemType
                                        ,
                                        signalBean.writeFormula!=null&&signalBean.writeFormula.toString().length()>0? signalBean.writeFormula.toString():"",
                                        signalBean.upperLimit!=null?signalBean.upperLimit.toString():"",
                                        signalBean.lowerLimit!=null?signalBean.lowerLimit.toString():"");
                            }


                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    });
        }
        else {
            finalContext.runOnUiThread(() -> {
                showToast("没有绑定变量!");
                customDialog.dismiss();
            });
        }
    }

    /**
     * There are three routes. "eg" on the EG page reads the value for equ, and "eg" elsewhere
     * reads it for selectEquipmentId. Any other type either uses the value already carried in
     * jsonObjectData (composite "id,x" signal ids) or reads it from the equipment named by
     * "equipId". A value read from the server is handed to selectSetvalue.
     */
    final void getSignalValue(String signalId, String writeType, String writeValue, String hint, String hintValue,
                              JSONObject jsonObjectData, int scale, String pressType, String type) {
        String zero = "0";
        if (type.equals("eg") && isEGPage) {
            NetUtilsTools.getService(true, service ->
                    service.querySingleVal(equ.getId(), Integer.parseInt(Tools.saveScalePointNew(signalId, 0))).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> selectSetvalue(response.data.value, jsonObjectData, scale, writeType,
                                            pressType, signalId, type, writeValue, hint, hintValue),
                                    throwable -> MyToast.show2("获取变量值失败")));
        } else if (type.equals("eg")) {
            NetUtilsTools.getService(true, service ->
                    service.querySingleVal(Integer.parseInt(Tools.saveScalePointNew(selectEquipmentId, 0)), Integer.parseInt(Tools.saveScalePointNew(signalId, 0))).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> selectSetvalue(response.data.value, jsonObjectData, scale, writeType,
                                            pressType, signalId, type, writeValue, hint, hintValue),
                                    throwable -> MyToast.show2("获取变量值失败")));
        } else {
            try {
                // Only the part before the comma is formatted with scale 0. The part after it is
                // kept as text, and anything after a second comma is dropped.
                if (signalId.contains(",")) {
                    String[] split = signalId.split(",");
                    String s = split[0];
                    String biubiu = split[1];
                    String vacalue;
                    // This is a text search over the whole JSON string, so any key or value
                    // containing "value" passes it. It does not prove that a "value" key exists.
                    if (jsonObjectData.toString().contains("value")) {
                        try {
                            if (!jsonObjectData.getString("dataType").equalsIgnoreCase("string")) {
                                vacalue = Tools.saveScalePointNew("" + jsonObjectData.getString("value"), scale);
                            } else {
                                vacalue = jsonObjectData.getString("value");
                            }
                        } catch (Exception e) {
                            vacalue = jsonObjectData.getString("value");
                            jsonObjectData.put("dataType", "string");
                        }
                    } else {
                        vacalue = "";
                    }
                    // getBoolean throws JSONException when "feedback" cannot be read as a boolean,
                    // which ends the call in the outer catch without a write.
                    boolean feedback = jsonObjectData.getBoolean("feedback");
                    if (writeType.equals("press") && pressType.equals("reverse")) {
                        // Only the exact text "0" flips to "1". Any other current value, empty
                        // included, writes "0".
                        String newValue = vacalue.equals("0") ? "1" : zero;
                        writeNewValue(Tools.saveScalePointNew(s, 0) + "," + biubiu, newValue, null, "", null, feedback, type);
                    } else if (writeType.equals("press") && pressType.equals("set0")) {
                        writeNewValue(Tools.saveScalePointNew(s, 0) + "," + biubiu, "0", null, "", null, feedback, type);
                    } else if (writeType.equals("press") && pressType.equals("set1")) {
                        writeNewValue(Tools.saveScalePointNew(s, 0) + "," + biubiu, "1", null, "", null, feedback, type);
                    } else {
                        // The current value travels to writeData inside the JSON as "signalVal".
                        jsonObjectData.put("signalVal", vacalue);
                        writeData(Tools.saveScalePointNew(s, 0) + "," + biubiu, writeType, writeValue, "" + hint,
                                hintValue, type, jsonObjectData.toString());
                    }
                } else {
                    String operation = jsonObjectData.getString("equipId");
                    NetUtilsTools.getService(true, service ->
                            service.querySingleVal(Integer.parseInt(operation), Integer.parseInt(Tools.saveScalePointNew(signalId, 0))).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(response -> selectSetvalue(response.data.value, jsonObjectData, scale,
                                                    writeType, pressType, signalId, type, writeValue, hint, hintValue),
                                            throwable -> MyToast.show2("获取变量值失败")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Polls writeSignalCallBack for the result of the write identified by uuid. A non-empty answer
     * goes to selectSetvalue. An empty one asks again with requestNumber + 1 while requestNumber
     * is at most 3. Starting from 1, requests 1 to 3 may retry and request 4 is the timeout.
     */
    public void readSignalValue(String uuid, int requestNumber, String signalId, String writeType, String writeValue,
                                String hint, String hintValue, JSONObject jsonObjectData, int scale, String pressType,
                                String type) {
        // After more than three polls the write is reported as timed out
        if (requestNumber > 3) {
            // selectSetvalue with an empty value shows the timeout toast for numeric press writes.
            // String types and other write types go on to writeData with an empty "signalVal".
            activity.runOnUiThread(() -> selectSetvalue("", jsonObjectData, scale, writeType, pressType, signalId, type,
                    writeValue, hint, hintValue));
        }
        NetUtilsTools.getService(true, service ->
                service.writeSignalCallBack(uuid)
                        .compose(NetUtilsTools.applayScheduler(response -> {
                            // A null data field counts as no answer yet, the same as an empty one.
                            String value = response.data == null ? "" : String.valueOf(response.data);
                            if (!TextUtils.isEmpty(value)) {
                                selectSetvalue(value, jsonObjectData, scale, writeType, pressType, signalId, type,
                                        writeValue, hint, hintValue);
                            } else if (requestNumber <= 3) {
                                readSignalValue(uuid, requestNumber + 1, signalId, writeType, writeValue, hint,
                                        hintValue, jsonObjectData, scale, pressType, type);
                            }
                        })));
    }

    /**
     * Acts on a value read from the server or the write callback, on the UI thread of the host
     * activity chosen by isEGPage. Numeric press buttons write a computed 0 or 1 at once. Every
     * other case hands the value to writeData as "signalVal".
     */
    final void selectSetvalue(String value1, JSONObject jsonObjectData, int scale, String writeType, String pressType,
                              String signalId, String type, String writeValue, String hint, String hintValue) {
        (isEGPage ? activity : showDataCetnerActivity).runOnUiThread(() -> {
            try {
                String zero = "0";
                String dataType = jsonObjectData.getString("dataType");
                boolean feedback = jsonObjectData.getBoolean("feedback");
                if (!dataType.equalsIgnoreCase("string")) {
                    if (writeType.equals("press")) {
                        // An empty value here means the poll ran out, so the press shows a timeout
                        // toast instead of writing.
                        if (TextUtils.isEmpty(value1)) {
                            MyToast.show2("响应超时");
                            return;
                        }
                        // The value is parsed as a double and printed again before scaling, so "0"
                        // reaches saveScalePointNew as "0.0". The "reverse" test below compares
                        // the scaled text against "0".
                        String scaledValue = Tools.saveScalePointNew("" + Double.parseDouble(value1), scale);
                        if (pressType.equals("reverse")) {
                            String newValue = scaledValue.equals("0") ? "1" : zero;
                            writeNewValue(Tools.saveScalePointNew(signalId, 0), newValue, null, "", null, feedback, type);
                        } else if (pressType.equals("set0")) {
                            writeNewValue(Tools.saveScalePointNew(signalId, 0), "0", null, "", null, feedback, type);
                        } else if (pressType.equals("set1")) {
                            writeNewValue(Tools.saveScalePointNew(signalId, 0), "1", null, "", null, feedback, type);
                        }
                    } else {
                        jsonObjectData.put("signalVal", value1);
                        writeData(Tools.saveScalePointNew(signalId, 0), writeType, writeValue, "" + hint, hintValue,
                                type, jsonObjectData.toString());
                    }
                } else {
                    jsonObjectData.put("signalVal", value1);
                    writeData(Tools.saveScalePointNew(signalId, 0), writeType, writeValue, "" + hint, hintValue, type,
                            jsonObjectData.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Uses the same three routes as getSignalValue, but writes straight through writeNewValue with
     * no dialog. Press types write 0 or 1, and other write types write writeValue as given.
     */
    final void setSignalData(String signalId, String writeType,
                                     String writeValue, String hint,
                                     String hintValue, JSONObject jsonObjectData,
                                     int scale, String pressType, String type) {

        if (type.equals("eg") && isEGPage) {
            boolean confirm;
            try {
                confirm = jsonObjectData.getBoolean("confirm");
            } catch (JSONException e) {
                e.printStackTrace();
                confirm = false;
            }
            final boolean con = confirm;
            NetUtilsTools.getService(true, service ->
                    service.querySingleVal(equ.getId(), Integer.parseInt(Tools.saveScalePointNew(signalId, 0))).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                try {
                                    String vacalue = response.data.value;
                                    boolean feedback = jsonObjectData.getBoolean("feedback");
                                    if (writeType.equals("press")) {
                                        if (pressType.equals("reverse")) {
                                            // Only the exact server text "0" counts as off.
                                            // Anything else, "0.0" included, writes "0".
                                            if (vacalue.equals("0")) {
                                                writeNewValue(Tools.saveScalePointNew(signalId, 0), "1", null, "", null, feedback, type);
                                            } else {
                                                writeNewValue(Tools.saveScalePointNew(signalId, 0), "0", null, "", null, feedback, type);
                                            }
                                        } else if (pressType.equals("set0")) {
                                            writeNewValue(Tools.saveScalePointNew(signalId, 0), "0", null, "", null, feedback, type);
                                        } else if (pressType.equals("set1")) {
                                            writeNewValue(Tools.saveScalePointNew(signalId, 0), "1", null, "", null, feedback, type);
                                        }
                                    } else {
                                        jsonObjectData.put("signalVal", vacalue);
                                        writeNewValue(Tools.saveScalePointNew(signalId, 0), writeValue, null, "", null, feedback, type);
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }, throwable -> MyToast.show2("获取变量值失败")));
        } else if (type.equals("eg")) {
            boolean confirm;
            try {
                confirm = jsonObjectData.getBoolean("confirm");
            } catch (JSONException e) {
                e.printStackTrace();
                confirm = false;
            }
            final boolean con = confirm;
            NetUtilsTools.getService(true, service ->
                    service.querySingleVal(Integer.parseInt(Tools.saveScalePointNew(selectEquipmentId, 0)), Integer.parseInt(Tools.saveScalePointNew(signalId, 0))).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                try {
                                    String vacalue = response.data.value;
                                    boolean feedback = jsonObjectData.getBoolean("feedback");
                                    if (writeType.equals("press")) {
                                        if (pressType.equals("reverse")) {
                                            if (vacalue.equals("0")) {
                                                writeNewValue(Tools.saveScalePointNew(signalId, 0), "1", null, "", null, feedback, type);
                                            } else {
                                                writeNewValue(Tools.saveScalePointNew(signalId, 0), "0", null, "", null, feedback, type);
                                            }
                                        } else if (pressType.equals("set0")) {
                                            writeNewValue(Tools.saveScalePointNew(signalId, 0), "0", null, "", null, feedback, type);
                                        } else if (pressType.equals("set1")) {
                                            writeNewValue(Tools.saveScalePointNew(signalId, 0), "1", null, "", null, feedback, type);
                                        }
                                    } else {
                                        jsonObjectData.put("signalVal", vacalue);
                                        writeNewValue(Tools.saveScalePointNew(signalId, 0), writeValue, null, "", null, feedback, type);
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }, throwable -> MyToast.show2("获取变量值失败")));
        } else {
            try {
                // Composite ids use the value carried in jsonObjectData instead of a server read.
                // Unlike getSignalValue, a missing "value" key is not defaulted to "". Both reads
                // throw, and the outer catch ends the call without a write.
                if (signalId.contains(",")) {
                    String[] split = signalId.split(",");
                    String s = split[0];
                    String biubiu = split[1];
                    String vacalue = "";
                    try {
                        if (!jsonObjectData.getString("dataType").equalsIgnoreCase("string")){
                            vacalue = Tools.saveScalePointNew("" + jsonObjectData.getString("value"), scale);
                        }else {
                            vacalue = (jsonObjectData.getString("value"));
                        }

                    } catch (Exception e) {
                        vacalue = jsonObjectData.getString("value");
                        jsonObjectData.put("dataType", "string");
                    }

                    boolean feedback = jsonObjectData.getBoolean("feedback");
                    // vacalue only decides the "reverse" case; set0 and set1 write fixed values.
                    if (writeType.equals("press") && pressType.equals("reverse")) {
                        if (vacalue.equals("0")) {
                            writeNewValue(Tools.saveScalePointNew(s, 0) + "," + biubiu, "1", null, "", null, feedback, type);
                        } else {
                            writeNewValue(Tools.saveScalePointNew(s, 0) + "," + biubiu, "0", null, "", null, feedback, type);
                        }
                    } else if (writeType.equals("press") && pressType.equals("set0")) {
                        writeNewValue(Tools.saveScalePointNew(s, 0) + "," + biubiu, "0", null, "", null, feedback, type);
                    } else if (writeType.equals("press") && pressType.equals("set1")) {
                        writeNewValue(Tools.saveScalePointNew(s, 0) + "," + biubiu, "1", null, "", null, feedback, type);
                    } else {
                        jsonObjectData.put("signalVal", vacalue);
                        writeNewValue(Tools.saveScalePointNew(s, 0) + "," + biubiu, writeValue, null, "", null, feedback, type);
                    }

                } else {

                    // Plain ids are read from the equipment named by "equipId" in the JSON, not
                    // from equ or selectEquipmentId.
                    String operation = jsonObjectData.getString("equipId");
                    boolean confirm;
                    try {
                        confirm = jsonObjectData.getBoolean("confirm");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        confirm = false;
                    }

                    final boolean con = confirm;
                    NetUtilsTools.getService(true, service ->
                            service.querySingleVal(Integer.parseInt(operation), Integer.parseInt(Tools.saveScalePointNew(signalId, 0))).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(response -> {
                                        try {
                                            String vacalue = response.data.value;
                                            boolean feedback = jsonObjectData.getBoolean("feedback");
                                            if (writeType.equals("press")) {
                                                if (pressType.equals("reverse")) {
                                                    if (vacalue.equals("0")) {
                                                        writeNewValue(Tools.saveScalePointNew(signalId, 0), "1", null, "", null, feedback, type);
                                                    } else {
                                                        writeNewValue(Tools.saveScalePointNew(signalId, 0), "0", null, "", null, feedback, type);
                                                    }
                                                } else if (pressType.equals("set0")) {
                                                    writeNewValue(Tools.saveScalePointNew(signalId, 0), "0", null, "", null, feedback, type);
                                                } else if (pressType.equals("set1")) {
                                                    writeNewValue(Tools.saveScalePointNew(signalId, 0), "1", null, "", null, feedback, type);
                                                }
                                            } else {
                                                jsonObjectData.put("signalVal", vacalue);
                                                writeNewValue(Tools.saveScalePointNew(signalId, 0), writeValue, null, "", null, feedback, type);
                                            }
                                        } catch (JSONException e1) {
                                            e1.printStackTrace();
                                        }
                                    }, throwable -> MyToast.show2("获取变量值失败")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from page script. Composite "id,x" ids are ignored, and a plain id opens the
     * operation log. The title of equ is used when equ is set; otherwise the name is fetched by id
     * first.
     */
    @JavascriptInterface
    public void operateLogPage(final String equmentId) {
        if (equmentId.contains(",")) {
            return;
        }
        final Activity activity1;
        if (isEGPage) {
            activity1 = activity;
        } else {
            activity1 = showDataCetnerActivity;
        }
        if (equ != null) {
            // Starting the activity is posted to the host activity's UI thread.
            activity1.runOnUiThread(() -> {
                Intent intent = new Intent(context, OperateActivity.class);
                intent.putExtra("equipmentName", equ.getTitle());
                intent.putExtra("equipmentId", Integer.valueOf(equmentId));
                context.startActivity(intent);
            });
        } else {
            NetUtilsTools.getService(true, service ->
                    service.queryEquipementInto(Integer.parseInt(equmentId)).compose(NetUtilsTools.applayScheduler(equipmentNew ->
                            activity1.runOnUiThread(() -> {
                                Intent intent = new Intent(context, OperateActivity.class);
                                intent.putExtra("equipmentName", equipmentNew.getData().getName());
                                intent.putExtra("equipmentId", Integer.valueOf(equmentId));
                                context.startActivity(intent);
                            }))));
        }
    }

    /**
     * Same rules as operateLogPage, opening the inspection page. The intent is built on the UI
     * thread and filled in later when the name has to be fetched.
     */
    @JavascriptInterface
    public void inspectionPage(final String equmentId) {
        if (equmentId.contains(",")) {
            return;
        }
        final Activity activity1;
        if (isEGPage) {
            activity1 = activity;
        } else {
            activity1 = showDataCetnerActivity;
        }
        activity1.runOnUiThread(() -> {
            final Intent intent = new Intent(context, InspectionActivity.class);
            if (equ != null) {
                intent.putExtra("equipmentName", equ.getTitle());
                intent.putExtra("equipmentId", Integer.valueOf(equmentId));
                context.startActivity(intent);
            } else {
                NetUtilsTools.getService(true, service ->
                        service.queryEquipementInto(Integer.parseInt(equmentId)).compose(NetUtilsTools.applayScheduler(equipmentNew ->
                                activity1.runOnUiThread(() -> {
                                    intent.putExtra("equipmentName", equipmentNew.getData().getName());
                                    intent.putExtra("equipmentId", Integer.valueOf(equmentId));
                                    context.startActivity(intent);
                                }))));
            }
        });

    }

    /**
     * Same rules as inspectionPage, opening the repair records.
     */
    @JavascriptInterface
    public void repairPage(final String equmentId) {
        if (equmentId.contains(",")) {
            return;
        }
        final Activity activity1;
        if (isEGPage) {
            activity1 = activity;
        } else {
            activity1 = showDataCetnerActivity;
        }
        activity1.runOnUiThread(() -> {
            final Intent intent = new Intent(context, RepairRecodeActivity.class);
            if (equ != null) {
                intent.putExtra("equipmentName", equ.getTitle());
                intent.putExtra("equipmentId", Integer.valueOf(equmentId));
                context.startActivity(intent);
            } else {
                NetUtilsTools.getService(true, service ->
                        service.queryEquipementInto(Integer.parseInt(equmentId)).compose(NetUtilsTools.applayScheduler(equipmentNew ->
                                activity1.runOnUiThread(() -> {
                                    intent.putExtra("equipmentName", equipmentNew.getData().getName());
                                    intent.putExtra("equipmentId", Integer.valueOf(equmentId));
                                    context.startActivity(intent);
                                }))));
            }
        });

    }

    /**
     * Opens the write dialog on a host activity's UI thread. Only "eg" on the EG page passes scale
     * through. Every other route shows the current value with scale 0.
     */
    private void showWriteNumberAlert(final String title, final boolean isHintValue, final String dataId,
                                      final boolean justInputInteger, final String dataType, final String dataName,
                                      final String dataImg, final String signalVal, final String unit,
                                      final String note, final boolean hasFormula, final String formula,
                                      String upperLimit, String lowerLimit, int scale, boolean feedback, String type) {
        if (type.equals("eg") && isEGPage) {
            activity.runOnUiThread(() -> showWriteNumberDialog(dataName, dataType, signalVal, unit, title,
                    justInputInteger, isHintValue, scale, hasFormula, formula, dataId, upperLimit, lowerLimit,
                    feedback, type));
        }
        else if (type.equals("eg")){
            showDataCetnerActivity.runOnUiThread(() -> showWriteNumberDialog(dataName, dataType, signalVal, unit,
                    title, justInputInteger, isHintValue, 0, hasFormula, formula, dataId, upperLimit, lowerLimit,
                    feedback, type));
        }else {
            showDataCetnerActivity.runOnUiThread(() -> showWriteNumberDialog(dataName, dataType, signalVal, unit,
                    title, justInputInteger, isHintValue, 0, hasFormula, formula, dataId, upperLimit, lowerLimit,
                    feedback, type));
        }


    }


    /**
     * change new value alert
     *
     * @param dataName
     * @param dataType
     * @param signalVal
     * @param unit
     * @param note
     * @param isDateTimePicker
     * @param hint
     * @param scale
     * @param dataId
     * @param requestType
     */
    private void showWriteNumberDialog(String dataName, String dataType, String signalVal, String unit,
                                      String note, boolean isDateTimePicker, boolean hint,
                                      int scale, boolean isHaveFormula, String writeFormulma, String dataId, String height, String low, boolean feedback, String requestType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_writting_value, null);
        AlertDialog alert2 = builder.setView(view).create();
        // An empty drawable replaces the default dialog window background, so only the layout's
        // own background shows.
        alert2.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Touching outside does not close it; the close icon and the cancel button dismiss it.
        alert2.setCanceledOnTouchOutside(false);
        // The fullscreen flag is set on activity's window, not on the dialog, and nothing here
        // clears it when the dialog closes.
        if (!activity.isScreenVertical()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        alert2.show();
        TextView signalName = (TextView) view.findViewById(R.id.signal_name);
        signalName.setText(dataName);
        LinearLayout ll_progress_input;
        ll_progress_input = view.findViewById(R.id.ll_progress_input);
        EditText signalET = (EditText) view.findViewById(R.id.signal_et_new_value);
        EditText signalET2 = (EditText) view.findViewById(R.id.signal_et_new_value2);
        Tools.forbidEmojiEditText(signalET2, 80);
        // String signals use the second field and all others use the first. The commit handler
        // reads whichever one is visible by the same test.
        if (dataType.equalsIgnoreCase("string")){
            signalET2.setVisibility(View.VISIBLE);
            signalET.setVisibility(View.GONE);
        }else{
            signalET2.setVisibility(View.GONE);
            signalET.setVisibility(View.VISIBLE);
        }

        TextView tv_unit = (TextView) view.findViewById(R.id.tv_unit);
        if (unit != null && !TextUtils.isEmpty(unit)) {
            tv_unit.setText(unit);
        }
        TextView signal_note = (TextView) view.findViewById(R.id.signal_note);
        if (note != null && !TextUtils.isEmpty(note)) {
            signal_note.setVisibility(View.VISIBLE);
            if (hint) {
                signal_note.setText(context.getResources().getString(R.string.notice_show) + "  " + note);
            } else {
                signal_note.setText(context.getResources().getString(R.string.note_text) + "  " + note);
            }
        } else {
            signal_note.setVisibility(View.GONE);
        }

        // Both fields show the current value as their hint. The numeric one is scaled unless it is
        // a date-time picker, and an empty value leaves its hint unset.
        signalET2.setHint("" + signalVal);
        if (isDateTimePicker) {
            signalET.setHint("" + signalVal);
        } else {
            if (!TextUtils.isEmpty(signalVal)) {
                signalET.setHint(Tools.saveScalePoint("" + signalVal, scale));
            }
        }

        ImageView signal_clise = (ImageView) view.findViewById(R.id.signal_cancel);
        signal_clise.setOnClickListener(v -> alert2.dismiss());
        TextView cancle_btn = (TextView) view.findViewById(R.id.tv_cancel);
        cancle_btn.setOnClickListener(v -> alert2.dismiss());
        TextView commit_btn = (TextView) view.findViewById(R.id.tv_commit);
        commit_btn.setOnClickListener(v -> {
            String value = dataType.equalsIgnoreCase("string")
                    ? signalET2.getText().toString()
                    : signalET.getText().toString();
            // Empty input does nothing and keeps the dialog open.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            // The dialog and the progress container are passed to writeNewValue along with the
            // entered text.
            writeNewValue(dataId, value, alert2, dataType, ll_progress_input, feedback, requestType);
        });


    }

}
