/*
 * Runs an equipment search screen. A query comes from the keyboard search action, the search
 * button or a tapped history tag. It is saved to the signed-in user's search history through a
 * view model, then fetched page by page from the network service into a RecyclerView adapter.
 * Paging relies on shared state: `currentPage`, `isLoading`, `getMoreData` and `queryValue`. Each
 * completed request schedules a handler message that re-fetches every loaded row a minute later.
 * Row actions open detail screens or start video playback once the phone-state permission is
 * granted.
 */
package cn.net.alrilin.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.ToolClass.TagLayout;
import cn.net.alrilin.adapter.EquipmentAdapterNew;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.entity.EquipmentGM;
import cn.net.alrilin.realplay.EZRealPlayActivity;
import cn.net.alrilin.realplay.util.EZUtils;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.CustomDialog;
import cn.net.alrilin.utils.EmptyType;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.RealPlayCallBack;
import cn.net.alrilin.utils.RealPlayTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.utils.room.respository.search.SearchRecoardViewModel;
import cn.net.alrilin.utils.room.tables.SearchRecordNew;
import cn.net.alrilin.widget.MyToast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 设备搜索页面
 */
public class EquipSearchActivityNew extends BaseNewActivity {
    /**
     * Log tag used by MyRealPlayCallBack when it logs the equipment name before playback.
     */
    private String TAG="MultiEquipSearchActivityNew";
    /**
     * Next page to request. getNewData resets it to 1, and getData increments it after each full
     * page. The handler's refresh reads it to size its single request.
     */
    public int currentPage = 1;
    /**
     * isLoading drops any request made while another is in flight and is cleared in onError and
     * onComplete. getMoreData gates load-more; it is cleared when a page comes back short or empty
     * and set again by getNewData.
     */
    private boolean isLoading, getMoreData = true;
    /**
     * Last query submitted. Pull-to-refresh, the network retry button and the timed refresh reuse
     * it, and handleEmptyDeal reads it to pick the empty-state image.
     */
    public String queryValue = "";
    @BindView(R.id.equ_name_search)
    EditText equ_name_search;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recycler_equipment_search)
    RecyclerView recycler_equipment_search;
    private EquipmentAdapterNew equipmentAdapterNew;
    private SearchRecoardViewModel searchRecoardViewModel;
    @BindView(R.id.tag_group)
    LinearLayout tag_group;
    @BindView(R.id.tags)
    TagLayout tags;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.cl_empty_layout)
    ConstraintLayout cl_empty_layout;
    // 加载失败界面
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    // 加载中进度条展示
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.bt_net_refresh)
    Button bt_net_refresh;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;

    /**
     * Created on the first denied playback attempt and reused for later ones.
     */
    private PermissionAlert permissionAlert;
    /**
     * Written by MyRealPlayCallBack.setEzDeviceInfo and read by toDisplay, so playback uses
     * whichever device info arrived last.
     */
    private EZDeviceInfo ezDeviceInfo = null;
    /**
     * Carries the delayed refresh message that getData's onComplete posts and that onDestroy and
     * the clear actions remove.
     */
    private MyHandler handler;
    /**
     * Holds the activity only through a WeakReference, so a queued delayed message does not keep a
     * destroyed activity reachable.
     */
    private static class MyHandler extends Handler {
        private String TAG = "XXXXXX";
        private WeakReference<EquipSearchActivityNew> weakReference;

        public MyHandler(EquipSearchActivityNew activityNew) {
            weakReference = new WeakReference<>(activityNew);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Stops handling once the activity is finishing or its weak reference has been cleared.
            EquipSearchActivityNew activityNew = weakReference.get();
            if (activityNew == null || activityNew.isFinishing()) {
                return;
            }
            // Only what 0 is ever sent; any other value throws. Example: with currentPage 3 the
            // refresh asks for page 0 with size 30, one request covering every row loaded so far.
            switch (msg.what) {
                case 0:
                    cn.net.alrilin.utils.Log.e(TAG, "要刷新数据了");
                    // Passing true keeps the loading layout hidden and makes getData replace the
                    // adapter contents instead of appending.
                    activityNew.getData(activityNew.queryValue, 10 * activityNew.currentPage, true);
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    }

    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getlayout() {
        return R.layout.activity_equip_search_new;
    }

    @Override
    protected void initView() {
        // Applies PublicTool's top padding to the header layout.
        PublicTool.paddingTopRootView(EquipSearchActivityNew.this, tmpid_ll_head);
        // The view model is created before initSearchHistory because that method queries through
        // it straight away.
        searchRecoardViewModel = new ViewModelProvider(this, new ViewModelProvider.
                AndroidViewModelFactory(getApplication())).get(SearchRecoardViewModel.class);
        initSearchHistory();
        // The result list stays hidden until a request returns at least one row.
        swiperefreshlayout.setVisibility(View.GONE);
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Pull-to-refresh collapses any open row action group and restarts from page 1. With an
        // empty queryValue, getNewData returns without fetching.
        swiperefreshlayout.setOnRefreshListener(() -> {
            equipmentAdapterNew.setRadioGroupGone();
            getNewData(queryValue, 10, false);
        });
        // Screen width in pixels, handed to the adapter for sizing its rows.
        int width1 = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        recycler_equipment_search.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 2dp gap below every row.
        recycler_equipment_search.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, 0, 0, Tools.dip2px(EquipSearchActivityNew.this, 2));
            }
        });
        // Starts with no data; getData fills it through setNewData and addData.
        equipmentAdapterNew = new EquipmentAdapterNew(R.layout.item_equ, null, this, width1);
        recycler_equipment_search.setAdapter(equipmentAdapterNew);
        equipmentAdapterNew.setEnableLoadMore(true);
        // Sets the adapter's load-more pre-load threshold to one item.
        equipmentAdapterNew.setPreLoadNumber(1);
        equipmentAdapterNew.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fetches `currentPage` with 10 rows. Nothing is requested once a short or empty
                // page has cleared getMoreData.
                if (getMoreData) {
                    getData(queryValue, 10, false);
                }
            }
        }, recycler_equipment_search);
        ((DefaultItemAnimator) recycler_equipment_search.getItemAnimator()).setSupportsChangeAnimations(false);
        // Each action in a row's radio group opens a screen with the row's Equipment under the
        // "equ" extra. Replay first needs READ_PHONE_STATE; the more-image toggles that row's
        // action group.
        equipmentAdapterNew.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Equipment listBean = equipmentAdapterNew.
                        getData().get(position);
                switch (view.getId()) {
                    case R.id.rad_alarm:
                        Intent intent = new Intent(EquipSearchActivityNew.this, AlarmDataActivity.class);
                        intent.putExtra("equ", listBean);
                        startActivity(intent);
                        break;
                    case R.id.rad_chart:
                        Intent intent1 = new Intent(EquipSearchActivityNew.this, ChartListActivity.class);
                        intent1.putExtra("equ", listBean);
                        startActivity(intent1);
                        break;
                    case R.id.rad_historylist:
                        Intent intent2 = new Intent(EquipSearchActivityNew.this, HistoryListActivity.class);
                        intent2.putExtra("equ", listBean);
                        startActivity(intent2);
                        break;
                    case R.id.rad_readwrite:
                        Intent intent3 = new Intent(EquipSearchActivityNew.this, ReadWriteActivity.class);
                        intent3.putExtra("equ", listBean);
                        startActivity(intent3);
                        break;
                    case R.id.rad_replay:
                        // With the permission already held, RealPlayTool looks up a token for the
                        // row's video serial and reports back through MyRealPlayCallBack.
                        if (Tools.hasPermission(EquipSearchActivityNew.this, Manifest.permission.READ_PHONE_STATE)) {
                            String tunnle = listBean.getVideoSerial();
                            new RealPlayTool(EquipSearchActivityNew.this,
                                    new MyRealPlayCallBack(listBean)).findToken(tunnle);
                        } else {
                            // Without the permission, an explanation alert is shown first. Only
                            // its confirm button triggers the system permission request.
                            if (permissionAlert == null) {
                                permissionAlert = new PermissionAlert(EquipSearchActivityNew.this, false);
                            }
                            String title = getResources().getString(R.string.cancat_permission);
                            String content = getResources().getString(R.string.device_permission_content);
                            String cancelMsg = getResources().getString(R.string.agree);
                            permissionAlert.showAlert(title, content, "",
                                    cancelMsg, new PermissionAlert.OnAlertClickListener() {
                                        // One RxPermissions instance per alert listener, created
                                        // on the first confirm.
                                        private RxPermissions rxPermissions;

                                        @Override
                                        public void onCanCel() {
                                            permissionAlert.dismiss();
                                        }

                                        @Override
                                        public void onSure(String data) {
                                            permissionAlert.dismiss();
                                            if (rxPermissions == null) {
                                                rxPermissions = new RxPermissions(EquipSearchActivityNew.this);
                                            }
                                            // A grant runs the same playback lookup as the granted
                                            // branch above; a denial shows the phone-permission
                                            // denial alert.
                                            rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(aBoolean -> {
                                                if (aBoolean) {
                                                    String tunnle = listBean.getVideoSerial();
                                                    new RealPlayTool(EquipSearchActivityNew.this,
                                                            new MyRealPlayCallBack(listBean)).findToken(tunnle);
                                                } else {
                                                    Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.PHONEDENY, EquipSearchActivityNew.this);
                                                }
                                            });
                                        }
                                    });
                        }
                        break;
                    case R.id.rl_more_image:
                        // Tells the adapter which equipment id should show its action group.
                        equipmentAdapterNew.setShowRadioGroup(listBean.getId());
                        break;
                    default:
                        break;
                }
            }
        });
        // Tapping a row body collapses any open action group and opens the current-data screen for
        // that row.
        equipmentAdapterNew.setOnItemClickListener((adapter, view, position) -> {
            RadioGroup group = (RadioGroup) view.findViewById(R.id.equ_radiogroup);
            equipmentAdapterNew.setRadioGroupGone();
            Intent intent = new Intent(this, CurrentDateActivity.class);
            intent.putExtra("equ", equipmentAdapterNew.getData().get(position));
            startActivity(intent);
        });
        // Hides every empty-state view before any search runs.
        initEmptyLay();
        // Created before any request can start, because getData's onComplete posts through it.
        handler = new MyHandler(this);
        // The keyboard search action hides the keyboard, saves non-empty trimmed text to history
        // and starts a first-page search. Returning false leaves the editor's default action
        // handling in place.
        equ_name_search.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                PublicTool.hintKbTwo(this);
                String value = equ_name_search.getText().toString().trim();
                // 检测数据是否存在，如果存在就更新使用时间
                if (!TextUtils.isEmpty(value)) {
                    saveRecord(value);
                }
                queryValue = value;
                getNewData(value, 10, false);

            }
            return false;
        });
    }

    /**
     * Inner class, so setEzDeviceInfo writes straight into the activity's ezDeviceInfo for
     * toDisplay to use.
     */
    class MyRealPlayCallBack implements RealPlayCallBack {
        private Equipment equ;

        public MyRealPlayCallBack(Equipment equ) {
            this.equ = equ;
        }

        @Override
        public void setEzDeviceInfo(EZDeviceInfo info) {
            ezDeviceInfo = info;
        }

        @Override
        public void toVideoDisplay() {
            android.util.Log.e(TAG, "equipName" + String.valueOf(equ.getEquipName()));
            // A missing or empty video tunnel defaults to camera index 1. Otherwise the tunnel
            // text is parsed as the index, e.g. "2" gives camera 2.
            if (equ.getVideoTunnel() == null || equ.getVideoTunnel().isEmpty()) {
                toDisplay(1, equ.getId());
            } else {
                try {
                    // A non-numeric tunnel throws NumberFormatException. Because toDisplay runs
                    // inside the same try, any exception it throws also ends in the channel-error
                    // toast.
                    int cameraIndex = Integer.valueOf(equ.getVideoTunnel());
                    toDisplay(cameraIndex, equ.getId());
                } catch (Exception e) {
                    MyToast.show2(R.string.realplay_err_channle);
                }
            }
        }

        /**
         * The token is not used here.
         */
        @Override
        public void setToken(String s) {

        }

        @Override
        public void failToSetViewStatus(String s) {
            MyToast.show2(s);
        }
    }

    /**
     * Looks up the camera at cameraIndex in the last received device info. If no camera is found
     * it returns without starting playback or showing a message.
     */
    private void toDisplay(int cameraIndex, int equipId) {
        EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(ezDeviceInfo, cameraIndex);
        if (cameraInfo == null) {
            return;
        }
        Intent intent = new Intent(EquipSearchActivityNew.this, EZRealPlayActivity.class);
        // The playback screen receives the camera info, the device info and the equipment id under
        // these extra keys.
        intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
        intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", ezDeviceInfo);
        intent.putExtra("equipId", equipId);
        startActivity(intent);
    }

    /**
     * Runs every search request. A normal load asks for page currentPage with size rows; a refresh
     * asks for page 0 with size rows and replaces the list. The result decides whether to append,
     * replace, show an empty state or stop load-more.
     */
    private void getData(String quaryValue, int size, boolean isRefersh) {
        // A second call while a request is in flight shows the loading toast and is dropped, not
        // queued.
        if (isLoading) {
            MyToast.show(getResources().getString(R.string.loading_text_default));
            return;
        }
        isLoading = true;
        if (!isRefersh) {
            // A refresh updates silently; every other load shows the loading layout over the list.
            handleEmptyDeal(EmptyType.LOADING);
        }

        NetUtilsTools.getService(true, new NetUtilsTools.getSessionIdResultListener() {
            @Override
            public void sessionResullt(NetWorkService service) {
                // The request runs on the IO scheduler and its callbacks run on the main thread,
                // where views and paging fields are touched.
                service.getEquipSearch(quaryValue, isRefersh ? 0 : currentPage, size).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<EquipmentGM>() {
                            @Override
                            public void onSuccess(EquipmentGM response) {
                                // Only code "200" counts as success. Any other code goes to
                                // Tools.jumpLogin, and on page 1 the empty state is shown.
                                boolean is200 = response.getCode().equals("200");
                                // Clears the loading layout before any outcome is shown.
                                handleEmptyDeal(EmptyType.NONE);
                                if (is200) {
                                    List<Equipment> data = response.getData().getList();
                                    if (data != null && data.size() > 0) {
                                        swiperefreshlayout.setVisibility(View.VISIBLE);
                                        // Clears the adapter's row animations before the new rows
                                        // are bound.
                                        equipmentAdapterNew.clearAnims();
                                        if (isRefersh) {
                                            equipmentAdapterNew.setNewData(data);
                                        } else {
                                            // Example: the first search has currentPage 1, so 10
                                            // rows replace the list and currentPage becomes 2. A
                                            // later load-more asks for page 2; 4 rows are appended
                                            // and getMoreData is cleared.
                                            if (currentPage == 1) {
                                                equipmentAdapterNew.setNewData(data);
                                                equipmentAdapterNew.loadMoreComplete();
                                            } else {
                                                equipmentAdapterNew.addData(data);
                                                equipmentAdapterNew.loadMoreComplete();
                                            }

                                        }
                                        // Every row asked for (10, or all pages of a refresh)
                                        // means more may follow, so the next load asks for the
                                        // following page. A shorter result ends load-more until
                                        // getNewData resets the flag.
                                        if (data.size() == size) {
                                            currentPage++;
                                        } else if (data.size() >= 0) {
                                            equipmentAdapterNew.loadMoreComplete();
                                            getMoreData = false;
                                        }
                                    } else {
                                        // No rows on page 1 hides the list and shows the empty
                                        // state. No rows on a later page only ends load-more and
                                        // keeps the rows already shown.
                                        if (currentPage == 1) {
                                            swiperefreshlayout.setVisibility(View.GONE);
                                            handleEmptyDeal(EmptyType.EMPTY);
                                        } else {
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
                            public void onError(boolean status) {
                                super.onError(status);
                                isLoading = false;
                                if (status) {
                                    handleEmptyDeal(EmptyType.BADNET);
                                } else {
                                    handleEmptyDeal(EmptyType.EMPTY);
                                }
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

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the adapter's row animations while the screen is not visible.
        equipmentAdapterNew.stopAnims();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row when the screen comes back.
        equipmentAdapterNew.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a queued refresh so no request starts after the screen is destroyed.
        handler.removeMessages(0);
    }

    // 初始化搜索历史
    private void initSearchHistory() {
        String user_name = getLoginer();    //登录用户名称
        searchRecoardViewModel.queryAllRecordByUserName(user_name, (o) -> {
            if (o != null) {
                List<SearchRecordNew> recordList = (List<SearchRecordNew>) o;
                if (recordList != null && recordList.size() > 0) {
                    // Any existing TagLayout is detached and replaced with a fresh one, so
                    // repeated calls do not stack duplicate tags.
                    if (tag_group.getChildCount() > 0) {
                        tags.removeAllViews();
                        tag_group.removeView(tags);
                    }
                    tags = new TagLayout(EquipSearchActivityNew.this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tags.setLayoutParams(layoutParams);
                    tag_group.addView(tags);
                    View childView = null;
                    for (int i = 0; i < recordList.size(); i++) {
                        childView = LayoutInflater.from(EquipSearchActivityNew.this).inflate(R.layout.item_search_group, null);
                        TextView textView = (TextView) childView.findViewById(R.id.child);
                        LinearLayout ll_parent = (LinearLayout) childView.findViewById(R.id.ll_parent);
                        // The TextView is detached from its inflated parent because a view can be
                        // added to only one parent before tags.addView accepts it.
                        ll_parent.removeView(textView);
                        textView.setText(recordList.get(i).getVal());
                        // Tapping a tag searches its text from page 1, puts the text in the search
                        // box and moves the cursor to its end. The tap is not saved to history
                        // again.
                        textView.setOnClickListener((v) -> {
                            queryValue = textView.getText().toString().trim();
                            getNewData(queryValue, 10, false);
                            equ_name_search.setText(queryValue);
                            Editable editable = equ_name_search.getText();
                            int len = editable.length();
                            equ_name_search.setSelection(len);
                        });
                        tags.addView(textView);

                    }
                    tag_group.requestLayout();
                    tag_group.invalidate();
                    tag_group.setVisibility(View.VISIBLE);
                }
            } else {
                tag_group.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the cached login name, mapping the stored value "undefindkey" to an empty name.
     * Search history is stored and queried under this name.
     */
    public String getLoginer() {
        String loginname = CacheTool.getString(EmcpApplication.context, "user_name");
        if (loginname.equals("undefindkey")) {
            loginname = "";
        }
        return loginname;
    }

    // 插入若新的搜索历史
    private void saveRecord(String searchItem) {
        String user_name = getLoginer();
        // Looks for the same query under the same user. A match only gets a new use time; anything
        // else becomes a new record.
        searchRecoardViewModel.queryRecord(searchItem, user_name, (data) -> {
            SearchRecordNew newRecord = (SearchRecordNew) data;
            if (newRecord != null) {//说明存在该数据，更新使用时间即可
                // The zero-padded "yyyy-MM-dd HH:mm:ss" format makes text order match time order.
                newRecord.setUsetime(PublicTool.getNowByFormat("yyyy-MM-dd HH:mm:ss"));
                searchRecoardViewModel.updateRecord(newRecord);
            } else {//说明不存在该数据，首先查询所有，如果数据量<9，就插入新的数据，如果数据量>9，就需要删除后，
                //然后插入新数据。
                searchRecoardViewModel.queryAllRecordByUserName(user_name, (allDatas) -> {
                    List<SearchRecordNew> recorList = (List<SearchRecordNew>) allDatas;
                    if (recorList != null && recorList.size() > 0) {
                        // When this user has more than nine records, every one after the first
                        // nine, in the order queryAllRecordByUserName returns them, is deleted
                        // before the insert, so at most ten remain afterwards.
                        if (recorList.size() > 9) {
                            for (int i = 0; i < recorList.size(); i++) {
                                if (i > 8) {
                                    searchRecoardViewModel.deletSearchRecode(recorList.get(i));
                                }
                            }
                            addSearchRecord(searchItem, user_name);
                        } else {
                            addSearchRecord(searchItem, user_name);
                        }
                    } else {
                        addSearchRecord(searchItem, user_name);
                    }
                });
            }
        });

    }


    /**
     * Builds a history record from the query, the login name and the current time, then inserts it
     * through the view model.
     */
    private void addSearchRecord(String searchItem, String loginname) {
        SearchRecordNew srn = new SearchRecordNew();
        srn.setVal(searchItem);
        srn.setLoginname(loginname);
        srn.setUsetime(PublicTool.getNowByFormat("yyyy-MM-dd HH:mm:ss"));
        searchRecoardViewModel.insertSearchRecood(srn);
    }

    /**
     * Handles the header's back button, clearing the text or the history, the search button and
     * the network retry button.
     */
    @OnClick({R.id.head_left, R.id.equ_name_clear, R.id.iv_clear,
            R.id.equ_search,
            R.id.bt_net_refresh
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.equ_name_clear:
                // Clears the text and results, hides the empty views, cancels the pending refresh
                // and shows the reloaded history. queryValue keeps the last query.
                equ_name_search.setText("");
                swiperefreshlayout.setVisibility(View.GONE);
                equipmentAdapterNew.setNewData(null);
                handleEmptyDeal(EmptyType.NONE);
                tag_group.setVisibility(View.VISIBLE);
                handler.removeMessages(0);
                initSearchHistory();
                break;
            case R.id.equ_search:
                // Same flow as the keyboard search action: non-empty text is saved, then searched
                // from page 1.
                String value = equ_name_search.getText().toString().trim();

                // 检测数据是否存在，如果存在就更新使用时间
                if (!TextUtils.isEmpty(value)) {
                    saveRecord(value);
                }
                queryValue = value;

                getNewData(value, 10, false);
                break;
            case R.id.bt_net_refresh:
                // The retry button repeats the last query from page 1.
                getNewData(queryValue, 10, false);
                break;
            case R.id.iv_clear:
                // Asks for confirmation before deleting history and cancels any pending timed
                // refresh.
                clearHistory();
                handler.removeMessages(0);
                break;
        }
    }

    /**
     * 由搜索按钮或者搜索历史，来获取数据
     */
    public void getNewData(String queryValue, int size, boolean isRefresh) {
        if (TextUtils.isEmpty(queryValue)) {
            return;
        }
        PublicTool.hintKbTwo(this);     //隐藏键盘
        currentPage = 1;
        getMoreData = true;
        tag_group.setVisibility(View.GONE);
        getData(queryValue, size, isRefresh);
    }

    /**
     * Hides the keyboard and shows a confirm dialog. Only the positive button deletes, and both
     * buttons dismiss the dialog.
     */
    private void clearHistory() {
        PublicTool.hintKbTwo(this);
        CustomDialog.Builder builder = new CustomDialog.Builder(this, "positive");
        builder.setTitle(getString(R.string.record_title));
        builder.setMessage(getString(R.string.record_promp));
        builder.setPositiveButton(getString(R.string.record_ok), (di, i) -> {
            delAllRecord();
            di.dismiss();
        });
        builder.setNegativeButton(getString(R.string.record_no), (di, s) -> {
            di.dismiss();
        });
        builder.create().show();
    }

    /**
     * Deletes the stored history and detaches the tag layout. initSearchHistory creates a new one
     * the next time it finds records.
     */
    private void delAllRecord() {
        searchRecoardViewModel.deleteAllSearchRecode();
        tag_group.setVisibility(View.GONE);
        tag_group.removeView(tags);
    }

    // 处理网络请求的缺省页布局
    private void initEmptyLay() {
        tv_empty.setText(R.string.search_no_data);
        handleEmptyDeal(EmptyType.NONE);
    }

    /**
     * Switches the overlay between four states: NONE hides it, LOADING shows the progress bar,
     * EMPTY shows the empty view and BADNET shows the no-network view with its retry button. Each
     * visible state hides the other two child views.
     */
    private void handleEmptyDeal(EmptyType type) {
        switch (type) {
            case NONE:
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
                // With no query, the generic no-data image is used; after a search, the
                // search-specific image is used.
                if (TextUtils.isEmpty(queryValue)) {
                    iv_empty.setImageResource(R.drawable.icon_no_data);
                } else {
                    iv_empty.setImageResource(R.drawable.search_no_data);
                }
                ll_no_net.setVisibility(View.GONE);
                break;
            case BADNET:
                cl_empty_layout.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                rl_empty.setVisibility(View.GONE);
                ll_no_net.setVisibility(View.VISIBLE);
                break;
            default:
                // Reached only for a type without a case above; the message uses the type's
                // getType value.
                throw new IllegalStateException("Unexpected value: " + type.getType());
        }
    }
}
