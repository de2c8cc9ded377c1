/*
 * Shows the details of one equipment item, passed in the arguments under "equ", and lets the user
 * refresh it, open its location, or bind it to another template. getEquipInfo fetches the detail
 * record, stores it in EquipInfodata and fills the bound views; the click and result handlers then
 * read that record. After a template bind succeeds, equipment whose protocol is "lf-tcp" can be
 * synced to its gateway; other equipment returns to MainActivity. Sync progress goes through the
 * listener to the host EquipmentInfoNewActivity, and onDestroyView stops any sync in progress.
 */
package cn.net.alrilin.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.EquipPostionActivity;
import cn.net.alrilin.activity.EquipmentInfoNewActivity;
import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.TemplateActivity;
import cn.net.alrilin.bean.CodeAndMessageResult;
import cn.net.alrilin.bean.TemplateResultBean;
import cn.net.alrilin.entity.EquipMentInfo;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.entity.GateWay;
import cn.net.alrilin.eventbean.ChangeEquParams;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.SyncDataTools;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.utils.popUtils.AlertMessageShowUtils;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * The host must be an EquipmentInfoNewActivity, because onCreateView casts getActivity() to it and
 * the handlers call its progress, sync and finish methods.
 */
public class EquipInfoFragment extends Fragment {


    @BindView(R.id.activity_equipment_info_title)
    TextView title;
    @BindView(R.id.activity_equipment_info_img)
    ImageView imageView;//图片
    @BindView(R.id.activity_equipment_info_note)
    TextView note;//备注
    @BindView(R.id.activity_equipment_info_address_detail)
    TextView address_detail;//地址
    @BindView(R.id.ll_change_template)
    LinearLayout ll_change_template;
    @BindView(R.id.ll_template_layer)
    LinearLayout ll_template_layer;//模板的显示容器
    @BindView(R.id.tv_template_name)
    TextView tv_template_name;//模板名字


    @BindView(R.id.tv_made_time)
    TextView tv_made_time;
    @BindView(R.id.tv_install_time)
    TextView tv_install_time;
    @BindView(R.id.tv_keep_make_from_company)
    TextView tv_keep_make_from_company;
    @BindView(R.id.tv_keep_repaire_time)
    TextView tv_keep_repaire_time;

    @BindView(R.id.tv_equip_code)
    TextView tv_equip_code;

    /**
     * Made visible when the detail request returns null data or a code other than "200", or fails
     * with a network error; made invisible again on a successful load.
     */
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;//展示页面未加载成功的视图
    /**
     * Created once in onCreateView; its "monitor_multi_add_from_template" check decides whether
     * the template row is shown.
     */
    AuthsTools authsTools;


    /**
     * Stays null until the first successful detail request; the address click does nothing while
     * it is null.
     */
    EquipMentInfo.DataBean EquipInfodata;//从接口获取的设备详情数据
    /**
     * Its id keys both the detail request and the template bind; after a successful bind its
     * template id and title are updated in place.
     */
    EquipmentNew.DataBean.ListBean equ;//设备的所有信息
    EquipmentInfoNewActivity activity;
    /**
     * Assigned only after the gateway is found online and not in VPN or sleep mode, so it can
     * still be null when onDestroyView runs.
     */
    SyncDataTools syncDataTools;
    /**
     * Created in onCreateView, so it exists before any sync can start; each callback hands the
     * event on to the host activity.
     */
    SyncDataTools.OnSynckListener listener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_equipment_info, null);
        // Binding has to happen before getEquipInfo, because the async success callback writes
        // straight into these views.
        ButterKnife.bind(this, view);
        // The fragment needs arguments to be set, and the value stored under "equ" must be a
        // ListBean or null.
        equ = (EquipmentNew.DataBean.ListBean) getArguments().getSerializable("equ");
        if (authsTools == null) {
            authsTools = new AuthsTools(getActivity());
        }
        // Without an item there is no id to request, so the views keep their layout defaults.
        if (equ != null) {
            getEquipInfo();
        }
        // The listener created below reads this field when its callbacks fire, so the cast must
        // succeed before any sync starts.
        activity = (EquipmentInfoNewActivity) (getActivity());//强转
        listener = new SyncDataTools.OnSynckListener() {

            @Override
            public void onStart() {
                activity.onSynStart();
            }

            @Override
            public void onFinsh(String msg) {
                activity.onSyncFinish();
            }

            @Override
            public void onError(String msg) {
                activity.onSyncError(msg);
            }
        };
        return view;
    }




    /**
     * 设备新详情
     */
    public void getEquipInfo() {
        // The request is subscribed on the io scheduler and observed on the Android main thread,
        // so onSuccess and onError may touch views directly.
        NetUtilsTools.getService(true, service -> {

                    service.queryEquipementInto(equ.getId()).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetUtilsTools.DefaultObserver<EquipMentInfo>() {

                                @Override
                                public void onSuccess(EquipMentInfo equipMentInfo) {
                                    // Both non-null data and the code "200" are required.
                                    // Otherwise the code goes to Tools.jumpLogin, the empty view
                                    // is shown, and the fields keep whatever they showed before.
                                    if (equipMentInfo.getData() == null || !equipMentInfo.getCode().equals("200")) {
                                        Tools.jumpLogin(equipMentInfo.getCode());
                                        rl_empty.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    rl_empty.setVisibility(View.GONE);
                                    // The template row that follows is visible only when the
                                    // template id is non-empty, is not "0", and the user holds the
                                    // template permission. For example, an id of "0" hides it even
                                    // for a user with that permission.
                                    EquipInfodata = equipMentInfo.getData();
                                    //模板容器赋值
                                    tv_template_name.setText(EquipInfodata.getTemplateTitle());
                                    //标题
                                    title.setText(EquipInfodata.getTitle());
                                    //判断模板容器的可见性
                                    ll_template_layer.setVisibility(!TextUtils.isEmpty(EquipInfodata.getTemplateId()) && !EquipInfodata.getTemplateId().equals("0") && authsTools.hasAuth("monitor_multi_add_from_template") ? View.VISIBLE : View.GONE);
                                    //地址
                                    if (EquipInfodata.isOpenStationLocation()) {
                                        //使用网关站点的经纬度
                                        if (EquipInfodata.getGatewayStationLongitude() != 0 && EquipInfodata.getGatewayStationLatitude() != 0) {
                                            // Gateway-station mode uses the station coordinates,
                                            // and the row is hidden if either coordinate is 0.
                                            // With valid coordinates but no station address, the
                                            // row is still shown with empty text, so a tap can
                                            // open the map.
                                            address_detail.setVisibility(View.VISIBLE);
                                            if (!TextUtils.isEmpty(EquipInfodata.getGatewayStationAddress())) {
                                                address_detail.setText(EquipInfodata.getGatewayStationAddress());
                                            } else {
                                                address_detail.setText("");
                                            }
                                        } else {
                                            address_detail.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Same rule as the station branch, but applied to the
                                        // item's own latitude, longitude and address.
                                        if (EquipInfodata.getLatitude() != 0 && EquipInfodata.getLongitude() != 0) {
                                            address_detail.setVisibility(View.VISIBLE);
                                            if (!TextUtils.isEmpty(EquipInfodata.getAddress())) {
                                                address_detail.setText(EquipInfodata.getAddress());
                                            } else {
                                                address_detail.setText("");
                                            }
                                        } else {
                                            address_detail.setVisibility(View.GONE);
                                        }
                                    }
                                    //设备编号
                                    if (EquipInfodata.getEquipNo() != null)
                                        tv_equip_code.setText(EquipInfodata.getEquipNo());
                                    //生产时间
                                    if (EquipInfodata.getGmtProduct() != null) {
                                        // Only the text before the first space is kept, so a
                                        // "yyyy-MM-dd HH:mm:ss" value shows as "yyyy-MM-dd". A
                                        // value with no space is shown whole.
                                        String[] strings = EquipInfodata.getGmtProduct().split(" ");
                                        tv_made_time.setText(strings[0]);
                                    }
                                    if (EquipInfodata.getGmtInstall() != null) {
                                        String[] strings = EquipInfodata.getGmtInstall().split(" ");
                                        //安装时间
                                        tv_install_time.setText(strings[0]);
                                    }
                                    //制造商
                                    if (EquipInfodata.getManufacturer() != null) {
                                        tv_keep_make_from_company.setText(EquipInfodata.getManufacturer());
                                    }
                                    //质保时长
                                    if (EquipInfodata.getWarrantyType() != null && EquipInfodata.getWarranty() != null) {
                                        if (EquipInfodata.getWarrantyType().equals("day")) {
                                            // The warranty number is passed through
                                            // Tools.saveScalePoint with a scale of 0, then the
                                            // unit for day, month or year is appended. Any other
                                            // warranty type leaves the field unchanged.
                                            tv_keep_repaire_time.setText(Tools.saveScalePoint(EquipInfodata.getWarranty().toString(), 0) + "" + "天");

                                        } else if (EquipInfodata.getWarrantyType().equals("month")) {
                                            tv_keep_repaire_time.setText(Tools.saveScalePoint(EquipInfodata.getWarranty().toString(), 0) + "月");

                                        } else if (EquipInfodata.getWarrantyType().equals("year")) {
                                            tv_keep_repaire_time.setText(Tools.saveScalePoint(EquipInfodata.getWarranty().toString(), 0) + "年");
                                        }
                                    }
                                    //备注
                                    note.setText(EquipInfodata.getNote() == null || TextUtils.isEmpty(EquipInfodata.getNote()) ? "" : EquipInfodata.getNote());
                                    // The stored image path is relative, so the base URL is
                                    // prefixed to it. With no path, an empty string is passed
                                    // along with the same img_default drawable.
                                    if (EquipInfodata.getImgUrl() != null && !EquipInfodata.getImgUrl().isEmpty() && getActivity() != null) {
                                        PublicTool.loadImageByGlide(getActivity(), NetUtilsTools.getBaseUrl() + EquipInfodata.getImgUrl(), imageView, R.drawable.img_default);
                                    } else {
                                        PublicTool.loadImageByGlide(getActivity(), "", imageView, R.drawable.img_default);
                                    }

                                }

                                @Override
                                public void onError(boolean isNetError) {
                                    // Only network errors show the empty view; other failures are
                                    // left to the default handling in super.
                                    super.onError(isNetError);
                                    if (isNetError) {
                                        rl_empty.setVisibility(View.VISIBLE);
                                    }
                                }
                            });


                }
        );

    }


    /**
     * 点击事件
     */
    @OnClick({R.id.activity_equipment_info_address_detail, R.id.bt_refresh, R.id.ll_change_template})
    public void onClick(View view) {
        // Each case matches one of the three ids listed in @OnClick.
        switch (view.getId()) {
            case R.id.bt_refresh:
                // Running the request again rewrites every field and resets the empty view's
                // visibility.
                getEquipInfo();
                break;
            case R.id.activity_equipment_info_address_detail:
                //地址详情
                if (EquipInfodata != null) {
                    Intent intent = new Intent(getActivity(), EquipPostionActivity.class);
                    // The coordinate source follows the same station-or-own rule as the display. A
                    // zero latitude or longitude shows a toast and returns without opening
                    // EquipPostionActivity.
                    if (EquipInfodata != null && EquipInfodata.isOpenStationLocation()) {
                        if (EquipInfodata.getGatewayStationLongitude() == 0 || EquipInfodata.getGatewayStationLatitude() == 0) {
                            MyToast.show2("设备地址错误!请检查你的设备地址");
                            return;
                        }
                        intent.putExtra("address", EquipInfodata.getGatewayStationAddress());//地址
                        intent.putExtra("lat", EquipInfodata.getGatewayStationLatitude());//纬度
                        intent.putExtra("lon", EquipInfodata.getGatewayStationLongitude());//经度
                    } else {
                        if (EquipInfodata.getLatitude() == 0 || EquipInfodata.getLongitude() == 0) {
                            MyToast.show2("设备地址错误!请检查你的设备地址");
                            return;
                        }
                        intent.putExtra("address", EquipInfodata.getAddress());//地址
                        intent.putExtra("lat", EquipInfodata.getLatitude());//纬度
                        intent.putExtra("lon", EquipInfodata.getLongitude());//经度
                    }
                    // The title comes from the item passed in the arguments, not from the fetched
                    // detail record.
                    intent.putExtra("title", equ.getTitle());
                    intent.putExtra("type", "equip");
                    getActivity().startActivity(intent);
                }

                break;
            case R.id.ll_change_template:
                //更改设备模板
                AlertDialogUtils.showAlertWithTitleWithRed(getActivity(),
                        getActivity().getResources().getString(R.string.change_tempalte_msg), getActivity().getResources().getString(R.string.change_tempalte_msg1),
                        true, getResources().getString(R.string.record_ok), getResources().getString(R.string.record_no),
                        new AlertDialogUtils.onSureClickListener() {
                            @Override
                            public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                                customDialog.dismiss();
                                // Continues only when the item has a non-empty template id and an
                                // sn. The id is parsed with Integer.parseInt, so it must be
                                // numeric. The result returns to onActivityResult with request
                                // code 1000.
                                if (equ != null && !TextUtils.isEmpty(equ.getTemplateId()) && equ.getSn() != null) {
                                    Intent intent = new Intent(getActivity(), TemplateActivity.class);
                                    intent.putExtra("templateId", Integer.parseInt(equ.getTemplateId()));//原来模板id
                                    intent.putExtra("sn", equ.getSn().toString());//设备sn
                                    startActivityForResult(intent, 1000);
                                }
                            }

                            @Override
                            public void onCancleClick(AlertDialog customDialog) {
                                customDialog.dismiss();
                            }
                        });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 1001 is acted on, whatever the request code was; the chosen template
        // must be in the "listBean" extra.
        if (resultCode == 1001) {
            TemplateResultBean.DataBean.ListBean listBean = (TemplateResultBean.DataBean.ListBean) intent.getSerializableExtra("listBean");
            int templateId = listBean.getId();
            //修改模板id
            activity.showAndHidProgress(true);
            NetUtilsTools.getService(true, service -> {
                service.bindTemplate(equ.getId(), templateId).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<CodeAndMessageResult>() {
                    @Override
                    public void onSuccess(CodeAndMessageResult codeAndMessageResult) {
                        // On success, the label and the item's template fields are updated, and
                        // ChangeEquParams is posted so other EventBus subscribers pick up the new
                        // template id and title.
                        if (codeAndMessageResult.getCode().equals("200")) {
                            tv_template_name.setText(listBean.getTitle());
                            equ.setTemplateId(templateId + "");
                            equ.setTemplateTitle(listBean.getTitle());
                            EventBus.getDefault().post(new ChangeEquParams(templateId + "", listBean.getTitle()));
                            //tcp协议的设备修改模板后，提示去同步设备
                            if (EquipInfodata.getProtocol().equals("lf-tcp")) {
                                // Equipment on the "lf-tcp" protocol is offered a sync to its
                                // gateway, and both buttons finish the host in the end. Other
                                // protocols get a toast, go to MainActivity, and the host is
                                // finished.
                                AlertDialogUtils.showAlertWithTitle(getActivity(), getString(R.string.bind_templeate_success),
                                        "点击“确定”按钮将模板同步到网关", true, "确定", "取消",
                                        new AlertDialogUtils.onSureClickListener() {
                                            @Override
                                            public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                                                //同步数据
                                                customDialog.dismiss();
                                                // These flags are set before the sync starts;
                                                // syncData later reads isSync, which is now false.
                                                equ.setSync(false);
                                                equ.setTemplateSync(true);
                                                NetUtilsTools.getService(true, service -> {
                                                    // The gateway's status is looked up by the item's sn
                                                    // before any sync is attempted.
                                                    service.gatewayOld(equ.getSn().toString()).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<GateWay>() {
                                                        @Override
                                                        public void onSuccess(GateWay bean1) {
                                                            if (bean1.getCode().equals("200") && bean1.getData() != null) {
                                                                GateWay.DataBean gateData = bean1.getData();
                                                                // Sync runs only if the gateway is online, not in
                                                                // VPN mode and not asleep. Otherwise the message
                                                                // names the first failing check, in the order
                                                                // offline, VPN, sleep, and either button finishes
                                                                // the host.
                                                                if (gateData.isOnline() && !gateData.isVpn() && !gateData.isSleep()) {
                                                                    //在线状态
                                                                    syncDataTools = SyncDataTools.getInstance(getActivity(), listener,
                                                                            equ.getGatewayModelId() != null ? (Integer.parseInt(Tools.saveScalePointNew(equ.getGatewayModelId().toString(), 0))) : -1, equ.getSn().toString());
                                                                    // syncDataTools was fetched just above with the
                                                                    // gateway model id, run through saveScalePointNew
                                                                    // with a scale of 0 and then parsed, or -1 when that
                                                                    // id is null. syncData depends on that assignment.
                                                                    syncData();
                                                                } else {
                                                                    String showStr = "";
                                                                    if (!gateData.isOnline()) {
                                                                        showStr = "网关离线，无法进行同步操作";
                                                                    } else if (gateData.isVpn()) {
                                                                        showStr = "网关处于上下载模式，无法进行同步操作,网关退出上下载模式后，请再次进行同步数据操作";
                                                                    } else if (gateData.isSleep()) {
                                                                        showStr = "网关处于休眠中，无法进行同步操作";
                                                                    }
                                                                    AlertMessageShowUtils.showAlertMessage(getActivity(), showStr, "", "", "", false, new AlertMessageShowUtils.OnClickListener() {
                                                                        @Override
                                                                        public void onSureClick() {
                                                                            activity.finisActivity();
                                                                        }

                                                                        @Override
                                                                        public void onCancelClick() {
                                                                            activity.finisActivity();
                                                                        }
                                                                    });
                                                                }
                                                            } else {
                                                                // A non-200 code or null gateway data goes to
                                                                // jumpLogin, and no sync or dialog follows.
                                                                Tools.jumpLogin(bean1.getCode());
                                                            }
                                                        }
                                                    }));
                                                });
                                            }

                                            @Override
                                            public void onCancleClick(AlertDialog customDialog) {
                                                // Cancelling skips the sync, but the template is
                                                // already bound, so the host is simply closed.
                                                customDialog.dismiss();
                                                activity.finisActivity();
                                            }
                                        });
                            } else {
                                MyToast.showToastEvery(getActivity(), getString(R.string.bind_templeate_success));
                                Intent mainIntent = new Intent(getActivity(), MainActivity.class);
                                // With SINGLE_TOP, a MainActivity already at the top of the task
                                // is reused instead of being stacked again.
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(mainIntent);
                                activity.finisActivity();
                            }
                        } else {
                            // A failed bind leaves the label and the item's template fields
                            // unchanged and shows the server's message in a long toast.
                            Tools.jumpLogin(codeAndMessageResult.getCode());
                            MyToast.showToastEveryLong(getActivity(), codeAndMessageResult.getMessage());
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Hides the progress indicator that was shown just before the bind
                        // request.
                        activity.showAndHidProgress(false);
                    }
                }));
            });

        }

    }


    /**
     * 同步数据
     */
    public void syncData() {
        // Must only be called once syncDataTools is assigned, which happens in the gateway status
        // callback. It passes the item id and the isSync flag that was cleared before the gateway
        // check.
        syncDataTools.syncData(equ.getId(), equ.isSync(), true, true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where no sync ever started; stopping here keeps a running
        // sync from reporting to a view that no longer exists.
        if (syncDataTools != null) syncDataTools.stop();
    }
}
