/*
 * Drives the about screen: a current-version label, a new-version marker, entries for the user
 * agreement and privacy policy, a tv_filings entry that opens an external page, and an update
 * check. initView reads myVersion, so a bean passed through setVersionData before the view is
 * built decides whether the marker appears on first display. The update button calls
 * checkVersion(true). That call requests version data on an IO thread, rebuilds myVersion from the
 * reply on the main thread, and then either opens an update dialog or reports that there is no
 * update.
 */
package cn.net.alrilin.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.alrilin.ProtectedActivity;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.VersionUpdateActivity;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.bean.LoginBean;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于界面
 */
public class AboutSystemFragment extends BaseFragment {
    @BindView(R.id.iv_version_notice)
    ImageView iv_version_notice;
    @BindView(R.id.txt_version)
    TextView txt_version;
    @BindView(R.id.tv_current_version)
    TextView tv_current_version;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.ll_private)
    LinearLayout ll_private;
    @BindView(R.id.btn_update)
    RelativeLayout btn_update;
    @BindView(R.id.tv_filings)
    TextView tv_filings;

    private String type;
    private String dataId;
    /**
     * Shared by initView, checkVersion and onRequestPermissionsResult. It is null until
     * setVersionData or a parsed checkVersion reply fills it, and a non-empty getMyVersion() is
     * what counts as an available update.
     */
    LoginBean.DataBean.VersionBean myVersion;
    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_about_system, null);
        ButterKnife.bind(this, view);

        //版本信息
        if (myVersion != null && !"".equals(myVersion.getMyVersion())) {
            iv_version_notice.setVisibility(View.VISIBLE);
            txt_version.setText(context.getResources().getString(R.string.new_version) + myVersion.getMyVersion());
        } else {
            iv_version_notice.setVisibility(View.GONE);
        }
        tv_current_version.setText(context.getResources().getString(R.string.more_version) + "");

        // Test accounts never see the update button, so a click cannot start checkVersion(true)
        // for them.
        if (Tools.isTestAccount(getActivity())){
            btn_update.setVisibility(View.GONE);
        }else{
            btn_update.setVisibility(View.VISIBLE);
        }

        ll_user.setVisibility(View.VISIBLE);
        ll_private.setVisibility(View.VISIBLE);
        tv_filings.setVisibility(View.VISIBLE);

        String lanFlag = Tools.getLanFlag(context);
        if (lanFlag.equals("")){
            try {
                // The text becomes ISO-8859-1 bytes, one byte per character, and those bytes are
                // read back as UTF-8. This restores characters whose UTF-8 bytes were stored one
                // per char. The checked exception comes from the String(byte[], String)
                // constructor.
                tv_filings.setText(new String("".getBytes(StandardCharsets.ISO_8859_1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else if(lanFlag.equals("")){
            try {
                tv_filings.setText(new String("".getBytes(StandardCharsets.ISO_8859_1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        else {
            if (Tools.isZh(context)) {
                try {
                    tv_filings.setText(new String("".getBytes(StandardCharsets.ISO_8859_1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            else {
                try {
                    tv_filings.setText(new String("".getBytes(StandardCharsets.ISO_8859_1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }


        return view;
    }

    @OnClick({R.id.ll_user, R.id.ll_private,R.id.btn_update,R.id.tv_filings})
    public void onViewClick(View view) {
        // Both agreement entries open ProtectedActivity and differ only in the typeLoad extra, 1
        // for the user agreement and 2 for the privacy policy.
        switch (view.getId()) {
            case R.id.ll_user:
                //用户协议
                Intent intent = new Intent(context, ProtectedActivity.class);
                intent.putExtra("typeLoad", 1);
                context.startActivity(intent);
                break;
            case R.id.ll_private:
                //隐私政策
                Intent toPrivite = new Intent(context, ProtectedActivity.class);
                toPrivite.putExtra("typeLoad", 2);
                context.startActivity(toPrivite);
                break;
            case R.id.btn_update:
                //升级
                checkVersion(true);
                break;
            case R.id.tv_filings:
                //工信部备案
                Intent privateIntent = new Intent();
                privateIntent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse("https://beian.miit.gov.cn/#/Integrated/index");
                privateIntent.setData(uri);
                try {
                    startActivity(privateIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void setMessageInfo(String type, String dataId) {
        this.type = type;
        this.dataId = dataId;
    }

    /**
     * Call this before initView for the marker to reflect the bean; a later checkVersion reply
     * replaces it.
     */
    public void setVersionData(LoginBean.DataBean.VersionBean versionData){
        this.myVersion = versionData;
    }
    /**
     * With isShowScan true the check is user-triggered and ends in a dialog or a toast. With false
     * it only updates the marker and stays silent when there is no update.
     */
    public void checkVersion(boolean isShowScan) {
        NetUtilsTools.getService(true, new NetUtilsTools.ServiceCallback() {
            @Override
            public void onServiceBack(NetWorkService service) {
                // The request runs on the IO scheduler and the reply is observed on the main
                // thread, where the view calls in onNext must run. onError and onComplete are
                // empty, so a failed request leaves the screen unchanged.
                service.checkUpdateVersion("")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    // 返回数据
                                    JSONObject json = new JSONObject(responseBody.string());
                                    JSONObject data = json.getJSONObject("data");
                                    // If reading or parsing the body fails before this point, the
                                    // previous bean stays. Past it, a missing key makes getString
                                    // throw part way, and the caught exception leaves a partly
                                    // filled bean; for example, with no remark key only
                                    // versionCode is set.
                                    myVersion = new LoginBean.DataBean.VersionBean();
                                    myVersion.setVersionCode(data.getString("versionCode"));
                                    myVersion.setRemark(data.getString("remark"));
                                    myVersion.setAppUrl(data.getString("appUrl"));
                                    myVersion.setMyVersion(data.getString("myVersion"));

                                    if (myVersion != null && !"".equals(myVersion.getMyVersion())) {
                                        if (isShowScan) {
                                            Tools.showUpdateDialog(context, myVersion);
                                        } else {
                                            //显示红点
                                            if (myVersion != null && !"".equals(myVersion.getMyVersion()) && !Tools.isTestAccount(context)) {
                                                iv_version_notice.setVisibility(View.VISIBLE);
                                            } else {
                                                iv_version_notice.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        // An empty version means no update: a manual check hides
                                        // the marker and shows the newVersion toast, while a
                                        // background check changes nothing.
                                        if (isShowScan) {
                                            //不需要更新
                                            iv_version_notice.setVisibility(View.GONE);
                                            MyToast.show2(R.string.newVersion);
                                        }
                                    }
                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 with a non-empty result whose first entry is granted opens
        // VersionUpdateActivity; a denial or an empty array does nothing. The activity receives
        // whatever myVersion holds at that moment, which is null if nothing has filled it.
        if (requestCode == 1000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(getActivity(), VersionUpdateActivity.class);
            intent.putExtra("newversion", myVersion);
            intent.putExtra("loadnow", true);
            startActivity(intent);
        }
    }

}
