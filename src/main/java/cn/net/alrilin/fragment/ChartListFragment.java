/*
 * Lists the signals of one equipment that keep history, and opens ChartActivity with a ChartCon
 * for the tapped signal. setEqu must be called before initView, which runs the signal permission
 * check for that equipment, and before initData, which queries the signal list by its id.
 * isLoading blocks overlapping requests, and the retry button in not_net_lay reruns initData. A
 * tap opens a chart only when the permission check passed.
 */
package cn.net.alrilin.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.ChartActivity;
import cn.net.alrilin.adapter.ChartListAdapter;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.bean.GMSignalListBean;
import cn.net.alrilin.entity.ChartCon;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.entity.MyAnalogSignal;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChartListFragment extends BaseFragment {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.not_net_lay)
    View not_net_lay;
    @BindView(R.id.prompt_nodata)
    TextView prompt_nodata;

    /**
     * True from the start of initData until onError or onComplete; calls in between do nothing.
     */
    boolean isLoading;
    private static final String TAG = "ChartListFragment";
    private Equipment equ;
    ChartListAdapter adapter;
    /**
     * Result of PublicTool.hasSignalPermissions2; it is passed to the adapter and is required
     * before a tap opens a chart.
     */
    private boolean isShow;

    public void setEqu(Equipment equ) {
        this.equ = equ;
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_listview, null);
        ButterKnife.bind(this, view);
        Button bt = not_net_lay.findViewById(R.id.bt_refresh);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        adapter = new ChartListAdapter(context);
        isShow = false;
        if (PublicTool.hasSignalPermissions2(context,equ)) {//是否有该设备遥测权限
            isShow = true;
        }
        adapter.setShowSignal(isShow);
        listView.setAdapter(adapter);
        isLoading = false;
        listView.setOnItemClickListener(new MyOnItemClickListener());
        return view;
    }

    @Override
    public void initData() {
        if (!isLoading) {
            isLoading = true;
            prompt_nodata.setVisibility(View.GONE);
            progressbar.setVisibility(View.VISIBLE);
            NetUtilsTools.getService(true, s -> s.queryGMSignalList(equ.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<GMSignalListBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(GMSignalListBean gmSignalListBean) {
                            // Null or empty data shows the prompt but leaves whatever list the
                            // adapter already had.
                            if (gmSignalListBean.getData() != null && gmSignalListBean.getData().size() > 0) {
                                List<MyAnalogSignal> rows = gmSignalListBean.getData();
                                ArrayList<MyAnalogSignal> rows_ = new ArrayList<>();
                                for (MyAnalogSignal row : rows){
                                    if (row.getHistory()){
                                        rows_.add(row);
                                    }
                                }
                                // The adapter gets the filtered list even when it is empty, which
                                // clears earlier rows; the prompt then explains the blank list.
                                adapter.setList(rows_);
                                adapter.notifyDataSetChanged();
                                if (rows_.size() == 0) {
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                }
                            } else {
                                prompt_nodata.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            Log.e(TAG, t.getMessage());
                            progressbar.setVisibility(View.GONE);
                            isLoading = false;
                        }

                        // The progress indicator stays visible through onNext and is hidden only
                        // here or in onError, which also release isLoading.
                        @Override
                        public void onComplete() {
                            progressbar.setVisibility(View.GONE);
                            isLoading = false;
                        }
                    }));
        }
    }

    class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the filtered list set in onNext.
            MyAnalogSignal signalInfo = (MyAnalogSignal) adapter.getItem(position);
            if (signalInfo.getHistory()) {
                if (isShow) {//有该设备遥测权限
                    Intent intent = new Intent(context, ChartActivity.class);
                    ChartCon con = new ChartCon();
                    con.setSignalName(signalInfo.getSignalName());
                    con.setEquName(equ.getEquipName().toString());
                    con.setEquipId(equ.getId());
                    con.setUnit(signalInfo.getUnit());
                    con.setDtuSn(equ.getDtuSn());
                    con.setSignalId(signalInfo.getId());
                    // The signal's scale is kept when it has a formula, a coefficient other than
                    // empty or "1", or a float, long or double data type; otherwise the scale is
                    // 0. For example, an int signal with no formula and coefficient "1" gets 0,
                    // while coefficient "0.1" keeps its scale. getDataType is reached only when
                    // the first two tests fail, and it must then be non-null.
                    con.setScale(!TextUtils.isEmpty(signalInfo.getFormula())||
                            (!TextUtils.isEmpty(signalInfo.getCoefficient())&&!"1".equals(signalInfo.getCoefficient()))||
                            signalInfo.getDataType().equals("float")||signalInfo.getDataType().equals("long")||signalInfo.getDataType().equals("double")?signalInfo.getScale():0);
                    con.setDataType(signalInfo.getDataType());
                    con.setFormula(signalInfo.getFormula());
                    intent.putExtra("chartcon", con);
                    context.startActivity(intent);
                }
            }
        }
    }
}
