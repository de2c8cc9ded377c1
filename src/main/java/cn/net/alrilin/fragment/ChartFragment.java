/*
 * Shows one signal's history as a line chart, loaded either for a fixed cycle through initData or
 * for a from/end range through _initData. Both loaders fetch points off the main thread and turn
 * each timestamped value into a chart Entry whose x is seconds since the first record. They pass
 * the result to MyHandler as a message: code 4 carries points, 2 means an empty result, and 3
 * means a failure or a non-200 code. MyHandler is built in initView with the bound views and the
 * current cycle, and it does all view switching and drawing. The refresh button reruns whichever
 * loader ran last, as recorded in searchType.
 */
package cn.net.alrilin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.bean.GmHistroyLineBean;
import cn.net.alrilin.entity.ChartCon;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.MpAndroidChartUtil;
import cn.net.alrilin.utils.TimeZoneUtils;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartFragment extends BaseFragment {

    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.equ_util)
    TextView equUtil;
    @BindView(R.id.chart_selectId)
    TextView chartSelectId;
    @BindView(R.id.chart_refrash)
    ImageView chartRefrash;

    /**
     * Supplies the unit label, the equipment and signal ids for both queries, the DTU serial and
     * the signal name. It stays null until setChartcon runs or initView recovers it from the
     * arguments.
     */
    ChartCon chartcon;
    @BindView(R.id.prompt_nodata)
    TextView prompt_nodata;

    public ChartFragment() {
        // The system recreates the fragment through this one, and initView takes chartcon from
        // the arguments; ChartActivity then replaces it with one built from its saved chartcon.
        this(0);
    }

    /**
     * cycle starts as "H01", which matches none of D01, W01 or M01, so setTimeShow shows the
     * chart_30_min text for it. from and end start empty, so _initData sends empty strings until
     * setFrom and setEnd supply values.
     */
    public ChartFragment(int scale) {
        this.scale = scale;
        cycle = "H01";
        from = "";
        end = "";
    }

    /**
     * Storing chartcon in the arguments too lets initView recover it after the system recreates
     * the fragment through the no-argument constructor. Android's setArguments throws once the
     * fragment is added and its state saved, so call this before that point.
     */
    public void setChartcon(ChartCon chartcon) {
        this.chartcon = chartcon;
        Bundle args = new Bundle();
        args.putSerializable("chartcon", chartcon);
        setArguments(args);
    }

    /**
     * Cycle code sent with getGMLineData and also handed to MyHandler, which passes it to
     * MpAndroidChartUtil.
     */
    private String cycle;
    /**
     * Written after '!' at the end of every point's label; the no-argument constructor leaves it
     * at 0.
     */
    int scale = 0;
    MyHandler chartHandler;
    /**
     * Set to 0 by initData and to 1 by _initData, so the refresh button can repeat the same kind
     * of query.
     */
    private int searchType;
    /**
     * Range bounds as returned by TimeZoneUtils.getChinaTime; setSelectIdViewValue_data converts
     * them back with getOtherTime for display.
     */
    private String from, end;

	/**
	 * MyHandler copied the cycle when initView built it, so the handler has to be updated as well.
	 * Before initView the handler is null, and the new cycle reaches it at construction instead.
	 * Nothing is reloaded here; the next initData call uses the new cycle.
	 */
	public void setCycle(String cycle){
		this.cycle = cycle;
		if (null!=chartHandler){
		    chartHandler.setCycle(cycle);
        }
		setTimeShow();
	}

    /**
     * A null or empty argument leaves the previous bound in place, so this can never clear a range
     * back to empty.
     */
    public void setFrom(String from) {
        if (!TextUtils.isEmpty(from)) {
            Log.e(TAG, "before from=" + from);
            this.from = TimeZoneUtils.getChinaTime(from, "yyyy-MM-dd HH:mm");
            Log.e(TAG, "after from=" + this.from);
        }
    }

    /**
     * Same rule as setFrom: empty input keeps the current end.
     */
    public void setEnd(String end) {
        if (!TextUtils.isEmpty(end)) {
            Log.e(TAG, "before end=" + end);
            this.end = TimeZoneUtils.getChinaTime(end, "yyyy-MM-dd HH:mm");
            Log.e(TAG, "after end=" + this.end);
        }
    }

    private static String TAG = "ChartFragment";

    /**
     * MyHandler is created here, so it holds these bound views and the cycle current at this
     * moment; later cycle changes reach it only through setCycle. Both indicators start hidden
     * until a load begins.
     */
    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_chart, null);
        ButterKnife.bind(this, view);
        if (chartcon == null) {
            chartcon = (ChartCon) getArguments().getSerializable("chartcon");
        }

        // chartcon is dereferenced here, so setChartcon must have been called before the view is
        // inflated, or the system has recreated the fragment with the arguments it set.
        equUtil.setText(context.getString(R.string.chart_unit)+"/"+chartcon.getUnit());
        chartRefrash.setOnClickListener(new MyOnClickListener());
        chartHandler = new MyHandler(this, chart, cycle,progressbar,prompt_nodata, context);
        prompt_nodata.setVisibility(View.GONE);
        progressbar.setVisibility(View.GONE);
        return view;
    }

    /**
     * Needs initView to have run first, because it uses the bound views and chartHandler. The
     * cycle query does not use from or end.
     */
    @Override
    public void initData() {
        searchType=0;
        progressbar.setVisibility(View.VISIBLE);
        prompt_nodata.setVisibility(View.GONE);
        // The request runs on the io scheduler and the observer runs on the main thread. Results
        // go through chartHandler rather than touching the chart directly.
        NetUtilsTools.getService(true,s->s.getGMLineData(chartcon.getEquipId(), chartcon.getSignalId(), cycle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GmHistroyLineBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GmHistroyLineBean result) {
                        if (result.getCode().equals("200")) {
                            List<GmHistroyLineBean.DataBean> data = result.getData();
                            // An empty list is reported as code 2, which shows the no-data prompt.
                            if (data.size() > 0) {
                                List<Entry> values = new ArrayList<>();
                                // Epoch milliseconds of the first record's converted time, taken
                                // even when that record has no value and adds no point. It is sent
                                // as objects[0].
                                long from = 0;
                                for (int i = 0; i < data.size(); i++) {
                                    GmHistroyLineBean.DataBean bean = data.get(i);
                                    String timeChina = TimeZoneUtils.getOtherTime(bean.getTime(), "yyyy-MM-dd HH:mm:ss");

                                    // An unparsable time leaves timeDateTime at 0. If the first
                                    // record fails this way, from is 0 and every later x becomes
                                    // an absolute count of epoch seconds instead of an offset.
                                    Date timeDate = strToDateLong(timeChina);
                                    long timeDateTime = 0;
                                    if (null != timeDate) {
                                        timeDateTime = timeDate.getTime();
                                    }
                                    if (i == 0) {
                                        from = timeDateTime;
                                    }
                                    // Records with an empty value still set from when they come
                                    // first, but they add no point, so there can be fewer points
                                    // than records.
                                    if (!TextUtils.isEmpty(bean.getValue())) {
                                        String numString = bean.getValue();
                                        String valueStr = Tools.getNumberNotNumberFormat(numString);
                                        float value = 0;
                                        // Example: "0.1234567" has 7 digits after the point and no
                                        // E, so value stays 0, while "1.5E-7" contains E and is
                                        // parsed.
                                        if (valueStr.contains(".")) {
                                            int pointIndex = valueStr.indexOf(".");
                                            //小数位数大于6 并且没有指数项时按0处理
                                            if (valueStr.length() - pointIndex - 1 > 6 && !valueStr.contains("E")) {
                                            } else {
                                                value = Float.parseFloat(valueStr);
                                            }
                                        } else {
                                            value = Float.parseFloat(valueStr);
                                        }

                                        // The long subtraction and division finish before the
                                        // float conversion, so x is whole seconds since the first
                                        // record. A point 330500 ms after it gives 330, and the
                                        // Entry below stores 329.
                                        float end = (timeDateTime -from) / 1000;
                                        //值与时间以'\ufe3c'拼接，'!'后为scale
                                        String uName = bean.getValue() + "\ufe3c";
                                        if (scale != 0) {
                                            uName += timeChina + "!" + scale;

                                        } else {
                                            uName += timeChina + "!"+0;
                                        }
                                        values.add(new Entry(end-1, value, uName));
                                    }
                                }
                                // The start time is boxed as a Long inside the array, and
                                // MyHandler unboxes it with a (long) cast; values is an ArrayList,
                                // which matches the handler's cast.
                                Message msg = new Message();
                                msg.obj=new Object[]{from,values};
                                msg.what = 4;
                                chartHandler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = 2;
                                chartHandler.sendMessage(msg);
                            }
                        } else {
                            // Any code other than "200" goes to Tools.jumpLogin and is then shown
                            // as code 3, the same no-data view as a failed request.
                            Tools.jumpLogin(result.getCode());
                            Message msg = new Message();
                            msg.what = 3;
                            chartHandler.sendMessage(msg);
                        }

                    }

                    // Errors from the request end here and produce the same code 3 view.
                    @Override
                    public void onError(Throwable e) {
                        Message msg = new Message();
                        msg.what = 3;
                        chartHandler.sendMessage(msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Parsing with a ParsePosition returns null instead of throwing ParseException, and text after
     * a full match is ignored. A null argument throws inside the try and also ends as null.
     */
    public static Date strToDateLong(String strDate) {
        Date strtodate = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ParsePosition pos = new ParsePosition(0);
            strtodate = formatter.parse(strDate, pos);
        } catch (Exception e) {
        }
        return strtodate;
    }

    /**
     * Range query: sets searchType to 1 so refresh repeats it, shows the range in chartSelectId,
     * then requests the points between from and end. Point handling matches initData, except that
     * each label also carries the signal name.
     */
    public void _initData() {
        searchType=1;
        progressbar.setVisibility(View.VISIBLE);
        prompt_nodata.setVisibility(View.GONE);
        Map<String, String> invalidateMap = new HashMap<>();
        invalidateMap.put("from", from);
        invalidateMap.put("end", end);
        invalidateMap.put("dtuSn", chartcon.getDtuSn());
        if (chartcon.getSignalId() != 0) {
            invalidateMap.put("signalId", chartcon.getSignalId() + "");
        }

        setSelectIdViewValue_data();
        NetUtilsTools.getService(true,s->s.getGMLineDataWithTime(chartcon.getEquipId(), chartcon.getSignalId(), from, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GmHistroyLineBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GmHistroyLineBean result) {
                        if (result.getCode().equals("200")) {
                            List<GmHistroyLineBean.DataBean> data = result.getData();
                            if (data.size() > 0) {
                                List<Entry> values = new ArrayList<>();
                                // Plays the same role as from in initData: the first record's
                                // time, sent as objects[0].
                                long startTime = 0;
                                for (int i = 0; i < data.size(); i++) {
                                    GmHistroyLineBean.DataBean bean = data.get(i);
                                    String timeChina = TimeZoneUtils.getOtherTime(bean.getTime(), "yyyy-MM-dd HH:mm:ss");
                                    Date timeDate = strToDateLong(timeChina);
                                    long timeDateTime = 0;
                                    if (null != timeDate) {
                                        timeDateTime = timeDate.getTime();
                                    }
                                    if (i == 0) {
                                        startTime = timeDateTime;
                                    }
                                    if (!TextUtils.isEmpty(bean.getValue())) {
                                        String numString = bean.getValue();
                                        String valueStr = Tools.getNumberNotNumberFormat(numString);
                                        float value = 0;
                                        if (valueStr.contains(".")) {
                                            int pointIndex = valueStr.indexOf(".");
                                            //小数位数大于6 并且没有指数项时按0处理
                                            if (valueStr.length() - pointIndex - 1 > 6 && !valueStr.contains("E")) {
                                            } else {
                                                value = Float.parseFloat(valueStr);
                                            }
                                        } else {
                                            value = Float.parseFloat(valueStr);
                                        }

                                        // Same whole-second offset as in initData, stored minus
                                        // one in the Entry.
                                        float end = (timeDateTime - startTime) / 1000;
                                        //值与信号名以'\ufe3b'拼接，时间前以'\ufe3c'拼接，'!'后为scale
                                        String uName = bean.getValue() + "\ufe3b"+chartcon.getSignalName()+"\ufe3c";
                                        if (scale != 0) {
                                            uName += timeChina + "!" + scale;

                                        } else {
                                            uName += timeChina + "!"+0;
                                        }
                                        values.add(new Entry(end-1, value, uName));
                                    }
                                }
                                Message msg = new Message();
                                msg.obj=new Object[]{startTime,values};
                                msg.what = 4;
                                chartHandler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = 2;
                                chartHandler.sendMessage(msg);
                            }
                        } else {
                            Tools.jumpLogin(result.getCode());
                            Message msg = new Message();
                            msg.what = 3;
                            chartHandler.sendMessage(msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Message msg = new Message();
                        msg.what = 3;
                        chartHandler.sendMessage(msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }



    /**
     * initView registers this listener only on the refresh image.
     */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.chart_refrash:
                    // Because of searchType, a range view refreshes with the same from and end
                    // instead of falling back to the cycle query.
                    if (searchType == 1) {
                        _initData();
                    } else {
                        initData();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Converts the stored bounds back with TimeZoneUtils.getOtherTime and joins them with the
     * rw_to text.
     */
    private void setSelectIdViewValue_data() {
        String from = TimeZoneUtils.getOtherTime(this.from, "yyyy-MM-dd HH:mm");
        String end = TimeZoneUtils.getOtherTime(this.end, "yyyy-MM-dd HH:mm");
        chartSelectId.setText(from + " "+context.getString(R.string.rw_to)+" " + end);
    }

    /**
     * Any cycle other than D01, W01 or M01, including the default H01, falls through to
     * chart_30_min. Nothing is written while chartSelectId is still unbound.
     */
    private void setTimeShow() {
        if (null != chartSelectId) {
            if (cycle.equals("D01"))
                chartSelectId.setText(context.getResources().getString(R.string.chart_1));
            else if (cycle.equals("W01"))
                chartSelectId.setText(context.getResources().getString(R.string.chart_7));
            else if (cycle.equals("M01"))
                chartSelectId.setText(context.getResources().getString(R.string.chart_30));
            else
                chartSelectId.setText(context.getResources().getString(R.string.chart_30_min));
        }
    }

    /**
     * Holds the fragment only weakly, so queued messages do not keep it reachable. Once it has
     * been collected, the switch is skipped and only the super call runs. The views and context
     * are held strongly.
     */
    public static class MyHandler extends Handler {
        private WeakReference<ChartFragment> weakReference;
        private LineChart chart;
        private String cycle;
        private LinearLayout progressbar;
        private TextView prompt_nodata;
        private Context context;

        /**
         * Private, so only the enclosing fragment can build one.
         */
        private MyHandler(ChartFragment chartFragment, LineChart chart, String cycle,LinearLayout progressbar,TextView prompt_nodata, Context context) {
            this.weakReference = new WeakReference<>(chartFragment);
            this.chart = chart;
            this.cycle = cycle;
            this.progressbar=progressbar;
            this.prompt_nodata=prompt_nodata;
            this.context=context;
        }
        public void setCycle(String cycle){
            this.cycle = cycle;
        }

        @Override
        public void handleMessage(Message msg) {
            ChartFragment chartFragment = weakReference.get();
            if (null != chartFragment) {
				int what = msg.what;
                switch (what) {
					case 4:
						Log.e(TAG,"发送数据了");
						chart.setVisibility(View.VISIBLE);
		                Object[]objects= (Object[]) msg.obj;
		                // A new MpAndroidChartUtil is built for each message with the handler's
		                // current cycle, so a setCycle call made before the result arrives changes
		                // how it is drawn.
		                MpAndroidChartUtil chartUtil1=new MpAndroidChartUtil(chart, cycle,context,false);
	                    chartUtil1.displayChart((ArrayList<Entry>)objects[1],(long)objects[0]);
	                    progressbar.setVisibility(View.GONE);
						break;
					case 2:
						progressbar.setVisibility(View.GONE);
						prompt_nodata.setVisibility(View.VISIBLE);
						chart.setVisibility(View.GONE);
						break;
					case 3:
						prompt_nodata.setVisibility(View.VISIBLE);
						progressbar.setVisibility(View.GONE);
						chart.setVisibility(View.GONE);
						break;
					case 1:
						chart.setVisibility(View.VISIBLE);
						Map<String, List<GmHistroyLineBean.DataBean>> dataList1 = (Map<String, List<GmHistroyLineBean.DataBean>>) msg.obj;
						MpAndroidChartUtil chartUtil=new MpAndroidChartUtil(chart, cycle,context,false);
						chartUtil.displayChart(dataList1);
						progressbar.setVisibility(View.GONE);
						break;
					default:
						progressbar.setVisibility(View.GONE);
						break;
				}
            }
            super.handleMessage(msg);
        }
    }
}
