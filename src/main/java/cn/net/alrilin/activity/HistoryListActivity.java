/*
 * Shows the history list for one Equipment inside a date-search screen. The equipment comes from
 * the saved state or from the launching intent and is handed to a HistoryListFragment, and each
 * date search is forwarded to that fragment through searchByCondition.
 */
package cn.net.alrilin.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.DateSearchActivity;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.fragment.HistoryListFragment;
import cn.net.alrilin.utils.CacheTool;

/**
 * 历史记录
 */
public class HistoryListActivity extends DateSearchActivity {
    private Equipment equ;
    public static final String FRAG_HISTORYLIST = "frag_historylist";
    private HistoryListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A recreated activity reads equ from the bundle that saveInstanceDate wrote under the
        // same "equ" key; otherwise equ comes from the intent extra of that name. The fragment is
        // created and given equ before super.onCreate, so any of these overrides that the base
        // class runs during creation find both fields set.
        if (savedInstanceState != null) {
            equ = (Equipment) savedInstanceState.getSerializable("equ");
        } else {
            equ = (Equipment) getIntent().getSerializableExtra("equ");
        }
        fragment = new HistoryListFragment();
        fragment.setEqu(equ);

        setPageFlag("1");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initHead() {
        head_right.setVisibility(View.VISIBLE);
        // equ must be non-null here; if the extra is absent, the getEquipName() call fails with a
        // NullPointerException.
        head_title.setText(equ.getEquipName().toString());
        super.initHead();
    }

    @Override
    protected void initData(String start, String end) {
        fragment.searchByCondition(start, end);
    }

    @Override
    public void setFargment(FragmentTransaction transaction) {
        transaction.replace(R.id.contentframe, fragment, FRAG_HISTORYLIST);
    }

    @Override
    public void saveInstanceDate(Bundle outState) {
        outState.putSerializable("equ", equ);
    }

    @Override
    public boolean isSupportHorizontalScreenEnable() {
        // When the boolean stored under the key "true" is set, the screen is locked to portrait
        // and rotation support is reported as off; otherwise the method returns true and leaves
        // the orientation as it is.
        if (CacheTool.getBoolean(this, "true")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        } else {
            return true;
        }
    }
}
