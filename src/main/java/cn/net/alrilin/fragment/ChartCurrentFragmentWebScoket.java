/*
 * Shows a live line chart for one signal of one device, fed first by the initial value passed in
 * the fragment arguments and then by WebSocket events delivered through EventBus. initView reads
 * the arguments, hides the chart screen's unused widgets, creates the chart manager and MyHandler,
 * then posts the first point as a what=1 message. getWebScoketData turns each new reading for
 * signalId into the same kind of message, and MyHandler.handleMessage adds it to the chart on the
 * main thread. A separate loop sends openLooks requests using the interval from the sticky
 * EconomizeModeEvent and reposts MyRunnbale after each reply, until three failures in a row or
 * until the fragment is destroyed.
 */
package cn.net.alrilin.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import cn.net.alrilin.socket.WebSocketEvent;
import cn.net.alrilin.utils.DynamicLineChartManager;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.TimeZoneUtils;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.BaseResponseResult;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.webUtils.ChartViewTools;

import com.github.mikephil.charting.charts.LineChart;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChartCurrentFragmentWebScoket extends BaseFragment {
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.equ_util)
    TextView equUtil;
    @BindView(R.id.chart_selectId)
    TextView chartSelectId;
    @BindView(R.id.chart_refrash)
    ImageView chart_refrash;
    @BindView(R.id.prompt_nodata)
    RelativeLayout prompt_nodata;
    @BindView(R.id.chart_tab)
    LinearLayout tabLayout;
    @BindView(R.id.chartDisplay)
    LinearLayout chartDisplay;
    @BindView(R.id.ll_is_onLine_lay)
    LinearLayout ll_is_onLine_lay;
    @BindView(R.id.not_net_lay)
    View not_net_lay;


    /**
     * Shared by every log call here, including the onDestroyView trace.
     */
    private static final String TAG = "ChartFragment";
    /**
     * Decimal places used when plotting; the argument default is 2, initView can force it to 0,
     * and setScale can overwrite it.
     */
    private int scale;
    private int signalId;
    private String signalUnit, formula, dataType, time, code;

    private DynamicLineChartManager dynamicLineChartManager1;
    /**
     * Raw last value from the arguments; when empty, no initial point is plotted.
     */
    private String value = "";//lastvalue数值

    private EquipmentNew.DataBean.ListBean equ;

    /**
     * Copied from the sticky EconomizeModeEvent and sent as the last openLooks parameter; it stays
     * 0 until such an event arrives.
     */
    private int interval;
    String economizeModeString;

    public void setEqu(EquipmentNew.DataBean.ListBean equ) {
        this.equ = equ;
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_multi_chart, null);
        ButterKnife.bind(this, view);
        prompt_nodata.setVisibility(View.GONE);
        progressbar.setVisibility(View.GONE);
        int none = Tools.dip2px(context, 30);
        // The negative top padding pulls the chart area up by 40 px, while the bottom padding is
        // 30 dp converted to pixels.
        chartDisplay.setPadding(0, -40, 0, none);
        tabLayout.setVisibility(View.GONE);
        chart_refrash.setVisibility(View.GONE);
        chartSelectId.setVisibility(View.GONE);
        equUtil.setText("");
        ll_is_onLine_lay.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        signalUnit = bundle.getString("signalUnit");
        formula = bundle.getString("formula");
        dataType = bundle.getString("dataType");
        time = bundle.getString("time");
        code = bundle.getString("code");
        value = bundle.getString("value");
        signalId = bundle.getInt("signalId", 0);
        scale = bundle.getInt("scale", 2);
        CureentChart cureentChart = new CureentChart();

        cureentChart.setCode(code);
        cureentChart.setScale(scale);
        CureentChart.DataBean dataBean = new CureentChart.DataBean();
        dataBean.setTime(time);
        dataBean.setUnit(signalUnit);
        dataBean.setDataType(dataType);
        cureentChart.setData(dataBean);

        // With no formula, only float, double and long keep their decimals; for example, dataType
        // "int" with an empty formula sets scale to 0, so values plot as whole numbers.
        if (TextUtils.isEmpty(formula) && !dataType.equals("float") && !dataType.equals("double") && !dataType.equals("long")) {
            scale = 0;
        }

        if (dynamicLineChartManager1 == null) {
            dynamicLineChartManager1 = new DynamicLineChartManager(chart, cureentChart.getData().getTime(), Color.parseColor("#205ba9"), context);
        }

        if (chartHandler == null) {
            chartHandler = new MyHandler(this, chart, dynamicLineChartManager1, prompt_nodata, signalUnit, context);
        }


        // isEmpty already returns true for null, so this branch runs only for a non-empty value
        // string, which must parse as a double.
        if (!TextUtils.isEmpty(value) && value != null) {
            dataBean.setValue(Double.parseDouble(value));
            cureentChart.setScale(scale);
            Message message = new Message();
            message.what = 1;
            // Boolean signals always plot with 0 decimals, whatever the scale.
            message.arg1 = "boolean".equals(cureentChart.getData().getDataType().toString()) ? 0 : scale;

            CureentChart.DataBean data = cureentChart.getData();
            String now = data.getTime();
            // The time goes through TimeZoneUtils.getOtherTime with the same pattern that
            // getWebScoketData uses, so initial and live points reach the chart manager in one
            // format.
            String other = TimeZoneUtils.getOtherTime(now, "yyyy-MM-dd HH:mm:ss");
            data.setTime(other);

            message.obj = cureentChart;
            chartHandler.sendMessage(message);

        } else {

            Log.e(TAG, "没有值的情况下");
        }

        // The check avoids registering twice when initView runs again for a new view on the same
        // fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void initData() {

    }


    /**
     * Runs on the main thread; malformed messages, and messages without this signal's id under
     * "signalVal", raise JSONException and are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWebScoketData(WebSocketEvent webSocketEvent) {
        String message = webSocketEvent.getMessage();
        try {

            JSONObject jsonObject = new JSONObject(message);
            JSONObject signalVal = jsonObject.getJSONObject("signalVal");
            // Entries are keyed by the signal id as text, for example signalId 12 reads
            // signalVal["12"].
            JSONObject singalIdObj = signalVal.getJSONObject(signalId + "");

            Log.e(TAG, singalIdObj.toString());
            CureentChart cureentChart = new CureentChart();
            CureentChart.DataBean dataBean = new CureentChart.DataBean();
            String valueNew = singalIdObj.getString("value");
            String timeNew = singalIdObj.getString("time");
            // A reading is plotted only when it has a real value, its time differs from the time
            // of the initial argument point (so that point is not drawn twice), and it differs
            // from preTime, the last plotted time, which filters out repeated pushes.
            if (valueNew != null && !valueNew.equals("null")
                    && !singalIdObj.getString("time").equals(time) &&
                    !timeNew.equals(preTime)) {

                preTime = timeNew;
                dataBean.setValue(Double.parseDouble(singalIdObj.getString("value")));
                dataBean.setDataType(singalIdObj.getString("dataType"));
                dataBean.setTime(singalIdObj.getString("time"));
                cureentChart.setScale(scale);
                dataBean.setUnit(signalUnit);
                cureentChart.setData(dataBean);

                // These lazy creations repeat those in initView, in case an event arrives before
                // they have run.
                if (dynamicLineChartManager1 == null) {
                    dynamicLineChartManager1 = new DynamicLineChartManager(chart, cureentChart.getData().getTime(), Color.parseColor("#205ba9"), context);
                }

                if (chartHandler == null) {
                    chartHandler = new MyHandler(this, chart, dynamicLineChartManager1, prompt_nodata, signalUnit, context);
                }
                dynamicLineChartManager1.setFloat(false, scale);
                prompt_nodata.setVisibility(View.GONE);
                Message message1 = new Message();
                message1.what = 1;
                // Unlike initView, boolean readings here keep the current scale as their decimal
                // count.
                message1.arg1 = scale;

                CureentChart.DataBean data = cureentChart.getData();
                String now = data.getTime();
                String other = TimeZoneUtils.getOtherTime(now, "yyyy-MM-dd HH:mm:ss");
                data.setTime(other);
                message1.obj = cureentChart;
                chartHandler.sendMessage(message1);
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    /**
     * Set only in onDestroy; both network callbacks check it and skip rescheduling after the
     * fragment is gone.
     */
    private volatile String beforeTime = "";
    int savebutterCount = 0;
    private boolean destroyed = false;

    private void senSaveButterRequest(Context context) {
        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can touch chartHandler directly.
        NetUtilsTools.getService(true, netWorkService -> netWorkService.openLooks(equ.getId(), "600", interval + "")


                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())


                .subscribe(new NetUtilsTools.DefaultObserver<BaseResponseResult<String>>() {
                    @Override
                    public void onSuccess(BaseResponseResult<String> stringBaseResponseResult) {
                        if (destroyed) {
                            return;
                        }
                        // Any success resets the failure count, so only consecutive failures end
                        // the loop.
                        savebutterCount = 0;

                        // Both branches cancel any pending MyRunnbale before posting one 580000 ms
                        // ahead, so at most one run is ever queued.
                        if (economizeModeString != null && economizeModeString.contains("time")) {

                            chartHandler.removeCallbacks(myRunnbale);
                            chartHandler.postDelayed(myRunnbale, 580000);


                        } else {


                            chartHandler.removeCallbacks(myRunnbale);
                            chartHandler.postDelayed(myRunnbale, 580000);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (destroyed) {
                            return;
                        }

                        savebutterCount++;

                        // The first and second consecutive failures reschedule; the third (count
                        // 3) cancels the pending run and the loop stops.
                        if (savebutterCount > 2) {


                            if (chartHandler != null) {
                                chartHandler.removeCallbacks(myRunnbale);

                            }


                        } else {
                            if (economizeModeString != null && economizeModeString.contains("time")) {
                                if (chartHandler != null) {
                                    chartHandler.removeCallbacks(myRunnbale);
                                    chartHandler.postDelayed(myRunnbale, 580000);

                                }
                            } else {
                                if (chartHandler != null) {
                                    chartHandler.removeCallbacks(myRunnbale);
                                    chartHandler.postDelayed(myRunnbale, 580000);


                                }

                            }
                        }


                    }
                })
        );
    }


    /**
     * One scheduled step of the openLooks loop; it runs on chartHandler's thread and issues the
     * next request.
     */
    public class MyRunnbale implements Runnable {


        @Override
        public void run() {
            senSaveButterRequest(context);


        }
    }


    /**
     * Created lazily in initView and used both to plot points and to time the openLooks loop.
     */
    MyHandler chartHandler;
    /**
     * Time of the last plotted WebSocket reading, used to skip repeated readings.
     */
    private String preTime = "";
    MyRunnbale myRunnbale = new MyRunnbale();

    //弱引用的使用
    public static class MyHandler extends Handler {

        private WeakReference<ChartCurrentFragmentWebScoket> weakReference;//声明通过外部类的对象引用调用外部类的方法
        private LineChart chart;
        private String unit;
        private DynamicLineChartManager dynamicLineChartManager1;

        private RelativeLayout prompt_nodata;
        private Activity context;

        public MyHandler(ChartCurrentFragmentWebScoket ChartCurrentFragmentWebScoket, LineChart chart, DynamicLineChartManager dynamicLineChartManager1,
                         RelativeLayout prompt_nodata, String unit, Activity context) {
            super();
            weakReference = new WeakReference<>(ChartCurrentFragmentWebScoket);
            this.chart = chart;
            this.unit = unit;
            this.dynamicLineChartManager1 = dynamicLineChartManager1;
            this.prompt_nodata = prompt_nodata;
            this.context = context;

        }

        @Override
        public void handleMessage(Message msg) {
            ChartCurrentFragmentWebScoket ChartCurrentFragment = weakReference.get();

            if (ChartCurrentFragment == null) {
                return;
            }

            // Only what=1 is handled: show the chart, hide the no-data prompt, and append the
            // point.
            switch (msg.what) {
                case 1:
                    prompt_nodata.setVisibility(View.GONE);
                    chart.setVisibility(View.VISIBLE);

                    CureentChart cc = (CureentChart) msg.obj;

                    // The unit is reset from the handler's copy, whatever unit the message
                    // carried.
                    cc.getData().setUnit(unit);

                    // arg1 carries the decimal count chosen by the sender.
                    dynamicLineChartManager1.addEntry(cc, msg.arg1);
                    ChartViewTools.handleChartMaxMin(chart);

                    break;
            }
        }
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    /**
     * Cancels pending plot messages and the scheduled openLooks run; the handler itself is kept,
     * so the loop can be restarted.
     */
    public void clearHandler() {
        if (chartHandler != null) {
            chartHandler.removeMessages(1);
            chartHandler.removeCallbacks(myRunnbale);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // Starts the openLooks loop only after initView has created the handler.
        if (hasFocus && chartHandler != null) {

            senSaveButterRequest(context);
        }
    }


    /**
     * Sticky, so a mode event posted before registration is delivered as soon as initView
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEconomizeModeEvent(EconomizeModeEvent economizeModeEvent) {
        this.economizeModeString = economizeModeEvent.getEconomizeModeString();
        this.interval = economizeModeEvent.getInterval();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        EventBus.getDefault().unregister(this);
        // This clears every sticky event on the default bus, not only EconomizeModeEvent, so a
        // later fragment gets no mode or interval until one is posted again.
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

        // Stopping here as well ends plotting and the request loop when only the view is torn
        // down.
        clearHandler();
    }
}
