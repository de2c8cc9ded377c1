/*
 * Verifies the user with a code sent by email before a password change. Tapping the get-code
 * button starts a one-second countdown on a Timer and asks the server to send the code. A reply
 * other than "200" stops the countdown and restores the button. Submitting the typed code calls
 * checkEmailCode, and on "200" opens ChangeEndActivity. The countdown fields timer, timerTask and
 * timeCount are shared by the click handler, the ticks and the reply callback, and onDestroy
 * cancels the timer.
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

public class EmailChangeActivity extends BaseNewActivity {


    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.tv_layer)
    TextView tv_layer;
    @BindView(R.id.btGetEmailCode)
    Button btGetEmailCode;

    @Override
    protected int getlayout() {
        return R.layout.activity_email_change;
    }

    @Override
    protected void initView() {
        // Account and email are read from the cached "user_name" and "user_email" values here in
        // initView, so initData has nothing to do.
        PublicTool.paddingTopRootView(EmailChangeActivity.this, tmpid_ll_head);
        tv_account.setText(CacheTool.getString(EmailChangeActivity.this, "user_name"));
        tv_email.setText(CacheTool.getString(EmailChangeActivity.this, "user_email"));
    }

    @Override
    protected void initData() {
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

    /**
     * Countdown state, read and written on the UI thread only; timeCount at 60 means no
     * countdown is running.
     */
    Timer timer;
    /**
     * A cancelled Timer, or a TimerTask that was already scheduled, can't be scheduled again
     * because schedule throws IllegalStateException. For that reason both are set to null whenever
     * a countdown stops and are rebuilt on the next tap.
     */
    TimerTask timerTask;
    int timeCount = 60;

    @OnClick({R.id.head_left, R.id.btGetEmailCode, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.btGetEmailCode:
                // Taps made during a countdown return here, so no second email is requested and
                // the timer is never scheduled twice.
                if (timeCount != 60)
                    return;
                // tv_layer stays visible for the length of the countdown and is hidden again when
                // it ends or the send fails.
                tv_layer.setVisibility(View.VISIBLE);
                if (timer == null) {
                    timer = new Timer();
                }
                if (timerTask == null) {
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Posts each tick to the UI thread, which alone reads and writes
                            // timeCount; i holds this tick's number for the label.
                            runOnUiThread(() -> {
                                final int i = --timeCount;
                                if (i <= 0) {
                                    tv_layer.setVisibility(View.GONE);
                                    timer.cancel();
                                    timer = null;
                                    timerTask = null;
                                    timeCount = 60;
                                    btGetEmailCode.setText(getResources().getString(R.string.get_sns_lable));
                                } else
                                    btGetEmailCode.setText(getResources().getString(R.string.send_repeat) + "(" + i + ")");
                            });
                        }
                    };
                }
                // The first tick runs one second after the tap, then one runs each second.
                // Starting from 60, the label reads 59, 58 and so on down to 1, and the 60th tick
                // reaches 0, which resets everything.
                timer.schedule(timerTask, 1000, 1000);
                // The countdown starts before the request, so it is already running while the send
                // is in flight.
                NetUtilsTools.getService(true, new NetUtilsTools.ServiceCallBack<NetWorkService>() {
                    @Override
                    public void setApi(NetWorkService service) {
                        service.sendEmailCode()
                                .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<CodeAndMessageResult>() {
                                    @Override
                                    public void onSuccess(CodeAndMessageResult codeAndMessage) {
                                        if (codeAndMessage.getCode().equals("200")) {
                                            MyToast.showToastEvery(EmailChangeActivity.this, getResources().getString(R.string.send_email_succss));
                                        } else {
                                            // A refused send undoes the countdown the same way the
                                            // last tick does, so the button can be tapped again at
                                            // once. The null check covers a countdown that already
                                            // ended before the reply arrived.
                                            if (timer != null) {
                                                timer.cancel();
                                                timer = null;
                                                timerTask = null;
                                            }
                                            tv_layer.setVisibility(View.GONE);
                                            timeCount = 60;
                                            btGetEmailCode.setText(getResources().getString(R.string.get_sns_lable));
                                            MyToast.showToastEvery(EmailChangeActivity.this, codeAndMessage.getMessage());
                                        }
                                    }
                                }));
                    }
                });
                break;
            case R.id.bt_commit:
                // The code is trimmed and must not be empty; a field of only spaces gets the
                // email_code_hint prompt.
                String emailCode = et_email.getText().toString().trim();
                if (TextUtil.isEmpty(emailCode)) {
                    MyToast.showToastEvery(EmailChangeActivity.this, getResources().getString(R.string.email_code_hint));
                    return;
                }
                NetUtilsTools.getService(true, new NetUtilsTools.ServiceCallBack<NetWorkService>() {
                    @Override
                    public void setApi(NetWorkService service) {
                        service.checkEmailCode(emailCode)
                                .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<CodeAndMessageResult>() {
                                    @Override
                                    public void onSuccess(CodeAndMessageResult codeAndMessage) {
                                        // On "200" ChangeEndActivity opens on top of this screen,
                                        // which stays in the back stack.
                                        if (codeAndMessage.getCode().equals("200")) {
                                            startActivity(new Intent(EmailChangeActivity.this, ChangeEndActivity.class));
                                        } else {
                                            MyToast.showToastEvery(EmailChangeActivity.this, codeAndMessage.getMessage());
                                        }
                                    }
                                }));
                    }
                });
                break;
        }
    }
}
