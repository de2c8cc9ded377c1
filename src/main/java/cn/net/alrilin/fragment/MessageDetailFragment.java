/*
 * Shows one message in full. The caller first stores the message type and ids with setMessageInfo;
 * initData then picks which view holds the body and fetches the message by id. A "notice"
 * message's HTML note is rendered in a WebView whose links open in other apps. An "expire"
 * message's note is shown as plain text, with known Chinese phrases swapped for localized strings,
 * and card messages can show a charge button. When a fetched message is unread, it is marked read
 * on the server, and a RefreshMessageBean is posted on the default EventBus once that call returns
 * code "200".
 */
package cn.net.alrilin.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.ChargeActivity;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.bean.orderMessageBean;
import cn.net.alrilin.databinding.FragmentMessageDetialBinding;
import cn.net.alrilin.eventbean.RefreshMessageBean;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.TimeZoneUtils;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.widget.MyToast;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailFragment extends BaseFragment {
    private String TAG = "MessageDetailFragment";
    /**
     * Both identify the message. initData sends logId when it is non-empty, and dataId otherwise.
     */
    private String dataId, logId;
    private String type;
    private String equipType;
    /**
     * Created in initView and used by every other method, so initView must run before initData or
     * any request callback.
     */
    FragmentMessageDetialBinding binding;

    @Override
    public View initView() {
        // Inflated with no parent and attachToRoot false; the root is returned so the caller can
        // place it.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_message_detial, null, false);
        return binding.getRoot();
    }

    /**
     * Sets up the WebView for notice HTML: JavaScript on, zoom and file access off, single-column
     * layout, and a client that hands links to other apps and cancels loads with certificate
     * errors. initData calls it, and the notice branch of getMessageDetail calls it again; the
     * second call reapplies the same settings and installs a new client.
     */
    private void initWebTextView() {
        WebSettings webSettings = binding.webShowContent.getSettings();
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        // Removes these three names from the page's JavaScript bridge, so scripts enabled above
        // cannot call objects registered under them.
        binding.webShowContent.removeJavascriptInterface("searchBoxJavaBridge_");
        binding.webShowContent.removeJavascriptInterface("accessibility");
        binding.webShowContent.removeJavascriptInterface("accessibilityTraversal");
        binding.webShowContent.getSettings().setSupportZoom(false);
        binding.webShowContent.getSettings().setSavePassword(false);
        binding.webShowContent.getSettings().setAllowFileAccess(false);
        binding.webShowContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webShowContent.setWebViewClient(new WebViewClient() {
            // Every link the page tries to open goes to an external VIEW intent, and returning
            // true means the WebView itself never navigates. If no app handles the URI, the
            // link is ignored.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "url = " + url);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                try {
                    getActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            //证书校验失败时不加载该资源
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

        });

    }

    /**
     * Only stores the values and touches no view, so it can run before the view exists. It must
     * run before initData, which calls equals on type with no null check.
     */
    public void setMessageInfo(String type, String dataId, String equipType, String logId) {
        this.type = type;
        this.dataId = dataId;
        this.equipType = equipType;
        this.logId = logId;

    }

    /**
     * Fetches the message with msgInfo for both types; only the rendering differs. A type that is
     * neither "notice" nor "expire" makes no request. A response code of "200" means success. Any
     * other code is passed to Tools.jumpLogin, and the server's message is toasted. The equipType
     * argument is not read; the card check uses the equipType in the response.
     */
    private void getMessageDetail(String dataId, String type, String equipType) {
        // 两种类型：过期（直接显示信息）；公告（需要从web加载）

        if (type.equals("notice")) {
            // The client and settings are in place before loadDataWithBaseURL runs in the callback
            // below.
            initWebTextView();
            NetUtilsTools.getService(true, (NetWorkService networkService) -> networkService.msgInfo(dataId)
                    .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<orderMessageBean>() {
                                @Override
                                public void onSuccess(orderMessageBean orderMessageBean) {
                                    if (orderMessageBean.getCode().equals("200")) {
                                        binding.tvMessageDetailTitle.setText(orderMessageBean.getData().getTitle());
                                        // The time is the localized label, a space, then the
                                        // creation time formatted as "yyyy-MM-dd HH:mm:ss". The
                                        // expire branch leaves out the space.
                                        binding.tvMessageDetailTime.setText(context.getResources().getString(R.string.time) + " " +
                                                TimeZoneUtils.getOtherTime(orderMessageBean.getData().getGmtCreate(), "yyyy-MM-dd HH:mm:ss"));
                                        // Gives borderless tables a visible border. For example,
                                        // <table border="0"> becomes <table border="1px">.
                                        // replaceAll reads the first argument as a regex, but it
                                        // has no special characters, so it matches the literal
                                        // text.
                                        String data = orderMessageBean.getData().getNote().replaceAll("table border=\"0\"", "table border=\"1px\"");
                                        // The base URL keeps its scheme, and relative links
                                        // and images in the note resolve against it.
                                        String baseUrl = NetUtilsTools.getBaseUrl();
                                        binding.webShowContent.loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null);

                                        //标记消息为已读
                                        if (orderMessageBean.getData() != null) {
                                            // Only unread messages trigger markAsRead, so
                                            // reopening a read message sends no second request.
                                            if (!orderMessageBean.getData().isIsRead()) {
                                                NetUtilsTools.getService(true, (NetWorkService networkService) -> networkService.markAsRead(dataId)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                                                            @Override
                                                            public void onSuccess(ResponseBody responseBody) {
                                                                String string = null;
                                                                try {
                                                                    // The body is parsed by hand: only a "code" field
                                                                    // equal to "200" posts RefreshMessageBean. Invalid
                                                                    // JSON or a missing "code" raises JSONException,
                                                                    // which is only printed, so no refresh event is
                                                                    // sent.
                                                                    string = responseBody.string();
                                                                    JSONObject jsonObject = new JSONObject(string);
                                                                    if (jsonObject.getString("code").equals("200")) {
                                                                        EventBus.getDefault().post(new RefreshMessageBean());
                                                                    }
                                                                } catch (JSONException | IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }));
                                            }
                                        }
                                    } else {
                                        // Failure path: the non-200 code goes to jumpLogin first,
                                        // then the server's message is shown as a toast.
                                        Tools.jumpLogin(orderMessageBean.getCode());
                                        MyToast.showToastEvery(getActivity(), orderMessageBean.getMessage());
                                    }
                                }
                            }
                    )));
        } else if (type.equals("expire")) {
            // Expire messages are plain text, so no WebView setup happens here, unlike the notice
            // branch.
            NetUtilsTools.getService(true, (NetWorkService networkService) -> networkService.msgInfo(dataId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<orderMessageBean>() {
                        @Override
                        public void onSuccess(orderMessageBean reminderBean) {
                            if (reminderBean.getCode().equals("200")) {
                                // Only messages whose response equipType is "card" can show the
                                // charge button; every other equipType hides it in the else below.
                                if (reminderBean.getData().getEquipType().equals("card")) {
                                    //物联网卡消息：满足时间条件且为主项目时显示充值按钮
                                    if (!Tools.max60Days(TimeZoneUtils.getOtherTime(reminderBean.getData().getGmtCreate(), "yyyy-MM-dd HH:mm:ss")) && Tools.isPrimaryProject()) {
                                        binding.tvChargeNow.setVisibility(View.VISIBLE);
                                        // The lambda captures reminderBean, so a click sends this
                                        // message's iccids to ChargeActivity under the "iccid"
                                        // extra.
                                        binding.tvChargeNow.setOnClickListener(v -> {
                                            Intent intent = new Intent(getActivity(), ChargeActivity.class);
                                            intent.putExtra("iccid", reminderBean.getData().getIccids());
                                            startActivity(intent);
                                        });
                                    } else {
                                        // The button's visibility is set in every branch, so it
                                        // always reflects the latest response and never an earlier
                                        // state.
                                        binding.tvChargeNow.setVisibility(View.GONE);
                                    }
                                }
                                else {
                                    binding.tvChargeNow.setVisibility(View.GONE);
                                }
                                // Each known Chinese title is replaced by its localized string; a
                                // title matching none of them is shown as sent.
                                binding.tvMessageDetailTitle.setText(reminderBean.getData().getTitle()
                                        .replace("物联网卡到期提醒",context.getResources().getString(R.string.iot_reminder))
                                        .replace("账户余额不足提醒",context.getResources().getString(R.string.money_not_enough_notice))
                                        .replace("API应用到期提醒",context.getResources().getString(R.string.api_notice))
                                        .replace("数据中心到期提醒",context.getResources().getString(R.string.data_center_notice))
                                );
                                binding.tvMessageDetailTime.setText(context.getResources().getString(R.string.time)+TimeZoneUtils.getOtherTime(reminderBean.getData().getGmtCreate(), "yyyy-MM-dd HH:mm:ss"));
                                // The regex "\n" first removes every newline. The literal replaces
                                // then run in order, and that order matters: the phrase for
                                // iot_lable5 starts with the phrase for iot_lable4, so the longer
                                // one must be replaced first. If the two were swapped, iot_lable4
                                // would consume the shared start and leave the rest of the longer
                                // phrase untranslated. Text matching no pattern passes through
                                // unchanged.
                                binding.tvMessageDetailInfo.setText(reminderBean.getData().getNote().replaceAll("\\n", "")
                                        .replace("您使用的物联网卡有",context.getResources().getString(R.string.iot_lable1))
                                        .replace("张本月即将到期",context.getResources().getString(R.string.iot_lable2))
                                        .replace("关联设备名称",context.getResources().getString(R.string.iot_lable3))
                                        .replace("为保证关联设备正常使用,请于本月底前及时充值,点击可查看到期物联网卡明细",context.getResources().getString(R.string.iot_lable5))
                                        .replace("为保证关联设备正常使用,请于本月底前及时充值",context.getResources().getString(R.string.iot_lable4))
                                        .replace("尊敬的用户您好",context.getResources().getString(R.string.data_center1))
                                        .replace("数据中心",context.getResources().getString(R.string.data_center))
                                        .replace("服务已到期",context.getResources().getString(R.string.service_dying))
                                        .replace("目前处于服务暂停状态",context.getResources().getString(R.string.state_pause))
                                        .replace("已无法正常使用",context.getResources().getString(R.string.service_pause))
                                        .replace("请及时进行续费",context.getResources().getString(R.string.charge_money_now))
                                        .replace("如已续费,请忽略。",context.getResources().getString(R.string.charg_money_ignore))
                                        .replace("服务即将到期",context.getResources().getString(R.string.jijiangdaoqi))
                                        .replace("天",context.getResources().getString(R.string.tian))
                                        .replace("服务到期后",context.getResources().getString(R.string.daoqihou))
                                        .replace("将无法正常使用",context.getResources().getString(R.string.jijiangdaoqi2))
                                        .replace("API应用",context.getResources().getString(R.string.api_application))
                                        .replace("如果不及时充值可能导致卡被销号,无法使用",context.getResources().getString(R.string.xiaohao))
                                );
                                //标记消息为已读
                                if (reminderBean.getData() != null) {
                                    // As in the notice branch, a read message makes no markAsRead
                                    // call; the success handler below posts the refresh only on
                                    // code "200".
                                    if (!reminderBean.getData().isIsRead()) {
                                        NetUtilsTools.getService(true, (NetWorkService networkService) -> networkService.markAsRead(dataId)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                                                    @Override
                                                    public void onSuccess(ResponseBody responseBody) {
                                                        String string = null;
                                                        try {
                                                            string = responseBody.string();
                                                            JSONObject jsonObject = new JSONObject(string);
                                                            if (jsonObject.getString("code").equals("200")) {
                                                                EventBus.getDefault().post(new RefreshMessageBean());
                                                            }
                                                        } catch (JSONException | IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }));

                                    }
                                }
                            } else {
                                // Non-200 codes are handled the same way as for notices: jumpLogin
                                // receives the code, then the server's message is toasted.
                                Tools.jumpLogin(reminderBean.getCode());
                                MyToast.showToastEvery(getActivity(), reminderBean.getMessage());
                            }
                        }
                    }));
        }
    }

    /**
     * Called after initView. The body view is chosen before the request starts: "notice" hides the
     * text view because the WebView shows the note, and "expire" shows it. Then the id is chosen.
     * TextUtils.isEmpty is true for null or "", so a logId of null or "" sends dataId, while any
     * other logId is sent in its place.
     */
    @Override
    public void initData() {
        if (type.equals("notice")) {
            initWebTextView();
            binding.tvMessageDetailInfo.setVisibility(View.GONE);
        } else if (type.equals("expire")) {
            binding.tvMessageDetailInfo.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(logId)) {
            getMessageDetail(logId, type, equipType);
        } else {
            getMessageDetail(dataId, type, equipType);

        }
    }

}
