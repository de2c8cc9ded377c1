/*
 * Fills the BaseActivity shell: it sets the about title, hides the right header control, and puts
 * a new AboutFragment into contentframe under the FRAG_ABOUT tag.
 */
package cn.net.alrilin.activity;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseActivity;
import cn.net.alrilin.fragment.AboutFragment;

/**
 * 关于EMCP
 */
public class AboutActivity extends BaseActivity {

    public static final String FRAG_ABOUT = "frag_about";

    @Override
    public void initHead() {
        head_title.setText(R.string.sc_about);
        head_right.setVisibility(View.GONE);
    }

    @Override
    public void setFargment(FragmentTransaction tr) {
        // replace removes any fragment already in contentframe.
        tr.replace(R.id.contentframe, new AboutFragment(), FRAG_ABOUT);
    }
}
