/*
 * Asks for the user's current password, lets them show or hide it, and checks it with the server.
 * When the reply code is "200", it opens ChangeEndActivity so the user can enter the new password.
 * Otherwise it shows the server's message. The account name shown comes from the cached
 * "user_name" value.
 */
package cn.net.alrilin.activity.changePassword;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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

public class ChangePasswordActivity extends BaseNewActivity {


    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.login_password)
    EditText login_password;
    @BindView(R.id.imgbtn_login_password)
    ImageButton imgbtn_login_password;
    @BindView(R.id.tv_account)
    TextView tv_account;

    @Override
    protected int getlayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
    }

    @Override
    protected void initData() {
        tv_account.setText(CacheTool.getString(this, "user_name"));
    }

    @OnClick({R.id.head_left, R.id.bt_commit, R.id.imgbtn_login_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.imgbtn_login_password:
                // The mask state is read by comparing the field's transformation method with the
                // shared PasswordTransformationMethod instance. A masked field switches to
                // HideReturnsTransformationMethod, which shows the text, and gets the open-eye
                // icon. Any other state goes back to masked with the closed-eye icon, so if the
                // field starts with some other method, the first tap masks it.
                if (login_password.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgbtn_login_password.setImageResource(R.drawable.eye_open);
                } else {
                    login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgbtn_login_password.setImageResource(R.drawable.eye_close);
                }
                // Puts the cursor after the trimmed text, so typing continues at the end after the
                // swap.
                login_password.setSelection(login_password.getText().toString().trim().length());
                break;
            case R.id.bt_commit:
                // Trimming happens before the empty check, so a field holding only spaces counts
                // as empty and shows the old_password prompt.
                String password = login_password.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    MyToast.showToastEvery(ChangePasswordActivity.this, getResources().getString(R.string.old_password));
                    return;
                }
                NetUtilsTools.getService(true, new NetUtilsTools.ServiceCallBack<NetWorkService>() {
                    @Override
                    public void setApi(NetWorkService service) {
                        service.authCurrentUserPwd(password)
                                .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<CodeAndMessageResult>() {
                                    @Override
                                    public void onSuccess(CodeAndMessageResult codeAndMessage) {
                                        // On "200" the next screen opens on top without finishing
                                        // this one, so pressing back returns here.
                                        if (codeAndMessage.getCode().equals("200")) {
                                            startActivity(new Intent(ChangePasswordActivity.this, ChangeEndActivity.class));
                                        } else {
                                            MyToast.showToastEvery(ChangePasswordActivity.this, codeAndMessage.getMessage());
                                        }
                                    }
                                }));
                    }
                });
                break;
        }
    }
}
