/*
 * Builds the "more" tab page: it inflates the layout, wires the menu rows to activities or
 * dialogs, and fills the header with the user's name, phone and avatar. Two network calls start as
 * soon as the view is built. One is a silent version check that toggles an update badge. The other
 * fetches user info and caches it, so getLoginer can later rebuild the header from the cache
 * alone. Logging out goes through exit, which calls the logout service and then jumpLogin to wipe
 * cached session data, stop push delivery and return to the login screen; a language dialog stores
 * the chosen language and recreates the activity when it changes.
 */
package cn.net.alrilin.pager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.ToolClass.XCRoundImageView;
import cn.net.alrilin.activity.AboutActivity;
import cn.net.alrilin.activity.AboutSystemActivity;
import cn.net.alrilin.activity.FeedBackActivity;
import cn.net.alrilin.activity.LoginActivity;
import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.SettingActivity;
import cn.net.alrilin.activity.WiFiActivity;
import cn.net.alrilin.base.BasePager;
import cn.net.alrilin.bean.CodeAndMessageResult;
import cn.net.alrilin.bean.LoginBean;
import cn.net.alrilin.engmode.EngModeActivity;
import cn.net.alrilin.entity.UserInfo;
import cn.net.alrilin.service.MyPushService;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.utils.room.inters.user.OnGetUserNewListener;
import cn.net.alrilin.utils.room.respository.user.UserNewViewModel;
import cn.net.alrilin.utils.room.tables.UserNew;
import cn.net.alrilin.widget.MyToast;

import com.igexin.sdk.PushManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the view references and the last fetched version in fields, so click handlers and
 * asynchronous callbacks can still reach them after initView returns. The host context is cast to
 * FragmentActivity, MainActivity and Activity in different places, so it must satisfy all three
 * casts.
 */
public class MorePagerNew extends BasePager {

    private static final String TAG = "MorePagerNew";
    /**
     * Set only by the version check in initData2 and passed to AboutSystemActivity; it stays null
     * until a check response has been parsed.
     */
    LoginBean.DataBean.VersionBean myversion;
    private LinearLayout ll_main_head;
    private TextView currentLanguage;
    private TextView tv_eng_mode_layout;
    private Button btn_exit;
    private LinearLayout btn_about;
    private LinearLayout ll_setting;
    private LinearLayout btn_feedback;
    private LinearLayout btn_wifi;
    private LinearLayout btn_exchange;
    private LinearLayout btn_setting;
    private LinearLayout btn_share;
    TextView tv_update_flag;
    //工程模式入口连续点击次数，2秒无点击则清零
    private Handler handler = new Handler();
    private int clickNumber = 0;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            clickNumber = 0;
        }
    };
    /**
     * Uptime stamps of the last three calls to click, oldest first; the slots hold zeros until
     * three calls have arrived.
     */
    private long[] mHits = new long[3];
    //个推推送停用消息
    public static final String PUSH_UNABLE = "push_unable";
    public static final String GROUP_ENABLE = "group_enable";
    public static final String HORIZONTAL_SCREEN_ENABLE = "horizontal_screen_enable";

    private AuthsTools authsTools;
    private UserNewViewModel userNewViewModel;
    private View view;

    public MorePagerNew(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        // initView must run before the other methods here, because the click handlers, callbacks
        // and getLoginer all use the views found below.
        view = View.inflate(context, R.layout.activity_more_new, null);
        // The view model is scoped to the host activity, so this cast requires the context to be a
        // FragmentActivity.
        userNewViewModel = new ViewModelProvider((FragmentActivity) context, new ViewModelProvider.AndroidViewModelFactory(((FragmentActivity) context).getApplication())).get(UserNewViewModel.class);
        ll_main_head = (LinearLayout) view.findViewById(R.id.ll_main_head);
        PublicTool.paddingTopRootView(context, ll_main_head);
        tv_eng_mode_layout = (TextView) view.findViewById(R.id.tv_eng_mode_layout);
        tex_username = (TextView) view.findViewById(R.id.tex_username);
        tex_username_stroke = (TextView) view.findViewById(R.id.tex_username_stroke);
        btn_exit = (Button) view.findViewById(R.id.btn_exit);
        btn_exit.setOnClickListener(new MyOnClickListener());
        btn_about = (LinearLayout) view.findViewById(R.id.btn_about);
        btn_about.setOnClickListener(new MyOnClickListener());
        ll_setting = (LinearLayout) view.findViewById(R.id.ll_setting);
        ll_setting.setOnClickListener(new MyOnClickListener());
        btn_feedback = (LinearLayout) view.findViewById(R.id.btn_feedback);
        btn_feedback.setOnClickListener(new MyOnClickListener());
        btn_wifi = (LinearLayout) view.findViewById(R.id.btn_wifi);
        btn_wifi.setOnClickListener(new MyOnClickListener());
        btn_exchange = (LinearLayout) view.findViewById(R.id.btn_exchange);
        btn_exchange.setOnClickListener(new MyOnClickListener());
        btn_setting = (LinearLayout) view.findViewById(R.id.btn_setting);
        btn_setting.setOnClickListener(new MyOnClickListener());
        tv_update_flag = (TextView) view.findViewById(R.id.tv_update_flag);
        btn_share = (LinearLayout) view.findViewById(R.id.btn_share);
        btn_share.setOnClickListener(new MyOnClickListener());
        authsTools = new AuthsTools(context);
        roundimg = view.findViewById(R.id.roundimg);
        roundimg.setOnClickListener(new MyOnClickListener());

        // Starts the silent version check. Its response arrives later on the main thread, after
        // tv_update_flag has already been bound above.
        initData();

        //进入工程模式
        tv_eng_mode_layout.setOnClickListener(view -> {
            // Each tap adds one and restarts the 2-second reset below, so the entry opens on the
            // sixth tap when no gap between taps reaches 2 seconds. For example, taps at 0, 1, 2,
            // 3, 4 and 5 seconds bring clickNumber to 6 and launch EngModeActivity.
            clickNumber++;
            if (clickNumber > 5) {
                Toast.makeText(context, "正在进入工程模式", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, EngModeActivity.class);
                context.startActivity(intent);
            }
            // Removing the pending reset before posting a new one keeps only one reset queued. The
            // count therefore clears 2 seconds after the latest tap, not the first.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 2000);
        });

        currentLanguage = view.findViewById(R.id.more_language_current);
        // The stored flag may be "zh", "en" or another value such as "follow" written by
        // showLanguageDialog. Any value other than the first two falls back to the device locale
        // through Tools.isZh.
        String lanFlag = Tools.getLanFlag(context);
        if (lanFlag.equals("zh")) {
            currentLanguage.setText(R.string.lan_zh);
        } else if (lanFlag.equals("en")) {
            currentLanguage.setText(R.string.lan_en);
        } else {
            if (Tools.isZh(context)) {
                currentLanguage.setText(R.string.lan_zh);
            } else {
                currentLanguage.setText(R.string.lan_en);
            }
        }
        getUserInfo();
        return view;
    }

    /**
     * Opens the engineering mode when three calls land within 300 ms. The array shifts left one
     * slot, the newest uptime goes in the last slot, and the oldest of the three is compared with
     * now minus 300. For example, taps at 1000, 1100 and 1250 ms leave mHits[0] = 1000, which is
     * at least 1250 - 300 = 950, so EngModeActivity starts.
     */
    public void click(View view) {
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - 300)) {
            Toast.makeText(context, "正在进入工程模式", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, EngModeActivity.class);
            context.startActivity(intent);
        }
    }

    TextView tex_username;
    TextView tex_username_stroke;

    /**
     * Rebuilds the header from the cache only, with no network call. A null name or the
     * "undefindkey" value takes the logged-out branch, which blanks both labels.
     */
    public void getLoginer() {
        String username = CacheTool.getString(EmcpApplication.context, "user_name");
        if (username != null && !username.equals("undefindkey")) {
            //登录
            String user_phone = CacheTool.getString(context, "user_phone");
            if (!TextUtil.isEmpty(user_phone)) {
                // getUserInfo caches user_phone as the name, a hyphen and the phone. The phone
                // shows only when the entry contains the current name, and the text after the last
                // hyphen is kept: "u1-555" gives "555". An entry that does not contain the current
                // name blanks the phone.
                if (user_phone.contains(username)) {
                    user_phone = user_phone.substring(user_phone.lastIndexOf("-") + 1);
                    tex_username.setText(user_phone);
                } else {
                    tex_username.setText("");
                }
            } else {
                tex_username.setText("");
            }
            // The name gets a leading space here, while getUserInfo sets the same label without
            // one.
            setStroke(tex_username_stroke, " " + username);
        } else {
            //没用登录
            tex_username.setText("");
            setStroke(tex_username_stroke, "");
        }
    }

    XCRoundImageView roundimg;

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        initData2(false);
    }


    /**
     * isClick marks a check the user asked for. In that mode, an up-to-date result hides the badge
     * and shows a toast, a different version opens the update dialog, and a failed request shows
     * an error toast. A silent check only shows or hides tv_update_flag and reports nothing on
     * failure.
     */
    public void initData2(boolean isClick) {
        NetUtilsTools.getService(true, netWorkService -> netWorkService.checkUpdateVersion("www.vendor.example")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // A missing data, code or version key makes getJSONObject or getString
                            // throw JSONException. The catch below only prints it, so the badge
                            // keeps its previous state.
                            String string = responseBody.string();
                            JSONObject jsonObjectAll = new JSONObject(string);
                            JSONObject jsonObject = jsonObjectAll.getJSONObject("data");
                            String code = jsonObjectAll.getString("code");
                            // The response code goes to Tools.jumpLogin on every parsed response,
                            // before any version field is read.
                            Tools.jumpLogin(code);
                            myversion = new LoginBean.DataBean.VersionBean();
                            myversion.setVersionCode(jsonObject.getString("versionCode"));
                            myversion.setRemark(jsonObject.getString("remark"));
                            myversion.setAppUrl(jsonObject.getString("appUrl"));
                            myversion.setMyVersion(jsonObject.getString("myVersion"));
                            // The served myVersion is compared with the literal "v4.7.1", and only
                            // an exact match counts as current. Any other string, higher or lower,
                            // is treated as an available update.
                            if (myversion == null || "v4.7.1".equals(myversion.getMyVersion())) {
                                if (isClick) {
                                    tv_update_flag.setVisibility(View.GONE);
                                    MyToast.show2(R.string.newVersion);
                                }
                            } else if (isClick) {
                                // This cast requires the host context to be a MainActivity.
                                Tools.showUpdateDialog((MainActivity) context, myversion);
                            } else {
                                // Test accounts never get the badge from a silent check, even when
                                // the versions differ.
                                if (myversion != null && !"v4.7.1".equals(myversion.getMyVersion()) && !Tools.isTestAccount(context)) {
                                    tv_update_flag.setVisibility(View.VISIBLE);
                                } else {
                                    tv_update_flag.setVisibility(View.GONE);
                                }

                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures stay silent unless the user started the check.
                        if (isClick) {
                            MyToast.show2(R.string.error90099);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));

    }

    //获取用户信息，头像、用户名、手机号
    public void getUserInfo() {
        // Runs once from initView. The response writes both the header labels and the cache, so
        // getLoginer can show the same data later without a request.
        NetUtilsTools.getService(true, new NetUtilsTools.OnResult<NetWorkService>() {
            @Override
            public void onResult(NetWorkService netWorkService) {
                netWorkService.getUserInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<UserInfo>() {

                            @Override
                            public void onSuccess(UserInfo response) {
                                //获取返回码
                                String code = response.getCode();
                                // Any code other than "200" goes to Tools.jumpLogin and leaves the
                                // header as it was.
                                if (code.equals("200")) {
                                    String emcp_username = response.getData().getEmcpUsername();
                                    if (!emcp_username.isEmpty()) {
                                        tex_username_stroke.setText(emcp_username);
                                        CacheTool.setString(context, "user_name", emcp_username);
                                    }
                                    String emcp_phone = response.getData().getTel();
                                    if (!emcp_phone.isEmpty()) {
                                        tex_username.setText(emcp_phone);
                                        // The phone is cached together with the name, joined by a
                                        // hyphen, which is the format getLoginer splits. When the
                                        // phone is empty, the label is blanked and the cached
                                        // entry keeps its previous value.
                                        CacheTool.setString(context, "user_phone", emcp_username + "-" + emcp_phone);
                                    } else {
                                        tex_username.setText("");
                                    }
                                    //获取用户头像
                                    if (!TextUtils.isEmpty(response.getData().getAvatarUrl())) {
                                        String avatarUrl = response.getData().getAvatarUrl();
                                        if (avatarUrl.equals("default_women.jpg")) {
                                            roundimg.setImageResource(R.drawable.default_women);
                                        } else if (avatarUrl.equals("default_man.jpg")) {
                                            roundimg.setImageResource(R.drawable.default_man);
                                        } else {
                                            avatarUrl = NetUtilsTools.getBaseUrl() + "userimg/" + avatarUrl;
                                            PublicTool.loadImageByGlide(context, avatarUrl, roundimg, R.drawable.default_man);
                                        }

                                    }
                                } else {
                                    Tools.jumpLogin(code);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Log.e(TAG, e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        });
            }
        });

    }

    private void setStroke(TextView tex, String text) {
        tex.setText(text);
    }

    /**
     * One listener class serves every row, and the clicked view's id selects the action.
     */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = null;
            switch (view.getId()) {
                case R.id.btn_exit:
                    // Logging out needs confirmation: both buttons dismiss the dialog first, and
                    // only the sure button goes on to exit.
                    AlertDialogUtils.showAlert((MainActivity) context, context.getResources().getString(R.string.exit_app), "", "",
                            new AlertDialogUtils.onSureClickListener() {
                                @Override
                                public void onSureClick(AlertDialog customDialog, LinearLayout ll_main_head) {
                                    customDialog.dismiss();
                                    exit();
                                }

                                @Override
                                public void onCancleClick(AlertDialog customDialog) {
                                    customDialog.dismiss();
                                }

                            });
                    break;
                case R.id.btn_about:
                    intent = new Intent(context, AboutActivity.class);
                    context.startActivity(intent);
                    break;
                case R.id.btn_wifi:
                    intent = new Intent(context, WiFiActivity.class);
                    context.startActivity(intent);
                    break;
                case R.id.ll_setting:
                    intent = new Intent(context, AboutSystemActivity.class);
                    // myversion is sent as an extra and is null when no version check has
                    // completed yet.
                    intent.putExtra("myversion", myversion);
                    context.startActivity(intent);
                    break;
                case R.id.btn_feedback:
                    intent = new Intent(context, FeedBackActivity.class);
                    context.startActivity(intent);
                    break;
                case R.id.btn_exchange:
                    showLanguageDialog();
                    break;
                case R.id.btn_setting:
                    intent = new Intent(context, SettingActivity.class);
                    context.startActivity(intent);
                    break;

            }
        }
    }

    /**
     * Clears the current-user mark in the local table. The row whose iscurrent is "1" is looked up
     * and saved back with "0"; a null result writes nothing.
     */
    public void updateUserInfo() {
        userNewViewModel.getUserNewIsCurrent("1", new OnGetUserNewListener() {
            @Override
            public void getUserNew(UserNew userNew) {
                if (userNew != null) {
                    userNew.setIscurrent("0");
                    userNewViewModel.updateUserNew(userNew);
                }
            }
        });
    }

    /**
     * Sends the cached token to the logout service. jumpLogin runs from onComplete and from both
     * error callbacks, so local sign-out happens whether or not the server call succeeds;
     * onSuccess adds nothing.
     */
    private void exit() {

        NetUtilsTools.getService(true, new NetUtilsTools.OnResult<NetWorkService>() {
            @Override
            public void onResult(NetWorkService netWorkService) {
                netWorkService.logout(CacheTool.getString(context, "emcp_token"))
                        .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<CodeAndMessageResult>() {
                            @Override
                            public void onSuccess(CodeAndMessageResult response) {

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
                        }));
            }
        });

    }


    /**
     * Order matters here: user_id is read into alias1 before it is overwritten with "undefindkey",
     * because unBindAlias below needs the old value. The push cid, alias and user id are reset
     * only when a user id other than "undefindkey" was stored.
     */
    final void jumpLogin() {

        CacheTool.remove(context, "emcp_sessionid");
        CacheTool.remove(context, "emcp_sessionid_date");
        CacheTool.remove(context, "login_time");
        CacheTool.remove(context, "auth_list");
        CacheTool.remove(context, "emcp_share");
        CacheTool.remove(context, "emcp_token");
        String alias1 = CacheTool.getString(context, "user_id");
        if (!CacheTool.getString(context, "user_id").equals("undefindkey")) {
            CacheTool.setString(context, "getui_cid", "undefindkey");
            CacheTool.setString(context, "getui_alias", "undefindkey");
            CacheTool.setString(context, "user_id", "undefindkey");
        }


        CacheTool.remove(EmcpApplication.context, "user_password");
        CacheTool.remove(EmcpApplication.context, "user_name");

        //停止推送服务
        Intent pushintent = new Intent(context, MyPushService.class);
        context.stopService(pushintent);
        //解绑别名，并停止推送推送
        boolean isunbind = PushManager.getInstance().unBindAlias(context, alias1, true);
        Log.e("pushlog", "解绑别名==》" + isunbind);
        PushManager.getInstance().turnOffPush(context.getApplicationContext());
        // The login screen starts before the host finishes. The cast means this works only when
        // the pager sits in a MainActivity.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        ((MainActivity) context).finish();

    }

    /**
     * Shows a bottom sheet with Chinese, English, follow-system and cancel rows, with the stored
     * choice highlighted. Picking a row stores "zh", "en" or "follow" under sys_language. Only
     * when the pick differs from the value read on opening does it set recreate_more and recreate
     * the activity, so re-picking the current language just closes the sheet.
     */
    private void showLanguageDialog() {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_select_language, null);
        dialog.setContentView(content);

        // After setContentView the content view carries layout params, so this is non-null;
        // setting the width to the screen width makes the sheet span the full display.
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        layoutParams.width = content.getResources().getDisplayMetrics().widthPixels;
        content.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);

        TextView zh = content.findViewById(R.id.dialog_language_zh);
        TextView en = content.findViewById(R.id.dialog_language_en);
        TextView system = content.findViewById(R.id.dialog_language_follow);
        TextView cancel = content.findViewById(R.id.dialog_language_cancel);

        String lanFlag = Tools.getLanFlag(context);
        if (lanFlag.equals("zh")) {
            zh.setTextColor(context.getResources().getColor(R.color.color_2E6BD5));
            zh.getPaint().setFakeBoldText(true);
        } else if (lanFlag.equals("en")) {
            en.setTextColor(context.getResources().getColor(R.color.color_2E6BD5));
            en.getPaint().setFakeBoldText(true);
        } else {
            system.setTextColor(context.getResources().getColor(R.color.color_2E6BD5));
            system.getPaint().setFakeBoldText(true);
        }

        // This local shadows the field with an Activity cast, so the listeners below use
        // this.context for CacheTool and the local only for recreate. The host must therefore be
        // an Activity.
        Activity context = (Activity) this.context;
        zh.setOnClickListener(view -> {
            CacheTool.setString(this.context, "sys_language", "zh");
            dialog.dismiss();
            if (!lanFlag.equals("zh")) {
                CacheTool.setBoolean(this.context, "recreate_more", true);
                context.recreate();
            }
        });

        en.setOnClickListener(view -> {
            CacheTool.setString(this.context, "sys_language", "en");
            dialog.dismiss();
            if (!lanFlag.equals("en")) {
                CacheTool.setBoolean(this.context, "recreate_more", true);
                context.recreate();
            }
        });

        system.setOnClickListener(view -> {
            CacheTool.setString(this.context, "sys_language", "follow");
            dialog.dismiss();
            if (!lanFlag.equals("follow")) {
                CacheTool.setBoolean(this.context, "recreate_more", true);
                context.recreate();
            }
        });

        cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show();
    }

}
