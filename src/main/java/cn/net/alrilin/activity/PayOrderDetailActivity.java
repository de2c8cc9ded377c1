/*
 * Shows the details of one order, passed in through the Intent extra "bean", and offers pay and
 * cancel actions while the order is still payable. initData maps the order's string codes (order
 * type, pay platform, platform status, order status, invoice and recharge status) onto string
 * resources, and hides the rows that don't apply to card or account orders. onclick handles the
 * back button and the pay button, which opens a payment screen keyed by order id. It also handles
 * cancel, which asks for confirmation, calls the cancel service and, on a "200" code, posts
 * RefreshOrder before closing. The activity is registered with EventBus from initView to
 * onDestroy, so a posted FinishBean closes it.
 */
package cn.net.alrilin.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.FinishBean;
import cn.net.alrilin.bean.OrderBean;
import cn.net.alrilin.eventbean.RefreshOrder;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderDetailActivity extends BaseNewActivity {

    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_way)
    TextView tv_order_way;
    @BindView(R.id.tv_thrid_order_number)
    TextView tv_thrid_order_number;
    @BindView(R.id.tv_payment_status)
    TextView tv_payment_status;
    @BindView(R.id.tv_invoice_application_state)
    TextView tv_invoice_application_state;
    @BindView(R.id.tv_order_status_lable)
    TextView tv_order_status_lable;
    @BindView(R.id.tv_create_time_lalbe)
    TextView tv_create_time_lalbe;
    @BindView(R.id.tv_pay_time_label)
    TextView tv_pay_time_label;
    @BindView(R.id.tv_recharge_status_label)
    TextView tv_recharge_status_label;
    @BindView(R.id.tv_charge_way)
    TextView tv_charge_way;

    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;


    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_cancel_order)
    TextView tv_cancel_order;

    /**
     * The order this screen shows. initData sets it from the "bean" extra, and onclick reads it
     * again for its id and type.
     */
    OrderBean.DataBean.ListBean item;
    @BindView(R.id.tv_abnormal_cause)
    TextView tv_abnormal_cause;
    @BindView(R.id.tv_payment_amount)
    TextView tv_payment_amount;
    @BindView(R.id.view_spliet)
    View view_spliet;
    @BindView(R.id.ll_pay_account)
    LinearLayout ll_pay_account;
    @BindView(R.id.view_spliet2)
    View view_spliet2;
    @BindView(R.id.ll_charge_state)
    LinearLayout ll_charge_state;
    @BindView(R.id.view_spliet3)
    View view_spliet3;
    @BindView(R.id.ll_charge_way)
    LinearLayout ll_charge_way;
    @BindView(R.id.view_spliet4)
    View view_spliet4;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.ll_order_number)
    LinearLayout ll_order_number;
    @BindView(R.id.view_order_splite)
    View view_order_splite;


    /**
     * Permission checker created in initData. It decides whether the cancel button is shown and
     * also whether a tap on it goes ahead.
     */
    private AuthsTools authsTools;

    @Override
    protected void initData() {
        authsTools=new AuthsTools(this);
        // The caller must put a ListBean under "bean". Without it, item is null and the lines
        // below throw as soon as a field is read.
        item = (OrderBean.DataBean.ListBean) getIntent().getSerializableExtra("bean");
        tv_account.setText(item.userName);
        tv_order_number.setText(item.orderNo);
        // Any orderType other than "card" is labelled as an account order. equals is called on the
        // field, so orderType must not be null here or in onclick.
        tv_order_type.setText(item.orderType.equals("card")?getResources().getString(R.string.card_order):getResources().getString(R.string.account_order));
        // Pay platform codes "1" to "4" each pick their own label, and anything else shows
        // R.string.unknow. For example, "3" selects R.string.account_charge_by_hand.
        tv_order_way.setText(item.payPlatform.equals("1")?getResources().getString(R.string.zfb_charge):
                item.payPlatform.equals("2")?getResources().getString(R.string.wx):
                        item.payPlatform.equals("3")?getResources().getString(R.string.account_charge_by_hand):
                                item.payPlatform.equals("4")?getResources().getString(R.string.account_charge_by_auto):
                                getResources().getString(R.string.unknow));
        // platformNumber is shown through toString, with "--" when it is null.
        tv_thrid_order_number.setText(item.platformNumber==null?"--":item.platformNumber.toString());

        // Platforms "3" and "4" hide ll_order_number together with its divider, so no empty row or
        // stray line is left.
        if(item.payPlatform.equals("3")||item.payPlatform.equals("4")){
            view_order_splite.setVisibility(View.GONE);
            ll_order_number.setVisibility(View.GONE);
        }

        // platformStatus "1" means waiting, and it is narrowed to a cancelled-while-waiting label
        // when orderStatus is "2". "2" means paid and "3" means a payment error. Any other code
        // leaves whatever text the layout set.
        if(item.platformStatus.equals("1")){
            if(item.orderStatus.equals("2")) {
                tv_payment_status.setText(R.string.wait_pay_cancel);
            }else {
                tv_payment_status.setText(R.string.wait_pay);
            }
        }else if(item.platformStatus.equals("2")){
            tv_payment_status.setText(R.string.pay_success);
        }else if(item.platformStatus.equals("3")){
            tv_payment_status.setText(R.string.wait_pay_error);
        }


        // invoiceStatus is compared through toString. Null and any unmatched value both read as
        // not applied for, so the row is never left blank.
        if (item.invoiceStatus==null) {
            tv_invoice_application_state.setText(R.string.not_applied_for);
        }else {
            if(item.invoiceStatus.toString().equals("successed")){
                tv_invoice_application_state.setText(R.string.invoiced);
            }else if(item.invoiceStatus.toString().equals("pending")){
                tv_invoice_application_state.setText(R.string.in_application);
            }else if(item.invoiceStatus.toString().equals("offline_successed")){
                tv_invoice_application_state.setText(R.string.offline_invoicing);
            }else {
                tv_invoice_application_state.setText(R.string.not_applied_for);
            }
        }
        // Order status codes "1" to "4" map to normal, cancelled, deleted and error. Other codes
        // leave the label untouched.
        if (item.orderStatus.equals("1")){
            tv_order_status_lable.setText(R.string.normal);
        }else if(item.orderStatus.equals("2")){
            tv_order_status_lable.setText(R.string.canceled);
        }else if(item.orderStatus.equals("3")){
            tv_order_status_lable.setText(R.string.delete);
        }else if(item.orderStatus.equals("4")){
            tv_order_status_lable.setText(R.string.state_error);
        }
        tv_create_time_lalbe.setText(item.createTime);
        // A pay time is shown only for a paid order (platformStatus "2"). Otherwise, or when
        // gmtPlatform is null, the label shows "--".
        if(item.platformStatus.equals("2")) {
            tv_pay_time_label.setText(item.gmtPlatform==null?"--":item.gmtPlatform.toString());
        }else {
            tv_pay_time_label.setText("--");
        }


        // Card orders show the cancel reason, charge way and recharge status and hide the
        // pay-account row. Account orders do the reverse: they show the amount and hide the
        // charge-state, charge-way and error rows with their dividers.
        if(item.orderType.equals("card")) {

            tv_abnormal_cause.setText(item.cancleReason==null?"--":item.cancleReason.toString());
            view_spliet.setVisibility(View.GONE);
            ll_pay_account.setVisibility(View.GONE);
            // Any rechargeMethod other than "instant" gets the charge_time label. The field must
            // be non-null for card orders.
            tv_charge_way.setText(item.rechargeMethod.equals("instant")?R.string.charge_flow:R.string.charge_time);

            // A null rechargeStatus, or any value other than "1" or "2", reads as not recharged.
            if(item.rechargeStatus==null) {
                tv_recharge_status_label.setText(R.string.not_recharged);
            }else {
                if (item.rechargeStatus.equals("1")) {
                    tv_recharge_status_label.setText(R.string.recharged_successfully);
                } else if (item.rechargeStatus.equals("2")) {
                    tv_recharge_status_label.setText(R.string.recharge_abnormality);
                } else {
                    tv_recharge_status_label.setText(R.string.not_recharged);
                }
            }
        }else {
            // The amount is passed as a string to Tools with scale 2 and prefixed with the U+FFE5
            // currency sign. A null realOrderAmount leaves the field empty rather than showing
            // "--".
            tv_payment_amount.setText(item.realOrderAmount==null?"":"\uffe5" + Tools.saveScalePointWithoutScience(item.realOrderAmount.toString(), 2));
            view_spliet2.setVisibility(View.GONE);
            ll_charge_state.setVisibility(View.GONE);
            view_spliet3.setVisibility(View.GONE);
            ll_charge_way.setVisibility(View.GONE);
            view_spliet4.setVisibility(View.GONE);
            ll_error.setVisibility(View.GONE);

        }

        // The pay/cancel bar is shown only when platformStatus is "1" and orderStatus is not "2".
        // For example, "1"/"1" shows the bar, "1"/"2" hides it, and platformStatus "2" hides it
        // whatever the order status.
        if(!item.platformStatus.equals("1")||item.orderStatus.equals("2")){
            ll_pay.setVisibility(View.GONE);
        }else {
            ll_pay.setVisibility(View.VISIBLE);
            // Inside the bar, the pay button is hidden once hasTimeOut is true, so a timed-out
            // order offers at most the cancel button.
            if (!item.hasTimeOut) {
                tv_pay.setVisibility(View.VISIBLE);
            } else {
                tv_pay.setVisibility(View.GONE);
            }

            // Cancel is shown only with the manage_card_order_cancel permission, and onclick
            // checks the same permission again before acting.
            if(authsTools.hasAuth("manage_card_order_cancel")){
                tv_cancel_order.setVisibility(View.VISIBLE);
            }else {
                tv_cancel_order.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Single handler for the three clickable views; the binding class routes each of their clicks
     * here.
     */
    @OnClick({R.id.head_left,R.id.tv_pay,R.id.tv_cancel_order})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.tv_cancel_order:
                if(authsTools.hasAuth("manage_card_order_cancel")){
                    // The network call runs only from onSureClick, after the dialog has been
                    // dismissed. Choosing cancel just closes the dialog.
                    AlertDialogUtils.showAlert(this, getResources().getString(R.string.cancel_order_notice), "", "", new AlertDialogUtils.onSureClickListener() {
                        @Override
                        public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                            customDialog.dismiss();
                            // The request is subscribed on the io scheduler and observed on the
                            // main thread, because the success path shows toasts and finishes the
                            // activity.
                            NetUtilsTools.getService(true, service -> service.oderCancel(item.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                                        @Override
                                        public void onSuccess(ResponseBody bean) {
                                            try {
                                                // The response body is read once here. A missing
                                                // "code" key throws JSONException, which is only
                                                // printed, so the user sees no feedback in that
                                                // case. A missing "message" yields an empty one.
                                                JSONObject jsonObject = new JSONObject(bean.string());
                                                String msg = jsonObject.optString("message");
                                                String code = jsonObject.getString("code");
                                                // Only a "200" code counts as success. RefreshOrder
                                                // is posted before finish() so that subscribers are
                                                // told while this screen closes. Any other code
                                                // shows the server's message instead.
                                                if (code.equals("200")) {
                                                    EventBus.getDefault().post(new RefreshOrder());
                                                    MyToast.show2(R.string.cancel_order_success);
                                                    finish();
                                                } else {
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
                }else {
                    MyToast.showToastEvery(this,R.string.have_no_permission);
                }
                break;
            case R.id.tv_pay:
                // Card orders are paid in WaitPayActivity and all others in ChargeWalletActivity.
                // Both receive only the order id under "orderId".
                Intent intent=new Intent(this,item.orderType.equals("card")? WaitPayActivity.class:ChargeWalletActivity.class);
                intent.putExtra("orderId",item.id);
                startActivity(intent);
                break;
            case R.id.head_left:
                finish();
                break;
        }
    }


    /**
     * Closes this screen whenever a FinishBean is posted, delivered on the main thread. It only
     * fires while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishBean bean) {
        finish();
    }

    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        // This registration is balanced by the unregister in onDestroy. Without that, the bus
        // would keep delivering to, and referencing, a destroyed activity.
        EventBus.getDefault().register(PayOrderDetailActivity.this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



    @Override
    protected int getlayout() {
        return R.layout.activity_pay_order_detail;
    }
}
