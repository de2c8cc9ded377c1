/*
 * Lets the user pick a way to change the password. Two boolean intent extras decide whether the
 * phone option and the email option are shown, and a tap on one starts PhoneChangeActivity or
 * EmailChangeActivity. Views are bound through the ButterKnife annotations, and getlayout,
 * initView and initData override BaseNewActivity.
 */
package cn.net.alrilin.activity.changePassword;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.PublicTool;

// 改密码方式选择
public class PhoneOrEmailChangePasswordActivity extends BaseNewActivity {


    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.ll_change_by_phone)
    LinearLayout ll_change_by_phone;
    @BindView(R.id.ll_change_by_email)
    LinearLayout ll_change_by_email;

    @Override
    protected void initData() {


        Intent intent = getIntent();
        // A missing extra reads as false, so an intent without either flag hides both options and
        // leaves only the back button.
        boolean isBindtel = intent.getBooleanExtra("isBindtel", false);
        boolean isBindemail = intent.getBooleanExtra("isBindemail", false);
        ll_change_by_phone.setVisibility(isBindtel ? View.VISIBLE : View.GONE);
        ll_change_by_email.setVisibility(isBindemail ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView() {

        // Pads the header by the top inset so the header row is not drawn under the status bar.
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
    }

    @Override
    protected int getlayout() {
        return R.layout.activity_phone_or_email_change_password;
    }

    @OnClick({R.id.head_left,R.id.ll_change_by_phone,R.id.ll_change_by_email})
    public void onClick(View view) {
        // One Intent is built for every click. For head_left it is never used.
        Intent intent=new Intent();
        switch (view.getId()){
            case R.id.head_left://返回
                finish();
                break;
            case R.id.ll_change_by_phone://手机改密码
                intent.setClass(this,PhoneChangeActivity.class);
                // The chooser is not finished, so backing out of the change screen returns here.
                startActivity(intent);
                break;
            case R.id.ll_change_by_email://邮箱改密码
                intent.setClass(this,EmailChangeActivity.class);
                startActivity(intent);
                break;
        }
    }
}
