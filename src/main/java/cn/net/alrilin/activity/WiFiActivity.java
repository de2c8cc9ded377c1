/*
 * Shows WiFiFragment under a localized "more_wifi" title, placed through BaseActivity's header and
 * fragment-transaction hooks.
 */
package cn.net.alrilin.activity;

import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseActivity;
import cn.net.alrilin.fragment.WiFiFragment;

public class WiFiActivity extends BaseActivity {

    /**
     * Tag under which the WiFiFragment is added, so it can be found again by tag.
     */
    public static final String GRAG_WIFI = "grag_wifi";

    @Override
    public void initHead() {
        head_title.setText(getString(R.string.more_wifi));
    }

    @Override
    public void setFargment(FragmentTransaction tr) {
        // replace removes any fragment already in contentframe before adding a new WiFiFragment.
        tr.replace(R.id.contentframe, new WiFiFragment(), GRAG_WIFI);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
