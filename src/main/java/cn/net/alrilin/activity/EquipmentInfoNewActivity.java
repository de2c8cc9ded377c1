/*
 * Shows one equipment item, taken as a serialized ListBean from saved state or the launching
 * Intent, in a two-tab pager: equipment info and gateway info, each fragment getting the same item
 * in its arguments. Tabs use custom views whose text and indicator are restyled on selection. Sync
 * progress is reported through public methods that hop to the UI thread to show an overlay and
 * then an alert; closing the alert posts AlertClickBean on EventBus, which this activity also
 * subscribes to and answers by finishing. A cached flag either locks portrait or starts a sensor
 * listener whose orientation changes are debounced through MyHandler with an 800 ms delay.
 */
package cn.net.alrilin.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.base.NoScrollPager;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.eventbean.AlertClickBean;
import cn.net.alrilin.fragment.EquNetInfoFragment;
import cn.net.alrilin.fragment.EquipInfoFragment;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.popUtils.AlertMessageShowUtils;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备信息、网关信息
 */
public class EquipmentInfoNewActivity extends AppCompatActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tab_test)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollPager viewPager;
    @BindView(R.id.head_title)
    TextView head_title;

    @BindView(R.id.rl_async_layer2)
    RelativeLayout rl_async_layer2;
    @BindView(R.id.progressbar2)
    LinearLayout progressbar2;

    /**
     * Must be non-null after onCreate reads it, since its title is read straight away.
     */
    private EquipmentNew.DataBean.ListBean equ;
    private EquipInfoFragment equipInfoFragment;
    private ArrayList<String> tabData = new ArrayList<>();

    private OrientationEventListener mOrientationListener; //屏幕方向改变监听器
    /**
     * Holds the last bucket code (1 to 4) the sensor listener acted on; the portrait constant is
     * 1, so an upright reading at start is treated as already applied.
     */
    private int mScreenProtrait = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; //竖屏

    /**
     * Bucket code of the latest sensor reading, compared with mScreenProtrait to decide whether
     * anything changed.
     */
    private int mCurrentOrient = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; //当前屏幕方向
    /**
     * Message code for the delayed orientation request; OrientationChanged removes pending
     * messages with this code before posting a new one.
     */
    public final int SCREEN_SHOW_MESSAGE_WHAT = 100;
    private MyHandler myHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicTool.changeAppLanguage(this);
        setContentView(R.layout.activity_table_bar);
        // Created on the main thread here, so its messages are handled on the main thread.
        myHandler = new MyHandler(this);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Prefers the "equ" entry of the saved state over the Intent extra; either way the value
        // must be present, since the next lines dereference it.
        if (savedInstanceState != null) {
            equ = (EquipmentNew.DataBean.ListBean) savedInstanceState.getSerializable("equ");
        } else {
            equ = (EquipmentNew.DataBean.ListBean) getIntent().getSerializableExtra("equ");
        }

        if (equ.getTitle() != null) {
            head_title.setText(equ.getTitle());
        }
        // Titles are added in the same order as the fragments below; getCount uses the title list,
        // so both lists must stay the same length.
        tabData.add(getResources().getString(R.string.equ_info));
        tabData.add(getResources().getString(R.string.netway_info));//网关信息
        ArrayList<Fragment> list = new ArrayList<>();
        equipInfoFragment = new EquipInfoFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("equ", equ);
        equipInfoFragment.setArguments(arg);
        EquNetInfoFragment equNetInfoFragment = new EquNetInfoFragment();
        Bundle arg2 = new Bundle();
        arg2.putSerializable("equ", equ);
        equNetInfoFragment.setArguments(arg2);
        list.add(equipInfoFragment);
        list.add(equNetInfoFragment);
        MyPagerAdatper pagerAdatper = new MyPagerAdatper(getSupportFragmentManager(), tabData, list);
        viewPager.setAdapter(pagerAdatper);
        // setupWithViewPager creates the tabs from the adapter's page titles, so initTabLayout
        // must run after it or it would find no tabs to customise.
        tabLayout.setupWithViewPager(viewPager);
        initTabLayout(tabData);
        // Registered here and unregistered in onDestroy so the bus holds no reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        // When the stored flag under the key "true" is set, portrait is locked and no sensor
        // listener is started, so mOrientationListener stays null.
        boolean rotation = CacheTool.getBoolean(this, "true");
        if(rotation){
            setScreenShow(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            startOrientationChangeListener();
        }
    }

    /**
     * Clicks on the sync overlay and progress views also arrive here but match no case, so they
     * are consumed without effect.
     */
    @OnClick({R.id.head_left, R.id.rl_async_layer2, R.id.progressbar2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
        }
    }

    /**
     * Page i is fragments.get(i) titled list.get(i); the FragmentStatePagerAdapter may destroy and
     * recreate pages as the user moves between them.
     */
    class MyPagerAdatper extends FragmentStatePagerAdapter {

        private ArrayList<String> list;
        private ArrayList<Fragment> fragments;

        public MyPagerAdatper(FragmentManager fm, ArrayList<String> list, ArrayList<Fragment> fragments) {
            super(fm);//可以 保证当页面的fragment不是当前显示的时候，销毁fragment
            this.list = list;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int p) {
            return fragments.get(p);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int p) {
            return list.get(p);
        }
    }


    private void initTabLayout(ArrayList<String> tabData){
        // Replaces each tab's default view with the custom layout; selection changes after this
        // are styled by the listener below.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(tabData,i));
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //移动viewpager
                viewPager.setCurrentItem(tab.getPosition());
                View customView = tab.getCustomView();//这个就是我们的自定义布局
                if (customView != null) {
                    TextView textView = customView.findViewById(R.id.tab_item_textview);//获取自定义布局的文字
                    textView.setTextSize(17);//设置字号
                    textView.setTextColor(getResources().getColor(R.color.color_0C0C0C));//设置颜色
                    textView.getPaint().setFakeBoldText(true);//设置字重
                    customView.findViewById(R.id.view_indeicator).setVisibility(View.VISIBLE);//显示指示条
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();//这个就是我们的自定义布局
                if (customView != null) {
                    TextView textView = customView.findViewById(R.id.tab_item_textview);//获取自定义布局的文字
                    textView.setTextSize(16);//设置字号
                    textView.setTextColor(getResources().getColor(R.color.color_404040));//设置颜色
                    textView.getPaint().setFakeBoldText(false);//设置字重
                    customView.findViewById(R.id.view_indeicator).setVisibility(View.INVISIBLE);//隐藏指示条
                }
            }

            // Reselecting the current tab changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Inflates one tab view showing the title at position; only position 0, the page shown first,
     * starts bold with its indicator visible, matching the initial selection.
     */
    private View getTabView(ArrayList<String> tabArray, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_item, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        View viewIndicator = view.findViewById(R.id.view_indeicator);
        textView.setText(tabArray.get(position));
        if (position == 0) {
            textView.getPaint().setFakeBoldText(true);//设置字重
            viewIndicator.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * May be called from any thread; the overlay change is posted to the UI thread.
     */
    public void onSynStart() {
        runOnUiThread(() -> rl_async_layer2.setVisibility(View.VISIBLE));
    }


    /**
     * Hides the overlay and shows msg in an alert; either button posts AlertClickBean and finishes
     * this activity.
     */
    public void onSyncError(String msg) {
        runOnUiThread(() -> {
            rl_async_layer2.setVisibility(View.GONE);
            AlertMessageShowUtils.showAlertMessage(EquipmentInfoNewActivity.this, msg, getResources().getString(R.string.async_data), "确定", "",false, new AlertMessageShowUtils.OnClickListener() {
                @Override
                public void onSureClick() {
                    runOnUiThread(() -> {
                        // The event reaches every registered subscriber, including
                        // clickAlertButton here, so other screens listening for AlertClickBean
                        // close as well.
                        EventBus.getDefault().post(new AlertClickBean());
                        finish();
                    });
                }

                @Override
                public void onCancelClick() {
                    runOnUiThread(() -> {
                        EventBus.getDefault().post(new AlertClickBean());
                        finish();
                    });
                }
            });
        });
    }

    /**
     * Hides the overlay and reports completion; the confirm button also opens MainActivity before
     * finishing, while the cancel button only closes.
     */
    public void onSyncFinish() {
        runOnUiThread(() -> {
            rl_async_layer2.setVisibility(View.GONE);
            AlertMessageShowUtils.showAlertMessage(EquipmentInfoNewActivity.this, "数据同步完成", getResources().getString(R.string.async_data), "确定", "", false, new AlertMessageShowUtils.OnClickListener() {
                @Override
                public void onSureClick() {
                    runOnUiThread(() -> {
                        EventBus.getDefault().post(new AlertClickBean());//提示框就调用这个 类关闭当前页面
                        Intent intent = new Intent(EquipmentInfoNewActivity.this, MainActivity.class);
                        // With FLAG_ACTIVITY_SINGLE_TOP, an existing MainActivity at the top of
                        // the task receives the intent instead of a new instance being created.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        EquipmentInfoNewActivity.this.startActivity(intent);
                        finish();
                    });
                }

                @Override
                public void onCancelClick() {
                    runOnUiThread(() -> {
                        EventBus.getDefault().post(new AlertClickBean());
                        finish();
                    });
                }
            });
        });
    }

    /**
     * Delivered on the main thread whatever thread posted the event, so finish is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickAlertButton(AlertClickBean msg) {
        finish();
    }

    /**
     * Same close path as the alert buttons: notify all AlertClickBean subscribers, then finish, on
     * the UI thread.
     */
    public void finisActivity() {
        runOnUiThread(() -> {
            EventBus.getDefault().post(new AlertClickBean());
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The listener exists only when the rotation flag was off in onCreate, hence the null
        // check before stopping sensor callbacks.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    /**
     * Safe to call from a worker thread, since the visibility change is posted to the UI thread.
     */
    public void showAndHidProgress(boolean isShow) {
        runOnUiThread(() -> progressbar2.setVisibility(isShow ? View.VISIBLE : View.GONE));
    }

    private void startOrientationChangeListener() {
        // Each sensor callback rereads a per-user setting, default true, and ignores the reading
        // when landscape is turned off for that user.
        mOrientationListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int rotation) {
                String loginName = getLoginerName();
                boolean landscape_mode_enabled = CacheTool.getBoolean(EquipmentInfoNewActivity.this, loginName + "_horizontal_screen_enable", true);
                if (!landscape_mode_enabled) {
                    return;
                }
                // Buckets by degrees: 0-45 and 315-360 give 1 (portrait), 226-314 give 2
                // (landscape), 136-224 give 3 (reverse portrait), 46-134 give 4 (reverse
                // landscape); 135, 225 and the unknown value -1 match none and are ignored. For
                // example, 270 falls in bucket 2, and if the last bucket was 1 a landscape request
                // is scheduled; later readings in bucket 2 schedule nothing.
                if (((rotation >= 0) && (rotation <= 45)) || (rotation >= 315) && (rotation <= 360)) {
                    mCurrentOrient = 1;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if (rotation > 225 && rotation < 315) {
                    mCurrentOrient = 2;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else if (rotation > 135 && rotation < 225) {
                    mCurrentOrient = 3;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    }
                } else if (rotation > 45 && rotation < 135) {
                    mCurrentOrient = 4;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                }
            }
        };
        // Sensor callbacks start only after enable; onDestroy disables them.
        mOrientationListener.enable();
    }
    /**
     * Applies only the four orientation constants the sensor listener produces; any other value is
     * ignored.
     */
    private void setScreenShow(int orientation){
        switch (orientation){
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
        }
    }

    /**
     * Dropping any pending request first means only the last change within 800 ms is applied:
     * turning to 270 and back to 10 after 500 ms cancels landscape and applies portrait at about
     * 1300 ms.
     */
    private void OrientationChanged (int orientation){
        myHandler.removeMessages(SCREEN_SHOW_MESSAGE_WHAT);
        Message message = myHandler.obtainMessage();
        message.what = SCREEN_SHOW_MESSAGE_WHAT;
        message.arg1 = orientation;
        myHandler.sendMessageDelayed(message,800);
    }

    /**
     * Returns "" when the stored name is the "undefindkey" placeholder, so the setting key becomes
     * "_horizontal_screen_enable"; the stored value must not be null.
     */
    private String getLoginerName(){
        String name = CacheTool.getString(EmcpApplication.context, "user_name");
        if(name.equals("undefindkey")){return "";}
        return  name;
    }

   /**
    * Holds the activity weakly so pending delayed messages do not keep a destroyed activity's
    * reference alive through this field.
    */
   public class MyHandler extends Handler{
        private WeakReference<EquipmentInfoNewActivity> weakReference;
        public MyHandler(EquipmentInfoNewActivity activity){
            this.weakReference = new WeakReference<>(activity);
        }
       @Override
       public void handleMessage(Message msg) {
           super.handleMessage(msg);
           // Drops the message once the referenced activity has been collected.
           if(weakReference.get() == null)
               return;
           if (msg.what == SCREEN_SHOW_MESSAGE_WHAT) {
              int orientation = msg.arg1;
              setScreenShow(orientation);
           }
       }
   }
}
