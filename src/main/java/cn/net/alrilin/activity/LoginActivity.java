/*
 * Signs a user in and sends them to a landing screen. The click handler checks the inputs and
 * sends the credentials and any verification code to the login service. A successful response is
 * cached and, when "remember" is checked, saved to the local user repository. A second,
 * authenticated request for user info then chooses the next screen: an equipment page, a project
 * data-centre page, a no-permission page, or MainActivity. Storage permission decides when the
 * repository is created, and the saved-account dropdown and delete actions read it. The video SDK
 * and the push SDK are started once the required permissions or landing data are present.
 */
package cn.net.alrilin.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.net.alrilin.ProtectedActivity;
import cn.net.alrilin.R;
import cn.net.alrilin.bean.LoginBean;
import cn.net.alrilin.bean.PorjectPageInfoBean;
import cn.net.alrilin.bean.ProjectListData;
import cn.net.alrilin.bean.UserInfoWithPage;
import cn.net.alrilin.bean.VcodeBean;
import cn.net.alrilin.entity.EquipMentInfo;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.room.respository.user.UserRespository;
import cn.net.alrilin.utils.room.tables.UserNew;
import cn.net.alrilin.widget.MyToast;

import com.getui.gs.ias.core.GsConfig;
import com.getui.gs.sdk.GsManager;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.videogo.openapi.EZOpenSDK;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are shared by the click, focus and touch listeners and by the network callbacks.
 * Every callback here runs on the main thread, so those callbacks change views directly.
 */
public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";
    private EditText login_username, login_password, editText_code;
    private TextView err_msg, tv_progress, tv_user_use_service, tv_privice_list, tv_set_pot, tv_ip;
    private ImageButton imgbtn_login_username, imgbtn_login_password;
    private RelativeLayout rl_login_checkbox;
    private LinearLayout login_usercontener, ll_usercontener, ll_private_document, ll_change_ip;
    private ScrollView sv_usercontener;
    /**
     * Null until initAccountDB runs. Below API 33 that only happens once storage permission is
     * granted, so the pre-33 paths check for null before using it.
     */
    private UserRespository userRespository;
    private final int ErrorCount = 0;
    private final boolean showVericodeLay = false;
    LinearLayout progressbar;
    CheckBox che_remenber;
    AuthsTools authsTools;
    LinearLayout ll_code;
    ImageView iv_code;
    View line;
    Button btn_commit;
    /**
     * Static, so a key received by one login stays in memory for the process and is used by later
     * initSDK calls, including the one from onResume. It is only replaced when a login response
     * carries a non-empty key.
     */
    public static String AppKey;

    /**
     * Binds the views and attaches the listeners. It creates the user repository right away only
     * when storage access is already allowed, or always on API 33 and above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated after the language change has been
        // applied.
        PublicTool.changeAppLanguage(this);
        setContentView(R.layout.activity_login);
        progressbar = findViewById(R.id.progressbar);
        tv_progress = findViewById(R.id.tv_progress);
        // This label sits inside the progress overlay that login() shows while the request is in
        // flight.
        tv_progress.setText("登录中....");
        login_username = findViewById(R.id.login_username);
        // Any touch on the user-name field collapses the saved-account dropdown through
        // MyOnTouchListener.
        login_username.setOnTouchListener(new MyOnTouchListener());
        Tools.forbidEmojiEditText(login_username, 0);
        login_password = findViewById(R.id.login_password);
        // Gaining focus on the password field hides the error message that the is_logincount_out
        // extra may have shown.
        login_password.setOnFocusChangeListener(new MyOnFocusChangeListener());
        che_remenber = findViewById(R.id.che_remenber);
        ll_code = findViewById(R.id.ll_vs_code);
        editText_code = findViewById(R.id.login_vs_code);
        iv_code = findViewById(R.id.vs_code_img);
        // Used after user info arrives, to check the monitor_multi and monitor_project authorities
        // before opening a landing page.
        authsTools = new AuthsTools(LoginActivity.this);


        line = findViewById(R.id.line);
        tv_user_use_service = findViewById(R.id.tv_user_use_service);
        tv_privice_list = findViewById(R.id.tv_privice_list);
        tv_set_pot = findViewById(R.id.tv_set_pot);
        tv_ip = findViewById(R.id.tv_ip);

        // Both links open ProtectedActivity; the typeLoad extra, 1 here and 2 below, tells it
        // which document to load.
        tv_user_use_service.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, ProtectedActivity.class);
            intent.putExtra("typeLoad", 1);
            startActivity(intent);
        });


        tv_privice_list.setOnClickListener(v -> {
                    Intent intent = new Intent(LoginActivity.this, ProtectedActivity.class);
                    intent.putExtra("typeLoad", 2);
                    startActivity(intent);
                }
        );

        // Opens host configuration and finishes this screen, so the user must come back through a
        // new LoginActivity.
        tv_set_pot.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, ConfigHostActivity.class);
            startActivity(intent);
            finish();
        });


        // Hide the verification code row whenever the user name changes
        login_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the user name hides the code row. The commit check only asks for a
                // code while the row is visible, so a code fetched for one account is not demanded
                // for another. Filling the field from a saved row also fires this.
                if (ll_code.getVisibility() == View.VISIBLE) {
                    ll_code.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Tapping the image asks the server again for the current trimmed user name; the image and
        // row are only updated if the server still says to show a code.
        iv_code.setOnClickListener(v -> {
            getUserLoginCountError(login_username.getText().toString().trim(), iv_code);
        });

        ll_private_document = findViewById(R.id.ll_private_document);
        ll_change_ip = findViewById(R.id.ll_change_ip);
        sv_usercontener = findViewById(R.id.sv_usercontener);
        // The scroll area, the commit button, both icon buttons and the dropdown container all
        // share MyOnClickListener, which dispatches on the view id.
        sv_usercontener.setOnClickListener(new MyOnClickListener());
        ll_private_document.setVisibility(View.VISIBLE);
        // The change-IP row and the IP label start hidden, while the private-document links are
        // shown.
        ll_change_ip.setVisibility(View.GONE);
        tv_ip.setVisibility(View.GONE);
        btn_commit = findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(new MyOnClickListener());
        rl_login_checkbox = findViewById(R.id.rl_login_checkbox);
        login_usercontener = findViewById(R.id.login_usercontener);
        err_msg = findViewById(R.id.err_msg);

        imgbtn_login_username = findViewById(R.id.imgbtn_login_username);
        imgbtn_login_username.setOnClickListener(new MyOnClickListener());

        imgbtn_login_password = findViewById(R.id.imgbtn_login_password);
        imgbtn_login_password.setOnClickListener(new MyOnClickListener());

        ll_usercontener = findViewById(R.id.ll_usercontener);
        ll_usercontener.setOnClickListener(new MyOnClickListener());

        // A caller can set is_logincount_out to open this screen with the error message visible.
        if (getIntent().getBooleanExtra("is_logincount_out", false)) {
            err_msg.setVisibility(View.VISIBLE);
        }

        // Checking the box starts the permission flow, which may uncheck it again if the user
        // refuses. Unchecking does nothing here.
        che_remenber.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                checkPermission();
            }
        });
        // Below API 33 the repository is created only when write-storage permission is already
        // held; otherwise it waits for checkPermission or a permission result. From API 33 on it
        // is always created.
        if (Build.VERSION.SDK_INT < 33) {
            if (Tools.hasPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                initAccountDB();
            }
        } else {
            initAccountDB();
        }
    }

    /**
     * Runs on every resume. The SDK is only started when write storage, phone state and fine
     * location are all granted; otherwise nothing happens until a later resume or a successful
     * login.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int location = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED && location == PackageManager.PERMISSION_GRANTED) {
            initSDK();
        }
    }

    /**
     * Each call builds a new repository and replaces the previous one. It can run from several
     * paths: onCreate, the dialog result and the permission results.
     */
    private void initAccountDB() {
        userRespository = new UserRespository(LoginActivity.this);
    }

    /**
     * Created lazily on the first refusal path and reused for later dialogs.
     */
    private PermissionAlert permissionAlert;

    /**
     * Makes sure the repository can be created once "remember" is checked. Below API 33 it first
     * shows an explanation dialog and then asks for permission. On API 33 and above it creates the
     * repository and keeps the box checked without asking.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT < 33) {
            if (!Tools.hasPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (permissionAlert == null)
                    permissionAlert = new PermissionAlert(LoginActivity.this, false);
                String title = getResources().getString(R.string.storage_permission_title);
                String content = getResources().getString(R.string.storage_permission_content);
                // Cancel closes the dialog and unchecks "remember"; agree closes it and starts the
                // runtime request.
                permissionAlert.showAlert(title, content, "", getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {
                    private RxPermissions rxPermissions;

                    @Override
                    public void onCanCel() {
                        permissionAlert.dismiss();
                        che_remenber.setChecked(false);
                    }

                    @Override
                    public void onSure(String data) {
                        permissionAlert.dismiss();
                        // The RxPermissions instance belongs to this listener object and is
                        // created on the first agree tap.
                        if (rxPermissions == null) {
                            rxPermissions = new RxPermissions(LoginActivity.this);
                        }
                        // Up to API 30, RxPermissions emits a single true only when both storage
                        // permissions are granted. On API 31 and 32 the platform request goes out
                        // with code 1000 and is answered in onRequestPermissionsResult.
                        if (Build.VERSION.SDK_INT <= 30) {
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                                if (aBoolean) {
                                    initAccountDB();
                                    che_remenber.setChecked(true);
                                } else {
                                    che_remenber.setChecked(false);
                                    Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.SDDENY, LoginActivity.this);
                                }
                            });
                        } else {
                            ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE}, 1000);
                        }
                    }


                });
            } else {
                initAccountDB();
            }
        } else {
            initAccountDB();
            che_remenber.setChecked(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes: 1000 is the storage request from checkPermission; 10001 ignores the grant
        // arrays and asks Tools.checkManageFilesPermission instead.
        switch (requestCode) {
            case 1000:
                // Only the first entry, write storage, is checked. For example, grantResults
                // {GRANTED, DENIED, DENIED} still counts as success.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initAccountDB();
                    che_remenber.setChecked(true);
                } else {
                    Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.SDDENY, LoginActivity.this);
                }
                break;
            case 10001:
                boolean result = Tools.checkManageFilesPermission(LoginActivity.this);
                if (result) {
                    initAccountDB();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills the dropdown with saved accounts. The repository calls back with all rows, and each
     * row becomes an item_user view showing the trimmed name and password. The row and its clear
     * button use MyOnClickListener, which dispatches on the ids ll_item_user and user_clear. An
     * empty or null result leaves the dropdown hidden and the remember row visible.
     */
    private void inputUsers() {
        if (Build.VERSION.SDK_INT < 33) {
            if (Tools.hasPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (userRespository != null) {
                    userRespository.getAllUserNews(all -> {
                        // The callback hands back an untyped value, cast here to the list of
                        // users.
                        List<UserNew> list = (List<UserNew>) all;
                        if (list != null && list.size() > 0) {
                            rl_login_checkbox.setVisibility(View.GONE);
                            ll_usercontener.setVisibility(View.VISIBLE);
                            for (int i = 0; i < list.size(); i++) {
                                // Each row is inflated fresh on every expansion. hideUsers removes
                                // all rows, so collapsing and expanding rebuilds the list from the
                                // repository.
                                View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.item_user, null);
                                TextView user_name = (TextView) view.findViewById(R.id.user_name);
                                TextView user_pwd = (TextView) view.findViewById(R.id.user_pwd);
                                ImageButton user_clear = (ImageButton) view.findViewById(R.id.user_clear);

                                user_name.setText(list.get(i).getLoginname().trim());
                                user_pwd.setText(list.get(i).getPassword().trim());
                                view.setOnClickListener(new MyOnClickListener());
                                user_clear.setOnClickListener(new MyOnClickListener());
                                login_usercontener.addView(view);
                            }
                        }
                    });
                }
            }
        } else {
            // The same rendering as above, with no permission gate from API 33 on.
            userRespository.getAllUserNews(all -> {
                List<UserNew> list = (List<UserNew>) all;
                if (list != null && list.size() > 0) {
                    rl_login_checkbox.setVisibility(View.GONE);
                    ll_usercontener.setVisibility(View.VISIBLE);
                    for (int i = 0; i < list.size(); i++) {
                        View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.item_user, null);
                        TextView user_name = (TextView) view.findViewById(R.id.user_name);
                        TextView user_pwd = (TextView) view.findViewById(R.id.user_pwd);
                        ImageButton user_clear = (ImageButton) view.findViewById(R.id.user_clear);

                        user_name.setText(list.get(i).getLoginname().trim());
                        user_pwd.setText(list.get(i).getPassword().trim());
                        view.setOnClickListener(new MyOnClickListener());
                        user_clear.setOnClickListener(new MyOnClickListener());
                        login_usercontener.addView(view);
                    }
                }
            });
        }
    }

    /**
     * Collapses the dropdown: it shows the remember row again and drops every inflated account
     * row. The visibility of rl_login_checkbox is what the username icon reads as the open or
     * closed state.
     */
    private void hideUsers() {
        rl_login_checkbox.setVisibility(View.VISIBLE);
        ll_usercontener.setVisibility(View.GONE);
        login_usercontener.removeAllViews();
    }

    /**
     * Turns off P2P before starting the video library with the current AppKey, then caches the key
     * under realplay_AppKey.
     */
    final void initSDK(){
        EZOpenSDK.enableP2P(false);
        EZOpenSDK.initLib(this.getApplication(),AppKey);
        CacheTool.setString(LoginActivity.this, "realplay_AppKey", AppKey);
    }
    /**
     * One click handler for many views, chosen by view id. Account rows and their clear buttons
     * get their own instances, but those behave the same way because the dispatch goes only by id.
     */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_commit:
                    // Both values are trimmed, so leading and trailing spaces are never sent or
                    // saved. For example, " bob " is sent as "bob".
                    final String username = login_username.getText().toString().trim();
                    final String password = login_password.getText().toString().trim();
                    // An empty field moves focus to itself and shows a toast; no request is made.
                    if (username.isEmpty()) {
                        login_username.setFocusable(true);
                        login_username.setFocusableInTouchMode(true);
                        login_username.requestFocus();
                        MyToast.showToastEvery(LoginActivity.this, R.string.loginname_null);
                        return;
                    }
                    if (password.isEmpty()) {
                        login_password.setFocusable(true);
                        login_password.setFocusableInTouchMode(true);
                        login_password.requestFocus();
                        MyToast.showToastEvery(LoginActivity.this, R.string.password_null);
                        return;
                    }

                    // A code is only required while the code row is showing, which happens after
                    // getUserLoginCountError finds that the server wants one.
                    if (ll_code.getVisibility() == View.VISIBLE && editText_code.getText().toString().trim().isEmpty()) {
                        MyToast.showToastEvery(LoginActivity.this, R.string.input_vercode);
                        return;
                    }

                    login(username, password);
                    break;
                case R.id.imgbtn_login_password:
                    // getInstance returns a shared singleton, so comparing references tells
                    // whether the text is masked. Any other transformation falls to the else
                    // branch and masks the text.
                    if (login_password.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                        login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        imgbtn_login_password.setImageResource(R.drawable.eye_open);
                    } else {
                        login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        imgbtn_login_password.setImageResource(R.drawable.eye_close);
                    }
                    // The cursor moves to the end of the trimmed text. For example, "abc  " puts
                    // it at 3.
                    login_password.setSelection(login_password.getText().toString().trim().length());
                    break;
                case R.id.imgbtn_login_username:
                    // The remember row being visible means the dropdown is closed, so this click
                    // opens it; otherwise it closes it. Below API 33 it opens only with storage
                    // permission.
                    if (rl_login_checkbox.getVisibility() == View.VISIBLE) {
                        if (Build.VERSION.SDK_INT < 33) {
                            if (Tools.hasPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                inputUsers();
                            }
                        } else {
                            inputUsers();
                        }
                    } else {
                        hideUsers();
                    }
                    PublicTool.hintKbTwo(LoginActivity.this);
                    break;
                case R.id.ll_item_user:
                    // The tapped row holds the saved name and password; copying them in also fires
                    // the user-name watcher.
                    TextView user_name = (TextView) v.findViewById(R.id.user_name);
                    TextView user_pwd = (TextView) v.findViewById(R.id.user_pwd);
                    login_username.setText(user_name.getText());
                    login_password.setText(user_pwd.getText());
                    ll_code.setVisibility(View.GONE);
                    hideUsers();
                    break;
                case R.id.user_clear:
                    // The clear button's parent is the row. The user is deleted by trimmed name,
                    // and only after the repository confirms is that row removed; the dropdown
                    // closes when no rows are left.
                    LinearLayout ll_item_user = (LinearLayout) v.getParent();
                    TextView text = (TextView) ll_item_user.findViewById(R.id.user_name);
                    if (Build.VERSION.SDK_INT < 33) {
                        if (Tools.hasPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (userRespository != null) {
                                userRespository.deletUserNewByName(text.getText().toString().trim(), () -> {
                                    login_usercontener.removeView((View) v.getParent());
                                    if (login_usercontener.getChildCount() <= 0) {
                                        hideUsers();
                                    }

                                });
                            }
                        }
                    } else {
                        userRespository.deletUserNewByName(text.getText().toString().trim(), () -> {
                            login_usercontener.removeView((View) v.getParent());
                            if (login_usercontener.getChildCount() <= 0) {
                                hideUsers();
                            }

                        });
                    }
                    break;
                // Tapping the container or the scroll area outside the rows closes the dropdown.
                case R.id.ll_usercontener:
                    hideUsers();
                    break;
                case R.id.sv_usercontener:
                    hideUsers();
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * Saves the login to the repository. Every stored user is first marked not current ("0") and
     * written back. Then the entered name is looked up: an existing row gets the new time, the
     * password, and current and saved flags of "1"; a missing one is inserted as current, with its
     * saved flag taken from the checkbox. When the repository returns null, a row is inserted only
     * if "remember" is checked. login() calls this only while the box is checked.
     */
    final void updateUserInfo() {
        userRespository.getAllUserNews(all -> {
            List<UserNew> list = (List<UserNew>) all;
            String Yes = "1";
            String No = "0";
            if (list != null) {
                for (UserNew userNew : list) {
                    userNew.setIscurrent(No);
                }
                // Passed as an array so that every user is updated in one repository call.
                UserNew[] userNews = list.toArray(new UserNew[list.size()]);
                userRespository.updateUserNew(userNews);
                userRespository.getUserNewByName(login_username.getText().toString().trim(), result -> {
                    if (result != null) {
                        // Usage times are stored as text in yyyy-MM-dd HH:mm:ss form, e.g.
                        // 2000-01-01 08:30:00.
                        result.setUsetime(PublicTool.getNowByFormat("yyyy-MM-dd HH:mm:ss"));
                        result.setPassword(login_password.getText().toString().trim());
                        result.setIscurrent(Yes);
                        result.setIssave(Yes);
                        userRespository.updateUserNew(result);
                    } else {
                        UserNew userNew = new UserNew();
                        userNew.setLoginname(login_username.getText().toString().trim());
                        userNew.setPassword(login_password.getText().toString().trim());
                        userNew.setUsetime(PublicTool.getNowByFormat("yyyy-MM-dd HH:mm:ss"));
                        userNew.setIscurrent(Yes);
                        userNew.setIssave(che_remenber.isChecked() ? Yes : No);

                        userRespository.insertUserNew(userNew);
                    }
                });
            } else {
                if (che_remenber.isChecked()) {
                    UserNew userNew = new UserNew();
                    userNew.setLoginname(login_username.getText().toString().trim());
                    userNew.setPassword(login_password.getText().toString().trim());
                    userNew.setUsetime(PublicTool.getNowByFormat("yyyy-MM-dd HH:mm:ss"));
                    userNew.setIscurrent(Yes);
                    userNew.setIssave(che_remenber.isChecked() ? Yes : No);

                    userRespository.insertUserNew(userNew);
                }
            }
        });
    }

    /**
     * Logs in and then opens the landing page configured for the user.
     *
     * @param username
     * @param password
     */
    private void login(final String username, final String password) {

        // The button is disabled and the progress overlay shown until onError or onComplete of
        // this first request. Repeat taps during the call do nothing.
        btn_commit.setClickable(false);
        progressbar.setVisibility(View.VISIBLE);
        // Not authenticated (false): sends the user name, password, a fixed host string and
        // whatever is in the code field, even while the code row is hidden. Results come back on
        // the main thread.
        NetUtilsTools.getService(false, service -> service.login(username, password, "www.portal.example",editText_code.getText().toString().trim()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LoginBean loginBean) {
                // Success needs code "200" and a non-empty session id. Any other outcome shows the
                // server message and checks whether a verification code should now be shown.
                if (loginBean.getCode().equals("200")) {
                    // The session id and token fall back to "" when data or the field is missing,
                    // so the emptiness checks below cannot hit null.
                    String session_id = "";
                    if (loginBean.getData() != null) {
                        if (loginBean.getData().getSessionId() != null) {
                            session_id = loginBean.getData().getSessionId();
                        }
                    }
                    // Logs only whether a session id is present, not its value.
                    Log.e(TAG, "onSuccess: " + !session_id.isEmpty());
                    String token = "";
                    if (loginBean.getData() != null) {
                        if (loginBean.getData().getToken() != null) {
                            token = loginBean.getData().getToken();
                        }
                    }

                    if (!session_id.isEmpty()) {

                        // Credentials, session, token and timestamps are cached; the next request
                        // is made with true, which appears to be the authenticated variant of
                        // getService.
                        CacheTool.setString(LoginActivity.this, "user_name", username);
                        CacheTool.setString(LoginActivity.this, "user_password", password);
                        CacheTool.setString(LoginActivity.this, "emcp_sessionid", session_id);
                        CacheTool.setString(LoginActivity.this, "emcp_token", token);
                        CacheTool.setString(LoginActivity.this, "emcp_sessionid_date", PublicTool.getNowByFormat("yyyy-MM-dd HH:mm:ss"));
                        CacheTool.setString(LoginActivity.this, "login_time", PublicTool.getNowByFormat("yyyy-MM-dd HH:mm:ss"));

                        // Converted to text by string concatenation before caching.
                        CacheTool.setString(LoginActivity.this, "orgId", loginBean.getData().getOrgId()+"");
                        // Saving to the repository needs "remember" checked and, below API 33,
                        // SD-card permission as reported by PublicTool.
                        if (che_remenber.isChecked()) {
                            if (Build.VERSION.SDK_INT < 33) {
                                if (PublicTool.hasSDPermission(LoginActivity.this)) {
                                    updateUserInfo();
                                }
                            } else {
                                updateUserInfo();
                            }
                        }

                        int userId = loginBean.getData().getUserId();
                        // A user id of 0 counts as none and leaves any earlier cached user_id in
                        // place.
                        if (userId != 0) {
                            CacheTool.setString(LoginActivity.this, "user_id", userId + "");
                        }

                        // The version data is passed on to whichever screen is opened next.
                        LoginBean.DataBean.VersionBean myversion = loginBean.getData().getVersion();

                        String roleType = loginBean.getData().getRoleType();
                        if(PublicTool.isNotBlank(roleType)) {
                            CacheTool.setString(LoginActivity.this,"role_type", roleType);
                        }

                        // The static AppKey changes only when the response has a non-empty key;
                        // otherwise the previous value is kept.
                        LoginBean.DataBean.OpenysAppKeyBean appKeyBean = loginBean.getData().getOpenysAppKey();
                        if(null!=appKeyBean){
                            boolean isempty = TextUtils.isEmpty(appKeyBean.getAppKey());
                            if(!isempty){
                                AppKey = appKeyBean.getAppKey();
                            }
                        }
                        if (PublicTool.hasPhoneStatePermission(LoginActivity.this)) {
                            initSDK();
                        }

                        // The push ids are set to the placeholder value before push may be started
                        // later in this flow.
                        CacheTool.setString(LoginActivity.this, "getui_cid", "undefindkey");
                        CacheTool.setString(LoginActivity.this, "getui_alias", "undefindkey");
                        // Fetches user info with today's time. Its authorities and app-landing
                        // fields decide the screen that is opened.
                        NetUtilsTools.getService(true, service1 -> service1.getUserInfoWithPage(Tools.getCurrentTime_Today()).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<UserInfoWithPage>() {
                            @Override
                            public void onSuccess(UserInfoWithPage response) {
                                if ((response.code).equals("200")) {
                                    if (response.data != null) {
                                        UserInfoWithPage.DataBean data = response.data;
                                        List<String> beans = data.auths;
                                        // Cached as List.toString; for example, ["monitor_multi",
                                        // "x"] is stored as "[monitor_multi, x]".
                                        CacheTool.setString(LoginActivity.this, "auth_list", beans.toString());

                                        // The landing page is used only when a type is set and at
                                        // least one id pair, equipment or project, is complete;
                                        // otherwise MainActivity opens. initPush is only reached
                                        // on this path.
                                        if (data.appLandingType != null && ((data.appLandingEquipId != null && data.appLandingEquipPageId != null) || (data.appLandingProjectId != null && data.appLandingProjectPageId != null))) {
                                            initPush();
                                            // Equipment landing: needs monitor_multi, then the
                                            // page info, then the equipment info. Any failed
                                            // check, error or non-200 code opens the no-permission
                                            // page titled about_emcpContent4_2.
                                            if (data.appLandingType.equals("equip") && data.appLandingEquipId != null && data.appLandingEquipPageId != null) {
                                                boolean isHasAuth = authsTools.hasAuth("monitor_multi");
                                                if (!isHasAuth) {
                                                    jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), myversion);
                                                    return;
                                                }
                                                // The page info comes back as a raw body and is
                                                // parsed by hand with JSONObject.
                                                NetUtilsTools.getService(true, retrofitService -> retrofitService.getPageInfo(data.appLandingEquipPageId + ""
                                                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {


                                                    @Override
                                                    public void onSuccess(ResponseBody response) {
                                                        try {
                                                            // An OkHttp body can be read only once; res is the
                                                            // only copy of the text.
                                                            String res = response.string();
                                                            Log.e(TAG, res);
                                                            JSONObject object1;
                                                            object1 = new JSONObject(res);
                                                            String code = object1.getString("code");
                                                            if (code.equals("200")) {
                                                                JSONObject json1 = object1.getJSONObject("data");
                                                                // Ids are compared as strings so that different
                                                                // numeric and string types still match. For example,
                                                                // equipmentId "12" and appLandingEquipId 12 both
                                                                // become "12". A page that belongs to other
                                                                // equipment is rejected.
                                                                if (!json1.getString("equipmentId").equals(data.appLandingEquipId + "")) {
                                                                    jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), myversion);
                                                                    return;
                                                                }
                                                                // The page's own id must equal the configured page
                                                                // id, e.g. 7 becomes "7" on both sides.
                                                                if (!(json1.getInt("id") + "").equals(data.appLandingEquipPageId + "")) {
                                                                    jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), myversion);
                                                                    return;
                                                                }

                                                                // The equipment id passes through its string form
                                                                // before parsing, so it must be a plain integer.
                                                                NetUtilsTools.getService(true, retrofitService -> retrofitService.queryEquipementInto(Integer.parseInt(data.appLandingEquipId + "")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetUtilsTools.DefaultObserver<EquipMentInfo>() {
                                                                    @Override
                                                                    public void onSuccess(EquipMentInfo equipMentInfo) {
                                                                        if (equipMentInfo.getCode().equals("200")) {
                                                                            if (equipMentInfo.getData() != null) {
                                                                                EquipMentInfo.DataBean equipment = equipMentInfo.getData();
                                                                                // Builds the list entry that
                                                                                // MultiCurrentDateActivity expects, with display
                                                                                // "configuration", the right menu on, and home set
                                                                                // to the landing page id.
                                                                                EquipmentNew.DataBean.ListBean bean = new EquipmentNew.DataBean.ListBean();
                                                                                bean.setShowRightMenu(true);
                                                                                bean.setSync(equipment.isSync());
                                                                                bean.setTemplateId(equipment.getTemplateId());
                                                                                bean.setTemplateSync(equipment.isTemplateSync());
                                                                                bean.setTitle(equipment.getTitle());
                                                                                bean.setDisplay("configuration");
                                                                                bean.setId(equipment.getId());
                                                                                bean.setTemplateTitle(equipment.getTemplateTitle());
                                                                                bean.setSn(equipment.getSn());
                                                                                bean.setHardwareId(equipment.getHardwareId());
                                                                                bean.setHome(Integer.parseInt("" + data.appLandingEquipPageId));
                                                                                Intent intent = new Intent(LoginActivity.this, MultiCurrentDateActivity.class);
                                                                                intent.putExtra("myversion", myversion);
                                                                                intent.putExtra("equ", bean);
                                                                                startActivity(intent);
                                                                                finish();
                                                                            } else {
                                                                                jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), myversion);
                                                                            }
                                                                        } else {
                                                                            jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), myversion);
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onError(Throwable e) {
                                                                        super.onError(e);
                                                                        jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), myversion);
                                                                    }
                                                                }));
                                                            } else {
                                                                jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), myversion);
                                                            }
                                                        } catch (JSONException | IOException e) {
                                                            e.printStackTrace();
                                                            jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), myversion);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        super.onError(e);
                                                        jumpNoPermisson(getResources().getString(R.string.about_emcpContent4_2), myversion);
                                                    }
                                                }));
                                            } else if (data.appLandingType.equals("project") && data.appLandingProjectId != null && data.appLandingProjectPageId != null) {
                                                boolean isHasAuth = authsTools.hasAuth("monitor_project");
                                                if (!isHasAuth) {
                                                    jumpNoPermisson(getResources().getString(R.string.data_center), myversion);
                                                    return;
                                                }

                                                NetUtilsTools.getService(true, retrofitService -> retrofitService.queryProjectAll().compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<ProjectListData>() {
                                                    @Override
                                                    public void onSuccess(ProjectListData response) {
                                                        if (response.getCode().equals("200")) {
                                                            if (response.getData() != null && response.getData().size() > 0) {
                                                                // A linear search keeps the first project whose id
                                                                // string matches; if none matches, it stays null and
                                                                // the no-permission page opens.
                                                                ProjectListData.DataBean finalTempData = null;
                                                                for (ProjectListData.DataBean tempData : response.getData()) {
                                                                    if ((tempData.getId() + "").equals(data.appLandingProjectId + "")) {
                                                                        finalTempData = tempData;
                                                                        break;
                                                                    }
                                                                }
                                                                // Copied into a final local so the inner lambda and
                                                                // observer can capture it.
                                                                final ProjectListData.DataBean tempData = finalTempData;
                                                                if (tempData != null) {
                                                                    NetUtilsTools.getService(true, retrofitService -> retrofitService.projectPageInfo(data.appLandingProjectPageId + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetUtilsTools.DefaultObserver<PorjectPageInfoBean>() {
                                                                        @Override
                                                                        public void onSuccess(PorjectPageInfoBean porjectPageInfoBean) {
                                                                            if (porjectPageInfoBean.getCode().equals("200")) {
                                                                                // The page must exist and its projectId must match
                                                                                // the configured project id as strings.
                                                                                if (porjectPageInfoBean.getData() != null && ((porjectPageInfoBean.getData().getProjectId() + "").equals(data.appLandingProjectId + ""))) {
                                                                                    tempData.setShowRightMenu(true);
                                                                                    tempData.setPageId(data.appLandingProjectPageId);
                                                                                    Intent intent = new Intent(LoginActivity.this, ShowDataCetnerActivity.class);
                                                                                    intent.putExtra("dataBean", tempData);
                                                                                    intent.putExtra("myversion", myversion);
                                                                                    startActivity(intent);
                                                                                    finish();
                                                                                } else {
                                                                                    jumpNoPermisson(getResources().getString(R.string.data_center), myversion);
                                                                                }
                                                                            } else {
                                                                                // For a non-200 page code, Tools.jumpLogin gets the
                                                                                // code and the server message is shown. This screen
                                                                                // is not finished here.
                                                                                Tools.jumpLogin(porjectPageInfoBean.getCode());
                                                                                MyToast.showEventTime2(porjectPageInfoBean.getMessage());
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onError(Throwable e) {
                                                                            super.onError(e);
                                                                            // If the page request fails, a fixed toast is shown
                                                                            // and the user stays on the login screen.
                                                                            MyToast.show2("组态页面不存在");
                                                                        }
                                                                    }));
                                                                } else {

                                                                    jumpNoPermisson(getResources().getString(R.string.data_center), myversion);
                                                                }
                                                            } else {
                                                                jumpNoPermisson(getResources().getString(R.string.data_center), myversion);
                                                            }
                                                        } else {

                                                            jumpNoPermisson(getResources().getString(R.string.data_center), myversion);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(boolean isTokenError) {
                                                        super.onError(isTokenError);
                                                        jumpNoPermisson(getResources().getString(R.string.data_center), myversion);
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        super.onError(e);
                                                        jumpNoPermisson(getResources().getString(R.string.data_center), myversion);
                                                    }
                                                })));
                                            } else {
                                                // The landing type is neither "equip" nor "project",
                                                // or the ids for the chosen type are incomplete.
                                                jumpMainActivity(myversion);
                                            }

                                        } else {
                                            jumpMainActivity(myversion);
                                        }
                                    } else {
                                        jumpMainActivity(myversion);
                                    }
                                } else {
                                    // A non-200 user-info code keeps the user here and shows the
                                    // message through the mapping in showToast.
                                    showToast(response.message);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // If user info fails, the toast says no internet and no screen
                                // change happens, although the session is already cached.
                                MyToast.show2(R.string.no_internet);
                            }
                        })));

                    }else{
                        showToast(loginBean.getMessage());
                        // A failed login checks whether the server now wants a verification code
                        // for this user name.
                        getUserLoginCountError(username,iv_code);
                    }
                }else{
                    showToast(loginBean.getMessage());
                    getUserLoginCountError(username,iv_code);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Re-enables the button and hides the overlay on a network failure, since
                // onComplete will not run.
                MyToast.show2(R.string.no_internet);
                btn_commit.setClickable(true);
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // This only covers the first request; the user-info and landing requests started
                // in onNext may still be running.
                btn_commit.setClickable(true);
                progressbar.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Two exact server message texts are swapped for localized string resources (verify_error,
     * login_error_info); any other message is shown unchanged.
     */
    final void showToast(String message) {
        String res = message;
        if (message.equals("验证码错误")) {
            res = getResources().getString(R.string.verify_error);
        } else {
            if (message.equals("您输入的手机号/用户名与密码不匹配")) {
                res = getResources().getString(R.string.login_error_info);
            }
        }
        MyToast.showToastEvery(LoginActivity.this, res);
    }

    /**
     * Opens NoPermissionActivity with the given title, the standard denial text, the right menu on
     * and the version data, then finishes the login screen.
     */
    public void jumpNoPermisson(String title, LoginBean.DataBean.VersionBean myversion) {
        Intent intent = new Intent(LoginActivity.this, NoPermissionActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("noPersmissionText", getResources().getString(R.string.pageOrPermissionDenay));
        intent.putExtra("showRightMenu", true);
        intent.putExtra("myversion", myversion);
        startActivity(intent);
        finish();
    }

    /**
     * Hides the error message whenever the password field gains focus; other views are ignored.
     */
    class MyOnFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.login_password:
                    if (hasFocus) {
                        err_msg.setVisibility(View.GONE);
                    }
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * Returns false so the field still handles the touch normally, with focus, cursor and
     * keyboard; collapsing the dropdown is a side effect.
     */
    class MyOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
                case R.id.login_username:
                    hideUsers();
                    break;
                default:

                    break;
            }
            return false;
        }
    }

    /**
     * Starts the push SDK and GsManager, with Gs debug output turned off. The stored on/off choice
     * is applied only when a real user_id is cached, which onNext does for a non-zero id. A push
     * debug logger is added, and checkManifest runs inside a try/catch so any problem it reports
     * is only printed.
     */
    final void initPush(){
        PushManager.getInstance().initialize(getApplicationContext());
        GsConfig.setDebugEnable(false);
        GsManager.getInstance().init(getApplicationContext());
        if (!CacheTool.getString(LoginActivity.this, "user_id").equals("undefindkey")) {
            setPushOnOff();
        }
        PushManager.getInstance().setDebugLogger(getApplicationContext(), new IUserLoggerInterface() {
            @Override
            public void log(String s) {
                Log.e("pushLog", "setDebugLogger =  " + s);
            }
        });
        try {
            PushManager.getInstance().checkManifest(LoginActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the boolean stored under the user id plus "_push_unable"; for user 42 the key is
     * "42_push_unable". If false and push is off, push is turned on; if true and push is on, it is
     * turned off. When the state already matches, nothing changes.
     */
    private void setPushOnOff() {
        String key_user_id = CacheTool.getString(LoginActivity.this,"user_id");
        if(!key_user_id.equals("undefindkey")){
            boolean push_unable_key = CacheTool.getBoolean(LoginActivity.this,key_user_id+"_push_unable");
            boolean isPushTurnedOn = PushManager.getInstance().isPushTurnedOn(getApplicationContext());
            Log.e("pushLog",">>>>>isPushTurnedOn>>"+isPushTurnedOn);

            if(!push_unable_key){
                if(isPushTurnedOn){
                    return;
                }
                PushManager.getInstance().turnOnPush(getApplicationContext());
                Log.e("pushLog",">>>>>执行打开推送>>");
            }else{
                if(!isPushTurnedOn){
                    return;
                }
                PushManager.getInstance().turnOffPush(getApplicationContext());
                Log.e("pushLog",">>>>>执行关闭推送>>");
            }
        }
    }


    /**
     * The version extra is added only when present, then the login screen is finished.
     */
    final void jumpMainActivity(LoginBean.DataBean.VersionBean myversion) {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        if (myversion != null) {
            intent.putExtra("myversion", myversion);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Asks the unauthenticated service whether this user name must enter a code. When the response
     * data says show, the Base64 image is decoded into the image view and the code row and divider
     * are revealed. A false or missing answer and request errors leave the row as it was. The
     * iv_code parameter hides the field of the same name.
     */
    public void getUserLoginCountError(String username, ImageView iv_code) {

        NetUtilsTools.getService(false, service -> service.showVericode(username).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).

                subscribe(new Observer<VcodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VcodeBean vcodeBean) {
                        VcodeBean.DataBean result = vcodeBean.getData();
                        if (result != null) {
                            if (result.isShow() == true) {
                                // Show the Base64 verification code image
                                byte[] decode = Base64.decode(result.getBase64Str(), Base64.DEFAULT);
                                // decodeByteArray returns null when the bytes are not an image,
                                // and setting a null bitmap clears the view.
                                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                // observeOn already delivers on the main thread, so runOnUiThread
                                // runs this block at once.
                                runOnUiThread(() -> {
                                    iv_code.setImageBitmap(decodeByteArray);
                                    ll_code.setVisibility(View.VISIBLE);
                                    line.setVisibility(View.VISIBLE);
                                });


                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
