/*
 * Pays an existing order from the user's wallet balance. initData reads the order number, order id
 * and amount from the launching Intent, shows them, and asynchronously loads the wallet balance.
 * Tapping the pay button checks that balance against the amount, asks for confirmation in a
 * dialog, and then sends the wallet recharge request for orderId. A reply with code "200" posts
 * RefreshOrder and FinishBean events and closes the screen; any other code shows the server
 * message and still posts RefreshOrder. The progress overlay is shown before the dialog and hidden
 * when the user cancels or the request completes.
 */
package cn.net.alrilin.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.FinishBean;
import cn.net.alrilin.bean.WalletBean;
import cn.net.alrilin.eventbean.RefreshOrder;
import cn.net.alrilin.utils.Log;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that confirms and sends a wallet payment for an order passed in through the Intent
 * extras.
 */
public class WalletPayActivity extends BaseNewActivity {

    @BindView(R.id.tv_transaction_number)
    TextView tv_transaction_number;
    @BindView(R.id.tv_wallet_balance)
    TextView tv_wallet_balance;
    @BindView(R.id.tv_pay_charge)
    TextView tv_pay_charge;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;

    /**
     * Amount to pay, taken from the "chargeCount" extra. It is 0 when the extra is absent, and
     * then any loaded balance, even 0, passes the check.
     */
    private float chargeCount;
    /**
     * Order id sent to cardWalletRecharge. It is null when the "orderId" extra is missing.
     */
    String orderId;
    /**
     * Wallet balance, or null until walletInfo returns data that contains one.
     */
    Double balance;

    /**
     * Handles the back arrow and the pay button. The wallet balance request started in initData
     * has to finish before payment can go ahead.
     */
    @OnClick({R.id.head_left,R.id.tv_charge_now })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.tv_charge_now:

                // An unknown balance (wallet info not loaded yet) counts as not enough
                if (balance == null || balance < chargeCount) {
                    MyToast.showToastEvery(this, R.string.money_not_enough);
                    return;
                }

                // The overlay is shown before the dialog opens. Both dialog callbacks therefore
                // have to hide it: cancel does so directly, and confirm does so through
                // onComplete.
                progressbar.setVisibility(View.VISIBLE);
                AlertDialogUtils.showAlert(this, getResources().getString(R.string.wallet_pay), "", "", new AlertDialogUtils.onSureClickListener() {
                    @Override
                    public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                        customDialog.dismiss();
                        // The dialog is dismissed before the request starts. The request runs on
                        // the IO scheduler and its result is delivered on the main thread, so
                        // views can be updated in the callbacks.
                        NetUtilsTools.getService(true, service -> service.cardWalletRecharge(orderId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                                    @Override
                                    public void onSuccess(ResponseBody responseBody) {
                                        try {
                                            // The body is read in full as a string and parsed as a
                                            // JSON object. A read failure or a malformed body
                                            // lands in the catch blocks below without any message
                                            // to the user.
                                            JSONObject jsonObject = new JSONObject(responseBody.string());
                                            Log.e("TAG", jsonObject.toString());
                                            // "message" is read before the code check. A reply
                                            // without it yields an empty message in both outcomes.
                                            String msg = jsonObject.optString("message");
                                            // The code is compared as a string. If the "code" key
                                            // is missing, getString throws a JSONException, so
                                            // neither branch runs and only the stack trace is
                                            // printed.
                                            if (jsonObject.getString("code").equals("200")) {
                                                MyToast.showToastEvery(WalletPayActivity.this, getResources().getString(R.string.recharged_successfully));
                                                // RefreshOrder and FinishBean are posted before
                                                // finish(), so subscribers hear about the payment
                                                // while this screen is still closing.
                                                EventBus.getDefault().post(new RefreshOrder());
                                                EventBus.getDefault().post(new FinishBean());
                                                finish();
                                            } else {
                                                // The failing code is passed to Tools.jumpLogin
                                                // before the server message is shown.
                                                Tools.jumpLogin(jsonObject.getString("code"));
                                                MyToast.show2(msg);
                                                // RefreshOrder is posted on failure as well, so
                                                // listeners reload the order whatever the outcome.
                                                // FinishBean is not posted here, so the screen stays
                                                // open.
                                                EventBus.getDefault().post(new RefreshOrder());
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        // Hides the overlay once the request stream completes,
                                        // after onSuccess has run.
                                        progressbar.setVisibility(View.GONE);
                                    }
                                }));
                    }

                    @Override
                    public void onCancleClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        progressbar.setVisibility(View.GONE);
                    }
                });

                break;
            default:
        }
    }

    @Override
    protected int getlayout() {
        return R.layout.activity_wallet_pay;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String orderNo = intent.getStringExtra("orderNo");
        orderId = intent.getStringExtra("orderId");
        // Example: an extra of 12.5f becomes the string "12.5", which is formatted with a scale
        // argument of 2 for display.
        chargeCount =  intent.getFloatExtra("chargeCount",0F);
        tv_transaction_number.setText(orderNo);
        tv_pay_charge.setText(Tools.saveScalePointWithoutScience(chargeCount+"",2));

        NetUtilsTools.getService(true, service -> service.walletInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetUtilsTools.DefaultObserver<WalletBean>() {
                    @Override
                    public void onSuccess(WalletBean walletBean) {
                        // The response code is handed to Tools.jumpLogin before the data is
                        // checked, whether or not a balance came back.
                        Tools.jumpLogin(walletBean.code);
                        // Without data or a balance, the field stays null and the balance text is
                        // left as it was, so the pay button keeps refusing.
                        if (walletBean.data != null && walletBean.data.balance != null) {
                            balance = walletBean.data.balance;
                            tv_wallet_balance.setText("¥" + Tools.saveScalePointWithoutScience(balance + "",2));
                        }
                    }
                }));
    }

    @Override
    protected void initView() {
        // Pads the header by the top inset so its content does not sit under the status bar.
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
    }
}
