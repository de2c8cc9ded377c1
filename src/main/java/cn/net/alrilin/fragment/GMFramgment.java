/*
 * Shows a paged, searchable list of equipment in a pull-to-refresh RecyclerView and opens alarm,
 * chart, history, read/write, current-data or live-video screens for a tapped row. onCreateView
 * binds the views, builds the adapter and the handler in initRecyler, then loads page one. Every
 * load goes through getData, which fills or appends to the adapter and switches the overlay
 * through handleEmptyDeal. The fields currentPage, getMoreData and isLoading are shared by first
 * loads, load-more and in-place refreshes. Each completed request queues a handler message that
 * re-fetches the loaded rows a minute later, and an EventBus alert-click event also reloads the
 * list.
 */
package cn.net.alrilin.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.AlarmDataActivity;
import cn.net.alrilin.activity.ChartListActivity;
import cn.net.alrilin.activity.CurrentDateActivity;
import cn.net.alrilin.activity.EquipSearchActivityNew;
import cn.net.alrilin.activity.HistoryListActivity;
import cn.net.alrilin.activity.ReadWriteActivity;
import cn.net.alrilin.adapter.EquipmentAdapterNew;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.entity.EquipmentGM;
import cn.net.alrilin.eventbean.AlertClickBean;
import cn.net.alrilin.realplay.EZRealPlayActivity;
import cn.net.alrilin.realplay.util.EZUtils;
import cn.net.alrilin.utils.EmptyType;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.RealPlayCallBack;
import cn.net.alrilin.utils.RealPlayTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.widget.MyToast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GMFramgment extends Fragment {
    //所有控件定义
    private static final String TAG = "EquipmentPagerNew";


    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recycler_equipment)
    RecyclerView recycler_equipment;

    @BindView(R.id.cl_empty_layout)
    ConstraintLayout cl_empty_layout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.bt_net_refresh)
    Button bt_net_refresh;

    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.tv_progress)
    TextView tv_progress;

    /**
     * The host activity, captured in onCreateView; used to inflate, read resources and start every
     * screen opened from this list.
     */
    private Context context;
    private EquipmentAdapterNew equipmentAdapterNew;
    /**
     * Set when a swipe refresh starts. Cleared when a request completes or fails, or 2 seconds
     * after a swipe arrives while it is still set.
     */
    private boolean isLoading;
    private PermissionAlert permissionAlert;

    /**
     * Next page number for load-more; starts at 1. After a refresh it holds the page after the
     * rows fetched. MyHandler reads it to size the periodic refresh.
     */
    public int currentPage = 1;
    /**
     * Cleared once a batch comes back short or empty; the load-more listener then calls
     * loadMoreEnd instead of requesting. getNewData sets it again.
     */
    private boolean getMoreData = true;
    private RxPermissions rxPermissions;

    /**
     * Search text sent with every request; empty by default. It is public so MyHandler and outside
     * callers can read or set it.
     */
    public String queryValue = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = View.inflate(context, R.layout.activity_equipment_new, null);
        ButterKnife.bind(this, view);
        initEmptyLay();
        // Must run before the first load, because getData and its callbacks use the adapter and
        // the handler created there.
        initRecyler();
        getNewData(queryValue, 10, false);
        // Registered here and unregistered in onDestroyView, so the pair stays balanced when the
        // view is created again.
        EventBus.getDefault().register(this);
        rxPermissions = new RxPermissions(getActivity());

        return view;
    }

    /**
     * Reloads in place as many rows as currentPage counts, e.g. 30 rows when currentPage is 3.
     * Because isRefresh is true, the loading overlay is not shown.
     */
    public void currentTabQueryData() {
        getData(queryValue, currentPage*10, true);
    }

    /**
     * Cancels the pending minute refresh and the adapter's animations, then clears isLoading and
     * the spinner. The adapter is only touched once the handler exists, which is after
     * initRecyler.
     */
    public void stopAnims() {
        if (handler != null) {
            handler.removeMessages(0);
            if (null != equipmentAdapterNew) {
                equipmentAdapterNew.stopAnims();
            }
        }
        isLoading = false;
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
        }
    }

    /**
     * Leftover item animations are stopped and rows are re-bound whenever the fragment comes back
     * to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != equipmentAdapterNew) {
            equipmentAdapterNew.stopAnims();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Dropping message 0 keeps the periodic refresh from calling getData after the views are
        // gone. The weak reference in MyHandler only covers a collected fragment.
        if (handler != null) {
            handler.removeMessages(0);
        }
        super.onDestroyView();
    }

    /**
     * If the adapter is empty, the list restarts from page 1 with the loading overlay. Otherwise
     * up to 100 rows are re-fetched in place, and a full batch of 100 sets currentPage to 11.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickAlertButton(AlertClickBean bean) {
        if (equipmentAdapterNew != null && equipmentAdapterNew.getData().size() == 0) {
            getNewData(queryValue,10,false);
        } else {
            getData(queryValue, 100, true);
        }
    }

    private void initRecyler() {
        //刷新列表
        swiperefreshlayout.setVisibility(View.GONE);
        swiperefreshlayout.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));
        // A swipe during a running load is ignored. The spinner stops and isLoading is cleared 2 s
        // later, so a later swipe can load again.
        swiperefreshlayout.setOnRefreshListener(() -> {
            if (isLoading) {
                swiperefreshlayout.setRefreshing(false);
                handler.postDelayed(() -> isLoading = false, 2000);
            } else {
                isLoading = true;
                // Collapses any radio group opened by the more button before the list is reloaded.
                equipmentAdapterNew.setRadioGroupGone();
                getNewData(queryValue, 10, false);
            }
        });


        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, handed to the adapter's constructor.
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycler_equipment.setLayoutManager(layoutManager);
        // 添加分割线
        recycler_equipment.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // A 2 dp gap below every row serves as the divider.
                outRect.set(0, 0, 0, Tools.dip2px(context, 2.0F));
            }
        });
        // Starts with no data; rows arrive only through setNewData or addData in getData.
        equipmentAdapterNew =  new   EquipmentAdapterNew(R.layout.item_equ,null,context,width);
        recycler_equipment.setAdapter(equipmentAdapterNew);
        equipmentAdapterNew.setEnableLoadMore(true);
        // With BaseQuickAdapter, load-more fires when one item is left before the end of the list.
        equipmentAdapterNew.setPreLoadNumber(1);
        //加载更多
        equipmentAdapterNew.setOnLoadMoreListener(() -> {
            if (getMoreData) {
                getData(queryValue, 10, false);
            } else {
                equipmentAdapterNew.loadMoreEnd();
            }
        }, recycler_equipment);
        ((DefaultItemAnimator) recycler_equipment.getItemAnimator()).setSupportsChangeAnimations(false);

        // Each action button passes the tapped Equipment under the extra "equ" to its own screen.
        equipmentAdapterNew.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Equipment listBean = equipmentAdapterNew.getData().get(position);
                switch (view.getId()) {
                    case R.id.rad_alarm://告警数据
                        Intent intent = new Intent(context, AlarmDataActivity.class);
                        intent.putExtra("equ", listBean);
                        context.startActivity(intent);
                        break;
                    case R.id.rad_chart://图标
                        Intent intents = new Intent(context, ChartListActivity.class);
                        intents.putExtra("equ", listBean);
                        context.startActivity(intents);
                        break;
                    case R.id.rad_historylist://历史记录
                        Intent intents3 = new Intent(context, HistoryListActivity.class);
                        intents3.putExtra("equ", listBean);
                        context.startActivity(intents3);
                        break;
                    case R.id.rad_readwrite://读写数据
                        Intent intents2 = new Intent(context, ReadWriteActivity.class);
                        intents2.putExtra("equ", listBean);
                        context.startActivity(intents2);
                        break;
                    case R.id.rad_replay://回放
                        // Live video needs READ_PHONE_STATE. With it granted, RealPlayTool looks
                        // up a token for the row's video serial and reports back through
                        // MyRealPlayCallBack.
                        if (Tools.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                            String videoSerial = listBean.getVideoSerial();
                            new RealPlayTool(context, new MyRealPlayCallBack(listBean)).findToken(videoSerial);
                        } else {
                            // The alert is built on the first denied tap and reused for later
                            // ones.
                            if (null == permissionAlert) {
                                permissionAlert = new PermissionAlert(getActivity(), false);
                            }
                            String message = getResources().getString(R.string.cancat_permission);
                            String msgContent = getResources().getString(R.string.device_permission_content);
                            permissionAlert.showAlert(message, msgContent, "", getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {
                                // This listener keeps its own RxPermissions, created on the first
                                // agree, separate from the fragment field of the same name.
                                private RxPermissions rxPermissions;


                                @Override
                                public void onCanCel() {
                                    permissionAlert.dismiss();
                                }

                                @Override
                                public void onSure(String data) {
                                    permissionAlert.dismiss();
                                    if (null == rxPermissions) {
                                        rxPermissions = new RxPermissions(getActivity());
                                    }
                                    String[] ss = {Manifest.permission.READ_PHONE_STATE};
                                    // After the system dialog, a grant repeats the token lookup
                                    // and a denial shows the phone-permission denial alert.
                                    rxPermissions.request(ss).subscribe(b -> {
                                        if (b) {
                                            String videoSerial = listBean.getVideoSerial();
                                            new RealPlayTool(context, new MyRealPlayCallBack(listBean)).findToken(videoSerial);
                                        } else {
                                            Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.PHONEDENY, getActivity());
                                        }
                                    });
                                }
                            });
                        }
                        break;
                    case R.id.rl_more_image://显示出更多

                        // Expands the radio group for the row with this equipment id.
                        equipmentAdapterNew.setShowRadioGroup(listBean.getId());
                        break;
                    default:
                        break;
                }
            }
        });
        // Tapping the row body collapses any open radio group and opens the current-data screen
        // for that row.
        equipmentAdapterNew.setOnItemClickListener((adapter, view, i) -> {

            RadioGroup group = (RadioGroup) view.findViewById(R.id.equ_radiogroup);
            equipmentAdapterNew.setRadioGroupGone();
            Intent intent = new Intent(context, CurrentDateActivity.class);
            intent.putExtra("equ", equipmentAdapterNew.getData().get(i));
            context.startActivity(intent);
        });

        initEmptyLay();
        // Created last; the swipe listener and every completed getData use it.
        handler = new MyHandler(this);

    }

    /**
     * 每次重新搜素时和下拉刷新时需要重新获取第几页数据
     *
     * @param queryValue
     */
    public void getNewData(String queryValue, int requestCount, boolean isRefresh) {
        // Reset before loading so the result replaces the list and load-more is enabled again.
        currentPage = 1;
        getMoreData = true;
        getData(queryValue, requestCount, isRefresh);
    }


    /**
     * Queries the equipment search service on an IO thread and handles the answer on the main
     * thread. A normal load shows the loading overlay and asks for page currentPage. A refresh
     * keeps the list on screen, asks for page 0 with requestCount rows and replaces the list with
     * the result.
     */
    private void getData(String quaryValue, int requestCount, boolean isRefresh) {
        if (!isRefresh) {
            handleEmptyDeal(EmptyType.LOADING);
        }
        NetUtilsTools.getService(true, new NetUtilsTools.getSessionIdResultListener() {
            @Override
            public void sessionResullt(NetWorkService service) {
                service.getEquipSearch(quaryValue, isRefresh ? 0 : currentPage, requestCount)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<EquipmentGM>() {
                            @Override
                            public void onSuccess(EquipmentGM response) {
                                // The overlay is hidden as soon as any response arrives; the
                                // branches below bring it back for empty or rejected results.
                                handleEmptyDeal(EmptyType.NONE);
                                // The code is compared as a string. Any other code goes to
                                // Tools.jumpLogin, and on page 1 the empty view is shown.
                                if (response.getCode().equals("200")) {
                                    List<Equipment> list = response.getData().getList();
                                    if (list!=null&&list.size()>0) {
                                        swiperefreshlayout.setVisibility(View.VISIBLE);
                                        equipmentAdapterNew.clearAnims();
                                        if (isRefresh) { //如果是单个刷新的直接将所有数据变成新的即可
                                            equipmentAdapterNew.setNewData(list);

                                        } else if (currentPage == 1) {//第一页直接覆盖,要清除动画的
                                            // Page 1 replaces the rows and closes the load-more
                                            // footer.
                                            equipmentAdapterNew.setNewData(list);
                                            equipmentAdapterNew.loadMoreComplete();
                                        } else {
                                            // Later pages append to the rows already shown.
                                            equipmentAdapterNew.addData(list);
                                            equipmentAdapterNew.loadMoreComplete();
                                        }
                                        // A batch of every row asked for advances currentPage to
                                        // the page after them. A smaller batch ends paging, e.g. 7
                                        // rows stop load-more.
                                        if (list.size() >= requestCount) {//有多页的情况
                                            // On refresh the page is derived from the count, e.g.
                                            // 20 rows asked and returned give currentPage 3. A
                                            // normal load moves up by one.
                                            currentPage = isRefresh ? requestCount / 10 + 1 : currentPage + 1;
                                        } else if (list.size() >= 0) {
                                            equipmentAdapterNew.loadMoreComplete();
                                            getMoreData = false;
                                        }
                                    } else {//没有设备数据
                                            // An empty page 1 means no equipment at all, so the
                                            // list is hidden and the empty view shown. On a later
                                            // page an empty batch only ends paging.
                                            if (currentPage == 1) {//第一页没有值走这一步
                                                swiperefreshlayout.setVisibility(View.GONE);
                                                handleEmptyDeal(EmptyType.EMPTY);
                                            } else {//非第一页没有值代表数据请求完毕
                                                equipmentAdapterNew.loadMoreComplete();
                                                getMoreData = false;
                                            }

                                    }
                                } else {

                                    Tools.jumpLogin(response.getCode());

                                    if (currentPage == 1) {
                                        swiperefreshlayout.setVisibility(View.GONE);
                                        handleEmptyDeal(EmptyType.EMPTY);
                                    }
                                }
                            }

                            @Override
                            public void onError(boolean isNetError) {
                                super.onError(isNetError);
                                isLoading = false;
                                swiperefreshlayout.setRefreshing(false);
                                if (isNetError) {
                                    handleEmptyDeal(EmptyType.BADNET);

                                } else {
                                    handleEmptyDeal(EmptyType.EMPTY);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                handleEmptyDeal(EmptyType.EMPTY);
                                isLoading = false;
                                swiperefreshlayout.setRefreshing(false);

                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                isLoading = false;
                                swiperefreshlayout.setRefreshing(false);
                                handler.removeMessages(0);
                                handler.sendEmptyMessageDelayed(0, 60 * 1000);
                            }
                        });
            }
        });


    }

    /**
     * Receives the results of the RealPlayTool lookup for one Equipment row.
     */
    class MyRealPlayCallBack implements RealPlayCallBack {
        private Equipment equ;

        public MyRealPlayCallBack(Equipment equ) {
            this.equ = equ;
        }

        @Override
        public void setToken(String token) {
        }

        /**
         * Stored on the fragment, where toDisplay reads it; each new lookup overwrites it.
         */
        @Override
        public void setEzDeviceInfo(EZDeviceInfo info) {
            ezDeviceInfo = info;
        }

        @Override
        public void toVideoDisplay() {
            Log.e(TAG, "equipName" + String.valueOf(equ.getEquipName()));
            // An absent or empty tunnel means channel 1. Otherwise the text is parsed, e.g. "3"
            // opens channel 3, and a non-numeric value shows a toast and opens nothing.
            if (equ.getVideoTunnel() == null || equ.getVideoTunnel().isEmpty()) {
                toDisplay(1, equ.getId());
            } else {
                try {
                    int channel = Integer.valueOf(equ.getVideoTunnel());
                    toDisplay(channel, equ.getId());
                } catch (Exception e) {//转成int型时出错
                    MyToast.show2(R.string.realplay_err_channle);
                    return;
                }
            }
        }

        @Override
        public void failToSetViewStatus(String errorMsg) {
            MyToast.show2(errorMsg);
        }
    }

    /**
     * Device info from the most recent lookup; null until one arrives.
     */
    private EZDeviceInfo ezDeviceInfo = null;

    /**
     * Finds the camera for the channel in the stored device info and opens nothing if there is
     * none. Otherwise the player receives the camera, the device and the equipment id.
     */
    private void toDisplay(int channle, int equipId) {
        EZCameraInfo cameraInfoFromDevice = EZUtils.getCameraInfoFromDevice(ezDeviceInfo, channle);
        if (cameraInfoFromDevice == null) {
            return;
        }
        Intent intent = new Intent(context, EZRealPlayActivity.class);
        intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfoFromDevice);
        intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", ezDeviceInfo);
        intent.putExtra("equipId", equipId);
        context.startActivity(intent);
    }


    /**
     * Started with startActivity, so no result comes back to this fragment.
     */
    public void searchGMEquipment() {
        Intent intent = new Intent(context, EquipSearchActivityNew.class);
        context.startActivity(intent);
    }

    /**
     * Retry after a network failure restarts from page 1 with the loading overlay.
     */
    @OnClick(R.id.bt_net_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_net_refresh://检测网络
                getNewData(queryValue, 10, false);
                break;
            default:
                break;
        }
    }

    private void initEmptyLay() {

        tv_empty.setText(R.string.no_data);
        handleEmptyDeal(EmptyType.NONE);

    }

    /**
     * 处理异常的函数
     *
     * @param type
     */
    private void handleEmptyDeal(EmptyType type) {
        switch (type) {
            case NONE://没有异常
                cl_empty_layout.setVisibility(View.GONE);
                break;
            case LOADING:
                cl_empty_layout.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.VISIBLE);
                rl_empty.setVisibility(View.GONE);
                ll_no_net.setVisibility(View.GONE);
                break;
            case EMPTY:
                cl_empty_layout.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);
                ll_no_net.setVisibility(View.GONE);
                break;
            case BADNET:
                cl_empty_layout.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                rl_empty.setVisibility(View.GONE);
                ll_no_net.setVisibility(View.VISIBLE);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type.getType());
        }
    }

    /**
     * Created in initRecyler; null before that.
     */
    private MyHandler handler;

    /**
     * Static, holding the fragment only weakly, so a queued refresh does not keep the fragment
     * alive; a collected fragment turns the message into a no-op. Any message other than 0 throws.
     */
    private static class MyHandler extends Handler {
        private String TAG = "XXXXXX";
        private WeakReference<GMFramgment> weakReference;

        public MyHandler(GMFramgment o) {
            weakReference = new WeakReference<>(o);

        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            GMFramgment fragment = weakReference.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    cn.net.alrilin.utils.Log.e(TAG, "要刷新数据了");
                    // Refreshes every loaded row with the current query, e.g. 20 rows when
                    // currentPage is 2.
                    fragment.getData(fragment.queryValue, fragment.currentPage*10, true);
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    }


}
