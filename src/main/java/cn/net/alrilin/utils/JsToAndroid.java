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

/**
 * Bridge object that page script calls through the WebView. Each instance serves one host. The
 * first constructor binds a ShowDataCetnerActivity and leaves activity null. The second binds a
 * MultiCurrentDateActivity and leaves showDataCetnerActivity null. isEGPage records which one is
 * set.
 */
public class JsToAndroid {

    private AlertDialog fiexMoreSiganlCustomDialog;
    private FiexMoreSignalAdapter fiexMoreSignalAdapter;
    private ArrayList<FiexMoreSignalBean> fiexMoreSignalBeanArray;

    private String getJsObjString;
    private String getType;
    private RecyclerView recycler_view_mult_signal;

    private String selectEquipmentId;

    String newVaule = "";
    int indexId = -1;
    String TAG = "JsToAndroid";

    private String widgetId = "";

    private int projectId = -1;

    Context context;
    WebView webview;
    boolean isEGPage = false;
    MultiCurrentDateActivity activity;
    ShowDataCetnerActivity showDataCetnerActivity;
    private MultiCurrentFlowPager multiCurrentFlowPager;

    private WebView webview_temp;
    /**
     * 是否第一次来
     */
    boolean isFrist;

    private EquipmentNew.DataBean.ListBean equ;

    private int screenHeight;
    private int scrrenWidth;

    private class MyHandler extends Handler {

        private WeakReference<Context> weakReference; //弱引用避免内存泄漏

        public MyHandler(Context activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {}
    }

    Handler handler;


    public JsToAndroid(Context context, WebView webview, boolean isFrist, WebView webview_temp
    ) {

        this.context = context;
        this.webview = webview;
        this.webview_temp = webview_temp;
        this.isFrist = isFrist;
        // The context must be a ShowDataCetnerActivity, or this cast throws ClassCastException.
        // isEGPage stays false, so routing picks this activity.
        this.showDataCetnerActivity = (ShowDataCetnerActivity) context;
        handler = new MyHandler(context);
        authsTools = new AuthsTools(context);

        isEGPage = false;
        screenHeight = Tools.getScreenHeight(showDataCetnerActivity);
        scrrenWidth = Tools.getScreenWidth(showDataCetnerActivity);
    }

    public JsToAndroid(MultiCurrentFlowPager multiCurrentFlowPager, Context context,
                       EquipmentNew.DataBean.ListBean equ, WebView webview,
                       boolean isFrist,WebView webview_temp) {

        this.context = context;
        this.webview = webview;
        this.equ = equ;
        this.webview_temp = webview_temp;
        this.isFrist = isFrist;
        // The context must be a MultiCurrentDateActivity, or this cast throws ClassCastException.
        // isEGPage is set true below so routing picks this activity.
        this.activity = (MultiCurrentDateActivity) context;
        handler = new MyHandler(context);
        this.multiCurrentFlowPager = multiCurrentFlowPager;
        authsTools = new AuthsTools(context);

        isEGPage = true;
        screenHeight = Tools.getScreenHeight(activity);
        scrrenWidth = Tools.getScreenWidth(activity);
    }

    @JavascriptInterface
    public boolean showToast(String para) {

        MyToast.showEventTime2(para);
        return true;
    }

    @JavascriptInterface
    public void openPtz(String appKey, String serialNumber, String channelNumber) {

        Log.e(TAG, "appKey=" + appKey + " serialNumber=" + serialNumber + " channelNumber=" + channelNumber);
        if (isEGPage) {
            activity.setOpenPtz(appKey, serialNumber, channelNumber);
        } else {
            showDataCetnerActivity.setOpenPtz(appKey, serialNumber, channelNumber);
        }
    }
    @JavascriptInterface
    public void openDateSelector(String dateString){
        // Routed by isEGPage alone, like openPtz. The date string goes to showTimeCheck together
        // with the page's WebView.
        LogUtil.d(TAG,"dateString = "+dateString);
        if (isEGPage) {
            activity.showTimeCheck(webview, dateString);
        } else {
            showDataCetnerActivity.showTimeCheck(webview, dateString);
        }
    }
    @JavascriptInterface
    public void openTimeSelector(String jsData,String fromtype,String type) {
        // The MultiCurrentDateActivity path is taken only when the page passes "eg" and this
        // bridge was built for that activity. Every other case goes to showDataCetnerActivity.
        // type must not be null, because equals is called on it.
        if (type.equals("eg") && isEGPage) {
            activity.showTimeCheck(webview, jsData,fromtype);
        } else {
            showDataCetnerActivity.showTimeCheck(webview, jsData,fromtype);
        }
    }

    @JavascriptInterface
    public void openTimeSelectorXy(String jsData,String fromtype,String type) {
        if (type.equals("eg") && isEGPage){
            activity.showTimeCheck(webview, jsData,fromtype);
        }else {
            showDataCetnerActivity.showTimeCheck(webview, jsData,fromtype);
        }
    }

    @JavascriptInterface
    public void openPlayBack(String id,String type){
        if (type.equals("eg") && isEGPage) {
            activity.showTimeCheck(webview, id,"video");
        } else {
            showDataCetnerActivity.showTimeCheck(webview, id,"video");
        }
    }

    @JavascriptInterface
    public void openHkPlayBack(String id,String type){
        if (type.equals("eg") && isEGPage) {
            activity.showTimeCheck(webview, id,"hkVideo");
        } else {
            showDataCetnerActivity.showTimeCheck(webview, id,"hkVideo");
        }
    }

    @JavascriptInterface
    public void refreshUrl(){
        // Both references are null-checked because a constructor sets only one of them. The call
        // reaches whichever host exists.
        if (null != activity)
            activity.refreshUrl();

        if (null != showDataCetnerActivity)
            showDataCetnerActivity.refreshUrl();
    }

    @JavascriptInterface
    public void openFrame(String width, String height, String href, String pageTitle,String type) {

        Log.e(TAG, "调用了openFrame() width=" + width + " height=" + height + " href=" + href + " pageTitle=" + pageTitle);
        // Popups open only when isFrist was passed as true. Otherwise the page gets the
        // pop_not_open_info message through showMessageInfo instead.
        if (isFrist) {
            if (type.equals("eg") && isEGPage) {
                // The popup work is posted to the activity's UI thread. setOutLink and showPop run
                // in the same posted task, so the link is stored before showPop is called.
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

    @JavascriptInterface
    public void closeActivityOrDialog(String type) {
        // Routing as in openTimeSelector. The close runs on the chosen activity's UI thread.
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

    @JavascriptInterface
    public void showKeyBorad(){
        // Routed by isEGPage alone, and posted to the UI thread of the chosen activity.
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

    @JavascriptInterface
    public void setSuppressLongClick(boolean canAllScreen) {
        // Null checks as in refreshUrl: only the host this bridge was built for receives the flag.
        if(activity != null)
            activity.setCanAllScreen(canAllScreen);
        if(showDataCetnerActivity != null)
            showDataCetnerActivity.setCanAllScreen(canAllScreen);
        Log.e("setSuppressLongClick", "================================>"+canAllScreen);
    }

    @JavascriptInterface
    public void jumpEquip(String equipmentId) {
        Log.e(TAG, "equipmentId = "+equipmentId);
        // equipmentId must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException and no request is sent. The request runs on the io scheduler and
        // is observed on the main thread, so startActivity in onSuccess runs there.
        NetUtilsTools.getService(true, service -> {
            service.queryEquipementInto(Integer.parseInt(equipmentId)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<EquipMentInfo>() {

                        @Override
                        public void onSuccess(EquipMentInfo response) {
                            // Only code "200" counts as success. Any other code is handed to
                            // Tools.jumpLogin and nothing is opened.
                            if(response.getCode().equals("200")){
                                EquipMentInfo.DataBean data = response.getData();
                                SelectEquipMentListBean equipMentBean = new SelectEquipMentListBean();
                                equipMentBean.setId(data.getId());
                                equipMentBean.setSn(data.getSn());
                                equipMentBean.setTitle(data.getTitle());
                                equipMentBean.setPhysicalId(data.getParentId());
                                // The serial number is also stored as the device number, so getSn
                                // must parse as an int or this throws NumberFormatException.
                                equipMentBean.setDevice(Integer.parseInt(data.getSn()));
                                equipMentBean.setTemplateId(data.getTemplateId());
                                equipMentBean.setTemplateTitle(data.getTemplateTitle());
                                equipMentBean.setSync(data.isSync());
                                equipMentBean.setTemplateSync(data.isTemplateSync());
                                Intent intent = new Intent(context, MultiSiteActivity.class);
                                intent.putExtra("selectEquipmente", equipMentBean);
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
     * Opens the alarm list for the equipment named in config.getFunc(). An empty or null equipId
     * is ignored. A non-numeric one throws NumberFormatException from the Integer constructor. The
     * activity is always started through showDataCetnerActivity.
     */
    private void alarmBiPage(SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean config) {
        SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.func func = config.getFunc();
        if(TextUtils.isEmpty(func.equipId)){
            return;
        }
        Integer equipmentId = new Integer(func.equipId);
        String equipmentTitle = func.equipTitle;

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

        // An id string containing a comma is ignored; only a single id opens the alarm page.
        // equipmentId must not be null.
        if (equipmentId.contains(",")) {
            return;
        }

        Log.e(TAG, "调用了alarmPage() equipmentId="+equipmentId);

        Activity muccrentActivity;
        if (isEGPage) {
            muccrentActivity = activity;
        } else {
            muccrentActivity = showDataCetnerActivity;
        }

        final Activity finalMuccrentActivity = muccrentActivity;
        muccrentActivity.runOnUiThread(()->{
            Intent intent  = new Intent(context, MultiAlarmDataActivity.class);
            // With equ already known, its title is used but the id comes from the argument, and no
            // request is made.
            if (equ != null) {
                intent.putExtra("equipmentTitle",equ.getTitle());
                intent.putExtra("equipmentId",Integer.valueOf(equipmentId));
                intent.putExtra("fromJs", true);
                context.startActivity(intent);
            } else if(!type.equals("bi")){
                NetUtilsTools.getService(true, service -> {
                    service.queryEquipementInto(Integer.parseInt(equipmentId)).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<EquipMentInfo>() {

                        @Override
                        public void onSuccess(EquipMentInfo response) {
                            if(response.getCode().equals("200")){
                                EquipMentInfo.DataBean data = response.getData();

                                EquipmentNew.DataBean.ListBean bean = new EquipmentNew.DataBean.ListBean();
                                bean.setId(data.getId());
                                bean.setTitle(data.getTitle());
                                bean.setTemplateId(data.getTemplateId());
                                bean.setSn(data.getSn());
                                bean.setTemplateTitle(data.getTemplateTitle());
                                bean.setSync(data.isSync());
                                bean.setTemplateSync(data.isTemplateSync());
                                bean.setHardwareId(data.getHardwareId());
                                // The intent was created in the outer UI task. Its extras are
                                // added here, in a later UI task, after the response arrives.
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

    private EZDeviceInfo ezDeviceInfo = null;

    @JavascriptInterface
    public void openVideo(String videoSerial, String channelNumber,
                          String showPan,String type){
        Log.e(TAG, "videoSerial="+videoSerial+" channelNumber="+channelNumber+" showPan="+showPan);

        if (type.equals("eg") && isEGPage) {
            // READ_PHONE_STATE must be granted before RealPlayTool.findToken starts the video
            // lookup. Without it, an explanation dialog is shown first, and the system request
            // follows only after "agree".
            if(Tools.hasPermission(activity,Manifest.permission.READ_PHONE_STATE)){
                activity.runOnUiThread(()->{
                    MyToast.show2("正在进入视频页面");
                    activity.showAndHideProgress(true);
                });
                RealPlayTool realPlayTool = new RealPlayTool(context,new MyRealPlayCallBack(channelNumber,showPan,type));
                realPlayTool.findToken(videoSerial);
            }else {
                PermissionAlert permissionAlert = new PermissionAlert(activity,false);
                permissionAlert.showAlert(activity.getResources().getString(R.string.cancat_permission),
                        activity.getResources().getString(R.string.device_permission_content), "",
                        activity.getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {

                            private RxPermissions rxPermissions;

                            @Override
                            public void onCanCel() {
                                permissionAlert.dismiss();
                            }

                            @Override
                            public void onSure(String data) {
                                permissionAlert.dismiss();
                                activity.runOnUiThread(()->{
                                    // RxPermissions is created on the UI thread the first time it
                                    // is needed and reused by later onSure calls of the same
                                    // dialog.
                                    if(rxPermissions == null){
                                        rxPermissions = new RxPermissions(activity);
                                    }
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
                                                    // A denied request shows the phone-permission denial
                                                    // alert, and no video is opened.
                                                    Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.PHONEDENY, activity);
                                                }
                                            });
                                });
                            }
                        });
            }
        } else {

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
                                    // The request is issued only when this dialog's RxPermissions
                                    // has not been created yet.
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

    private AuthsTools authsTools;

    /**
     * 进入视频显示
     */
    private void toDisplay(final int cameraIndex, boolean showPan ,String type) {
        if (type.equals("eg") &&  isEGPage){
            activity.runOnUiThread(()->{activity.showAndHideProgress(false);});
        }else {
            showDataCetnerActivity.runOnUiThread(()->{showDataCetnerActivity.showAndHideProgress(false);});
        }

        EZCameraInfo realPlayCameraInfo = EZUtils.getCameraInfoFromDevice(ezDeviceInfo, cameraIndex);
        // No camera at cameraIndex in the device: nothing is opened.
        if (realPlayCameraInfo == null) {
            return;
        }
        Intent realPlayIntent = new Intent(context, EZRealPlayActivity.class);
        realPlayIntent.putExtra("com.videogo.EXTRA_CAMERA_INFO", realPlayCameraInfo);
        realPlayIntent.putExtra("com.videogo.EXTRA_DEVICE_INFO", ezDeviceInfo);
        // equipType is always "eg" here, whatever type was passed in.
        realPlayIntent.putExtra("equipType", "eg");
        context.startActivity(realPlayIntent);
    }

    @JavascriptInterface
    public void showSofeBorad(String type){
        // Unlike showKeyBorad, this picks the host by type as well as isEGPage and calls
        // PublicTool.showKbTwo directly.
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


        if (equipmentId.contains(",")) {
            return;
        }

        Log.e(TAG, "调用了chartPage"+"equipmentId="+equipmentId);

        Activity muccrentActivity;
        if (isEGPage) {
            muccrentActivity = activity;
        } else {
            muccrentActivity = showDataCetnerActivity;
        }

        muccrentActivity.runOnUiThread(()-> {

            Intent intent = new Intent(context, MultiChartActivity.class);
            // A cached equ wins over the equipmentId argument. Once it is set, chart and report
            // calls open that equipment without a request.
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
                                        // The fetched equipment is stored in the field, so later
                                        // chart and report calls from this bridge reuse it instead
                                        // of querying again.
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

        // Of the page entry points, only this one also returns quietly on a null equipmentId.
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
            // Same caching rule as chartPage: an existing equ is used and the argument id is not
            // queried.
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
                // An empty or null reportIds is sent as the literal "empty", so the chart screen
                // always receives a non-null value.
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

    @JavascriptInterface
    public void chartPageBi(String projectId, String equipId, String ids) {
        // "all" is passed on as an empty id list, and any other value is forwarded unchanged. ids
        // must not be null.
        if(ids.equals("all")){
            projectJumpByMethod(projectId, equipId, "chart","");
        }else {
            projectJumpByMethod(projectId, equipId, "chart",ids);
        }
    }

    @JavascriptInterface
    public void reportPageBi(String projectId, String equipId, String ids){
        // Same mapping as chartPageBi, with "report" as the method.
        if(ids.equals("all")){
            projectJumpByMethod(projectId, equipId, "report","");
        }else {
            projectJumpByMethod(projectId, equipId, "report",ids);
        }
    }

}
