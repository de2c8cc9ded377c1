/*
 * Shows a group tree of equipment and, for an opened group, a paged device list followed by that
 * group's child groups. getGroupData fetches the flat group list and getTreeData links it into a
 * tree by parent id; the root groups are then shown. Tapping a group pushes it onto the breadcrumb
 * row, and getListEqupment loads its devices page by page. The breadcrumb, requestDataBean,
 * currentPage and getMoreData together record where the user is, and the device reload paths reset
 * the paging state before they ask for page one. The drawer's two radio groups set online and
 * alarm filters that both requests apply, and MyHandler repeats the device request one minute
 * after the newest request completes.
 */
package cn.net.alrilin.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.MultiEquipSearchActivityNew;
import cn.net.alrilin.adapter.EGGruipMultItemAdapter;
import cn.net.alrilin.adapter.EgClickGroupAdapter;
import cn.net.alrilin.bean.EGGruopMergeBean;
import cn.net.alrilin.bean.EgGroupDataBean;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.eventbean.AlertClickBean;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EGGroupFramgment extends Fragment {

    private static String TAG = "EGGroupFramgment";
    /**
     * Page size for device requests. The handler's refresh multiplies it by currentPage so that it
     * can re-fetch every row loaded so far in one call.
     */
    static final int LIMIT = 15;
    /**
     * Responses are compared to this with string equality. Any other code is passed to
     * Tools.jumpLogin and treated as a failed load.
     */
    private static final String SUCCESSCODE = "200";
    /**
     * Delay in milliseconds, one minute, between a completed device request and the handler's
     * automatic refresh.
     */
    private static final long REQUEST_TIME_INTEVAL = 60000L;

    /**
     * The views below are bound by ButterKnife.bind in onCreateView and stay null until it runs,
     * which is why closeDrawer and stopAnims check for null.
     */
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.cl_empty_layout)
    ConstraintLayout cl_empty_layout;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.bt_net_refresh)
    Button bt_net_refresh;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recycler_group_title)
    RecyclerView recycler_group_title;
    @BindView(R.id.recycler_data)
    RecyclerView recycler_data;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.activity_equ_select_renew)
    TextView activity_equ_select_renew;
    @BindView(R.id.activity_equ_select_commit)
    TextView activity_equ_select_commit;
    @BindView(R.id.equ_select_group_online)
    RadioGroup equ_select_group_online;
    @BindView(R.id.equ_select_group_alarm)
    RadioGroup equ_select_group_alarm;
    @BindView(R.id.left_menu)
    LinearLayout left_menu;
    @BindView(R.id.ll_group_click_lay)
    LinearLayout ll_group_click_lay;
    @BindView(R.id.ll_go_eg_home)
    LinearLayout ll_go_eg_home;
    @BindView(R.id.ll_go_back)
    LinearLayout ll_go_back;
    /**
     * Adapter for the main list. Each EGGruopMergeBean row is either a device block (type 0) or a
     * child-group block (type 1).
     */
    EGGruipMultItemAdapter egGruipMultItemAdapter;
    /**
     * Breadcrumb adapter. Its data is the path of opened groups, root first; the last entry is the
     * group whose devices are shown.
     */
    EgClickGroupAdapter egClickGroupAdapter;
    /**
     * Captured from getActivity in onCreateView; searchEGEquipment uses it to start an activity.
     */
    private Context context;
    MyHandler handler;
    /**
     * The group that is currently opened. It is null while the root tree is shown, and
     * getListEqupment ignores a null group, so device reloads do nothing then.
     */
    EgGroupDataBean.DataBean requestDataBean;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = View.inflate(context, R.layout.activity_multiequipment_group, null);
        // Must run before any bound view is touched below.
        ButterKnife.bind(this, view);
        // The handler refers to this fragment only through the weak reference in MyHandler.
        handler = new MyHandler(this);
        initOnclickListener();
        // Registered here and unregistered in onDestroyView, so clickAlertButton only runs while
        // the view exists.
        EventBus.getDefault().register(this);
        swiperefreshlayout.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));
        // A hidden breadcrumb bar means the root tree is on screen, so the whole tree is reloaded.
        // Otherwise only the opened group's first page is fetched again.
        swiperefreshlayout.setOnRefreshListener(() -> {
            if (ll_group_click_lay.getVisibility() == View.GONE) {
                // getRootNode appends to getOtherData without clearing it, so the lists are
                // emptied before getGroupData rebuilds the tree.
                getData.clear();
                getOtherData.clear();
                if (rootNode != null) {
                    rootNode.clear();
                }
                egClickGroupAdapter.getData().clear();
                getGroupData();
            } else {
                if (requestDataBean != null) {
                    currentPage = 1;
                    getMoreData = true;
                    getListEqupment(requestDataBean, LIMIT, true);
                } else {
                    // There is no group to reload, so the spinner is stopped here; nothing else
                    // would clear it.
                    swiperefreshlayout.setRefreshing(false);
                }
            }
            // Checked after the request call. getListEqupment returns silently when offline, so
            // this block is what shows the no-network view and stops the spinner in that case.
            if (!Tools.isNetworkAvailable(getActivity())) {
                cl_empty_layout.setVisibility(View.VISIBLE);
                ll_no_net.setVisibility(View.VISIBLE);
                rl_empty.setVisibility(View.GONE);
                progressbar.setVisibility(View.GONE);
                swiperefreshlayout.setRefreshing(false);
            }
        });
        recycler_group_title.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        egClickGroupAdapter = new EgClickGroupAdapter(R.layout.recycler_group_item_click, new ArrayList<>());
        recycler_group_title.setAdapter(egClickGroupAdapter);
        // Tapping a breadcrumb keeps entries 0..i and drops the rest. For example, path [A, B, C]
        // and a tap on B (i = 1) leaves [A, B] and loads B's devices.
        egClickGroupAdapter.setOnItemClickListener((adapter, view1, i) -> {
            ArrayList<EgGroupDataBean.DataBean> data = (ArrayList<EgGroupDataBean.DataBean>) adapter.getData();
            ArrayList<EgGroupDataBean.DataBean> dataBeanArrayList = new ArrayList<>();
            for (int i1 = 0; i1 <= i; i1++) {
                dataBeanArrayList.add(data.get(i1));
            }
            egClickGroupAdapter.setNewData(dataBeanArrayList);
            setGroupListAndEquipList(dataBeanArrayList.get(dataBeanArrayList.size() - 1));
        });
        recycler_data.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The lambda's requestDataBean parameter is the group tapped in the list and shadows the
        // field, hence this.requestDataBean below. Offline taps only show a toast and leave the
        // breadcrumb unchanged.
        egGruipMultItemAdapter = new EGGruipMultItemAdapter(null, getActivity(), (requestDataBean, i) -> {
            if (!Tools.isNetworkAvailable(getActivity())) {
                MyToast.show(getActivity().getResources().getString(R.string.down_without_net));
            } else {
                // The tapped group becomes the last breadcrumb entry and the bar is shown, which
                // switches swipe-to-refresh to reloading devices.
                egClickGroupAdapter.addData(requestDataBean);
                egClickGroupAdapter.notifyDataSetChanged();
                ll_group_click_lay.setVisibility(View.VISIBLE);
                scrollRecyclerviewEnd();
                this.requestDataBean = requestDataBean;
                currentPage = 1;
                getMoreData = true;
                getListEqupment(requestDataBean, LIMIT, true);
            }
        });
        recycler_data.setAdapter(egGruipMultItemAdapter);
        egGruipMultItemAdapter.setEnableLoadMore(true);
        egGruipMultItemAdapter.setPreLoadNumber(1);
        // Load-more fires one item before the end of the list. Once getMoreData is false, load-more
        // is ended.
        egGruipMultItemAdapter.setOnLoadMoreListener(() -> {
            if (getMoreData) {
                getListEqupment(requestDataBean, LIMIT, false);
            } else {
                egGruipMultItemAdapter.loadMoreEnd();
            }
        }, recycler_data);
        // The first load on view creation shows the root groups.
        getGroupData();
        return view;
    }

    /**
     * Any AlertClickBean event reloads the first page of the opened group on the main thread. With
     * no group open it has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickAlertButton(AlertClickBean alertClickBean) {
        currentPage = 1;
        getMoreData = true;
        getListEqupment(requestDataBean, LIMIT, true);
    }

    /**
     * Rows backing the main adapter. Every path that rebuilds them clears this list first, then
     * passes it to setNewData.
     */
    ArrayList<EGGruopMergeBean> egGruopMergeBeanArrayList = new ArrayList<>();

    /**
     * Scrolls the breadcrumb row toward position getItemCount(), bringing the newest entry into
     * view.
     */
    public void scrollRecyclerviewEnd() {
        recycler_group_title.getLayoutManager().smoothScrollToPosition(recycler_group_title, null, egClickGroupAdapter.getItemCount());
    }


    /**
     * True while a device request is outstanding. It blocks load-more and handler calls but not
     * first-page calls.
     */
    boolean isLoading;
    /**
     * Incremented for each device request sent. A response whose captured serial no longer matches
     * is ignored, so only the newest request updates the UI or clears isLoading.
     */
    private int requestSerial;

    /**
     * Fetches one page of devices for dataBeans under the current filters. With currentPageIsFirst
     * true it clears the list and asks for page 1; otherwise it asks for currentPage with the
     * given limit and merges the rows into the existing device block. A null group, no network or
     * a null id returns without a request and leaves isLoading and the spinner untouched.
     */
    private void getListEqupment(EgGroupDataBean.DataBean dataBeans, int limit, boolean currentPageIsFirst) {
        // Later-page calls made while a request is in flight are dropped, not queued; a first-page
        // call supersedes it. isLoading is cleared only in onComplete and in stopAnims.
        if (!isLoading || currentPageIsFirst) {
            if (dataBeans != null) {
                if (Tools.isNetworkAvailable(getActivity())) {
                    if (dataBeans.getId() != null) {
                        if (currentPageIsFirst) {
                            // A first-page call empties the list at once, before any response, so
                            // rows of the old group never mix with those of the new one.
                            egGruopMergeBeanArrayList.clear();
                            egGruipMultItemAdapter.setNewData(null);
                        }
                        isLoading = true;
                        // Captured so that the callbacks below can tell whether a newer request
                        // has been sent since.
                        final int serial = ++requestSerial;
                        progressbar.setVisibility(View.VISIBLE);
                        // Recorded as the id of the last requested group; the home and back
                        // buttons reset it to -200.
                        requstOrgId = dataBeans.getId();
                        final int orgId = requstOrgId;
                        final int paramLimit = limit;
                        NetUtilsTools.getService(true, apiService -> {
                            Observable<EquipmentNew> eGAllEquipment;
                            // A non-null haveOnline or haveAlarm means that filter is chosen. The
                            // value sent is isOnline or isAlarm as "true" or "false", and an empty
                            // string means no filter. The page is 1 on a first call and
                            // currentPage otherwise.
                            if (haveOnline != null && haveAlarm != null) {
                                eGAllEquipment = apiService.queryAllByGroup("", orgId, "" + isOnline, "" + isAlarm, !currentPageIsFirst ? currentPage : 1, paramLimit);
                            } else if (haveOnline == null && haveAlarm != null) {
                                eGAllEquipment = apiService.queryAllByGroup("", orgId, "", "" + isAlarm, !currentPageIsFirst ? currentPage : 1, paramLimit);
                            } else if (haveOnline != null && haveAlarm == null) {
                                eGAllEquipment = apiService.queryAllByGroup("", orgId, "" + isOnline, "", !currentPageIsFirst ? currentPage : 1, paramLimit);
                            } else {
                                eGAllEquipment = apiService.queryAllByGroup("", orgId, "", "", !currentPageIsFirst ? currentPage : 1, paramLimit);
                            }
                            eGAllEquipment.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new NetUtilsTools.DefaultObserver<EquipmentNew>() {
                                        @Override
                                        public void onSuccess(EquipmentNew equipmentNew) {
                                            // A response from a superseded request is dropped.
                                            if (serial != requestSerial) {
                                                return;
                                            }
                                            // Success needs code "200" and a data object. Anything
                                            // else goes to the last branch, which shows only the
                                            // child groups.
                                            if (equipmentNew.getCode().equals(SUCCESSCODE) && equipmentNew.getData() != null) {
                                                List<EquipmentNew.DataBean.ListBean> list = equipmentNew.getData().getList();
                                                if (list != null && list.size() > 0) {
                                                    cl_empty_layout.setVisibility(View.GONE);
                                                    if (currentPageIsFirst) {
                                                        // First page: the device block comes first, then the
                                                        // group's child groups, as two rows.
                                                        EGGruopMergeBean egGruopMergeBeanEquip = new EGGruopMergeBean(0);
                                                        egGruopMergeBeanEquip.setEquipDatas(list);
                                                        EGGruopMergeBean egGruopMergeBeanGroup = new EGGruopMergeBean(1);
                                                        egGruopMergeBeanGroup.setGruopDatas(dataBeans.getChildren());
                                                        egGruopMergeBeanArrayList.add(egGruopMergeBeanEquip);
                                                        egGruopMergeBeanArrayList.add(egGruopMergeBeanGroup);
                                                        egGruipMultItemAdapter.setNewData(egGruopMergeBeanArrayList);
                                                        // A full page means more may follow, so currentPage
                                                        // moves from 1 to 2 for the next load-more. A short
                                                        // page ends paging.
                                                        if (list.size() == limit) {
                                                            currentPage = currentPage + 1;
                                                        } else {
                                                            getMoreData = false;
                                                        }
                                                    } else {
                                                        // Reached from MyHandler, which resets currentPage
                                                        // to 1 and passes limit = old currentPage × LIMIT to
                                                        // re-fetch all loaded rows at once. The device block
                                                        // at index 0 is replaced, not appended to.
                                                        if (currentPage == 1) {
                                                            EGGruopMergeBean egGruopMergeBean = egGruipMultItemAdapter.getData().get(0);
                                                            egGruopMergeBean.setEquipDatas(list);
                                                            egGruipMultItemAdapter.notifyDataSetChanged();
                                                            egGruipMultItemAdapter.loadMoreComplete();
                                                            if (list.size() == limit) {
                                                                getMoreData = true;
                                                                // Restores the page cursor from the bulk size. For
                                                                // example, currentPage was 3, so limit = 45; a full
                                                                // 45-row answer gives 45 / 15 + 1 = 4, and the next
                                                                // load-more asks for page 4 with 15 rows.
                                                                currentPage = limit / LIMIT + 1;
                                                            } else {
                                                                if (list.size() > 0) {
                                                                    egGruipMultItemAdapter.loadMoreComplete();
                                                                    getMoreData = false;
                                                                }

                                                            }
                                                        } else {
                                                            // Normal load-more: the new page is appended to the
                                                            // device list in the first row.
                                                            EGGruopMergeBean egGruopMergeBean = egGruipMultItemAdapter.getData().get(0);
                                                            List<EquipmentNew.DataBean.ListBean> listBeans = egGruopMergeBean.getEquipDatas();
                                                            listBeans.addAll(list);
                                                            egGruopMergeBean.setEquipDatas(listBeans);
                                                            egGruipMultItemAdapter.notifyDataSetChanged();
                                                            egGruipMultItemAdapter.loadMoreComplete();
                                                            // Compared with LIMIT here because load-more always
                                                            // requests LIMIT rows.
                                                            if (list.size() == LIMIT) {
                                                                getMoreData = true;
                                                                currentPage = currentPage + 1;
                                                            } else {
                                                                if (list.size() > 0) {
                                                                    egGruipMultItemAdapter.loadMoreComplete();
                                                                    getMoreData = false;
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // With no devices, page 1 shows only the child
                                                    // groups (once, also on a reload) and paging stops;
                                                    // on later pages paging stops.
                                                    if (currentPage == 1) {
                                                        ArrayList<EgGroupDataBean.DataBean> groupDatas = dataBeans.getChildren();
                                                        EGGruopMergeBean egGruopMergeBeanGroup = new EGGruopMergeBean(1);
                                                        egGruopMergeBeanGroup.setGruopDatas(groupDatas);
                                                        egGruopMergeBeanArrayList.clear();
                                                        egGruopMergeBeanArrayList.add(egGruopMergeBeanGroup);
                                                        egGruipMultItemAdapter.setNewData(egGruopMergeBeanArrayList);
                                                        getMoreData = false;
                                                    } else {
                                                        egGruipMultItemAdapter.loadMoreComplete();
                                                        getMoreData = false;
                                                    }
                                                }
                                            } else {
                                                // A non-success code or missing data is passed to
                                                // Tools.jumpLogin, paging stops and only the child
                                                // groups are shown.
                                                Tools.jumpLogin(equipmentNew.getCode());
                                                egGruipMultItemAdapter.loadMoreComplete();
                                                getMoreData = false;
                                                egGruopMergeBeanArrayList.clear();
                                                ArrayList<EgGroupDataBean.DataBean> groupDatas = dataBeans.getChildren();
                                                EGGruopMergeBean egGruopMergeBeanGroup = new EGGruopMergeBean(1);
                                                egGruopMergeBeanGroup.setGruopDatas(groupDatas);
                                                egGruopMergeBeanArrayList.add(egGruopMergeBeanGroup);
                                                egGruipMultItemAdapter.setNewData(egGruopMergeBeanArrayList);
                                            }
                                        }

                                        @Override
                                        public void onError(boolean isNetError) {
                                            super.onError(isNetError);
                                            // Only the newest request may change the UI.
                                            if (serial != requestSerial) {
                                                return;
                                            }
                                            // Only network errors change the view: the no-network
                                            // layout is shown above the child groups. Other errors
                                            // change nothing here.
                                            if (isNetError) {
                                                cl_empty_layout.setVisibility(View.VISIBLE);
                                                ll_no_net.setVisibility(View.VISIBLE);
                                                rl_empty.setVisibility(View.GONE);
                                                progressbar.setVisibility(View.GONE);
                                                egGruopMergeBeanArrayList.clear();
                                                ArrayList<EgGroupDataBean.DataBean> groupDatas = dataBeans.getChildren();
                                                EGGruopMergeBean egGruopMergeBeanGroup = new EGGruopMergeBean(1);
                                                egGruopMergeBeanGroup.setGruopDatas(groupDatas);
                                                egGruopMergeBeanArrayList.add(egGruopMergeBeanGroup);
                                                egGruipMultItemAdapter.setNewData(egGruopMergeBeanArrayList);
                                            }
                                        }

                                        @Override
                                        public void onComplete() {
                                            super.onComplete();
                                            if (serial != requestSerial) {
                                                return;
                                            }
                                            isLoading = false;
                                            // Removing first keeps at most one refresh pending, so
                                            // each completed request restarts the one-minute
                                            // timer.
                                            handler.removeMessages(0);
                                            handler.sendEmptyMessageDelayed(0, REQUEST_TIME_INTEVAL);
                                            progressbar.setVisibility(View.GONE);
                                            swiperefreshlayout.setRefreshing(false);
                                        }
                                    });
                        });
                    }
                }
            }
        }
    }

    /**
     * Fetches the flat group list, filtered by queryValue and the drawer filters, and on success
     * shows its root groups as the top level. It has no network check of its own, so offline
     * failures arrive in onError. Callers clear getOtherData first because getRootNode appends to
     * it.
     */
    private void getGroupData() {
        progressbar.setVisibility(View.VISIBLE);
        NetUtilsTools.getService(true, apiService -> {
            Observable<EgGroupDataBean> egGroupList;
            // Same filter encoding as getListEqupment: an empty string stands for a filter that is
            // not chosen.
            if (haveOnline != null && haveAlarm != null) {
                egGroupList = apiService.getEgAllGroup(queryValue, "" + isOnline, "" + isAlarm);
                egGroupList = egGroupList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            } else if (haveOnline == null && haveAlarm != null) {
                egGroupList = apiService.getEgAllGroup(queryValue, "", "" + isAlarm);
                egGroupList = egGroupList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            } else if (haveOnline != null && haveAlarm == null) {
                egGroupList = apiService.getEgAllGroup(queryValue, "" + isOnline, "");
                egGroupList = egGroupList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            } else {
                egGroupList = apiService.getEgAllGroup(queryValue, "", "");
                egGroupList = egGroupList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
            egGroupList.subscribe(new NetUtilsTools.DefaultObserver<EgGroupDataBean>() {
                @Override
                public void onSuccess(EgGroupDataBean egGroupDataBean) {
                    // On code "200" with null data only the empty and no-network views are hidden,
                    // and the list stays as it was.
                    if (egGroupDataBean.getCode().equals(SUCCESSCODE)) {
                        ll_no_net.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.GONE);
                        if (egGroupDataBean.getData() != null) {
                            // getData is replaced, not merged, before the tree is built from it.
                            getData = egGroupDataBean.getData();
                            treeData = getTreeData();
                            // An empty tree shows the empty view. The icon and text tell an
                            // unfiltered empty result apart from a filtered one.
                            if (treeData.size() == 0) {
                                rl_empty.setVisibility(View.VISIBLE);
                                cl_empty_layout.setVisibility(View.VISIBLE);
                                if (haveOnline == null && haveAlarm == null) {
                                    iv_empty.setImageResource(R.drawable.icon_no_data);
                                    tv_empty.setText(R.string.no_data);
                                } else {
                                    iv_empty.setImageResource(R.drawable.search_no_data);
                                    tv_empty.setText(R.string.search_no_data);
                                }
                            } else {
                                cl_empty_layout.setVisibility(View.GONE);
                                // A non-empty tree resets navigation to the root: no opened group,
                                // an empty hidden breadcrumb, and one group row holding the roots.
                                requestDataBean = null;
                                egClickGroupAdapter.getData().clear();
                                egClickGroupAdapter.notifyDataSetChanged();
                                ll_group_click_lay.setVisibility(View.GONE);
                                egGruopMergeBeanArrayList.clear();
                                egGruipMultItemAdapter.setNewData(null);
                                EGGruopMergeBean egGruopMergeBeanGroup = new EGGruopMergeBean(1);
                                egGruopMergeBeanGroup.setGruopDatas(treeData);
                                egGruopMergeBeanArrayList.add(egGruopMergeBeanGroup);
                                egGruipMultItemAdapter.setNewData(egGruopMergeBeanArrayList);
                            }
                        }
                    } else {
                        // Failure codes show the same empty view as an empty tree.
                        Tools.jumpLogin(egGroupDataBean.getCode());
                        rl_empty.setVisibility(View.VISIBLE);
                        cl_empty_layout.setVisibility(View.VISIBLE);
                        if (haveOnline == null && haveAlarm == null) {
                            iv_empty.setImageResource(R.drawable.icon_no_data);
                            tv_empty.setText(R.string.no_data);
                        } else {
                            iv_empty.setImageResource(R.drawable.search_no_data);
                            tv_empty.setText(R.string.search_no_data);
                        }
                    }

                }

                @Override
                public void onError(boolean isNetError) {
                    super.onError(isNetError);
                    // Only network errors are handled here.
                    if (isNetError) {
                        progressbar.setVisibility(View.GONE);
                        ll_no_net.setVisibility(View.VISIBLE);
                        rl_empty.setVisibility(View.GONE);
                        cl_empty_layout.setVisibility(View.VISIBLE);
                        if (haveOnline == null && haveAlarm == null) {
                            iv_empty.setImageResource(R.drawable.icon_no_data);
                            tv_empty.setText(R.string.no_data);
                        } else {
                            iv_empty.setImageResource(R.drawable.search_no_data);
                            tv_empty.setText(R.string.search_no_data);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    progressbar.setVisibility(View.GONE);
                    swiperefreshlayout.setRefreshing(false);
                }
            });
        });

    }


    /**
     * Root groups with their children linked, from the last successful getGroupData. goHome shows
     * them again without a request.
     */
    ArrayList<EgGroupDataBean.DataBean> treeData;


    /**
     * 设置树形菜单
     */
    final ArrayList<EgGroupDataBean.DataBean> getTreeData() {
        // Splits getData into roots and getOtherData through getRootNode, then links children into
        // each root. For example, A(id 1, pid 0), B(id 2, pid 1) and C(id 3, pid 2) give roots [A]
        // with A→B→C. A group whose parent id never appears belongs to no tree and is not shown.
        ArrayList<EgGroupDataBean.DataBean> newTree = new ArrayList();
        rootNode = getRootNode();
        for (Iterator iterator = this.rootNode.iterator(); iterator.hasNext(); ) {
            EgGroupDataBean.DataBean node = (EgGroupDataBean.DataBean) iterator.next();
            node = this.buildChilTree(node);
            newTree.add(node);
        }
        return newTree;
    }

    /**
     * Groups with pid 0 from the last getTreeData call.
     */
    private ArrayList<EgGroupDataBean.DataBean> rootNode;

    /**
     * 递归
     */
    private EgGroupDataBean.DataBean buildChilTree(EgGroupDataBean.DataBean pNode) {
        // Gives pNode a new child list of every getOtherData entry whose pid equals its id, built
        // depth-first. Each node scans the whole list, so the cost grows with the square of the
        // group count.
        ArrayList<EgGroupDataBean.DataBean> chiList = new ArrayList();
        Iterator iterator = this.getOtherData.iterator();

        while (iterator.hasNext()) {
            EgGroupDataBean.DataBean n = (EgGroupDataBean.DataBean) iterator.next();
            if (n.getPid() == pNode.getId()) {
                EgGroupDataBean.DataBean node = this.buildChilTree(n);
                chiList.add(node);
            }
        }

        pNode.setChildren(chiList);
        return pNode;
    }

    /**
     * Flat group list from the last successful getGroupData.
     */
    List<EgGroupDataBean.DataBean> getData = new ArrayList<EgGroupDataBean.DataBean>();

    /**
     * Groups with pid 0 are returned as roots; all others are appended to getOtherData, which is
     * not cleared here.
     */
    private ArrayList<EgGroupDataBean.DataBean> getRootNode() {
        ArrayList<EgGroupDataBean.DataBean> rootNode = new ArrayList();

        for (EgGroupDataBean.DataBean dateBean : getData) {
            if (dateBean.getPid() == 0) {
                rootNode.add(dateBean);
            } else {
                getOtherData.add(dateBean);
            }
        }
        return rootNode;
    }

    /**
     * Public entry point that reloads the first page of the opened group with the current filters.
     * It does nothing at the root.
     */
    public void currentTabQueryData() {
        currentPage = 1;
        getMoreData = true;
        getListEqupment(requestDataBean, LIMIT, true);
    }


    /**
     * Holds the fragment weakly so that a pending delayed message does not keep it alive.
     */
    static class MyHandler extends Handler {
        private String TAG = "XXXXXX";
        private WeakReference<EGGroupFramgment> weakReference;

        public MyHandler(EGGroupFramgment fragmentNew) {
            this.weakReference = new WeakReference(fragmentNew);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The message is skipped once the fragment or its view is gone.
            EGGroupFramgment activityNew = weakReference.get();
            if (activityNew == null || activityNew.getView() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    Log.e(TAG, "要刷新数据了");
                    if (Tools.isNetworkAvailable(activityNew.getActivity())) {
                        // Re-fetches every row loaded so far in one call. currentPage 3 gives
                        // count 45, sent as page 1 with limit 45 and currentPageIsFirst false, so
                        // the list is not cleared first and onSuccess takes its currentPage == 1
                        // branch. The call is dropped while isLoading is true.
                        int count = activityNew.currentPage * LIMIT;
                        activityNew.currentPage = 1;
                        activityNew.getListEqupment(activityNew.requestDataBean, count, false);
                    }
                    break;
                default:
                    // Only message 0 is sent in this class; any other value throws.
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    }

    /**
     * Cancels the pending refresh, stops the adapter's animations, and clears isLoading and the
     * spinner. An in-flight request keeps its serial, so its response is still applied if it is
     * the newest.
     */
    public void stopAnims() {
        if (handler != null) {
            handler.removeMessages(0);
            if (egGruipMultItemAdapter != null) {
                egGruipMultItemAdapter.stopAnims();
            }
        }
        isLoading = false;
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the animations that stopAnims stops.
        if (egGruipMultItemAdapter != null) {
            egGruipMultItemAdapter.startAnims();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // Drops the pending refresh so it does not fire for a destroyed view.
            handler.removeMessages(0);
        }
    }

    /**
     * All plain buttons share one listener that switches on view id; the radio buttons get their
     * own toggle listeners.
     */
    private void initOnclickListener() {
        MyViewClickListener myViewClickListener = new MyViewClickListener();
        bt_net_refresh.setOnClickListener(myViewClickListener);
        activity_equ_select_renew.setOnClickListener(myViewClickListener);
        activity_equ_select_commit.setOnClickListener(myViewClickListener);
        left_menu.setOnClickListener(myViewClickListener);
        ll_go_eg_home.setOnClickListener(myViewClickListener);
        ll_go_back.setOnClickListener(myViewClickListener);
        setNOLineOffLineRadioGroupCheckedListener(equ_select_group_online);
        setAlarmRadioGroupCheckedListener(equ_select_group_alarm);
    }

    public class MyViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Applies the drawer filters: closes the drawer, discards the tree and the opened
                // group, and reloads the groups.
                case R.id.activity_equ_select_commit:
                    drawer.closeDrawer(Gravity.LEFT);
                    getOtherData.clear();
                    getData.clear();
                    if (treeData != null) {
                        treeData.clear();
                    }
                    if (rootNode != null) {
                        rootNode.clear();
                    }
                    requestDataBean = null;
                    egGruopMergeBeanArrayList.clear();
                    egGruipMultItemAdapter.setNewData(null);
                    getGroupData();
                    break;
                // Clears both filters. Nothing is fetched again until the commit button is
                // pressed.
                case R.id.activity_equ_select_renew:
                    equ_select_group_online.clearCheck();
                    equ_select_group_alarm.clearCheck();
                    haveOnline = null;
                    haveAlarm = null;
                    break;
                // Returns to the root tree from treeData without a request.
                case R.id.ll_go_eg_home:
                    requstOrgId = -200;
                    goHome();
                    break;
                // Retry from the no-network view. The tree is rebuilt from scratch, so the lists
                // that getRootNode feeds are emptied first.
                case R.id.bt_net_refresh:
                    ll_group_click_lay.setVisibility(View.GONE);
                    if (getData != null) {
                        getData.clear();
                    }
                    if (getOtherData != null) {
                        getOtherData.clear();
                    }
                    if (rootNode != null) {
                        rootNode.clear();
                    }
                    if (egClickGroupAdapter != null && egClickGroupAdapter.getData() != null) {
                        egClickGroupAdapter.getData().clear();
                    }
                    getGroupData();
                    break;
                // Pops the last breadcrumb entry and opens the new last one, or returns to the
                // root when none is left. It expects at least one entry, since remove(-1) throws
                // on an empty list.
                case R.id.ll_go_back:
                    requstOrgId = -200;
                    List<EgGroupDataBean.DataBean> data = egClickGroupAdapter.getData();
                    data.remove(data.size() - 1);
                    egClickGroupAdapter.notifyDataSetChanged();
                    if (egClickGroupAdapter.getData().size() > 0) {
                        requstOrgId = -200;
                        scrollRecyclerviewEnd();
                        List<EgGroupDataBean.DataBean> data1 = egClickGroupAdapter.getData();
                        EgGroupDataBean.DataBean dataBean = data1.get(data1.size() - 1);
                        requestDataBean = dataBean;
                        // requstOrgId was just set to -200, so this reloads unless the group's id
                        // is -200.
                        if (requestDataBean.getId() != requstOrgId) {
                            currentPage = 1;
                            getMoreData = true;
                            getListEqupment(requestDataBean, LIMIT, true);
                        }
                    } else {
                        goHome();
                    }
                    break;
            }
        }
    }

    /**
     * Makes the online group's buttons toggle: tapping the selected one unselects it and clears
     * the filter, and tapping another selects it. Index 0 means online (isOnline true) and index 1
     * offline; haveOnline only marks that a filter is set.
     */
    private void setNOLineOffLineRadioGroupCheckedListener(final RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            final int finalI = i;
            RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cleared first so that only the tapped button can end up checked.
                    radioGroup.clearCheck();
                    if (position == finalI) {
                        rb.setChecked(false);
                        position = -1;
                        haveOnline = null;
                    } else {
                        rb.setChecked(true);
                        position = finalI;
                        // Buttons past index 1 change position but leave the filter as it was.
                        if (position == 0) {
                            isOnline = true;
                            haveOnline = "true";
                        } else if (position == 1) {
                            isOnline = false;
                            haveOnline = "false";
                        }
                    }
                }
            });
        }
    }

    /**
     * Same toggle scheme for the alarm filter: index 0 sets isAlarm true, index 1 sets it false,
     * and a second tap on the selected button clears haveAlarm.
     */
    private void setAlarmRadioGroupCheckedListener(final RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            final int finalI = i;
            RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    radioGroup.clearCheck();
                    if (alarmPosition == finalI) {
                        rb.setChecked(false);
                        alarmPosition = -1;
                        haveAlarm = null;
                    } else {
                        rb.setChecked(true);
                        alarmPosition = finalI;
                        if (alarmPosition == 0) {
                            isAlarm = true;
                            haveAlarm = "true";
                        } else if (alarmPosition == 1) {
                            isAlarm = false;
                            haveAlarm = "false";
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens dataBean as the current group and loads its first page. After a breadcrumb tap, the
     * list has already been trimmed when this runs.
     */
    private void setGroupListAndEquipList(EgGroupDataBean.DataBean dataBean) {
        requestDataBean = dataBean;
        currentPage = 1;
        getMoreData = true;
        getListEqupment(dataBean, LIMIT, true);
    }

    /**
     * Index of the selected online or alarm button, -1 when none. It is compared on each tap to
     * detect a second tap on the same button.
     */
    private int position = -1;
    private int alarmPosition = -1;
    /**
     * Non-root groups collected by getRootNode and searched by buildChilTree.
     */
    private List<EgGroupDataBean.DataBean> getOtherData = new ArrayList<EgGroupDataBean.DataBean>();
    private boolean isOnline = false;
    /**
     * Non-null when an online filter is chosen. Its text is not sent; isOnline is.
     */
    String haveOnline = null;
    private boolean isAlarm = false;
    String haveAlarm = null;

    /**
     * Back to the root level: clears the opened group and the breadcrumb and shows treeData from
     * the last load as one group row. No request is made.
     */
    private void goHome() {
        requestDataBean = null;
        egClickGroupAdapter.getData().clear();
        egClickGroupAdapter.notifyDataSetChanged();
        ll_group_click_lay.setVisibility(View.GONE);
        egGruopMergeBeanArrayList.clear();
        egGruipMultItemAdapter.setNewData(null);
        EGGruopMergeBean egGruopMergeBeanGroup = new EGGruopMergeBean(1);
        egGruopMergeBeanGroup.setGruopDatas(treeData);
        egGruopMergeBeanArrayList.add(egGruopMergeBeanGroup);
        egGruipMultItemAdapter.setNewData(egGruopMergeBeanArrayList);
    }

    /**
     * Toggles the left drawer.
     */
    public void onpenDrawer() {
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.LEFT);
        } else {
            drawer.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * Does nothing before the view is bound, since drawer is null until then.
     */
    public void closeDrawer() {
        if (drawer != null) {
            if (drawer.isDrawerOpen(Gravity.LEFT)) {
                drawer.closeDrawer(Gravity.LEFT);
            }
        }
    }

    /**
     * Next page that load-more will request, counting from 1. It is reset to 1 before each
     * first-page request.
     */
    public int currentPage = 1;
    /**
     * Becomes false once a short or empty page comes back; load-more then ends.
     */
    boolean getMoreData = true;
    /**
     * Search text sent with every group request. It is public so it can be set from outside.
     */
    public String queryValue = "";
    /**
     * Id of the last group a device request was sent for; -200 marks none.
     */
    private int requstOrgId = -200;

    /**
     * Uses the context saved in onCreateView, so it must not be called before the view is created.
     */
    public void searchEGEquipment() {
        Intent intent = new Intent(context, MultiEquipSearchActivityNew.class);
        context.startActivity(intent);
    }
}
