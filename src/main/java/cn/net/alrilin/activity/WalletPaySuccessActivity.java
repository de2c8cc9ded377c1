/*
 * Success screen shown after a wallet payment. Every exit path goes through refreshData: the back
 * arrow, the tv_back button and the hardware back key. refreshData posts RefreshOrder and
 * FinishBean on EventBus and then finishes the activity.
 */
package cn.net.alrilin.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.FinishBean;
import cn.net.alrilin.eventbean.RefreshOrder;
import cn.net.alrilin.utils.PublicTool;

import org.greenrobot.eventbus.EventBus;

public class WalletPaySuccessActivity extends BaseNewActivity {


    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;

    /**
     * Both ids fall through to the same exit, so the two buttons behave identically.
     */
    @OnClick({R.id.head_left,R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.head_left:
                refreshData();
                break;
            default:
        }
    }

    @Override
    protected int getlayout() {
        return R.layout.activity_wallet_pay_success;
    }

    /**
     * Nothing to load: the screen only shows its static layout.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            refreshData();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts RefreshOrder before FinishBean, then closes this activity.
     */
    public void refreshData(){
        EventBus.getDefault().post(new RefreshOrder());
        EventBus.getDefault().post(new FinishBean());
        finish();

    }
}
