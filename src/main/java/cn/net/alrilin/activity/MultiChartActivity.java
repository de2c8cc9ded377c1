/*
 * Shows charts for one equipment item (the serialized equ entry) in a MultiChartFragmentNew, with
 * date search plus three preset-cycle buttons added to the date header. onCreate restores equ, the
 * horizontal flag, the report ids and the project id, configures the fragment, then calls
 * super.onCreate; onSaveInstanceState writes those four keys back. A preset button sets the
 * fragment's cycle and reloads it, while a picked date range is only stored on the fragment
 * through initData.
 */
package cn.net.alrilin.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.DateSearchActivity;
import cn.net.alrilin.entity.ChartCon;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.fragment.MultiChartFragmentNew;
import cn.net.alrilin.utils.CacheTool;

import java.lang.ref.WeakReference;

public class MultiChartActivity extends DateSearchActivity{
    private EquipmentNew.DataBean.ListBean equ;
    private ChartCon chartcon;
    private MyHandler handler;
    private MultiChartFragmentNew fragment;

    private boolean  isHorrisiton = false ;
    private String reportIds = "";
    private String projectId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state is read first. reportIds falls back to "" only on this path; a launch
        // without that extra leaves it null.
        if(savedInstanceState!=null){
            equ= (EquipmentNew.DataBean.ListBean) savedInstanceState.getSerializable("equ");
            isHorrisiton = savedInstanceState.getBoolean("isHorrisiton", false);
            reportIds = savedInstanceState.getString("reportIds","");
            projectId = savedInstanceState.getString("projectId",null);
        }else {
            Intent intent=getIntent();
            equ= (EquipmentNew.DataBean.ListBean) intent.getSerializableExtra("equ");
            isHorrisiton = intent.getBooleanExtra("isHorrisiton", false);
            reportIds = intent.getStringExtra("reportIds");
            projectId = intent.getStringExtra("projectId");
        }
        // With both flags set, orientation is released to UNSPECIFIED here, whereas
        // isSupportHorizontalScreenEnable requests LANDSCAPE for the same case.
        if (CacheTool.getBoolean(this, "true") && isHorrisiton) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        }
        // The fragment and handler are created before super.onCreate, so setFargment, initHead,
        // initOther and onConfigurationChanged can use them.
        fragment=new MultiChartFragmentNew();
        fragment.setEqu(equ);
        fragment.setReportIds(reportIds);
        fragment.setProjectId(projectId);
        setPageFlag("2");
        handler = new MyHandler(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These four keys match what onCreate reads. equ goes in as a Serializable and comes back
        // through the cast in onCreate.
        outState.putSerializable("equ",equ);
        outState.putBoolean("isHorrisiton", isHorrisiton);
        outState.putString("reportIds",reportIds);
        outState.putString("projectId",projectId);
    }

    /**
     * Each preset button clears the date selection and gives the fragment its cycle code: D01 for
     * con_btn_1, W01 for con_btn_7 and M01 for con_btn_30. It then reloads through the fragment's
     * initData and hides head_condition; any other id does nothing.
     */
    class BtnOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.con_btn_1:
                    clearDate();
                    fragment.setCycle("D01");
                    fragment.initData();
                    head_condition.setVisibility(View.GONE);
                    break;
                case R.id.con_btn_7:
                    clearDate();
                    fragment.setCycle("W01");
                    fragment.initData();
                    head_condition.setVisibility(View.GONE);
                    break;
                case R.id.con_btn_30:
                    clearDate();
                    fragment.setCycle("M01");
                    fragment.initData();
                    head_condition.setVisibility(View.GONE);
                    break;
            }

        }
    }

    @Override
    public void initHead() {
        // equ must be non-null here because its title is read directly; it comes from the intent
        // or from saved state.
        head_title.setText(equ.getTitle());
        head_title_sub.setVisibility(View.GONE);
        head_right.setVisibility(View.GONE);
        head_right2.setVisibility(View.VISIBLE);
        head_right2.setImageResource(R.drawable.notice);
        head_right2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    fragment.showNotice();
                }
            }
        });
        super.initHead();
    }

    @Override
    public void saveInstanceDate(Bundle outState) {
        outState.putSerializable("chartcon", chartcon);
    }

    /**
     * Holds the activity through a WeakReference so a queued message does not keep a finished
     * activity reachable. The no-argument Handler constructor ties it to the looper of the thread
     * that runs onCreate.
     */
    private class MyHandler extends Handler {
        private WeakReference<MultiChartActivity> weakReference;

        public MyHandler(MultiChartActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            weakReference.get();
        }
    }

    @Override
    public void setFargment(FragmentTransaction tr) {
        tr.replace(R.id.contentframe, fragment, "grag_chart");
    }

    private LinearLayout con_ll_btn;
    @Override
    protected void initData( String from, String end) {
        fragment.setFrom(from);
        fragment.setEnd(end);
    }

    private Button con_btn_1,con_btn_7,con_btn_30;
    /**
     * Shows the button row and gives each of the three buttons its own listener instance before
     * handing the view to the base class.
     */
    @Override
    protected void initOther(View view){
        con_ll_btn=(LinearLayout)view.findViewById(R.id.con_ll_btn);
        con_ll_btn.setVisibility(View.VISIBLE);
        con_btn_1=(Button)view.findViewById(R.id.con_btn_1);
        con_btn_1.setOnClickListener(new BtnOnClickListener());
        con_btn_7=(Button)view.findViewById(R.id.con_btn_7);
        con_btn_7.setOnClickListener(new BtnOnClickListener());
        con_btn_30=(Button)view.findViewById(R.id.con_btn_30);
        con_btn_30.setOnClickListener(new BtnOnClickListener());
        super.initOther(view);
    }

    /**
     * Returns true only for portrait; landscape and any other orientation value give false.
     */
    public boolean isScreenVertical() {
        int screenOrientation = getResources().getConfiguration().orientation;
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) return false;
        else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) return true;
        else return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // After a handled configuration change such as rotation, the fragment recomputes its list
        // height.
        super.onConfigurationChanged(newConfig);
        fragment.setListHight();
    }

    @Override
    public boolean isSupportHorizontalScreenEnable() {
        // When the cached flag is set, this pins the orientation by isHorrisiton and returns
        // false. Otherwise it returns true without touching the orientation.
        if (CacheTool.getBoolean(this, "true")) {
            if (isHorrisiton) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            return false;
        } else {
            return true;
        }
    }
}
