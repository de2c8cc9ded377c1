/*
 * Exposes methods that page script in a WebView calls to open native screens, pick times, start
 * video, show drop-down menus and write device signal values. Each call picks one of two host
 * activities from isEGPage and, usually, a type of "eg", then runs its UI work on that host.
 * Navigation reuses the cached equ bean or fetches equipment through NetUtilsTools first. Single
 * writes pass through dialogs and range checks into writeNewValue, which sends the write and polls
 * its uuid; batch writes walk fiexMoreSignalBeanArray one index at a time. Results return to the
 * page as javascript: calls.
 */
package cn.net.alrilin.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.MultiAlarmDataActivity;
import cn.net.alrilin.activity.MultiChartActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.activity.MultiHistoryListActivity;
import cn.net.alrilin.activity.MultiSiteActivity;
import cn.net.alrilin.activity.ShowDataCetnerActivity;
import cn.net.alrilin.adapter.FiexMoreSignalAdapter;
import cn.net.alrilin.bean.FiexMoreSignalBean;
import cn.net.alrilin.bean.SelectEquipMentListBean;
import cn.net.alrilin.bean.SelectMeumListBean;
import cn.net.alrilin.entity.EquipMentInfo;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.pager.MultiCurrentFlowPager;
import cn.net.alrilin.realplay.EZRealPlayActivity;
import cn.net.alrilin.realplay.util.EZUtils;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;
import com.ez.stream.LogUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebView;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import cn.net.alrilin.activity.EquipmentInfoNewActivity;
import cn.net.alrilin.adapter.SelectSingalsAdapter;
import cn.net.alrilin.bean.JsReportRowsBean;
import cn.net.alrilin.utils.netUtils.ModelSubscriber;
import com.google.gson.Gson;
import cn.net.alrilin.entity.ProjectGetAllEquipsBean;
import com.google.gson.reflect.TypeToken;
import java.util.List;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import cn.net.alrilin.activity.MonitorMultiActivity;
import cn.net.alrilin.adapter.SelectMeunQuickAdatper;
import cn.net.alrilin.bean.GetJsMultFiexSiganlBean;
import cn.net.alrilin.bean.GetMonpageBean;
import cn.net.alrilin.bean.JsWritFiexMoreSignalsBean;
import cn.net.alrilin.bean.PorjectEquipmentBean;
import cn.net.alrilin.bean.PorjectPageInfoBean;
import cn.net.alrilin.utils.netUtils.MyObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import android.widget.EditText;
import cn.net.alrilin.activity.InspectionActivity;
import cn.net.alrilin.activity.OperateActivity;
import cn.net.alrilin.activity.RepairRecodeActivity;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import cn.net.alrilin.entity.WriteResult;
import com.google.gson.JsonObject;
import android.net.Uri;
import android.view.ViewGroup;
import cn.net.alrilin.bean.JsSiganlBean;

/**
 * Bridge object that page script calls through the WebView. Each instance serves one host. The
 * first constructor binds a ShowDataCetnerActivity and leaves activity null. The second binds a
 * MultiCurrentDateActivity and leaves showDataCetnerActivity null. isEGPage records which one is
 * set.
 *
 * Bridge whose public methods are called from page script in the webview. It drives the host
 * screen that matches the page: MultiCurrentDateActivity for EG pages, ShowDataCetnerActivity
 * otherwise.
 *
 *  Android 与js 的通信接口
 *
 * Input checks and dialogs for writing signal values, for one signal or for a batch. The fields
 * context, activity, showDataCetnerActivity, webview_temp and the batch list and adapter are used
 * without null checks, so each must be set before a method that uses it runs.
 *
 * Description：<h1>展示弹出的通过编辑选项确认是否更改信号值的窗口</h1>
 *
 * Handles the signal-value dialogs opened from ShowDataCetnerActivity. It validates the value
 * against its data type, an optional formula and optional min and max, and then passes it to
 * writeNewValue.
 *
 * Bridge between the web page in webview_temp and the signal write requests. Each write goes out
 * through NetUtilsTools, and its result is then polled by uuid. Type "eg" together with isEGPage
 * selects the activity field for UI work; every other case uses showDataCetnerActivity.
 *
 * Bridge exposed to page JavaScript. Calls are routed to one of two hosts: "activity" when the
 * type is "eg" and isEGPage is set, otherwise showDataCetnerActivity.
 */
public class JsToAndroid {

    /**
     * Batch-write dialog created by showMoreFiexSignalView. setScreenVertical reads it to decide
     * whether there is anything to resize: only while it is non-null and showing does a rotation
     * change the list height or the fullscreen flag.
     */
    private AlertDialog fiexMoreSiganlCustomDialog;
    /**
     * Adapter for the batch dialog's list, created in showMoreFiexSignalView. The batch methods
     * call notifyItemChanged(i) on it after each row settles, so showMoreFiexSignalView has to run
     * before writeMoreSignalValues or checkMultRangWithDateType, or those calls reach a null
     * adapter.
     */
    private FiexMoreSignalAdapter fiexMoreSignalAdapter;
    /**
     * Rows of the current batch write, rebuilt from scratch by writeFixedData and by the fixed
     * multi-value menu path. Position i in this list is position i in fiexMoreSignalAdapter, and
     * every batch method addresses a row by that shared index, so the list must not be replaced
     * while a batch is being written.
     */
    private ArrayList<FiexMoreSignalBean> fiexMoreSignalBeanArray;

    private String getJsObjString;
    /**
     * Type of the request that built the current batch dialog. setScreenVertical compares it with
     * "eg" to pick the window that gets the fullscreen flag, so it must be set before the batch
     * dialog can be rotated; writeFixedData and the menu batch path both set it.
     */
    private String getType;
    /**
     * List view inside the batch dialog; setScreenVertical changes its height when the screen
     * turns.
     */
    private RecyclerView recycler_view_mult_signal;

    /**
     * Equipment id string from the most recent openSelectMeun call. Menu writes whose bound data
     * has no equipId fall back to it, and "eg" value reads on a non-EG instance use it as the
     * equipment to query, so it always holds whatever the last opened menu passed.
     */
    private String selectEquipmentId;

    /**
     * Value the boolean switch dialog will write. Each showSwitchAlert sets it to the current
     * descriptor, then the radio group overwrites it with "0" or "1", and commit sends whatever it
     * holds at that moment. It is one field for the whole instance, so the switch dialog opened
     * last decides its value.
     */
    String newVaule = "";
    /**
     * indexId of the item picked last in the select menu, handed to SelectMeunQuickAdatper when
     * the menu reopens. openSelectMeun resets it to -1 when the menu belongs to a different
     * widgetId, so a pick on one widget is not carried into another widget's menu.
     */
    int indexId = -1;
    String TAG = "JsToAndroid";

    /**
     * Widget whose select menu was opened last. openSelectMeun compares the incoming widgetId
     * against it to decide whether indexId still applies; because it starts empty, the first menu
     * with a non-empty widgetId resets indexId.
     */
    private String widgetId = "";

    /**
     * Project id set through setProjectId; -1 means none has been set. showOnlyShowAlertDialog
     * appends ","+projectId to the signal id only when it is not -1, while non-"eg" rows of a menu
     * batch append it as it stands. For example dataId "12" with projectId 5 becomes "12,5", which
     * writeNewValue routes to the project endpoint.
     */
    private int projectId = -1;

    /**
     * Host activity seen as a Context. Both constructors cast this same object to their host type,
     * so it must be that activity, not an application context.
     */
    Context context;
    /**
     * Page WebView that receives javascript: calls such as setSelectName, setColumn and
     * querySignals, and that link actions reload.
     */
    WebView webview;
    /**
     * Together with a menu type of "eg", this selects the EG host and its rules for permissions,
     * offline writes and navigation.
     *
     * Picks the host activity: activity when true, showDataCetnerActivity otherwise.
     *
     * When true, "eg" dialogs are hosted by activity. Otherwise every dialog is hosted by
     * showDataCetnerActivity.
     *
     * Together with type "eg", picks activity over showDataCetnerActivity.
     *
     * Set this for the page hosted by MultiCurrentDateActivity. When it is false, even "eg" calls
     * go to showDataCetnerActivity.
     */
    boolean isEGPage = false;
    /**
     * Host for EG pages; only the second constructor sets it. Calls that pick it when isEGPage is
     * true rely on that constructor having run.
     */
    MultiCurrentDateActivity activity;
    /**
     * Host for the data-centre page; only the first constructor sets it. Many non-EG paths and
     * several dialogs use it without a null check, so those paths need an instance built by the
     * first constructor.
     */
    ShowDataCetnerActivity showDataCetnerActivity;
    private MultiCurrentFlowPager multiCurrentFlowPager;

    /**
     * Used only to evaluate a configured write formula in confirmOnlyShowInput.
     *
     * This is the WebView passed to Tools.checkWriteFormula on every formula check.
     *
     * Runs the formula checks and receives the javascript:a(...) result calls.
     */
    private WebView webview_temp;
    /**
     * 是否第一次来
     *
     * Gates whether dialog-target links may open a frame.
     */
    boolean isFrist;

    /**
     * Equipment the EG page shows, given by the second constructor. When it is null,
     * chartPage(String), reportPage(String) and chartPage(String, String) fetch the equipment and
     * store it here, so every later call on the same instance skips the fetch and reuses that
     * first bean even for a different equipmentId. The iframe action on an EG host reads its id.
     */
    private EquipmentNew.DataBean.ListBean equ;

    /**
     * Screen height and width read once in the constructor. They cap the batch dialog's list: in
     * portrait more than ten rows take 3/5 of the height, in landscape more than five rows take a
     * share of the width; for example a 1920-pixel height gives 1920/5*3 = 1152 pixels.
     */
    private int screenHeight;
    private int scrrenWidth;

    /**
     * Handler that keeps only a weak reference to its context and ignores messages; it exists so
     * that Runnables can be posted. Built with no Looper argument, it uses the Looper of the
     * thread that ran the JsToAndroid constructor.
     */
    private class MyHandler extends Handler {

        private WeakReference<Context> weakReference; //弱引用避免内存泄漏

        public MyHandler(Context activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {}
    }

    /**
     * Queue for webview calls and dialog dismissals made from callbacks, such as sending the
     * picked menu text back to the page or closing the batch dialog when a batch finishes.
     */
    Handler handler;


    /**
     * Builds the bridge for a ShowDataCetnerActivity page. context is cast to that activity, so
     * passing any other Context throws ClassCastException; activity, equ and multiCurrentFlowPager
     * stay null.
     */
    public JsToAndroid(Context context, WebView webview, boolean isFrist, WebView webview_temp
    ) {

        this.context = context;
        this.webview = webview;
        // Second WebView used only to evaluate write formulas through Tools.checkWriteFormula,
        // kept apart from the page view.
        this.webview_temp = webview_temp;
        this.isFrist = isFrist;
        this.showDataCetnerActivity = (ShowDataCetnerActivity) context;
        handler = new MyHandler(context);
        // Permission lookups for menu writes go through this helper, keyed by strings such as
        // "monitor_project_scada_write".
        authsTools = new AuthsTools(context);

        // Marks the data-centre host; every isEGPage test in the bridge then resolves to
        // showDataCetnerActivity.
        isEGPage = false;
        screenHeight = Tools.getScreenHeight(showDataCetnerActivity);
        scrrenWidth = Tools.getScreenWidth(showDataCetnerActivity);
    }

    /**
     * Builds the bridge for a MultiCurrentDateActivity page. context is cast to that activity and
     * equ may arrive already filled, which lets the navigation methods open screens without a
     * network fetch.
     */
    public JsToAndroid(MultiCurrentFlowPager multiCurrentFlowPager, Context context,
                       EquipmentNew.DataBean.ListBean equ, WebView webview,
                       boolean isFrist,WebView webview_temp) {

        this.context = context;
        this.webview = webview;
        this.equ = equ;
        this.webview_temp = webview_temp;
        this.isFrist = isFrist;
        this.activity = (MultiCurrentDateActivity) context;
        handler = new MyHandler(context);
        this.multiCurrentFlowPager = multiCurrentFlowPager;
        authsTools = new AuthsTools(context);

        // With this set, a type of "eg" routes UI work to activity; other types still go to
        // showDataCetnerActivity, which this constructor leaves null.
        isEGPage = true;
        screenHeight = Tools.getScreenHeight(activity);
        scrrenWidth = Tools.getScreenWidth(activity);
    }

    /**
     * Shows the text as a toast and returns true, so page script gets a result it can test.
     * Methods in this class also call it to report offline devices, missing permissions and
     * unbound signals.
     */
    @JavascriptInterface
    public boolean showToast(String para) {

        MyToast.showEventTime2(para);
        return true;
    }

    /**
     * Opens pan-tilt control for the given camera. Unlike most bridge methods it takes no type
     * argument and picks the host from isEGPage alone.
     */
    @JavascriptInterface
    public void openPtz(String appKey, String serialNumber, String channelNumber) {

        Log.e(TAG, "appKey=" + appKey + " serialNumber=" + serialNumber + " channelNumber=" + channelNumber);
        if (isEGPage) {
            activity.setOpenPtz(appKey, serialNumber, channelNumber);
        } else {
            showDataCetnerActivity.setOpenPtz(appKey, serialNumber, channelNumber);
        }
    }
    /**
     * Opens the date selector seeded with dateString on the host chosen by isEGPage; the host
     * receives webview so it can report the chosen date back to the page.
     */
    @JavascriptInterface
    public void openDateSelector(String dateString){
        LogUtil.d(TAG,"dateString = "+dateString);
        if (isEGPage) {
            activity.showTimeCheck(webview, dateString);
        } else {
            showDataCetnerActivity.showTimeCheck(webview, dateString);
        }
    }
    /**
     * Opens a time selector for jsData; fromtype tells the host what the picker is for. Only "eg"
     * on an EG instance reaches activity; every other combination, including "eg" on a data-centre
     * instance, reaches showDataCetnerActivity. type must not be null, since equals is called on
     * it.
     */
    @JavascriptInterface
    public void openTimeSelector(String jsData,String fromtype,String type) {
        if (type.equals("eg") && isEGPage) {
            activity.showTimeCheck(webview, jsData,fromtype);
        } else {
            showDataCetnerActivity.showTimeCheck(webview, jsData,fromtype);
        }
    }

    /**
     * Same routing and arguments as openTimeSelector; both end in the same showTimeCheck call on
     * the host.
     */
    @JavascriptInterface
    public void openTimeSelectorXy(String jsData,String fromtype,String type) {
        if (type.equals("eg") && isEGPage){
            activity.showTimeCheck(webview, jsData,fromtype);
        }else {
            showDataCetnerActivity.showTimeCheck(webview, jsData,fromtype);
        }
    }

    /**
     * Starts playback selection by reusing the host's time picker: the video id goes in as jsData
     * and "video" as fromtype, so the host knows the picked time is for recorded video.
     */
    @JavascriptInterface
    public void openPlayBack(String id,String type){
        if (type.equals("eg") && isEGPage) {
            activity.showTimeCheck(webview, id,"video");
        } else {
            showDataCetnerActivity.showTimeCheck(webview, id,"video");
        }
    }

    /**
     * As openPlayBack, but fromtype "hkVideo" tells the host the id belongs to the other video
     * source.
     */
    @JavascriptInterface
    public void openHkPlayBack(String id,String type){
        if (type.equals("eg") && isEGPage) {
            activity.showTimeCheck(webview, id,"hkVideo");
        } else {
            showDataCetnerActivity.showTimeCheck(webview, id,"hkVideo");
        }
    }

    /**
     * Reloads the page on whichever host is set. Both fields are tested because an instance only
     * ever has one of them, and either may be the live one.
     */
    @JavascriptInterface
    public void refreshUrl(){
        if (null != activity)
            activity.refreshUrl();

        if (null != showDataCetnerActivity)
            showDataCetnerActivity.refreshUrl();
    }

    /**
     * Opens href in a popup frame of the given width and height on the host. When isFrist is false
     * the frame is refused and the pop_not_open_info notice is shown with feedback on, so the user
     * sees the message. setOutLink runs before showPop inside the same UI-thread task, so the host
     * knows the link before the popup appears.
     */
    @JavascriptInterface
    public void openFrame(String width, String height, String href, String pageTitle,String type) {

        Log.e(TAG, "调用了openFrame() width=" + width + " height=" + height + " href=" + href + " pageTitle=" + pageTitle);
        // An EG instance with "eg" uses activity; every other case uses showDataCetnerActivity,
        // and the two later branches run the same steps.
        if (isFrist) {
            if (type.equals("eg") && isEGPage) {
                activity.runOnUiThread(() -> {
                    activity.setOutLink(href);
                    activity.showPop(context, width, height, webview, href, pageTitle);
                });
            } else if (type.equals("eg")) {
                showDataCetnerActivity.runOnUiThread(() -> {
                    showDataCetnerActivity.setOutLink(href);
                    showDataCetnerActivity.showPop(context, width, height, webview, href, pageTitle);
                });
            } else {
                showDataCetnerActivity.runOnUiThread(() -> {
                    showDataCetnerActivity.setOutLink(href);
                    showDataCetnerActivity.showPop(context, width, height, webview, href, pageTitle);
                });
            }

        } else {
            showMessageInfo(context.getResources().getString(R.string.pop_not_open_info), null, true,type);
        }
    }

    /**
     * Overload that also passes titleShow to showPop, letting a menu's link config decide whether
     * the popup shows its title bar. Refusal when isFrist is false works as in the five-argument
     * version.
     */
    @JavascriptInterface
    public void openFrame(String width, String height, String href, String pageTitle,String type,boolean titleShow) {

        Log.e(TAG, "调用了openFrame() width=" + width + " height=" + height + " href=" + href + " pageTitle=" + pageTitle+" titleShow="+titleShow);
        if (isFrist) {
            if (type.equals("eg") && isEGPage) {
                activity.runOnUiThread(() -> {
                    activity.setOutLink(href);
                    activity.showPop(context, width, height, webview, href, pageTitle,titleShow);
                });
            } else if(type.equals("eg") && isEGPage){
                showDataCetnerActivity.runOnUiThread(() -> {
                    showDataCetnerActivity.setOutLink(href);
                    showDataCetnerActivity.showPop(context, width, height, webview, href, pageTitle,titleShow);
                });
            }else{
                showDataCetnerActivity.runOnUiThread(() -> {
                    showDataCetnerActivity.setOutLink(href);
                    showDataCetnerActivity.showPop(context, width, height, webview, href, pageTitle,titleShow);
                });
            }
        } else {
            showMessageInfo(context.getResources().getString(R.string.pop_not_open_info), null, true,type);
        }
    }

    /**
     * Asks the host to close its top activity or dialog, on that host's UI thread.
     */
    @JavascriptInterface
    public void closeActivityOrDialog(String type) {
        if (type.equals("eg") && isEGPage) {
            activity.runOnUiThread(() -> {
                activity.closeActivityOrDialog();
            });
        } else {
            showDataCetnerActivity.runOnUiThread(() -> {
                showDataCetnerActivity.closeActivityOrDialog();
            });
        }
    }

    /**
     * Shows the soft keyboard on the host chosen by isEGPage, posted onto that host's UI thread.
     */
    @JavascriptInterface
    public void showKeyBorad(){
        if (isEGPage) {
            activity.runOnUiThread(() -> {
                PublicTool.showKbTwo (activity);
            });
        } else {
            showDataCetnerActivity.runOnUiThread(() -> {
                PublicTool.showKbTwo(showDataCetnerActivity);
            });
        }
    }

    /**
     * Passes canAllScreen to setCanAllScreen on every host that is set. No type is read, and the
     * null checks let the same call work on either kind of instance.
     */
    @JavascriptInterface
    public void setSuppressLongClick(boolean canAllScreen) {
        if(activity != null)
            activity.setCanAllScreen(canAllScreen);
        if(showDataCetnerActivity != null)
            showDataCetnerActivity.setCanAllScreen(canAllScreen);
        Log.e("setSuppressLongClick", "================================>"+canAllScreen);
    }

    /**
     * Opens MultiSiteActivity for an equipment id. The id is parsed with Integer.parseInt, so a
     * non-numeric or comma-separated id throws before any reply is handled. The reply is observed
     * on the main thread; on code "200" its fields are copied into a SelectEquipMentListBean,
     * otherwise Tools.jumpLogin gets the code.
     */
    @JavascriptInterface
    public void jumpEquip(String equipmentId) {
        Log.e(TAG, "equipmentId = "+equipmentId);
        // getService hands over the service; the query runs on the io scheduler and its reply is
        // observed on the main thread.
        NetUtilsTools.getService(true, service -> {
            service.queryEquipementInto(Integer.parseInt(equipmentId)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<EquipMentInfo>() {

                        @Override
                        public void onSuccess(EquipMentInfo response) {
                            if(response.getCode().equals("200")){
                                EquipMentInfo.DataBean data = response.getData();
                                SelectEquipMentListBean equipMentBean = new SelectEquipMentListBean();
                                equipMentBean.setId(data.getId());
                                equipMentBean.setSn(data.getSn());
                                equipMentBean.setTitle(data.getTitle());
                                equipMentBean.setPhysicalId(data.getParentId());
                                // The serial number is parsed as an int for the device field, so a
                                // serial with letters or beyond int range throws here and no
                                // screen opens.
                                equipMentBean.setDevice(Integer.parseInt(data.getSn()));
                                equipMentBean.setTemplateId(data.getTemplateId());
                                equipMentBean.setTemplateTitle(data.getTemplateTitle());
                                equipMentBean.setSync(data.isSync());
                                equipMentBean.setTemplateSync(data.isTemplateSync());
                                Intent intent = new Intent(context, MultiSiteActivity.class);
                                intent.putExtra("selectEquipmente", equipMentBean);
                                // Extras from_equip and fromJs tell MultiSiteActivity the screen
                                // was opened from a page link.
                                intent.putExtra("from_equip","from_equip");
                                intent.putExtra("fromJs", true);
                                context.startActivity(intent);
                            }else{
                                Tools.jumpLogin(response.getCode());
                            }
                        }
                    });
        });
    }

    /**
     * Opens the alarm screen for the equipment named in a menu config's func block. An empty
     * equipId returns without doing anything; a non-numeric one throws NumberFormatException from
     * new Integer. It always uses showDataCetnerActivity as host.
     */
    private void alarmBiPage(SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean config) {
        SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.func func = config.getFunc();
        if(TextUtils.isEmpty(func.equipId)){
            return;
        }
        Integer equipmentId = new Integer(func.equipId);
        String equipmentTitle = func.equipTitle;

        // The intent names showDataCetnerActivity as its source, and the launch runs on that
        // activity's UI thread.
        Intent intent  = new Intent(showDataCetnerActivity, MultiAlarmDataActivity.class);
        intent.putExtra("equipmentTitle", equipmentTitle);
        intent.putExtra("equipmentId", equipmentId);
        intent.putExtra("fromJs", true);
        showDataCetnerActivity.runOnUiThread(()->{
            showDataCetnerActivity.startActivity(intent);
        });
    }

    /**
     * 跳转到告警页面
     * equipmentId       设备的标识
     */
    @JavascriptInterface
    public void alarmPage(String equipmentId,String type) {

        // Only a single id is accepted; a list such as "3,7" is ignored without a message, since
        // Integer.valueOf below could not parse it.
        if (equipmentId.contains(",")) {
            return;
        }

        Log.e(TAG, "调用了alarmPage() equipmentId="+equipmentId);

        // The host comes from isEGPage alone; type only decides whether a missing equ may be
        // fetched.
        Activity muccrentActivity;
        if (isEGPage) {
            muccrentActivity = activity;
        } else {
            muccrentActivity = showDataCetnerActivity;
        }

        final Activity finalMuccrentActivity = muccrentActivity;
        // Everything below, including starting the network fetch, begins on the host's UI thread;
        // the fetch result comes back later through onSuccess.
        muccrentActivity.runOnUiThread(()->{
            Intent intent  = new Intent(context, MultiAlarmDataActivity.class);
            // With equ known, its title is used but the id comes from the argument, so the two can
            // name different equipment if the page passes another id.
            if (equ != null) {
                intent.putExtra("equipmentTitle",equ.getTitle());
                intent.putExtra("equipmentId",Integer.valueOf(equipmentId));
                intent.putExtra("fromJs", true);
                context.startActivity(intent);
            } else if(!type.equals("bi")){
                NetUtilsTools.getService(true, service -> {
                    // applayScheduler from NetUtilsTools wraps the request, and the launch inside
                    // onSuccess is posted through runOnUiThread of the host.
                    service.queryEquipementInto(Integer.parseInt(equipmentId)).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<EquipMentInfo>() {

                        @Override
                        public void onSuccess(EquipMentInfo response) {
                            if(response.getCode().equals("200")){
                                EquipMentInfo.DataBean data = response.getData();

                                // Only the title is read from this bean; its other fields are
                                // filled, but the alarm screen gets just the title, the id and the
                                // fromJs flag.
                                EquipmentNew.DataBean.ListBean bean = new EquipmentNew.DataBean.ListBean();
                                bean.setId(data.getId());
                                bean.setTitle(data.getTitle());
                                bean.setTemplateId(data.getTemplateId());
                                bean.setSn(data.getSn());
                                bean.setTemplateTitle(data.getTemplateTitle());
                                bean.setSync(data.isSync());
                                bean.setTemplateSync(data.isTemplateSync());
                                bean.setHardwareId(data.getHardwareId());
                                finalMuccrentActivity.runOnUiThread(()->{
                                    intent.putExtra("equipmentTitle",bean.getTitle());
                                    intent.putExtra("equipmentId",Integer.valueOf(equipmentId));
                                    intent.putExtra("fromJs", true);
                                    context.startActivity(intent);
                                });
                            }else {
                                Tools.jumpLogin(response.getCode());
                            }
                        }
                    }));
                });
            }
        });
    }

    /**
     * Device found by RealPlayTool. MyRealPlayCallBack.setEzDeviceInfo stores it and toDisplay
     * reads it, so the tool has to report the device before it calls toVideoDisplay, or toDisplay
     * looks up a camera on null or on a device from an earlier call.
     */
    private EZDeviceInfo ezDeviceInfo = null;

    /**
     * Starts live video for a camera. READ_PHONE_STATE must be granted first: with it, progress
     * shows and RealPlayTool.findToken starts, and its callbacks end in toDisplay; without it, a
     * PermissionAlert explains the need and, on agree, RxPermissions asks the system. A refusal
     * shows the phone-permission denial alert.
     */
    @JavascriptInterface
    public void openVideo(String videoSerial, String channelNumber,
                          String showPan,String type){
        Log.e(TAG, "videoSerial="+videoSerial+" channelNumber="+channelNumber+" showPan="+showPan);

        // The EG path runs only for "eg" on an EG instance; everything else takes the data-centre
        // path below.
        if (type.equals("eg") && isEGPage) {
            if(Tools.hasPermission(activity,Manifest.permission.READ_PHONE_STATE)){
                activity.runOnUiThread(()->{
                    MyToast.show2("正在进入视频页面");
                    activity.showAndHideProgress(true);
                });
                // Each call builds a new RealPlayTool with a fresh callback that remembers this
                // call's channel, pan flag and type.
                RealPlayTool realPlayTool = new RealPlayTool(context,new MyRealPlayCallBack(channelNumber,showPan,type));
                realPlayTool.findToken(videoSerial);
            }else {
                PermissionAlert permissionAlert = new PermissionAlert(activity,false);
                permissionAlert.showAlert(activity.getResources().getString(R.string.cancat_permission),
                        activity.getResources().getString(R.string.device_permission_content), "",
                        activity.getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {

                            // Created on the first agree and kept for the life of this alert
                            // listener.
                            private RxPermissions rxPermissions;

                            @Override
                            public void onCanCel() {
                                permissionAlert.dismiss();
                            }

                            @Override
                            public void onSure(String data) {
                                permissionAlert.dismiss();
                                activity.runOnUiThread(()->{
                                    if(rxPermissions == null){
                                        rxPermissions = new RxPermissions(activity);
                                    }
                                    // RxPermissions emits true once granted; only then does the
                                    // video lookup start, on the same RealPlayTool route as the
                                    // already-granted case.
                                    rxPermissions.request( Manifest.permission.READ_PHONE_STATE)
                                            .subscribe(b ->{
                                                if (b){
                                                    activity.runOnUiThread(()->{
                                                        MyToast.show2("正在进入视频页面");
                                                        activity.showAndHideProgress(true);
                                                    });
                                                    RealPlayTool realPlayTool = new RealPlayTool(context,new MyRealPlayCallBack(channelNumber,showPan,type));
                                                    realPlayTool.findToken(videoSerial);
                                                }else {
                                                    // A refusal shows the phone-permission denial alert
                                                    // on the EG host; the video is not started.
                                                    Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.PHONEDENY, activity);
                                                }
                                            });
                                });
                            }
                        });
            }
        } else {

            // Data-centre path. The toast here is shown before the progress task is posted, while
            // the EG path does both inside runOnUiThread.
            if(Tools.hasPermission(showDataCetnerActivity,Manifest.permission.READ_PHONE_STATE)){
                MyToast.show2("正在进入视频页面");
                showDataCetnerActivity.runOnUiThread(()->{
                    showDataCetnerActivity.showAndHideProgress(true);
                });
                RealPlayTool realPlayTool = new RealPlayTool(context,new MyRealPlayCallBack(channelNumber,showPan,type));
                realPlayTool.findToken(videoSerial);
            }else {
                PermissionAlert permissionAlert = new PermissionAlert(showDataCetnerActivity,false);
                permissionAlert.showAlert(showDataCetnerActivity.getResources().getString(R.string.cancat_permission),
                        showDataCetnerActivity.getResources().getString(R.string.device_permission_content), "",
                        showDataCetnerActivity.getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {

                            private RxPermissions rxPermissions;

                            @Override
                            public void onCanCel() {
                                permissionAlert.dismiss();
                            }

                            @Override
                            public void onSure(String data) {
                                permissionAlert.dismiss();
                                showDataCetnerActivity.runOnUiThread(()->{
                                    // Here the request is made only inside the null check, so it
                                    // goes out on the first agree of this listener; a second agree
                                    // on the same listener sends no request.
                                    if(rxPermissions == null){
                                        rxPermissions = new RxPermissions(showDataCetnerActivity);
                                        rxPermissions.request( Manifest.permission.READ_PHONE_STATE)
                                                .subscribe(b ->{
                                                    if (b){
                                                        MyToast.show2("正在进入视频页面");
                                                        showDataCetnerActivity.runOnUiThread(()->{
                                                            showDataCetnerActivity.showAndHideProgress(true);
                                                        });
                                                        RealPlayTool realPlayTool = new RealPlayTool(context,new MyRealPlayCallBack(channelNumber,showPan,type));
                                                        realPlayTool.findToken(videoSerial);
                                                    }else {
                                                        Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.PHONEDENY, showDataCetnerActivity);
                                                    }
                                                });
                                    }
                                });
                            }
                        });
            }
        }

    }

    /**
     * Checks named write permissions; built by both constructors before any write request can
     * arrive.
     */
    private AuthsTools authsTools;

    /**
     * 进入视频显示
     */
    private void toDisplay(final int cameraIndex, boolean showPan ,String type) {
        // Progress is hidden first, so it clears even when the camera lookup below fails and
        // nothing opens.
        if (type.equals("eg") &&  isEGPage){
            activity.runOnUiThread(()->{activity.showAndHideProgress(false);});
        }else {
            showDataCetnerActivity.runOnUiThread(()->{showDataCetnerActivity.showAndHideProgress(false);});
        }

        // Looks up the camera at cameraIndex on the stored device; toVideoDisplay passes 1 when
        // the page gave no channel. A null result ends here without a message.
        EZCameraInfo realPlayCameraInfo = EZUtils.getCameraInfoFromDevice(ezDeviceInfo, cameraIndex);
        if (realPlayCameraInfo == null) {
            return;
        }
        Intent realPlayIntent = new Intent(context, EZRealPlayActivity.class);
        // The camera and device go in under the extra keys EZRealPlayActivity reads; equipType is
        // "eg" whatever type the call had, and showPan is not passed on.
        realPlayIntent.putExtra("com.videogo.EXTRA_CAMERA_INFO", realPlayCameraInfo);
        realPlayIntent.putExtra("com.videogo.EXTRA_DEVICE_INFO", ezDeviceInfo);
        realPlayIntent.putExtra("equipType", "eg");
        // Started from context, which is the host activity.
        context.startActivity(realPlayIntent);
    }

    /**
     * Same keyboard call as showKeyBorad but chosen by type and isEGPage and made directly on the
     * calling thread, not through runOnUiThread.
     */
    @JavascriptInterface
    public void showSofeBorad(String type){
        if (type.equals("eg") && isEGPage) {
            PublicTool.showKbTwo (activity);
        } else {
            PublicTool.showKbTwo(showDataCetnerActivity);
        }
    }

    /**
     * 跳转到折线图页面
     */
    @JavascriptInterface
    public void chartPage( String equipmentId ) {


        // A comma-separated id list is ignored, as in alarmPage.
        if (equipmentId.contains(",")) {
            return;
        }

        Log.e(TAG, "调用了chartPage"+"equipmentId="+equipmentId);

        // Host from isEGPage only; the launch and any fetch start from that host's UI thread.
        Activity muccrentActivity;
        if (isEGPage) {
            muccrentActivity = activity;
        } else {
            muccrentActivity = showDataCetnerActivity;
        }

        muccrentActivity.runOnUiThread(()-> {

            Intent intent = new Intent(context, MultiChartActivity.class);
            // With equ cached the chart opens at once and equipmentId is not read.
            if (equ != null) {
                intent.putExtra("equ", equ);
                context.startActivity(intent);
            }else{
                NetUtilsTools.getService(true, service -> {
                    service.queryEquipementInto(Integer.parseInt(equipmentId))
                            .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<EquipMentInfo>() {

                                @Override
                                public void onSuccess(EquipMentInfo response) {
                                    if(response.getCode().equals("200")){
                                        EquipMentInfo.DataBean data = response.getData();
                                        // The fetched equipment is stored in equ, not just passed
                                        // on. Every later chart, report or detail call on this
                                        // instance then takes the cached branch, even for a
                                        // different equipmentId.
                                        equ = new EquipmentNew.DataBean.ListBean();
                                        equ.setId(data.getId());
                                        equ.setTitle(data.getTitle());
                                        equ.setTemplateId(data.getTemplateId());
                                        equ.setSn(data.getSn());
                                        equ.setTemplateTitle(data.getTemplateTitle());
                                        equ.setSync(data.isSync());
                                        equ.setTemplateSync(data.isTemplateSync());
                                        equ.setHardwareId(data.getHardwareId());
                                        muccrentActivity.runOnUiThread(()->{
                                            intent.putExtra("equ", equ);
                                            context.startActivity(intent);
                                        });
                                    }else{
                                        Tools.jumpLogin(response.getCode());
                                    }
                                }
                            }));
                });
            }
        });

    }

    /**
     * 进入报表界面
     * equipmentId     设备的标识
     */
    @JavascriptInterface
    public void reportPage(String equipmentId) {

        // Unlike the other page methods this one also returns on a null id.
        if (equipmentId==null||equipmentId.contains(",")) {
            return;
        }

        Log.e(TAG, "调用了reportPage() equipmentId=" + equipmentId);

        Activity muccrentActivity;
        if (isEGPage) {
            muccrentActivity = activity;
        } else {
            muccrentActivity = showDataCetnerActivity;
        }

        muccrentActivity.runOnUiThread(()-> {

            Intent intent = new Intent(context, MultiHistoryListActivity.class);
            // Cached equ path: the report list opens for equ without a request.
            if (equ != null) {
                intent.putExtra("equ", equ);
                context.startActivity(intent);
            } else {
                NetUtilsTools.getService(true, service -> {
                    service.queryEquipementInto(Integer.parseInt(equipmentId))
                            .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<EquipMentInfo>() {

                                @Override
                                public void onSuccess(EquipMentInfo response) {
                                    if(response.getCode().equals("200")){
                                        EquipMentInfo.DataBean data = response.getData();
                                        // Stores the fetched bean in equ, the same caching as
                                        // chartPage.
                                        equ = new EquipmentNew.DataBean.ListBean();
                                        equ.setId(data.getId());
                                        equ.setTitle(data.getTitle());
                                        equ.setTemplateId(data.getTemplateId());
                                        equ.setSn(data.getSn());
                                        equ.setTemplateTitle(data.getTemplateTitle());
                                        equ.setSync(data.isSync());
                                        equ.setTemplateSync(data.isTemplateSync());
                                        equ.setHardwareId(data.getHardwareId());
                                        muccrentActivity.runOnUiThread(()->{
                                            intent.putExtra("equ", equ);
                                            context.startActivity(intent);
                                        });
                                    }else{
                                        Tools.jumpLogin(response.getCode());
                                    }
                                }
                            }));
                });
            }
        });
    }

    /**
     * Chart for chosen report ids. An empty or null reportIds is sent as the text "empty", so the
     * chart screen always receives a non-empty value. Caching of equ works as in the one-argument
     * chartPage.
     */
    @JavascriptInterface
    public void chartPage(String equipmentId,String reportIds){
        if (equipmentId.contains(",")) {
            return;
        }

        Log.e(TAG, "调用了chartPage"+"equipmentId="+equipmentId);
        Log.e(TAG, "reportIds------->"+reportIds);
        Activity muccrentActivity ;
        if (isEGPage) {
            muccrentActivity = activity;
        } else {
            muccrentActivity = showDataCetnerActivity;
        }

        muccrentActivity.runOnUiThread(() -> {

            Intent intent = new Intent(context, MultiChartActivity.class);
            boolean isSignIn = CacheTool.getBoolean(EmcpApplication.context, "true");
            if (equ != null) {
                intent.putExtra("equ", equ);
                // "empty" is the marker the chart screen gets when no ids were chosen; otherwise
                // the ids pass through as given, for example "4,6".
                intent.putExtra("reportIds",TextUtils.isEmpty(reportIds)?"empty":reportIds);
                context.startActivity(intent);
            } else {
                NetUtilsTools.getService(true, service -> {
                    service.queryEquipementInto(Integer.parseInt(equipmentId))
                            .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<EquipMentInfo>() {

                                @Override
                                public void onSuccess(EquipMentInfo response) {
                                    if (response.getCode().equals("200")) {
                                        EquipMentInfo.DataBean data = response.getData();
                                        equ = new EquipmentNew.DataBean.ListBean();
                                        equ.setId(data.getId());
                                        equ.setTitle(data.getTitle());
                                        equ.setTemplateId(data.getTemplateId());
                                        equ.setSn(data.getSn());
                                        equ.setTemplateTitle(data.getTemplateTitle());
                                        equ.setSync(data.isSync());
                                        equ.setTemplateSync(data.isTemplateSync());
                                        equ.setHardwareId(data.getHardwareId());
                                        muccrentActivity.runOnUiThread(() -> {
                                            intent.putExtra("equ", equ);
                                            intent.putExtra("reportIds",TextUtils.isEmpty(reportIds)?"empty":reportIds);
                                            context.startActivity(intent);
                                        });
                                    } else {
                                        Tools.jumpLogin(response.getCode());
                                    }
                                }
                            }));
                });
            }
        });
    }

    /**
     * Project chart route. The id list "all" becomes an empty ids string before
     * projectJumpByMethod; any other text, for example "3,9", passes as given.
     */
    @JavascriptInterface
    public void chartPageBi(String projectId, String equipId, String ids) {
        if(ids.equals("all")){
            projectJumpByMethod(projectId, equipId, "chart","");
        }else {
            projectJumpByMethod(projectId, equipId, "chart",ids);
        }
    }

    /**
     * Project report route with the same "all" handling as chartPageBi.
     */
    @JavascriptInterface
    public void reportPageBi(String projectId, String equipId, String ids){
        if(ids.equals("all")){
            projectJumpByMethod(projectId, equipId, "report","");
        }else {
            projectJumpByMethod(projectId, equipId, "report",ids);
        }
    }

    /**
     * Project alarm route; alarms take no id list, so ids is always empty.
     */
    @JavascriptInterface
    public void alarmPageBi(String projectId, String equipId) {
        projectJumpByMethod(projectId, equipId, "alarm", "");
    }

    /**
     * Looks up the equipment of a project and lets JumpUtils open the screen named by method
     * ("chart", "report" or "alarm") with ids. Only the first equipment in the reply is used; a
     * null reply or empty list opens nothing.
     */
    public void projectJumpByMethod(String projectId, String equipId, String method, String ids) {
        NetUtilsTools.getService(true,
                service -> service.queryProjectEquips(projectId, equipId)
                        .compose(NetUtilsTools.applayScheduler(new ModelSubscriber<ProjectGetAllEquipsBean>() {
                            @Override
                            protected void onSuccess(ProjectGetAllEquipsBean equipmentNew) {
                                if (equipmentNew != null && equipmentNew.data != null
                                        && !equipmentNew.data.isEmpty()) {
                                    // Gson writes the project bean to JSON and reads it back as a
                                    // ListBean, so fields with matching names carry over and the
                                    // rest are dropped.
                                    EquipmentNew.DataBean.ListBean listBean = new Gson().fromJson(new Gson().toJson(equipmentNew.data.get(0)), EquipmentNew.DataBean.ListBean.class);
                                    // The last argument false is passed through to JumpUtils as
                                    // given.
                                    JumpUtils.newInstance()
                                            .jumpMethod(context, method, projectId, equipId, ids, listBean, false);
                                }
                            }
                        })));
    }

    /**
     * Report list with a report id filter. Unlike the one-argument version it does not store the
     * fetched equipment in equ, so later calls fetch again while equ stays null. An empty
     * reportIds is sent as "empty".
     */
    @JavascriptInterface
    public void reportPage(final String equipmentId, String reportIds) {
        if (equipmentId.contains(","))return;
        Log.e(TAG, "reportIds --->" + reportIds);
        Log.e(TAG, "调用了reportPage() equipmentId=" + equipmentId);
        Activity activity1 = isEGPage ?  activity : showDataCetnerActivity;
        activity1.runOnUiThread(() -> {

            Intent intent1 = new Intent(context, MultiHistoryListActivity.class);
            if (equ != null) {
                intent1.putExtra("equ", equ);
                intent1.putExtra("reportIds", TextUtils.isEmpty(reportIds) ? "empty" : reportIds);
                context.startActivity(intent1);
            } else {
                NetUtilsTools.getService(true,
                        service -> service.queryEquipementInto(Integer.parseInt(equipmentId))
                                .compose(NetUtilsTools.applayScheduler(new ModelSubscriber<EquipMentInfo>() {
                    @Override
                    protected void onSuccess(EquipMentInfo equipmentInfoNew) {
                        // The page reads the equipment from the "equ" extra.
                        if (equipmentInfoNew != null && equipmentInfoNew.getData() != null) {
                            // The equipment reply is converted by a Gson round trip instead of
                            // field-by-field copying; the launch happens only when both reply and
                            // data are non-null.
                            intent1.putExtra("equ", new Gson().fromJson(new Gson().toJson(equipmentInfoNew.getData()), EquipmentNew.DataBean.ListBean.class));
                            intent1.putExtra("reportIds", TextUtils.isEmpty(reportIds) ? "empty" : reportIds);
                            activity1.startActivity(intent1);
                        }
                    }
                })));
            }
        });


    }

    /**
     * Opens equipment details. With equ cached it opens directly; otherwise it fetches, converts
     * the reply by Gson round trip and starts the screen from the host activity. Comma lists are
     * ignored.
     */
    @JavascriptInterface
    public void equipmentInfoPage(final String equipmentId) {
        if (equipmentId.contains(","))return;
        Activity activity1 = isEGPage ? activity : showDataCetnerActivity;
        activity1.runOnUiThread(() -> {

            Intent intent1 = new Intent(context, EquipmentInfoNewActivity.class);
            CacheTool.getBoolean(EmcpApplication.context, "true");

            if (equ != null) {
                intent1.putExtra("equ", equ);
                context.startActivity(intent1);
            } else {

                NetUtilsTools.getService(true,
                        service -> service.queryEquipementInto(Integer.parseInt(equipmentId))
                                .compose(NetUtilsTools.applayScheduler(new ModelSubscriber<EquipMentInfo>() {
                    @Override
                    protected void onSuccess(EquipMentInfo t) {
                        if (t != null && t.getData() != null) {
                            intent1.putExtra("equ", new Gson().fromJson(new Gson().toJson(t.getData()), EquipmentNew.DataBean.ListBean.class));
                            activity1.startActivity(intent1);
                        }
                    }
                })));
            }



        });


    }





    /**
     * 打开列选择对话框，勾选的列保存后回传给网页。
     */
    @JavascriptInterface
    public void openColumnSelector(String reportData, String type) {
        Log.e(TAG, "reportData->" + reportData+" type="+type);
        // reportData carries all columns, the page's current selection and flag; flag both keys
        // the saved selection in CacheTool and completes the setColumn callback name.
        JsReportRowsBean jsReportRowsBean = new Gson().fromJson(reportData, JsReportRowsBean.class);
        jsReportRowsBean.getFlag();
        // getAll lists every column and getSelected the page's own selection; the cached selection
        // may replace the latter below.
        List<JsReportRowsBean.SelectedBean> allList = jsReportRowsBean.getAll();
        List<JsReportRowsBean.SelectedBean> selectList = jsReportRowsBean.getSelected();

        String keyName=jsReportRowsBean.getFlag();
        String selectRows = CacheTool.getString(context, keyName);
        // A cached selection replaces the page's own list; the comparison with "undefindkey" is
        // what tells a stored value from an absent one, and any other text is parsed as a saved
        // JSON list.
        if (!selectRows.equals("undefindkey")){
            selectList=new Gson().fromJson(selectRows, new TypeToken<List<JsReportRowsBean.SelectedBean>>() {
            }.getType());
        }

        if (allList != null && allList.size() > 0) {
            if (selectList != null && selectList.size() > 0) {
                // Marks each column of allList whose id matches a selected id, compared as ints.
                // For example a saved list with ids 2 and 5 checks those two columns; saved ids
                // not in allList are ignored, and columns already marked checked by the page stay
                // checked.
                for (JsReportRowsBean.SelectedBean bean1 : selectList) {
                    for (int i = 0; i < allList.size(); i++) {
                        if (allList.get(i).getId().intValue() == bean1.getId().intValue()) {
                            JsReportRowsBean.SelectedBean bean = allList.get(i);
                            bean.setChecked(true);
                            break;
                        }
                    }

                }
            }
            for (JsReportRowsBean.SelectedBean sb : allList) {
                Log.e(TAG, sb.toString());
            }
            // activity is used only for "eg" (any letter case) on an EG instance; everything else
            // uses showDataCetnerActivity.
            Activity activity1 = type.equalsIgnoreCase("eg") ?  isEGPage ? activity : showDataCetnerActivity : showDataCetnerActivity ;
            activity1.runOnUiThread(() -> {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_signal, null);
                AlertDialog alertDialog = builder.setView(view).create();
                // An empty BitmapDrawable replaces the dialog window's default background, so only
                // the layout's own background shows.
                alertDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                // Taps outside do not close the dialog; only the cancel icon or commit does.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();

                ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
                LinearLayout ll_select_all = view.findViewById(R.id.ll_select_all);
                ImageView iv_checked_signal = view.findViewById(R.id.iv_checked_signal);
                // The select-all icon starts as selected only when every column is checked, for
                // example 5 of 5; 4 of 5 shows it unselected.
                int count = 0;
                for (JsReportRowsBean.SelectedBean s : allList) {
                    if (s.isChecked()) count++;
                }
                iv_checked_signal.setImageResource((allList.size() == count) ? R.drawable.mult_selecked_yes : R.drawable.mult_selecked_no);
                iv_cancel.setOnClickListener(v -> alertDialog.dismiss());
                RecyclerView recycler_selet_row = view.findViewById(R.id.recycler_selet_row);
                recycler_selet_row.setLayoutManager(new LinearLayoutManager(activity));
                SelectSingalsAdapter adapter = new SelectSingalsAdapter(R.layout.select_report_signals_lay, allList);
                recycler_selet_row.setAdapter(adapter);
                // Toggles one column, redraws that row, and recounts all columns so the select-all
                // icon follows the last change.
                adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
                    JsReportRowsBean.SelectedBean s_sn = adapter.getData().get(position);
                    s_sn.setChecked(!s_sn.isChecked());
                    adapter.notifyItemChanged(position);
                    int count1 = 0;
                    for (JsReportRowsBean.SelectedBean s : allList) {
                        if (s.isChecked()) {
                            count1++;
                        }
                    }
                    iv_checked_signal.setImageResource((allList.size() == count1) ? R.drawable.mult_selecked_yes : R.drawable.mult_selecked_no);

                });
                // Select-all flips the whole list: if every column is checked all are cleared,
                // otherwise all are checked. With 3 of 5 checked, one tap checks all 5; a second
                // tap clears them.
                ll_select_all.setOnClickListener(v -> {
                    int count2 = 0;
                    for (JsReportRowsBean.SelectedBean s : allList) {
                        if (s.isChecked()) {
                            count2++;
                        }
                    }
                    if ((allList.size() == count2)) {
                        iv_checked_signal.setImageResource(R.drawable.mult_selecked_no);
                        setChecedState(false, allList);

                    } else {
                        iv_checked_signal.setImageResource(R.drawable.mult_selecked_yes);
                        setChecedState(true, allList);

                    }
                    adapter.notifyDataSetChanged();
                });

                Button bt_commit = view.findViewById(R.id.bt_commit);
                // Commit collects checked ids in list order, saves the checked beans under flag so
                // the next open starts from them, then sends the ids to the page.
                bt_commit.setOnClickListener(v -> {

                    String cmd = "setColumn" + jsReportRowsBean.getFlag();
                    List<JsReportRowsBean.SelectedBean> sure = new ArrayList<>();
                    String string = "";
                    for (JsReportRowsBean.SelectedBean s : allList) {
                        if (s.isChecked()) {
                            string += s.getId().intValue() + ",";
                            sure.add(s);
                        }

                    }
                    Gson gson = new Gson();
                    String surceString = gson.toJson(sure);
                    // Saved before the page call, so the selection persists even when the callback
                    // name fails the check below.
                    CacheTool.setString(context,keyName,surceString);

                    // Drops the trailing comma: ids 2 and 5 build "2,5," and become "2,5". With
                    // nothing checked the text stays "" and the page gets an empty list.
                    if (string.contains(",")) {
                        string = string.substring(0, string.lastIndexOf(","));
                    }

                    // The function name is built from page data, so it is sent only when it forms
                    // a single identifier; the ids text holds only digits and commas.
                    if (webview != null && isJsIdentifier(cmd)) {
                        final String send = "javascript:" + cmd + "('" + string + "')";
                        Log.e(TAG, "send = " + send);
                        webview.loadUrl(send);

                    }
                    // The dialog closes after commit whether or not the page call was made.
                    alertDialog.dismiss();
                });


            });

        }


    }


    /**
     * True only for a non-empty name that Java's identifier rules accept: the first character must
     * be able to start an identifier and the rest must be identifier parts. For example
     * "setColumnA1" passes, while "setColumn-1" or "1abc" fail, and null fails.
     */
    private static boolean isJsIdentifier(String name) {
        if (name == null || name.isEmpty() || !Character.isJavaIdentifierStart(name.charAt(0))) {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            if (!Character.isJavaIdentifierPart(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets every column's checked flag to the same value; the caller redraws the list afterwards.
     */
    public void setChecedState(boolean setSelect, List<JsReportRowsBean.SelectedBean> datas) {
        for (JsReportRowsBean.SelectedBean s : datas) {
            s.setChecked(setSelect);
        }

    }


    // Shows the drop-down menu dialog requested by the page script
    @JavascriptInterface
    public void openSelectMeun(String meunList, String widgetId, String title,
        String type,String equipmentId, boolean online) {
        // Kept so menu writes whose data has no equipId can fall back to it. For non-"eg" types
        // the text is also split on commas, with part 0 used as project id and part 2 as the
        // signal owner, so such ids need at least three parts on the write path.
        selectEquipmentId=equipmentId;
        Log.e(TAG, "meunListString=>" + meunList);
        SelectMeumListBean selectMeumListBean;
        // The menu JSON must parse into a bean whose list is non-null; an empty list shows
        // nothing.
        selectMeumListBean = new Gson().fromJson(meunList, SelectMeumListBean.class);
        // Fixed 300 dp height applied to the list area when the menu has more than five items, so
        // long menus scroll inside the dialog.
        FrameLayout.LayoutParams params =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                Tools.dip2px(context, 300));
        if (selectMeumListBean.getListData().size() > 0) {
            Activity activity1;
            if (type.equals("eg") && isEGPage) {
                activity1 = activity;
            } else {
                activity1 = showDataCetnerActivity;
            }
            activity1.runOnUiThread(() -> {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                View popView = LayoutInflater.from(context).inflate(R.layout.dialog_select_meun,
                    null);
                // Same transparent background and outside-tap rule as the other dialogs here.
                final AlertDialog dialog = alertDialog.setView(popView).create();
                dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                dialog.setCanceledOnTouchOutside(false);
                // In landscape the host window gets the fullscreen flag before the dialog shows;
                // nothing here clears it afterwards.
                if (type.equals("eg") && isEGPage) {
                    if (!activity.isScreenVertical()) {
                        activity.getWindow()
                            .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                } else {
                    if (!showDataCetnerActivity.isScreenVertical()) {
                        showDataCetnerActivity.getWindow()
                            .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }

                dialog.show();
                ((TextView) popView.findViewById(R.id.select_name)).setText(title);
                // Adds one pixel under every row but the last, which shows as a divider between
                // items.
                RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                        RecyclerView.State state) {
                        int position = parent.getChildAdapterPosition(view);
                        if (position != parent.getAdapter().getItemCount() - 1) {
                            outRect.set(0, 0, 0, 1);
                        }
                    }
                };
                ((ImageView) popView.findViewById(R.id.iv_close)).setOnClickListener(
                    view -> dialog.dismiss());
                RecyclerView recyclerView = popView.findViewById(R.id.recycler_select);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity1));

                // indexId only survives reopening of the same widget's menu; a different widget
                // starts with no pick marked.
                if (!this.widgetId.equals(widgetId)) {
                    this.widgetId = widgetId;
                    indexId=-1;
                }
                SelectMeunQuickAdatper adatper =
                    new SelectMeunQuickAdatper(selectMeumListBean.getListData(), indexId);
                // The adapter gets indexId so it can mark the item picked the last time this
                // widget's menu was open.
                recyclerView.setAdapter(adatper);
                recyclerView.addItemDecoration(itemDecoration);

                LinearLayout linearLayout = popView.findViewById(R.id.ll_select_layout);
                if (selectMeumListBean.getListData() != null) {
                    int size = selectMeumListBean.getListData().size();
                    if (size > 5) {
                        linearLayout.setLayoutParams(params);
                    }
                }

                //设置点击事件
                adatper.setOnItemClickListener((adapter, view, i) -> {
                    // Picking an item records its indexId, sends its text to the page, then runs
                    // the item's configured action: page, link, write, function, script, iframe or
                    // ai. The menu closes after the action is started, except where a branch
                    // returns early.
                    SelectMeumListBean.ListDataBean listDataBean =
                        selectMeumListBean.getListData().get(i);
                    // Stored before the action runs, so reopening the same widget's menu marks
                    // this item.
                    indexId = listDataBean.getIndexId();
                    handler.post(() -> {
                        String selectNume = "setSelectName" + widgetId;
                        // widgetId becomes part of the function name, so it must be identifier
                        // characters only; the item text goes in as a JSON string literal, so
                        // quotes or backslashes in it stay inside the argument.
                        if (webview != null && isJsName(widgetId)) {
                            String url = "javascript:" + selectNume + "(" + jsString(listDataBean.getText()) + ")";
                            webview.evaluateJavascript(url, null);
                        }
                    });
                    // Every item must carry a clickEvent with a config; the action, pressType and
                    // functionPage read here decide the branch below.
                    SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean configBean = listDataBean
                        .getClickEvent()
                        .getConfig();
                    String pressType = configBean.getPressType();
                    String action = configBean.getAction();
                    String functionPage = configBean.getFunctionPage();
                    // "page" opens a configured page. An EG host opens MultiCurrentDateActivity
                    // directly; "eg" on a data-centre host goes through ActivityGroupUtils; other
                    // types open either an equipment page or a project page.
                    if (action.equals("page")) {
                        if (type.equals("eg") && isEGPage) {
                            if (configBean.getPageId() != null) {
                                // The page id from the config is reformatted with scale 0 before
                                // it is sent.
                                String pageId =
                                    Tools.saveScalePointNew(configBean.getPageId().toString(), 0);
                                // The raw body is parsed with Gson inside map, so the observer
                                // below receives the page bean directly.
                                NetUtilsTools.getService(true,
                                    iRetrofitService -> iRetrofitService.getPageInfo(pageId)
                                        .map(body -> new Gson().fromJson(body.string(), GetMonpageBean.class))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<GetMonpageBean>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onNext(GetMonpageBean getMonpageBean) {
                                                // A second request loads the equipment named by
                                                // equipmentId; only when it answers does the page
                                                // open, with both results in the intent.
                                                if (getMonpageBean != null) {
                                                    NetUtilsTools.getService(true,
                                                            service -> service.getEquInfoById(
                                                                    equipmentId)
                                                                    .subscribeOn(Schedulers.io())
                                                                    .observeOn(
                                                                            AndroidSchedulers
                                                                                    .mainThread())
                                                                    .subscribe(new MyObserver<EquipmentNew.DataBean.ListBean>() {
                                                                        @Override
                                                                        public void onNext(EquipmentNew.DataBean.ListBean b) {
                                                                            // The status bar colours and split rate from the
                                                                            // menu config travel as extras; getWinder is set
                                                                            // true on every page launch from a menu.
                                                                            Intent intent = new Intent(context, MultiCurrentDateActivity.class);
                                                                            intent.putExtra("getWinder", true);
                                                                            intent.putExtra("status_bar_color", configBean.getStatusBarColor());
                                                                            intent.putExtra("statusBarFontColor", configBean.getStatusBarFontColor());
                                                                            intent.putExtra("splitScreenRate", configBean.getSplitScreenRate());
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putSerializable("equ", b);
                                                                            // The bundle carries request code 404, the page bean
                                                                            // as url, the device name as title, the real
                                                                            // equipment id, and equipmentId as the name field,
                                                                            // plus the equipment bean under "equ".
                                                                            Bundle build = new EgBuilder()
                                                                                    .withRequestCode(404)
                                                                                    .withUrl(getMonpageBean)
                                                                                    .withTitle(b.getDeviceName())
                                                                                    .withEquipId(b.getRealEquipId())
                                                                                    .withEquipName(equipmentId).withBundle(bundle)
                                                                                    .build();
                                                                            intent.putExtras(build);
                                                                            context.startActivity(intent);
                                                                        }
                                                                    }));
                                                }

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                Log.e(TAG, "onError=" + e.toString());
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        }));
                            } else {
                                // No pageId in the config: the user is told the page does not
                                // exist and nothing is requested.
                                MyToast.show2("组态页面不存在");
                            }
                        } else {
                            // "eg" on a data-centre host fetches the same two results but starts
                            // the screen through ActivityGroupUtils, keyed by pageId in the
                            // "multi" group.
                            if (type.equals("eg")) {
                                if (configBean.getPageId() != null) {
                                    String pageId =
                                        Tools.saveScalePointNew(configBean.getPageId().toString(), 0);
                                    NetUtilsTools.getService(true,
                                        iRetrofitService -> iRetrofitService.getPageInfo(pageId)
                                            .map(body -> new Gson().fromJson(body.string(), GetMonpageBean.class))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<GetMonpageBean>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {

                                                }

                                                @Override
                                                public void onNext(GetMonpageBean getMonpageBean) {
                                                    if (getMonpageBean != null) {
                                                        NetUtilsTools.getService(true,
                                                            service -> service.getEquInfoById(
                                                                equipmentId)
                                                                .subscribeOn(Schedulers.io())
                                                                .observeOn(
                                                                    AndroidSchedulers.mainThread())
                                                                .subscribe(new MyObserver<EquipmentNew.DataBean.ListBean>() {
                                                                    @Override
                                                                    public void onNext(EquipmentNew.DataBean.ListBean b) {
                                                                        Intent intent = new Intent(context, MultiCurrentDateActivity.class);
                                                                        intent.putExtra("getWinder", true);
                                                                        intent.putExtra("status_bar_color", configBean.getStatusBarColor());
                                                                        intent.putExtra("statusBarFontColor", configBean.getStatusBarFontColor());
                                                                        intent.putExtra("splitScreenRate", configBean.getSplitScreenRate());
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putSerializable("equ", b);
                                                                        Bundle build = new EgBuilder()
                                                                                .withRequestCode(404)
                                                                                .withUrl(getMonpageBean)
                                                                                .withTitle(b.getDeviceName())
                                                                                .withEquipId(b.getRealEquipId())
                                                                                .withEquipName(equipmentId).withBundle(bundle)
                                                                                .build();
                                                                        intent.putExtras(build);
                                                                        // Started through ActivityGroupUtils rather than
                                                                        // context, with pageId as key.
                                                                        ActivityGroupUtils
                                                                            .getInstance()
                                                                            .startActivity(
                                                                                pageId,
                                                                                intent,
                                                                                "multi"
                                                                            );

                                                                    }
                                                                }));

                                                    }

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    Log.e(TAG, "onError=" + e.toString());
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            }));
                                } else {
                                    MyToast.show2("组态页面不存在");
                                }
                            } else {
                                // Non-"eg" page targets: a page of type "equip" opens an equipment
                                // page; anything else opens a project page through
                                // MonitorMultiActivity.
                                if (listDataBean.getClickEvent().getConfig().getPage() != null
                                    && listDataBean.getClickEvent().getConfig().getPage().getType()
                                    .equals("equip")) {
                                    if (listDataBean.getClickEvent().getConfig().getPage().getEquipId() != null
                                        && listDataBean.getClickEvent()
                                        .getConfig()
                                        .getPage()
                                        .getEquipPageId() != null) {
                                        // pageId_ is the configured equipment id and pageId the
                                        // equipment page id, both trimmed and reformatted with
                                        // scale 0; both must be set or the user is told the page
                                        // does not exist.
                                        String pageId_ = Tools.saveScalePoint(listDataBean.getClickEvent()
                                            .getConfig()
                                            .getPage()
                                            .getEquipId()
                                            .toString()
                                            .trim(), 0);
                                        String pageId = Tools.saveScalePoint(listDataBean.getClickEvent()
                                            .getConfig()
                                            .getPage()
                                            .getEquipPageId()
                                            .toString()
                                            .trim(), 0);
                                        // The first comma part of equipmentId names the project
                                        // whose equipment list is fetched.
                                        String[] split = equipmentId.split(",");
                                        NetUtilsTools.getService(true,
                                            iRetrofitService -> iRetrofitService.projectEqups(split[0])
                                                .compose(NetUtilsTools.applayScheduler(
                                                    new MyObserver<PorjectEquipmentBean>() {
                                                        @Override
                                                        public void onNext(PorjectEquipmentBean projectEqups) {
                                                            // The equipment page reuses
                                                            // MultiCurrentDateActivity; withUrl(null) sends no
                                                            // page bean, unlike the EG page routes.
                                                            Intent intent = new Intent(context,
                                                                    MultiCurrentDateActivity.class);
                                                            intent.putExtra("getWinder", true);
                                                            intent.putExtra("status_bar_color",
                                                                    configBean.getStatusBarColor());
                                                            intent.putExtra("statusBarFontColor",
                                                                    configBean.getStatusBarFontColor());
                                                            intent.putExtra("splitScreenRate",
                                                                    configBean.getSplitScreenRate());

                                                            // Tools.getEquipId resolves the configured equipment
                                                            // id against the project's equipment list; the
                                                            // result becomes the equip name, and the page id,
                                                            // parsed as an int, becomes the equip id.
                                                            String equipId =
                                                                    Tools.getEquipId(pageId_, projectEqups);
                                                            Bundle bundle = new EgBuilder()
                                                                    .withRequestCode(404)
                                                                    .withUrl(null)
                                                                    .withTitle(listDataBean.getText())
                                                                    .withEquipId(Integer.parseInt(pageId))
                                                                    .withEquipName(equipId).build();
                                                            intent.putExtras(bundle);
                                                            ActivityGroupUtils
                                                                    .getInstance()
                                                                    .startActivity(
                                                                            pageId,
                                                                            intent,
                                                                            "multi"
                                                                    );

                                                        }
                                                    })));
                                    } else {
                                        MyToast.show2("组态页面不存在");
                                    }
                                } else {
                                    // Project page: the page info gives project id and title,
                                    // which MonitorMultiActivity receives as a
                                    // ProjectListData.DataBean keyed "dataBean".
                                    if (listDataBean.getClickEvent().getConfig().getPageId() != null) {
                                        String pageId = Tools.saveScalePoint(listDataBean.getClickEvent()
                                            .getConfig()
                                            .getPageId()
                                            .toString(), 0);
                                        Log.e(TAG, "pageId = " + pageId);
                                        NetUtilsTools.getService(true,
                                            iRetrofitService -> iRetrofitService.projectPageInfo(pageId)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new MyObserver<PorjectPageInfoBean>() {
                                                    @Override
                                                    public void onNext(PorjectPageInfoBean bean) {
                                                        // The project page gets the same status bar and
                                                        // split extras as the equipment pages.
                                                        Intent intent = new Intent(context,
                                                            MonitorMultiActivity.class);
                                                        intent.putExtra("getWinder", true);
                                                        intent.putExtra("status_bar_color",
                                                            configBean.getStatusBarColor());
                                                        intent.putExtra("statusBarFontColor",
                                                            configBean.getStatusBarFontColor());
                                                        intent.putExtra("splitScreenRate",
                                                            configBean.getSplitScreenRate());
                                                        // MonitorMultiActivity shows the project page
                                                        // from this bean, as ShowDataCetnerActivity does.
                                                        if (bean.getData() == null) {
                                                            return;
                                                        }
                                                        cn.net.alrilin.bean.ProjectListData.DataBean dataBean =
                                                            new cn.net.alrilin.bean.ProjectListData.DataBean();
                                                        // Both the project id from the reply and pageId are
                                                        // parsed as ints; a non-numeric value throws here
                                                        // and nothing opens.
                                                        dataBean.setId(Integer.parseInt(bean.getData().getProjectId()));
                                                        dataBean.setTitle(bean.getData().getTitle());
                                                        dataBean.setPageId(Integer.parseInt(pageId));
                                                        intent.putExtra("dataBean", dataBean);

                                                        // The monitor screen is started through
                                                        // ActivityGroupUtils keyed by equipmentId in the
                                                        // "monitor" group.
                                                        ActivityGroupUtils
                                                            .getInstance()
                                                            .startActivity(equipmentId, intent,
                                                                "monitor");
                                                    }
                                                }));
                                    } else {
                                        MyToast.show2("组态页面不存在");
                                    }
                                }

                            }
                        }
                    } else if (action.equals("link")) {

                        // "link" opens a URL. A "dialog" target opens a popup frame of the
                        // configured size; any other target loads the link into the page WebView
                        // itself.
                        String target = configBean.getTarget();
                        String link = configBean.getLink();
                        int width = configBean.getWidth();
                        int height = configBean.getHeight();
                        boolean feedback = configBean.isFeedback();
                        if (target.equals("dialog")) {
                            // Popups are only allowed while isFrist is set; otherwise the
                            // pop_not_open_info notice goes through showMessageInfo, which with
                            // feedback off shows nothing.
                            if (isFrist) {
                                activity1.runOnUiThread(() -> {
                                    // A configured titleShow picks the six-argument openFrame;
                                    // without it the five-argument version is used. Width and
                                    // height are passed as text, for example 600 becomes "600".
                                    if (configBean.getTitleShow() != null) {

                                        openFrame(width + "", height + "", link, "", type, configBean.getTitleShow());
                                    } else {

                                        openFrame(width + "", height + "", link, "", type);
                                    }
                                });
                            } else {
                                showMessageInfo(context.getResources()
                                        .getString(R.string.pop_not_open_info), null,
                                    feedback, type);
                            }
                        } else {
                            // Other targets replace the page content; posted through handler like
                            // the other webview calls.
                            handler.post(() -> webview.loadUrl(link));
                        }

                    } else if (action.equals("write")) {
                        // "write" first checks that the device may be written: an EG host that
                        // supports offline writes skips the online test, every other case needs
                        // online true or toasts and stops.
                        if (type.equals("eg") && isEGPage) {
                            // isSupportOfflineWrite decides whether the online flag matters on EG
                            // hosts.
                            boolean supportOfflineWrite = activity.isSupportOfflineWrite();
                            if (supportOfflineWrite) {
                                Log.e(TAG, "EG组态-----------支持离线写");
                            } else {
                                if (!online) {
                                    showToast("设备离线，无法写入变量");
                                    return;
                                }
                            }

                        } else {
                            if (!online) {
                                showToast("设备离线，无法写入变量");
                                return;
                            }
                        }
                        // Permission keys differ by host: EG hosts need monitor_multi_scada_write;
                        // other hosts need monitor_project_scada_write, and that check is skipped
                        // when type is "eg" on a data-centre host.
                        if (type.equalsIgnoreCase("eg") && isEGPage) {
                            if (!authsTools.hasAuth("monitor_multi_scada_write")) {
                                showToast("您没有写入数据权限");
                                return;
                            }
                        } else {
                            if (!authsTools.hasAuth("monitor_project_scada_write") && !type.equalsIgnoreCase("eg")) {
                                showToast("您没有写入数据权限");
                                return;
                            }
                        }

                        SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.DataBean data = null;
                        List<SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.NewListItem> dataArray = configBean.getDataArray();
                        // Fixed writes come in three shapes: more than one entry in dataArray
                        // opens the batch dialog; exactly one goes to selectSiganlFiextValue; a
                        // null dataArray uses the single config data. An empty dataArray leaves
                        // data null and ends at the no-bound-signal toast.
                        if (configBean.getAction().equals("write") && configBean.getWriteType()
                            .equals("fixed")) {
                            if (dataArray != null && dataArray.size() > 1) {//多个固定值变量
                                Log.e(TAG, "下拉框写多个固定值变量");
                                handler.post(() -> {
                                    dialog.dismiss();
                                });
                                // Ids are joined in list order with an empty slot for unbound
                                // entries, so bindings 4, none, 9 give "4,,9" after the trailing
                                // comma is dropped; the page answers for the same ids.
                                String ids = "";
                                for (int j = 0; j < dataArray.size(); j++) {
                                    SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.DataBean data1 =
                                        dataArray.get(j).data;
                                    if (data1 != null && data1.getSignalId() != null) {
                                        String ss = Tools.removePointZeros(data1.getSignalId()
                                            .toString());
                                        ids = ids + ss + ",";
                                    } else {
                                        ids = ids + ",";
                                    }
                                }
                                ids = ids.substring(0, ids.length() - 1);
                                Log.e(TAG, "ids = " + ids);
                                String selectNume = "querySignals";
                                // querySignals answers asynchronously through the callback, so the
                                // rows are built and the dialog shown only after the page replies.
                                webview.evaluateJavascript("javascript:" + selectNume + "(" + jsString(ids)
                                        + ")",
                                    s -> {
                                        Log.e(TAG, s);
                                        // Recorded so setScreenVertical can find the host of the
                                        // batch dialog.
                                        this.getType = type;
                                        try {
                                            // The reply is URL-decoded, then the quotes around a
                                            // list are removed so Gson reads an array rather than
                                            // a string: a reply of "[...]" in quotes becomes
                                            // [...].
                                            s = URLDecoder.decode(s, "UTF-8");
                                            s = s.replace("\"[", "[");
                                            s = s.replace("]\"", "]");
                                            List<GetJsMultFiexSiganlBean> getJsMultFiexSiganlBeans = new Gson().fromJson(s, new TypeToken<List<GetJsMultFiexSiganlBean>>() {
                                            }.getType());
                                            Log.e(TAG, "获取到的变量信息  =" + getJsMultFiexSiganlBeans);
                                            // A new list replaces the old one, so the dialog shows
                                            // only the entries of this menu item.
                                            fiexMoreSignalBeanArray = new ArrayList<>();
                                            for (int k = 0; k < dataArray.size(); k++) {
                                                SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.NewListItem newListItem =
                                                    dataArray.get(k);
                                                String value = newListItem.value;//json  文件下拉框中的  值textstring

                                                SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.DataBean data1 =
                                                    newListItem.data;

                                                // Starts null and is assigned once below; the locals
                                                // that follow hold row defaults, and an unbound
                                                // entry keeps an empty id, which
                                                // writeMoreSignalValues skips.
                                                FiexMoreSignalBean fiexMoreSignalBean = null;
                                                // stays set unless a bound signal is found below
                                                String unbindTip = context.getString(R.string.unbind_siganl);
                                                String signalTitle = "";
                                                String fiexSignalId = "";
                                                String unit = "";
                                                String signalValue = "";
                                                String writeFormula = "";
                                                boolean isFormula = false;
                                                if (data1 != null) {
                                                    if (data1.getSignalId() != null) {
                                                        JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean signalBean =
                                                            null;
                                                        // The configured signal id and each reply id go
                                                        // through Tools.removePointZeros before comparison;
                                                        // the first reply entry with a signal wins.
                                                        for (GetJsMultFiexSiganlBean getJsMultFiexSiganlBean : getJsMultFiexSiganlBeans) {
                                                            String removePointZeros = Tools.removePointZeros(data1.getSignalId()
                                                                .toString());
                                                            if (removePointZeros.equals(getJsMultFiexSiganlBean.id)) {
                                                                if (getJsMultFiexSiganlBean.signal != null) {
                                                                    signalBean =
                                                                        getJsMultFiexSiganlBean.signal;
                                                                    break;
                                                                }
                                                            }
                                                        }

                                                        if (signalBean != null) {
                                                            unbindTip = "";
                                                            fiexSignalId = signalBean.id + "";
                                                            signalTitle = signalBean.title;
                                                            // This value fills the constructor slot that
                                                            // writeFixedData fills with dataType, and
                                                            // writeMoreSignalValues reads that slot as dataType.
                                                            unit = signalBean.dataType;
                                                            if (signalBean.writeFormula != null) {
                                                                if (signalBean.writeFormula.toString()
                                                                    .length() > 0) {
                                                                    writeFormula =
                                                                        signalBean.writeFormula.toString();
                                                                }
                                                            }
                                                            // isFormula follows writeFormula: formula text of
                                                            // any length turns formula checking on for that row.
                                                            isFormula = writeFormula.length() > 0;

                                                            // Finds the display text for the fixed value by
                                                            // comparing both sides after removePointZeros; if
                                                            // several maps match, the last one wins.
                                                            if (signalBean.signalMaps != null && signalBean.signalMaps.size() > 0) {
                                                                for (JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean.SignalMapsBean map : signalBean.signalMaps) {
                                                                    String text_ = Tools.removePointZeros(value);
                                                                    if (text_.equals(Tools.removePointZeros(map.signalValue))) {
                                                                        signalValue =
                                                                            map.signalText;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // "eg" rows keep the bare signal id; other rows
                                                // append ",projectId" so writeNewValue and
                                                // wirtMultFixtSignal send them to the project
                                                // endpoint, for example "12,5".
                                                if (type.equals("eg")) {
                                                    fiexMoreSignalBean =
                                                        new FiexMoreSignalBean(value,
                                                            fiexSignalId,
                                                            signalTitle,
                                                            unbindTip, unit, writeFormula,
                                                            isFormula, data1 == null ? "" : data1.getUpperLimit(),
                                                            data1 == null ? "" : data1.getLowerLimit(),
                                                            signalValue, false);
                                                } else {

                                                    fiexMoreSignalBean =
                                                        new FiexMoreSignalBean(value,
                                                            fiexSignalId + "," + projectId,
                                                            signalTitle,
                                                            unbindTip, unit, writeFormula,
                                                            isFormula, data1 == null ? "" : data1.getUpperLimit(),
                                                            data1 == null ? "" : data1.getLowerLimit(),
                                                            signalValue, false);
                                                }

                                                fiexMoreSignalBeanArray.add(fiexMoreSignalBean);
                                            }
                                            // The dialog opens on the host that owns this request
                                            // and sizes its list by that host's orientation.
                                            if (type.equals("eg") && isEGPage) {
                                                showMoreFiexSignalView(type, activity,
                                                    activity.isScreenVertical(),
                                                    fiexMoreSignalBeanArray,
                                                    configBean.isHint(),
                                                    configBean.getHintValue(),
                                                    configBean.isFeedback());
                                            } else {
                                                showMoreFiexSignalView(type, showDataCetnerActivity,
                                                    showDataCetnerActivity.isScreenVertical(),
                                                    fiexMoreSignalBeanArray,
                                                    configBean.isHint(),
                                                    configBean.getHintValue(),
                                                    configBean.isFeedback());
                                            }
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }

                                    });

                                // Returns from the click handler; the menu was already closed
                                // through handler above.
                                return;
                            } else if (dataArray == null) {
                                // No list at all: the single config data is used, as for non-fixed
                                // writes.
                                data = configBean.getData();
                            } else {
                                if (dataArray != null && dataArray.size() == 1) {
                                    SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.NewListItem newListItem =
                                        dataArray.get(0);
                                    // One entry: its data and value go straight to the single
                                    // fixed-value flow, which closes the menu itself.
                                    data = newListItem.data;
                                    String text = newListItem.value;
                                    selectSiganlFiextValue(type, activity1, dialog, configBean,
                                        data, text);
                                    return;
                                }
                                data = null;
                            }
                        } else {
                            data = configBean.getData();
                        }
                        // No bound data: toast and close the menu on the host's UI thread.
                        if (data == null) {
                            String text = "没有绑定变量!";
                            activity1.runOnUiThread(() -> {
                                showToast(text);
                                dialog.dismiss();
                            });
                            return;
                        }

                        Object equipId = data.getEquipId();
                        Object signalID = data.getSignalId();
                        // Data without a signal id is treated the same as no binding.
                        if (signalID == null) {
                            String text = "没有绑定变量!";
                            activity1.runOnUiThread(() -> {
                                showToast(text);
                                dialog.dismiss();
                            });
                            return;
                        }

                        // "eg": the equipment id is the data's equipId, or the last menu's
                        // equipment when absent. The signal's info is then fetched and
                        // SignalInfoObserver carries on with the write.
                        if (type.equals("eg")) {
                            String eq = null;
                            if (equipId == null) {
                                eq = Tools.saveScalePoint(selectEquipmentId, 0);
                            } else {
                                // The equipId object is formatted twice with scale 0, first by
                                // saveScalePointNew and then by saveScalePoint, before it goes to
                                // SignalInfoObserver.
                                eq = Tools.saveScalePoint(
                                    Tools.saveScalePointNew(equipId.toString(), 0), 0);
                            }
                            String finalEquipmentId = eq;
                            SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.DataBean finalData = data;
                            NetUtilsTools.getService(true,
                                iRetrofitService -> iRetrofitService.querySingalInfo(Integer.parseInt(
                                    Tools.saveScalePointNew(finalData.getSignalId().toString(),
                                        0)))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SignalInfoObserver(JsToAndroid.this, configBean, activity1,
                                        finalEquipmentId, type, pressType, equipmentId)));
                        } else {
                            Object equipId1 = data.getEquipId();
                            String add = null;
                            if (equipId1 == null) {
                                add = Tools.saveScalePoint(selectEquipmentId, 0);
                            } else {
                                add = Tools.saveScalePoint(
                                    Tools.saveScalePointNew(equipId1.toString(), 0), 0);
                            }
                            String equipmentIdTwo = add;
                            // Part 2 of the comma-separated equipmentId names the owner for
                            // project_signal, so a non-"eg" id with fewer than three parts throws
                            // ArrayIndexOutOfBoundsException below.
                            String[] split = equipmentId.split(",");
                            if (split == null || data.getSignalId() == null) {
                                MyToast.showEventTime2("未知错误");
                                return;
                            }

                            SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.DataBean finalData = data;
                            NetUtilsTools.getService(true,
                                iRetrofitService -> iRetrofitService.project_signal(split[2],
                                    Tools.saveScalePointNew(finalData.getSignalId().toString(), 0))
                                    .compose(NetUtilsTools.applayScheduler(new ProjectSignalObserver(JsToAndroid.this,
                                        configBean, finalData, activity1, equipmentIdTwo, type, pressType, equipmentId))));
                        }
                    } else if (action.equals("function") && functionPage.equals(
                        "report")) {
                        // "bi" reports open through projectJumpByMethod using the func block: an
                        // empty func.equipId closes the menu and stops; otherwise checkAll sends
                        // an empty id list and a partial selection sends its ids.
                        if (type.equals("bi")) {
                            String[] split = equipmentId.split(",");
                            SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.func func =
                                configBean.getFunc();
                            if (TextUtils.isEmpty(func.equipId)) {
                                dialog.dismiss();
                                return;
                            }
                            // func.equipId must be numeric; new Integer throws otherwise.
                            Integer deviceId = new Integer(func.equipId);
                            boolean checkAll = func.checkAll;
                            String ids = "";
                            // Report ids are joined in order, for example reports 3 and 8 give
                            // "3,8"; an empty reports list leaves "".
                            if (!checkAll) {
                                for (int j =
                                     0; j < func.reports.size(); j++) {
                                    ids = ids + func.reports.get(j).id + ",";
                                }
                                if (ids.length() > 0) {
                                    ids = ids.substring(0, ids.length() - 1);
                                }
                            }

                            Integer finalDevice = deviceId;
                            String finalIds = ids;
                            projectJumpByMethod(split[0], "" + finalDevice, "report", finalIds);
                        } else {
                            // Other types read the config's checkAll: null or true opens all
                            // reports; false with reports sends their ids; false with none sends
                            // "", which reportPage turns into "empty".
                            if (listDataBean.getClickEvent()
                                .getConfig()
                                .getCheckAll() != null) {
                                if (listDataBean.getClickEvent()
                                    .getConfig()
                                    .getCheckAll()) {
                                    // checkAll true: every report for this equipment.
                                    reportPage(equipmentId);
                                } else {
                                    List<SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.TempReport> reports = listDataBean.getClickEvent()
                                        .getConfig()
                                        .getReports();
                                    if (!reports.isEmpty()) {
                                        String ids = "";
                                        for (int j = 0; j < reports.size(); j++) {
                                            // Builds "4,6," for reports 4 and 6; the substring
                                            // below trims it to "4,6".
                                            String ids_ = ids + reports.get(j).getId();
                                            ids = ids_ + ",";
                                        }
                                        ids = ids.substring(0, ids.length() - 1);
                                        reportPage(equipmentId, ids);
                                    } else {
                                        reportPage(equipmentId, "");
                                    }
                                }
                            } else {
                                reportPage(equipmentId);
                            }
                        }
                    } else if (action.equals("function") && functionPage.equals(
                        "chart")) {
                        // Chart routing mirrors the report routing above, with "chart" as the
                        // method and chartPage as the local target.
                        if (type.equals("bi")) {
                            String[] split = equipmentId.split(",");
                            SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.func func =
                                configBean.getFunc();
                            if (TextUtils.isEmpty(func.equipId)) {
                                dialog.dismiss();
                                return;
                            }
                            Integer deviceId = new Integer(func.equipId);
                            boolean checkAll = func.checkAll;
                            String ids = "";
                            if (!checkAll) {
                                for (int j =
                                     0; j < func.reports.size(); j++) {
                                    ids = ids + func.reports.get(j).id + ",";
                                }
                                if (ids.length() > 0) {
                                    ids = ids.substring(0, ids.length() - 1);
                                }
                            }
                            Integer finalDevice = deviceId;
                            String finalIds = ids;
                            projectJumpByMethod(split[0], "" + finalDevice, "chart", finalIds);
                        } else {
                            if (listDataBean.getClickEvent()
                                .getConfig()
                                .getCheckAll() != null) {
                                if (listDataBean.getClickEvent()
                                    .getConfig()
                                    .getCheckAll()) {
                                    chartPage(equipmentId);
                                } else {
                                    List<SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.TempReport> reports = listDataBean.getClickEvent()
                                        .getConfig()
                                        .getReports();
                                    if (!reports.isEmpty()) {
                                        String ids = "";
                                        for (int j = 0; j < reports.size(); j++) {
                                            String ids_ = ids + reports.get(j).getId();
                                            ids = ids_ + ",";
                                        }
                                        ids = ids.substring(0, ids.length() - 1);
                                        chartPage(equipmentId, ids);
                                    } else {
                                        chartPage(equipmentId, "");
                                    }
                                }
                            } else {
                                chartPage(equipmentId);
                            }
                        }
                    } else if (action.equals("function") && functionPage.equals(
                        "alarm")) {

                        // "bi" alarms go through projectJumpByMethod with the func equipment;
                        // other types call alarmPage with equipmentId and type.
                        if (type.equals("bi")) {
                            String[] split = equipmentId.split(",");
                            SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.func func =
                                configBean.getFunc();
                            if (TextUtils.isEmpty(func.equipId)) {
                                dialog.dismiss();
                                return;
                            }
                            Integer deviceId = new Integer(func.equipId);
                            Integer finalDevice = deviceId;
                            projectJumpByMethod(split[0], "" + finalDevice, "alarm", "");
                        } else {
                            // Non-"bi" types reach alarmPage, so a missing equ is fetched there.
                            alarmPage(equipmentId, type);
                        }
                    } else if (action.equals("function") && functionPage.equals("repair")) {
                        //故障记录
                        repairPage(equipmentId);
                    } else if (action.equals("function") && functionPage.equals("inspection")) {
                        //巡检记录
                        inspectionPage(equipmentId);
                    } else if (action.equals("function") && functionPage.equals("log")) {
                        //运行日志
                        operateLogPage(equipmentId);
                    } else if (action.equals("function") && functionPage.equals("info")) {
                        //详情
                        equipmentInfoPage(equipmentId);
                    } else if (action.equals("script")) {//点击选项 执行脚本
                        // "script" tells the page which item was picked; the two logs only record
                        // the type.
                        if (type.equalsIgnoreCase("eg")) {
                            Log.e(TAG, "eg--->脚本00000000000000000");
                        } else {
                            Log.e(TAG, "bi--->脚本00000000000000000");
                        }
                        handler.post(() -> {//发送选中项的位置
                            String selectNume = "selectScripte" + widgetId;
                            if (webview != null && isJsName(widgetId)) {
                                // i is the picked item's position, sent as a quoted string; for
                                // the third item the page receives '2'.
                                String url = "javascript:" + selectNume + "('" + i + "')";
                                Log.e(TAG, "发送scripted=" + url);

                                webview.loadUrl(url);
                            }
                        });
                    } else if (action.equals("iframe")) {

                        // "iframe" hands the iframe target to selectIframe<widgetId>. An EG host
                        // sends equ's id in the fourth slot where other hosts send mainId, so equ
                        // must be set on EG hosts.
                        SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.iframe Iframe =
                            configBean.getIframe();

                        String iframeId = Iframe.getId();
                        String mePageId = Iframe.getPageId();
                        String mainId = Iframe.getMainId();
                        String mainPageId = Iframe.getMainPageId();
                        String mainTitle = Iframe.getMainTitle();
                        String typeIframe = Iframe.getType();
                        String link = Iframe.getLink();

                        // A widgetId with non-identifier characters sends nothing and only logs
                        // it.
                        if (!isJsName(widgetId)) {
                            Log.e(TAG, "widgetId = " + widgetId);
                        } else if (type.equals("eg") && isEGPage) {
                            // Seven quoted arguments in fixed order: iframe id, iframe type, page
                            // id, owner id, main page id, main title, link.
                            String send = "javascript:selectIframe" + widgetId + "(" + jsString(iframeId) + "," + jsString(typeIframe) + "," + jsString(mePageId) + "," + jsString(String.valueOf(equ.getId())) + "," + jsString(mainPageId) + "," + jsString(mainTitle) + "," + jsString(link) + ")";
                            Log.e(TAG, "send = " + send);
                            webview.evaluateJavascript(send, null);
                        } else {
                            String send = "javascript:selectIframe" + widgetId + "(" + jsString(iframeId) + "," + jsString(typeIframe) + "," + jsString(mePageId) + "," + jsString(mainId) + "," + jsString(mainPageId) + "," + jsString(mainTitle) + "," + jsString(link) + ")";
                            Log.e(TAG, "send = " + send);
                            webview.evaluateJavascript(send, null);

                        }
                    } else if (action.equals("ai")) {
                        // "ai" loads the same URL into the page on every host; only the host check
                        // differs.
                        if (type.equals("eg") && isEGPage) {
                            String url = NetUtilsTools.getBaseUrl() + "merge/" + "bdfae";
                            // The URL is built from NetUtilsTools.getBaseUrl plus a fixed path.
                            handler.post(() -> webview.loadUrl(url));
                        } else if (type.equals("eg")) {
                            String url = NetUtilsTools.getBaseUrl() + "merge/" + "bdfae";
                            handler.post(() -> {
                                webview.loadUrl(url);
                            });
                        } else {
                            String url = NetUtilsTools.getBaseUrl() + "merge/" + "bdfae";
                            handler.post(() -> webview.loadUrl(url));
                        }
                    }
                    // Dismisses the menu once the action has been started; requests begun above
                    // keep running and open their screens later.
                    dialog.dismiss();
                });

            });

        }
   }

    // Quotes a value as a JavaScript string literal
    private static String jsString(String value) {
        return new Gson().toJson(String.valueOf(value));
    }

    // Whether the value can form part of a JavaScript function name
    private static boolean isJsName(String value) {
        if (value == null) {
            return false;
        }
        for (int n = 0; n < value.length(); n++) {
            if (!Character.isJavaIdentifierPart(value.charAt(n))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Single fixed write from a menu. The menu closes, the page is asked for the signal's details,
     * the fixed value is mapped to its display text by data type, and OnlyShowAlert shows a
     * confirm dialog that writes vacalue.
     */
    private void selectSiganlFiextValue( String itemType,Activity finalContext, AlertDialog customDialog,
                                               SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean config,
                                               SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.DataBean data,
                                               String vacalue) {
        finalContext.runOnUiThread(() -> {
            customDialog.dismiss();
        });
        if (data.getSignalId() != null) {
            // The id is placed in single quotes, not through jsString; removePointZeros normalises
            // it as in the batch path.
            webview.evaluateJavascript("javascript:querySignals('" + Tools.removePointZeros(data.getSignalId().toString()) + "')",
                    s -> {
                        try {
                            s = URLDecoder.decode(s, "UTF-8");
                            s = s.replace("\"[", "[");
                            s = s.replace("]\"", "]");
                            Gson g = new Gson();
                            List<GetJsMultFiexSiganlBean> getJsSiganlBean = g.fromJson(s, new TypeToken<List<GetJsMultFiexSiganlBean>>() {
                            }.getType());

                            // Only the first reply entry is read, so the page must answer with at
                            // least one entry; an entry with no signal counts as unbound.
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
                                if (signalMaps != null && signalMaps.size() > 0) {
                                    // Boolean maps compare numerically, so "1.0" matches a map
                                    // value of "1".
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
                                        for (int i = 0; i < signalMaps.size(); i++) {
                                            JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean.SignalMapsBean signalMapsBean = signalMaps.get(i);
                                            // Other types match either on trimmed text or
                                            // numerically, so "5" matches map values "5" or "5.0";
                                            // the last matching map supplies the text.
                                            if (!TextUtils.isEmpty(Tools.removePointZeros(vacalue)) && (signalMapsBean.signalValue.trim().equals(Tools.removePointZeros(vacalue)) || Double.parseDouble(signalMapsBean.signalValue) == Double.parseDouble(Tools.removePointZeros(vacalue)))) {
                                                akasValue = signalMapsBean.signalText;
                                            }
                                        }
                                    }

                                }

                                // The hint text becomes the dialog note and a blank hint falls
                                // back to the signal's note; formula, upper and lower limits come
                                // from the signal, each as "" when absent.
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
     * "equipId". A value read from the server is handled by GetSignalValueEgPageObserver,
     * GetSignalValueEgObserver or GetSignalValueProjectObserver.
     */
    final void getSignalValue(String signalId, String writeType, String writeValue, String hint, String hintValue,
                              JSONObject jsonObjectData, int scale, String pressType, String type) {
        // Value written by reverse presses when the current value is not "0".
        String zero = "0";
        if (type.equals("eg") && isEGPage) {
            NetUtilsTools.getService(true, service ->
                    service.querySingleVal(equ.getId(), Integer.parseInt(Tools.saveScalePointNew(signalId, 0))).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new GetSignalValueEgPageObserver(JsToAndroid.this, scale, jsonObjectData, writeType, pressType,
                                    signalId, type, writeValue, hint, hintValue)));
        } else if (type.equals("eg")) {
            // "eg" on a data-centre host reads the value for selectEquipmentId, the equipment of
            // the last opened menu.
            NetUtilsTools.getService(true, service ->
                    service.querySingleVal(Integer.parseInt(Tools.saveScalePointNew(selectEquipmentId, 0)), Integer.parseInt(Tools.saveScalePointNew(signalId, 0))).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new GetSignalValueEgObserver(JsToAndroid.this, scale, jsonObjectData, writeType, pressType,
                                    signalId, type, writeValue, hint, hintValue)));
        } else {
            try {
                // Composite id "signal,project": for example "12,5" names signal 12 in project 5.
                // The current value comes from the JSON the page sent rather than from a request.
                if (signalId.contains(",")) {
                    String[] split = signalId.split(",");
                    String s = split[0];
                    String projecId = split[1];
                    String vacalue;
                    // Tests the whole JSON text, so any key or text containing value counts; with
                    // no such text the current value is "".
                    if (jsonObjectData.toString().contains("value")) {
                        try {
                            // Non-string values are scaled to scale decimals; if that throws, the
                            // raw text is used and dataType is rewritten to "string" in the JSON
                            // for the later steps.
                            if (!jsonObjectData.getString("dataType").equalsIgnoreCase("string")) {
                                vacalue = Tools.saveScalePointNew("" + jsonObjectData.getString("value"), scale);
                            } else {
                                vacalue = jsonObjectData.getString("value");
                            }
                        } catch (Exception e) {
                            vacalue = jsonObjectData.getString("value");
                            // Once rewritten, later steps treat the signal as a string.
                            jsonObjectData.put("dataType", "string");
                        }
                    } else {
                        vacalue = "";
                    }
                    boolean feedback = jsonObjectData.getBoolean("feedback");
                    // Press actions write at once: reverse writes "1" when the current value is
                    // "0" and "0" for anything else, so "1" or "2.5" both give "0"; set0 and set1
                    // write fixed values.
                    if (writeType.equals("press") && pressType.equals("reverse")) {
                        String newValue = vacalue.equals("0") ? "1" : zero;
                        writeNewValue(Tools.saveScalePointNew(s, 0) + "," + projecId, newValue, null, "", null, feedback, type);
                    } else if (writeType.equals("press") && pressType.equals("set0")) {
                        writeNewValue(Tools.saveScalePointNew(s, 0) + "," + projecId, "0", null, "", null, feedback, type);
                    } else if (writeType.equals("press") && pressType.equals("set1")) {
                        writeNewValue(Tools.saveScalePointNew(s, 0) + "," + projecId, "1", null, "", null, feedback, type);
                    } else {
                        // Non-press writes go through writeData with the current value added as
                        // signalVal, which leads to the dialogs.
                        jsonObjectData.put("signalVal", vacalue);
                        writeData(Tools.saveScalePointNew(s, 0) + "," + projecId, writeType, writeValue, "" + hint,
                                hintValue, type, jsonObjectData.toString());
                    }
                } else {
                    // Plain id: the JSON must carry equipId, which is parsed as an int for the
                    // value request.
                    String operation = jsonObjectData.getString("equipId");
                    NetUtilsTools.getService(true, service ->
                            service.querySingleVal(Integer.parseInt(operation), Integer.parseInt(Tools.saveScalePointNew(signalId, 0))).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new GetSignalValueProjectObserver(JsToAndroid.this, scale, jsonObjectData, writeType,
                                            pressType, signalId, type, writeValue, hint, hintValue)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Polls writeSignalCallBack for the result of the write identified by uuid;
     * ReadSignalValueObserver hands the answer to selectSetvalue and asks again with
     * requestNumber + 1 while it is running.
     * Past request 3 selectSetvalue gets an empty value, and the poll still goes out.
     */
    public void readSignalValue(String uuid, int requestNumber, String signalId, String writeType, String writeValue,
                                String hint, String hintValue, JSONObject jsonObjectData, int scale, String pressType,
                                String type) {
        // After more than three polls the write is reported as timed out
        if (requestNumber > 3) {
            activity.runOnUiThread(() -> selectSetvalue("", jsonObjectData, scale, writeType, pressType, signalId, type,
                    writeValue, hint, hintValue));
        }
        // Each poll asks writeSignalCallBack for this uuid; the observer decides whether to call
        // back here with a higher requestNumber.
        NetUtilsTools.getService(true, service ->
                service.writeSignalCallBack(uuid)
                        .compose(NetUtilsTools.applayScheduler(new ReadSignalValueObserver(JsToAndroid.this, jsonObjectData, scale,
                                writeType, pressType, signalId, type, writeValue, hint, hintValue, uuid, requestNumber))));
    }

    /**
     * Applies a freshly read value to the press action or dialog. Runs on the host chosen by
     * isEGPage. Numeric press writes need a value: an empty one reports a timeout and stops.
     * Non-press writes and string signals open the dialog with the value as signalVal.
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
                        if (TextUtils.isEmpty(value1)) {
                            MyToast.show2("响应超时");
                            return;
                        }
                        // The value is parsed and reprinted first, so "1" becomes "1.0" before
                        // scaling; reverse then writes "1" only when the scaled text equals "0".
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
     * Like getSignalValue but also reads the optional confirm flag, which goes to the observers.
     * For composite ids it opens no dialog: press actions write as in getSignalValue and every
     * other write sends writeValue directly.
     */
    final void setSignalData(String signalId, String writeType,
                                     String writeValue, String hint,
                                     String hintValue, JSONObject jsonObjectData,
                                     int scale, String pressType, String type) {

        if (type.equals("eg") && isEGPage) {
            boolean confirm;
            try {
                // A missing confirm key counts as false.
                confirm = jsonObjectData.getBoolean("confirm");
            } catch (JSONException e) {
                e.printStackTrace();
                confirm = false;
            }
            final boolean con = confirm;
            // The confirm flag goes to the observer together with the request details.
            NetUtilsTools.getService(true, service ->
                    service.querySingleVal(equ.getId(), Integer.parseInt(Tools.saveScalePointNew(signalId, 0))).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SetSignalDataEgPageObserver(JsToAndroid.this, jsonObjectData, scale, writeType, pressType,
                                    signalId, type, writeValue, con, hint, hintValue)));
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
                            .subscribe(new SetSignalDataEgObserver(JsToAndroid.this, jsonObjectData, scale, writeType, pressType,
                                    signalId, type, writeValue, con, hint, hintValue)));
        } else {
            try {
                if (signalId.contains(",")) {
                    String[] split = signalId.split(",");
                    String s = split[0];
                    String projecId = split[1];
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
                    if (writeType.equals("press") && pressType.equals("reverse")) {
                        if (vacalue.equals("0")) {
                            writeNewValue(Tools.saveScalePointNew(s, 0) + "," + projecId, "1", null, "", null, feedback, type);
                        } else {
                            writeNewValue(Tools.saveScalePointNew(s, 0) + "," + projecId, "0", null, "", null, feedback, type);
                        }
                    } else if (writeType.equals("press") && pressType.equals("set0")) {
                        writeNewValue(Tools.saveScalePointNew(s, 0) + "," + projecId, "0", null, "", null, feedback, type);
                    } else if (writeType.equals("press") && pressType.equals("set1")) {
                        writeNewValue(Tools.saveScalePointNew(s, 0) + "," + projecId, "1", null, "", null, feedback, type);
                    } else {
                        jsonObjectData.put("signalVal", vacalue);
                        // Non-press composite writes send writeValue as it came from the page;
                        // signalVal is set on the JSON but the JSON is not passed on.
                        writeNewValue(Tools.saveScalePointNew(s, 0) + "," + projecId, writeValue, null, "", null, feedback, type);
                    }

                } else {

                    // Plain id: equipId from the JSON picks the equipment whose value
                    // SetSignalDataProjectObserver receives.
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
                                    .subscribe(new SetSignalDataProjectObserver(JsToAndroid.this, jsonObjectData, scale, writeType, pressType,
                                            signalId, type, writeValue, con, hint, hintValue)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Operation log screen. With equ cached it opens with equ's title and the argument's id;
     * otherwise OperateLogPageObserver fetches the equipment and opens it. A comma list is
     * ignored, and a non-numeric id throws from Integer.valueOf or parseInt.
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
            // With equ cached the screen opens on the host's UI thread, titled from equ.
            activity1.runOnUiThread(() -> {
                Intent intent = new Intent(context, OperateActivity.class);
                intent.putExtra("equipmentName", equ.getTitle());
                intent.putExtra("equipmentId", Integer.valueOf(equmentId));
                context.startActivity(intent);
            });
        } else {
            NetUtilsTools.getService(true, service ->
                    service.queryEquipementInto(Integer.parseInt(equmentId)).compose(NetUtilsTools.applayScheduler(
                            new OperateLogPageObserver(JsToAndroid.this, activity1, equmentId))));
        }
    }

    /**
     * Inspection record screen, routed like operateLogPage; the intent is built on the UI thread
     * and handed to InspectionPageObserver when equ must be fetched.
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
                        service.queryEquipementInto(Integer.parseInt(equmentId)).compose(NetUtilsTools.applayScheduler(
                                new InspectionPageObserver(JsToAndroid.this, activity1, intent, equmentId))));
            }
        });

    }

    /**
     * Repair record screen, routed like inspectionPage with RepairPageObserver.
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
                        service.queryEquipementInto(Integer.parseInt(equmentId)).compose(NetUtilsTools.applayScheduler(
                                new RepairPageObserver(JsToAndroid.this, activity1, intent, equmentId))));
            }
        });

    }

    /**
     * Hands a numeric input dialog to the right host. Argument order changes on the way:
     * justInputInteger lands in the isDateTimePicker slot and title in the note slot. Only an EG
     * host keeps scale; the other branches pass 0.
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
            // Off the EG host the scale argument is replaced by 0.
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
        alert2.getWindow().setBackgroundDrawable(new BitmapDrawable());
        alert2.setCanceledOnTouchOutside(false);
        // The fullscreen flag is set on the host activity's window, not on the dialog, and nothing
        // here clears it when the dialog closes.
        boolean egHost = requestType.equals("eg") && isEGPage;
        // The orientation check and the window both follow the chosen host: activity for "eg" on
        // an EG instance, showDataCetnerActivity otherwise.
        if (egHost ? !activity.isScreenVertical() : !showDataCetnerActivity.isScreenVertical()) {
            (egHost ? activity : showDataCetnerActivity).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        alert2.show();
        TextView signalName = (TextView) view.findViewById(R.id.signal_name);
        signalName.setText(dataName);
        LinearLayout ll_progress_input;
        ll_progress_input = view.findViewById(R.id.ll_progress_input);
        EditText signalET = (EditText) view.findViewById(R.id.signal_et_new_value);
        EditText signalET2 = (EditText) view.findViewById(R.id.signal_et_new_value2);
        Tools.forbidEmojiEditText(signalET2, 80);
        // String signals use the second input, which forbids emoji and limits input to 80; other
        // types use the first input.
        if (dataType.equalsIgnoreCase("string")){
            signalET2.setVisibility(View.VISIBLE);
            signalET.setVisibility(View.GONE);
        }else{
            signalET2.setVisibility(View.GONE);
            signalET.setVisibility(View.VISIBLE);
        }

        TextView tv_unit = (TextView) view.findViewById(R.id.tv_unit);
        // The unit row keeps its layout default when unit is null or empty.
        if (unit != null && !TextUtils.isEmpty(unit)) {
            tv_unit.setText(unit);
        }
        TextView signal_note = (TextView) view.findViewById(R.id.signal_note);
        // The note row shows note prefixed by notice_show when hint is true and by note_text
        // otherwise; no note hides the row.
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

        // Both inputs show the current value as hint. When the isDateTimePicker slot is true the
        // numeric hint is raw; otherwise a non-empty value is scaled to scale decimals.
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
        // Commit sends the typed text straight to writeNewValue, with no range or formula check in
        // this dialog; an empty field does nothing and shows no message.
        commit_btn.setOnClickListener(v -> {
            String value = dataType.equalsIgnoreCase("string")
                    ? signalET2.getText().toString()
                    : signalET.getText().toString();
            if (TextUtils.isEmpty(value)) {
                return;
            }
            // dataType goes into writeNewValue's msg slot.
            writeNewValue(dataId, value, alert2, dataType, ll_progress_input, feedback, requestType);
        });


    }

    /**
     * Validates a typed number and writes it. With a formula, Tools.checkWriteFormula in
     * webview_temp decides and a pass writes writValue. Without one, integer types reject decimals
     * and the value is range-checked; a missing limit is replaced by the type's default range, for
     * example short with upper "100" and no lower gives -32768 to 100.
     */
    public void writeSignalNumber(WebView webview_temp, boolean isFormula, String dataType, String formula, String sdId, String writValue, String paramValue2, String upperLimit, String
            lowerLimit
            , double paramValue, LinearLayout ll_progress_input, AlertDialog customDialog, boolean isDeviceConnect, final String type) {
        if (isFormula) { // 校验公式，通过后写值
            Tools.checkWriteFormula(webview_temp, formula, writValue, dataType, upperLimit, lowerLimit,
                    (is, msg, extra) -> {
                        if (is) {
                            // Progress shows as soon as the formula passes, before the write reply
                            // comes back.
                            ll_progress_input.setVisibility(View.VISIBLE);
                            writeNewValue(sdId, "" + writValue, customDialog, dataType, ll_progress_input, isDeviceConnect, type);
                        } else {
                            MyToast.showToastEveryGray(context, msg);
                        }
                    }
            );
        } else {
            // paramValue2 is the text as typed, so "3.0" for an int is refused even though it is a
            // whole number.
            if ((dataType.equals("byte") || dataType.equals("unbyte") || dataType.equals("short") || dataType.equals("unshort") || dataType.equals("int") ||
                    dataType
                    .equals("unint") || dataType.equals("long")) && paramValue2.contains(".")) {
                // A decimal in an integer type stops here with input_all_number, before any range
                // check.
                MyToast.showToastEveryGray(context, R.string.input_all_number);
                return;
            }

            // Unknown types keep "" defaults.
            String tempUpperLimit = "", tempLowerLimit = "";
            if (dataType.equals("byte")) {
                tempUpperLimit = "127";
                tempLowerLimit = "-128";
            } else if (dataType.equals("unbyte")) {
                tempUpperLimit = "255";
                tempLowerLimit = "0";
            } else if (dataType.equals("short")) {
                tempUpperLimit = "32767";
                tempLowerLimit = "-32768";
            } else if (dataType.equals("unshort")) {
                tempUpperLimit = "65535";
                tempLowerLimit = "0";
            } else if (dataType.equals("int")) {
                tempUpperLimit = "2147483647";
                tempLowerLimit = "-2147483648";
            } else if (dataType.equals("unint")) {
                tempUpperLimit = "4294967295";
                tempLowerLimit = "0";
            } else if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double")) {
                tempUpperLimit = "1000000000000";
                tempLowerLimit = "-1000000000000";
            }
            if (TextUtils.isEmpty(upperLimit) && TextUtils.isEmpty(lowerLimit)) {  // 上限和下限同时为空，
                // 取该类型的默认范围
                checkRangWithDateType(dataType, sdId, paramValue, paramValue2, writValue, tempUpperLimit, tempLowerLimit, ll_progress_input, customDialog, isDeviceConnect, type);
            } else if (!TextUtils.isEmpty(upperLimit) && TextUtils.isEmpty(lowerLimit)) { // 只有上限，下限取该类型默认值
                checkRangWithDateType(dataType, sdId, paramValue, paramValue2, writValue, upperLimit, tempLowerLimit, ll_progress_input, customDialog, isDeviceConnect, type);
            } else if (TextUtils.isEmpty(upperLimit) && !TextUtils.isEmpty(lowerLimit)) { // 只有下限，上限取该类型默认值
                checkRangWithDateType(dataType, sdId, paramValue, paramValue2, writValue, tempUpperLimit, lowerLimit, ll_progress_input, customDialog, isDeviceConnect, type);
            } else { // 上限和下限都有值，直接取值
                checkRangWithDateType(dataType, sdId, paramValue, paramValue2, writValue, upperLimit, lowerLimit, ll_progress_input, customDialog, isDeviceConnect, type);
            }
        }
    }

    public void checkRangWithDateType(String dataType, String sdId, double paramValue, String paramValue2, String writValue, String upperLimit, String
            lowerLimit, LinearLayout ll_progress_input, AlertDialog customDialog, boolean isDeviceConnect, String type) {
        // Wide types go to Tools.isNumberOk on the typed text; a pass writes paramValue's double
        // text, so 5 is sent as "5.0" before writeNewValue applies removePointZeros.
        if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double") || dataType.equals("unint")) {
            if (Tools.isNumberOk(paramValue2, lowerLimit, upperLimit)) {
                ll_progress_input.setVisibility(View.VISIBLE);
                writeNewValue(sdId, "" + paramValue, customDialog, dataType, ll_progress_input, isDeviceConnect, type);
            } else {
                // The message names unint as unsigned 32-bit and the three others as floating
                // point; long shares the floating-point label.
                String str = dataType.equals("unint") ? "32位整型(无符号)" : "浮点型";
                MyToast.showToastEveryGray(context, str + "限制输入范围为 " + lowerLimit + " 到 " + upperLimit);
            }
        } else if (dataType.equalsIgnoreCase("string")) {
            ll_progress_input.setVisibility(View.VISIBLE);
            writeNewValue(sdId, "" + writValue, customDialog, dataType, ll_progress_input, isDeviceConnect, type);
        } else { // 以下是byte, short, int, 保存为Double类型
            // Inclusive double comparison: for byte, 127 passes and 128 fails with a range toast
            // naming -128 and 127.
            if (paramValue >= Double.parseDouble(lowerLimit) && paramValue <= Double.parseDouble(upperLimit)) {
                ll_progress_input.setVisibility(View.VISIBLE);
                writeNewValue(sdId, "" + writValue, customDialog, dataType, ll_progress_input, isDeviceConnect, type);
            } else {
                String str = "";
                if (dataType.equals("byte")) {
                    str = "8位整型(有符号)";
                } else if (dataType.equals("unbyte")) {
                    str = "8位整型(无符号)";
                } else if (dataType.equals("short")) {
                    str = "16位整型(有符号)";
                } else if (dataType.equals("unshort")) {
                    str = "16位整型(无符号)";
                } else if (dataType.equals("int")) {
                    str = "32整型(有符号)";
                }
                // Labels cover byte, unbyte, short, unshort and int; any other type gets an empty
                // label in front of the range text.
                MyToast.showToastEvery(context, str + "限制输入范围为" + lowerLimit + "到" + upperLimit);
            }
        }
    }

    /**
     * 批量写值：根据类型判断是否满足上限和下限，满足则下发指令，否则标记失败并继续写下一个
     */
    public void checkMultRangWithDateType(String dataType, String sdId, String writValue, String upperLimit, String lowerLimit, LinearLayout ll_progress_input,
                                          AlertDialog customDialog, boolean isCurDevice, int i, String type) {
        if (!dataType.equalsIgnoreCase("string") && !Tools.isNumber(writValue)) {  // 非字符串类型且输入不是数字，标记失败
            FiexMoreSignalBean fiexMoreSignalBean = fiexMoreSignalBeanArray.get(i);
            fiexMoreSignalBean.writeSuccess = false;
            // Rows that are not numbers are marked here so the batch can go on without writing
            // them.
            fiexMoreSignalBean.message = context.getResources().getString(R.string.rw_input_number);
            fiexMoreSignalAdapter.notifyItemChanged(i);
            writeMoreSignalValues(i + 1, customDialog, ll_progress_input, isCurDevice, type);
            return;
        }
        String str = "";
        // Wide types pass only through Tools.isNumberOk; string and boolean skip the range; other
        // types compare as doubles, inclusive. Any failure falls to the row marking below.
        if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double") || dataType.equals("unint")) {
            if (Tools.isNumberOk(writValue, lowerLimit, upperLimit)) {
                // A valid value is written and the batch moves on from that write's callback, so
                // the return keeps the failure marking below from running too.
                wirtMultFixtSignal(i, customDialog, ll_progress_input, isCurDevice, type, sdId, writValue);
                return;
            }
        } else if (dataType.equalsIgnoreCase("string") || dataType.equalsIgnoreCase("boolean")) {
            wirtMultFixtSignal(i, customDialog, ll_progress_input, isCurDevice, type, sdId, writValue);
            return;
        } else { // 以下是byte, short, int, 保存为Double类型
            // writValue is numeric here, checked at the top, so the parse succeeds.
            Double paramValue = Double.parseDouble(writValue);
            if (paramValue >= Double.parseDouble(lowerLimit) && paramValue <= Double.parseDouble(upperLimit)) {
                wirtMultFixtSignal(i, customDialog, ll_progress_input, isCurDevice, type, sdId, writValue);
                return;
            } else {
                if (dataType.equals("byte")) {
                    str = "8位整型(有符号)";
                } else if (dataType.equals("unbyte")) {
                    str = "8位整型(无符号)";
                } else if (dataType.equals("short")) {
                    str = "16位整型(有符号)";
                } else if (dataType.equals("unshort")) {
                    str = "16位整型(无符号)";
                } else if (dataType.equals("int")) {
                    str = "32整型(有符号)";
                }
            }

        }
        // The row shows the range error and the batch continues with the next index.
        FiexMoreSignalBean fiexMoreSignalBean = fiexMoreSignalBeanArray.get(i);
        fiexMoreSignalBean.writeSuccess = false;
        fiexMoreSignalBean.message = context.getResources().getString(R.string.error2003);
        fiexMoreSignalAdapter.notifyItemChanged(i);
        writeMoreSignalValues(i + 1, customDialog, ll_progress_input, isCurDevice, type);
    }

    /**
     * 写值弹窗
     */
    public void showWriteNumberDialog(String name, String dataType, String unit, final String remark, boolean noticeShow, String hintValue, boolean flag,
                                      boolean hasFormula, final String formula, String sdId, final String upperLimit, final String lowerLimit,
                                      boolean isDeviceCount, final String type) {

        View view;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_writting_value, null);
        final AlertDialog alertDialog = builder.setView(view).create();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        TextView signal_name = view.findViewById(R.id.signal_name);
        signal_name.setText(name);
        LinearLayout ll_progress_input = view.findViewById(R.id.ll_progress_input);
        EditText signal_et_new_value = view.findViewById(R.id.signal_et_new_value);
        EditText signal_et_new_value2 = view.findViewById(R.id.signal_et_new_value2);
        Tools.forbidEmojiEditText(signal_et_new_value2, 80);
        // Same input switch as the other value dialog: string types use the emoji-filtered input.
        if (dataType.equalsIgnoreCase("string")) {
            signal_et_new_value2.setVisibility(View.VISIBLE);
            signal_et_new_value.setVisibility(View.GONE);
        } else {
            signal_et_new_value2.setVisibility(View.GONE);
            signal_et_new_value.setVisibility(View.VISIBLE);
        }
        TextView tv_unit = view.findViewById(R.id.tv_unit);
        if (unit != null && !TextUtils.isEmpty(unit)) {
            tv_unit.setText(unit);
        }
        TextView signal_note = view.findViewById(R.id.signal_note);
        if (remark != null && !TextUtils.isEmpty(remark)) {
            signal_note.setVisibility(View.VISIBLE);
            if (noticeShow) {
                signal_note.setText(context.getResources().getString(R.string.notice_show) + "  " + remark);
            } else {
                signal_note.setText(context.getResources().getString(R.string.note_text) + "  " + remark);
            }
        } else {
            signal_note.setVisibility(View.GONE);
        }
        // Both inputs show hintValue as their hint.
        signal_et_new_value.setHint("" + hintValue);
        signal_et_new_value2.setHint("" + hintValue);
        ImageView signal_cancel = view.findViewById(R.id.signal_cancel);
        signal_cancel.setOnClickListener(v -> alertDialog.dismiss());
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> alertDialog.dismiss());
        TextView tv_commit = view.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(v -> {
            PublicTool.hintKbTwo(activity);

            String s = dataType.equalsIgnoreCase("string") ? signal_et_new_value2.getText().toString().trim() : signal_et_new_value.getText().toString().trim();
            // Empty input shows rw_no_input and keeps the dialog open.
            if (s.isEmpty()) {
                MyToast.showToastEvery(context, R.string.rw_no_input);
                return;
            }

            // Non-string input must be a number; Tools.getNumber's form is passed as the value to
            // write and the trimmed text as the text checked for decimals.
            if (!dataType.equalsIgnoreCase("string")) {
                if (Tools.isNumber(s)) {
                    double paramValue = Double.parseDouble(s);
                    String paramValue2 = Tools.getNumber("" + s);
                    writeSignalNumber(webview_temp, hasFormula, dataType, formula, sdId, paramValue2, s, upperLimit, lowerLimit, paramValue,
                            ll_progress_input, alertDialog, isDeviceCount, type);
                } else {
                    MyToast.showToastEvery(context, R.string.rw_input_number);
                }
            } else {
                // String input is written without checks.
                writeNewValue(sdId, "" + s, alertDialog, dataType, ll_progress_input, isDeviceCount, type);
            }
        });
    }

    /**
     * 写值弹窗，横屏时隐藏状态栏
     */
    public void showWriteNumberDialogFull(String name, String dataType, String unit, final String remark, boolean noticeShow, String hintValue, boolean flag,
                                          boolean hasFormula, final String formula, String sdId, final String upperLimit, final String lowerLimit,
                                          boolean isDeviceCount, final String type) {

        View view;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_writting_value, null);
        final AlertDialog alertDialog = builder.setView(view).create();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        alertDialog.setCanceledOnTouchOutside(false);
        // Unlike showWriteNumberDialog this variant sets the fullscreen flag on the data-centre
        // window in landscape and hides the keyboard there.
        if (!showDataCetnerActivity.isScreenVertical()) {
            showDataCetnerActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);   //隐藏状态栏
        }
        alertDialog.show();

        TextView signal_name = view.findViewById(R.id.signal_name);
        signal_name.setText(name);
        LinearLayout ll_progress_input = view.findViewById(R.id.ll_progress_input);
        EditText signal_et_new_value = view.findViewById(R.id.signal_et_new_value);
        EditText signal_et_new_value2 = view.findViewById(R.id.signal_et_new_value2);
        Tools.forbidEmojiEditText(signal_et_new_value2, 80);
        if (dataType.equalsIgnoreCase("string")) {
            signal_et_new_value2.setVisibility(View.VISIBLE);
            signal_et_new_value.setVisibility(View.GONE);
        } else {
            signal_et_new_value2.setVisibility(View.GONE);
            signal_et_new_value.setVisibility(View.VISIBLE);
        }
        TextView tv_unit = view.findViewById(R.id.tv_unit);
        if (unit != null && !TextUtils.isEmpty(unit)) {
            tv_unit.setText(unit);
        }
        TextView signal_note = view.findViewById(R.id.signal_note);
        if (remark != null && !TextUtils.isEmpty(remark)) {
            signal_note.setVisibility(View.VISIBLE);
            if (noticeShow) {
                signal_note.setText(context.getResources().getString(R.string.notice_show) + "  " + remark);
            } else {
                signal_note.setText(context.getResources().getString(R.string.note_text) + "  " + remark);
            }
        } else {
            signal_note.setVisibility(View.GONE);
        }
        signal_et_new_value.setHint("" + hintValue);
        signal_et_new_value2.setHint("" + hintValue);
        ImageView signal_cancel = view.findViewById(R.id.signal_cancel);
        signal_cancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        TextView tv_commit = view.findViewById(R.id.tv_commit);
        // Same validation as showWriteNumberDialog's commit, hiding the keyboard through
        // showDataCetnerActivity.
        tv_commit.setOnClickListener(v -> {
            PublicTool.hintKbTwo(showDataCetnerActivity);

            String s = dataType.equalsIgnoreCase("string") ? signal_et_new_value2.getText().toString().trim() : signal_et_new_value.getText().toString().trim();
            if (s.isEmpty()) {
                MyToast.showToastEvery(context, R.string.rw_no_input);
                return;
            }

            if (!dataType.equalsIgnoreCase("string")) {
                if (Tools.isNumber(s)) {
                    double paramValue = Double.parseDouble(s);
                    String paramValue2 = Tools.getNumber("" + s);
                    writeSignalNumber(webview_temp, hasFormula, dataType, formula, sdId, paramValue2, s, upperLimit, lowerLimit, paramValue,
                            ll_progress_input, alertDialog, isDeviceCount, type);
                } else {
                    MyToast.showToastEvery(context, R.string.rw_input_number);
                }
            } else {
                writeNewValue(sdId, "" + s, alertDialog, dataType, ll_progress_input, isDeviceCount, type);
            }
        });
    }

    /**
     * 写值确认：数值输入校验通过后才收起键盘
     */
    public void onWriteNumberCommitImm(String dataType, EditText signal_et_new_value2, EditText signal_et_new_value, boolean hasFormula, final String formula,
                                       String sdId, final String upperLimit, final String lowerLimit, LinearLayout ll_progress_input,
                                       AlertDialog alertDialog, boolean isDeviceCount, final String type, View v) {
        // Same checks as the dialog commits, but the keyboard is hidden only once the number
        // parses, so it stays open on a rejected value.
        String s = dataType.equalsIgnoreCase("string") ? signal_et_new_value2.getText().toString().trim() : signal_et_new_value.getText().toString().trim();
        if (s.isEmpty()) {
            MyToast.showToastEvery(context, R.string.rw_no_input);
            return;
        }

        if (!dataType.equalsIgnoreCase("string")) {
            if (Tools.isNumber(s)) {
                double paramValue = Double.parseDouble(s);
                String paramValue2 = Tools.getNumber("" + s);
                PublicTool.hintKbTwo(showDataCetnerActivity);
                writeSignalNumber(webview_temp, hasFormula, dataType, formula, sdId, paramValue2, s, upperLimit, lowerLimit, paramValue,
                        ll_progress_input, alertDialog, isDeviceCount, type);
            } else {
                MyToast.showToastEvery(context, R.string.rw_input_number);
            }
        } else {
            // String input skips the number and range checks.
            writeNewValue(sdId, "" + s, alertDialog, dataType, ll_progress_input, isDeviceCount, type);
        }
    }


    /**
     * boolean类型的变量的开关选择弹窗
     */
    private void showSwitchAlert(final String startSuccess, final boolean isHintValue, final String hintValue, final String dataId, final String existData,
                                 final String dataImg, final String descriptor, final String parameterin0, final String parameterin1,
                                 final String note, final String dataType, boolean isInputValue, String type) {

        // Boolean switch dialog. The EG branch adds the landscape fullscreen flag; the "eg" branch
        // on a data-centre host skips it; the last branch adds it too.
        if(type.equals("eg")&& isEGPage){
            activity.runOnUiThread(() -> {
                final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_pop_boolean, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                final AlertDialog customDialog = builder.setView(mView).create();
                // Transparent background and no outside-tap close, as in the other dialogs.
                customDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                customDialog.setCanceledOnTouchOutside(false);

                TextView signal_title = mView.findViewById(R.id.signal_title_boolean);
                signal_title.setText(existData);
                RadioGroup rg_group = mView.findViewById(R.id.signal_group_boolean);
                TextView tv_state = mView.findViewById(R.id.signal_note);
                if(startSuccess == null|| TextUtils.isEmpty(startSuccess)){
                    tv_state.setVisibility(View.GONE);
                }else{
                    tv_state.setVisibility(View.VISIBLE);
                    if(isHintValue) {
                        tv_state.setText(context.getResources().getString(R.string.notice_show)+"  "+startSuccess);
                    }else {
                        tv_state.setText(context.getResources().getString(R.string.note_text)+"  "+startSuccess);
                    }
                }

                RadioButton rb_on = mView.findViewById(R.id.signal_on_boolean);
                RadioButton rb_off = mView.findViewById(R.id.signal_off_boolean);
                rb_on.setText(parameterin1);
                rb_off.setText(parameterin0);

                // descriptor preselects the matching button; any other value leaves both
                // unchecked, and newVaule keeps that text, so committing without a pick writes it
                // unchanged.
                if (descriptor.equals("1")) {
                    rb_on.setChecked(true);
                } else if (descriptor.equals("0")) {
                    rb_off.setChecked(true);
                }

                // Starting value: committing without touching the buttons writes the current value
                // back.
                newVaule = descriptor;

                ImageView signal_cancle = mView.findViewById(R.id.signal_cancel_boolean);
                TextView tv_cancle = mView.findViewById(R.id.tv_cancel);
                TextView tv_commit = mView.findViewById(R.id.tv_commit);

                if (!activity.isScreenVertical()) {
                    Window window = activity.getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                customDialog.show();

                LinearLayout ll_progress_input = mView.findViewById(R.id.ll_progress_input);

                // Each pick overwrites newVaule; commit reads it at click time.
                rg_group.setOnCheckedChangeListener((group, checkedId) -> {
                    if (checkedId == R.id.signal_off_boolean) {
                        newVaule = "0";
                    } else if (checkedId == R.id.signal_on_boolean) {
                        newVaule = "1";
                    }
                });

                signal_cancle.setOnClickListener(v -> customDialog.dismiss());
                tv_cancle.setOnClickListener(v -> customDialog.dismiss());
                // Commit shows progress and writes newVaule with isInputValue as the feedback
                // flag.
                tv_commit.setOnClickListener(v -> {
                    PublicTool.hintKbTwo(activity);
                    ll_progress_input.setVisibility(View.VISIBLE);
                    writeNewValue(dataId, newVaule, customDialog, dataType, ll_progress_input, isInputValue, type);
                });

            });
        }else if(type.equals("eg")){
            // "eg" on a data-centre host builds the same dialog without touching the window flags.
            showDataCetnerActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_pop_boolean, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    final AlertDialog customDialog = builder.setView(mView).create();
                    customDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                    customDialog.setCanceledOnTouchOutside(false);

                    TextView signal_title = mView.findViewById(R.id.signal_title_boolean);
                    signal_title.setText(existData);
                    RadioGroup rg_group = mView.findViewById(R.id.signal_group_boolean);
                    TextView tv_state = mView.findViewById(R.id.signal_note);
                    if(startSuccess == null|| TextUtils.isEmpty(startSuccess)){
                        tv_state.setVisibility(View.GONE);
                    }else{
                        tv_state.setVisibility(View.VISIBLE);
                        if(isHintValue) {
                            tv_state.setText(context.getResources().getString(R.string.notice_show)+"  "+startSuccess);
                        }else {
                            tv_state.setText(context.getResources().getString(R.string.note_text)+"  "+startSuccess);
                        }
                    }

                    RadioButton rb_on = mView.findViewById(R.id.signal_on_boolean);
                    RadioButton rb_off = mView.findViewById(R.id.signal_off_boolean);
                    rb_on.setText(parameterin1);
                    rb_off.setText(parameterin0);

                    if (descriptor.equals("1")) {
                        rb_on.setChecked(true);
                    } else if (descriptor.equals("0")) {
                        rb_off.setChecked(true);
                    }

                    newVaule = descriptor;

                    ImageView signal_cancle = mView.findViewById(R.id.signal_cancel_boolean);
                    TextView tv_cancle = mView.findViewById(R.id.tv_cancel);
                    TextView tv_commit = mView.findViewById(R.id.tv_commit);

                    customDialog.show();

                    LinearLayout ll_progress_input = mView.findViewById(R.id.ll_progress_input);
                    rg_group.setOnCheckedChangeListener((group, checkedId) -> {
                        if (checkedId == R.id.signal_off_boolean) {
                            newVaule = "0";
                        } else if (checkedId == R.id.signal_on_boolean) {
                            newVaule = "1";
                        }
                    });

                    signal_cancle.setOnClickListener(v -> customDialog.dismiss());
                    tv_cancle.setOnClickListener(v -> customDialog.dismiss());
                    tv_commit.setOnClickListener(v -> {
                        PublicTool.hintKbTwo(showDataCetnerActivity);
                        ll_progress_input.setVisibility(View.VISIBLE);
                        writeNewValue(dataId, newVaule, customDialog, dataType, ll_progress_input, isInputValue, type);
                    });
                }
            });
        }else{
            showDataCetnerActivity.runOnUiThread(() -> {
                final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_pop_boolean, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                final AlertDialog customDialog = builder.setView(mView).create();
                customDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                customDialog.setCanceledOnTouchOutside(false);

                TextView signal_title = mView.findViewById(R.id.signal_title_boolean);
                signal_title.setText(existData);
                RadioGroup rg_group = mView.findViewById(R.id.signal_group_boolean);
                TextView tv_state = mView.findViewById(R.id.signal_note);
                if(startSuccess == null|| TextUtils.isEmpty(startSuccess)){
                    tv_state.setVisibility(View.GONE);
                }else{
                    tv_state.setVisibility(View.VISIBLE);
                    if(isHintValue) {
                        tv_state.setText(context.getResources().getString(R.string.notice_show)+"  "+startSuccess);
                    }else {
                        tv_state.setText(context.getResources().getString(R.string.note_text)+"  "+startSuccess);
                    }
                }

                RadioButton rb_on = mView.findViewById(R.id.signal_on_boolean);
                RadioButton rb_off = mView.findViewById(R.id.signal_off_boolean);
                rb_on.setText(parameterin1);
                rb_off.setText(parameterin0);

                if (descriptor != null && descriptor.equals("1")) {
                    rb_on.setChecked(true);
                } else if (descriptor != null && descriptor.equals("0")) {
                    rb_off.setChecked(true);
                }

                newVaule = descriptor;

                ImageView signal_cancle = mView.findViewById(R.id.signal_cancel_boolean);
                TextView tv_cancle = mView.findViewById(R.id.tv_cancel);
                TextView tv_commit = mView.findViewById(R.id.tv_commit);

                if (!showDataCetnerActivity.isScreenVertical()) {
                    Window window = showDataCetnerActivity.getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                customDialog.show();
                LinearLayout ll_progress_input = mView.findViewById(R.id.ll_progress_input);
                rg_group.setOnCheckedChangeListener((group, checkedId) -> {
                    if (checkedId == R.id.signal_off_boolean) {
                        newVaule = "0";
                    } else if (checkedId == R.id.signal_on_boolean) {
                        newVaule = "1";
                    }
                });

                signal_cancle.setOnClickListener(v -> customDialog.dismiss());
                tv_cancle.setOnClickListener(v -> customDialog.dismiss());
                tv_commit.setOnClickListener(v -> {
                    PublicTool.hintKbTwo(showDataCetnerActivity);
                    ll_progress_input.setVisibility(View.VISIBLE);
                    writeNewValue(dataId, newVaule, customDialog, dataType, ll_progress_input, isInputValue, type);
                });
            });
        }


    }

    /**
     * Routes a fixed-value confirm dialog. An EG host gets showOnlyBooleanOrValueDialog, which can
     * label boolean values; "eg" on a data-centre host gets showOnlyValueDialog; other types build
     * the same layout inline.
     */
    private void OnlyShowAlert(final String title, final boolean isHintValue, final String hintText, final String dataId, final String writeValue,
        final String hintValue, final String dataName, final String dataImg, final String signalVal, final String unit, final String note,
        final String dataType, String valueMap, boolean feedback, String checkMaps0, String checkMaps1, String type, String writeFormula, String upperLimit, String lowerLimit) {

        if(type.equals("eg")&& isEGPage){
            activity.runOnUiThread(() -> showOnlyBooleanOrValueDialog(dataImg, dataName, dataType, writeValue, checkMaps0, checkMaps1,
                    valueMap, unit, title, isHintValue, feedback, type, writeFormula, upperLimit, lowerLimit, dataId));
        }else if(type.equals("eg")){
            // In this call unit fills parameterin0, which that dialog shows as the unit, and title
            // fills the note slot.
            showDataCetnerActivity.runOnUiThread(() -> showOnlyValueDialog(dataImg, dataName, valueMap, writeValue, unit, title,
                    isHintValue, dataType, feedback, type, writeFormula, upperLimit, lowerLimit, dataId));
        }else{
            showDataCetnerActivity.runOnUiThread(() -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_only_show_string, null);

                AlertDialog customDialog = builder.setView(mView).create();
                customDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                customDialog.setCanceledOnTouchOutside(false);

                // Landscape hides the status bar before the dialog shows.
                if (!showDataCetnerActivity.isScreenVertical()) {
                    Window window = showDataCetnerActivity.getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                customDialog.show();

                LinearLayout ll_progress_input = mView.findViewById(R.id.ll_progress_input);

                ImageView iv = mView.findViewById(R.id.list_signal_item_img);
                try {
                    // The image path is appended to the base URL, with
                    // R.drawable.icon_signal_default passed as the fallback image; an exception
                    // while starting the load is only printed.
                    PublicTool.loadImageByGlide(context, NetUtilsTools.getBaseUrl()+dataImg, iv,
                        R.drawable.icon_signal_default);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                TextView signal_name = mView.findViewById(R.id.signal_name);
                TextView signal_new_name = mView.findViewById(R.id.signal_new_name);
                signal_name.setText(dataName);
                signal_new_name.setText(dataName);
                // The shown text is the value alone when the mapped text equals it or is empty;
                // otherwise "mapped(value)", for example "Open(1)".
                TextView et_new_value = mView.findViewById(R.id.signal_et_new_value);
                //显示数值
                if(valueMap.equals(writeValue)){
                    et_new_value.setText(writeValue);
                }else {
                    et_new_value.setText(TextUtils.isEmpty(valueMap) ? writeValue : valueMap + "(" + writeValue + ")");
                }
                TextView tv_unit = mView.findViewById(R.id.tv_unit);
                if((!(unit==null))&&(!TextUtils.isEmpty(unit))) {
                    tv_unit.setText(unit);
                }


                TextView signal_note = mView.findViewById(R.id.signal_note);
                if(title != null && !TextUtils.isEmpty(title)){
                    signal_note.setVisibility(View.VISIBLE);
                    if(isHintValue) {
                        signal_note.setText(context.getResources().getString(R.string.notice_show)+"  "+title);
                    }else {
                        signal_note.setText(context.getResources().getString(R.string.note_text)+"  "+title);
                    }
                }

                TextView tv_cancle = mView.findViewById(R.id.tv_cancel);
                tv_cancle.setOnClickListener(v -> customDialog.dismiss());
                TextView tv_commit = mView.findViewById(R.id.tv_commit);
                // Commit hands the fixed value to confirmOnlyShowInput, which validates and writes
                // it.
                tv_commit.setOnClickListener(v -> {
                    confirmOnlyShowInput(dataType,writeValue,ll_progress_input,feedback,type,writeFormula,upperLimit,lowerLimit,dataId,customDialog,v);
                });
            });
        }


    }


    /**
     * Confirm dialog for EG hosts. Boolean values show their labels: "0" with label "Off" shows
     * "Off( 0 )", a label that is itself "0" shows "0", and any other value shows as is. Other
     * types show "mapped(value)" as in OnlyShowAlert.
     */
    public void showOnlyBooleanOrValueDialog(String dataImg,String existData,String dataType,String newVale,String parameterin0,String parameterin1,String valueMap,String historyDataValue,String startSuccess,boolean isHintValue,boolean isInputValue,String type,String writeFormula,String upperLimit, String lowerLimit,String dataId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_only_show_string, null);

        AlertDialog customDialog = builder.setView(mView).create();
        customDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        customDialog.setCanceledOnTouchOutside(false);

        if (!activity.isScreenVertical()) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        customDialog.show();

        LinearLayout ll_progress_input = mView.findViewById(R.id.ll_progress_input);

        ImageView iv = mView.findViewById(R.id.list_signal_item_img);
        try {
            PublicTool.loadImageByGlide(context, NetUtilsTools.getBaseUrl()+dataImg, iv,
                R.drawable.icon_signal_default);
        } catch (Exception e) {
            e.printStackTrace();
        }


        TextView signal_name = mView.findViewById(R.id.signal_name);
        TextView signal_new_name = mView.findViewById(R.id.signal_new_name);
        signal_name.setText(existData);
        signal_new_name.setText(existData);
        TextView et_new_value = mView.findViewById(R.id.signal_et_new_value);
        //显示数值

        if ("boolean".equals(dataType)){
            // For boolean, the label for "0" or "1" comes from parameterin0 or parameterin1, with
            // the raw digit in brackets unless the label is already that digit.
            if(newVale.equals("0")){
                if(!parameterin0.equals("0")) {
                    et_new_value.setText(parameterin0 + "( 0 )");
                }else{
                    et_new_value.setText(parameterin0);
                }
            }else if(newVale.equals("1")){
                if(!parameterin1.equals("1")) {
                    et_new_value.setText(parameterin1 + "( 1 )");
                }else{
                    et_new_value.setText(parameterin1);
                }
            }else{
                et_new_value.setText(newVale);
            }
        }else{
            if(valueMap.equals(newVale)){
                et_new_value.setText(newVale);
            }else{
                et_new_value.setText(TextUtils.isEmpty(valueMap) ? newVale : valueMap + "(" + newVale + ")");
            }
        }

        TextView tv_unit = mView.findViewById(R.id.tv_unit);
        // historyDataValue is the unit text from OnlyShowAlert and fills the unit view.
        if((!(historyDataValue==null))&&(!TextUtils.isEmpty(historyDataValue))) {
            tv_unit.setText(historyDataValue);
        }


        TextView signal_note = mView.findViewById(R.id.signal_note);
        if(startSuccess != null && !TextUtils.isEmpty(startSuccess)){
            signal_note.setVisibility(View.VISIBLE);
            if(isHintValue) {
                signal_note.setText(context.getResources().getString(R.string.notice_show)+"  "+startSuccess);
            }else {
                signal_note.setText(context.getResources().getString(R.string.note_text)+"  "+startSuccess);
            }
        }

        TextView tv_cancle = mView.findViewById(R.id.tv_cancel);
        tv_cancle.setOnClickListener(v -> customDialog.dismiss());
        TextView tv_commit = mView.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(v -> {
            confirmOnlyShowInput(dataType,newVale,ll_progress_input,isInputValue,type,writeFormula,upperLimit,lowerLimit,dataId,customDialog,v);
        });
        ImageView signal_cancle = mView.findViewById(R.id.signal_cancel);
        signal_cancle.setOnClickListener(v -> customDialog.dismiss());
    }


    /**
     * Validates the fixed value and writes it. String values are written only when the network is
     * available, otherwise nothing happens. Other values must be numbers; with a write formula
     * (not for boolean) Tools.checkWriteFormula must pass, then the range is checked; without one
     * integer types refuse decimals and boolean must be "1" or "0".
     */
    public void confirmOnlyShowInput(String dataType,String newV,LinearLayout ll_progress_input,boolean isInputValue,String type,
                                     String writeFormula,String upperLimit, String lowerLimit,String dataId,AlertDialog customDialog,View v){
        PublicTool.hintKbTwo(activity);
        String name = newV;
        if(dataType.equalsIgnoreCase("string")){
            Log.e(TAG,"字符串变量");
            if(Tools.isNetworkAvailable(context.getApplicationContext())) {
                ll_progress_input.setVisibility(View.VISIBLE);
                writeNewValue(dataId, name, customDialog,dataType,ll_progress_input,isInputValue,type);
            }
        }else {
            if (!Tools.isNumber(name)) {
                showMessageInfo(context.getResources().getString(R.string.rw_input_number), ll_progress_input,isInputValue,type);
                return;
            }

            //是否配置了写公式
            if (PublicTool.isNotBlank(writeFormula)&&!dataType.equals("boolean")) {
                // On success the range check gets name, the value as entered, not the formula's
                // output.
                Tools.checkWriteFormula(webview_temp, writeFormula, name, dataType, upperLimit, lowerLimit, (success, newValue, message) -> {
                    if (success) {

                        // Type defaults for the range, the same table as the branch without a
                        // formula.
                        String maxV="";
                        String minV="";
                        if (dataType.equals("byte")) {
                            maxV = "127";  // -128 ~ 127
                            minV="-128";
                        } else if (dataType.equals("unbyte")) {
                            maxV = "255";  // 0 ~ 255
                            minV="0";
                        } else if (dataType.equals("short")) {
                            maxV = "32767";  // -32768 ~ 32767
                            minV="-32768";
                        } else if (dataType.equals("unshort")) {
                            maxV = "65535";  // 0 ~ 65535
                            minV="0";
                        } else if (dataType.equals("int")) {
                            maxV = "2147483647";  // -2147483648 ~ 2147483647
                            minV="-2147483648";
                        } else if (dataType.equals("unint")) {
                            maxV = "4294967295";  // 0 ~ 4294967295
                            minV="0";
                        } else if (dataType.equals("long")||dataType.equals("float")||dataType.equals("double")) {
                            maxV = "1000000000000";
                            minV="-1000000000000";
                        }



                        String uLimit = upperLimit;
                        String lLimit = lowerLimit;
                        // A missing limit is replaced by the type default: int with lower "0" and
                        // no upper checks 0 to 2147483647.
                        if(TextUtils.isEmpty(uLimit)&&TextUtils.isEmpty(lLimit)){
                            checkSiganlWithDateType(dataType, dataId, name, maxV, minV,ll_progress_input,customDialog,isInputValue,type);
                        }else if(!TextUtils.isEmpty(uLimit)&&TextUtils.isEmpty(lLimit)){
                            checkSiganlWithDateType(dataType, dataId, name, uLimit, minV,ll_progress_input,customDialog,isInputValue,type);
                        }else if(TextUtils.isEmpty(uLimit)&&!TextUtils.isEmpty(lLimit)){
                            checkSiganlWithDateType(dataType, dataId, name, maxV, lLimit,ll_progress_input,customDialog,isInputValue,type);
                        }else{
                            checkSiganlWithDateType(dataType, dataId, name, uLimit, lLimit,ll_progress_input,customDialog,isInputValue,type);
                        }
                    }else {
                        // A failed formula shows the range error through showMessageInfo.
                        showMessageInfo(context.getResources().getString(R.string.error2003), ll_progress_input,isInputValue,type);
                    }
                });
            } else {
                //不能是小数
                if (dataType.equals("byte") || dataType.equals("unbyte") || dataType.equals("short") || dataType.equals("unshort") || dataType.equals("int") || dataType.equals("unint") || dataType.equals("long")||dataType.equals("boolean")) {
                    // Whole-number types and boolean refuse a decimal point, so "1.0" for boolean
                    // fails here.
                    if (name.contains(".")) {
                        showMessageInfo(context.getResources().getString(R.string.input_all_number), ll_progress_input,isInputValue,type);
                        return;
                    }
                }

                // Boolean values must be exactly "1" or "0"; "2" shows bit_input_type.
                if (dataType.equals("boolean") && !name.equals("1") && !name.equals("0")) {
                    showMessageInfo(context.getResources().getString(R.string.bit_input_type), ll_progress_input,isInputValue,type);
                    return;
                }

                // 值的有效范围
                String maxValue = "";
                String minValue = "";
                if (dataType.equals("byte")) {
                    maxValue = "127";  // -128 ~ 127
                    minValue="-128";
                } else if (dataType.equals("unbyte")) {
                    maxValue = "255";  // 0 ~ 255
                    minValue="0";
                } else if (dataType.equals("short")) {
                    maxValue = "32767";  // -32768 ~ 32767
                    minValue="-32768";
                } else if (dataType.equals("unshort")) {
                    maxValue = "65535";  // 0 ~ 65535
                    minValue="0";
                } else if (dataType.equals("int")) {
                    maxValue = "2147483647";  // -2147483648 ~ 2147483647
                    minValue="-2147483648";
                } else if (dataType.equals("unint")) {
                    maxValue = "4294967295";  // 0 ~ 4294967295
                    minValue="0";
                } else if (dataType.equals("long")||dataType.equals("float")||dataType.equals("double")) {
                    maxValue = "1000000000000";
                    minValue="-1000000000000";
                }


                String uLimit1 = upperLimit;
                String lLimit1 = lowerLimit;
                // Same limit choice as the formula branch, applied to newV.
                if(TextUtils.isEmpty(uLimit1)&&TextUtils.isEmpty(lLimit1)){
                    checkSiganlWithDateType(dataType, dataId, newV, maxValue, minValue,ll_progress_input,customDialog,isInputValue,type);
                }else if(!TextUtils.isEmpty(uLimit1)&&TextUtils.isEmpty(lLimit1)){
                    checkSiganlWithDateType(dataType, dataId, newV, uLimit1, minValue,ll_progress_input,customDialog,isInputValue,type);
                }else if(TextUtils.isEmpty(uLimit1)&&!TextUtils.isEmpty(lLimit1)){
                    checkSiganlWithDateType(dataType, dataId, newV, maxValue, lLimit1,ll_progress_input,customDialog,isInputValue,type);
                }else{
                    checkSiganlWithDateType(dataType, dataId, newV, uLimit1, lLimit1,ll_progress_input,customDialog,isInputValue,type);
                }
            }
        }
    }

    /**
     * Confirm dialog for "eg" on a data-centre host. No fullscreen flag is set; parameterin0 is
     * the unit.
     */
    public void showOnlyValueDialog(String dataImg,String existData,String valueMap,String newVale,String parameterin0,String startSuccess,boolean isHintValue,String dataType,boolean isInputValue,String type,String writeFormula,String upperLimit, String lowerLimit,String dataId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_only_show_string, null);

        AlertDialog customDialog = builder.setView(mView).create();
        customDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        customDialog.setCanceledOnTouchOutside(false);

        // Shown without any fullscreen handling.
        customDialog.show();

        LinearLayout ll_progress_input = (LinearLayout) mView.findViewById(R.id.ll_progress_input);

        ImageView iv = mView.findViewById(R.id.list_signal_item_img);
        try {
            PublicTool.loadImageByGlide(context, NetUtilsTools.getBaseUrl()+dataImg, iv,
                R.drawable.icon_signal_default);
        } catch (Exception e) {
            e.printStackTrace();
        }


        TextView signal_name = mView.findViewById(R.id.signal_name);
        TextView signal_new_name = mView.findViewById(R.id.signal_new_name);
        signal_name.setText(existData);
        signal_new_name.setText(existData);
        TextView et_new_value = mView.findViewById(R.id.signal_et_new_value);
        //显示数值
        if(valueMap.equals(newVale)){
            et_new_value.setText(newVale);
        }else {
            et_new_value.setText(TextUtils.isEmpty(valueMap) ? newVale : valueMap + "(" + newVale + ")");
        }
        TextView tv_unit = mView.findViewById(R.id.tv_unit);
        if((!(parameterin0==null))&&(!TextUtils.isEmpty(parameterin0))) {
            tv_unit.setText(parameterin0);
        }

        TextView signal_note = mView.findViewById(R.id.signal_note);
        if(startSuccess != null && !TextUtils.isEmpty(startSuccess)){
            signal_note.setVisibility(View.VISIBLE);
            if(isHintValue) {
                signal_note.setText(context.getResources().getString(R.string.notice_show)+"  "+startSuccess);
            }else {
                signal_note.setText(context.getResources().getString(R.string.note_text)+"  "+startSuccess);
            }
        }

        TextView tv_cancle = mView.findViewById(R.id.tv_cancel);
        tv_cancle.setOnClickListener(v -> customDialog.dismiss());
        TextView tv_commit = mView.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(v -> {
            confirmOnlyShowInput(dataType,newVale,ll_progress_input,isInputValue,type,writeFormula,upperLimit,lowerLimit,dataId,customDialog,v);
        });
        ImageView signal_cancle = mView.findViewById(R.id.signal_cancel);
        signal_cancle.setOnClickListener(v -> customDialog.dismiss());
    }

    /**
     * 只显示信号值的弹框点击确认：按数据类型校验后写入新值
     */
    public void commitShowValue(final String dataType, final String writeValue, final LinearLayout ll_progress_input,
                                final boolean feedback, final String type, final String formula, final String maxValue,
                                final String minValue, final String dataId, final AlertDialog customDialog, View view) {

        // Validates a shown value and writes it. Differs from confirmOnlyShowInput in two ways:
        // the keyboard hides through showDataCetnerActivity, and types outside the known list get
        // empty limits.
        PublicTool.hintKbTwo(showDataCetnerActivity);

        if (!dataType.equalsIgnoreCase("string")){
            if (!Tools.isNumber(writeValue)) {
                showMessageInfo(context.getResources().getString(R.string.rw_input_number),
                        ll_progress_input,feedback,type);
                return;
            }
            // Boolean values skip the formula even when one is set.
            if (PublicTool.isNotBlank(formula) && !dataType.equals("boolean")){
                Tools.checkWriteFormula(webview_temp, formula, writeValue, dataType, maxValue,
                        minValue, (success, result, rawResult) -> {
                            if (success) {
                                String upperLimit;
                                String lowerLimit;
                                if (dataType.equals("byte")) {
                                    upperLimit = "127";
                                    lowerLimit = "-128";
                                } else if (dataType.equals("unbyte")) {
                                    upperLimit = "255";//设置一个最上限的，然后在弹框中比较（unbyte类型）
                                    lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unbyte类型）
                                } else if (dataType.equals("short")) {
                                    upperLimit = "32767";
                                    lowerLimit = "-32768";
                                } else if (dataType.equals("unshort")) {
                                    upperLimit = "65535";//设置一个最上限的，然后在弹框中比较（unshort类型）
                                    lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unshort类型）
                                } else if (dataType.equals("int")) {
                                    upperLimit = "2147483647";
                                    lowerLimit = "-2147483648";
                                } else if (dataType.equals("unint")) {
                                    upperLimit = "4294967295";//设置一个最上限的，然后在弹框中比较（unint类型）
                                    lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unint类型）
                                } else if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double")) {
                                    upperLimit = "1000000000000";
                                    lowerLimit = "-1000000000000";
                                } else {
                                    upperLimit = "";
                                    lowerLimit = "";
                                }
                                // Limit choice: configured limits win, a missing one falls back to
                                // the type default; max "50" with no min for unbyte checks 0 to
                                // 50.
                                if (TextUtils.isEmpty(maxValue) && TextUtils.isEmpty(minValue)){
                                    checkSiganlWithDateType(dataType, dataId, writeValue, upperLimit, lowerLimit,
                                            ll_progress_input, customDialog, feedback, type);
                                }else if (!TextUtils.isEmpty(maxValue) && TextUtils.isEmpty(minValue)){//有大值没小值
                                    checkSiganlWithDateType(dataType, dataId, writeValue, maxValue, lowerLimit,
                                            ll_progress_input, customDialog, feedback, type);
                                }else if (TextUtils.isEmpty(maxValue) && !TextUtils.isEmpty(minValue)){//有小值没大值
                                    checkSiganlWithDateType(dataType, dataId, writeValue, upperLimit, minValue,
                                            ll_progress_input, customDialog, feedback, type);
                                }else {//两个值都是正常值
                                    checkSiganlWithDateType(dataType, dataId, writeValue, maxValue, minValue,
                                            ll_progress_input, customDialog, feedback, type);
                                }
                            } else {
                                showMessageInfo(context.getResources().getString(R.string.error2003),
                                        ll_progress_input, feedback, type);
                            }
                        });
            }else {
                //检查输入的值是否含小数点，除了float、double类型均不可输入小数点
                if (dataType.equals("byte") || dataType.equals("unbyte") || dataType.equals("short") || dataType.equals("unshort")
                        || dataType.equals("int") || dataType.equals("unint") || dataType.equals("long") || dataType.equals("boolean")){
                    if (writeValue.contains(".")){
                        showMessageInfo(context.getResources().getString(R.string.input_all_number),ll_progress_input,feedback,type);
                        return;
                    }
                }
                // After the decimal check, boolean must be exactly "1" or "0".
                if (dataType.equals("boolean")){
                    if (!writeValue.equals("1") && !writeValue.equals("0")){
                        showMessageInfo(context.getResources().getString(R.string.bit_input_type),ll_progress_input,feedback,type);
                        return;
                    }
                }
                String upperLimit;//上限值
                String lowerLimit;//下限值
                if (dataType.equals("byte")){
                    upperLimit = "127";
                    lowerLimit = "-128";
                }else if (dataType.equals("unbyte")){
                    upperLimit = "255";//设置一个最上限的，然后在弹框中比较（unbyte类型）
                    lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unbyte类型）
                }else if (dataType.equals("short")){
                    upperLimit = "32767";
                    lowerLimit = "-32768";
                }else if (dataType.equals("unshort")){
                    upperLimit = "65535";//设置一个最上限的，然后在弹框中比较（unshort类型）
                    lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unshort类型）
                }else if (dataType.equals("int")){
                    upperLimit = "2147483647";
                    lowerLimit = "-2147483648";
                }else if (dataType.equals("unint")){
                    upperLimit = "4294967295";//设置一个最上限的，然后在弹框中比较（unint类型）
                    lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unint类型）
                }else if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double")){
                    upperLimit = "1000000000000";
                    lowerLimit = "-1000000000000";
                }else {
                    upperLimit = "";
                    lowerLimit = "";
                }
                if (TextUtils.isEmpty(maxValue) && TextUtils.isEmpty(minValue)){
                    checkSiganlWithDateType(dataType, dataId, writeValue, upperLimit, lowerLimit,
                            ll_progress_input, customDialog, feedback, type);
                }else if (!TextUtils.isEmpty(maxValue) && TextUtils.isEmpty(minValue)){//有大值没小值
                    checkSiganlWithDateType(dataType, dataId, writeValue, maxValue, lowerLimit,
                            ll_progress_input, customDialog, feedback, type);
                }else if (TextUtils.isEmpty(maxValue) && !TextUtils.isEmpty(minValue)){//有小值没大值
                    checkSiganlWithDateType(dataType, dataId, writeValue, upperLimit, minValue,
                            ll_progress_input, customDialog, feedback, type);
                }else {//两个值都是正常值
                    checkSiganlWithDateType(dataType, dataId, writeValue, maxValue, minValue,
                            ll_progress_input, customDialog, feedback, type);
                }
            }
        }else {
            // String values skip all checks and are written only when the network is available.
            Log.e(TAG,"字符串变量");
            if (Tools.isNetworkAvailable(context.getApplicationContext())){
                ll_progress_input.setVisibility(View.VISIBLE);
                //更新信号值
                writeNewValue(dataId, writeValue, customDialog, dataType, ll_progress_input,feedback,type);
            }
        }
    }

    /**
     * 显示只读信号值的弹框，确认时带上项目id写入新值
     */
    public void showOnlyShowAlertDialog(final String imagePath,final String signalName,final String displayName,final String showValue,
                              final String unit,final String note, final boolean isNotice,final String dataType,
                              final boolean feedback,final String type, final String formula,
                              final String maxValue,final String minValue,final String dataId) {
        // Confirm dialog whose writes carry the project: with projectId set, dataId "12" goes out
        // as "12,5" for project 5, which writeNewValue sends to the project endpoint for non-"eg"
        // types; with -1 the bare id is used.
        AlertDialog.Builder builder;
        final AlertDialog tlBuilder;
        builder = new AlertDialog.Builder(context);

        View progressView = LayoutInflater.from(context).inflate(R.layout.dialog_only_show_string,null);
        tlBuilder = builder.setView(progressView).create();
        tlBuilder.getWindow().setBackgroundDrawable(new BitmapDrawable());
        tlBuilder.setCanceledOnTouchOutside(false);
        // Landscape hides the status bar before showing.
        if (!showDataCetnerActivity.isScreenVertical()){
            showDataCetnerActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        tlBuilder.show();

        LinearLayout ll_progress_input = (LinearLayout) progressView.findViewById(R.id.ll_progress_input);

        ImageView imgView = (ImageView) progressView.findViewById(R.id.list_signal_item_img);
        try {
            PublicTool.loadImageByGlide(context,NetUtilsTools.getBaseUrl()+imagePath,imgView,R.drawable.icon_signal_default);
        }catch (Exception e){
            e.printStackTrace();
        }
        TextView tv_signalName = (TextView) progressView.findViewById(R.id.signal_name);
        tv_signalName.setText(signalName);
        TextView signal_new_name = (TextView) progressView.findViewById(R.id.signal_new_name);
        signal_new_name.setText(signalName);
        TextView tv_signal_value = (TextView) progressView.findViewById(R.id.signal_et_new_value);
        // Shows the value alone when displayName equals it, and when displayName is empty;
        // otherwise "displayName(value)".
        if (displayName.equals(showValue)){
            tv_signal_value.setText(showValue);
        }else {
            String showValueHintText;
            if (!TextUtils.isEmpty(displayName)){
                showValueHintText = displayName+"("+showValue+")";
            }else {
                showValueHintText = showValue;
            }
            tv_signal_value.setText(showValueHintText);
        }
        TextView tv_unit = (TextView) progressView.findViewById(R.id.tv_unit);

        if (unit != null && !TextUtils.isEmpty(unit)){
            tv_unit.setText(unit);
        }
        TextView tv_signal_note = (TextView) progressView.findViewById(R.id.signal_note);

        if (note != null && !TextUtils.isEmpty(note)){
            tv_signal_note.setVisibility(View.VISIBLE);
            if (isNotice){
                tv_signal_note.setText(context.getResources().getString(R.string.notice_show) + "  " + note);
            }else {
                tv_signal_note.setText(context.getResources().getString(R.string.note_text) + "  " + note);
            }

        }

        TextView tv_cancel = (TextView) progressView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> tlBuilder.dismiss());
        TextView tv_commit = (TextView) progressView.findViewById(R.id.tv_commit);
        // Commit validates showValue the same way as commitShowValue, then writes it with the
        // project-qualified id.
        tv_commit.setOnClickListener(view -> {

            PublicTool.hintKbTwo(showDataCetnerActivity);

            if (!dataType.equalsIgnoreCase("string")){
                if (!Tools.isNumber(showValue)) {
                    showMessageInfo(context.getResources().getString(R.string.rw_input_number),
                            ll_progress_input,feedback,type);
                    return;
                }
                if (PublicTool.isNotBlank(formula) && !dataType.equals("boolean")){
                    Tools.checkWriteFormula(webview_temp,formula, showValue, dataType, maxValue,
                            minValue, (success, result, rawResult) -> {
                                if (success) {
                                    String upperLimit;
                                    String lowerLimit;
                                    if (dataType.equals("byte")) {
                                        upperLimit = "127";
                                        lowerLimit = "-128";
                                    } else if (dataType.equals("unbyte")) {
                                        upperLimit = "255";//设置一个最上限的，然后在弹框中比较（unbyte类型）
                                        lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unbyte类型）
                                    } else if (dataType.equals("short")) {
                                        upperLimit = "32767";
                                        lowerLimit = "-32768";
                                    } else if (dataType.equals("unshort")) {
                                        upperLimit = "65535";//设置一个最上限的，然后在弹框中比较（unshort类型）
                                        lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unshort类型）
                                    } else if (dataType.equals("int")) {
                                        upperLimit = "2147483647";
                                        lowerLimit = "-2147483648";
                                    } else if (dataType.equals("unint")) {
                                        upperLimit = "4294967295";//设置一个最上限的，然后在弹框中比较（unint类型）
                                        lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unint类型）
                                    } else if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double")) {
                                        upperLimit = "1000000000000";
                                        lowerLimit = "-1000000000000";
                                    } else {
                                        upperLimit = "";
                                        lowerLimit = "";
                                    }
                                    if (TextUtils.isEmpty(maxValue) && TextUtils.isEmpty(minValue)){
                                        checkSiganlWithDateType(dataType, projectId != -1 ? dataId + "," + projectId : dataId,
                                                showValue, upperLimit, lowerLimit,
                                                ll_progress_input, tlBuilder, feedback, type);
                                    }else if (!TextUtils.isEmpty(maxValue) && TextUtils.isEmpty(minValue)){//有大值没小值
                                        checkSiganlWithDateType(dataType, projectId != -1 ? dataId + "," + projectId : dataId,
                                                showValue, maxValue, lowerLimit,
                                                ll_progress_input, tlBuilder, feedback, type);
                                    }else if (TextUtils.isEmpty(maxValue) && !TextUtils.isEmpty(minValue)){//有小值没大值
                                        checkSiganlWithDateType(dataType, projectId != -1 ? dataId + "," + projectId : dataId,
                                                showValue, upperLimit, minValue,
                                                ll_progress_input, tlBuilder, feedback, type);
                                    }else {//两个值都是正常值
                                        checkSiganlWithDateType(dataType, projectId != -1 ? dataId + "," + projectId : dataId,
                                                showValue, maxValue, minValue,
                                                ll_progress_input, tlBuilder, feedback, type);
                                    }
                                } else {
                                    showMessageInfo(context.getResources().getString(R.string.error2003),
                                            ll_progress_input, feedback, type);
                                }
                            });
                }else {
                    //检查输入的值是否含小数点，除了float、double类型均不可输入小数点
                    if (dataType.equals("byte") || dataType.equals("unbyte") || dataType.equals("short") || dataType.equals("unshort")
                            || dataType.equals("int") || dataType.equals("unint") || dataType.equals("long") || dataType.equals("boolean")){
                        if (showValue.contains(".")){
                            showMessageInfo(context.getResources().getString(R.string.input_all_number),ll_progress_input,feedback,type);
                            return;
                        }
                    }
                    if (dataType.equals("boolean")){
                        if (!showValue.equals("1") && !showValue.equals("0")){
                            showMessageInfo(context.getResources().getString(R.string.bit_input_type),ll_progress_input,feedback,type);
                            return;
                        }
                    }
                    String upperLimit;//上限值
                    String lowerLimit;//下限值
                    if (dataType.equals("byte")){
                        upperLimit = "127";
                        lowerLimit = "-128";
                    }else if (dataType.equals("unbyte")){
                        upperLimit = "255";//设置一个最上限的，然后在弹框中比较（unbyte类型）
                        lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unbyte类型）
                    }else if (dataType.equals("short")){
                        upperLimit = "32767";
                        lowerLimit = "-32768";
                    }else if (dataType.equals("unshort")){
                        upperLimit = "65535";//设置一个最上限的，然后在弹框中比较（unshort类型）
                        lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unshort类型）
                    }else if (dataType.equals("int")){
                        upperLimit = "2147483647";
                        lowerLimit = "-2147483648";
                    }else if (dataType.equals("unint")){
                        upperLimit = "4294967295";//设置一个最上限的，然后在弹框中比较（unint类型）
                        lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unint类型）
                    }else if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double")){
                        upperLimit = "1000000000000";
                        lowerLimit = "-1000000000000";
                    }else {
                        upperLimit = "";
                        lowerLimit = "";
                    }
                    if (TextUtils.isEmpty(maxValue) && TextUtils.isEmpty(minValue)){
                        checkSiganlWithDateType(dataType, projectId != -1 ? dataId + "," + projectId : dataId,
                                showValue, upperLimit, lowerLimit,
                                ll_progress_input, tlBuilder, feedback, type);
                    }else if (!TextUtils.isEmpty(maxValue) && TextUtils.isEmpty(minValue)){//有大值没小值
                        checkSiganlWithDateType(dataType, projectId != -1 ? dataId + "," + projectId : dataId,
                                showValue, maxValue, lowerLimit,
                                ll_progress_input, tlBuilder, feedback, type);
                    }else if (TextUtils.isEmpty(maxValue) && !TextUtils.isEmpty(minValue)){//有小值没大值
                        checkSiganlWithDateType(dataType, projectId != -1 ? dataId + "," + projectId : dataId,
                                showValue, upperLimit, minValue,
                                ll_progress_input, tlBuilder, feedback, type);
                    }else {//两个值都是正常值
                        checkSiganlWithDateType(dataType, projectId != -1 ? dataId + "," + projectId : dataId,
                                showValue, maxValue, minValue,
                                ll_progress_input, tlBuilder, feedback, type);
                    }
                }
            }else {
                Log.e(TAG,"字符串变量");
                if (Tools.isNetworkAvailable(context.getApplicationContext())){
                    ll_progress_input.setVisibility(View.VISIBLE);
                    //更新信号值
                    writeNewValue(projectId != -1 ? dataId + "," + projectId : dataId, showValue, tlBuilder,
                            dataType, ll_progress_input,feedback,type);
                }
            }
        });
        ImageView signal_cancel = (ImageView) progressView.findViewById(R.id.signal_cancel);
        signal_cancel.setOnClickListener(v -> tlBuilder.dismiss());
    }

    /**
     * 按数据类型检查写入值是否在上下限范围内，通过后写入新值
     */
    public void checkSiganlWithDateType(String dataType, String dataId, String writValue, String upperLimit,
                                        String lowerLimit, LinearLayout ll_progress_input, AlertDialog customDialog,
                                        boolean feedback, String type) {
        // Final gate before a single write. Non-string values must be numbers. Whole-number types
        // compare as doubles, inclusive; string and boolean skip the range; long, float, double
        // and unint go to Tools.isNumberOk. Out of range shows error2003. For int 0 to 100, "150"
        // fails and "50" is written.
        if (!dataType.equalsIgnoreCase("string") && !Tools.isNumber(writValue)) {
            showMessageInfo(context.getResources().getString(R.string.rw_input_number), ll_progress_input, feedback,
                    type);
            return;
        }
        // The four wide types go to the last branches; the rest compare as doubles here.
        if (!dataType.equals("long") && !dataType.equals("float") && !dataType.equals("double")
                && !dataType.equals("unint")) {
            if (!dataType.equalsIgnoreCase("string") && !dataType.equalsIgnoreCase("boolean")) {
                Double value = Double.parseDouble(writValue);
                if (value >= Double.parseDouble(lowerLimit) && value <= Double.parseDouble(upperLimit)) {
                    // Offline at this point means no write and no message.
                    if (Tools.isNetworkAvailable(context.getApplicationContext())) {
                        ll_progress_input.setVisibility(View.VISIBLE);
                        writeNewValue(dataId, writValue, customDialog, dataType, ll_progress_input, feedback, type);
                    }
                } else {
                    showMessageInfo(context.getResources().getString(R.string.error2003), ll_progress_input, feedback,
                            type);
                }
            } else if (Tools.isNetworkAvailable(context.getApplicationContext())) {
                ll_progress_input.setVisibility(View.VISIBLE);
                writeNewValue(dataId, writValue, customDialog, dataType, ll_progress_input, feedback, type);
            }
        } else if (Tools.isNumberOk(writValue, lowerLimit, upperLimit)) {
            //大范围类型交给Tools比较，避免double精度问题
            if (Tools.isNetworkAvailable(context.getApplicationContext())) {
                ll_progress_input.setVisibility(View.VISIBLE);
                writeNewValue(dataId, writValue, customDialog, dataType, ll_progress_input, feedback, type);
            }
        } else {
            showMessageInfo(context.getResources().getString(R.string.error2003), ll_progress_input, feedback, type);
        }
    }

    // Writes the signals of fiexMoreSignalBeanArray one after another, starting at wirteWhichSignal
    private void writeMoreSignalValues(int wirteWhichSignal, AlertDialog customDialog, LinearLayout ll_progress_input, boolean feedback, String type) {
        // The batch ends when the index reaches the list size: progress hides and, when feedback
        // is off, the dialog closes; with feedback on it stays open so the per-row results can be
        // read.
        if (wirteWhichSignal == fiexMoreSignalBeanArray.size()) {
            Log.e(TAG, "\u5199\u53d8\u91cf\u7ed3\u675f\u4e86");
            handler.post(() -> {
                ll_progress_input.setVisibility(View.GONE);
                if (!feedback && customDialog != null && customDialog.isShowing()) {
                    customDialog.dismiss();
                }
            });
            return;
        }
        // Rows with a blank id are skipped. Each written row advances from its own callback, so
        // rows run strictly one after another; with rows [bound, unbound, bound] the order is
        // write 0, skip 1, write 2, end at 3.
        if (PublicTool.isNotBlank(fiexMoreSignalBeanArray.get(wirteWhichSignal).id)) {
            FiexMoreSignalBean signalBean = fiexMoreSignalBeanArray.get(wirteWhichSignal);
            String id = signalBean.id;
            String value = signalBean.value;
            String dataType = signalBean.dataType;
            String formula = signalBean.formula;
            // Numeric rows must parse as numbers; a failure marks the row rw_input_number and
            // moves on.
            if (!dataType.equalsIgnoreCase("string")) {
                if (!Tools.isNumber(value)) {
                    FiexMoreSignalBean failBean = fiexMoreSignalBeanArray.get(wirteWhichSignal);
                    failBean.writeSuccess = false;
                    failBean.message = context.getResources().getString(R.string.rw_input_number);
                    fiexMoreSignalAdapter.notifyItemChanged(wirteWhichSignal);
                    writeMoreSignalValues(wirteWhichSignal + 1, customDialog, ll_progress_input, feedback, type);
                    return;
                }
                // Rows with a formula (not boolean) pass Tools.checkWriteFormula first; the range
                // check then gets the row's original value, not the formula's output.
                if (PublicTool.isNotBlank(formula) && !dataType.equals("boolean")) {
                    // The formula check receives the row's configured limits.
                    Tools.checkWriteFormula(webview_temp, formula, value, dataType, signalBean.upperLimit, signalBean.lowerLimit, (formulaOk, resultValue, resultMessage) -> {
                        if (formulaOk) {
                            String upperLimit = signalBean.upperLimit;
                            String lowerLimit = signalBean.lowerLimit;
                            String maxValue;
                            String minValue;
                            if (dataType.equals("byte")) {
                                maxValue = "127";
                                minValue = "-128";
                            } else if (dataType.equals("unbyte")) {
                                maxValue = "255";
                                minValue = "0";
                            } else if (dataType.equals("short")) {
                                maxValue = "32767";
                                minValue = "-32768";
                            } else if (dataType.equals("unshort")) {
                                maxValue = "65535";
                                minValue = "0";
                            } else if (dataType.equals("int")) {
                                maxValue = "2147483647";
                                minValue = "-2147483648";
                            } else if (dataType.equals("unint")) {
                                maxValue = "4294967295";
                                minValue = "0";
                            } else if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double")) {
                                maxValue = "1000000000000";
                                minValue = "-1000000000000";
                            } else {
                                maxValue = "";
                                minValue = "";
                            }
                            if (TextUtils.isEmpty(upperLimit) && TextUtils.isEmpty(lowerLimit)) {
                                checkMultRangWithDateType(dataType, signalBean.id, signalBean.value, maxValue, minValue, ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
                            } else if (!TextUtils.isEmpty(upperLimit) && TextUtils.isEmpty(lowerLimit)) {
                                checkMultRangWithDateType(dataType, signalBean.id, signalBean.value, upperLimit, minValue, ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
                            } else if (TextUtils.isEmpty(upperLimit) && !TextUtils.isEmpty(lowerLimit)) {
                                checkMultRangWithDateType(dataType, signalBean.id, signalBean.value, maxValue, lowerLimit, ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
                            } else {
                                checkMultRangWithDateType(dataType, signalBean.id, signalBean.value, upperLimit, lowerLimit, ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
                            }
                            return;
                        }
                        FiexMoreSignalBean failBean = fiexMoreSignalBeanArray.get(wirteWhichSignal);
                        failBean.writeSuccess = false;
                        failBean.message = context.getResources().getString(R.string.error2003);
                        fiexMoreSignalAdapter.notifyItemChanged(wirteWhichSignal);
                        writeMoreSignalValues(wirteWhichSignal + 1, customDialog, ll_progress_input, feedback, type);
                    });
                } else {
                    // integer types accept no decimal point
                    if ((dataType.equals("byte") || dataType.equals("unbyte") || dataType.equals("short")
                            || dataType.equals("unshort") || dataType.equals("int") || dataType.equals("unint")
                            || dataType.equals("long") || dataType.equals("boolean")) && value.contains(".")) {
                        FiexMoreSignalBean failBean = fiexMoreSignalBeanArray.get(wirteWhichSignal);
                        failBean.writeSuccess = false;
                        failBean.message = context.getResources().getString(R.string.input_all_number);
                        fiexMoreSignalAdapter.notifyItemChanged(wirteWhichSignal);
                        writeMoreSignalValues(wirteWhichSignal + 1, customDialog, ll_progress_input, feedback, type);
                        return;
                    }
                    if (dataType.equals("boolean") && !value.equals("1") && !value.equals("0")) {
                        FiexMoreSignalBean failBean = fiexMoreSignalBeanArray.get(wirteWhichSignal);
                        failBean.writeSuccess = false;
                        failBean.message = context.getResources().getString(R.string.bit_input_type);
                        fiexMoreSignalAdapter.notifyItemChanged(wirteWhichSignal);
                        writeMoreSignalValues(wirteWhichSignal + 1, customDialog, ll_progress_input, feedback, type);
                        return;
                    }
                    String upperLimit = signalBean.upperLimit;
                    String lowerLimit = signalBean.lowerLimit;
                    String maxValue = "";
                    // minValue starts at "0", which unbyte, unshort and unint keep as their lower
                    // bound; unknown types end with "" for both.
                    String minValue = "0";
                    if (dataType.equals("byte")) {
                        maxValue = "127";
                        minValue = "-128";
                    } else if (dataType.equals("unbyte")) {
                        maxValue = "255";
                    } else if (dataType.equals("short")) {
                        maxValue = "32767";
                        minValue = "-32768";
                    } else if (dataType.equals("unshort")) {
                        maxValue = "65535";
                    } else if (dataType.equals("int")) {
                        maxValue = "2147483647";
                        minValue = "-2147483648";
                    } else if (dataType.equals("unint")) {
                        maxValue = "4294967295";
                    } else if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double")) {
                        maxValue = "1000000000000";
                        minValue = "-1000000000000";
                    } else {
                        minValue = "";
                    }
                    // Configured limits win and missing ones take the defaults, for example short
                    // with lower "-10" and no upper checks -10 to 32767.
                    if (TextUtils.isEmpty(upperLimit) && TextUtils.isEmpty(lowerLimit)) {
                        checkMultRangWithDateType(dataType, id, value, maxValue, minValue, ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
                    } else if (!TextUtils.isEmpty(upperLimit) && TextUtils.isEmpty(lowerLimit)) {
                        checkMultRangWithDateType(dataType, id, value, upperLimit, minValue, ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
                    } else if (TextUtils.isEmpty(upperLimit) && !TextUtils.isEmpty(lowerLimit)) {
                        checkMultRangWithDateType(dataType, id, value, maxValue, lowerLimit, ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
                    } else {
                        checkMultRangWithDateType(dataType, id, value, upperLimit, lowerLimit, ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
                    }
                }
            } else {
                Log.e(TAG, "\u5b57\u7b26\u4e32\u53d8\u91cf");
                // String rows skip the number and range checks and go straight to the write.
                checkMultRangWithDateType(dataType, id, value, "", "", ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
            }
            return;
        }
        writeMoreSignalValues(wirteWhichSignal + 1, customDialog, ll_progress_input, feedback, type);
    }

    /**
     * Sends one batch row's value. "eg" types and plain ids use writeSignal with the id parsed as
     * an int; composite ids "signal,project" use writeProjectSignal with the project part first. A
     * uuid in a "200" reply starts polling at attempt 1; anything else marks the row failed and
     * moves on.
     */
    private void wirtMultFixtSignal(int wirteWhichSignal, AlertDialog customDialog, LinearLayout ll_progress_input, boolean feedback, String type, String signalInfo, String hintValue) {
        if (ll_progress_input != null) {
            ll_progress_input.setVisibility(View.VISIBLE);
        }
        if (type.equals("eg") && isEGPage) {
            NetUtilsTools.getService(true, selector -> {
                // EG hosts write through writeSignal with the row id parsed as an int.
                selector.writeSignal(Integer.parseInt(signalInfo), Tools.removePointZeros(hintValue)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                            @Override
                            public void onSuccess(WriteResult writeResult) {
                                if (writeResult.getCode().equals("200")) {
                                    WriteResult.DataBean dataBean = writeResult.getData();
                                    if (!TextUtils.isEmpty(dataBean.getUuid())) {
                                        // Polling starts at 1; the poll observers call back with a
                                        // higher count until the result settles.
                                        waitWritMoreSignalValuesCallBackResult(wirteWhichSignal, dataBean.getUuid(), hintValue, ll_progress_input, customDialog, 1, feedback, type, hintValue);
                                    } else {
                                        wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getCode());
                                    }
                                } else {
                                    wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getCode());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                // A request error records a failure with no code, which shows as
                                // write_fail.
                                wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, null);
                            }
                        });
            });
        } else if (type.equals("eg")) {
            NetUtilsTools.getService(true, selector -> {
                selector.writeSignal(Integer.parseInt(signalInfo), Tools.removePointZeros(hintValue)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                            @Override
                            public void onSuccess(WriteResult writeResult) {
                                if (writeResult.getCode().equals("200")) {
                                    WriteResult.DataBean dataBean = writeResult.getData();
                                    if (!TextUtils.isEmpty(dataBean.getUuid())) {
                                        waitWritMoreSignalValuesCallBackResult(wirteWhichSignal, dataBean.getUuid(), hintValue, ll_progress_input, customDialog, 1, feedback, type, hintValue);
                                    } else {
                                        wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getCode());
                                    }
                                } else {
                                    wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getCode());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, null);
                            }
                        });
            });
        } else {
            // Non-"eg" rows usually carry ",projectId"; a plain id still goes to writeSignal.
            if (!signalInfo.contains(",")) {
                NetUtilsTools.getService(true, selector -> {
                    selector.writeSignal(Integer.parseInt(signalInfo), Tools.removePointZeros(hintValue)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                                @Override
                                public void onSuccess(WriteResult writeResult) {
                                    if (writeResult.getCode().equals("200")) {
                                        WriteResult.DataBean dataBean = writeResult.getData();
                                        if (!TextUtils.isEmpty(dataBean.getUuid())) {
                                            waitWritMoreSignalValuesCallBackResult(wirteWhichSignal, dataBean.getUuid(), hintValue, ll_progress_input, customDialog, 1, feedback, type, hintValue);
                                        } else {
                                            wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getCode());
                                        }
                                    } else {
                                        wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getCode());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, null);
                                }
                            });
                });
            } else {
                // "12,5" splits into signal 12 and project 5.
                String[] value1 = signalInfo.split(",");
                String deviceType = value1[0];
                String projecId = value1[1];
                NetUtilsTools.getService(true, selector -> {
                    selector.writeProjectSignal(projecId, deviceType, Tools.removePointZeros(hintValue)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                                @Override
                                public void onSuccess(WriteResult writeResult) {
                                    if (writeResult.getCode().equals("200")) {
                                        WriteResult.DataBean dataBean = writeResult.getData();
                                        if (!TextUtils.isEmpty(dataBean.getUuid())) {
                                            waitWritMoreSignalValuesCallBackResult(wirteWhichSignal, dataBean.getUuid(), hintValue, ll_progress_input, customDialog, 1, feedback, type, hintValue);
                                        } else {
                                            wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, null);
                                        }
                                    } else {
                                        wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getCode());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, null);
                                }
                            });
                });
            }
        }
    }

    /**
     * Records one row's outcome and moves to the next. Success shows write_success; a failure with
     * a code shows Tools.getErronInfo for it; a blank or null code shows write_fail. Timeouts pass
     * "", so they show write_fail.
     */
    final void wirteMoreSingalNextHandler(int wirteWhichSignal, String hintValue, AlertDialog customDialog, LinearLayout ll_progress_input, boolean feedback, String type, boolean writeSuccess, String errorCode) {
        FiexMoreSignalBean fiexMoreSignalBean = fiexMoreSignalBeanArray.get(wirteWhichSignal);
        fiexMoreSignalBean.writeSuccess = writeSuccess;
        if (writeSuccess) {
            fiexMoreSignalBean.message = context.getString(R.string.write_success);
        } else {
            if (PublicTool.isNotBlank(errorCode)) {
                fiexMoreSignalBean.message = Tools.getErronInfo(context, errorCode);
            } else {
                fiexMoreSignalBean.message = context.getResources().getString(R.string.write_fail);
            }
        }
        // The row is redrawn before the next write begins, so results appear as each signal
        // finishes.
        fiexMoreSignalAdapter.notifyItemChanged(wirteWhichSignal);
        writeMoreSignalValues(wirteWhichSignal + 1, customDialog, ll_progress_input, feedback, type);
    }

    /**
     * Polls the batch write until it settles. time counts attempts from 1, and polling stops once
     * it passes 30, so at most 30 requests go out for one uuid. A "running" status waits 1000 ms
     * before the next attempt (WriteMoreSignalsEgPageObserver, WriteMoreSignalsEgObserver,
     * WriteMoreSignalsProjectObserver). Every settled outcome goes through
     * wirteMoreSingalNextHandler, which moves the batch to the next index.
     */
    final void waitWritMoreSignalValuesCallBackResult(int wirteWhichSignal, String uuid, String hintValue, LinearLayout ll_progress_input, AlertDialog customDialog, int time, boolean feedback, String type, String value) {
        if (type.equals("eg") && isEGPage) {
            // The attempt limit hands the row to wirteMoreSingalNextHandler with an empty code,
            // which shows write_fail.
            if (time > 30) {
                wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, "");
                return;
            }
            NetUtilsTools.getService(true, selector -> selector.writeSignalCallBack(uuid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WriteMoreSignalsEgPageObserver(JsToAndroid.this, wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, uuid, time, value)));
        } else if (type.equals("eg")) {
            if (time > 30) {
                // Off the EG host the limit is handled on showDataCetnerActivity's UI thread.
                showDataCetnerActivity.runOnUiThread(() -> wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, ""));
                return;
            }
            NetUtilsTools.getService(true, selector -> selector.writeSignalCallBack(uuid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WriteMoreSignalsEgObserver(JsToAndroid.this, wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, uuid, time, value)));

        } else {
            if (time > 30) {
                showDataCetnerActivity.runOnUiThread(() -> wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, ""));
                return;
            }
            // Project rows poll writeProjectSignalCallBack rather than writeSignalCallBack.
            NetUtilsTools.getService(true, selector -> selector.writeProjectSignalCallBack(uuid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WriteMoreSignalsProjectObserver(JsToAndroid.this, wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, uuid, time, value)));

        }
    }

    /**
     * Sends a single write and follows it. "eg" types and plain ids go to writeSignal, so the id
     * must parse as an int; composite ids go to writeProjectSignal with the project part first.
     * The value goes out through Tools.removePointZeros. A "200" reply with a uuid starts
     * waitWritCallBackResult at attempt 1; other replies and errors toast and close the dialog.
     */
    final void writeNewValue(String signalLibrayId, String value, AlertDialog customDialog, String msg, LinearLayout ll_progress_input, boolean feedback, String type) {
        if (ll_progress_input != null) {
            ll_progress_input.setVisibility(View.VISIBLE);
        }
        if (type.equals("eg") && isEGPage) {
            NetUtilsTools.getService(true, selector -> {
                selector.writeSignal(Integer.parseInt(signalLibrayId), Tools.removePointZeros(value)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                            @Override
                            public void onSuccess(WriteResult writeResult) {
                                // The reply is observed on the main thread, so the toast and
                                // dialog work happen directly in it.
                                if (writeResult.getCode().equals("200")) {
                                    WriteResult.DataBean dataBean = writeResult.getData();
                                    if (!TextUtils.isEmpty(dataBean.getUuid())) {
                                        waitWritCallBackResult(dataBean.getUuid(), customDialog, 1, feedback, type, value);
                                    } else {
                                        // A "200" reply without a uuid cannot be polled, so it
                                        // counts as a failed write.
                                        MyToast.showToastEvery(activity, context.getResources().getString(R.string.rw_write_fail));
                                        if (customDialog != null) {
                                            customDialog.dismiss();
                                        }
                                        if (ll_progress_input != null) {
                                            ll_progress_input.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // Non-"200" codes are turned into text by Tools.getErronInfo.
                                    MyToast.showToastEvery(activity, Tools.getErronInfo(context, writeResult.getCode()));
                                    if (customDialog != null) {
                                        customDialog.dismiss();
                                    }
                                    if (ll_progress_input != null) {
                                        ll_progress_input.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                MyToast.showToastEvery(activity, context.getResources().getString(R.string.rw_write_fail));
                                if (customDialog != null) {
                                    customDialog.dismiss();
                                }
                                if (ll_progress_input != null) {
                                    ll_progress_input.setVisibility(View.GONE);
                                }
                            }
                        });
            });
        } else if (type.equals("eg")) {
            NetUtilsTools.getService(true, selector -> {
                selector.writeSignal(Integer.parseInt(signalLibrayId), Tools.removePointZeros(value)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                            @Override
                            public void onSuccess(WriteResult writeResult) {
                                if (writeResult.getCode().equals("200")) {
                                    WriteResult.DataBean dataBean = writeResult.getData();
                                    if (!TextUtils.isEmpty(dataBean.getUuid())) {
                                        waitWritCallBackResult(dataBean.getUuid(), customDialog, 1, feedback, type, value);
                                    } else {
                                        MyToast.showToastEvery(context, context.getResources().getString(R.string.rw_write_fail));
                                        if (customDialog != null) {
                                            customDialog.dismiss();
                                        }
                                        if (ll_progress_input != null) {
                                            ll_progress_input.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    MyToast.showToastEvery(context, Tools.getErronInfo(context, writeResult.getCode()));
                                    if (customDialog != null) {
                                        customDialog.dismiss();
                                    }
                                    if (ll_progress_input != null) {
                                        ll_progress_input.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                MyToast.showToastEvery(context, context.getResources().getString(R.string.rw_write_fail));
                                if (customDialog != null) {
                                    customDialog.dismiss();
                                }
                                if (ll_progress_input != null) {
                                    ll_progress_input.setVisibility(View.GONE);
                                }
                            }
                        });
            });
        } else {
            // A plain id keeps using writeSignal even for non-"eg" types.
            if (!signalLibrayId.contains(",")) {
                NetUtilsTools.getService(true, selector -> {
                    selector.writeSignal(Integer.parseInt(signalLibrayId), Tools.removePointZeros(value)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                                @Override
                                public void onSuccess(WriteResult writeResult) {
                                    if (writeResult.getCode().equals("200")) {
                                        WriteResult.DataBean dataBean = writeResult.getData();
                                        if (!TextUtils.isEmpty(dataBean.getUuid())) {
                                            waitWritCallBackResult(dataBean.getUuid(), customDialog, 1, feedback, type, value);
                                        } else {
                                            MyToast.showToastEvery(context, context.getResources().getString(R.string.rw_write_fail));
                                            if (customDialog != null) {
                                                customDialog.dismiss();
                                            }
                                        }
                                    } else {
                                        MyToast.showToastEvery(context, Tools.getErronInfo(context, writeResult.getCode()));
                                        if (customDialog != null) {
                                            customDialog.dismiss();
                                        }
                                        if (ll_progress_input != null) {
                                            ll_progress_input.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    MyToast.showToastEvery(context, context.getResources().getString(R.string.rw_write_fail));
                                    if (customDialog != null) {
                                        customDialog.dismiss();
                                    }
                                    if (ll_progress_input != null) {
                                        ll_progress_input.setVisibility(View.GONE);
                                    }
                                }
                            });
                });
            } else {
                // The part before the comma is passed as the second argument of writeProjectSignal
                // and the part after as the first.
                String[] value1 = signalLibrayId.split(",");
                String deviceType = value1[0];
                String projecId = value1[1];
                NetUtilsTools.getService(true, selector -> {
                    selector.writeProjectSignal(projecId, deviceType, Tools.removePointZeros(value)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                                @Override
                                public void onSuccess(WriteResult writeResult) {
                                    if (writeResult.getCode().equals("200")) {
                                        WriteResult.DataBean dataBean = writeResult.getData();
                                        if (!TextUtils.isEmpty(dataBean.getUuid())) {
                                            waitWritCallBackResult(dataBean.getUuid(), customDialog, 1, feedback, type, value);
                                        } else {
                                            MyToast.showToastEvery(JsToAndroid.this.context, context.getResources().getString(R.string.rw_write_fail));
                                            if (customDialog != null) {
                                                customDialog.dismiss();
                                            }
                                            if (ll_progress_input != null) {
                                                ll_progress_input.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        MyToast.showToastEvery(JsToAndroid.this.context, Tools.getErronInfo(context, writeResult.getCode()));
                                        if (customDialog != null) {
                                            customDialog.dismiss();
                                        }
                                        if (ll_progress_input != null) {
                                            ll_progress_input.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    MyToast.showToastEvery(JsToAndroid.this.context, context.getResources().getString(R.string.rw_write_fail));
                                    if (customDialog != null) {
                                        customDialog.dismiss();
                                    }
                                    if (ll_progress_input != null) {
                                        ll_progress_input.setVisibility(View.GONE);
                                    }
                                }
                            });
                });
            }
        }

    }

    /**
     * Polls a single write from writeNewValue with the same limits as the batch poll: up to 30
     * attempts, 1000 ms after a "running" status. WriteResultEgPageObserver and WriteResultObserver
     * toast the settled result when feedback is set and dismiss the dialog; the attempt limit only
     * toasts and dismisses.
     */
    final void waitWritCallBackResult(String uuid, AlertDialog customDialog, int time, boolean feedback, String type, String value) {

        // rw_write_timeout is the toast here, distinct from rw_write_fail used when the write
        // request itself fails.
        if (type.equals("eg") && isEGPage) {
            if (time > 30) {
                activity.runOnUiThread(() -> {
                    MyToast.showToastEvery(JsToAndroid.this.context, context.getResources().getString(R.string.rw_write_timeout));
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                });
                return;
            }
            // EG hosts use WriteResultEgPageObserver; the other routes use WriteResultObserver
            // with the endpoint that matches the id.
            NetUtilsTools.getService(true, selector -> selector.writeSignalCallBack(uuid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WriteResultEgPageObserver(JsToAndroid.this, feedback, value, customDialog, uuid, time, type)));
        } else if (type.equals("eg")) {
            if (time > 30) {
                showDataCetnerActivity.runOnUiThread(() -> {
                    MyToast.showToastEvery(context, context.getResources().getString(R.string.rw_write_timeout));
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                });
                return;
            }
            NetUtilsTools.getService(true, selector -> selector.writeSignalCallBack(uuid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WriteResultObserver(JsToAndroid.this, feedback, value, customDialog, uuid, time, type)));

        } else {
            if (time > 30) {
                showDataCetnerActivity.runOnUiThread(() -> {
                    MyToast.showToastEvery(context, context.getResources().getString(R.string.rw_write_timeout));
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                });
                return;
            }
            // Project writes poll writeProjectSignalCallBack, matching the endpoint writeNewValue
            // used.
            NetUtilsTools.getService(true, selector -> selector.writeProjectSignalCallBack(uuid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WriteResultObserver(JsToAndroid.this, feedback, value, customDialog, uuid, time, type)));

        }
    }

    /**
     * Shows value in a notice dialog when feedback is set; without feedback the text is not shown
     * at all and only the progress overlay hides. For example an out-of-range value on a request
     * with feedback off just stops silently.
     */
    final void showMessageInfo(final String value, LinearLayout ll_progress_input, boolean feedback, String type) {

        if (type.equals("eg") && isEGPage) {
            activity.runOnUiThread(() -> {
                if (feedback) {
                    // The notice has cancel, confirm and a close area; landscape hosts hide the
                    // status bar first.
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_js_show_notice, null);
                    final AlertDialog notcieDialog = new AlertDialog.Builder(context).setView(dialogView).create();
                    notcieDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                    notcieDialog.setCanceledOnTouchOutside(false);
                    if (!activity.isScreenVertical()) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    notcieDialog.show();
                    TextView tv_notcie_info = dialogView.findViewById(R.id.tv_notcie_info);
                    TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
                    LinearLayout signal_cancel = dialogView.findViewById(R.id.signal_cancel);
                    TextView tv_commit = dialogView.findViewById(R.id.tv_commit);
                    tv_notcie_info.setText(value);
                    // Cancel and confirm also hide the caller's progress overlay; the close area
                    // only dismisses.
                    tv_cancel.setOnClickListener(view -> {
                        notcieDialog.dismiss();
                        if (ll_progress_input != null) {
                            ll_progress_input.setVisibility(View.GONE);
                        }
                    });
                    signal_cancel.setOnClickListener(view -> {
                        notcieDialog.dismiss();
                    });
                    tv_commit.setOnClickListener(view -> {
                        PublicTool.hintKbTwo(activity);
                        notcieDialog.dismiss();
                        if (ll_progress_input != null) {
                            ll_progress_input.setVisibility(View.GONE);
                        }
                    });
                } else {
                    if (ll_progress_input != null) {
                        ll_progress_input.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            showDataCetnerActivity.runOnUiThread(() -> {
                if (feedback) {
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_js_show_notice, null);
                    final AlertDialog notcieDialog = new AlertDialog.Builder(context).setView(dialogView).create();
                    notcieDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                    notcieDialog.setCanceledOnTouchOutside(false);
                    if (!showDataCetnerActivity.isScreenVertical()) {
                        showDataCetnerActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    notcieDialog.show();
                    TextView tv_notcie_info = dialogView.findViewById(R.id.tv_notcie_info);
                    TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
                    LinearLayout signal_cancel = dialogView.findViewById(R.id.signal_cancel);
                    TextView tv_commit = dialogView.findViewById(R.id.tv_commit);
                    tv_notcie_info.setText(value);
                    tv_cancel.setOnClickListener(view -> {
                        notcieDialog.dismiss();
                        if (ll_progress_input != null) {
                            ll_progress_input.setVisibility(View.GONE);
                        }
                    });
                    signal_cancel.setOnClickListener(view -> {
                        notcieDialog.dismiss();
                    });
                    tv_commit.setOnClickListener(view -> {
                        PublicTool.hintKbTwo(showDataCetnerActivity);
                        notcieDialog.dismiss();
                        if (ll_progress_input != null) {
                            ll_progress_input.setVisibility(View.GONE);
                        }
                    });
                } else {
                    if (ll_progress_input != null) {
                        ll_progress_input.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Sets the project used to qualify signal ids; until called, projectId stays -1.
     */
    public void setProjectId(int id) {
        this.projectId = id;
    }

    /**
     * Resizes the open batch dialog after rotation. Landscape adds the fullscreen flag and gives
     * more than five rows 2/5 of the width; portrait gives more than ten rows 3/5 of the height.
     * With width 1080, 1080/5*2 = 432 pixels, while the first layout in showMoreFiexSignalView
     * used width/2 = 540.
     */
    public void setScreenVertical(boolean isScreenVertical) {
        Log.e(TAG, "============>" + (isScreenVertical ? "竖屏" : "横屏"));
        // Nothing changes unless the batch dialog is open.
        if(fiexMoreSiganlCustomDialog != null && fiexMoreSiganlCustomDialog.isShowing()) {
            if (!isScreenVertical) {
                // getType has been set whenever a batch dialog exists, since both builders set it
                // first.
                if (getType.equals("eg") && isEGPage) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    showDataCetnerActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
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
     * Batch fixed write requested by the page. The JSON lists entries with their signal and fixed
     * value; the page is asked for current signal details, rows are built and the batch dialog
     * opens. dataArray needs at least one entry, since the id text is cut by one character.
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
        String ids = "";
        // Every entry adds its id or an empty slot followed by a comma.
        for (int i = 0; i < jsWritFiexMoreSignalsBean.dataArray.size(); i++) {
            JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean signal = jsWritFiexMoreSignalsBean.dataArray.get(i).signal;
            // Unbound entries leave empty slots, so signals 4, none, 9 give "4,,9".
            if (signal == null || signal.id == null) {
                ids += ",";
            } else {
                ids += Tools.removePointZeros(signal.id + "") + ",";
            }
        }
        String idString = ids.substring(0, ids.length() - 1);
        Log.e(TAG, "ids = " + idString);
        if (type.equals("eg")&&isEGPage) {
                activity.runOnUiThread(()->{
                    // The id list is passed in single quotes and the answer arrives in the
                    // callback, as in the menu batch path.
                    webview.evaluateJavascript("javascript:querySignals('" + idString + "')", value -> {
                        Log.e(TAG,value);
                        this.getType=type;
                        try {
                            // Decoding and unquoting as in the menu path, so Gson reads the reply
                            // as an array.
                            value = URLDecoder.decode(value, "UTF-8").replace("\"[", "[").replace("]\"", "]");

                            List<GetJsMultFiexSiganlBean> list = new Gson().fromJson(value, new TypeToken<List<GetJsMultFiexSiganlBean>>() {
                            }.getType());
                            Log.e(TAG, "获取到的变量信息  =" + list);
                            fiexMoreSignalBeanArray = new ArrayList<>();
                            for (int i = 0; i < jsWritFiexMoreSignalsBean.dataArray.size(); i++) {
                                JsWritFiexMoreSignalsBean.DataArrayBean dataArrayBean = jsWritFiexMoreSignalsBean.dataArray.get(i);
                                JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean signal = dataArrayBean.signal;
                                // Defaults for an entry with no matching signal: unbind tip, empty
                                // id and empty type.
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
                                        // The first reply entry whose id matches and carries a
                                        // signal supplies title, type and formula.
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
                                        // The fixed value's label comes from the signal maps; the
                                        // last match wins.
                                        if (siganlBean.signalMaps != null && siganlBean.signalMaps.size() > 0) {

                                            for (JsWritFiexMoreSignalsBean.DataArrayBean.SignalBean.SignalMapsBean signalMapsBean : siganlBean.signalMaps) {
                                                if (Tools.removePointZeros(dataArrayBean.value).equals(Tools.removePointZeros(signalMapsBean.signalValue)))
                                                    valueString = signalMapsBean.signalText;
                                            }
                                        }
                                    }
                                }
                                // The projectId here is the local one from the page JSON, not the
                                // field; non-"eg" rows become "id,projectId". The limits come from
                                // the page's entry, as "" when absent.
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
            // All other cases run on showDataCetnerActivity.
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
     * Shows the batch dialog for the given rows and stores the dialog, list and adapter in fields
     * the batch methods use. The activity parameter, not the field, hosts and inflates it. Commit
     * starts the batch at index 0.
     */
    public void showMoreFiexSignalView(String type, Activity activity, boolean isScreenVertical, ArrayList<FiexMoreSignalBean> FiexMoreSignalBeanArray, boolean hint, String hintValue, boolean feedback) {
        Log.e(TAG,"type=====================" +type);
        activity.runOnUiThread(()->{
            // Built from the given activity, which need not be the activity field.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View alert_view = LayoutInflater.from(activity).inflate(R.layout.fiex_more_siganl_view, null);
            fiexMoreSiganlCustomDialog = builder.setView(alert_view).create();
            fiexMoreSiganlCustomDialog.getWindow().setBackgroundDrawable(
                    new BitmapDrawable()
            );
            fiexMoreSiganlCustomDialog.setCanceledOnTouchOutside(false);
            fiexMoreSiganlCustomDialog.show();
            recycler_view_mult_signal = alert_view.findViewById(R.id.recycler_view);

            // Landscape adds the fullscreen flag and caps more than five rows at half the width;
            // portrait caps more than ten rows at 3/5 of the height.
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
            // The result column and its divider show only when feedback is on, since only then
            // does the dialog stay open after the batch.
            splite.setVisibility(feedback ? View.VISIBLE : View.GONE);
            tv_alert_result.setVisibility(feedback ? View.VISIBLE : View.GONE);
            recycler_view_mult_signal.setLayoutManager(new LinearLayoutManager(activity));
            // The adapter is told whether feedback is on so rows can show their write results.
            fiexMoreSignalAdapter = new FiexMoreSignalAdapter(R.layout.fiex_more_signal_item,feedback);
            recycler_view_mult_signal.setAdapter(fiexMoreSignalAdapter);
            fiexMoreSignalAdapter.setNewData(FiexMoreSignalBeanArray);
            TextView tv_notice_labe = alert_view.findViewById(R.id.tv_notice_labe);
            TextView tv_notice_message = alert_view.findViewById(R.id.tv_notice_message);
            // hint shows hintValue in the notice row; otherwise the notice row is hidden.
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
            // Always 0, so each commit starts the batch again from the first row.
            int writIndex = 0;
            TextView tv_commit = alert_view.findViewById(R.id.tv_commit);
            // Commit begins writing at the first row; each row's callback continues to the next.
            tv_commit.setOnClickListener(v -> {
                writeMoreSignalValues(writIndex, fiexMoreSiganlCustomDialog, ll_progress_input, feedback,type);
            });
            // Giving the overlay a click listener makes it consume taps, so rows underneath cannot
            // be tapped while it is visible.
            ll_progress_input.setOnClickListener(v -> {
                Log.e(TAG, "点击了加载框");
            });
        });
    }

    /**
     * Tells the page which language to use: "zh" gives "cn", "follow" gives "cn" when the system
     * is Chinese, anything else gives "en".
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
        // Chooses the dialog for a write. On an EG host the device must be online unless the host
        // supports offline writes. "fixed" shows a confirm dialog for writeValue; "set" shows a
        // switch for boolean, a decimal input for float, double or any formula, and a whole-number
        // input otherwise. Other writeType values show nothing.
        String noticeMessage;
        boolean isHint;
        // EG offline gate: offline writes skip it; otherwise an offline device toasts
        // equit_not_line and stops.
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
        // The notice is hintValue only when hint is the text "true" and hintValue is non-empty,
        // and then it is marked as a hint; otherwise it falls back to note or "".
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
        // "fixed" writes the page's fixed value after a confirm dialog.
        if (writeType.equals("fixed")) {
            //固定值写
            OnlyShowAlert(noticeMessage, isHint, "", dataId, writeValue, hintValue, dataName, dataImg, signalVal,
                    unit, note, dataType, valueMaps, feedback, checkMaps0, checkMaps1,type, writeFormula, upperLimit, lowerLimit);
        } else if (writeType.equals("set")) {
            // A formula routes even whole-number types to the decimal input.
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

    @JavascriptInterface
    public void expiredTimeDialog(String url) {
        // Opens the link in an external browser; only http and https links are accepted, so other
        // schemes are logged and dropped.
        if (url == null) {
            return;
        }
        // The scheme is compared case-insensitively, so "HTTPS" passes.
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            Log.e(TAG, "expiredTimeDialog unsupported url = " + url);
            return;
        }
        Activity currentActivity;
        if (isEGPage) {
            currentActivity = activity;
        } else {
            currentActivity = showDataCetnerActivity;
        }
        // The view intent is started from the host activity, on its UI thread.
        currentActivity.runOnUiThread(()->{
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(uri);
            currentActivity.startActivity(intent);
        });
    }

    /**
     * Six-argument form used by pages that send no type; it is treated as "eg".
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
        // Parses the signal JSON into JsSiganlBean and passes its fields to writeDataLocal; upper
        // and lower limits become "" when absent, and any non-empty writeFormula turns on the
        // formula path.
        Log.e(TAG,"jsonSignal = " + jsonSignal);
        Log.e(TAG, "dataId=" + dataId + " writeType=" + writeType + " writeValue=" + writeValue +
                " hint=" + hint + " hintValue=" + hintValue);
        Gson gson = new Gson();
        // jsonSignal must be valid JSON for JsSiganlBean; Gson throws on malformed text.
        JsSiganlBean jsSiganlBean = gson.fromJson(jsonSignal, JsSiganlBean.class);
        String writeFormula = jsSiganlBean.getWriteFormula();
        boolean hasWriteFormula = !Tools.isEmpty(writeFormula);
        writeDataLocal(dataId, writeType, writeValue, hint, hintValue,
                jsSiganlBean.getDataType(), jsSiganlBean.getTitle(), jsSiganlBean.getImgUrl(),
                jsSiganlBean.getSignalVal(),
                jsSiganlBean.getCheckMapsFalse(), jsSiganlBean.getCheckMapsTrue(),jsSiganlBean.getUnit(), jsSiganlBean.getNote(),hasWriteFormula,writeFormula,
                jsSiganlBean.getUpperLimit()==null?"":jsSiganlBean.getUpperLimit().toString(),jsSiganlBean.getLowerLimit()==null?"":jsSiganlBean.getLowerLimit().toString(),jsSiganlBean.getValueMap(),jsSiganlBean.getScale(),jsSiganlBean.isFeedback(), type);
    }

    /**
     * Short forms for pages that send no type; each fills in "eg".
     */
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
     * Receives RealPlayTool's callbacks for one openVideo call and keeps its channel, type and pan
     * flag.
     */
    class MyRealPlayCallBack implements RealPlayCallBack {
        private String videoTunnel;
        String type;
        boolean showPan;

        public MyRealPlayCallBack(String channle, String showPan, String type) {
            this.videoTunnel = channle;
            this.type = type;
            // Any text but "true", including "True", gives false.
            if (showPan.equals("true")) {
                this.showPan = true;
            } else {
                this.showPan = false;
            }
        }

        /**
         * The token is not stored; the device info carries what toDisplay needs.
         */
        @Override
        public void setToken(String token) {
        }

        @Override
        public void setEzDeviceInfo(EZDeviceInfo deviceInfo) {
            // Stored in the outer field for toDisplay.
            ezDeviceInfo = deviceInfo;
        }

        @Override
        public void toVideoDisplay() {
            // A null or empty channel plays channel 1. A non-numeric channel shows the channel
            // error and hides progress on the host chosen by type and isEGPage. The catch is
            // broad, so exceptions thrown by toDisplay end there too.
            if (videoTunnel != null && !videoTunnel.isEmpty())
                try {
                    // The channel must parse as an int; "2" plays camera index 2.
                    int videoT = Integer.valueOf(videoTunnel);
                    toDisplay(videoT, showPan, type);
                } catch (Exception e) {
                    // Shown through failToSetViewStatus, which also hides progress.
                    failToSetViewStatus(context.getString(R.string.realplay_err_channle));
                }
            else
                toDisplay(1, showPan, type);
        }

        /**
         * Shows the failure message and hides progress on the host chosen by type and isEGPage.
         */
        @Override
        public void failToSetViewStatus(String message) {
            MyToast.show2(message);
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

    /**
     * Short forms for type-less pages; each passes "eg".
     */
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
        // Type-less menu call; fills in "eg" and passes the other arguments unchanged.
        openSelectMeun(meunListString,widgetId,title,"eg",equipmentId,showRecFlag);
    }

}
