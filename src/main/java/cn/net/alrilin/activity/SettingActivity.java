/*
 * Shows SettingFragment under the settings title with the header's right button hidden, handing
 * the fragment type and dataId from the launch intent or, after recreation, from the saved state.
 */
package cn.net.alrilin.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseActivity;
import cn.net.alrilin.fragment.SettingFragment;

public class SettingActivity extends BaseActivity{
    private SettingFragment fragment;
    String type;
    String dataId;
    public static final String GRAG_READWRITE = "settingactivity";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state wins over the intent. A missing saved value becomes an empty string, while a
        // missing intent extra stays null.
        if(null != savedInstanceState){
            type = savedInstanceState.getString("type", "");
            dataId = savedInstanceState.getString("dataId", "");
        }else {
            type = getIntent().getStringExtra("type");
            dataId = getIntent().getStringExtra("dataId");
        }
        // A new fragment is made on every creation, including recreation, and gets both values
        // before super.onCreate runs.
        fragment = new SettingFragment();
        fragment.setMessageInfo(type,dataId);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here so onCreate can restore them.
        outState.putString("type", type);
        outState.putString("dataId", dataId);
    }
    @Override
    public void initHead() {
        head_title.setText(R.string.setting);
        head_right.setVisibility(View.GONE);
    }

    @Override
    public void setFargment(FragmentTransaction tr) {
        // Replaces whatever is in contentframe and tags the fragment with GRAG_READWRITE.
        tr.replace(R.id.contentframe, fragment, GRAG_READWRITE);
    }


    @Override
    public boolean isSupportHorizontalScreenEnable() {
        return false;
    }
}
