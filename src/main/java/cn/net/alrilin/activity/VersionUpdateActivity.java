/*
 * Shows a version-update screen whose content fragment depends on two intent extras. onCreate
 * reads newversion and loadnow before the base class's onCreate runs, and setFargment adds a
 * fragment only when newversion is present. When it is absent, queryLatest fetches the latest
 * version and either adds the fragment itself or finishes. createFragment picks
 * VersionUpdateFragmentNew for loadnow=true and VersionUpdateFragment2 otherwise, and keeps the
 * instance so that the back key, head_left and the install-permission result can ask it whether
 * leaving is allowed or tell it to go on.
 */
package cn.net.alrilin.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseActivity;
import cn.net.alrilin.bean.LoginBean;
import cn.net.alrilin.fragment.VersionUpdateFragment2;
import cn.net.alrilin.fragment.VersionUpdateFragmentNew;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新。
 * "newversion" + "loadnow"=true（更新对话框确认后）：VersionUpdateFragmentNew，立即下载；
 * 不带 "loadnow"（通知栏进入）：VersionUpdateFragment2，续传已记录的下载或等待点击开始；
 * 不带 "newversion"（版本推送、下载中通知）时先查询最新版本。
 */
public class VersionUpdateActivity extends BaseActivity {

    public static final String FRAG_UPDATE = "frag_update";

    /**
     * Null when the intent carries no version; queryLatest fills it from the server response
     * before building the fragment.
     */
    private LoginBean.DataBean.VersionBean newversion;
    private boolean loadnow;
    private VersionUpdateFragmentNew fragmentNew;
    private VersionUpdateFragment2 fragment2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so both fields are already set for any override the base
        // class's onCreate calls.
        newversion = (LoginBean.DataBean.VersionBean) getIntent().getSerializableExtra("newversion");
        loadnow = getIntent().getBooleanExtra("loadnow", false);
        super.onCreate(savedInstanceState);
        // Without a version the screen starts empty and the fragment is added later from
        // queryLatest's callback.
        if (newversion == null) {
            queryLatest();
        }
    }

    @Override
    public void initHead() {
        head_title.setText(R.string.sc_version_update);
        head_right.setVisibility(View.GONE);
        // 下载中不离开页面
        head_left.setOnClickListener(v -> {
            // Finishing is allowed when no fragment exists yet or the current one's isStartOff
            // returns true; otherwise a wait toast is shown.
            if (isStartOff()) {
                finish();
            } else {
                MyToast.show2(R.string.sc_downloading_wait);
            }
        });
    }

    @Override
    public void setFargment(FragmentTransaction tr) {
        // With no version nothing is placed in contentframe.
        if (newversion != null) {
            tr.replace(R.id.contentframe, createFragment(), FRAG_UPDATE);
        }
    }

    /**
     * Also stores the instance in fragmentNew or fragment2. Example: loadnow=false yields
     * VersionUpdateFragment2 with setLoadnow(false).
     */
    private Fragment createFragment() {
        if (loadnow) {
            fragmentNew = new VersionUpdateFragmentNew();
            fragmentNew.setNewversion(newversion);
            fragmentNew.setLoadnow(true);
            return fragmentNew;
        }
        fragment2 = new VersionUpdateFragment2();
        fragment2.setNewversion(newversion);
        fragment2.setLoadnow(false);
        return fragment2;
    }

    /**
     * 没有版本信息时查询最新版本；已是当前版本 v4.7.1 时提示并关闭
     */
    private void queryLatest() {
        // checkUpdateVersion is called with an empty string, and the response is parsed by hand
        // rather than through a bean.
        NetUtilsTools.getService(true, service -> service.checkUpdateVersion("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            String code = json.getString("code");
                            // Any non-200 code goes to Tools.jumpLogin and closes the screen.
                            if (!code.equals("200")) {
                                Tools.jumpLogin(code);
                                finish();
                                return;
                            }
                            JSONObject data = json.getJSONObject("data");
                            LoginBean.DataBean.VersionBean version = new LoginBean.DataBean.VersionBean();
                            // All four keys are required; a missing one throws JSONException,
                            // which finishes the activity in the catch below.
                            version.setVersionCode(data.getString("versionCode"));
                            version.setRemark(data.getString("remark"));
                            version.setAppUrl(data.getString("appUrl"));
                            version.setMyVersion(data.getString("myVersion"));
                            // The server's myVersion is compared with a fixed version string; on a
                            // match a toast is shown and the screen closes without a fragment.
                            if ("v4.7.1".equals(version.getMyVersion())) {
                                MyToast.show2(R.string.newVersion);
                                finish();
                                return;
                            }
                            newversion = version;
                            FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
                            tr.replace(R.id.contentframe, createFragment(), FRAG_UPDATE);
                            // commitAllowingStateLoss lets the commit proceed even if the
                            // activity's state was saved while the request ran, in which case the
                            // fragment may not survive a restore.
                            tr.commitAllowingStateLoss();
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            finish();
                        }
                    }

                    @Override
                    public void onError(boolean isNetError) {
                        super.onError(isNetError);
                        // Any request failure closes the screen.
                        finish();
                    }
                }));
    }

    /**
     * fragmentNew is asked first; with neither fragment present the result is true, so the user
     * can leave.
     */
    private boolean isStartOff() {
        if (fragmentNew != null) {
            return fragmentNew.isStartOff();
        }
        if (fragment2 != null) {
            return fragment2.isStartOff();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while isStartOff is false; every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isStartOff()) {
            MyToast.show2(R.string.sc_downloading_wait);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 安装权限申请回来后继续安装
        if (requestCode == VersionUpdateFragmentNew.INSTALL_APK_REQUESTCODE) {
            if (fragmentNew != null) {
                fragmentNew.install();
            } else if (fragment2 != null) {
                fragment2.continueDown();
            }
        }
    }
}
