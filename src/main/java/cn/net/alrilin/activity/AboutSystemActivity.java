/*
 * Creates the fragment and hands it the version from the intent before the base onCreate runs.
 * setFargment then places that same instance in contentframe instead of creating a new one.
 */
package cn.net.alrilin.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseActivity;
import cn.net.alrilin.bean.LoginBean;
import cn.net.alrilin.fragment.AboutSystemFragment;

/**
 * 关于系统：当前版本、检查更新、用户协议与隐私政策
 */
public class AboutSystemActivity extends BaseActivity {

    public static final String FRAG_ABOUT_SYSTEM = "frag_about_system";
    private AboutSystemFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 版本信息在界面创建前交给 fragment；"myversion" 在没有检查过更新时为 null
        fragment = new AboutSystemFragment();
        fragment.setVersionData((LoginBean.DataBean.VersionBean) getIntent().getSerializableExtra("myversion"));
        // super.onCreate comes after the assignment, so fragment is already set if base-class code
        // run during onCreate reaches setFargment. Without that order, replace would receive null.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initHead() {
        head_title.setText(R.string.sc_about_system);
        head_right.setVisibility(View.GONE);
    }

    @Override
    public void setFargment(FragmentTransaction tr) {
        tr.replace(R.id.contentframe, fragment, FRAG_ABOUT_SYSTEM);
    }
}
