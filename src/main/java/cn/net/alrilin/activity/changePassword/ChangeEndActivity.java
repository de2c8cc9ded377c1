/*
 * Lets a user set a new password as the last step of a change. It shows the cached account name,
 * checks the two entries, then sends the new password to the server. A reply with code "200" shows
 * a success message and calls NetUtilsTools.jumpLogin(). Any other code shows the server's message
 * and leaves the screen open. ChangePasswordActivity, EmailChangeActivity and PhoneChangeActivity
 * start this screen once their own check passes.
 */
package cn.net.alrilin.activity.changePassword;

import android.view.View;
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
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.widget.MyToast;

public class ChangeEndActivity extends BaseNewActivity {


    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.login_password)
    EditText login_password;
    @BindView(R.id.login_password_again)
    EditText login_password_again;
    @BindView(R.id.tv_account)
    TextView tv_account;

    @Override
    protected int getlayout() {
        return R.layout.activity_phone_change_end;
    }

    @Override
    protected void initView() {
        // Pads the header bar from the top through PublicTool.
        PublicTool.paddingTopRootView(this, tmpid_ll_head);

    }

    @Override
    protected void initData() {
        Tools.forbidEmojiEditText(login_password, 30);
        Tools.forbidEmojiEditText(login_password_again, 30);
        // The account name comes from the cached "user_name" value; nothing is fetched from the
        // server here.
        tv_account.setText(CacheTool.getString(this, "user_name"));
    }

    @OnClick({R.id.head_left, R.id.bt_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.bt_change:
                // Both entries are trimmed first, so leading or trailing spaces neither count
                // toward the password nor cause a mismatch.
                String newPassword = login_password.getText().toString().trim();
                String passwordAgain = login_password_again.getText().toString().trim();
                // The new password is validated before the match check; when validatePasswordNew
                // returns false, the click ends here and no request is sent.
                if (!Tools.validatePasswordNew(newPassword, this)) {
                    return;
                }
                // When the trimmed texts differ, for example "abc1" against "abc2", the
                // compare_password message shows and nothing is sent.
                if (!newPassword.equals(passwordAgain)) {
                    MyToast.showToastEvery(this, getResources().getString(R.string.compare_password));
                    return;
                }
                NetUtilsTools.getService(true, new NetUtilsTools.ServiceCallBack<NetWorkService>() {
                    @Override
                    public void setApi(NetWorkService service) {
                        service.resetPassword(newPassword)
                                .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<CodeAndMessageResult>() {
                                    @Override
                                    public void onSuccess(CodeAndMessageResult codeAndMessage) {
                                        // Success is only the exact string "200"; any other code
                                        // shows the server's message text instead.
                                        if (codeAndMessage.getCode().equals("200")) {
                                            MyToast.showToastEvery(ChangeEndActivity.this, getResources().getString(R.string.change_password_success));
                                            NetUtilsTools.jumpLogin();
                                        } else {
                                            MyToast.showToastEvery(ChangeEndActivity.this, codeAndMessage.getMessage());
                                        }
                                    }

                                }));
                    }
                });

                break;
        }
    }
}
