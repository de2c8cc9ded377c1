/*
 * Shows one category of messages as a paged list with pull-to-refresh, load-more, a long-press
 * delete layout, per-item read marking and a mark-all-read action. The owner calls setType first.
 * initView binds the views, builds the list and registers with EventBus, and initData loads page 1
 * through getData. Every successful mark-read, delete or mark-all-read posts a RefreshMessageBean,
 * and refreshData answers it by clearing the list and reloading from page 1. currentPage,
 * getMoreData, isLoading and loadGeneration are shared by the refresh, load-more, retry and event
 * paths, and a generation number makes replies from superseded loads drop out.
 */
package cn.net.alrilin.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.AlarmDataActivity;
import cn.net.alrilin.activity.MessageDetailActivity;
import cn.net.alrilin.activity.MultiAlarmDataActivity;
import cn.net.alrilin.activity.NoPermissionActivity;
import cn.net.alrilin.activity.OrderDetailActivity;
import cn.net.alrilin.adapter.SystemMessageQuickAdapter;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.entity.MessageInfoBean;
import cn.net.alrilin.eventbean.RefreshMessageBean;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.recycler_message)
    RecyclerView recycler_message;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.lin_no_data)
    RelativeLayout lin_no_data;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.not_net_lay)
    LinearLayout not_net_lay;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;


    private String TAG = "MessageFragment";
    /**
     * Next page number to request, starting at 1. It is reset to 1 on every full reload and
     * advanced only after a full page of 10 rows arrives.
     */
    int currentPage = 1;
    private SystemMessageQuickAdapter adapter;
    /**
     * Set to false once a page shorter than 10 arrives, or an empty or null later page. Load-more
     * then ends the footer instead of requesting again, until a reload sets it back to true.
     */
    boolean getMoreData = true;

    /**
     * True from the start of a request until onComplete of the current generation. The swipe and
     * load-more listeners skip starting a request while it is set, but refreshData and the retry
     * button do not check it.
     */
    private boolean isLoading;
    /**
     * Incremented by each getData call. Each request keeps its own value, and its callbacks return
     * early once a newer request has started, so an older page cannot land in a list that a reload
     * has just cleared.
     */
    private int loadGeneration;
    /**
     * Message category sent with each list and mark-all-read request. 'alarm' and 'order' pick
     * their own navigation in the click handler; any other value opens MessageDetailActivity.
     */
    private String type;
    private AuthsTools auths;
    private AuthsTools authsTools;
    /**
     * Unread count given by setType, kept as text and parsed with Integer.parseInt in setAllRead.
     * readMessage sets it to '0'.
     */
    String messageCount;

    @Override
    public View initView() {
        // Views must be bound before initRecyclerView, which configures the bound list and swipe
        // layout.
        View view = View.inflate(context, R.layout.fragment_message_list, null);
        ButterKnife.bind(this, view);
        initRecyclerView();
        auths = new AuthsTools(getActivity());
        // 注册EventBus
        EventBus.getDefault().register(this);
        // Consulted by the item click handler for the two order permissions.
        authsTools = new AuthsTools(getActivity());
        return view;
    }

    // 刷新界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshMessageBean messageBean) {
        // Unlike the swipe listener, this does not check isLoading. A request still in flight
        // becomes stale through the new generation number in getData, so only the reload started
        // here fills the list. EventBus delivers the event to every registered instance, so each
        // one reloads its page 1.
        currentPage = 1;
        getMoreData = true;
        // The rows disappear at once, before the reply arrives; page 1 then replaces them through
        // setNewData.
        adapter.setNewData(null);
        getData();
    }

    private void initRecyclerView() {

        swiperefreshlayout.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));
        // Pull to refresh restarts at page 1 but is ignored while a load is running. The spinner
        // is stopped in onComplete of the new request.
        swiperefreshlayout.setOnRefreshListener(() -> {
            if (isLoading) {
                return;
            }
            currentPage = 1;
            getMoreData = true;
            adapter.setNewData(null);
            getData();
        });
        recycler_message.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SystemMessageQuickAdapter(R.layout.fragmeng_system_adapter_item, null, context);
        recycler_message.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap while any row shows its delete layout only closes the first such row and
            // navigates nowhere.
            for (int i = 0; i < adapter.getData().size(); i++) {
                MessageInfoBean.DataBean.ListBean dataBean = (MessageInfoBean.DataBean.ListBean) adapter.getData().get(i);
                if (dataBean.isShowDeleteLay()) {
                    dataBean.setShowDeleteLay(false);
                    adapter.notifyItemChanged(i, "changege");
                    return;
                }
            }
            MessageInfoBean.DataBean.ListBean item = (MessageInfoBean.DataBean.ListBean) adapter.getData().get(position);
            Intent intent = null;
            String equipmentTitle = "暂无";
            // The equipment name is the part of the title before 报警; for example, 'A报警' gives 'A'.
            // If the title lacks that word, indexOf returns -1 and substring throws. A null title
            // also throws. Both are caught, and '暂无' is kept.
            try {
                String title = item.getTitle();
                equipmentTitle = title.substring(0, title.indexOf("报警"));
            } catch (Exception e) {
            }

            // type must already be set by setType, or this call throws. Alarm rows choose a screen
            // by equipType. For any equipType other than 'eg' or 'gm', intent stays null and
            // nothing opens, but the read marking below still runs.
            if (type.equals("alarm")) {
                if (item.getEquipType().equals("eg")) {// 跳转到多合一
                    intent = new Intent(context, MultiAlarmDataActivity.class);
                    intent.putExtra("equipmentTitle", equipmentTitle);
                    intent.putExtra("equipmentId", item.getDataId());
                    // 从消息中心
                    intent.putExtra("fromMessageAlarm", true);
                } else if (item.getEquipType().equals("gm")) {// 跳转到探测器
                    intent = new Intent(context, AlarmDataActivity.class);
                    Equipment equipment = new Equipment();
                    equipment.setEquipName(equipmentTitle);
                    equipment.setId(item.getDataId());
                    intent.putExtra("equ", equipment);
                }
            } else if (type.equals("order")) {
                // Order rows need at least one of the two auths; without both, they open
                // NoPermissionActivity.
                String status = item.getDataStatus();
                if (authsTools.hasAuth("monitor_multi_designer_mywork") || authsTools.hasAuth("monitor_multi_designer_repair_add")) {
                    // Repair orders open the detail with hasPermission true, and with fromOrder
                    // true only when the status is 'sended'. Other order rows need the mywork auth
                    // for the detail. A user holding only the repair_add auth therefore reaches
                    // the detail only for repair orders.
                    if (item.getEquipType().equals("repair")) {// 报修工单，跳转到工单详情
                        intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("orderId", "" + item.getDataId());
                        intent.putExtra("hasPermission", true);
                        // 如果状态是已派单
                        if (status.equals("sended")) {
                            intent.putExtra("fromOrder", true);
                        } else {
                            intent.putExtra("fromOrder", false);
                        }
                    } else {// 我的工单
                        if (authsTools.hasAuth("monitor_multi_designer_mywork")) {
                            intent = new Intent(context, OrderDetailActivity.class);
                            intent.putExtra("orderId", "" + item.getDataId());
                        } else {// 没有权限，跳转到无权限界面
                            intent = new Intent(context, NoPermissionActivity.class);
                            intent.putExtra("title", context.getResources().getString(R.string.my_order));
                        }
                    }
                } else { // 没有权限全部跳转到无权限界面
                    intent = new Intent(context, NoPermissionActivity.class);
                    intent.putExtra("title", context.getResources().getString(R.string.my_order));
                }
            } else {
                // All other types pass the row's id rather than its dataId, the same id that
                // markAsRead uses below.
                intent = new Intent(context, MessageDetailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("dataId", "" + item.getId());
                intent.putExtra("equipType", item.getEquipType());
            }
            if (intent != null) {
                context.startActivity(intent);
            }
            if (!item.isIsRead()) {
                HashMap<String, String> map = new HashMap<>();
                // Alarm rows are marked read through dataId and equipType; all others are marked
                // through the row id. The local isRead flag is not changed here: on code 200 the
                // refresh reloads the server's read state, and any other code goes to
                // Tools.jumpLogin.
                if (type.equals("alarm")) {
                    NetUtilsTools.getService(true, service -> service
                            .markAsReadForEquipAlarm("" + item.getDataId(), item.getEquipType())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                                @Override
                                public void onSuccess(ResponseBody response) {
                                    try {
                                        String string = response.string();
                                        JSONObject jsonObject = new JSONObject(string);
                                        String code = jsonObject.getString("code");
                                        if (code.equals("200")) {
                                            EventBus.getDefault().post(new RefreshMessageBean());
                                        } else {
                                            Tools.jumpLogin(code);
                                        }
                                    } catch (JSONException | IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }));
                } else {
                    NetUtilsTools.getService(true, service -> service
                            .markAsRead("" + item.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                                @Override
                                public void onSuccess(ResponseBody response) {
                                    try {
                                        String string = response.string();
                                        JSONObject jsonObject = new JSONObject(string);
                                        String code = jsonObject.getString("code");
                                        if (code.equals("200")) {
                                            // As for alarms, the refresh event alone reloads
                                            // from page 1 (refreshData) and shows the item as read.
                                            EventBus.getDefault().post(new RefreshMessageBean());
                                        } else {
                                            Tools.jumpLogin(code);
                                        }
                                    } catch (JSONException | IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }));
                }
            }


        });
        // 长按事件
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                MessageInfoBean.DataBean.ListBean dataBean = (MessageInfoBean.DataBean.ListBean) adapter.getData().get(i);
                if (dataBean.isShowDeleteLay()) {
                    dataBean.setShowDeleteLay(false);
                    adapter.notifyItemChanged(i, "changege");
                }
            }
            // Only one row shows its delete layout at a time. All open rows are closed first, then
            // the pressed row is opened with the same 'changege' payload used for every toggle.
            MessageInfoBean.DataBean.ListBean dataBean = (MessageInfoBean.DataBean.ListBean) adapter.getData().get(position);
            dataBean.setShowDeleteLay(true);
            adapter.notifyItemChanged(position, "changege");
            // Asks the parent not to intercept the rest of this gesture. Returning true consumes
            // the long press.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The delete button only sends the request; the row goes away when the refresh after a
            // successful delete reloads the list. Tapping the delete layout itself just closes it.
            MessageInfoBean.DataBean.ListBean dataBean = (MessageInfoBean.DataBean.ListBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_delete_message: // 删除处理
                    deleteMessage(dataBean);
                    break;
                case R.id.rl_delete_message_lay:    // 隐藏侧滑删除布局
                    dataBean.setShowDeleteLay(false);
                    adapter.notifyItemChanged(position, "changege");
                    break;
            }
        });
        // 滑动
        recycler_message.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change closes every open delete layout, so an opened row does
                // not stay open while the list moves.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    MessageInfoBean.DataBean.ListBean dataBean = adapter.getData().get(i);
                    if (dataBean.isShowDeleteLay()) {
                        dataBean.setShowDeleteLay(false);
                        adapter.notifyItemChanged(i, "changege");
                    }
                }
            }
        });
        adapter.setEnableLoadMore(true);// 开启到底部自动加载
        // Load-more fires when one item remains before the end of the list.
        adapter.setPreLoadNumber(1);// 提前加载
        adapter.setOnLoadMoreListener(() -> {
            // While a request is running, the trigger is ignored; once getMoreData is false, the
            // footer switches to its end state. Example: page 1 returns 10 rows, so currentPage
            // becomes 2. Page 2 returns 4 rows, which are appended and set getMoreData to false,
            // so the next trigger calls loadMoreEnd.
            if (getMoreData && !isLoading) {
                getData();
            } else if (!getMoreData) {
                adapter.loadMoreEnd();
            }
        }, recycler_message);
        // A finger going down closes all open delete layouts and turns swipe refresh off until the
        // finger is lifted. Returning true means this listener consumes the down event.
        recycler_message.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (adapter.getData().size() > 0) {
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            MessageInfoBean.DataBean.ListBean dataBean = adapter.getData().get(i);
                            if (dataBean.isShowDeleteLay()) {
                                dataBean.setShowDeleteLay(false);
                                adapter.notifyItemChanged(i, "changege");
                            }
                        }
                    }
                    swiperefreshlayout.setEnabled(false);
                    return true;
                case MotionEvent.ACTION_UP:
                    swiperefreshlayout.setEnabled(true);
                    break;
            }
            return false;
        });

    }

    public void setType(String type, String messageCount) {
        this.type = type;
        // The badge text '99+' cannot be parsed by Integer.parseInt in setAllRead, so it is stored
        // as '100'. Other values are kept as given and must be numeric for that parse.
        if (messageCount.equals("99+")) {
            this.messageCount = "100";
        } else {
            this.messageCount = messageCount;
        }

    }

    @Override
    public void initData() {
        // type must be set through setType before this runs, since it is the category sent in the
        // query.
        getData();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getData() {
        // Without a network, only the no-network layout is shown; no request is sent and the
        // generation stays unchanged. The bt_refresh button calls getData again.
        if (Tools.isNetworkAvailable(context)) {
            not_net_lay.setVisibility(View.GONE);
            // Pre-increment gives this request a number larger than any before it. Its callbacks
            // compare that number with the field to see whether a newer call has replaced this
            // one.
            final int generation = ++loadGeneration;
            isLoading = true;
            NetUtilsTools.getService(true, service -> service
                    .queryMessageByType(type, currentPage, 10)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<MessageInfoBean>() {
                        @Override
                        public void onSuccess(MessageInfoBean messageInfoBean) {
                            // A reply for a superseded request is ignored, so it cannot add an old
                            // page to a list that was just cleared.
                            if (generation != loadGeneration) {
                                return;
                            }
                            String code = messageInfoBean.getCode();
                            // Code '200' fills the list and '1006' is handed to Tools.jumpLogin.
                            // Any other code hides the list and shows the empty layout.
                            if (code.equals("200")) {
                                List<MessageInfoBean.DataBean.ListBean> list = messageInfoBean.getData().getList();
                                if (list != null) {
                                    if (list.size() > 0) {
                                        recycler_message.setVisibility(View.VISIBLE);
                                        lin_no_data.setVisibility(View.GONE);
                                        // Page 1 replaces the adapter data; later pages are
                                        // appended after the rows already shown.
                                        if (currentPage == 1) {
                                            adapter.setNewData(list);
                                            adapter.loadMoreComplete();
                                        } else {
                                            // 加载更多
                                            adapter.addData(list);
                                            adapter.loadMoreComplete();
                                        }
                                        // A full page of 10, the page size sent in the request,
                                        // means more may follow, so the next page number is
                                        // prepared. A shorter page stops paging.
                                        if (list.size() == 10) {
                                            // 代表可能还有数据
                                            currentPage += 1;
                                        } else if (list.size() >= 0) {
                                            // 加载更多结束
                                            adapter.loadMoreComplete();
                                            getMoreData = false;
                                        }

                                    } else {
                                        // An empty page 1 shows the empty layout. An empty later
                                        // page only stops paging, as when the previous page had
                                        // exactly 10 rows and nothing followed.
                                        if (currentPage == 1) {
                                            recycler_message.setVisibility(View.GONE);
                                            lin_no_data.setVisibility(View.VISIBLE);
                                            iv_empty.setImageResource(R.drawable.empty_icon);
                                            tv_empty.setText(R.string.no_news_yet);
                                        } else {
                                            // 加载更多结束
                                            adapter.loadMoreComplete();
                                            getMoreData = false;
                                        }
                                    }
                                } else {
                                    // A null list is handled like an empty one, except that the
                                    // list view is not hidden on page 1.
                                    if (currentPage == 1) {
                                        lin_no_data.setVisibility(View.VISIBLE);
                                        iv_empty.setImageResource(R.drawable.empty_icon);
                                        tv_empty.setText(R.string.no_news_yet);
                                    } else {
                                        // 加载更多结束
                                        adapter.loadMoreComplete();
                                        getMoreData = false;
                                    }
                                }
                            } else if (code.equals("1006")) {
                                Tools.jumpLogin(code);
                            } else {
                                recycler_message.setVisibility(View.GONE);
                                lin_no_data.setVisibility(View.VISIBLE);
                                iv_empty.setImageResource(R.drawable.empty_icon);
                                tv_empty.setText(R.string.no_news_yet);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // isLoading and the spinners are reset only by the current request, so
                            // an older request finishing late cannot clear the flag for a newer
                            // one.
                            if (generation != loadGeneration) {
                                return;
                            }
                            progressbar.setVisibility(View.GONE);
                            swiperefreshlayout.setRefreshing(false);
                            isLoading = false;
                        }

                        @Override
                        public void onError(boolean s) {
                            super.onError(s);
                            // When onError reports true, both the progress bar and the no-network
                            // layout are shown.
                            if (s) {
                                progressbar.setVisibility(View.VISIBLE);
                                not_net_lay.setVisibility(View.VISIBLE);
                            }
                        }
                    }));
            // The progress bar is shown and the empty layout hidden for the new request.
            // onComplete of the current request hides the progress bar again.
            lin_no_data.setVisibility(View.GONE);
            progressbar.setVisibility(View.VISIBLE);
            Log.e(TAG, "currentPage = " + currentPage);
        } else {
            not_net_lay.setVisibility(View.VISIBLE);
            lin_no_data.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
        }
    }

    private void deleteMessage(MessageInfoBean.DataBean.ListBean dataBean) {
        // Deletes by the row's id, and nothing is removed locally. On any code other than 200, the
        // code is passed to Tools.jumpLogin.
        NetUtilsTools.getService(true, service -> service
                .deleteMessage("" + dataBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String string = response.string();
                            JSONObject jsonObject = new JSONObject(string);
                            String code = jsonObject.getString("code");
                            // After a delete, the refresh event reloads the list from page 1
                            // (refreshData) so page boundaries match the server again.
                            if (code.equals("200")) {
                                MyToast.showToastEvery(context, R.string.detail_del_device_success);
                                EventBus.getDefault().post(new RefreshMessageBean());
                            } else {
                                Tools.jumpLogin(jsonObject.getString("code"));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }


    public void setAllRead() {
        // Counts unread rows among the loaded pages only, and shows the dialog if that count or
        // the stored messageCount is above 0. Example: messageCount '100' (from '99+') shows it
        // even when every loaded row is read. After readMessage sets '0', only the loaded rows
        // decide.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            List<MessageInfoBean.DataBean.ListBean> data = adapter.getData();
             int j = 0;
            for (MessageInfoBean.DataBean.ListBean dataBean : data) {
                if (!dataBean.isIsRead()) {
                    j++;
                }
            }
            if (Integer.parseInt(messageCount) > 0 || j > 0) {
                AlertDialogUtils.showAlert(context, context.getResources().getString(R.string.set_all_message_title), "", "", new AlertDialogUtils.onSureClickListener() {
                    @Override
                    public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                        // The request is sent before the dialog is dismissed; the list reloads
                        // only when the server replies 200.
                        readMessage();
                        customDialog.dismiss();
                    }

                    @Override
                    public void onCancleClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                    }
                });
            } else {
                MyToast.showToastEvery(context, R.string.already_read_all);
            }
        } else {
            MyToast.showToastEvery(context, R.string.no_news_yet);
        }
    }

    private void readMessage() {
        // Marks every message of the current type as read in a single request.
        NetUtilsTools.getService(true, service -> service
                .allMarkAsRead(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String string = response.string();
                            JSONObject jsonObject = new JSONObject(string);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                MyToast.showToastEvery(context, R.string.already_read_all);
                                // Reset so that a later setAllRead decides only from the loaded
                                // rows.
                                messageCount = "0";
                                // The refresh event reloads the list from page 1 (refreshData).
                                EventBus.getDefault().post(new RefreshMessageBean());
                            } else {
                                Tools.jumpLogin(jsonObject.getString("code"));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }

    @OnClick({R.id.bt_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_refresh:
                // Retry loads currentPage as it stands, so after a failed load-more the same page
                // is requested again rather than page 1.
                getData();
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView; after this, the fragment no longer receives
        // RefreshMessageBean.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
