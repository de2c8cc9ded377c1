/*
 * Builds the equipment list screen as a pager page whose tabs and fragments depend on the user's
 * permission keys. initView reads the keys through AuthsTools once, fills the parallel tabData and
 * fragments lists, and hands both to MyPagerAdatper, which feeds the NoScrollPager and, through
 * setupWithViewPager, the TabLayout. Tab selection then decides which header buttons show and
 * which fragment's animations run. onClick sends the header buttons to whichever fragment sits at
 * the current page. The egFramgment and gmFramgment fields are shared by these paths and are
 * reassigned from the fragments list whenever a tab or button reaches them, so initView must run
 * before any click or tab callback.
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
import cn.net.alrilin.fragment.EGFramgment;
import cn.net.alrilin.fragment.GMFramgment;
import cn.net.alrilin.fragment.NoPermissionFragment;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.PublicTool;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class AllEquipmentPager extends BasePager {


    @BindView(R.id.ll_main_head)
    LinearLayout ll_main_head;
    @BindView(R.id.tab_equip)
    TabLayout tab_equip;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.viewpager_equ)
    NoScrollPager viewpager_equ;
    @BindView(R.id.equ_select_btn)
    ImageButton equ_select_btn;
    @BindView(R.id.equ_order_btn)
    ImageButton equ_order_btn;
    
    
    @BindView(R.id.image_btn_add_equipment)
    ImageButton image_btn_add_equipment;
    
    /**
     * Handles three header buttons by view id; the order button is not listed, so it has no click
     * handling. Each fragment call is guarded by instanceof because the fragment at a page index
     * differs between permission layouts: with monitor_multi and monitor_group but no
     * monitor_list, page 1 holds a NoPermissionFragment, so a search there does nothing.
     */
    @OnClick({R.id
            .equ_search_btn, R.id.equ_select_btn,R.id.image_btn_add_equipment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_btn_add_equipment:{
                context.startActivity(new Intent(context, AddEquipActivity.class));
                break;
            }
            // The filter drawer opens only on page 0; on any other page, or if page 0 is not an
            // EGFramgment, the click is ignored.
            case R.id.equ_select_btn:
                int currentPager = viewpager_equ.getCurrentItem();
                if(currentPager == 0 ){
                    if(fragments.get(currentPager) instanceof EGFramgment){
                        egFramgment = (EGFramgment)fragments.get(currentPager);
                        egFramgment.onpenDrawer();
                    }
                }
                break;
            case R.id.equ_search_btn:
                int currentPager1 = viewpager_equ.getCurrentItem();

                // These branches mirror the layouts built in initView. With both keys, page 0 is
                // searched as an EGFramgment and page 1 as a GMFramgment. With one key, only the
                // matching fragment type is searched at the current page. With neither key nothing
                // happens.
                if (authsTools.hasAuth("monitor_list") && authsTools.hasAuth("monitor_multi")) {
                    if(currentPager1 == 0){
                        if(fragments.get(currentPager1) instanceof EGFramgment){
                            egFramgment = (EGFramgment)fragments.get(currentPager1);
                            egFramgment.searchEGEquipment();
                        }
                    }else if(currentPager1 == 1){
                        if(fragments.get(currentPager1) instanceof GMFramgment){
                            gmFramgment = (GMFramgment)fragments.get(currentPager1);
                            gmFramgment.searchGMEquipment();
                        }
                    }
                } else if (!authsTools.hasAuth("monitor_list") && authsTools.hasAuth("monitor_multi")) {
                    if(fragments.get(currentPager1) instanceof EGFramgment){
                        egFramgment = (EGFramgment)fragments.get(currentPager1);
                        egFramgment.searchEGEquipment();
                    }
                } else if (authsTools.hasAuth("monitor_list") && !authsTools.hasAuth("monitor_multi")) {
                    if(fragments.get(currentPager1) instanceof GMFramgment){
                        gmFramgment = (GMFramgment)fragments.get(currentPager1);
                        gmFramgment.searchGMEquipment();
                    }
                }
                break;
        }
    }

    @BindView(R.id.equ_search_btn)
    ImageButton equ_search_btn;

    private MyPagerAdatper pagerAdatper;
    private ArrayList<String> tabData;
    /**
     * Pages in tab order, so entry i is the fragment shown for tabData entry i; initView fills
     * both lists together so their sizes match.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Set in initView and reassigned from fragments on clicks and tab changes; it stays null in
     * layouts without an EGFramgment, which stopAllAnimaiton and the tab listener check for.
     */
    private EGFramgment egFramgment;
    private GMFramgment gmFramgment;
    private NoPermissionFragment noPermissionFragment;
    private AuthsTools authsTools;

    private boolean groupEnable;
    private static String TAG = "AllEquipmentPager";

    public AllEquipmentPager(Context context) {
        super(context);
    }


    @Override
    public View initView() {
        View inflate = View.inflate(context, R.layout.activity_all_equip, null);
        // Binding must come before any view field is used, because it fills the @BindView fields
        // from this inflated root and wires onClick.
        ButterKnife.bind(this, inflate);
        PublicTool.paddingTopRootView(context, ll_main_head);
        authsTools = new AuthsTools(context);
        tabData = new ArrayList<>();
        fragments = new ArrayList<>();
        // Five layouts follow. Checked case by case, the final else covers exactly two key
        // combinations: monitor_multi with monitor_group but without monitor_list, and none of the
        // three keys. Both get an EGFramgment tab plus a NoPermissionFragment tab.
        if (authsTools.hasAuth("monitor_list") && authsTools.hasAuth("monitor_multi")) {
            tabData.add(context.getResources().getString(R.string.main_mutilequip));
            tabData.add(context.getResources().getString(R.string.GM_equipment));
            egFramgment = new EGFramgment();
            gmFramgment = new GMFramgment();
            fragments.add(egFramgment);
            fragments.add(gmFramgment);
            tab_equip.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);

            equ_select_btn.setVisibility(View.VISIBLE);
            showAddEquipmentButton();
            equ_order_btn.setVisibility(View.GONE);
            
        } else if (authsTools.hasAuth("monitor_list") && !authsTools.hasAuth("monitor_multi")) {
            tabData.add(context.getResources().getString(R.string.GM_equipment));
            gmFramgment = new GMFramgment();
            fragments.add(gmFramgment);
            tab_equip.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(context.getResources().getString(R.string.GM_equipment));

            equ_select_btn.setVisibility(View.GONE);
            image_btn_add_equipment.setVisibility(View.GONE);
            equ_order_btn.setVisibility(View.INVISIBLE);
            
        } else if (authsTools.hasAuth("monitor_multi") &&
                !authsTools.hasAuth("monitor_list") && !authsTools.hasAuth("monitor_group")) {
            tabData.add(context.getResources().getString(R.string.main_mutilequip));
            egFramgment = new EGFramgment();
            fragments.add(egFramgment);

            tab_equip.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(context.getResources().getString(R.string.main_mutilequip));

            equ_select_btn.setVisibility(View.VISIBLE);
            showAddEquipmentButton();
            equ_order_btn.setVisibility(View.GONE);
        } else if (!authsTools.hasAuth("monitor_multi") && !authsTools.hasAuth("monitor_list") && authsTools
                .hasAuth("monitor_group")) {
            tabData.add(context.getResources().getString(R.string.GM_equipment));
            noPermissionFragment = new NoPermissionFragment();
            fragments.add(noPermissionFragment);

            tab_equip.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(context.getResources().getString(R.string.GM_equipment));


            equ_select_btn.setVisibility(View.GONE);
            image_btn_add_equipment.setVisibility(View.GONE);
            equ_order_btn.setVisibility(View.INVISIBLE);
            equ_search_btn.setVisibility(View.INVISIBLE);
        } else {
            tabData.add(context.getResources().getString(R.string.main_mutilequip));
            tabData.add(context.getResources().getString(R.string.GM_equipment));

            egFramgment = new EGFramgment();
            noPermissionFragment = new NoPermissionFragment();
            fragments.add(egFramgment);
            fragments.add(noPermissionFragment);

            tab_equip.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);

            equ_select_btn.setVisibility(View.VISIBLE);
            showAddEquipmentButton();
            equ_order_btn.setVisibility(View.GONE);
        }
        // The context must be a MainActivity, otherwise this cast throws ClassCastException. The
        // adapter keeps references to these same tabData and fragments lists.
        pagerAdatper = new MyPagerAdatper(((MainActivity) context).getSupportFragmentManager(), tabData, fragments);
        viewpager_equ.setAdapter(pagerAdatper);
        // setupWithViewPager creates one tab per adapter page titled by getPageTitle, so
        // initTabLayout must run after it; called earlier, getTabCount would be zero and no custom
        // tab views would be set.
        tab_equip.setupWithViewPager(viewpager_equ);
        initTabLayout(tabData);
        inflate.setTag("list");
        return inflate;
    }

    /**
     * Only ever makes the add button visible and never hides it, so the paths that need it hidden
     * set GONE themselves.
     */
    private void showAddEquipmentButton() {
        if (authsTools.hasAuth("monitor_multi_add_from_template")) {
            image_btn_add_equipment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the UI thread so callers on other threads can use it. When tab 0 is not already
     * selected, selecting it fires onTabSelected, which moves the pager and reloads that
     * fragment's data.
     */
    public void setFirstSelect() {
        //默认选择第一页
        ((MainActivity)context).runOnUiThread(() -> {
            TabLayout.Tab tab = tab_equip.getTabAt(0);
            tab.select();
        });
    }

    /**
     * Does nothing until initView has created the adapter with at least one page, then stops
     * animations on whichever of the two list fragments exist.
     */
    public void stopAllAnimaiton() {
        if (null != pagerAdatper) {
            if (pagerAdatper.getCount() > 0) {
                if (egFramgment != null) {
                    egFramgment.stopAnims();
                }
                if (gmFramgment != null) {
                    gmFramgment.stopAnims();
                }
            }
        }
    }

    /**
     * Swaps each tab's default view for the custom item layout, then adds one listener that keeps
     * tab styling, header buttons and fragment animations in step with the selected page.
     */
    private void initTabLayout(ArrayList<String> tabNames) {
        for (int i = 0; i < tab_equip.getTabCount(); i++) {
            TabLayout.Tab tabAt = tab_equip.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView(tabNames, i));
            }
        }
        tab_equip.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the chosen page, then marks the tab as selected with bold
                // text and a visible indicator.
                viewpager_equ.setCurrentItem(tab.getPosition());

                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tab_item_textview = (TextView) customView.findViewById(R.id.tab_item_textview);
                    View view_indeicator = customView.findViewById(R.id.view_indeicator);
                    tab_item_textview.setTextSize(14);
                    tab_item_textview.setTextColor(context.getResources().getColor(R.color.white));
                    tab_item_textview.getPaint().setFakeBoldText(true);
                    view_indeicator.setVisibility(View.VISIBLE);
                    // The tab position also indexes fragments; this holds because tabs and
                    // fragments come from the same adapter order.
                    int currentPager = tab.getPosition();
                    // Entering an EGFramgment page reloads its data and shows the filter, search
                    // and permitted add buttons, then stops the GMFramgment's animations if one
                    // exists.
                    if (fragments.get(currentPager) instanceof EGFramgment) {
                        egFramgment = (EGFramgment) fragments.get(currentPager);
                        egFramgment.currentTabQueryData();
                        equ_select_btn.setVisibility(View.VISIBLE);
                        showAddEquipmentButton();
                        equ_order_btn.setVisibility(View.GONE);
                        equ_search_btn.setVisibility(View.VISIBLE);
                        if (null != gmFramgment) {
                            gmFramgment.stopAnims();
                        }
                    } else if (fragments.get(currentPager) instanceof GMFramgment) {
                        gmFramgment = (GMFramgment) fragments.get(currentPager);
                        gmFramgment.currentTabQueryData();
                        equ_select_btn.setVisibility(View.INVISIBLE);
                        image_btn_add_equipment.setVisibility(View.GONE);
                        equ_order_btn.setVisibility(View.GONE);
                        if (null != egFramgment) {
                            egFramgment.stopAnims();
                        }
                    } else if (fragments.get(currentPager) instanceof NoPermissionFragment) {
                        noPermissionFragment = (NoPermissionFragment) fragments.get(currentPager);
                        equ_select_btn.setVisibility(View.GONE);
                        image_btn_add_equipment.setVisibility(View.GONE);
                        equ_order_btn.setVisibility(View.INVISIBLE);
                        equ_search_btn.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses the selected styling, then stops animations on the page being left; an
                // EGFramgment also has its drawer closed.
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tab_item_textview = (TextView) customView.findViewById(R.id.tab_item_textview);
                    View view_indeicator = customView.findViewById(R.id.view_indeicator);
                    tab_item_textview.setTextSize(14);
                    tab_item_textview.setTextColor(context.getResources().getColor(R.color.white));
                    tab_item_textview.getPaint().setFakeBoldText(false);
                    view_indeicator.setVisibility(View.INVISIBLE);

                    int currentPager = tab.getPosition();
                    if (fragments.get(currentPager) instanceof EGFramgment) {
                        egFramgment = (EGFramgment) fragments.get(currentPager);
                        egFramgment.stopAnims();
                        egFramgment.closeDrawer();
                    } else if (fragments.get(currentPager) instanceof GMFramgment) {
                        gmFramgment = (GMFramgment) fragments.get(currentPager);
                        gmFramgment.stopAnims();
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Inflates one custom tab item with its title. Position 0 starts bold with the indicator shown
     * because the listener is added after the tabs exist, so the first tab's initial selection is
     * never reported to it.
     */
    private View getTabView(ArrayList<String> tabNames, int position) {
        View tabView = LayoutInflater.from(context).inflate(R.layout.tablayout_home_item, null);
        TextView tab_item_textview = (TextView) tabView.findViewById(R.id.tab_item_textview);
        View view_indeicator = tabView.findViewById(R.id.view_indeicator);
        tab_item_textview.setText(tabNames.get(position));
        if (position == 0) {
            tab_item_textview.getPaint().setFakeBoldText(true);
            view_indeicator.setVisibility(View.VISIBLE);
        }
        return tabView;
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
     * Serves pages from the shared fragments list and titles from tabData. getCount uses the title
     * list's size, so both lists must be the same length for getItem to stay in range.
     */
    class MyPagerAdatper extends FragmentStatePagerAdapter {

        private ArrayList<String> list;
        private ArrayList<Fragment> fragments;

        public MyPagerAdatper(FragmentManager supportFragmentManager, ArrayList<String> list, ArrayList<Fragment>
                fragments) {
            super(supportFragmentManager);
            this.list = list;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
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
}
