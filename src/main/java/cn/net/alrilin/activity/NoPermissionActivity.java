/*
 * Shows a screen telling the user they lack access. The title and message come from the launching
 * Intent, with a resource string as the fallback message. The showRightMenu extra hides the back
 * button and shows a search button that toggles a condition panel. The exit button asks for
 * confirmation, then sends logout with the cached token. Whatever the outcome, jumpLogin clears
 * the cached session and credentials, stops the push service and opens the login screen. initData
 * and initView use the bound view fields, so binding must have run before them.
 */
package cn.net.alrilin.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.CodeAndMessageResult;
import cn.net.alrilin.bean.LoginBean;
import cn.net.alrilin.service.MyPushService;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;

public class NoPermissionActivity extends BaseNewActivity {


    /**
     * False unless the Intent sets it. It changes the header in initData and gates both header
     * buttons in onClick.
     */
    private boolean showRightMenu = false;
    @BindView(R.id.head_condition)
    LinearLayout head_condition;
    @BindView(R.id.tv_no_permission)
    TextView tv_no_permission;
    @BindView(R.id.iv_no_permission)
    ImageView iv_no_permission;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.head_left)
    ImageButton head_left;
    @BindView(R.id.repaire_search_btn)
    ImageButton repaire_search_btn;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;

    /**
     * Text shown in tv_no_permission. After initData it is never empty, because a missing or empty
     * extra is replaced by the resource string.
     */
    private String noPersmissionText;

    @Override
    protected int getlayout() {
        return R.layout.no_permission_activity;
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        noPersmissionText = getIntent().getStringExtra("noPersmissionText");
        if (TextUtils.isEmpty(noPersmissionText)) {
            noPersmissionText = getResources().getString(R.string.no_author_new);
        }
        tv_no_permission.setText(noPersmissionText);
        // A missing extra reads as false, leaving the default header with a working back button.
        showRightMenu = getIntent().getBooleanExtra("showRightMenu", false);
        if (showRightMenu) {
            // INVISIBLE rather than GONE keeps the back button's space in the header, and an
            // invisible view receives no clicks.
            head_left.setVisibility(View.INVISIBLE);
            repaire_search_btn.setVisibility(View.VISIBLE);
        }

        // The version object is read from the Intent and handed to the update dialog helper. It is
        // null when the extra is absent.
        LoginBean.DataBean.VersionBean myversion = (LoginBean.DataBean.VersionBean) getIntent().getSerializableExtra("myversion");
        Tools.showUpdateDialog(this,myversion);
    }

    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
    }

    @OnClick({R.id.head_condition, R.id.head_left, R.id.repaire_search_btn,R.id.cur_btn_exit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cur_btn_exit:
                // Exit goes through a confirmation dialog. Only the confirm callback calls exit,
                // and each callback dismisses the dialog itself.
                AlertDialogUtils.showAlert(this, getResources().getString(R.string.exit_app), "", "", new AlertDialogUtils.onSureClickListener() {
                            @Override
                            public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                                customDialog.dismiss();
                                exit();
                            }

                            @Override
                            public void onCancleClick(AlertDialog customDialog) {
                                customDialog.dismiss();
                            }
                        }
                );
                break;
            case R.id.head_condition:
                // Tapping the condition panel itself hides it.
                head_condition.setVisibility(View.GONE);
                break;
            case R.id.head_left:
                // In showRightMenu mode this check also stops the back action from closing the
                // screen.
                if (!showRightMenu) {
                    finish();
                }
                break;
            case R.id.repaire_search_btn:
                // Outside showRightMenu mode, taps are ignored. Otherwise the panel toggles:
                // VISIBLE becomes GONE, and any other state becomes VISIBLE.
                if (!showRightMenu) return;
                if (head_condition.getVisibility() == View.VISIBLE) {
                    head_condition.setVisibility(View.GONE);
                } else {
                    head_condition.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Sends logout with the cached token. onSuccess does nothing by itself. Navigation happens in
     * onComplete or in either onError, so the user reaches login whether or not the server call
     * succeeds.
     */
    private void exit() {
        NetUtilsTools.getService(true, (NetWorkService service) ->
                service.logout(CacheTool.getString(NoPermissionActivity.this, "emcp_token"))
                        .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<CodeAndMessageResult>() {
                            @Override
                            public void onSuccess(CodeAndMessageResult myRepareMessageResult) {


                            }

                            @Override
                            public void onError(boolean isNetError) {
                                super.onError(isNetError);
                                jumpLogin();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                jumpLogin();
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                jumpLogin();
                            }
                        }))
        );

    }
    /**
     * Removes the session keys, then resets the push-related keys and user_id to the "undefindkey"
     * marker, but only if a user id is set. Saved user name and password are removed through the
     * application context. Finally it stops the push service, starts LoginActivity and finishes
     * this screen.
     */
    private void jumpLogin() {
        CacheTool.remove(this, "emcp_sessionid");
        CacheTool.remove(this, "emcp_sessionid_date");
        CacheTool.remove(this, "login_time");
        CacheTool.remove(this, "auth_list");
        CacheTool.remove(this, "emcp_share");
        CacheTool.remove(this, "emcp_token");

        // The marker check skips rewriting the push keys when no user id is cached, for example on
        // a repeated logout.
        if (!CacheTool.getString(this, "user_id").equals("undefindkey")) {
            CacheTool.setString(this, "getui_cid", "undefindkey");
            CacheTool.setString(this, "getui_alias", "undefindkey");
            CacheTool.setString(this, "user_id", "undefindkey");
        }

        CacheTool.remove(EmcpApplication.context, "user_password");
        CacheTool.remove(EmcpApplication.context, "user_name");

        stopService(new Intent(this, MyPushService.class));
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        this.finish();
    }
}
