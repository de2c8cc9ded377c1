/*
 * Screen that the WeChat SDK opens with a result intent. onCreate and onNewIntent hand the intent
 * to IWXAPI.handleIntent, which calls back onReq or onResp. For a pay answer, onResp hides the
 * progress layer and then either reports success to the other screens over EventBus and opens
 * WalletPaySuccessActivity, or only shows a cancel or error toast. The activity finishes after any
 * response.
 */
package cn.net.alrilin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.WalletPaySuccessActivity;
import cn.net.alrilin.bean.FinishBean;
import cn.net.alrilin.bean.HideProgressBean;
import cn.net.alrilin.eventbean.RefreshOrder;
import cn.net.alrilin.utils.Constant;
import cn.net.alrilin.widget.MyToast;

/**
 * Receives the WeChat Pay result. The waiting payment screen's progress layer is hidden for every
 * pay answer; success does what the Alipay success does in ChargeActivity.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WXAPPID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result when this activity is reused
        // rather than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are not handled, and they do not finish the screen.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Posted before the errCode check, so the progress layer goes away whatever the
            // outcome.
            EventBus.getDefault().post(new HideProgressBean());
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                MyToast.showToastEvery(this, getResources().getString(R.string.recharged_successfully));
                EventBus.getDefault().post(new FinishBean());
                EventBus.getDefault().post(new RefreshOrder());
                startActivity(new Intent(this, WalletPaySuccessActivity.class));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                MyToast.showToastEvery(this, getResources().getString(R.string.cancel_pay));
            } else {
                MyToast.showToastEvery(this, getResources().getString(R.string.pay_error));
            }
        }
        // Outside the type check, so non-pay responses close this screen as well.
        finish();
    }
}
