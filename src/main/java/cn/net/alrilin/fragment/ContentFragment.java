package cn.net.alrilin.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.DataCenterActivity;
import cn.net.alrilin.activity.MapActivity;
import cn.net.alrilin.activity.MessageActivity;
import cn.net.alrilin.activity.MyOrderActivity;
import cn.net.alrilin.activity.MyRepairActivity;
import cn.net.alrilin.activity.OrderActivity;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.base.BasePager;
import cn.net.alrilin.base.NoScrollPager;
import cn.net.alrilin.eventbean.RefreshMessageBean;
import cn.net.alrilin.pager.AllEquipmentGroupPager;
import cn.net.alrilin.pager.AllEquipmentPager;
import cn.net.alrilin.pager.MapPager;
import cn.net.alrilin.pager.MorePagerNew;
import cn.net.alrilin.pager.MultiEquipmentPagerNew;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Constant;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面：底部标签切换的页面（设备列表、地图、EG设备、我的），每个标签按权限显示；
 * 标签栏上方一行入口（各类消息及未读数、数据中心、设备地图、我的工单、我的报修、充值订单），同样按权限显示。
 */
public class ContentFragment extends BaseFragment {

    private static final String TAG = "ContentFragment";
    /**
     * 消息类别，与 MessageActivity 的 "type" 一致
     */
    private static final String[] MESSAGE_TYPES = {"alarm", "expire", "notice", "order"};
    private static final int[] MESSAGE_TITLES = {R.string.alarm_message, R.string.end_tiem_notice_message,
            R.string.system_message, R.string.order_message};

    private NoScrollPager viewpager_main;
    private RadioGroup rg_main_tab;
    private final TextView[] messageViews = new TextView[MESSAGE_TYPES.length];
    /**
     * 我的工单入口，带待接收工单数
     */
    private TextView orderEntry;
    /**
     * 各类未读数，交给 MessageActivity 的 "messageCount"（超过 99 为 "99+"）
     */
    private final String[] messageCounts = {"0", "0", "0", "0"};

    /**
     * 显示的页面，与 tabIds 一一对应
     */
    private final ArrayList<BasePager> pagers = new ArrayList<>();
    private final ArrayList<Integer> tabIds = new ArrayList<>();
    private int currentItem;
    private AuthsTools authsTools;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_content, null);
        viewpager_main = view.findViewById(R.id.viewpager_main);
        rg_main_tab = view.findViewById(R.id.rg_main_tab);
        authsTools = new AuthsTools(context);
        initPagers(view);
        initEntries(view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void initData() {
        getUnReadCount();
    }

    /**
     * 按权限建立页面。设备列表在用户打开"按分组显示设备"时用分组页面。
     */
    private void initPagers(View view) {
        pagers.clear();
        tabIds.clear();
        currentItem = 0;
        RadioButton rb_main_equipment = view.findViewById(R.id.rb_main_equipment);
        if (authsTools.hasAuth("monitor_list") || authsTools.hasAuth("monitor_multi") || authsTools.hasAuth("monitor_group")) {
            String userId = CacheTool.getString(context, "user_id");
            if (CacheTool.getBoolean(context, userId + "_" + SettingFragment.GROUP_ENABLE)) {
                addPager(R.id.rb_main_equipment, new AllEquipmentGroupPager(context));
            } else {
                addPager(R.id.rb_main_equipment, new AllEquipmentPager(context));
            }
        } else {
            rb_main_equipment.setVisibility(View.GONE);
        }
        if (authsTools.hasAuth("map")) {
            addPager(R.id.rb_main_map, new MapPager(context));
        } else {
            view.findViewById(R.id.rb_main_map).setVisibility(View.GONE);
        }
        if (authsTools.hasAuth("monitor_multi")) {
            MultiEquipmentPagerNew multiEquipmentPager = new MultiEquipmentPagerNew(context);
            // 页面在 onResume 时刷新列表
            getLifecycle().addObserver(multiEquipmentPager);
            addPager(R.id.rb_main_eg, multiEquipmentPager);
        } else {
            view.findViewById(R.id.rb_main_eg).setVisibility(View.GONE);
        }
        addPager(R.id.rb_main_me, new MorePagerNew(context));

        viewpager_main.setAdapter(new MainPagerAdapter());
        // 所有页面一直挂在 ViewPager 上，切换时不重建
        viewpager_main.setOffscreenPageLimit(pagers.size());
        viewpager_main.setCurrentItem(0, false);
        rg_main_tab.check(tabIds.get(0));
        rg_main_tab.setOnCheckedChangeListener((group, checkedId) -> {
            int index = tabIds.indexOf(checkedId);
            if (index >= 0) {
                switchPager(index);
            }
        });
        // 切换语言重建后回到"我的"页面
        if (CacheTool.getBoolean(context, Constant.RECREATE_MORE)) {
            CacheTool.setBoolean(context, Constant.RECREATE_MORE, false);
            rg_main_tab.check(R.id.rb_main_me);
        }
    }

    private void addPager(int tabId, BasePager pager) {
        tabIds.add(tabId);
        pagers.add(pager);
    }

    /**
     * 离开的页面停止定时刷新和动画，进入的页面加载数据并开始定时刷新
     */
    private void switchPager(int index) {
        if (index == currentItem) {
            return;
        }
        leavePager(pagers.get(currentItem));
        currentItem = index;
        viewpager_main.setCurrentItem(index, false);
        BasePager pager = pagers.get(index);
        pager.initData();
        pager.startHandler();
    }

    private void leavePager(BasePager pager) {
        pager.endHandler();
        if (pager instanceof AllEquipmentPager) {
            ((AllEquipmentPager) pager).stopAllAnimaiton();
        } else if (pager instanceof AllEquipmentGroupPager) {
            ((AllEquipmentGroupPager) pager).stopAllAnimaiton();
        } else if (pager instanceof MultiEquipmentPagerNew) {
            ((MultiEquipmentPagerNew) pager).stopAnims();
        } else if (pager instanceof MapPager) {
            ((MapPager) pager).endMyHandler();
        }
    }

    private BasePager currentPager() {
        if (currentItem < pagers.size()) {
            return pagers.get(currentItem);
        }
        return null;
    }

    public boolean isEquipmentPagerShow() {
        BasePager pager = currentPager();
        return pager instanceof AllEquipmentPager || pager instanceof AllEquipmentGroupPager;
    }

    public boolean isMultiEquipmentPagerShow() {
        return currentPager() instanceof MultiEquipmentPagerNew;
    }

    public boolean isMapPagerShow() {
        return currentPager() instanceof MapPager;
    }

    /**
     * 入口：消息（四类，带未读数）总是显示；其他入口按目标页面检查的权限显示
     */
    private void initEntries(View view) {
        int[] messageIds = {R.id.tv_msg_alarm, R.id.tv_msg_expire, R.id.tv_msg_notice, R.id.tv_msg_order};
        for (int i = 0; i < MESSAGE_TYPES.length; i++) {
            final int type = i;
            messageViews[i] = view.findViewById(messageIds[i]);
            messageViews[i].setOnClickListener(v -> {
                Intent intent = new Intent(context, MessageActivity.class);
                intent.putExtra("type", MESSAGE_TYPES[type]);
                intent.putExtra("messageCount", messageCounts[type]);
                startActivity(intent);
            });
        }
        showMessageCounts();
        setEntry(view, R.id.tv_entry_data_center, authsTools.hasAuth("monitor_project"), DataCenterActivity.class);
        setEntry(view, R.id.tv_entry_map, authsTools.hasAuth("map"), MapActivity.class);
        setEntry(view, R.id.tv_entry_my_order, authsTools.hasAuth("monitor_multi_designer_mywork"), MyOrderActivity.class);
        orderEntry = view.findViewById(R.id.tv_entry_my_order);
        setEntry(view, R.id.tv_entry_my_repair, authsTools.hasAuth("monitor_multi_designer_repair_add"), MyRepairActivity.class);
        setEntry(view, R.id.tv_entry_recharge_order, authsTools.hasAuth("manage_card_order_details")
                || authsTools.hasAuth("manage_card_order_cancel")
                || authsTools.hasAuth("manage_card_order_rechargerecord"), OrderActivity.class);
    }

    private void setEntry(View view, int viewId, boolean show, Class<?> target) {
        View entry = view.findViewById(viewId);
        if (!show) {
            entry.setVisibility(View.GONE);
            return;
        }
        entry.setOnClickListener(v -> startActivity(new Intent(context, target)));
    }

    private void showMessageCounts() {
        for (int i = 0; i < MESSAGE_TYPES.length; i++) {
            String title = context.getString(MESSAGE_TITLES[i]);
            messageViews[i].setText("0".equals(messageCounts[i]) ? title : title + "(" + messageCounts[i] + ")");
        }
    }

    /**
     * 未读消息数：data 中按类别给出，如 {"alarm":3,"expire":0,"notice":1,"order":2}
     */
    private void getUnReadCount() {
        NetUtilsTools.getService(true, service -> service.queryAllUnReadCountMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            String code = json.getString("code");
                            if (!code.equals("200")) {
                                Tools.jumpLogin(code);
                                return;
                            }
                            JSONObject data = json.optJSONObject("data");
                            for (int i = 0; i < MESSAGE_TYPES.length; i++) {
                                int count = data != null ? data.optInt(MESSAGE_TYPES[i], 0) : 0;
                                messageCounts[i] = count > 99 ? "99+" : String.valueOf(count);
                            }
                            if (isAdded()) {
                                showMessageCounts();
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 待接收的工单数（data 为数字），显示在我的工单入口上
     */
    private void getUnReceivedCount() {
        if (orderEntry.getVisibility() != View.VISIBLE) {
            return;
        }
        NetUtilsTools.getService(true, service -> service.queryMyUnReceivedCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            String code = json.getString("code");
                            if (!code.equals("200")) {
                                Tools.jumpLogin(code);
                                return;
                            }
                            int count = json.optInt("data", 0);
                            String title = context.getString(R.string.my_order);
                            orderEntry.setText(count == 0 ? title : title + "(" + (count > 99 ? "99+" : count) + ")");
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 消息已读状态变化后（如离开消息页面）刷新未读数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(RefreshMessageBean refreshMessageBean) {
        getUnReadCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        getUnReceivedCount();
        BasePager pager = currentPager();
        if (pager != null) {
            pager.startHandler();
        }
    }

    /**
     * 界面不可见时停止当前页面的定时刷新
     */
    @Override
    public void onPause() {
        super.onPause();
        BasePager pager = currentPager();
        if (pager != null) {
            pager.endHandler();
            if (pager instanceof MapPager) {
                ((MapPager) pager).endMyHandler();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    class MainPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pagers.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View rootView = pagers.get(position).rootView;
            container.addView(rootView);
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
