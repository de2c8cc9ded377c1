/*
 * Shows a live line chart of one signal of one piece of equipment, polling the server for its
 * current value. initView first fetches the signal's type, formula, scale and unit, then starts
 * querySingleVal; each reply with a new time is posted to MyHandler, which plots it, and
 * onComplete queues message 5 a second later, which calls querySingleVal again. Until a reply has
 * created the handler, firstQueryHandler repeats the query instead. A second loop, started by
 * onWindowFocusChanged, resends openLooks every 580,000 ms using the mode and interval from a
 * sticky EventBus event. clearHandler and onDestroyView stop both loops and reset state so a new
 * view starts over.
 */
package cn.net.alrilin.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.bean.EconomizeModeEvent;
import cn.net.alrilin.entity.CureentChart;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.entity.SignalInfoBean;
import cn.net.alrilin.utils.DynamicLineChartManager;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.TimeZoneUtils;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.BaseResponseResult;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.webUtils.ChartViewTools;
import cn.net.alrilin.widget.MyToast;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers must set equ and signalId through the setters before initView runs, since both requests
 * read them at once; title names each plotted sample.
 */
public class ChartCurrentFragment extends BaseFragment {

    private static final String TAG = "ChartFragment";
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.equ_util)
    TextView equUtil;
    @BindView(R.id.chart_selectId)
    TextView chartSelectId;
    @BindView(R.id.prompt_nodata)
    RelativeLayout prompt_nodata;
    @BindView(R.id.not_net_lay)
    View not_net_lay;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.ll_is_onLine_lay)
    LinearLayout ll_is_onLine_lay;
    @BindView(R.id.chart_tab)
    LinearLayout tabLayout;
    @BindView(R.id.chartDisplay)
    LinearLayout chartDisplay;
    @BindView(R.id.chart_refrash)
    ImageView chart_refrash;
    private EquipmentNew.DataBean.ListBean equ;
    private String signalUnit;
    private int signalId;
    /**
     * Raw server time of the last plotted sample; a reply carrying the same time is skipped, so an
     * unchanged reading adds no point.
     */
    volatile String beforeTime = "";
    /**
     * Sent as the third argument of openLooks; it stays 0 until an EconomizeModeEvent arrives.
     */
    private int interval;
    String economizeModeString;
    /**
     * Consecutive openLooks failures; any success resets it to 0.
     */
    int savebutterCount = 0;

    /**
     * True until the first completed poll that finds a handler; while true, a reply may create the
     * chart manager and the handler.
     */
    boolean isFirstGEtData = true;


    public ChartCurrentFragment() {
    }


    @Override
    public void initData() {

    }

    @Override

    public View initView() {
        View view = View.inflate(context, R.layout.fragment_multi_chart, null);
        ButterKnife.bind(this, view);

        //隐藏一部分设置
        int dip2px = Tools.dip2px(context, 30);
        // The negative top padding of 40 px pulls the content upward; the bottom padding is 30 dp
        // converted to pixels.
        chartDisplay.setPadding(0, -40, 0, dip2px);

        tabLayout.setVisibility(View.GONE);
        chart_refrash.setVisibility(View.GONE);
        chartSelectId.setVisibility(View.GONE);
        equUtil.setText("");


        ll_is_onLine_lay.setVisibility(View.GONE);



        // The retry button on the no-network layout starts a fresh poll; a successful reply hides
        // that layout again.
        Button bt_refresh = (Button) not_net_lay.findViewById(R.id.bt_refresh);
        bt_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //条用刷新；
                querySingleVal();
            }
        });

        // querySingleVal is called only from this success, so the type, formula and scale it reads
        // are normally set before the first sample arrives.
        NetUtilsTools.getService(true,service ->
                service.querySingalInfo(signalId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetUtilsTools.DefaultObserver<SignalInfoBean>() {
                    @Override
                    public void onSuccess(SignalInfoBean signalInfoBean) {
                        SignalInfoBean.DataBean data = signalInfoBean.getData();

                        signalDataType = data.getDataType().toString();
                        signalFormula = data.getFormula();
                        // Integer-like signals with no formula get scale 0; float, double and long
                        // signals, or any signal with a formula, keep the server's scale. For
                        // example, an int with an empty formula gets 0, while a float with an
                        // empty formula keeps data.getScale().
                        if (TextUtils.isEmpty(signalFormula)&&!(signalDataType.equals("float")||signalDataType.equals("double")||signalDataType.equals("long"))) {
                            signalScale = 0;
                        } else {
                            signalScale = data.getScale();
                        }
                        unit = data.getUnit();
                        querySingleVal();


                    }
                }));

        prompt_nodata.setVisibility(View.GONE);
        progressbar.setVisibility(View.GONE);
        // EventBus throws when an already registered subscriber registers again, and initView can
        // run again for a new view without onDestroy in between. Because the subscriber is sticky,
        // the latest EconomizeModeEvent is delivered at once on registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    DynamicLineChartManager dynamicLineChartManager1;
    String signalDataType;
    String signalFormula;
    /**
     * Scale chosen from the signal info in initView; it goes to the chart manager and into arg1 of
     * each sample message.
     */
    int signalScale;
    String unit;
    /**
     * Created by the first usable poll reply and set to null in onDestroyView; every use checks it
     * for null first.
     */
    MyHandler chartHandler;
    private Runnable saveNetrunnable;
    private int scale;

    String title;

    /**
     * Sends openLooks for the current equipment; on a reply, myRunnbale is posted on chartHandler,
     * and its run calls this method again, so the request repeats for as long as the handler
     * lives.
     */
    private void senSaveButterRequest(Context context) {

        NetUtilsTools.getService(true,service ->
                service.openLooks(equ.getId(), "600", interval + "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetUtilsTools.DefaultObserver<BaseResponseResult<String>>() {


                    @Override
                    public void onSuccess(BaseResponseResult<String> response) {
                        savebutterCount = 0;
                        // The handler is dropped with the view, and this reply may come after.
                        if (chartHandler == null) {
                            return;
                        }
                        if (economizeModeString != null && economizeModeString.contains("time")) {

                            chartHandler.removeCallbacks(myRunnbale);
                            // Both modes wait 9 × 60 × 1000 + 40 × 1000 = 580,000 ms. Removing the
                            // callback first keeps only one runnable pending, even when focus
                            // gains start extra requests.
                            chartHandler.postDelayed(myRunnbale, 9 * 60 * 1000 + 40 * 1000);
                        } else {
                            chartHandler.removeCallbacks(myRunnbale);
                            chartHandler.postDelayed(myRunnbale, 9 * 60 * 1000 + 40 * 1000);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        savebutterCount++;

                        // At the third failure in a row the count is 3, so the pending runnable is
                        // removed and none is posted, which ends the loop. A later focus gain
                        // sends one more attempt, but only a success resets the count.
                        if (savebutterCount > 2) {
                            //连续失败超过两次后不再重试
                            if (chartHandler != null) {
                                chartHandler.removeCallbacks(myRunnbale);
                            }

                        } else {
                            if (economizeModeString != null && economizeModeString.contains("time")) {

                                if (chartHandler != null) {
                                    chartHandler.removeCallbacks(myRunnbale);
                                    chartHandler.postDelayed(myRunnbale, 9 * 60 * 1000 + 40 * 1000);
                                }
                            } else {
                                if (chartHandler != null) {
                                    chartHandler.removeCallbacks(myRunnbale);
                                    chartHandler.postDelayed(myRunnbale, 9 * 60 * 1000 + 40 * 1000);
                                }
                            }
                        }



                    }
                }));

    }


    /**
     * Posted on chartHandler so that each run resends openLooks.
     */
    public class MyRunnbale implements Runnable {

        @Override
        public void run() {

            senSaveButterRequest(context);
        }
    }

    MyRunnbale myRunnbale = new MyRunnbale();
    /**
     * Repeats the query until a first usable reply creates chartHandler.
     */
    Handler firstQueryHandler = new Handler(Looper.getMainLooper());

    public void setEqu(EquipmentNew.DataBean.ListBean equ) {
        this.equ = equ;
    }

    public void setSignalUnit(String unit) {
        signalUnit = unit;
    }

    public void setSignalId(int signalId) {
        this.signalId = signalId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    /**
     * Drops the poll loop's pending messages 1, 4 and 5, the pending openLooks runnable, and any
     * retry queued on firstQueryHandler.
     */
    public void clearHandler() {

        if (chartHandler != null) {
            chartHandler.removeMessages(1);
            chartHandler.removeMessages(4);
            chartHandler.removeMessages(5);
            chartHandler.removeCallbacks(myRunnbale);
        }
        firstQueryHandler.removeCallbacksAndMessages(null);

    }

    /**
     * Requests the current value. Each reply with a new time becomes message 1, and onComplete
     * posts message 5 a second later, which calls this method again, so polls run one after
     * another about a second apart.
     */
    public void querySingleVal() {

        NetUtilsTools.getService(true,service ->
                service.querySingleVal(equ.getId(), signalId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {


                        not_net_lay.setVisibility(View.GONE);
                        try {
                            // The body is read once, and the same text feeds both the JSONObject
                            // code check and Gson.
                            String string = body.string();
                            JSONObject jo = new JSONObject(string);
                            String code = jo.getString("code");
                            String message = jo.getString("message");
                            if (code.equals("200")) {
                                CureentChart list =
                                        new Gson().fromJson(string, CureentChart.class);
                                list.setName(title);
                                // The comparison uses the raw server time, before the conversion
                                // below changes it.
                                if (!list.getData().getTime().equals(beforeTime)) {

                                    //只有当获取到的是不同的数据的时候才更新；

                                    if (list.getData().getDataType() == null) {
                                        return;
                                    }
                                    // The chart manager and the handler are built once per view. The
                                    // handler keeps the unit value from this moment, so a later
                                    // change to unit does not reach it.
                                    if (isFirstGEtData) {
                                        if (dynamicLineChartManager1 == null) {
                                            dynamicLineChartManager1 = new DynamicLineChartManager(chart, list.getData().getTime(), Color.parseColor("#205ba9"), context);
                                        }


                                        if (chartHandler == null) {
                                            chartHandler = new MyHandler(ChartCurrentFragment.this, chart, dynamicLineChartManager1, prompt_nodata, unit, context);
                                        }

                                    }
                                    // Boolean signals are always plotted with scale 0, even when a
                                    // formula gave them the server's scale in initView. If
                                    // signalDataType is still null because the refresh button
                                    // fired before the signal info arrived, equals throws and the
                                    // catch still lets the sample be posted.
                                    try {
                                        if (signalDataType.equals("boolean")) {
                                            dynamicLineChartManager1.setFloat(false, 0);
                                            list.setScale(0);
                                        } else {
                                            if (TextUtils.isEmpty(signalFormula)&&!(signalDataType.equals("float")||signalDataType.equals("double")||signalDataType.equals("long"))) {
                                                dynamicLineChartManager1.setFloat(false, 0);
                                                list.setScale(0);
                                            } else {
                                                dynamicLineChartManager1.setFloat(true, signalScale);
                                                list.setScale(signalScale);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    Message message1 = new Message();
                                    message1.what = 1;
                                    // arg1 follows the reply's own data type: 0 for boolean,
                                    // otherwise signalScale.
                                    message1.arg1 = "boolean".equals(list.getData().getDataType().toString()) ? 0 : signalScale;
                                    //格式化时间
                                    CureentChart.DataBean data = list.getData();
                                    String rawTime = data.getTime();
                                    // The time is converted through TimeZoneUtils into the given
                                    // pattern before plotting.
                                    String newTime = TimeZoneUtils.getOtherTime(data.getTime(), "yyyy-MM-dd HH:mm:ss");
                                    data.setTime(newTime);

                                    message1.obj = list;
                                    chartHandler.sendMessage(message1);
                                    // The raw time is stored because data now holds the converted
                                    // one. Comparing the next raw reply with converted text would
                                    // never match, and every reply would be plotted.
                                    beforeTime = rawTime;
                                }
                            } else {
                                // A non-200 code only shows the server message as a toast through
                                // message 4, and only once a handler exists.
                                if (chartHandler != null) {
                                    Message message1 = new Message();
                                    message1.what = 4;
                                    message1.obj = message;
                                    chartHandler.sendMessage(message1);
                                }

                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(boolean isNetError) {
                        super.onError(isNetError);

                        // Only network errors show the retry layout.
                        if (isNetError) {
                            not_net_lay.setVisibility(View.VISIBLE);
                        }
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                        progressbar.setVisibility(View.GONE);
                        // The loop cannot start until a response has created the handler. Until
                        // then isFirstGEtData also stays true, and the query is repeated a second
                        // later, so the first usable response still builds the chart manager and
                        // the handler.
                        if (chartHandler == null) {
                            firstQueryHandler.postDelayed(() -> querySingleVal(), 1000);
                            return;
                        }
                        // Queues the next poll 1000 ms later.
                        chartHandler.sendEmptyMessageDelayed(5, 1000 * 1);

                        // By this point a handler exists, so later replies skip creation. A reply
                        // that returned early before one was built leaves creation open for the
                        // next reply.
                        if (isFirstGEtData) {
                            isFirstGEtData = false;

                        }

                    }
                }));
    }


    /**
     * Created inside a success callback observed on the main thread, so it handles messages there.
     * It holds the fragment only through a WeakReference and ignores messages once that reference
     * is cleared. Message 1 plots a sample, 4 shows a toast, and 5 starts the next poll.
     */
    public static class MyHandler extends Handler {

        private WeakReference<ChartCurrentFragment> weakReference;
        private LineChart chart;
        private String unit;
        private DynamicLineChartManager dynamicLineChartManager1;
        private RelativeLayout prompt_nodata;
        private Activity context;

        public MyHandler(ChartCurrentFragment chartFragment, LineChart chart, DynamicLineChartManager dynamicLineChartManager1, RelativeLayout prompt_nodata, String unit, Activity context) {
            weakReference = new WeakReference<>(chartFragment);
            this.chart = chart;
            this.unit = unit;
            this.dynamicLineChartManager1 = dynamicLineChartManager1;
            this.prompt_nodata = prompt_nodata;
            this.context = context;

        }

        @Override
        public void handleMessage(Message msg) {
            ChartCurrentFragment chartFragment = weakReference.get();
            if (chartFragment == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    prompt_nodata.setVisibility(View.GONE);
                    chart.setVisibility(View.VISIBLE);
                    CureentChart obj = (CureentChart) msg.obj;
                    // Every sample gets the unit the handler was built with.
                    obj.getData().setUnit(unit);

                    // arg1 carries the scale chosen in querySingleVal.
                    dynamicLineChartManager1.addEntry(obj, msg.arg1);


                    ChartViewTools.handleChartMaxMin(chart);

                    break;

                case 4:
                    String message = (String) msg.obj;
                    MyToast.show2(message);
                    break;

                case 5:
                    chartFragment.querySingleVal();
                    break;
            }
        }
    }

    /**
     * Only with focus and an existing handler, that is, after the first usable reply, does this
     * send one openLooks request, and that request starts the repeating loop.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        //判断是否获取到了焦点，来表示当前当前Fragment是否可见。
        if (hasFocus) {
            if (chartHandler != null) {
                senSaveButterRequest(context);
            }

        }
    }


    /**
     * Delivered on the main thread, so the mode and interval read by senSaveButterRequest come
     * from the last posted event, both at registration and on each later post.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEconomizeModeEvent(EconomizeModeEvent economizeModeEvent) {
        economizeModeString = economizeModeEvent.getEconomizeModeString();
        interval = economizeModeEvent.getInterval();
    }





    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Clears every sticky event on the default bus, not only EconomizeModeEvent.
        EventBus.getDefault().removeAllStickyEvents();
        clearHandler();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "---->onDestroyView");

        if (chart != null) {
            chart.clearAllViewportJobs();
            chart.removeAllViewsInLayout();
            chart.removeAllViews();
        }
        clearHandler();
        // Nulling the handler and manager, and resetting isFirstGEtData and beforeTime, lets the
        // next view's first reply rebuild both against its new chart and plot again from an empty
        // beforeTime.
        chartHandler = null;
        dynamicLineChartManager1 = null;
        isFirstGEtData = true;
        beforeTime = "";
    }

}
