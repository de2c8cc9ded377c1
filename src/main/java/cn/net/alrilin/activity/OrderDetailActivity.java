/*
 * Shows one work order either as a two-tab pager or as a single embedded panel, after checking
 * permissions and loading the order from the server. initView reads the order id, equipment id and
 * two flags from the launching Intent. It then either redirects to NoPermissionActivity and
 * finishes, or registers for EventBus events. getData fetches the order, and inspection orders
 * trigger a second request for their equipment list; the results fill the shared tabData and
 * fragments lists that MyPagerAdatper reads. initTabLayout swaps in custom tab views and keeps
 * their bold text and indicator in step with selection, and any GetOrderEvent closes the screen.
 */
package cn.net.alrilin.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.base.NoScrollPager;
import cn.net.alrilin.bean.GetOrderEvent;
import cn.net.alrilin.bean.InspectEquipsBean;
import cn.net.alrilin.bean.WorkOrderInfoBean;
import cn.net.alrilin.fragment.OrderInspectEquipFragment;
import cn.net.alrilin.fragment.OrderProgressFragment;
import cn.net.alrilin.fragment.OrderRepariFragment;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 工单详情
 */

public class OrderDetailActivity extends BaseNewActivity {
    /**
     * These view fields are filled by OrderDetailActivity_ViewBinding from the layout and stay
     * null until that binding runs.
     */
    @BindView(R.id.tab_test)
    TabLayout tabLayout;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.view_splite)
    View view_splite;
    @BindView(R.id.viewpager)
    NoScrollPager viewPager;
    @BindView(R.id.not_net_lay)
    View not_net_lay;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;

    /**
     * Order id sent with both server queries; kept as a String, so callers holding an int convert
     * it before putting it in the Intent.
     */
    String orderId;
    /**
     * Defaults to true when the Intent omits it; for repair orders it decides between tabs and the
     * single embedded panel, and it is forwarded to OrderProgressFragment.
     */
    boolean fromOrder;
    //  是否有权限
    private boolean hasPermission;
    /**
     * Sent with the order-info request; 0 when the Intent carries no equipmentId.
     */
    private int equipmentId = 0;
    /**
     * Order from the last successful info request; every fragment receives it through its
     * arguments.
     */
    WorkOrderInfoBean.DataBean data;
    /**
     * Tab titles and their fragments, index for index; MyPagerAdatper holds these same list
     * objects, so entries must be added in pairs and in the same order.
     */
    ArrayList<String> tabData = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getlayout() {
        return R.layout.order_detail_activity;
    }

    @Override
    protected void initView() {
        AuthsTools authsTools = new AuthsTools(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        equipmentId = intent.getIntExtra("equipmentId", 0);
        fromOrder = intent.getBooleanExtra("fromOrder", true);
        // Defaults to false, so a launcher that omits the flag goes through the else branch below.
        hasPermission = intent.getBooleanExtra("hasPermission", false);
        if (hasPermission) {
            // With the flag set, either the mywork auth or the repair_add auth is enough to stay
            // on this screen.
            if (authsTools.hasAuth("monitor_multi_designer_mywork") || authsTools.hasAuth("monitor_multi_designer_repair_add")) {
                PublicTool.paddingTopRootView(this, tmpid_ll_head);
                // Registration happens only when the screen stays open; onDestroy unregisters it.
                EventBus.getDefault().register(this);
            } else {
                // Without either auth, NoPermissionActivity opens with the my-order title and this
                // screen closes, so EventBus is not registered on this path.
                Intent intent2 = new Intent(this, NoPermissionActivity.class);
                intent2.putExtra("title", getResources().getString(R.string.my_order));
                startActivity(intent2);
                finish();
            }
        } else {
            // Both halves require the mywork auth to be missing, so fromOrder has no effect here:
            // mywork alone decides, and repair_add is not accepted on this path.
            if ((!authsTools.hasAuth("monitor_multi_designer_mywork") && fromOrder) || (!authsTools.hasAuth("monitor_multi_designer_mywork") && !fromOrder)) {
                Intent intent2 = new Intent(this, NoPermissionActivity.class);
                intent2.putExtra("title", getResources().getString(R.string.my_order));
                startActivity(intent2);
                finish();
            } else {
                PublicTool.paddingTopRootView(this, tmpid_ll_head);
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    protected void initData() {
        // initData is the first caller of getData; the bt_refresh button is the other.
        getData();

    }

    @SuppressLint("CheckResult")
    public void getData() {
        // Clearing first matters because the lists are shared with any adapter from an earlier
        // load; without it a refresh would append a second set of tabs and fragments.
        tabData.clear();
        fragments.clear();
        // When offline, only the no-network layout is shown and nothing is requested.
        if (Tools.isNetworkAvailable(this)) {
            not_net_lay.setVisibility(View.GONE);
            // The spinner stays visible until the outer request's onComplete hides it.
            progressbar.setVisibility(View.VISIBLE);
            NetUtilsTools.getService(true, netWorkService -> netWorkService.workOrderInfo(orderId, equipmentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<WorkOrderInfoBean>() {
                        @Override
                        public void onSuccess(WorkOrderInfoBean workOrderInfoBean) {
                            // Only code "200" is treated as success; any other code goes to the
                            // else branch that shows the server message.
                            if (workOrderInfoBean.getCode().equals("200")) {
                                data = workOrderInfoBean.getData();
                                // Only inspection and repair are handled; any other order type
                                // leaves the content area empty.
                                String orderType = data.getOrderType();
                                //检查
                                if (orderType.equals("inspection")) {
                                    //先查询检查设备的状态，判断是否都已开始检查
                                    NetUtilsTools.getService(true, netWorkService -> netWorkService.queryAllInspectEquips(orderId)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new NetUtilsTools.DefaultObserver<InspectEquipsBean>() {
                                                @Override
                                                public void onSuccess(InspectEquipsBean inspectEquipsBean) {
                                                    if (inspectEquipsBean.getCode().equals("200")) {
                                                        List<InspectEquipsBean.DataBean> data1 = inspectEquipsBean.getData();
                                                        // isEnd starts true and turns false at the first
                                                        // equipment whose status is nostart. Statuses
                                                        // [started, nostart] give false, and an empty list
                                                        // leaves it true.
                                                        boolean isEnd = true;
                                                        for (int i = 0; i < data1.size(); i++) {
                                                            if (data1.get(i).getStatus().equals("nostart")) {
                                                                isEnd = false;
                                                                break;
                                                            }
                                                        }
                                                        //工单详情
                                                        tabData.add(getResources().getString(R.string.order_detail));
                                                        OrderProgressFragment orderProgressFragment = new OrderProgressFragment();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("data", data);
                                                        bundle.putBoolean("fromOrder", fromOrder);
                                                        bundle.putBoolean("isEnd", isEnd);
                                                        orderProgressFragment.setArguments(bundle);
                                                        fragments.add(orderProgressFragment);
                                                        //检查详情
                                                        tabData.add(getResources().getString(R.string.inspect_equip));
                                                        OrderInspectEquipFragment orderInspectEquipFragment = new OrderInspectEquipFragment();
                                                        Bundle bundle2 = new Bundle();
                                                        bundle2.putSerializable("data", data);
                                                        bundle2.putSerializable("inspectEquipsBean", inspectEquipsBean);
                                                        orderInspectEquipFragment.setArguments(bundle2);
                                                        fragments.add(orderInspectEquipFragment);
                                                        // Each load builds a new adapter, but it wraps the
                                                        // same two lists.
                                                        MyPagerAdatper adartper = new MyPagerAdatper(getSupportFragmentManager(), tabData, fragments);
                                                        viewPager.setAdapter(adartper);
                                                        tabLayout.setupWithViewPager(viewPager);
                                                        // Orders whose process status is preended or ended
                                                        // open on tab 0. Any other status passes false, and
                                                        // initTabLayout then selects tab 1, the equipment
                                                        // tab.
                                                        if (data.getProcessStatus().equals("preended") || data.getProcessStatus().equals("ended")) {
                                                            initTabLayout(tabData, true);
                                                        } else {
                                                            initTabLayout(tabData, false);
                                                        }
                                                    } else {
                                                        // A non-200 equipment response builds no tabs and
                                                        // hands the code to Tools.jumpLogin.
                                                        Tools.jumpLogin(inspectEquipsBean.getCode());
                                                    }
                                                }
                                            }));

                                } else if (orderType.equals("repair")) {
                                    if (fromOrder) {
                                        // Only ended counts as finished here, while the inspection
                                        // branch also accepts preended.
                                        if (data.getProcessStatus().equals("ended")) {
                                            //工单详情
                                            tabData.add(getResources().getString(R.string.order_detail));
                                            OrderProgressFragment orderProgressFragment = new OrderProgressFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("data", data);
                                            bundle.putBoolean("fromOrder", fromOrder);
                                            orderProgressFragment.setArguments(bundle);
                                            fragments.add(orderProgressFragment);
                                            //维修结果
                                            tabData.add(getResources().getString(R.string.repair_result));
                                            OrderRepariFragment orderRepariFragment = new OrderRepariFragment();
                                            Bundle bundle2 = new Bundle();
                                            bundle2.putSerializable("data", data);
                                            orderRepariFragment.setArguments(bundle2);
                                            fragments.add(orderRepariFragment);
                                            MyPagerAdatper adartper = new MyPagerAdatper(getSupportFragmentManager(), tabData, fragments);
                                            viewPager.setAdapter(adartper);
                                            tabLayout.setupWithViewPager(viewPager);
                                            // Passing true leaves tab 0 selected and highlighted.
                                            initTabLayout(tabData, true);
                                        } else {
                                            // A repair order opened from the order list and not
                                            // yet ended hides the tab strip, divider and pager,
                                            // and shows one OrderProgressFragment in
                                            // ll_content_lay instead.
                                            tabLayout.setVisibility(View.GONE);
                                            view_splite.setVisibility(View.GONE);
                                            viewPager.setVisibility(View.GONE);
                                            FragmentManager manager = getSupportFragmentManager();
                                            FragmentTransaction transaction = manager.beginTransaction();
                                            OrderProgressFragment orderProgressFragment = new OrderProgressFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("data", data);
                                            bundle.putBoolean("fromOrder", fromOrder);
                                            orderProgressFragment.setArguments(bundle);
                                            transaction.add(R.id.ll_content_lay, orderProgressFragment);
                                            // commitAllowingStateLoss lets the commit proceed even
                                            // if the response arrives after the activity saved its
                                            // state. executePendingTransactions attaches the
                                            // fragment at once rather than on a later main-loop
                                            // pass.
                                            transaction.commitAllowingStateLoss();
                                            manager.executePendingTransactions();
                                        }
                                    } else {
                                        //工单详情
                                        tabData.add(getResources().getString(R.string.order_detail));
                                        OrderProgressFragment orderProgressFragment = new OrderProgressFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("data", data);
                                        bundle.putBoolean("fromOrder", fromOrder);
                                        orderProgressFragment.setArguments(bundle);
                                        fragments.add(orderProgressFragment);
                                        //维修结果
                                        tabData.add(getResources().getString(R.string.repair_result));
                                        OrderRepariFragment orderRepariFragment = new OrderRepariFragment();
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putSerializable("data", data);
                                        orderRepariFragment.setArguments(bundle2);
                                        fragments.add(orderRepariFragment);
                                        MyPagerAdatper adartper = new MyPagerAdatper(getSupportFragmentManager(), tabData, fragments);
                                        viewPager.setAdapter(adartper);
                                        tabLayout.setupWithViewPager(viewPager);
                                        initTabLayout(tabData, true);
                                    }
                                }
                            } else {
                                // On failure the server message is shown first, and code 90003
                                // also opens NoPermissionActivity. Every failing code is then
                                // passed to Tools.jumpLogin.
                                MyToast.show2(workOrderInfoBean.getMessage());
                                if (workOrderInfoBean.getCode().equals("90003")) {
                                    Intent intent2 = new Intent(OrderDetailActivity.this, NoPermissionActivity.class);
                                    intent2.putExtra("title", getResources().getString(R.string.my_order));
                                    startActivity(intent2);
                                }
                                Tools.jumpLogin(workOrderInfoBean.getCode());
                            }
                        }

                        @Override
                        public void onError(boolean isNeedShow) {
                            super.onError(isNeedShow);
                            // The no-network layout appears only when the observer passes
                            // isNeedShow as true.
                            if (isNeedShow) {
                                not_net_lay.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            progressbar.setVisibility(View.GONE);
                        }
                    }));
        } else {
            not_net_lay.setVisibility(View.VISIBLE);
        }
    }


    /**
     * head_left closes the screen, and bt_refresh rebuilds everything through getData.
     */
    @OnClick({R.id.head_left, R.id.bt_refresh})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.head_left:
                finish();
                break;
            case R.id.bt_refresh:
                getData();
                break;
        }

    }


    /**
     * Pages come from the fragments list and titles from the titles list. getCount uses the
     * titles, so both lists must have the same length or getItem goes out of range.
     */
    class MyPagerAdatper extends FragmentPagerAdapter {
        private ArrayList<String> list;
        private ArrayList<Fragment> fragments;

        public MyPagerAdatper(@NonNull @NotNull FragmentManager fm, ArrayList<String> list, ArrayList<Fragment> fragments) {
            super(fm);
            this.list = list;
            this.fragments = fragments;

        }

        @NonNull
        @NotNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }
    }


    /**
     * Builds one custom tab view with its title. end chooses which tab starts bold with its
     * indicator shown: tab 0 when true, tab 1 when false. Other tabs keep what tablayout_item
     * sets.
     */
    private View getTabView(ArrayList<String> tabData, int i, boolean end) {

        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_item, null);
        TextView tab_item_textview = view.findViewById(R.id.tab_item_textview);
        View view_indeicator = view.findViewById(R.id.view_indeicator);
        tab_item_textview.setText(tabData.get(i));
        if (end) {
            if (i == 0) {
                tab_item_textview.getPaint().setFakeBoldText(true);
                view_indeicator.setVisibility(View.VISIBLE);
            }
        } else {
            if (i == 1) {
                tab_item_textview.getPaint().setFakeBoldText(true);
                view_indeicator.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Must run after setupWithViewPager has created the tabs, so that getTabCount matches the size
     * of tabData.
     */
    final void initTabLayout(ArrayList<String> tabData, boolean end) {
        //布局
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(tabData, i, end));
            }
        }
        // On a selection change, the selected tab gets color_0C0C0C, bold text and a visible
        // indicator. The unselected tab gets color_404040, regular text and an invisible indicator
        // that still takes up its space.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step with taps on the strip.
                viewPager.setCurrentItem(tab.getPosition());
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView textView = (TextView) customView.findViewById(R.id.tab_item_textview);
                    textView.setTextColor(OrderDetailActivity.this.getColor(R.color.color_0C0C0C));
                    textView.getPaint().setFakeBoldText(true);
                    customView.findViewById(R.id.view_indeicator).setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView textView = (TextView) customView.findViewById(R.id.tab_item_textview);
                    textView.setTextColor(OrderDetailActivity.this.getColor(R.color.color_404040));
                    textView.getPaint().setFakeBoldText(false);
                    customView.findViewById(R.id.view_indeicator).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // For unfinished orders this selects tab 1 in both the strip and the pager. The listener
        // above then restyles tab 1 as selected and tab 0 as unselected.
        if (!end) {
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            tabLayout.selectTab(tab);
            viewPager.setCurrentItem(1);
        }
    }

    //接收消息的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(GetOrderEvent event) {
        finish();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
