/*
 * Pager that shows the current signal values of one piece of equipment in a swipe-to-refresh list.
 * The equipment comes from the hosting CurrentDateActivity. initData fetches the data on an io
 * thread and fills the adapter on the main thread. Every load path goes through the isLoading
 * flag, which loadEnd clears: the 10-second timer, a swipe, the retry button and the first load.
 * startHandler and endHandler add and remove the self-reposting timer runnable on the shared
 * Handler.
 */
package cn.net.alrilin.pager;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.CurrentDateActivity;
import cn.net.alrilin.adapter.CurrentListAdapter;
import cn.net.alrilin.base.BasePager;
import cn.net.alrilin.bean.GMCurrentDataBean;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * GM设备当前数据列表（无流程图的设备），startHandler 后每 10 秒刷新一次，endHandler 停止
 */
public class CurrentListPager extends BasePager {

    private static final String TAG = "CurrentListPager";
    // 刷新间隔。initView 在构造中先于字段初始化运行，所以用常量
    private static final long INTERVAL = 10 * 1000;

    private SwipeRefreshLayout swiperefreshlayout;
    private RelativeLayout prompt_nodata;
    private LinearLayout progressbar;
    private View not_net_lay;
    private CurrentListAdapter adapter;
    /**
     * Read once in initView. Every request afterwards uses its id.
     */
    private Equipment equ;
    private Handler handler;
    private Runnable runnable;
    /**
     * Set while a request is in flight, so the timer, a swipe or the retry button cannot start a
     * second overlapping request.
     */
    private boolean isLoading;

    public CurrentListPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.pager_current_list, null);
        swiperefreshlayout = view.findViewById(R.id.swiperefreshlayout);
        ListView listView = view.findViewById(R.id.list_current);
        prompt_nodata = view.findViewById(R.id.prompt_nodata);
        progressbar = view.findViewById(R.id.progressbar);
        not_net_lay = view.findViewById(R.id.not_net_lay);
        // The retry button on the no-network panel runs the same load as a swipe.
        not_net_lay.findViewById(R.id.bt_refresh).setOnClickListener(v -> initData());

        // context must be a CurrentDateActivity, which holds the equipment
        equ = ((CurrentDateActivity) context).getEqu();
        adapter = new CurrentListAdapter(context);
        // 有曲线权限时标出有历史数据的信号
        adapter.setShowSignal(PublicTool.getBtnStatus(context, equ).contains("signal"));
        listView.setAdapter(adapter);

        swiperefreshlayout.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));
        swiperefreshlayout.setOnRefreshListener(this::initData);

        // Created without a Looper argument, so it posts to the looper of the thread that builds
        // the pager.
        handler = new Handler();
        // Each run reposts itself, so once posted it repeats every INTERVAL until endHandler
        // removes it.
        runnable = new Runnable() {
            @Override
            public void run() {
                initData();
                handler.postDelayed(this, INTERVAL);
            }
        };
        // The first load runs immediately. startHandler then schedules the first timed refresh for
        // 10 s later, not at once.
        initData();
        startHandler();
        return view;
    }

    @Override
    public void initData() {
        // A refresh that arrives while busy only stops the swipe spinner, so the gesture does not
        // leave it spinning.
        if (isLoading) {
            swiperefreshlayout.setRefreshing(false);
            return;
        }
        if (!Tools.isNetworkAvailable(context)) {
            not_net_lay.setVisibility(View.VISIBLE);
            swiperefreshlayout.setRefreshing(false);
            return;
        }
        isLoading = true;
        // The full progress bar appears only while the list is empty, so periodic refreshes never
        // cover data already shown.
        if (adapter.getCount() == 0) {
            progressbar.setVisibility(View.VISIBLE);
        }
        NetUtilsTools.getService(true, service -> service.gmCurrentData(equ.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetUtilsTools.DefaultObserver<GMCurrentDataBean>() {
                    @Override
                    public void onSuccess(GMCurrentDataBean result) {
                        not_net_lay.setVisibility(View.GONE);
                        String code = result.getCode();
                        // Code "200" with null data or an empty list still clears the adapter and
                        // shows the no-data prompt.
                        if ("200".equals(code)) {
                            List<GMCurrentDataBean.DataBean.ListBean> list =
                                    result.getData() != null ? result.getData().getList() : null;
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                            prompt_nodata.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                        } else if ("3002".equals(code)) {
                            //无数据
                            adapter.setList(null);
                            adapter.notifyDataSetChanged();
                            prompt_nodata.setVisibility(View.VISIBLE);
                        } else {
                            // Any code other than "200" or "3002" goes to Tools.jumpLogin and
                            // shows the server message. The list keeps its previous contents.
                            Tools.jumpLogin(code);
                            MyToast.show2(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(boolean isNetError) {
                        // A network error re-shows the retry panel. Other errors only end the
                        // load.
                        super.onError(isNetError);
                        if (isNetError) {
                            not_net_lay.setVisibility(View.VISIBLE);
                        }
                        loadEnd();
                    }

                    @Override
                    public void onComplete() {
                        loadEnd();
                    }
                }));
    }

    /**
     * Called from onError and onComplete, so the flag and spinners reset however the request ends.
     */
    private void loadEnd() {
        isLoading = false;
        progressbar.setVisibility(View.GONE);
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void startHandler() {
        // Removing the pending runnable first means repeated startHandler calls never run two
        // timer chains at once.
        endHandler();
        Log.e(TAG, "startHandler");
        handler.postDelayed(runnable, INTERVAL);
    }

    @Override
    public void endHandler() {
        // Guards calls made before initView has created the Handler.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
