/*
 * Builds the all-equipment page: it inflates the layout, binds views, and uses the monitor_multi,
 * monitor_group and monitor_list authorizations to choose which fragments fill the NoScrollPager
 * and which header buttons show. Each branch adds tab labels and fragments in matching pairs, and
 * the inner adapter reads both lists directly, so one position indexes both. A tab listener keeps
 * button visibility, tab styling and page animations in step with the selected page. Header clicks
 * act on the fragment at the pager's current index. initView must run first, since it creates the
 * lists, the auth helper, the adapter and the bound views.
 */
package cn.net.alrilin.pager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.AddEquipActivity;
import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.base.BasePager;
import cn.net.alrilin.base.NoScrollPager;
import cn.net.alrilin.fragment.EGGroupFramgment;
import cn.net.alrilin.fragment.GMGroupFramgment;
import cn.net.alrilin.fragment.NoPermissionFragment;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.PublicTool;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * 全部设备页面组合页
 * <p/>
 * 1 处理顶部按钮菜单
 * <p/>
 * 2 处理tablayout菜单
 */
public class AllEquipmentGroupPager extends BasePager {

    private static String TAG = "AllEquipmentPager";

    @BindView(R.id.ll_main_head)
    LinearLayout ll_main_head;

    @BindView(R.id.tab_equip)
    TabLayout tab_equip;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.viewpager_equ)
    NoScrollPager viewpager_equ;
    /**
     * tab
     */
    private ArrayList<String> tabData;
    /**
     * Set only in initView; stopAllAnimaiton treats a null adapter or one with zero pages as
     * nothing to stop.
     */
    private MyPagerAdatper pagerAdatper;
    /**
     * Pages in tab order; the fragment at each index belongs to the label at the same index in
     * tabData, and the adapter and both tab callbacks rely on that pairing.
     */
    private ArrayList<Fragment> fragments;

    /**
     * 顶部导航按钮
     */
    @BindView(R.id.equ_select_btn)
    ImageButton equ_select_btn;
    @BindView(R.id.equ_order_btn)
    ImageButton equ_order_btn;
    @BindView(R.id.image_btn_add_equipment)
    ImageButton image_btn_add_equipment;
    @BindView(R.id.equ_search_btn)
    ImageButton equ_search_btn;

    /**
     * 多组设备fragment
     */
    private EGGroupFramgment egGroupFramgment;
    /**
     * Both fields start null and are set only by the initView branches that create them; the tab
     * listener and click handler reassign them from fragments, and null checks elsewhere cover
     * branches that never create one.
     */
    private GMGroupFramgment gmGroupFramgment;

    private boolean groupEnable;
    private AuthsTools authsTools;
    /**
     * Placeholder page, used where monitor_list is granted without monitor_group.
     */
    private NoPermissionFragment noPermissionFragment;

    public AllEquipmentGroupPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View v = View.inflate(context, R.layout.activity_all_equip, null);
        ButterKnife.bind(this, v);


        PublicTool.paddingTopRootView(context, ll_main_head);
        //获取授权信息管理工具类
        authsTools = new AuthsTools(context);

        // The branch below fills both lists in lockstep: every label it adds comes with exactly
        // one fragment.
        tabData = new ArrayList<>();
        fragments = new ArrayList<>();
        v.setTag("group");


        /**
         * 组合页面选择的优先级
         *    1 多组设备
         *    2 组合设备
         *    3 设备列表
         */
        if (authsTools.hasAuth("monitor_multi") && authsTools.hasAuth("monitor_group") && !authsTools.hasAuth("monitor_list")
                || (authsTools.hasAuth("monitor_multi") && authsTools.hasAuth("monitor_group") && authsTools.hasAuth("monitor_list"))) {
            //1. 有授权 monitor_multi,monitor_group  显示组合+多组设备的tab
            //tablayout 选项菜单
            tab_equip.setVisibility(View.VISIBLE);
            // The condition above reduces to monitor_multi plus monitor_group, with monitor_list
            // either way; for example multi=true, group=true, list=false matches its first half.
            // Tab 0 is the multi-group page and tab 1 the group page, an order the search button
            // depends on.
            tv_title.setVisibility(View.GONE);

            tabData.add(context.getResources().getString(R.string.main_mutilequip));
            tabData.add(context.getResources().getString(R.string.GM_equipment));

            egGroupFramgment = new EGGroupFramgment();
            gmGroupFramgment = new GMGroupFramgment();

            fragments.add(egGroupFramgment);
            fragments.add(gmGroupFramgment);


            // Order and add are hidden first; showAddEquipmentButton then shows add again only
            // when monitor_multi_add_from_template is granted.
            equ_order_btn.setVisibility(View.GONE);
            image_btn_add_equipment.setVisibility(View.GONE);

            //是否显示添加设备按钮

            showAddEquipmentButton();

        } else if (authsTools.hasAuth("monitor_multi") && !authsTools.hasAuth("monitor_group") && authsTools.hasAuth("monitor_list")) {

            //2. 有授权 monitor_multi,monitor_list  显示组合+多组设备的tab
            //tablayout 选项菜单
            tab_equip.setVisibility(View.VISIBLE);
            // Reached with multi and list but no group: the second tab keeps the group label but
            // holds a NoPermissionFragment, so selecting it hides the action buttons.
            tv_title.setVisibility(View.GONE);

            tabData.add(context.getResources().getString(R.string.main_mutilequip));
            tabData.add(context.getResources().getString(R.string.GM_equipment));

            egGroupFramgment = new EGGroupFramgment();
            noPermissionFragment = new NoPermissionFragment();

            fragments.add(egGroupFramgment);
            fragments.add(noPermissionFragment);


            equ_order_btn.setVisibility(View.GONE);
            image_btn_add_equipment.setVisibility(View.GONE);

            //是否显示添加设备按钮

            showAddEquipmentButton();

        } else if (authsTools.hasAuth("monitor_multi") && !authsTools.hasAuth("monitor_group") && !authsTools.hasAuth("monitor_list")) {

            //3. 有授权 monitor_multi 显示多组设备的tab 单独显示 无需tablayout在显示
            //tablayout 选项菜单
            tab_equip.setVisibility(View.GONE);
            // Only monitor_multi: with a single page the tab strip is hidden and the plain title
            // shows instead.
            tv_title.setVisibility(View.VISIBLE);
            //显示title
            tv_title.setText(context.getResources().getString(R.string.main_mutilequip));

            tabData.add(context.getResources().getString(R.string.main_mutilequip));

            egGroupFramgment = new EGGroupFramgment();

            fragments.add(egGroupFramgment);

            equ_order_btn.setVisibility(View.GONE);
            image_btn_add_equipment.setVisibility(View.GONE);
            //是否显示添加设备按钮

            showAddEquipmentButton();

        } else if (!authsTools.hasAuth("monitor_multi") && !authsTools.hasAuth("monitor_group") && authsTools.hasAuth("monitor_list")) {
            //4. 有授权 monitor_list  显示显示/隐藏设备菜单 单独显示 无需tablayout在显示
            //tablayout 选项菜单
            tab_equip.setVisibility(View.GONE);
            // Only monitor_list: a single placeholder page. Select and search become INVISIBLE, so
            // they keep their layout space, rather than GONE.
            tv_title.setVisibility(View.VISIBLE);
            //显示title
            tv_title.setText(context.getResources().getString(R.string.GM_equipment));

            tabData.add(context.getResources().getString(R.string.GM_equipment));

            noPermissionFragment = new NoPermissionFragment();

            fragments.add(noPermissionFragment);

            equ_order_btn.setVisibility(View.GONE);
            equ_select_btn.setVisibility(View.INVISIBLE);

            image_btn_add_equipment.setVisibility(View.GONE);
            equ_search_btn.setVisibility(View.INVISIBLE);


        } else if ((!authsTools.hasAuth("monitor_multi") && !authsTools.hasAuth("monitor_list") && authsTools.hasAuth("monitor_group"))
                || (!authsTools.hasAuth("monitor_multi") && authsTools.hasAuth("monitor_list") && authsTools.hasAuth("monitor_group"))) {
            //5 有授权 monitor_group  显示排序的菜单 单独显示 无需tablayout在显示
            //tablayout 选项菜单
            tab_equip.setVisibility(View.GONE);
            // Group without multi, with list either way: a single group page with order shown and
            // select hidden. Add stays hidden because showAddEquipmentButton is not called in this
            // branch.
            tv_title.setVisibility(View.VISIBLE);
            //显示title
            tv_title.setText(context.getResources().getString(R.string.GM_equipment));

            tabData.add(context.getResources().getString(R.string.GM_equipment));

            gmGroupFramgment = new GMGroupFramgment();

            fragments.add(gmGroupFramgment);

            equ_order_btn.setVisibility(View.VISIBLE);
            equ_select_btn.setVisibility(View.GONE);
            image_btn_add_equipment.setVisibility(View.GONE);

        }


        //mainActivity fragment 嵌套fragment
        MainActivity ma = (MainActivity) context;
        // If no branch matched, for example with none of the three auths, both lists stay empty
        // and the adapter reports zero pages. The cast requires the context to be a MainActivity,
        // whose support fragment manager hosts the pages. The adapter stores the same list
        // objects, not copies.
        pagerAdatper = new MyPagerAdatper(ma.getSupportFragmentManager(), tabData, fragments);
        viewpager_equ.setAdapter(pagerAdatper);

        //tablayout 添加监听事件
        tab_equip.setupWithViewPager(viewpager_equ);
        // setupWithViewPager creates one tab per adapter page, titled by getPageTitle. It must run
        // before initTabLayout, which replaces those tabs' views and registers the listener.
        initTabLayout(tabData);


        return v;
    }


    /**
     * 在UI线程选中第一个tab
     */
    public void setFirstSelect() {
        ((MainActivity) context).runOnUiThread(() -> tab_equip.getTabAt(0).select());
    }

    /**
     * Stops whichever fragment fields are set, but only once the adapter has at least one page;
     * the group page is stopped through endHandler rather than stopAnims.
     */
    public void stopAllAnimaiton() {
        if (pagerAdatper != null && pagerAdatper.getCount() > 0) {
            if (egGroupFramgment != null) {
                egGroupFramgment.stopAnims();
            }

            if (gmGroupFramgment != null) {
                gmGroupFramgment.endHandler();
            }

        }
    }

    /**
     * 初始化tablayout 点击监听事件
     *
     * @param tabData
     */
    private void initTabLayout(ArrayList<String> tabData) {
        //自定义tabitem 添加tablayout所有的子视图
        for (int i = 0; i < tab_equip.getTabCount(); i++) {
            // getTabAt returns null for an index with no tab, hence the check before attaching the
            // custom view.
            TabLayout.Tab tabAt = tab_equip.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView(tabData, i));
            }
        }

        //给tablayout 添加监听事件، 当被点击选中的时候, 页面跳转,文字颜色改变
        tab_equip.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab, then restyles the tab: bold text and a
                // visible indicator mark it as selected, and onTabUnselected undoes both.
                viewpager_equ.setCurrentItem(tab.getPosition());
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView textView1 = customView.findViewById(R.id.tab_item_textview);
                    textView1.setTextSize(14);
                    textView1.setTextColor(context.getResources().getColor(R.color.white));
                    textView1.getPaint().setFakeBoldText(true);
                    View indeicatorView = customView.findViewById(R.id.view_indeicator);
                    indeicatorView.setVisibility(View.VISIBLE);
                    /**
                     * fragment 获取对应的fragment
                     */
                    int currentPosition = tab.getPosition();

                    //多组设备页面 显示
                    if (fragments.get(currentPosition) instanceof EGGroupFramgment) {
                        // Button visibility follows the fragment type at this position rather than
                        // the index, because the same index holds different pages under different
                        // authorizations.
                        egGroupFramgment = (EGGroupFramgment) fragments.get(currentPosition);
                        /**
                         * 1  显示选择菜单
                         * 2  显示搜索按钮
                         * 3  隐藏排序按钮
                         */
                        if (egGroupFramgment != null) {
                            // The newly shown page re-queries its data; the group page's drawer is
                            // closed and its animation stopped below, so only the visible page
                            // animates.
                            egGroupFramgment.currentTabQueryData();
                        }

                        equ_select_btn.setVisibility(View.VISIBLE);
                        //显示添加设备按钮
                        showAddEquipmentButton();

                        equ_search_btn.setVisibility(View.VISIBLE);
                        equ_order_btn.setVisibility(View.GONE);
                        if (gmGroupFramgment != null) {
                            gmGroupFramgment.closeDrawer();
                            gmGroupFramgment.stopAnims();
                        }

                    } else if (fragments.get(currentPosition) instanceof GMGroupFramgment) {
                        //如果是我的设备页面
                        gmGroupFramgment = (GMGroupFramgment) fragments.get(currentPosition);
                        /**
                         * 1  进行数据刷新,排序
                         * 2  隐藏选择按钮
                         * 3  显示排序按钮
                         */
                        if (gmGroupFramgment != null) {
                            // Group page: refresh it, hide select and add, show order, and stop
                            // the multi-group page's animation.
                            gmGroupFramgment.currentTabQueryData();
                        }
                        equ_select_btn.setVisibility(View.GONE);

                        image_btn_add_equipment.setVisibility(View.GONE);

                        equ_order_btn.setVisibility(View.VISIBLE);
                        if (egGroupFramgment != null) {
                            egGroupFramgment.stopAnims();
                        }
                    } else if (fragments.get(currentPosition) instanceof NoPermissionFragment) {

                        // Placeholder page: every action button is hidden. Order and search use
                        // INVISIBLE, so the header keeps their space.
                        noPermissionFragment = (NoPermissionFragment) fragments.get(currentPosition);
                        /**
                         * 1  隐藏选择按钮
                         * 2  隐藏排序和搜索按钮
                         */

                        equ_select_btn.setVisibility(View.GONE);

                        //添加设备不显示
                        image_btn_add_equipment.setVisibility(View.GONE);

                        equ_order_btn.setVisibility(View.INVISIBLE);
                        equ_search_btn.setVisibility(View.INVISIBLE);
                    }


                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView textView1 = customView.findViewById(R.id.tab_item_textview);

                    // Restores the unselected look: the same size and color, no fake bold, and the
                    // indicator hidden.
                    textView1.setTextSize(14);
                    textView1.setTextColor(context.getResources().getColor(R.color.white));
                    textView1.getPaint().setFakeBoldText(false);
                    View indeicatorView = customView.findViewById(R.id.view_indeicator);
                    indeicatorView.setVisibility(View.INVISIBLE);

                    /**
                     * fragment 获取对应的fragment
                     */
                    int currentPosition = tab.getPosition();

                    //多组设备页面
                    if (fragments.get(currentPosition) instanceof EGGroupFramgment) {
                        // Leaving the multi-group page stops its animation and closes its drawer;
                        // leaving the group page only stops its animation.
                        egGroupFramgment = (EGGroupFramgment) fragments.get(currentPosition);
                        /**
                         * 1    停止动画
                         * 2    关闭侧边栏
                         */
                        if (egGroupFramgment != null) {
                            egGroupFramgment.stopAnims();
                            egGroupFramgment.closeDrawer();
                        }


                    } else if (fragments.get(currentPosition) instanceof GMGroupFramgment) {
                        //如果是我的设备页面
                        gmGroupFramgment = (GMGroupFramgment) fragments.get(currentPosition);
                        //停止动画

                        if (gmGroupFramgment != null) {
                            gmGroupFramgment.stopAnims();

                        }

                    }

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    /**
     * 是否显示addequipment
     */
    private void showAddEquipmentButton() {
        // Can only make the add button visible; every caller hides it first, so without this auth
        // it stays hidden.
        if (authsTools.hasAuth("monitor_multi_add_from_template")) {
            //显示添加设备按钮
            image_btn_add_equipment.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 创建自定义的tab视图
     *
     * @param tabData
     * @param position
     */
    private View getTabView(ArrayList<String> tabData, int position) {
        // Position 0 starts in the selected style, bold with its indicator shown, because the
        // pager opens on page 0 before any selection change reaches the listener.
        View tabView = LayoutInflater.from(context).inflate(R.layout.tablayout_home_item, null);

        TextView tabItemTxt = tabView.findViewById(R.id.tab_item_textview);
        View indeicatorView = tabView.findViewById(R.id.view_indeicator);

        tabItemTxt.setText(tabData.get(position));
        tabItemTxt.setTextSize(14);

        if (position == 0) {
            tabItemTxt.getPaint().setFakeBoldText(true);
            indeicatorView.setVisibility(View.VISIBLE);
        }
        return tabView;
    }


    /**
     * viewpager adapter
     */
    class MyPagerAdatper extends FragmentStatePagerAdapter {

        /**
         * The same list objects as the pager's tabData and fragments: getCount follows the labels
         * and getItem the fragments, so both lists must have equal length.
         */
        private ArrayList<String> list;
        private ArrayList<Fragment> fragments;

        public MyPagerAdatper(FragmentManager fm, ArrayList<String> list, ArrayList<Fragment> fragmentArrayList) {
            super(fm);

            this.list = list;
            this.fragments = fragmentArrayList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initView instead of creating a new fragment.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }
    }

    @Override
    public void initData() {

    }


    @Override
    public void refreshData() {
        super.refreshData();

    }


    @Override
    public void startHandler() {
        super.startHandler();

    }

    @Override
    public void endHandler() {
        super.endHandler();


    }


    /**
     * All four header buttons arrive here. Each case reads the pager's current index and acts only
     * if the fragment there has the expected type.
     */
    @OnClick({R.id.equ_search_btn, R.id.equ_select_btn, R.id.equ_order_btn, R.id.image_btn_add_equipment})
    public void onClick(View v) {
        switch (v.getId()) {
            //左边选择按钮
            case R.id.equ_select_btn:
                //打开侧边栏
                int currentItem0 = viewpager_equ.getCurrentItem();
                // Select opens the multi-group drawer only on page 0, the only index where
                // initView ever places that page.
                if (currentItem0 == 0) {
                    if (fragments.get(currentItem0) instanceof EGGroupFramgment) {
                        //1    左侧菜单选择
                        egGroupFramgment = (EGGroupFramgment) fragments.get(currentItem0);
                        egGroupFramgment.onpenDrawer();
                    }
                }

                break;
            case R.id.equ_order_btn:
                //打开排序侧边栏
                int currentItem1 = viewpager_equ.getCurrentItem();

                // Order opens the group drawer whenever the current page is a group page, which is
                // index 0 or 1 depending on the branch initView took.
                if (fragments.get(currentItem1) instanceof GMGroupFramgment) {
                    //如果是我的设备页面
                    gmGroupFramgment = (GMGroupFramgment) fragments.get(currentItem1);
                    gmGroupFramgment.onpenDrawer();
                }

                break;
            case R.id.image_btn_add_equipment:
                //进入添加设备的activity页面
                context.startActivity(new Intent(context, AddEquipActivity.class));

                break;
            // Search uses the same auth pairs as initView: with multi and group, index 0 is the
            // multi-group page and index 1 the group page. For example, currentItem 1 runs
            // searchGMEquipment.
            case R.id.equ_search_btn:


                /**
                 * 1 组设备功能设置的逻辑是     多组设备,组合设备  均对应fragment有独立的搜索功能
                 * 2 主界面获取对应的fragment 利用fragment方法  searchEGEquipment()/searchGMEquipment(); 实现各资源搜索
                 */
                int currentItem = viewpager_equ.getCurrentItem();

                //多组设备,组合设备搜索
                if (authsTools.hasAuth("monitor_multi") && authsTools.hasAuth("monitor_group")) {
                    if (currentItem == 0) {
                        if (fragments.get(currentItem) instanceof EGGroupFramgment) {
                            egGroupFramgment = (EGGroupFramgment) fragments.get(currentItem);
                            egGroupFramgment.searchEGEquipment();
                        }
                    } else if (currentItem == 1) {
                        if (fragments.get(currentItem) instanceof GMGroupFramgment) {
                            gmGroupFramgment = (GMGroupFramgment) fragments.get(currentItem);
                            gmGroupFramgment.searchGMEquipment();
                        }
                    }
                } else if (authsTools.hasAuth("monitor_multi") && !authsTools.hasAuth("monitor_group")) {
                    //多组设备搜索
                    if (fragments.get(currentItem) instanceof EGGroupFramgment) {
                        egGroupFramgment = (EGGroupFramgment) fragments.get(currentItem);
                        egGroupFramgment.searchEGEquipment();
                    }
                } else if (!authsTools.hasAuth("monitor_multi") && authsTools.hasAuth("monitor_group")) {
                    //组合设备搜索
                    if (fragments.get(currentItem) instanceof GMGroupFramgment) {
                        gmGroupFramgment = (GMGroupFramgment) fragments.get(currentItem);
                        gmGroupFramgment.searchGMEquipment();
                    }

                }

                //点击以后会把侧边菜单关掉
                if (gmGroupFramgment != null) {
                    // After any search, the drawers of both fragment fields, whichever are set,
                    // are closed, including one for a page not on screen.
                    gmGroupFramgment.closeDrawer();
                }

                if (egGroupFramgment != null) {
                    egGroupFramgment.closeDrawer();
                }

                break;
        }
    }


}
