/*
 * Hosts a DataCenterFragmentNew as the single screen of the data center, under the title string
 * set in initHead. Its callbacks are hooks that the base activity calls.
 */
package cn.net.alrilin.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseActivity;
import cn.net.alrilin.fragment.DataCenterFragmentNew;

public class DataCenterActivity extends BaseActivity {

    /**
     * Tag under which the fragment is placed, so later code can find it again with
     * findFragmentByTag.
     */
    private static String GRAG_READWRITE = "datacenteractivity";
    private DataCenterFragmentNew fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so the field is already set if the base onCreate builds
        // the fragment transaction that calls setFargment.
        fragment = new DataCenterFragmentNew();
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initHead() {
        head_title.setText(R.string.data_center);
    }

    @Override
    public void setFargment(FragmentTransaction tr) {
        // replace, not add, so R.id.contentframe holds only this fragment even if the transaction
        // runs again.
        tr.replace(R.id.contentframe, fragment, GRAG_READWRITE);
    }

    @Override
    public boolean isSupportHorizontalScreenEnable() {
        return false;
    }
}
