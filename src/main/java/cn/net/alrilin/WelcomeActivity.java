/*
 * Runs the launch screen: it shows a welcome image, asks for privacy consent on first run, and
 * then, after a two-second delay, sends the user to the guide, the login screen, or a token
 * auto-login. Each resume calls nextOperate, which either builds the consent dialog or starts the
 * timer. Each pause dismisses the dialog and cancels the timer, so the choice is made again when
 * the screen returns. Auto-login chains network calls. The token login writes fresh session data
 * to CacheTool. The user-info call then stores the auth list and picks a landing target. Equipment
 * or project checks then open that target, a no-permission screen, or the main screen after a
 * version lookup.
 */
package cn.net.alrilin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.net.alrilin.activity.HomeGuideActivity;
import cn.net.alrilin.activity.LoginActivity;
import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.activity.NoPermissionActivity;
import cn.net.alrilin.activity.ShowDataCetnerActivity;
import cn.net.alrilin.bean.LoginBean;
import cn.net.alrilin.bean.PorjectPageInfoBean;
import cn.net.alrilin.bean.ProjectListData;
import cn.net.alrilin.bean.UserInfoWithPage;
import cn.net.alrilin.entity.EquipMentInfo;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps only the consent dialog, the delay timer and an AuthsTools helper as its own state. The
 * login data it reads and writes is shared through CacheTool, using either EmcpApplication.context
 * or this activity as the context.
 */
public class WelcomeActivity extends AppCompatActivity {

    /**
     * 此Activity只用于第一次启动APP 加载欢迎界面 此Activity是整个程序入口
     */
    private Timer timer;
    /**
     * Shows the welcome drawable chosen in onCreate.
     */
    private ImageView imgWelcome;

    /**
     * CacheTool key read by the timer task: a true value leads toward auto-login, anything else
     * leads to HomeGuideActivity. It is public, so other classes can use the same key.
     */
    public static final String START_MAIN = "start_main";
    /**
     * Created in onCreate and used only for the monitor_multi and monitor_project checks made
     * after the user-info response arrives.
     */
    AuthsTools authsTools;

    /**
     * Forces the given context's resources to English. It sets the configuration's locale field
     * and pushes the configuration back with updateConfiguration, together with the current
     * display metrics. Resources resolved afterwards through this Resources object use the English
     * configuration.
     */
    public static void changeAppLanguage(Context context) {
        // 本地语言设置
//获得res资源对象
        Resources resources = context.getResources();
//获得设置对象
        Configuration config = resources.getConfiguration();
// 获得屏幕参数：主要是分辨率，像素等。
        DisplayMetrics dm = resources.getDisplayMetrics();
/*英文*/
        config.locale = Locale.ENGLISH;
// 更新配置
        resources.updateConfiguration(config, dm);
    }


    /**
     * Order matters here. A duplicate launcher start returns before any view is set. Otherwise the
     * layout is set, the image is chosen, and the status bar height is written to CacheTool on
     * every create that gets past the check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView, so any configuration change it makes is already in place
        // when the layout and its strings are loaded.
        PublicTool.changeAppLanguage(this);

        // 表示该Activity不是任务栈中第一个Activity，任务栈中已有此Activity的实例
        if (!isTaskRoot()) {
            // Reached only when another activity already sits below this one in the task. If the
            // intent is the plain launcher start (MAIN action with the LAUNCHER category),
            // finishing brings back the existing task instead of rerunning the welcome flow. Any
            // other intent continues normally.
            Intent mainIntent = getIntent();
            if (null != mainIntent) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_welcome);

        authsTools = new AuthsTools(this);
        imgWelcome = findViewById(R.id.img_welcome);
        // 动态加载图片
        int welcomeID = getResources().getIdentifier("welcome", "drawable", getPackageName());
        // getIdentifier returns 0 when no drawable named welcome is found by name lookup. In that
        // case the branch falls back to the compiled R.drawable.welcome reference.
        if (welcomeID > 0) {
            imgWelcome.setImageResource(welcomeID);
        } else {
            imgWelcome.setImageResource(R.drawable.welcome);
        }

        // Looks up the platform's status_bar_height dimension; a resource id of 0 means the device
        // does not define it.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        String defaultCode = "0";
        if (resourceId > 0) {
            // The height is stored as decimal pixel text, so 72 px becomes "72". Without the
            // resource, the stored value stays "0".
            defaultCode = "";
            defaultCode += getResources().getDimensionPixelSize(resourceId);
        }
        // Saved under the actionbarheight key, overwriting the previous value on every create that
        // reaches this point.
        CacheTool.setString(this, "actionbarheight", defaultCode);
    }

    /**
     * Runs nextOperate on every resume, not just the first, because onPause tears down both the
     * dialog and the timer. Returning from a screen opened by a link span therefore gets a newly
     * built dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        nextOperate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed only while the activity is not finishing. The cancel and accept handlers
        // dismiss the dialog themselves before calling finish.
        if (null != customDialog && !isFinishing()) {
            customDialog.dismiss();
        }
        // The pending jump is scheduled again by nextOperate on the next resume.
        if (null != timer) {
            // Cancelling stops the pending two-second task. Leaving the screen before it fires
            // therefore takes no route at all.
            timer.cancel();
            timer = null;
        }

    }

    /**
     * Consent dialog built by nextOperate. It is null until the first build and replaced by each
     * later build; onPause dismisses whichever instance is current.
     */
    private AlertDialog customDialog;

    /**
     * Chooses between consent and routing using the priviceNotice flag. A false or missing flag
     * builds the dialog; true goes straight to jumpToNext. Accepting sets the flag and opens
     * HomeGuideActivity directly, skipping the timer. Cancelling finishes without setting the
     * flag, so the dialog appears again on the next launch.
     */
    private void nextOperate() {
        //尚未同意隐私政策时显示隐私政策对话框，否则延时跳转
        boolean isAgress = CacheTool.getBoolean(this, "priviceNotice", false);
        if (!isAgress) {
            AlertDialog.Builder customerBuilder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_privice_show, null);
            customDialog = customerBuilder.create();
            customDialog.setView(view);
            // A transparent window background means only the inflated layout's own drawing is
            // visible around the content.
            customDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Outside touches do not close the dialog. Because the back key is also swallowed
            // further down, only the two buttons can end it.
            customDialog.setCanceledOnTouchOutside(false);
            // The dialog is shown before its size is set; the wrap-content width and height below
            // are applied to its window afterwards through setAttributes.
            customDialog.show();
            Window window = customDialog.getWindow();
            WindowManager.LayoutParams layoutParams = customDialog.getWindow().getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The content fills the width, less 40 dp on each side, converted to pixels by
            // Tools.dip2px.
            layoutParams1.setMargins(Tools.dip2px(this, 40), 0, Tools.dip2px(this, 40), 0);
            view.setLayoutParams(layoutParams1);

            window.setAttributes(layoutParams);

            final CheckBox check_selected = view.findViewById(R.id.check_selected);
            TextView tvPrivce = view.findViewById(R.id.tv_show_private_message);
            // LinkMovementMethod is what delivers taps to the ClickableSpan objects set below.
            // Without it, the link text is drawn but cannot be tapped.
            tvPrivce.setMovementMethod(LinkMovementMethod.getInstance());
            String sb1 = getResources().getString(R.string.enternoticeEnd1);
            String sb2 = getResources().getString(R.string.user_service_agreement);
            String sb3 = getResources().getString(R.string.enternoticeSub2);
            String sb4 = getResources().getString(R.string.privacy_policy);
            // sb5 is used only for its length, which equals the builder's final length: the four
            // parts plus three single spaces.
            String sb5 = sb1 + " " + sb2 + " " + sb3 + " " + sb4;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(sb1);
            spannableStringBuilder.append(' ');
            spannableStringBuilder.append(sb2);
            spannableStringBuilder.append(' ');
            spannableStringBuilder.append(sb3);
            spannableStringBuilder.append(' ');
            spannableStringBuilder.append(sb4);

            // Span offsets count the inserted spaces. With lengths sb1=10, sb2=4, sb3=3, sb4=4,
            // the text is 24 characters long. sb2 sits at 11 to 15 and gets clickPrivce. sb4
            // starts after three spaces at 10+4+3+3=20, runs to 24, and gets clickProtect.
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of each span.
            spannableStringBuilder.setSpan(new clickPrivce(), sb1.length() + 1, (sb1 + sb2).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new clickProtect(), (sb1 + sb2 + sb3).length() + 3, sb5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrivce.setText(spannableStringBuilder);

            // A fully transparent highlight hides the color a TextView paints behind a link while
            // it is being tapped.
            tvPrivce.setHighlightColor(Color.parseColor("#00000000"));
            TextView tv_button_cancel = view.findViewById(R.id.button_cancel);
            final TextView tv_license = view.findViewById(R.id.button_sure);
            TextView tvAppName = view.findViewById(R.id.tv_app_name);
            TextView tvPrivilege = view.findViewById(R.id.tv_protective_list);
            tvPrivilege.setMovementMethod(LinkMovementMethod.getInstance());
            // The second paragraph puts the same two links between pp1 and a trailing pp2. Offsets
            // are computed as in the first paragraph, with pp1 in place of sb1.
            SpannableStringBuilder spannableStringBuilderPrivice = new SpannableStringBuilder();
            String pp1 = getResources().getString(R.string.enternoticeSub1);
            String pp2 = getResources().getString(R.string.enternoticeSub3);
            spannableStringBuilderPrivice.append(pp1);
            spannableStringBuilderPrivice.append(' ');
            spannableStringBuilderPrivice.append(sb2);
            spannableStringBuilderPrivice.append(' ');
            spannableStringBuilderPrivice.append(sb3);
            spannableStringBuilderPrivice.append(' ');
            spannableStringBuilderPrivice.append(sb4);
            spannableStringBuilderPrivice.append(' ');
            spannableStringBuilderPrivice.append(pp2);

            spannableStringBuilderPrivice.setSpan(new clickPrivce(), pp1.length() + 1, (pp1 + sb2).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This span ends at pp1+sb2+sb3+sb4 plus three spaces, not at the full length, so the
            // fourth space and pp2 stay unlinked.
            spannableStringBuilderPrivice.setSpan(new clickProtect(), (pp1 + sb2 + sb3).length() + 3, (pp1 + sb2 + sb3 + sb4).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrivilege.setText(spannableStringBuilderPrivice);

            tvPrivilege.setHighlightColor(Color.parseColor("#00000000"));

            tv_button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The consent flag is left unset here, so the dialog is shown again the next
                    // time this activity runs.
                    customDialog.dismiss();
                    finish();
                }
            });
            tv_license.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting requires the checkbox to be ticked. An unticked box only shows a
                    // toast and leaves the dialog open.
                    boolean isSelected = check_selected.isChecked();
                    if (!isSelected) {
                        MyToast.show2(R.string.agress_private_message);
                        return;
                    }
                    customDialog.dismiss();
                    // Persisting the flag here is what sends later resumes and launches down the
                    // jumpToNext branch.
                    CacheTool.setBoolean(WelcomeActivity.this, "priviceNotice", true);
                    // The first acceptance goes straight to the guide screen, with no delay and
                    // without reading START_MAIN.
                    Intent intent = new Intent(WelcomeActivity.this, HomeGuideActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            customDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true for the back key consumes it, so back cannot close the
                    // dialog; other keys get default handling.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        } else {
            jumpToNext();
        }
    }

    /**
     * 延时一段时间在加载
     */
    private void jumpToNext() {
        // 2s
        timer = new Timer(true);
        // Timer(true) runs its task once, after 2000 ms, on a daemon background thread rather than
        // the main thread. The task's body, including startActivity and the start of the login
        // request in getRecordAndJump, runs on that thread. The timer is stored in the field so
        // onPause can cancel it.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Only a true value leads toward auto-login; any other result sends the user to
                // the guide screen below.
                boolean start_main = CacheTool.getBoolean(WelcomeActivity.this, START_MAIN);
                if (start_main) {
                    // 自动登录
                    String user_name = CacheTool.getString(EmcpApplication.context, "user_name");
                    String emcp_token = CacheTool.getString(EmcpApplication.context, "emcp_token");
                    // Either value equal to the "undefindkey" marker is treated as missing and
                    // opens LoginActivity. The stored values are left as they are, unlike in
                    // jumpLogin, which clears them.
                    if (user_name.equals("undefindkey") || emcp_token.equals("undefindkey")) {
                        Intent _Intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                        startActivity(_Intent);
                        finish();
                    } else {
                        getRecordAndJump();
                    }
                } else {
                    Intent _Intent = new Intent(WelcomeActivity.this, HomeGuideActivity.class);
                    startActivity(_Intent);
                    finish();
                }
            }
        }, 2000);
    }

    /**
     * 读取用户信息
     */
    private void getRecordAndJump() {
        // The user name is captured before the request and written back after a successful login,
        // so the stored name matches the one that was sent.
        final String user_name = CacheTool.getString(EmcpApplication.context, "user_name");
        // The response is delivered on the main thread through observeOn, so the callbacks below
        // can update views and start activities.
        NetWorkService mWeatherService = NetUtilsTools.getRetrofit(false).create(NetWorkService.class);
        mWeatherService.autologin(CacheTool.getString(EmcpApplication.context, "emcp_token"), user_name, "www.portal.example")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginBean loginresponse) {
                        // Success needs both code "200" and a non-null data block. Any other
                        // response counts as a failed auto-login and goes to jumpLogin.
                        if (loginresponse.getCode().equals("200") && loginresponse.getData() != null) {
                            // Refreshes the session. This stores the new session id and its
                            // timestamp, the login time, the returned token in place of the old
                            // one, and orgId converted to text with + "". Both timestamps use the
                            // "yyyy-MM-dd HH:mm:ss" format.
                            String sessionId = loginresponse.getData().getSessionId();
                            CacheTool.setString(EmcpApplication.context, "emcp_sessionid", sessionId);
                            CacheTool.setString(EmcpApplication.context, "emcp_sessionid_date", PublicTool.getNowByFormat("yyyy-MM-dd HH:mm:ss"));
                            //保存登录时间成功
                            CacheTool.setString(EmcpApplication.context, "login_time", PublicTool.getNowByFormat("yyyy-MM-dd HH:mm:ss"));
                            CacheTool.setString(EmcpApplication.context, "user_name", user_name);
                            CacheTool.setString(EmcpApplication.context, "emcp_token", loginresponse.getData().getToken());
                            CacheTool.setString(EmcpApplication.context, "orgId", loginresponse.getData().getOrgId() + "");

                            // The version block, possibly null, travels as the myversion extra to
                            // the landing or no-permission screen. The main-screen path fetches
                            // its own version in getVersionInfo instead.
                            final LoginBean.DataBean.VersionBean versionNew = null != loginresponse.getData().getVersion()
                                    ? loginresponse.getData().getVersion() : null;

                            // A second request fetches the user profile, passing today's time from
                            // Tools.getCurrentTime_Today. applayScheduler attaches the observer
                            // whose onSuccess receives the parsed profile.
                            NetUtilsTools.getService(true, service -> service.getUserInfoWithPage(Tools.getCurrentTime_Today())
                                    .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<UserInfoWithPage>() {
                                        @Override
                                        public void onSuccess(UserInfoWithPage response) {
                                            // A non-200 code shows the server message and stays on
                                            // this screen. Code 200 with null data goes to
                                            // getVersionInfo and then the main screen.
                                            if (response.code.equals("200")) {
                                                if (null != response.data) {
                                                    final UserInfoWithPage.DataBean data = response.data;
                                                    List<String> auths = data.auths;
                                                    // The auth list is stored as List.toString text, so
                                                    // a list holding a and b becomes "[a, b]". It is
                                                    // written before the hasAuth checks below run.
                                                    CacheTool.setString(WelcomeActivity.this, "auth_list", auths.toString());
                                                    // A landing target counts only if appLandingType is
                                                    // set and at least one id pair is complete. For
                                                    // example, type "project" with only the equip pair
                                                    // set passes this test but matches neither branch
                                                    // below, so it falls through to getVersionInfo.
                                                    if (null != data.appLandingType
                                                            && ((null != data.appLandingEquipId && null != data.appLandingEquipPageId)
                                                            || (null != data.appLandingProjectId && null != data.appLandingProjectPageId))) {

                                                        if (data.appLandingType.equals("equip")
                                                                && null != data.appLandingEquipId
                                                                && null != data.appLandingEquipPageId) {

                                                            // Without monitor_multi, the flow stops at the
                                                            // no-permission screen titled about_emcpContent4_2
                                                            // and the page is not queried.
                                                            if (!authsTools.hasAuth("monitor_multi")) {
                                                                jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), versionNew);
                                                            } else {

                                                                //根据当前组态Id 查组态信息查是否还存在
                                                                NetUtilsTools.getService(true, pageService -> pageService.getPageInfo(data.appLandingEquipPageId + "")
                                                                        .subscribeOn(Schedulers.io())
                                                                        .observeOn(AndroidSchedulers.mainThread())
                                                                        .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                                                                            @Override
                                                                            public void onSuccess(ResponseBody responseBody) {
                                                                                try {
                                                                                    // The page response is read as raw JSON. getString,
                                                                                    // getInt and getJSONObject throw JSONException on a
                                                                                    // missing key, and the catch below turns that into
                                                                                    // the no-permission route.
                                                                                    String s = responseBody.string();
                                                                                    JSONObject jsonObject = new JSONObject(s);
                                                                                    String codePage = jsonObject.getString("code");

                                                                                    if (codePage.equals("200")) {
                                                                                        JSONObject dataPage = jsonObject.getJSONObject("data");
                                                                                        String equipmentId = dataPage.getString("equipmentId");
                                                                                        // Ids are compared as text, so an equipment id of 15
                                                                                        // becomes "15". A page that now belongs to different
                                                                                        // equipment is treated like a lost permission.
                                                                                        if (!equipmentId.equals(data.appLandingEquipId + "")) {
                                                                                            jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), versionNew);
                                                                                            return;
                                                                                        }


                                                                                        // getInt followed by + "" gives the page id as
                                                                                        // decimal text, for the same kind of text comparison
                                                                                        // with appLandingEquipPageId.
                                                                                        String pageId = dataPage.getInt("id") + "";

                                                                                        if (!pageId.equals(data.appLandingEquipPageId + "")) {
                                                                                            jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), versionNew);
                                                                                            return;
                                                                                        }


                                                                                        // The equipment itself is fetched only after both id
                                                                                        // checks pass. The id goes through + "" and parseInt
                                                                                        // to become the int the call takes.
                                                                                        NetUtilsTools.getService(true, serviceTac -> serviceTac.queryEquipementInto(Integer.parseInt(data.appLandingEquipId + ""))
                                                                                                .subscribeOn(Schedulers.io())
                                                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                                                .subscribe(new NetUtilsTools.DefaultObserver<EquipMentInfo>() {
                                                                                                    @Override
                                                                                                    public void onSuccess(EquipMentInfo equipMentInfoResponse) {
                                                                                                        if (equipMentInfoResponse.getCode().equals("200")) {
                                                                                                            if (null != equipMentInfoResponse.getData()) {
                                                                                                                EquipMentInfo.DataBean equipData = equipMentInfoResponse.getData();
                                                                                                                // Builds the list item the monitor screen receives
                                                                                                                // from the fetched details: right menu shown,
                                                                                                                // display mode "configuration", and home set to the
                                                                                                                // landing page id.
                                                                                                                EquipmentNew.DataBean.ListBean equip = new EquipmentNew.DataBean.ListBean();
                                                                                                                equip.setShowRightMenu(true);
                                                                                                                equip.setSync(equipData.isSync());
                                                                                                                equip.setTemplateId(equipData.getTemplateId());
                                                                                                                equip.setTemplateSync(equipData.isTemplateSync());
                                                                                                                equip.setTitle(equipData.getTitle());
                                                                                                                equip.setDisplay("configuration");
                                                                                                                equip.setId(equipData.getId());
                                                                                                                equip.setTemplateTitle(equipData.getTemplateTitle());
                                                                                                                equip.setSn(equipData.getSn());
                                                                                                                equip.setHardwareId(equipData.getHardwareId());
                                                                                                                equip.setHome(Integer.parseInt(data.appLandingEquipPageId + ""));
                                                                                                                // The item and the login version travel as the
                                                                                                                // extras named equ and myversion.
                                                                                                                Intent intent = new Intent(WelcomeActivity.this, MultiCurrentDateActivity.class);
                                                                                                                intent.putExtra("equ", equip);
                                                                                                                intent.putExtra("myversion", versionNew);

                                                                                                                startActivity(intent);
                                                                                                                finish();
                                                                                                            } else {
                                                                                                                // Null equipment data, and a non-200 code in the
                                                                                                                // else below, both fall back to the no-permission
                                                                                                                // screen.
                                                                                                                jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), versionNew);
                                                                                                            }
                                                                                                        } else {
                                                                                                            jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), versionNew);
                                                                                                        }
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onError(Throwable e) {
                                                                                                        super.onError(e);
                                                                                                        // Each failure in this equipment chain, from the
                                                                                                        // page query onward, ends at the same no-permission
                                                                                                        // screen with the about_emcpContent4_2 title.
                                                                                                        jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), versionNew);
                                                                                                    }
                                                                                                }));
                                                                                    } else {
                                                                                        jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), versionNew);
                                                                                    }
                                                                                } catch (JSONException e) {
                                                                                    // Malformed JSON or an unreadable body ends at the
                                                                                    // no-permission screen, like any other failed check.
                                                                                    e.printStackTrace();
                                                                                    jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), versionNew);
                                                                                } catch (IOException e) {
                                                                                    e.printStackTrace();
                                                                                    jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), versionNew);
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onError(Throwable e) {
                                                                                super.onError(e);
                                                                                jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), versionNew);
                                                                            }
                                                                        }));

                                                            }
                                                        } else if (data.appLandingType.equals("project")
                                                                && null != data.appLandingProjectId
                                                                && null != data.appLandingProjectPageId) {


                                                            // The project branch needs monitor_project. Its
                                                            // no-permission exits are titled with the
                                                            // data_center string.
                                                            if (!authsTools.hasAuth("monitor_project")) {
                                                                jumpNoPermisson(getResources().getString(R.string.data_center), versionNew);
                                                            } else {
                                                                // Fetches every project to find the landing
                                                                // project's full list item, which is later passed to
                                                                // ShowDataCetnerActivity.
                                                                NetUtilsTools.getService(true, serviceTac -> serviceTac.queryProjectAll()
                                                                        .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<ProjectListData>() {
                                                                            @Override
                                                                            public void onSuccess(final ProjectListData response) {
                                                                                if (response.getCode().equals("200")) {
                                                                                    if (response.getData() != null && response.getData().size() > 0) {
                                                                                        ProjectListData.DataBean dataBeanPick = null;

                                                                                        // A linear search compares ids as text. The first
                                                                                        // match wins and stops the loop; no match leads to
                                                                                        // the no-permission screen.
                                                                                        for (ProjectListData.DataBean dataBean : response.getData()) {
                                                                                            if ((dataBean.getId() + "").equals(data.appLandingProjectId + "")) {
                                                                                                dataBeanPick = dataBean;
                                                                                                break;
                                                                                            }
                                                                                        }
                                                                                        if (null != dataBeanPick) {
                                                                                            final ProjectListData.DataBean dataBean = dataBeanPick;

                                                                                            // Confirms that the landing page exists and still
                                                                                            // belongs to the chosen project before opening it.
                                                                                            NetUtilsTools.getService(true, projectService -> projectService.projectPageInfo(data.appLandingProjectPageId + "")
                                                                                                    .subscribeOn(Schedulers.io())
                                                                                                    .observeOn(AndroidSchedulers.mainThread())
                                                                                                    .subscribe(new NetUtilsTools.DefaultObserver<PorjectPageInfoBean>() {

                                                                                                        @Override
                                                                                                        public void onSuccess(final PorjectPageInfoBean response) {
                                                                                                            if (response.getCode().equals("200")) {
                                                                                                                if (response.getData() != null) {
                                                                                                                    String projectId = response.getData().getProjectId() + "";
                                                                                                                    // A page that has moved to another project is
                                                                                                                    // treated like a missing permission.
                                                                                                                    if (projectId.equals(data.appLandingProjectId + "")) {
                                                                                                                        // The item from the project list is updated in place
                                                                                                                        // with the page id and the right-menu flag before it
                                                                                                                        // is sent as the dataBean extra.
                                                                                                                        dataBean.setShowRightMenu(true);
                                                                                                                        dataBean.setPageId(data.appLandingProjectPageId);
                                                                                                                        Intent intent = new Intent(WelcomeActivity.this, ShowDataCetnerActivity.class);
                                                                                                                        intent.putExtra("dataBean", dataBean);
                                                                                                                        intent.putExtra("myversion", versionNew);
                                                                                                                        startActivity(intent);
                                                                                                                        finish();
                                                                                                                    } else {
                                                                                                                        jumpNoPermisson(getResources().getString(R.string.data_center), versionNew);
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    jumpNoPermisson(getResources().getString(R.string.data_center), versionNew);
                                                                                                                }
                                                                                                            } else {
                                                                                                                // Unlike the other failures in this branch, a
                                                                                                                // non-200 page response neither opens the
                                                                                                                // no-permission screen nor finishes this activity
                                                                                                                // here. The code is handed to Tools.jumpLogin and
                                                                                                                // the message is shown as a toast.
                                                                                                                Tools.jumpLogin(response.getCode());
                                                                                                                MyToast.showEventTime2(response.getMessage());
                                                                                                            }

                                                                                                        }

                                                                                                        @Override
                                                                                                        public void onError(Throwable e) {
                                                                                                            super.onError(e);
                                                                                                            // A transport error on the page query only shows a
                                                                                                            // fixed toast saying the configuration page does not
                                                                                                            // exist, and leaves this activity open.
                                                                                                            MyToast.show2("组态页面不存在");
                                                                                                        }
                                                                                                    }));
                                                                                        } else {
                                                                                            jumpNoPermisson(getResources().getString(R.string.data_center), versionNew);
                                                                                        }


                                                                                    } else {
                                                                                        // An empty or missing project list, and a non-200
                                                                                        // code in the else below, both end at the
                                                                                        // no-permission screen.
                                                                                        jumpNoPermisson(getResources().getString(R.string.data_center), versionNew);
                                                                                    }
                                                                                } else {
                                                                                    jumpNoPermisson(getResources().getString(R.string.data_center), versionNew);
                                                                                }

                                                                            }

                                                                            @Override
                                                                            public void onError(Throwable e) {
                                                                                super.onError(e);
                                                                                jumpNoPermisson(getResources().getString(R.string.data_center), versionNew);
                                                                            }

                                                                            // DefaultObserver also reports failures through a
                                                                            // boolean overload; both overloads route to the
                                                                            // no-permission screen here.
                                                                            @Override
                                                                            public void onError(boolean isNetError) {
                                                                                super.onError(isNetError);
                                                                                jumpNoPermisson(getResources().getString(R.string.data_center), versionNew);
                                                                            }
                                                                        })));
                                                            }
                                                        } else {
                                                            getVersionInfo();
                                                        }
                                                    } else {
                                                        // No usable landing target, so the main screen is
                                                        // reached through getVersionInfo.
                                                        getVersionInfo();
                                                    }
                                                } else {
                                                    getVersionInfo();
                                                }
                                            } else {
                                                // A non-200 profile response shows its message and
                                                // stays on the welcome screen, with no further step
                                                // taken.
                                                MyToast.showToastEvery(WelcomeActivity.this, response.message);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            // A failed profile request shows the no_internet toast
                                            // and does not navigate.
                                            MyToast.show2(R.string.no_internet);
                                        }
                                    })));

                        } else {
                            // The token login was rejected; jumpLogin clears the stored
                            // credentials before opening the login screen.
                            Log.e("LoginToken", "------------自动登录失败了  390------");
                            // 重新登录
                            jumpLogin();
                        }

                    }

                    // A transport failure of the login request opens MainActivity without
                    // refreshing the session or checking for a landing target. The cached
                    // credentials from the last login are left as they are.
                    @Override
                    public void onError(Throwable e) {
                        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();


                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the latest version record and opens the main screen whether or not the body parses.
     * Only a request error opens LoginActivity instead.
     */
    final void getVersionInfo() {
        NetUtilsTools.getService(true, service -> service.checkUpdateVersion("www.portal.example")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // All four fields must be present under data. A missing key throws
                            // JSONException, and the main screen then opens with no version.
                            String s = responseBody.string();
                            JSONObject jsonobject = new JSONObject(s);
                            JSONObject data = jsonobject.getJSONObject("data");
                            LoginBean.DataBean.VersionBean version = new LoginBean.DataBean.VersionBean();
                            version.setVersionCode(data.getString("versionCode"));
                            version.setRemark(data.getString("remark"));
                            version.setAppUrl(data.getString("appUrl"));
                            version.setMyVersion(data.getString("myVersion"));
                            // The parsed record is passed on, and jumpMain decides whether to
                            // attach it.
                            jumpMain(version);
                        } catch (IOException e) {
                            e.printStackTrace();
                            jumpMain(null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jumpMain(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request failure opens LoginActivity without clearing the stored
                        // credentials, unlike jumpLogin.
                        Intent _Intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                        startActivity(_Intent);
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Opens NoPermissionActivity with the given title, a true showRightMenu flag and the version
     * record, which may be null, then finishes. It is called from the landing checks when access
     * or the target cannot be confirmed.
     */
    public void jumpNoPermisson(String title, LoginBean.DataBean.VersionBean myversion) {
        Intent intent = new Intent(this, NoPermissionActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("showRightMenu", true);
        intent.putExtra("showRightMenu", true);
        intent.putExtra("myversion", myversion);
        startActivity(intent);
        finish();

    }

    /**
     * The version extra is attached only when the record is non-null and its myVersion differs
     * from "v4.7.1". A myVersion of "v4.8.0" is attached and "v4.7.1" is not. A null myVersion is
     * also attached, because the literal is the receiver of equals.
     */
    final void jumpMain(LoginBean.DataBean.VersionBean myversion) {
        Intent _Intent = new Intent(WelcomeActivity.this, MainActivity.class);
        if (null != myversion) {
            if (!"v4.7.1".equals(myversion.getMyVersion()))
                _Intent.putExtra("myversion", myversion);
        }
        startActivity(_Intent);
        finish();
    }

    final void jumpLogin() {
        // Removes seven stored login entries, including the session, token, password and user
        // name, before opening the login screen.
        CacheTool.remove(EmcpApplication.context, "emcp_sessionid");
        CacheTool.remove(EmcpApplication.context, "emcp_sessionid_date");
        CacheTool.remove(EmcpApplication.context, "login_time");
        CacheTool.remove(EmcpApplication.context, "emcp_share");
        CacheTool.remove(EmcpApplication.context, "emcp_token");
        CacheTool.remove(EmcpApplication.context, "user_password");
        CacheTool.remove(EmcpApplication.context, "user_name");
        // The activity is started from the application context rather than this activity, which on
        // Android requires FLAG_ACTIVITY_NEW_TASK.
        Intent _Intent = new Intent(EmcpApplication.context, LoginActivity.class);
        _Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EmcpApplication.context.startActivity(_Intent);
        finish();
    }

    /**
     * 检查系统保存的登录必要参数,user_id 、role_type 、emcp_sessionid
     */
    private boolean hasNecessaryParams() {
        // Returns false when any of user_id, role_type or emcp_sessionid equals the "undefindkey"
        // marker, and true otherwise. It only reads CacheTool and changes nothing.
        String userId = CacheTool.getString(this, "user_id");
        String roleType = CacheTool.getString(this, "role_type");
        String sessionId = CacheTool.getString(this, "emcp_sessionid");
        if (userId.equals("undefindkey") || roleType.equals("undefindkey") || sessionId.equals("undefindkey")) {
            return false;
        }
        return true;
    }

    /**
     * Link span for the user service agreement text; a tap opens ProtectedActivity with typeLoad
     * set to 1.
     */
    class clickPrivce extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(WelcomeActivity.this, ProtectedActivity.class);
            intent.putExtra("typeLoad", 1);
            startActivity(intent);

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // super applies the default link color and underline, and both are then replaced: the
            // color by main_rad_btn_press and the underline switched off.
            ds.setColor(getResources().getColor(R.color.main_rad_btn_press));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Link span for the privacy policy text. It looks the same as clickPrivce but opens
     * ProtectedActivity with typeLoad set to 2.
     */
    class clickProtect extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(WelcomeActivity.this, ProtectedActivity.class);
            intent.putExtra("typeLoad", 2);
            // This activity is not finished, so returning from the policy screen resumes it and
            // nextOperate builds a fresh dialog, with the checkbox unticked again.
            startActivity(intent);

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.main_rad_btn_press));
            ds.setUnderlineText(false);
        }
    }
}
