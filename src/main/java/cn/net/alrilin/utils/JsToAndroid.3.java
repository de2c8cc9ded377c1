package cn.net.alrilin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.MonitorMultiActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.activity.ShowDataCetnerActivity;
import cn.net.alrilin.adapter.SelectMeunQuickAdatper;
import cn.net.alrilin.bean.FiexMoreSignalBean;
import cn.net.alrilin.bean.GetJsMultFiexSiganlBean;
import cn.net.alrilin.bean.GetMonpageBean;
import cn.net.alrilin.bean.JsWritFiexMoreSignalsBean;
import cn.net.alrilin.bean.ProjectEqups;
import cn.net.alrilin.bean.SelectMeumListBean;
import cn.net.alrilin.bean.SingleSignalBean;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.utils.netUtils.MyObserver;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Bridge whose public methods are called from page script in the webview. It drives the host
 * screen that matches the page: MultiCurrentDateActivity for EG pages, ShowDataCetnerActivity
 * otherwise.
 */
public class JsToAndroid {
    MultiCurrentDateActivity activity;
    ShowDataCetnerActivity showDataCetnerActivity;
    private EquipmentNew.DataBean.ListBean equ;
    private String widgetId = "";
    /**
     * Selected row of the last opened menu, or -1 for none. It belongs to widgetId.
     */
    int indexId=-1;
    String TAG = "JsToAndroid";
    private int projectId = -1;

    /**
     * Together with a menu type of "eg", this selects the EG host and its rules for permissions,
     * offline writes and navigation.
     */
    boolean isEGPage = false;

    WebView webview;
    Context context;
    Handler handler;
    private String getType;
    private ArrayList<FiexMoreSignalBean> fiexMoreSignalBeanArray;
    private String selectEquipmentId;

    /**
     * Gates whether dialog-target links may open a frame.
     */
    boolean isFrist;
    private AuthsTools authsTools;


    // Shows the drop-down menu dialog requested by the page script
    @JavascriptInterface
    public void openSelectMeun(String meunList, String widgetId, String title,
        String type,String equipmentId, boolean online) {
        // Kept so write actions whose bound data has no equipment id can fall back to it.
        selectEquipmentId=equipmentId;
        Log.e(TAG, "meunListString=>" + meunList);
        SelectMeumListBean selectMeumListBean;
        // meunList must parse to a menu object whose list is present.
        selectMeumListBean = new Gson().fromJson(meunList, SelectMeumListBean.class);
        FrameLayout.LayoutParams params =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                Tools.dip2px(context, 300));
        // Nothing is shown when the list is empty.
        if (selectMeumListBean.getListData().size() > 0) {
            Activity activity1;
            // Only "eg" menus on an EG page use the MultiCurrentDateActivity host; every other
            // combination uses showDataCetnerActivity. type must be non-null.
            if (type.equals("eg") && isEGPage) {
                activity1 = activity;
            } else {
                activity1 = showDataCetnerActivity;
            }
            // Views may only be touched on the UI thread, so the whole dialog is built inside
            // runOnUiThread on the chosen host activity.
            activity1.runOnUiThread(() -> {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                View popView = LayoutInflater.from(context).inflate(R.layout.dialog_select_meun,
                    null);
                final AlertDialog dialog = alertDialog.setView(popView).create();
                // An empty BitmapDrawable replaces the default dialog frame, so only the inflated
                // layout is visible.
                dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                // Touching outside does not close the menu; only the close icon or handling a row
                // does.
                dialog.setCanceledOnTouchOutside(false);
                if (type.equals("eg") && isEGPage) {
                    // In landscape the host window goes fullscreen before the dialog appears.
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
                RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                        RecyclerView.State state) {
                        // Adds a 1px gap under every row except the last, so separators appear
                        // only between items.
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

                // The highlighted row is remembered only for the widget that last opened the menu.
                // A different widgetId resets it to -1 (no selection); reopening the same widget
                // shows the previous pick.
                if (!this.widgetId.equals(widgetId)) {
                    this.widgetId = widgetId;
                    indexId=-1;
                }
                SelectMeunQuickAdatper adatper =
                    new SelectMeunQuickAdatper(selectMeumListBean.getListData(), indexId);
                recyclerView.setAdapter(adatper);
                recyclerView.addItemDecoration(itemDecoration);

                LinearLayout linearLayout = popView.findViewById(R.id.ll_select_layout);
                if (selectMeumListBean.getListData() != null) {
                    int size = selectMeumListBean.getListData().size();
                    // With more than five rows the list area is fixed at 300dp so it scrolls. Five
                    // or fewer keep the inflated layout's height.
                    if (size > 5) {
                        linearLayout.setLayoutParams(params);
                    }
                }

                //设置点击事件
                adatper.setOnItemClickListener((adapter, view, i) -> {
                    SelectMeumListBean.ListDataBean listDataBean =
                        selectMeumListBean.getListData().get(i);
                    // Remembered so the same widget highlights this row the next time it opens.
                    indexId = listDataBean.getIndexId();
                    handler.post(() -> {
                        String selectNume = "setSelectName" + widgetId;
                        // The row text is passed through jsString so quotes in it stay inside the
                        // literal.
                        if (webview != null && isJsName(widgetId)) {
                            String url = "javascript:" + selectNume + "(" + jsString(listDataBean.getText()) + ")";
                            webview.evaluateJavascript(url, null);
                        }
                    });
                    SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean configBean = listDataBean
                        .getClickEvent()
                        .getConfig();
                    String pressType = configBean.getPressType();
                    String action = configBean.getAction();
                    String functionPage = configBean.getFunctionPage();
                    // "page" has three routes. "eg" on the EG host starts MultiCurrentDateActivity
                    // directly from context. "eg" elsewhere does the same lookups but starts
                    // through ActivityGroupUtils keyed by pageId. Other types open an equipment
                    // page or a project monitor page.
                    if (action.equals("page")) {
                        if (type.equals("eg") && isEGPage) {
                            if (configBean.getPageId() != null) {
                                String pageId =
                                    Tools.saveScalePointNew(configBean.getPageId().toString(), 0);
                                NetUtilsTools.getService(true,
                                    iRetrofitService -> iRetrofitService.getPageInfo(pageId)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<GetMonpageBean>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onNext(GetMonpageBean getMonpageBean) {
                                                if (getMonpageBean != null) {
                                                    // The activity starts only after both the page
                                                    // lookup and the equipment lookup succeed. A null
                                                    // page result starts nothing, and a failed page
                                                    // lookup is only logged.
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
                                                                            Intent intent = new Intent(context, MultiCurrentDateActivity.class);
                                                                            intent.putExtra("getWinder", true);
                                                                            intent.putExtra("status_bar_color", configBean.getStatusBarColor());
                                                                            intent.putExtra("statusBarFontColor", configBean.getStatusBarFontColor());
                                                                            intent.putExtra("splitScreenRate", configBean.getSplitScreenRate());
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putParcelable("equ", b);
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
                                MyToast.show2("组态页面不存在");
                            }
                        } else {
                            if (type.equals("eg")) {
                                if (configBean.getPageId() != null) {
                                    String pageId =
                                        Tools.saveScalePointNew(configBean.getPageId().toString(), 0);
                                    NetUtilsTools.getService(true,
                                        iRetrofitService -> iRetrofitService.getPageInfo(pageId)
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
                                                                        bundle.putParcelable("equ", b);
                                                                        Bundle build = new EgBuilder()
                                                                                .withRequestCode(404)
                                                                                .withUrl(getMonpageBean)
                                                                                .withTitle(b.getDeviceName())
                                                                                .withEquipId(b.getRealEquipId())
                                                                                .withEquipName(equipmentId).withBundle(bundle)
                                                                                .build();
                                                                        intent.putExtras(build);
                                                                        // Starts through ActivityGroupUtils with the page id
                                                                        // as key and the "multi" group, unlike the EG-host
                                                                        // branch, which calls context.startActivity.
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
                                // An "equip" page needs both its equipment id and its equipment
                                // page id; otherwise the not-found toast is shown.
                                if (listDataBean.getClickEvent().getConfig().getPage() != null
                                    && listDataBean.getClickEvent().getConfig().getPage().getType()
                                    .equals("equip")) {
                                    if (listDataBean.getClickEvent().getConfig().getPage().getEquipId() != null
                                        && listDataBean.getClickEvent()
                                        .getConfig()
                                        .getPage()
                                        .getEquipPageId() != null) {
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
                                        // Only the first comma-separated part of equipmentId is
                                        // sent to projectEqups.
                                        String[] split = equipmentId.split(",");
                                        NetUtilsTools.getService(true,
                                            iRetrofitService -> iRetrofitService.projectEqups(split[0])
                                                .compose(NetUtilsTools.applayScheduler(
                                                    new MyObserver<ProjectEqups>() {
                                                        @Override
                                                        public void onNext(ProjectEqups projectEqups) {
                                                            Intent intent = new Intent(context,
                                                                    MultiCurrentDateActivity.class);
                                                            intent.putExtra("getWinder", true);
                                                            intent.putExtra("status_bar_color",
                                                                    configBean.getStatusBarColor());
                                                            intent.putExtra("statusBarFontColor",
                                                                    configBean.getStatusBarFontColor());
                                                            intent.putExtra("splitScreenRate",
                                                                    configBean.getSplitScreenRate());

                                                            // Resolves the equipment id for pageId_ against the
                                                            // returned project equipment list.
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
                                                .subscribe(new MyObserver<String>() {
                                                    // The response body is not read. Success alone opens
                                                    // MonitorMultiActivity, keyed by equipmentId in the
                                                    // "monitor" group.
                                                    @Override
                                                    public void onNext(String bean) {
                                                        Intent intent = new Intent(context,
                                                            MonitorMultiActivity.class);
                                                        intent.putExtra("getWinder", true);
                                                        intent.putExtra("status_bar_color",
                                                            configBean.getStatusBarColor());
                                                        intent.putExtra("statusBarFontColor",
                                                            configBean.getStatusBarFontColor());
                                                        intent.putExtra("splitScreenRate",
                                                            configBean.getSplitScreenRate());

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

                        String target = configBean.getTarget();
                        String link = configBean.getLink();
                        int width = configBean.getWidth();
                        int height = configBean.getHeight();
                        boolean feedback = configBean.isFeedback();
                        // Dialog links open in a frame only while isFrist is true; otherwise a
                        // notice is shown. Any other target replaces the current page in the
                        // webview.
                        if (target.equals("dialog")) {
                            if (isFrist) {
                                activity1.runOnUiThread(() -> {
                                    if (configBean.getTitleShow() != null) {

                                        // Width and height go to openFrame as strings. The title
                                        // flag is passed only when the config sets one.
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
                            handler.post(() -> webview.loadUrl(link));
                        }

                    } else if (action.equals("write")) {
                        // The EG host may allow writes to offline devices; every other case
                        // refuses when online is false. Returning here skips the dismiss at the
                        // end, so the menu stays open behind the toast.
                        if (type.equals("eg") && isEGPage) {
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
                        // On the EG host, writes need monitor_multi_scada_write. Elsewhere only
                        // non-"eg" menus are checked, against monitor_project_scada_write.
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
                        // Fixed writes branch on dataArray. More than one entry goes through the
                        // page's querySignals, and exactly one goes to selectSiganlFiextValue. A
                        // null list falls back to getData(), and an empty list leaves data null so
                        // the unbound toast follows.
                        if (configBean.getAction().equals("write") && configBean.getWriteType()
                            .equals("fixed")) {
                            if (dataArray != null && dataArray.size() > 1) {//多个固定值变量
                                Log.e(TAG, "下拉框写多个固定值变量");
                                handler.post(() -> {
                                    // The menu closes first because the multi-signal view replaces
                                    // it. The return below then skips the shared dismiss.
                                    dialog.dismiss();
                                });
                                // Builds one slot per dataArray entry and leaves the slot empty
                                // for an unbound entry, so positions stay aligned with dataArray.
                                // For example, signals 12, none and 7 give "12,,7".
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
                                // Drops the trailing comma. This branch only runs with at least
                                // two entries, so the string is never empty here.
                                ids = ids.substring(0, ids.length() - 1);
                                Log.e(TAG, "ids = " + ids);
                                String selectNume = "querySignals";
                                // The page's querySignals gets the joined id list.
                                // evaluateJavascript hands its return value back JSON-encoded, so
                                // an array the page returns as a string arrives wrapped in quotes.
                                webview.evaluateJavascript("javascript:" + selectNume + "(" + jsString(ids)
                                        + ")",
                                    s -> {
                                        Log.e(TAG, s);
                                        this.getType = type;
                                        try {
                                            // URL decoding turns every "+" in the result into a
                                            // space. A "%" that is not followed by two hex digits
                                            // makes decode throw IllegalArgumentException.
                                            s = URLDecoder.decode(s, "UTF-8");
                                            // These two replacements strip the quotes around a
                                            // stringified array so Gson sees a bare array: a
                                            // quoted "[{..}]" becomes [{..}]. Any other occurrence
                                            // of those two-character pairs inside the text is
                                            // rewritten as well.
                                            s = s.replace("\"[", "[");
                                            s = s.replace("]\"", "]");
                                            List<GetJsMultFiexSiganlBean> getJsMultFiexSiganlBeans = new Gson().fromJson(s, new TypeToken<List<GetJsMultFiexSiganlBean>>() {
                                            }.getType());
                                            Log.e(TAG, "获取到的变量信息  =" + getJsMultFiexSiganlBeans);
                                            // Rebuilt on every query, with one entry per dataArray
                                            // entry in the same order.
                                            fiexMoreSignalBeanArray = new ArrayList<>();
                                            for (int k = 0; k < dataArray.size(); k++) {
                                                SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.NewListItem newListItem =
                                                    dataArray.get(k);
                                                String value = newListItem.value;//json  文件下拉框中的  值textstring

                                                SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.DataBean data1 =
                                                    newListItem.data;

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
                                                        // The first returned entry whose id matches and
                                                        // which carries a signal wins. The bound id is
                                                        // compared in its Tools.removePointZeros form.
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
                                                            unit = signalBean.dataType;
                                                            if (signalBean.writeFormula != null) {
                                                                if (signalBean.writeFormula.toString()
                                                                    .length() > 0) {
                                                                    writeFormula =
                                                                        signalBean.writeFormula.toString();
                                                                }
                                                            }
                                                            // isFormula is true only for a non-empty write
                                                            // formula.
                                                            isFormula = writeFormula.length() > 0;

                                                            // Maps the chosen fixed value to its display text.
                                                            // If several maps match, the last one wins; if none
                                                            // match, signalValue stays empty.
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
                                                // "eg" menus pass the bare signal id; other types
                                                // append the project id. For example, signal 57 with
                                                // projectId 3 gives "57,3".
                                                if (type.equals("eg")) {
                                                    fiexMoreSignalBean =
                                                        new FiexMoreSignalBean(value,
                                                            fiexSignalId,
                                                            signalTitle,
                                                            unbindTip, unit, writeFormula,
                                                            isFormula, data1.getUpperLimit(),
                                                            data1.getLowerLimit(),
                                                            signalValue, false);
                                                } else {

                                                    fiexMoreSignalBean =
                                                        new FiexMoreSignalBean(value,
                                                            fiexSignalId + "," + projectId,
                                                            signalTitle,
                                                            unbindTip, unit, writeFormula,
                                                            isFormula, data1.getUpperLimit(),
                                                            data1.getLowerLimit(),
                                                            signalValue, false);
                                                }

                                                fiexMoreSignalBeanArray.add(fiexMoreSignalBean);
                                            }
                                            // The multi-signal view opens on the same host the
                                            // menu came from.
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

                                return;
                            } else if (dataArray == null) {
                                data = configBean.getData();
                            } else {
                                if (dataArray != null && dataArray.size() == 1) {
                                    SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.NewListItem newListItem =
                                        dataArray.get(0);
                                    data = newListItem.data;
                                    String text = newListItem.value;
                                    // selectSiganlFiextValue receives the dialog, so returning
                                    // skips the shared dismiss at the end.
                                    selectSiganlFiextValue(type, activity1, dialog, configBean,
                                        data, text);
                                    return;
                                }
                                data = null;
                            }
                        } else {
                            data = configBean.getData();
                        }
                        if (data == null) {
                            String text = "没有绑定变量!";
                            activity1.runOnUiThread(() -> {
                                showToast(text);
                                dialog.dismiss();
                            });
                            return;
                        }

                        // equipId and signalId are untyped. Gson reads bare JSON numbers in such
                        // fields as Double, so ids pass through the Tools scale-point helpers
                        // before use.
                        Object equipId = data.getEquipId();
                        Object signalID = data.getSignalId();
                        if (signalID == null) {
                            String text = "没有绑定变量!";
                            activity1.runOnUiThread(() -> {
                                showToast(text);
                                dialog.dismiss();
                            });
                            return;
                        }

                        if (type.equals("eg")) {
                            String eq = null;
                            // When the bound data has no equipment id, the one passed into
                            // openSelectMeun is used instead.
                            if (equipId == null) {
                                eq = Tools.saveScalePoint(selectEquipmentId, 0);
                            } else {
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
                                    .subscribe(new MyObserver<SingleSignalBean>() {
                                        @Override
                                        public void onNext(SingleSignalBean bean) {
                                            selectfiexValue(pressType, type, bean, activity1, configBean,
                                                finalEquipmentId, equipmentId);
                                        }
                                    }));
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
                            // Here equipmentId must hold at least three comma-separated parts; the
                            // third one is sent to project_signal.
                            String[] split = equipmentId.split(",");
                            if (split == null || data.getSignalId() == null) {
                                MyToast.showEventTime2("未知错误");
                                return;
                            }

                            SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.DataBean finalData = data;
                            NetUtilsTools.getService(true,
                                iRetrofitService -> iRetrofitService.project_signal(split[2],
                                    Tools.saveScalePointNew(finalData.getSignalId().toString(), 0))
                                    .compose(NetUtilsTools.applayScheduler(
                                        new MyObserver<SingleSignalBean>() {
                                            @Override
                                            public void onNext(SingleSignalBean b) {
                                                // A null result shows a toast and closes the menu
                                                // instead of opening the value view.
                                                if (b != null) {
                                                    selectfiexValue(pressType, type, b, activity1,
                                                        configBean, equipmentIdTwo, equipmentId);
                                                } else {
                                                    String text = "未知错误";
                                                    activity1.runOnUiThread(
                                                        ()
                                                            -> {
                                                            showToast(text);
                                                            dialog.dismiss();
                                                        });
                                                }
                                            }
                                        })));
                        }
                    } else if (action.equals("function") && functionPage.equals(
                        "report")) {
                        // For "bi" menus the jump uses func.equipId, which must be numeric because
                        // new Integer throws otherwise. An empty id just closes the menu.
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
                            // With checkAll the id list stays empty. Otherwise report ids are
                            // comma-joined, so 3 and 8 give "3,8".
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
                            // For other types, a missing or true checkAll opens the full page.
                            // False passes the selected ids, or "" when none are listed.
                            if (listDataBean.getClickEvent()
                                .getConfig()
                                .getCheckAll() != null) {
                                if (listDataBean.getClickEvent()
                                    .getConfig()
                                    .getCheckAll()) {
                                    reportPage(equipmentId);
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
                        // Follows the same rules as the report branch, ending at the chart page.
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

                        // "bi" alarms jump by func.equipId with no id list; other types open the
                        // alarm page for equipmentId.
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
                        if (type.equalsIgnoreCase("eg")) {
                            Log.e(TAG, "eg--->脚本00000000000000000");
                        } else {
                            Log.e(TAG, "bi--->脚本00000000000000000");
                        }
                        // Sends the clicked row index as a quoted string, such as '3', to
                        // selectScripte<widgetId>. The index is an int, so it cannot break the
                        // quotes.
                        handler.post(() -> {//发送选中项的位置
                            String selectNume = "selectScripte" + widgetId;
                            if (webview != null && isJsName(widgetId)) {
                                String url = "javascript:" + selectNume + "('" + i + "')";
                                Log.e(TAG, "发送scripted=" + url);

                                webview.loadUrl(url);
                            }
                        });
                    } else if (action.equals("iframe")) {

                        SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean.iframe Iframe =
                            configBean.getIframe();

                        String iframeId = Iframe.getId();
                        String mePageId = Iframe.getPageId();
                        String mainId = Iframe.getMainId();
                        String mainPageId = Iframe.getMainPageId();
                        String mainTitle = Iframe.getMainTitle();
                        String typeIframe = Iframe.getType();
                        String link = Iframe.getLink();

                        // An id that cannot form a function name is only logged, and nothing is
                        // sent to the page.
                        if (!isJsName(widgetId)) {
                            Log.e(TAG, "widgetId = " + widgetId);
                        } else if (type.equals("eg") && isEGPage) {
                            // On the EG host the fourth argument is the current equipment's id
                            // from equ, so equ must be set. Elsewhere it is the iframe's mainId.
                            String send = "javascript:selectIframe" + widgetId + "(" + jsString(iframeId) + "," + jsString(typeIframe) + "," + jsString(mePageId) + "," + jsString(String.valueOf(equ.getId())) + "," + jsString(mainPageId) + "," + jsString(mainTitle) + "," + jsString(link) + ")";
                            Log.e(TAG, "send = " + send);
                            webview.evaluateJavascript(send, null);
                        } else {
                            String send = "javascript:selectIframe" + widgetId + "(" + jsString(iframeId) + "," + jsString(typeIframe) + "," + jsString(mePageId) + "," + jsString(mainId) + "," + jsString(mainPageId) + "," + jsString(mainTitle) + "," + jsString(link) + ")";
                            Log.e(TAG, "send = " + send);
                            webview.evaluateJavascript(send, null);

                        }
                    } else if (action.equals("ai")) {
                        // Every branch loads the same address into the webview.
                        if (type.equals("eg") && isEGPage) {
                            String url = "https://www.monitor-platform.example/" + "merge/" + "bdfae";
                            handler.post(() -> webview.loadUrl(url));
                        } else if (type.equals("eg")) {
                            String url = "https://www.monitor-platform.example/" + "merge/" + "bdfae";
                            handler.post(() -> {
                                webview.loadUrl(url);
                            });
                        } else {
                            String url = "https://www.monitor-platform.example/" + "merge/" + "bdfae";
                            handler.post(() -> webview.loadUrl(url));
                        }
                    }
                    // Closes the menu for every action that did not return early.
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

}
