/*
 * Shows one unpaid wallet-recharge order and lets the user pay it again or cancel it. initData
 * reads the order id from the launching intent and loads the order detail. That detail fills the
 * amount, account and time views and sets payWay from the order's payment platform, and payWay()
 * then marks the matching choice. Clicking charge asks the server to re-issue payment data for the
 * current payWay and hands it to the Alipay path, whose result comes back through MyHandler, or to
 * the WeChat SDK. EventBus links it to other screens: FinishBean closes it, HideProgressBean hides
 * the spinner, and a successful payment or cancellation posts RefreshOrder and FinishBean.
 */
package cn.net.alrilin.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.base.PayResult;
import cn.net.alrilin.bean.AddOrderBean;
import cn.net.alrilin.bean.FinishBean;
import cn.net.alrilin.bean.HideProgressBean;
import cn.net.alrilin.bean.PayOrderDetailBean;
import cn.net.alrilin.eventbean.RefreshOrder;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeWalletActivity extends BaseNewActivity {
    /**
     * Message.what value passed to Tools.apliPay together with handler; MyHandler only acts on
     * messages carrying this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tv_pay_mony)
    TextView tv_pay_mony;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.tv_recharge_account)
    TextView tv_recharge_account;
    @BindView(R.id.tv_recharge_amount)
    TextView tv_recharge_amount;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.ll_first_pay_way)
    LinearLayout ll_first_pay_way;
    @BindView(R.id.tv_notice_content)
    TextView tv_notice_content;
    @BindView(R.id.iv_zfb_icon)
    ImageView iv_zfb_icon;
    @BindView(R.id.iv_wx_icon)
    ImageView iv_wx_icon;
    @BindView(R.id.iv_zh_icon)
    ImageView iv_zh_icon;
    @BindView(R.id.tv_pay_title)
    TextView tv_pay_title;
    @BindView(R.id.ll_change_pay_way)
    LinearLayout ll_change_pay_way;
    @BindView(R.id.ll_choic_pay)
    LinearLayout ll_choic_pay;
    @BindView(R.id.iv_charge_zfb)
    ImageView iv_charge_zfb;
    @BindView(R.id.iv_charge_wx)
    ImageView iv_charge_wx;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.iv_space)
    ImageView iv_space;

    /**
     * Drawable ids for the selected and unselected check marks, set in initView; payWay() reads
     * them, so until initView runs both are 0.
     */
    private int checkTrueId, checkFalseId;
    ChargeWalletActivity.MyHandler handler;
    /**
     * Read from the "orderId" intent extra; the detail, cancel and re-pay requests all send it,
     * and it is null if the extra is absent.
     */
    Integer orderId;
    private AuthsTools authsTools;

    /**
     * One handler for the six views wired in the binding class, dispatched by view id.
     */
    @OnClick({R.id.head_left, R.id.ll_zfb, R.id.ll_wx, R.id.tv_charge_now, R.id.ll_change_pay_way, R.id.iv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left://返回
                finish();
                break;
            case R.id.iv_cancel://取消订单
                // The permission is checked again here even though initData already hides
                // iv_cancel when it is missing.
                if (authsTools.hasAuth("manage_card_order_cancel")) {
                    AlertDialogUtils.showAlert(this, getResources().getString(R.string.cancel_order_notice), "", "", new AlertDialogUtils.onSureClickListener() {
                        @Override
                        public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                            customDialog.dismiss();
                            NetUtilsTools.getService(true, service -> service.oderCancel(orderId)
                                    .subscribeOn(Schedulers.io())  //回调观察者在主线程
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                                        @Override
                                        public void onSuccess(ResponseBody responseBody) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(responseBody.string());
                                                String msg = jsonObject.optString("message");
                                                // getString throws JSONException if "code" is
                                                // absent; that is caught below and only printed, so
                                                // the screen stays open with no message.
                                                if (jsonObject.getString("code").equals("200")) {
                                                    MyToast.showToastEvery(ChargeWalletActivity.this, getResources().getString(R.string.cancel_order_success));
                                                    // While this activity is registered, the FinishBean
                                                    // also reaches finishSelf here, alongside the
                                                    // finish() call below.
                                                    EventBus.getDefault().post(new RefreshOrder());
                                                    EventBus.getDefault().post(new FinishBean());
                                                    finish();
                                                } else {
                                                    // A non-200 code is passed to Tools.jumpLogin before
                                                    // the server message is shown.
                                                    Tools.jumpLogin(jsonObject.getString("code"));
                                                    MyToast.show2(msg);
                                                }
                                            } catch (IOException | JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }));
                        }

                        @Override
                        public void onCancleClick(AlertDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });
                } else {
                    MyToast.showToastEvery(ChargeWalletActivity.this, R.string.have_no_permission);
                }
                break;
            // Switches from the summary of the order's original payment way to the two-option
            // chooser; nothing in this class switches back.
            case R.id.ll_change_pay_way:
                ll_first_pay_way.setVisibility(View.GONE);
                ll_change_pay_way.setVisibility(View.GONE);
                ll_choic_pay.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_zfb://支付宝
                // Selecting only changes the check marks; the server learns the choice when
                // tv_charge_now is clicked.
                payWay = 1;
                payWay();
                break;
            case R.id.ll_wx://微信
                payWay = 2;
                payWay();
                break;
            case R.id.tv_charge_now://立即充值
                // The spinner stays visible after a payment app is launched; it is hidden by
                // MyHandler for Alipay, by a HideProgressBean event, or on the failure branches
                // below.
                progressbar.setVisibility(View.VISIBLE);
                // Maps payWay 1 to "alipay" and every other value to "wechat".
                NetUtilsTools.getService(true, service -> service.payAgin(orderId, payWay == 1 ? "alipay" : "wechat")
                        .subscribeOn(Schedulers.io())  //回调观察者在主线程
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<AddOrderBean>() {
                            @Override
                            public void onSuccess(AddOrderBean addOrderBean) {
                                if (addOrderBean.code.equals("200") && addOrderBean.data != null) {
                                    if (payWay == 1) {//支付宝
                                        // The form string goes to Tools.apliPay unchanged; its
                                        // result arrives later as a SDK_PAY_FLAG message to
                                        // handler.
                                        if (addOrderBean.data.form != null && !TextUtils.isEmpty(addOrderBean.data.form)) {
                                            // isPayMethod with 0 gates the Alipay call and with 1
                                            // the WeChat call; when it returns false only the
                                            // spinner is hidden here.
                                            if (Tools.isPayMethod(ChargeWalletActivity.this, 0)) {
                                                Tools.apliPay(ChargeWalletActivity.this, addOrderBean.data.form, handler, SDK_PAY_FLAG);
                                            } else {
                                                progressbar.setVisibility(View.GONE);
                                            }
                                        } else {
                                            progressbar.setVisibility(View.GONE);
                                            MyToast.showToastEvery(ChargeWalletActivity.this, "返回的支付信息有问题");
                                        }
                                    } else if (payWay == 2) {//微信
                                        if (Tools.isPayMethod(ChargeWalletActivity.this, 1)) {
                                            // Only the prepay fields from the server plus the
                                            // fixed package value are sent; no WeChat result is
                                            // handled in this class.
                                            IWXAPI msgApi = WXAPIFactory.createWXAPI(ChargeWalletActivity.this, "your_wechat_app_id");
                                            PayReq request = new PayReq();
                                            request.appId = "your_wechat_app_id";
                                            request.partnerId = "your_wechat_partner_id";
                                            request.prepayId = addOrderBean.data.prepayId;
                                            request.nonceStr = addOrderBean.data.noncestr;
                                            request.timeStamp = addOrderBean.data.timestamp;
                                            request.packageValue = "Sign=WXPay";
                                            request.sign = addOrderBean.data.sign;
                                            msgApi.sendReq(request);//调微信
                                        } else {
                                            progressbar.setVisibility(View.GONE);
                                        }
                                    } else {
                                        progressbar.setVisibility(View.GONE);
                                        MyToast.showToastEvery(ChargeWalletActivity.this, "其他支付");
                                    }
                                } else {
                                    Tools.jumpLogin(addOrderBean.code);
                                    progressbar.setVisibility(View.GONE);
                                    // observeOn already delivers on the main thread, so
                                    // runOnUiThread runs the toast at once.
                                    runOnUiThread(
                                            () -> MyToast.showToastEvery(ChargeWalletActivity.this,
                                                    addOrderBean.message));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only the spinner is reset; any error report is left to
                                // DefaultObserver's onError.
                                super.onError(e);
                                progressbar.setVisibility(View.GONE);
                            }
                        }));
                break;
        }
    }

    /**
     * 1 selects Alipay and 2 WeChat; replaced by the order's payPlatform when the detail loads, so
     * a choice made before that reply is overwritten.
     */
    int payWay = 1;
    /**
     * Order amount as a float, used only to fill the two price labels.
     */
    float chargeCount = 0.00f;

    @Override
    protected void initData() {
        // Created first because the check below and onClick's cancel branch read it.
        authsTools = new AuthsTools(this);
        // Receives the Alipay result posted by Tools.apliPay.
        handler = new ChargeWalletActivity.MyHandler(this);
        // The cast throws ClassCastException if the extra holds some other Serializable type.
        orderId = (Integer) getIntent().getSerializableExtra("orderId");
        getOrderDetail();
        if (!authsTools.hasAuth("manage_card_order_cancel")) {
            iv_cancel.setVisibility(View.GONE);
            iv_space.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the order once per launch: on a "200" reply with data and order present it fills the
     * labels, takes payWay from payPlatform and refreshes the check marks; otherwise it only
     * passes the code to Tools.jumpLogin.
     */
    private void getOrderDetail() {
        progressbar.setVisibility(View.VISIBLE);
        NetUtilsTools.getService(true, service -> service.payOrderDetail(orderId)
                .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<PayOrderDetailBean>() {
                    @Override
                    public void onSuccess(PayOrderDetailBean payOrderDetailBean) {
                        if (payOrderDetailBean.code.equals("200") && payOrderDetailBean.data != null && payOrderDetailBean.data.order != null) {
                            tv_order_time.setText(getResources().getString(R.string.submit_order_time) + payOrderDetailBean.data.order.createTime);
                            chargeCount = payOrderDetailBean.data.order.orderAmount.floatValue();
                            // The float is turned into text and passed with scale 2; for example
                            // 50f becomes "50.0" before formatting.
                            tv_pay_mony.setText("¥ " + Tools.saveScalePointWithoutScience(chargeCount + "", 2));
                            tv_recharge_amount.setText("¥ " + Tools.saveScalePointWithoutScience(chargeCount + "", 2));
                            tv_recharge_account.setText(payOrderDetailBean.data.orgTitle);
                            // parseInt throws NumberFormatException for a null or non-numeric
                            // payPlatform, skipping everything below. A value other than 1 or 2
                            // leaves the icons and title as laid out.
                            payWay = Integer.parseInt(payOrderDetailBean.data.order.payPlatform);
                            if (payWay == 1) {
                                iv_zfb_icon.setVisibility(View.VISIBLE);
                                iv_wx_icon.setVisibility(View.GONE);
                                iv_zh_icon.setVisibility(View.GONE);
                                tv_pay_title.setText(R.string.zfb_charge);
                            } else if (payWay == 2) {
                                iv_zfb_icon.setVisibility(View.GONE);
                                iv_wx_icon.setVisibility(View.VISIBLE);
                                iv_zh_icon.setVisibility(View.GONE);
                                tv_pay_title.setText(R.string.wx_charge);
                            }
                            // Called after payWay is set so both check marks follow the order's
                            // platform.
                            payWay();
                        } else {
                            Tools.jumpLogin(payOrderDetailBean.code);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The spinner is hidden on completion and on error, so it is cleared
                        // whichever way the load ends.
                        progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressbar.setVisibility(View.GONE);
                    }
                })));
    }

    /**
     * For payWay 1 or 2 exactly one mark is checked; any other value leaves both unchecked.
     */
    final void payWay() {
        iv_charge_zfb.setImageResource(payWay == 1 ? checkTrueId : checkFalseId);
        iv_charge_wx.setImageResource(payWay == 2 ? checkTrueId : checkFalseId);
    }

    @Override
    protected int getlayout() {
        return R.layout.activity_charge_wallet;
    }

    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        checkTrueId = R.drawable.check_true;
        checkFalseId = R.drawable.check_false;
        String notice1 = getResources().getString(R.string.wait_pay_Wallet_notice1);
        String notice2 = getResources().getString(R.string.wait_pay_order_notice2);
        String notice3 = getResources().getString(R.string.wait_pay_order_notice3);
        // Registered here and unregistered in onDestroy, so FinishBean and HideProgressBean reach
        // this activity only between those calls.
        EventBus.getDefault().register(this);
        SpannableString spannableString = new SpannableString(notice1 + notice2 + notice3);
        // Only notice2 is coloured: the span runs from the end of notice1 to the end of notice2,
        // so lengths 6 and 4 colour characters 6 to 10.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#DB5240")), notice1.length(), notice1.length() + notice2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_notice_content.setText(spannableString);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so events stop reaching this activity before it is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishBean payResultBean) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HideProgress(HideProgressBean payResultBean) {
        // The binding's unbind() sets progressbar to null, so this check covers an event that
        // arrives after unbinding.
        if (progressbar != null) {
            progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the Alipay result posted through handler. As an inner class it reads the activity's
     * fields directly, and the weak reference is only used to drop messages once the activity has
     * been collected.
     */
    public class MyHandler extends Handler {
        private WeakReference<ChargeWalletActivity> weakReference;

        public MyHandler(ChargeWalletActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (weakReference.get() == null) {
                return;
            }
            // Hidden before the switch, whatever the message value.
            progressbar.setVisibility(View.GONE);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    progressbar.setVisibility(View.GONE);
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.e("TAG", payResult.getResult());
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyToast.showToastEvery(ChargeWalletActivity.this, getResources().getString(R.string.recharged_successfully));
                        // On success the same two events as a cancellation are posted, and the
                        // success screen is started before this one finishes.
                        EventBus.getDefault().post(new FinishBean());
                        EventBus.getDefault().post(new RefreshOrder());
                        startActivity(new Intent(ChargeWalletActivity.this, WalletPaySuccessActivity.class));
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        MyToast.showToastEvery(ChargeWalletActivity.this, getResources().getString(R.string.cancel_pay));
                    } else {
                        MyToast.showToastEvery(ChargeWalletActivity.this, getResources().getString(R.string.pay_error));
                    }
                    break;
                }
            }
        }
    }
}
