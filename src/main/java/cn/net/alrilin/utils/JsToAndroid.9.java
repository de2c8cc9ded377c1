package cn.net.alrilin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.activity.ShowDataCetnerActivity;
import cn.net.alrilin.adapter.FiexMoreSignalAdapter;
import cn.net.alrilin.bean.FiexMoreSignalBean;
import cn.net.alrilin.bean.GetJsMultFiexSiganlBean;
import cn.net.alrilin.bean.JsSiganlBean;
import cn.net.alrilin.bean.JsWritFiexMoreSignalsBean;
import cn.net.alrilin.widget.MyToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Bridge exposed to page JavaScript. Calls are routed to one of two hosts: "activity" when the
 * type is "eg" and isEGPage is set, otherwise showDataCetnerActivity.
 */
public class JsToAndroid {
    Context context;
    MultiCurrentDateActivity activity;
    ShowDataCetnerActivity showDataCetnerActivity = null;
    WebView webview;
    String TAG="JsToAndroid";
    private RecyclerView recycler_view_mult_signal;
    private FiexMoreSignalAdapter fiexMoreSignalAdapter;
    private AlertDialog fiexMoreSiganlCustomDialog;
    private EZDeviceInfo ezDeviceInfo = null;
    /**
     * Set this for the page hosted by MultiCurrentDateActivity. When it is false, even "eg" calls
     * go to showDataCetnerActivity.
     */
    boolean isEGPage = false;

    /**
     * Only this field is set here. writeFixedData builds ids from the projectId in the JS payload,
     * which shadows this field.
     */
    public void setProjectId(int id) {
        this.projectId = id;
    }

    private int projectId = -1;
    private int scrrenWidth,screenHeight;
    private String getJsObjString;
    /**
     * Type from the last writeFixedData call. setScreenVertical reads it to pick which activity
     * window gets the fullscreen flag.
     */
    private String getType;
    private ArrayList<FiexMoreSignalBean> fiexMoreSignalBeanArray;

    /**
     * Only acts while the multi-signal dialog is showing. Heights use integer division: a width of
     * 1080 gives 1080 / 5 * 2 = 432 for more than 5 rows in landscape. A height of 2340 gives 2340
     * / 5 * 3 = 1404 for more than 10 rows in portrait. Shorter lists wrap their content.
     */
    public void setScreenVertical(boolean isScreenVertical) {
        Log.e(TAG, "============>" + (isScreenVertical ? "竖屏" : "横屏"));
        if(fiexMoreSiganlCustomDialog != null && fiexMoreSiganlCustomDialog.isShowing()) {
            if (!isScreenVertical) {
                if (getType.equals("eg")) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    showDataCetnerActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                // When the dialog is first opened in landscape it uses scrrenWidth / 2 (540 for
                // 1080), so rotating gives a different height.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, fiexMoreSignalBeanArray.size() > 5 ? scrrenWidth / 5 * 2 : ViewGroup.LayoutParams.WRAP_CONTENT);
                recycler_view_mult_signal.setLayoutParams(linearParams);
            } else {
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, fiexMoreSignalBeanArray.size() > 10 ? screenHeight / 5 * 3 : ViewGroup.LayoutParams.WRAP_CONTENT);
                recycler_view_mult_signal.setLayoutParams(linearParams);
            }
        }
    }

    /**
     * Parses the JS payload, asks the page for full signal details through querySignals, then
     * opens the multi-signal write dialog.
     */
    @JavascriptInterface
    public void writeFixedData(String type,String JsObjString) {
        this.getType = type;
        this.getJsObjString=JsObjString;
        Log.e(TAG, "type = " + type);
        Gson gson = new Gson();
        Log.e(TAG, "jsWritFiexMoreSignalsBean = " + JsObjString);
        JsWritFiexMoreSignalsBean jsWritFiexMoreSignalsBean = gson.fromJson(JsObjString, JsWritFiexMoreSignalsBean.class);
        Log.e(TAG, "jsWritFiexMoreSignalsBean = " + jsWritFiexMoreSignalsBean.toString());
        String projectId = jsWritFiexMoreSignalsBean.projectId;
        // A missing signal or id still adds a separator, so positions in the id list stay aligned
        // with dataArray. Ids A, none, B become "A,,B".
        String ids = "";
        for (int i = 0; i < jsWritFiexMoreSignalsBean.dataArray.size(); i++) {
            JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean signal = jsWritFiexMoreSignalsBean.dataArray.get(i).signal;
            if (signal == null || signal.id == null) {
                ids += ",";
            } else {
                ids += Tools.removePointZeros(signal.id + "") + ",";
            }
        }
        // Drops the trailing comma. An empty dataArray leaves ids empty, and substring(0, -1) then
        // throws StringIndexOutOfBoundsException.
        String idString = ids.substring(0, ids.length() - 1);
        Log.e(TAG, "ids = " + idString);
        if (type.equals("eg")&&isEGPage) {
                // @JavascriptInterface methods are called off the UI thread, so the WebView call
                // is posted to the host activity's UI thread.
                activity.runOnUiThread(()->{
                    webview.evaluateJavascript("javascript:querySignals('" + idString + "')", value -> {
                        Log.e(TAG,value);
                        this.getType=type;
                        try {
                            // The callback value arrives as a JSON string literal. After
                            // URL-decoding, the quotes around the array are stripped so Gson sees
                            // a bare list: "[{...}]" in quotes becomes [{...}].
                            value = URLDecoder.decode(value, "UTF-8").replace("\"[", "[").replace("]\"", "]");

                            List<GetJsMultFiexSiganlBean> list = new Gson().fromJson(value, new TypeToken<List<GetJsMultFiexSiganlBean>>() {
                            }.getType());
                            Log.e(TAG, "获取到的变量信息  =" + list);
                            fiexMoreSignalBeanArray = new ArrayList<>();
                            for (int i = 0; i < jsWritFiexMoreSignalsBean.dataArray.size(); i++) {
                                JsWritFiexMoreSignalsBean.DataArrayBean dataArrayBean = jsWritFiexMoreSignalsBean.dataArray.get(i);
                                JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean signal = dataArrayBean.signal;
                                // Rows keep the "unbound" text unless their id matches an entry
                                // returned by the page.
                                String info = context.getString(R.string.unbind_siganl);
                                String title = "";
                                String dataType = "";
                                String writeFormula = "";
                                boolean isHasWriteFormula = false;
                                String valueString = "";
                                String id = "";
                                if (signal != null && signal.id != null) {
                                    JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean siganlBean = null;
                                    for (GetJsMultFiexSiganlBean getJsMultFiexSiganlBean : list) {
                                        // The first list entry whose id equals the normalised id
                                        // and has a non-null signal wins.
                                        if (Tools.removePointZeros(signal.id + "").equals(getJsMultFiexSiganlBean.id)&&getJsMultFiexSiganlBean.signal!=null) {
                                            siganlBean = getJsMultFiexSiganlBean.signal;
                                            break;
                                        }
                                    }
                                    if (siganlBean != null) {
                                        info = "";
                                        id = siganlBean.id + "";
                                        title = siganlBean.title;
                                        dataType = siganlBean.dataType;
                                        // A null or empty formula becomes "". Only a non-empty
                                        // formula marks the row as having one.
                                        writeFormula = siganlBean.writeFormula == null || siganlBean.writeFormula.toString().length() <= 0 ? "" : siganlBean.writeFormula.toString();
                                        isHasWriteFormula = writeFormula.length() > 0;
                                        if (siganlBean.signalMaps != null && siganlBean.signalMaps.size() > 0) {

                                            for (JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean.SignalMapsBean signalMapsBean : siganlBean.signalMaps) {
                                                // This loop has no break, so the last map entry
                                                // whose value matches is shown. With no match,
                                                // valueString stays "".
                                                if (Tools.removePointZeros(dataArrayBean.value).equals(Tools.removePointZeros(signalMapsBean.signalValue)))
                                                    valueString = signalMapsBean.signalText;
                                            }
                                        }
                                    }
                                }
                                // For "eg" the row id is the signal id alone. Otherwise the
                                // payload's projectId is appended: "42" and "9" give "42,9".
                                FiexMoreSignalBean fiexMoreSignalBean = new FiexMoreSignalBean(dataArrayBean.value,
                                        type.equals("eg")?id:id+","+projectId,
                                        title,
                                        info,
                                        dataType,
                                        writeFormula,
                                        isHasWriteFormula,
                                        signal == null || signal.upperLimit == null ? "" : signal.upperLimit.toString(), signal == null || signal.lowerLimit == null ? "" : signal.lowerLimit.toString(),
                                        valueString,
                                        false);
                                fiexMoreSignalBeanArray.add(fiexMoreSignalBean);

                            }
                            if (type.equals("eg")&&isEGPage) {
                                showMoreFiexSignalView(type, activity, activity.isScreenVertical(), fiexMoreSignalBeanArray, jsWritFiexMoreSignalsBean.hint, jsWritFiexMoreSignalsBean.hintValue, jsWritFiexMoreSignalsBean.feedback);
                            } else {
                                showMoreFiexSignalView(type, showDataCetnerActivity, showDataCetnerActivity.isScreenVertical(), fiexMoreSignalBeanArray, jsWritFiexMoreSignalsBean.hint, jsWritFiexMoreSignalsBean.hintValue, jsWritFiexMoreSignalsBean.feedback);
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    });
                });
        } else {
            // Reached for every non-"eg" type, and also for "eg" when isEGPage is false. The rows
            // are then built the same way as above.
            showDataCetnerActivity.runOnUiThread(()->{
                webview.evaluateJavascript("javascript:querySignals('" + idString + "')", value -> {
                    Log.e(TAG,value);

                    this.getType=type;
                    try {
                        value=URLDecoder.decode(value,"UTF-8").replace("\"[","[").replace("]\"","]");

                        List<GetJsMultFiexSiganlBean> list = new Gson().fromJson(value, new TypeToken<List<GetJsMultFiexSiganlBean>>() {
                        }.getType());
                        Log.e(TAG, "获取到的变量信息  =" + list);
                        fiexMoreSignalBeanArray = new ArrayList<>();
                        for (int i = 0; i < jsWritFiexMoreSignalsBean.dataArray.size(); i++) {
                            JsWritFiexMoreSignalsBean.DataArrayBean dataArrayBean = jsWritFiexMoreSignalsBean.dataArray.get(i);
                            JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean signal = dataArrayBean.signal;
                            String info = context.getString(R.string.unbind_siganl);
                            String title = "";
                            String dataType = "";
                            String writeFormula = "";
                            boolean isHasWriteFormula = false;
                            String valueString = "";
                            String id = "";
                            if (signal != null && signal.id != null) {
                                JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean siganlBean = null;
                                for (GetJsMultFiexSiganlBean getJsMultFiexSiganlBean : list) {
                                    if (Tools.removePointZeros(signal.id + "").equals(getJsMultFiexSiganlBean.id)&&getJsMultFiexSiganlBean.signal!=null) {
                                        siganlBean = getJsMultFiexSiganlBean.signal;
                                        break;
                                    }
                                }
                                if (siganlBean != null) {
                                    info = "";
                                    id = siganlBean.id + "";
                                    title = siganlBean.title;
                                    dataType = siganlBean.dataType;
                                    writeFormula = siganlBean.writeFormula == null || siganlBean.writeFormula.toString().length() <= 0 ? "" : siganlBean.writeFormula.toString();
                                    isHasWriteFormula = writeFormula.length() > 0;
                                    if (siganlBean.signalMaps != null && siganlBean.signalMaps.size() > 0) {

                                        for (JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean.SignalMapsBean signalMapsBean : siganlBean.signalMaps) {
                                            if (Tools.removePointZeros(dataArrayBean.value).equals(Tools.removePointZeros(signalMapsBean.signalValue)))
                                                valueString = signalMapsBean.signalText;
                                        }
                                    }
                                }
                            }
                            FiexMoreSignalBean fiexMoreSignalBean = new FiexMoreSignalBean(dataArrayBean.value,
                                    type.equals("eg")?id:id+","+projectId,
                                    title,
                                    info,
                                    dataType,
                                    writeFormula,
                                    isHasWriteFormula,
                                    signal == null || signal.upperLimit == null ? "" : signal.upperLimit.toString(), signal == null || signal.lowerLimit == null ? "" : signal.lowerLimit.toString(),
                                    valueString,
                                    false);
                            fiexMoreSignalBeanArray.add(fiexMoreSignalBean);

                        }
                        if (type.equals("eg")&&isEGPage) {
                            showMoreFiexSignalView(type, activity, activity.isScreenVertical(), fiexMoreSignalBeanArray, jsWritFiexMoreSignalsBean.hint, jsWritFiexMoreSignalsBean.hintValue, jsWritFiexMoreSignalsBean.feedback);
                        } else {
                            showMoreFiexSignalView(type, showDataCetnerActivity, showDataCetnerActivity.isScreenVertical(), fiexMoreSignalBeanArray, jsWritFiexMoreSignalsBean.hint, jsWritFiexMoreSignalsBean.hintValue, jsWritFiexMoreSignalsBean.feedback);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                });
            });

        }

    }
    /**
     * Builds and shows the multi-signal dialog on the given activity's UI thread. The dialog
     * replaces any previous reference in fiexMoreSiganlCustomDialog, which setScreenVertical and
     * the cancel button use.
     */
    public void showMoreFiexSignalView(String type, Activity activity, boolean isScreenVertical, ArrayList<FiexMoreSignalBean> FiexMoreSignalBeanArray, boolean hint, String hintValue, boolean feedback) {
        Log.e(TAG,"type=====================" +type);
        activity.runOnUiThread(()->{
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View alert_view = LayoutInflater.from(activity).inflate(R.layout.fiex_more_siganl_view, null);
            fiexMoreSiganlCustomDialog = builder.setView(alert_view).create();
            // An empty BitmapDrawable makes the window background transparent, so only the
            // inflated layout is drawn.
            fiexMoreSiganlCustomDialog.getWindow().setBackgroundDrawable(
                    new BitmapDrawable()
            );
            // Touches outside do not close the dialog. The cancel button dismisses it.
            fiexMoreSiganlCustomDialog.setCanceledOnTouchOutside(false);
            fiexMoreSiganlCustomDialog.show();
            recycler_view_mult_signal = alert_view.findViewById(R.id.recycler_view);

            if (!isScreenVertical) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, FiexMoreSignalBeanArray.size() > 5 ? scrrenWidth / 2 : ViewGroup.LayoutParams.WRAP_CONTENT);
                recycler_view_mult_signal.setLayoutParams(linearParams);
            } else {
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, FiexMoreSignalBeanArray.size() > 10 ? screenHeight / 5 * 3 : ViewGroup.LayoutParams.WRAP_CONTENT);
                recycler_view_mult_signal.setLayoutParams(linearParams);
            }
            View splite = alert_view.findViewById(R.id.alert_view_splite);
            View tv_alert_result = alert_view.findViewById(R.id.tv_alert_result);
            // The divider and result column appear only when the page asked for feedback. The
            // adapter receives the same flag.
            splite.setVisibility(feedback ? View.VISIBLE : View.GONE);
            tv_alert_result.setVisibility(feedback ? View.VISIBLE : View.GONE);
            recycler_view_mult_signal.setLayoutManager(new LinearLayoutManager(activity));
            fiexMoreSignalAdapter = new FiexMoreSignalAdapter(R.layout.fiex_more_signal_item,feedback);
            recycler_view_mult_signal.setAdapter(fiexMoreSignalAdapter);
            // The adapter gets the same list instance stored in fiexMoreSignalBeanArray.
            fiexMoreSignalAdapter.setNewData(FiexMoreSignalBeanArray);
            TextView tv_notice_labe = alert_view.findViewById(R.id.tv_notice_labe);
            TextView tv_notice_message = alert_view.findViewById(R.id.tv_notice_message);
            if (hint) {
                tv_notice_labe.setVisibility(View.VISIBLE);
                tv_notice_message.setVisibility(View.VISIBLE);
                tv_notice_message.setText(hintValue);
            } else {
                tv_notice_labe.setVisibility(View.GONE);
                tv_notice_message.setVisibility(View.GONE);
            }
            TextView tv_cancel = alert_view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(v -> {
                fiexMoreSiganlCustomDialog.dismiss();
            });
            LinearLayout ll_progress_input = alert_view.findViewById(R.id.ll_progress_input);
            // Always 0. It is a local so the click lambda can capture it.
            int writIndex = 0;
            TextView tv_commit = alert_view.findViewById(R.id.tv_commit);
            tv_commit.setOnClickListener(v -> {
                writeMoreSignalValues(writIndex, fiexMoreSiganlCustomDialog, ll_progress_input, feedback,type);
            });
            // A click listener makes the progress overlay clickable, so taps on it are consumed
            // instead of reaching the views beneath.
            ll_progress_input.setOnClickListener(v -> {
                Log.e(TAG, "点击了加载框");
            });
        });
    }

    /**
     * Returns "cn" when the saved flag is "zh", or when it is "follow" and the system language is
     * Chinese. Any other case returns "en".
     */
    @JavascriptInterface
    public String getLanguage() {
        String lan = Tools.getLanFlag(context);
        if (lan.equals("zh")) {
            return "cn";
        } else if (lan.equals("follow") && PublicTool.isZh(context)) {
            return "cn";
        }
        return "en";
    }
    /**
     * 弹出变量的选择框
     */
    public void writeDataLocal(String dataId, String writeType, String writeValue, String hint, String hintValue, String dataType,
                               String dataName, String dataImg, String signalVal, String checkMaps0, String checkMaps1,
                               String unit, String note,boolean hasWriteFormula,String writeFormula, String upperLimit, String lowerLimit, String valueMaps, int scale, boolean feedback, String type) {
        String noticeMessage;
        boolean isHint;
        if (type.equals("eg")&&isEGPage) {
            if(activity.isSupportOfflineWrite()){
                Log.e(TAG,"支持离线写");
            }else if (!activity.equipmentIsOnline()) {
                activity.runOnUiThread(()->MyToast.showToastEvery(context,R.string.equit_not_line));
                return;
            }
        }
        Log.e(TAG, "writeDataLocal() dataId=" + dataId + " writeType=" + writeType + " writeValue=" + writeValue +
                " hint=" + hint + " hintValue=" + hintValue + " dataType=" + dataType + " dataName=" + dataName +
                " dataImg=" + dataImg + " signalVal=" + signalVal + " checkMaps0=" + checkMaps0 + " checkMaps1=" + checkMaps1 + " unit=" + unit + " note=" + note);
        // hint is compared as the string "true" and must not be null. A hint with an empty
        // hintValue falls back to the note, and isHint is false.
        if (hint.equals("true")) {
            if (!TextUtils.isEmpty(hintValue)) {
                noticeMessage = hintValue;
                isHint = true;
            } else {
                if (TextUtils.isEmpty(note)) {
                    noticeMessage = "";
                } else {
                    noticeMessage = note;
                }
                isHint = false;
            }

        } else {
            if (TextUtils.isEmpty(note)) {
                noticeMessage = "";
            } else {
                noticeMessage = note;
            }
            isHint = false;
        }
        // Write types other than "fixed" and "set" show nothing.
        if (writeType.equals("fixed")) {
            //固定值写
            OnlyShowAlert(noticeMessage, isHint, "", dataId, writeValue, hintValue, dataName, dataImg, signalVal,
                    unit, note, dataType, valueMaps, feedback, checkMaps0, checkMaps1,type, writeFormula, upperLimit, lowerLimit);
        } else if (writeType.equals("set")) {
            // Boolean types get a switch. float, double, or any type with a write formula get the
            // decimal input (false). Every other type gets the integer input (true).
            if (dataType.equals("boolean")) {
                //开关类型
                showSwitchAlert(noticeMessage, isHint, "", dataId, dataName, dataImg, signalVal,
                        checkMaps0, checkMaps1, note, dataType, feedback, type);
            } else if (dataType.equals("float") || dataType.equals("double") ||hasWriteFormula) {
                //float选择框  有输入框
                showWriteNumberAlert(noticeMessage, isHint, dataId, false, dataType,
                        dataName, dataImg, signalVal, unit, note, hasWriteFormula, writeFormula, upperLimit, lowerLimit, scale, feedback, type);
            } else {
                //整型选择框
                showWriteNumberAlert(noticeMessage, isHint, dataId, true, dataType,
                        dataName, dataImg, signalVal, unit, note, hasWriteFormula, writeFormula, upperLimit, lowerLimit, scale, feedback, type);
            }
        }
    }

    /**
     * Only http and https URLs are opened in a browser. Other schemes are logged and ignored, and
     * null is ignored.
     */
    @JavascriptInterface
    public void expiredTimeDialog(String url) {
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            Log.e(TAG, "expiredTimeDialog unsupported url = " + url);
            return;
        }
        Activity currentActivity;
        // The host is chosen by isEGPage alone, since this call carries no type.
        if (isEGPage) {
            currentActivity = activity;
        } else {
            currentActivity = showDataCetnerActivity;
        }
        currentActivity.runOnUiThread(()->{
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(uri);
            currentActivity.startActivity(intent);
        });
    }

    /**
     * Overload for pages that send no type; it defaults to "eg". The other no-type overloads below
     * do the same.
     */
    @JavascriptInterface
    public void writeData(String dataId,
                              String writeType,
                              String writeValue,
                              String hint,
                              String hintValue, String jsonSignal) {
        writeData(dataId,writeType,writeValue,hint,hintValue,"eg",jsonSignal);
    }

    @JavascriptInterface
    public void writeData(String dataId,
                              String writeType,
                              String writeValue,
                              String hint,
                              String hintValue, String type,String jsonSignal) {
        Log.e(TAG,"jsonSignal = " + jsonSignal);
        Log.e(TAG, "dataId=" + dataId + " writeType=" + writeType + " writeValue=" + writeValue +
                " hint=" + hint + " hintValue=" + hintValue);
        Gson gson = new Gson();
        // Null upper or lower limits are passed on as "". A write formula counts only if
        // Tools.isEmpty rejects it.
        JsSiganlBean jsSiganlBean = gson.fromJson(jsonSignal, JsSiganlBean.class);
        String writeFormula = jsSiganlBean.getWriteFormula();
        boolean hasWriteFormula = !Tools.isEmpty(writeFormula);
        writeDataLocal(dataId, writeType, writeValue, hint, hintValue,
                jsSiganlBean.getDataType(), jsSiganlBean.getTitle(), jsSiganlBean.getImgUrl(),
                jsSiganlBean.getSignalVal(),
                jsSiganlBean.getCheckMapsFalse(), jsSiganlBean.getCheckMapsTrue(),jsSiganlBean.getUnit(), jsSiganlBean.getNote(),hasWriteFormula,writeFormula,
                jsSiganlBean.getUpperLimit()==null?"":jsSiganlBean.getUpperLimit().toString(),jsSiganlBean.getLowerLimit()==null?"":jsSiganlBean.getLowerLimit().toString(),jsSiganlBean.getValueMap(),jsSiganlBean.getScale(),jsSiganlBean.isFeedback(), type);
    }

    @JavascriptInterface
    public void openTimeSelector(String jsData, String fromtype){
        openTimeSelector(jsData,fromtype,"eg");
    }

    @JavascriptInterface
    public void openTimeSelectorXy(String jsData, String fromtype){
        openTimeSelectorXy(jsData,fromtype,"eg");
    }

    @JavascriptInterface
    public void openVideo(String videoSerial, String channle, String showPan) {
        openVideo(videoSerial,channle,showPan,"eg");
    }

    @JavascriptInterface
    public void openPlayBack(String id) {
        openPlayBack(id,"eg");
    }

    @JavascriptInterface
    public void closeActivityOrDialog() {
        closeActivityOrDialog("eg");
    }

    /**
     * Callback for live play. The channel string and showPan flag are taken from openVideo's
     * arguments.
     */
    class MyRealPlayCallBack implements RealPlayCallBack {
        private String videoTunnel;
        String type;
        boolean showPan;

        public MyRealPlayCallBack(String channle, String showPan, String type) {
            this.videoTunnel = channle;
            this.type = type;
            // Only the exact, case-sensitive string "true" enables pan. Any other non-null string
            // disables it, and null throws.
            if (showPan.equals("true")) {
                this.showPan = true;
            } else {
                this.showPan = false;
            }
        }

        @Override
        public void setToken(String token) {
        }

        @Override
        public void setEzDeviceInfo(EZDeviceInfo deviceInfo) {
            // The device info is stored on the outer bridge, not on this callback.
            ezDeviceInfo = deviceInfo;
        }

        @Override
        public void toVideoDisplay() {
            // A null or empty channel plays channel 1. A non-numeric channel shows the channel
            // error and hides progress on "activity" regardless of type. The catch is broad, so
            // exceptions thrown by toDisplay end there too.
            if (videoTunnel != null && !videoTunnel.isEmpty())
                try {
                    int videoT = Integer.valueOf(videoTunnel);
                    toDisplay(videoT, showPan, type);
                } catch (Exception e) {
                    MyToast.show2(R.string.realplay_err_channle);
                    activity.runOnUiThread(()->
                            activity.showAndHideProgress(false)
                    );
                }
            else
                toDisplay(1, showPan, type);
        }

        @Override
        public void failToSetViewStatus(String message) {
            MyToast.show2(message);
            // Progress is hidden on the same host that the type and isEGPage select elsewhere.
            if (type.equals("eg")&&isEGPage) {
                activity.runOnUiThread(()->
                        activity.showAndHideProgress(false)
                );
            } else {
                showDataCetnerActivity.runOnUiThread(()->
                        showDataCetnerActivity.showAndHideProgress(false)
                );
            }
        }
    }

    @JavascriptInterface
    public void openFrame(final String width, final String height, final String href ,final String windowTitle) {
        openFrame(width,height,href,windowTitle,"eg");
    }

    @JavascriptInterface
    public void alarmPage(final String equipmentId) {
        alarmPage(equipmentId,"eg");
    }

    @JavascriptInterface
    public void openSelectMeun(String meunListString, String widgetId, String title, String equipmentId, boolean showRecFlag) {
        openSelectMeun(meunListString,widgetId,title,"eg",equipmentId,showRecFlag);
    }

    /**
     * Holds the Context weakly so pending messages do not keep the activity alive.
     */
    private class MyHandler extends Handler {

        private WeakReference<Context> weakReference;

        public MyHandler(Context activity) {
            weakReference = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
        }
    }
}
