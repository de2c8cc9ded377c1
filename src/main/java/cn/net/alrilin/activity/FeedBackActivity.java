/*
 * Feedback screen on BaseActivity: it supplies the header title from the more_feedback string and,
 * in the transaction it is handed, puts a new FeedBackFragment into the contentframe container.
 */
package cn.net.alrilin.activity;

import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseActivity;
import cn.net.alrilin.fragment.FeedBackFragment;

/**
 * 留言反馈
 * */
public class FeedBackActivity extends BaseActivity{

   /**
    * Tag given to the fragment so it can later be found with findFragmentByTag.
    */
   public static final String FRAG_FEEDBACK = "frag_feedback";

    @Override
    public void initHead() {
        head_title.setText(getString(R.string.more_feedback));
    }

    @Override
    public void setFargment(FragmentTransaction tr) {
        tr.replace(R.id.contentframe,new FeedBackFragment(),FRAG_FEEDBACK);
    }

}
