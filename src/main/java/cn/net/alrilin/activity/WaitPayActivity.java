/*
 * Shows an unpaid or failed order and lets the user pay it again with Alipay, WeChat or the
 * wallet, or cancel it. initView sets up the card list and notice text; initData reads the order
 * id, checks permissions, and loads the wallet balance before loading the order detail, so the
 * balance is known when the detail fills the page. The payWay field holds the chosen method and
 * drives the check icons, the wallet balance check and the method string sent to payAgin. EventBus
 * events (FinishBean, RefreshOrder) close this screen, including events this screen posts itself,
 * and MyHandler turns the Alipay result into a message and the next screen.
 */
package cn.net.alrilin.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.adapter.PayCardsAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.base.PayResult;
import cn.net.alrilin.bean.AddOrderBean;
import cn.net.alrilin.bean.FinishBean;
import cn.net.alrilin.bean.HideProgressBean;
import cn.net.alrilin.bean.PayOrderDetailBean;
import cn.net.alrilin.bean.WalletBean;
import cn.net.alrilin.eventbean.RefreshOrder;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 待支付  支付失败
 */
public class WaitPayActivity extends BaseNewActivity {
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_iccid)
    TextView tv_iccid;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_account_mony)
    TextView tv_account_mony;
    @BindView(R.id.tv_pay_mony)
    TextView tv_pay_mony;
    @BindView(R.id.recycler_cars)
    RecyclerView recycler_cars;
    @BindView(R.id.iv_zfb_icon)
    ImageView iv_zfb_icon;
    @BindView(R.id.iv_wx_icon)
    ImageView iv_wx_icon;
    @BindView(R.id.iv_zh_icon)
    ImageView iv_zh_icon;
    @BindView(R.id.tv_pay_title)
    TextView tv_pay_title;
    @BindView(R.id.tv_wallent_count)
    TextView tv_wallent_count;
    @BindView(R.id.ll_first_pay_way)
    LinearLayout ll_first_pay_way;
    @BindView(R.id.ll_change_pay_way)
    LinearLayout ll_change_pay_way;
    @BindView(R.id.ll_choic_pay)
    LinearLayout ll_choic_pay;
    @BindView(R.id.iv_charge_zfb)
    ImageView iv_charge_zfb;
    @BindView(R.id.iv_charge_wx)
    ImageView iv_charge_wx;
    @BindView(R.id.iv_charge_account)
    ImageView iv_charge_account;
    @BindView(R.id.ll_account)
    LinearLayout ll_account;
    @BindView(R.id.tv_charge_way)
    TextView tv_charge_way;
    @BindView(R.id.iv_flow)
    ImageView iv_flow;
    @BindView(R.id.iv_time)
    ImageView iv_time;
    @BindView(R.id.iv_space)
    ImageView iv_space;
    @BindView(R.id.tv_notice_content)
    TextView tv_notice_content;
    @BindView(R.id.line_pay)
    View line_pay;
    @BindView(R.id.ll_one_card)
    LinearLayout ll_one_card;
    @BindView(R.id.tv_package_content)
    TextView tv_package_content;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;


    /**
     * Value of Message.what that MyHandler treats as an Alipay result; Tools.apliPay is passed the
     * literal 1, which must stay equal to this.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Drawable ids for the checked and unchecked radio icons, assigned in initView; payWay()
     * relies on them being set first.
     */
    private int checkTrueId;
    private int checkFalseId;
    private AuthsTools authsTools;
    /**
     * Selected method: 1 Alipay, 2 WeChat, 3 or 4 wallet. payAgin receives "alipay" for 1,
     * "wechat" for 2 and "wallet" for anything else.
     */
    int payWay;
    /**
     * Taken from the "orderId" intent extra; it is null if the extra is absent, and is passed as
     * is to payOrderDetail, oderCancel and payAgin.
     */
    Integer orderId;
    PayCardsAdapter carsAdapter;
    /**
     * Full recharge list from the order detail; shown when the list is expanded.
     */
    List<PayOrderDetailBean.DataBean.RechargesBean> listBeans;
    /**
     * A subList view of the first five entries of listBeans, shown when the list is collapsed;
     * only set when there are more than five.
     */
    List<PayOrderDetailBean.DataBean.RechargesBean> fivelistBeans;
    @BindView(R.id.ll_show_open)
    LinearLayout ll_show_open;
    @BindView(R.id.ll_show_close)
    LinearLayout ll_show_close;
    @BindView(R.id.ll_operate)
    LinearLayout ll_operate;

    @Override
    protected int getlayout() {
        return R.layout.activity_wait_pay;
    }

    /**
     * Stays 0.00 unless walletInfo returns a non-null balance, so a user without wallet data
     * always fails the wallet balance check when the amount is above zero.
     */
    double balance = 0.00;
    /**
     * Order amount from the detail response, compared with balance before a wallet payment and
     * passed on to WalletPayActivity.
     */
    float chargeCount = 0.00f;

    @Override
    protected void initData() {
        // Created before any payment starts, because the Alipay call needs it to deliver its
        // result.
        handler = new MyHandler(this);
        orderId = (Integer) getIntent().getSerializableExtra("orderId");
        authsTools = new AuthsTools(this);
        // Without cancel permission the cancel icon is removed. The spacer becomes INVISIBLE
        // rather than GONE, so it still takes up its space in the header.
        if (!authsTools.hasAuth("manage_card_order_cancel")) {
            iv_cancel.setVisibility(View.GONE);
            iv_space.setVisibility(View.INVISIBLE);
        }
        // With wallet permission the order detail is requested only after walletInfo ends, so
        // balance is filled before getOrderDetail writes it into tv_wallent_count. Without
        // permission the wallet row is hidden and the detail loads at once.
        boolean isTwoAuth = hasAccountPermission();
        if (isTwoAuth) {
            NetUtilsTools.getService(true, (service -> service.walletInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<WalletBean>() {
                        @Override
                        public void onSuccess(WalletBean response) {
                            // A missing data object or balance leaves balance at 0.00 and the
                            // label unchanged.
                            if (response.data != null && response.data.balance != null) {
                                balance = response.data.balance;
                                tv_account_mony.setText(getResources().getString(R.string.balance) + "￥" + Tools.saveScalePointWithoutScience(balance + "", 2));
                            }
                            // Called with every response code, whether or not the balance was
                            // read.
                            Tools.jumpLogin(response.code);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // onError and onComplete are exclusive terminal events in RxJava, so
                            // the order detail is requested exactly once whether the wallet call
                            // fails or succeeds.
                            getOrderDetail();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            getOrderDetail();
                        }
                    })));
        } else {
            // Hides the wallet choice row and its divider, so the user can't pick the wallet
            // later.
            ll_account.setVisibility(View.GONE);
            line_pay.setVisibility(View.GONE);
            getOrderDetail();
        }
    }

    /**
     * Also triggered by the FinishBean this screen posts after a cancel or a successful Alipay
     * payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishBean finishBean) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HideProgress(HideProgressBean finishBean) {
        if (progressbar != null) {
            progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * The spinner shown here is hidden in onComplete or onError.
     */
    void getOrderDetail() {
        // The spinner shown here is also left visible by the payment flows until their own results
        // hide it.
        progressbar.setVisibility(View.VISIBLE);
        NetUtilsTools.getService(true, (service -> service.payOrderDetail(orderId)
                .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<PayOrderDetailBean>() {
                    @Override
                    public void onSuccess(PayOrderDetailBean response) {
                        // Fills the page only for code "200" with at least one recharge; any other
                        // response goes only to Tools.jumpLogin, and the page stays empty.
                        if (response.code.equals("200") && response.data != null && response.data.recharges != null && response.data.recharges.size() > 0) {
                            tv_order_time.setText(getResources().getString(R.string.submit_order_time) + response.data.order.createTime);
                            chargeCount = response.data.order.orderAmount.floatValue();
                            tv_pay_mony.setText("¥ " + Tools.saveScalePointWithoutScience(chargeCount + "", 2));
                            // A rechargeMethod of "next_cycle" gives notNextCycle false, so the
                            // page shows charge_time and the time icon. Any other value shows
                            // charge_flow and the flow icon.
                            boolean notNextCycle = !response.data.order.rechargeMethod.equals("next_cycle");
                            // payPlatform arrives as a numeric string, for example "2", which
                            // selects WeChat.
                            payWay = Integer.parseInt(response.data.order.payPlatform);
                            if (payWay == 1) {//支付宝
                                iv_zfb_icon.setVisibility(View.VISIBLE);
                                iv_wx_icon.setVisibility(View.GONE);
                                iv_zh_icon.setVisibility(View.GONE);
                                tv_pay_title.setText(R.string.zfb_charge);
                            } else if (payWay == 2) {
                                iv_zfb_icon.setVisibility(View.GONE);
                                iv_wx_icon.setVisibility(View.VISIBLE);
                                iv_zh_icon.setVisibility(View.GONE);
                                tv_pay_title.setText(R.string.wx_charge);
                            } else if ((payWay == 3 || payWay == 4) && hasAccountPermission()) {
                                iv_zfb_icon.setVisibility(View.GONE);
                                iv_wx_icon.setVisibility(View.GONE);
                                iv_zh_icon.setVisibility(View.VISIBLE);
                                tv_pay_title.setText(R.string.account_charge);
                                tv_wallent_count.setVisibility(View.VISIBLE);
                                tv_wallent_count.setText(getResources().getString(R.string.balance) + "￥" + Tools.saveScalePointWithoutScience(balance + "", 2));
                            } else {
                                MyToast.showToastEvery(WaitPayActivity.this, getResources().getString(R.string.pay_other_wya));
                                payWay = 1;
                                iv_zfb_icon.setVisibility(View.VISIBLE);
                                iv_wx_icon.setVisibility(View.GONE);
                                iv_zh_icon.setVisibility(View.GONE);
                                tv_pay_title.setText(R.string.zfb_charge);
                            }
                            tv_charge_way.setText(!notNextCycle ? R.string.charge_time : R.string.charge_flow);
                            iv_time.setVisibility(!notNextCycle ? View.VISIBLE : View.GONE);
                            iv_flow.setVisibility(!notNextCycle ? View.GONE : View.VISIBLE);
                            // Syncs the three check icons with the payWay just resolved.
                            payWay();
                            // One recharge is shown in the single-card layout with its fields. Two
                            // or more go to the RecyclerView.
                            if (response.data.recharges.size() == 1) {
                                PayOrderDetailBean.DataBean.RechargesBean obj = response.data.recharges.get(0);
                                ll_one_card.setVisibility(View.VISIBLE);
                                recycler_cars.setVisibility(View.GONE);
                                ll_operate.setVisibility(View.GONE);
                                tv_device_name.setText(obj.equipmentTitle == null ? "" : obj.equipmentTitle.toString());
                                tv_iccid.setText(obj.iccid == null || obj.iccid.length() == 0 ? "" : obj.iccid);
                                // For productType "X" and cardType "year" this shows "X/" followed
                                // by the year string; any other non-null cardType uses the month
                                // string, and a null cardType shows just "X".
                                tv_package_content.setText("" + obj.productType + (obj.cardType == null ? "" : "/" + (obj.cardType.equals("year") ? getResources().getString(R.string.year) : getResources().getString(R.string.month))));
                                tv_end_time.setText(obj.expiryDateBefore);
                            } else {
                                listBeans = response.data.recharges;
                                ll_one_card.setVisibility(View.GONE);
                                recycler_cars.setVisibility(View.VISIBLE);
                                // With more than five cards, for example eight, the first five are
                                // shown and the expand control appears; with five or fewer all are
                                // shown and the expand/collapse bar is hidden.
                                if (listBeans.size() > 5) {
                                    fivelistBeans = listBeans.subList(0, 5);
                                    carsAdapter.setNewData(fivelistBeans);
                                    ll_operate.setVisibility(View.VISIBLE);
                                    ll_show_open.setVisibility(View.VISIBLE);
                                    ll_show_close.setVisibility(View.GONE);
                                } else {
                                    ll_operate.setVisibility(View.GONE);
                                    carsAdapter.setNewData(listBeans);
                                }
                            }
                        } else {
                            Tools.jumpLogin(response.code);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is hidden on both terminal events, so it never stays after a
                        // failed detail load.
                        super.onError(e);
                        progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        progressbar.setVisibility(View.GONE);
                    }
                }))));
    }

    /**
     * One handler for the header back button, cancel, method choice, expand/collapse and the pay
     * button.
     */
    @OnClick({R.id.head_left, R.id.iv_cancel, R.id.ll_zfb, R.id.ll_wx, R.id.ll_account, R.id.ll_change_pay_way, R.id.tv_charge_now, R.id.ll_show_open, R.id.ll_show_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.ll_show_open://展开
                ll_show_open.setVisibility(View.GONE);
                ll_show_close.setVisibility(View.VISIBLE);
                // Swaps in the full list. fivelistBeans shares its items with listBeans, so
                // collapsing shows the same first five again.
                carsAdapter.setNewData(listBeans);
                carsAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_show_close://收起
                ll_show_open.setVisibility(View.VISIBLE);
                ll_show_close.setVisibility(View.GONE);
                carsAdapter.setNewData(fivelistBeans);
                carsAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_cancel:
                // The permission is checked again at click time, because the icon is only hidden
                // when the permission is missing at load.
                if (authsTools.hasAuth("manage_card_order_cancel")) {
                    AlertDialogUtils.showAlert(this,
                            getResources().getString(R.string.cancel_order_notice), "", "", new AlertDialogUtils.onSureClickListener() {
                                @Override
                                public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                                    // The dialog is closed before the request, so a second confirm
                                    // can't be pressed while the request runs.
                                    customDialog.dismiss();
                                    NetUtilsTools.getService(true, (service -> service.oderCancel(orderId)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                                                @Override
                                                public void onSuccess(ResponseBody response1) {
                                                    try {
                                                        // The body is read once as a string. A missing
                                                        // "code" key throws a JSONException, which is only
                                                        // printed. A missing "message" yields an empty one.
                                                        JSONObject jsonObject = new JSONObject(response1.string());
                                                        String message = jsonObject.optString("message");
                                                        // On code "200", a RefreshOrder tells other screens
                                                        // to reload, and FinishBean plus finish() close this
                                                        // screen. RefreshOrder alone would also close it
                                                        // through refreshData.
                                                        if (jsonObject.getString("code").equals("200")) {
                                                            MyToast.showToastEvery(WaitPayActivity.this, getResources().getString(R.string.cancel_order_success));
                                                            EventBus.getDefault().post(new RefreshOrder());
                                                            EventBus.getDefault().post(new FinishBean());
                                                            finish();
                                                        } else {
                                                            // Any other code goes to Tools.jumpLogin first, then
                                                            // the server's message, which may be empty, is
                                                            // shown.
                                                            Tools.jumpLogin(jsonObject.getString("code"));
                                                            MyToast.show2(message);
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                            })));

                                }

                                @Override
                                public void onCancleClick(AlertDialog customDialog) {
                                    customDialog.dismiss();
                                }
                            });
                } else {
                    MyToast.showToastEvery(WaitPayActivity.this, R.string.have_no_permission);
                }
                break;
            case R.id.ll_zfb:
                payWay = 1;
                payWay();
                break;
            case R.id.ll_wx:
                payWay = 2;
                payWay();
                break;
            case R.id.ll_account:
                payWay = 3;
                payWay();
                break;
            // Hides the current-method row and its change link and shows the full chooser. The
            // chooser stays open for the rest of this screen's life.
            case R.id.ll_change_pay_way:
                ll_first_pay_way.setVisibility(View.GONE);
                ll_change_pay_way.setVisibility(View.GONE);
                ll_choic_pay.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_charge_now:
                // Only wallet payments are checked locally; chargeCount is widened to double for
                // the comparison. For example, balance 10.00 and chargeCount 12.5 show
                // money_not_enough and return before the spinner appears or any request is sent.
                if ((payWay == 3 || payWay == 4) && balance < chargeCount) {
                    MyToast.showToastEvery(WaitPayActivity.this, R.string.money_not_enough);
                    return;
                }
                progressbar.setVisibility(View.VISIBLE);
                // Asks the server to start a new payment for the same order with the chosen
                // method. The response carries either wallet order data, an Alipay form or WeChat
                // signing fields.
                NetUtilsTools.getService(true, (service -> service.payAgin(orderId, payWay == 1 ? "alipay" : (payWay == 2 ? "wechat" : "wallet"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<AddOrderBean>() {
                            @Override
                            public void onSuccess(AddOrderBean response) {
                                if (response.code.equals("200") && response.data != null) {
                                    // A wallet payment continues in WalletPayActivity with
                                    // orderNo, orderId as a string, and chargeCount as a float.
                                    // The RefreshOrder posted here also reaches refreshData, which
                                    // finishes this screen.
                                    if (payWay == 3 || payWay == 4) {
                                        progressbar.setVisibility(View.GONE);
                                        EventBus.getDefault().post(new RefreshOrder());
                                        Intent intent = new Intent(WaitPayActivity.this, WalletPayActivity.class);
                                        intent.putExtra("orderNo", response.data.orderNo);
                                        intent.putExtra("orderId", response.data.orderId.intValue() + "");
                                        intent.putExtra("chargeCount", chargeCount);
                                        startActivity(intent);
                                    } else if (payWay == 1) {
                                        // The spinner stays visible while Alipay runs; MyHandler
                                        // hides it when the result message arrives. If
                                        // Tools.isPayMethod with 0 returns false, the spinner is
                                        // hidden and nothing else happens.
                                        if (response.data.form != null && !TextUtils.isEmpty(response.data.form)) {
                                            if (Tools.isPayMethod(WaitPayActivity.this, 0)) {
                                                Tools.apliPay(WaitPayActivity.this, response.data.form, handler, 1);
                                            } else {
                                                progressbar.setVisibility(View.GONE);
                                            }
                                        } else {
                                            progressbar.setVisibility(View.GONE);
                                            MyToast.showToastEvery(WaitPayActivity.this, "返回的支付信息有问题");
                                        }
                                    } else if (payWay == 2) {
                                        if (Tools.isPayMethod(WaitPayActivity.this, 1)) {
                                            // Builds the WeChat pay request from the server's
                                            // prepayId, noncestr, timestamp and sign, with a fixed
                                            // package value. The spinner is left visible here;
                                            // HideProgress is a subscriber that can hide it.
                                            IWXAPI api = WXAPIFactory.createWXAPI(WaitPayActivity.this, "YOUR_WECHAT_APP_ID");
                                            PayReq req = new PayReq();
                                            req.appId = "YOUR_WECHAT_APP_ID";
                                            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                                            req.prepayId = response.data.prepayId;
                                            req.nonceStr = response.data.noncestr;
                                            req.timeStamp = response.data.timestamp;
                                            req.packageValue = "Sign=WXPay";
                                            req.sign = response.data.sign;
                                            api.sendReq(req);
                                        } else {
                                            progressbar.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Reached for any payWay other than 1 to 4; only the
                                        // spinner is cleared.
                                        progressbar.setVisibility(View.GONE);
                                        MyToast.showToastEvery(WaitPayActivity.this, "其他支付");
                                    }
                                } else {
                                    // A non-200 response or a null data object sends the code to
                                    // Tools.jumpLogin, clears the spinner and shows the server
                                    // message.
                                    Tools.jumpLogin(response.code);
                                    progressbar.setVisibility(View.GONE);
                                    runOnUiThread(() -> {
                                        MyToast.showToastEvery(WaitPayActivity.this, response.message);
                                    });
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Request errors only clear the spinner; the payment choice stays
                                // as it was, so the user can tap pay again.
                                super.onError(e);
                                progressbar.setVisibility(View.GONE);
                            }
                        })));
                break;
        }
    }

    /**
     * Any RefreshOrder closes this screen, including those this screen posts after cancelling,
     * failing, cancelling or finishing a payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshOrder getOrderEvent) {
        finish();
    }

    /**
     * Exactly one icon is checked for payWay 1, 2, 3 or 4; for any other value all three show
     * unchecked.
     */
    void payWay() {
        iv_charge_zfb.setImageResource(payWay == 1 ? checkTrueId : checkFalseId);
        iv_charge_wx.setImageResource(payWay == 2 ? checkTrueId : checkFalseId);
        iv_charge_account.setImageResource(payWay == 3 || payWay == 4 ? checkTrueId : checkFalseId);
    }

    /**
     * Builds its own AuthsTools, so it does not depend on the authsTools field having been set.
     */
    public boolean hasAccountPermission() {
        AuthsTools authsTools = new AuthsTools(this);
        return authsTools.hasAuth("wallet_pay");
    }

    MyHandler handler;

    /**
     * Receives the Alipay result as a Message whose obj is the SDK's result map. It reads the
     * status and either opens the success screen or posts a refresh, which closes this screen
     * through refreshData.
     */
    public class MyHandler extends Handler {
        private WeakReference<WaitPayActivity> weakReference;

        public MyHandler(WaitPayActivity activity) {
            weakReference = new WeakReference<WaitPayActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final WaitPayActivity activity = weakReference.get();
            // The activity is held through a WeakReference; once it has been collected, the
            // message is dropped.
            if (activity == null) {
                return;
            }
            // The spinner is hidden for every message, before the what check.
            progressbar.setVisibility(View.GONE);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Unchecked cast: Tools.apliPay is expected to put a Map<String, String> into
                    // obj for what 1.
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(result);
                    Log.e("TAG", payResult.getResult());
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyToast.showToastEvery(WaitPayActivity.this, getResources().getString(R.string.recharged_successfully));
                        // On success, FinishBean and RefreshOrder both close screens that
                        // subscribe to them, the success screen is opened, and this screen
                        // finishes.
                        EventBus.getDefault().post(new FinishBean());
                        EventBus.getDefault().post(new RefreshOrder());
                        startActivity(new Intent(WaitPayActivity.this, WalletPaySuccessActivity.class));
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        MyToast.showToastEvery(WaitPayActivity.this, getResources().getString(R.string.cancel_pay));
                        EventBus.getDefault().post(new RefreshOrder());
                    } else {
                        MyToast.showToastEvery(WaitPayActivity.this, getResources().getString(R.string.pay_error));
                        EventBus.getDefault().post(new RefreshOrder());
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        // Registered here and unregistered in onDestroy, so the subscriber methods only run while
        // this screen exists.
        EventBus.getDefault().register(this);
        checkTrueId = R.drawable.check_true;
        checkFalseId = R.drawable.check_false;
        recycler_cars.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; getOrderDetail fills it with setNewData once the order
        // detail arrives.
        carsAdapter = new PayCardsAdapter(R.layout.care_recycler_item, null, false);
        recycler_cars.setAdapter(carsAdapter);
        String tempString1 = getResources().getString(R.string.wait_pay_order_notice1);
        String tempString2 = getResources().getString(R.string.wait_pay_order_notice2);
        String tempString3 = getResources().getString(R.string.wait_pay_order_notice3);
        // Only the middle string is colored. For example, parts of length 4, 6 and 8 color the
        // characters from 4 up to, but not including, 10 in #DB5240.
        SpannableString spannableString = new SpannableString(tempString1 + tempString2 + tempString3);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#DB5240")), tempString1.length(), tempString1.length() + tempString2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_notice_content.setText(spannableString);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches this screen while it is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
