/*
 * Verifies the user with an SMS code before a password change, following the same flow as the
 * email screen. The get-code button starts a countdown driven by a Timer and asks the server to
 * send the code. A reply other than "200" cancels the countdown and restores the button label.
 * Submitting the typed code calls checkSmsCode and opens ChangeEndActivity on "200". timer,
 * timerTask and timeCount are shared by the click handler, the ticks and the reply callback, and
 * onDestroy cancels the timer.
 */
package cn.net.alrilin.activity.changePassword;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.CodeAndMessageResult;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.widget.MyToast;

import java.util.Timer;
import java.util.TimerTask;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class PhoneChangeActivity extends BaseNewActivity {

    private static final String TAG = "PhoneChangeActivity";

    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.et_sms)
    EditText et_sms;
    @BindView(R.id.tv_layer)
    TextView tv_layer;
    @BindView(R.id.btGetSmsCode)
    Button btGetSmsCode;

    /**
     * 当前Activity渲染的视图View
     **/
    @Override
    protected int getlayout() {
        return R.layout.activity_phone_change;
    }

    /**
     * 初始化View控件或View事件等操作
     **/
    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(PhoneChangeActivity.this, tmpid_ll_head);
    }

    /**
     * 初始化加载数据操作
     **/
    @Override
    protected void initData() {
        tv_account.setText(CacheTool.getString(PhoneChangeActivity.this, "user_name"));
        // The phone number shown comes from the cached "user_tel" value, read next to "user_name".
        tv_tel.setText(CacheTool.getString(PhoneChangeActivity.this, "user_tel"));
    }

    /**
     * Countdown state, read and written on the UI thread only; timeCount at 60 means idle and
     * the code button is usable.
     */
    Timer timer;
    /**
     * A cancelled Timer, or a TimerTask that was already scheduled, can't be scheduled again
     * because schedule throws IllegalStateException. That is why both are set to null whenever a
     * countdown stops and are rebuilt on the next tap.
     */
    TimerTask timerTask;
    int timeCount = 60;

    /**
     * tv_layer is bound here, so it has a click listener and takes taps while visible. The switch
     * has no case for it, so those taps do nothing.
     */
    @OnClick({R.id.head_left, R.id.btGetSmsCode, R.id.tv_layer, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.btGetSmsCode:
                // Taps made during a countdown return here, so no second SMS is requested and the
                // timer is never scheduled twice.
                if (timeCount != 60)
                    return;
                // tv_layer stays visible for the whole countdown and is hidden when it ends or the
                // send fails.
                tv_layer.setVisibility(View.VISIBLE);
                if (timer == null) {
                    timer = new Timer();
                }
                if (timerTask == null) {
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Posts each tick to the UI thread, which alone reads and writes
                            // timeCount; i holds this tick's count for the label.
                            runOnUiThread(() -> {
                                final int i = --timeCount;
                                if (i <= 0) {
                                    tv_layer.setVisibility(View.GONE);
                                    timer.cancel();
                                    timer = null;
                                    timerTask = null;
                                    timeCount = 60;
                                    btGetSmsCode.setText(getResources().getString(R.string.get_sns_lable));
                                } else
                                    btGetSmsCode.setText(getResources().getString(R.string.send_repeat) + "(" + i + ")");
                            });
                        }
                    };
                }

                // The first tick runs one second after the tap, then one runs each second.
                // Starting from 60, the label reads 59, 58 and so on down to 1, and the 60th tick
                // reaches 0 and resets everything.
                timer.schedule(timerTask, 1000, 1000);

                // The countdown starts before the request, so it is already running while the send
                // is in flight.
                NetUtilsTools.getService(true, new NetUtilsTools.ServiceCallBack<NetWorkService>() {
                    @Override
                    public void setApi(NetWorkService service) {
                        service.sendSmsCode()
                                .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<CodeAndMessageResult>() {
                                    @Override
                                    public void onSuccess(CodeAndMessageResult codeAndMessage) {
                                        if (codeAndMessage.getCode().equals("200")) {
                                            MyToast.showToastEvery(PhoneChangeActivity.this, getResources().getString(R.string.send_sms_succss));
                                        } else {
                                            // A refused send undoes the countdown the same way the
                                            // last tick does, so the button works again at once.
                                            // The null check covers a countdown that already ended
                                            // before the reply arrived.
                                            if (timer != null) {
                                                timer.cancel();
                                                timer = null;
                                                timerTask = null;
                                            }
                                            tv_layer.setVisibility(View.GONE);
                                            timeCount = 60;
                                            btGetSmsCode.setText(getResources().getString(R.string.get_sns_lable));
                                            MyToast.showToastEvery(PhoneChangeActivity.this, codeAndMessage.getMessage());
                                        }
                                    }
                                }));
                    }
                });
                break;
            case R.id.bt_commit:
                // The code is trimmed and must not be empty; a field of only spaces gets the
                // ez_please_input_sms_code prompt.
                String smsCode = et_sms.getText().toString().trim();
                if (TextUtil.isEmpty(smsCode)) {
                    MyToast.showToastEvery(PhoneChangeActivity.this, getResources().getString(R.string.ez_please_input_sms_code));
                    return;
                }
                NetUtilsTools.getService(true, new NetUtilsTools.ServiceCallBack<NetWorkService>() {
                    @Override
                    public void setApi(NetWorkService service) {
                        service.checkSmsCode(smsCode)
                                .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<CodeAndMessageResult>() {
                                    @Override
                                    public void onSuccess(CodeAndMessageResult codeAndMessage) {
                                        // On "200" ChangeEndActivity opens on top of this screen,
                                        // which stays in the back stack.
                                        if (codeAndMessage.getCode().equals("200")) {
                                            startActivity(new Intent(PhoneChangeActivity.this, ChangeEndActivity.class));
                                        } else {
                                            MyToast.showToastEvery(PhoneChangeActivity.this, codeAndMessage.getMessage());
                                        }
                                    }
                                }));
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from being posted after the screen is gone; timer is null
        // whenever no countdown is running.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
