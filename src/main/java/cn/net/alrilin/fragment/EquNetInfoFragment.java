/*
 * Shows the network details of one device in a fragment. It takes the device from its arguments,
 * asks a gateway service for that device's current state by id, and writes the reply into the
 * bound views. onCreateView inflates the layout, binds the views with ButterKnife and, when the
 * device is present, starts the request. The reply arrives on the main thread. A failing code goes
 * to Tools.jumpLogin; otherwise the reply fills the serial, version, network type and signal,
 * online and VPN state, run mode, note, ICCID and hardware fields. A network error only reveals
 * the empty layout.
 */
package cn.net.alrilin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.EquNetInfBean;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EquNetInfoFragment extends Fragment {
    @BindView(R.id.activity_gateway_sn)
    TextView snCode;
    @BindView(R.id.activity_gateway_version)
    TextView version;
    @BindView(R.id.activity_gateway_net)
    TextView netMode;
    @BindView(R.id.activity_gateway_ccid)
    TextView ccid;
    @BindView(R.id.activity_gateway_online)
    TextView online;
    @BindView(R.id.ll_equipment_model)
    LinearLayout ll_equipment_model;
    @BindView(R.id.activity_gateway_intensity)
    TextView intensity;
    @BindView(R.id.activity_gateway_note)
    TextView note;
    @BindView(R.id.lin_net_offline)
    RelativeLayout netOffline;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.lin_info)
    LinearLayout linInfo;
    @BindView(R.id.not_net_lay)
    View not_net_lay;
    @BindView(R.id.ll_iccid)
    LinearLayout ll_iccid;
    @BindView(R.id.iv_net_type)
    ImageView iv_net_type;
    @BindView(R.id.save_net_type)
    TextView save_net_type;
    @BindView(R.id.ll_save_flow)
    LinearLayout ll_save_flow;
    @BindView(R.id.tv_equipment_model)
    TextView tv_equipment_model;
    @BindView(R.id.tv_ccid_show)
    TextView tv_ccid_show;
    @BindView(R.id.hardware_model)//硬件通信模块型号
            TextView hardware_model;
    @BindView(R.id.hardware_model_flag)//硬件通信模块型号
            TextView hardware_model_flag;
    @BindView(R.id.tv_vpn_status)
    TextView tv_vpn_status;
    @BindView(R.id.ll_vpn)
    LinearLayout ll_vpn;
    @BindView(R.id.splite_vpn)
    View splite_vpn;
    /**
     * The device passed in under the argument key "equ". Only its serial (as a guard) and its id
     * (as the request key) are read here.
     */
    private EquipmentNew.DataBean.ListBean equ;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated through the activity's inflater with a null parent, so the root's layout_
        // attributes have no parent to apply to. The returned view becomes the fragment's view.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.activity_net_info, null);
        // Binding must come before the request below, since the reply writes straight into these
        // fields.
        ButterKnife.bind(this, inflate);
        //获取数据并初始化界面
        equ = (EquipmentNew.DataBean.ListBean) getArguments().getSerializable("equ");
        if (equ != null) {
            //有选中设备，进行初始化加载数据
            getEquimentInfo();
        }
        return inflate;
    }

    private void getEquimentInfo() {
        // With a null serial no request is made, and the views keep whatever the layout shows.
        if (equ.getSn() != null) {
            // The call runs on the io scheduler and its result is delivered on the main thread,
            // which the view updates in the observer require.
            NetUtilsTools.getService(true, service -> service.gateway(equ.getId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetUtilsTools.DefaultObserver<EquNetInfBean>() {

                        @Override
                        public void onSuccess(EquNetInfBean gateWay) {
                            // Any code other than the string "200", or a reply without data, is
                            // handed to Tools.jumpLogin and nothing on screen changes.
                            if (!gateWay.getCode().equals("200") || gateWay.getData() == null) {
                                Tools.jumpLogin(gateWay.getCode());
                                return;
                            }
                            // A valid reply hides both the offline and the empty layouts and shows
                            // the info block.
                            netOffline.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.GONE);
                            linInfo.setVisibility(View.VISIBLE);

                            // Serial and version are written only when present; otherwise the
                            // layout's text stays.
                            if (gateWay.getData().getSn() != null) {
                                snCode.setText(gateWay.getData().getSn());
                            }
                            if (gateWay.getData().getVersion() != null) {
                                version.setText(gateWay.getData().getVersion());
                            }
                            if (gateWay.getData().getNetmode() != null) {
                                // The test is case-sensitive and comes first, so a mode containing
                                // an upper-case G, e.g. "4G", takes the cellular branch. Only this
                                // branch, wan and wlan are handled; any other mode leaves netMode
                                // and the icon unchanged.
                                if (gateWay.getData().getNetmode().contains("G")) {
                                    String intensity_net = "";

                                    // When online, an intensity of 0 gives "0%" and any other
                                    // value, such as 75, gives "75%". An exception while reading
                                    // it falls back to "0%" with the offline signal icon. When
                                    // offline, "0%" is shown with that icon.
                                    if (gateWay.getData().isOnline()) {
                                        iv_net_type.setImageResource(R.drawable.signal);
                                        try {
                                            if (gateWay.getData().getIntensity() == 0) {
                                                intensity.setText("0%");
                                                intensity_net = "" + "0%";
                                            } else {
                                                intensity_net = gateWay.getData().getIntensity() + "%";
                                            }

                                        } catch (Exception e) {
                                            intensity_net = "" + "0%";
                                            iv_net_type.setImageResource(R.drawable.signal_not_line);
                                        }
                                    } else {
                                        intensity_net = "" + "0%";
                                        iv_net_type.setImageResource(R.drawable.signal_not_line);
                                    }
                                    netMode.setText(intensity_net);
                                } else if (gateWay.getData().getNetmode().equalsIgnoreCase("wan")) {
                                    // Wired mode only sets its icon; netMode keeps its previous
                                    // text.
                                    iv_net_type.setImageResource(R.drawable.wan_net_link);
                                } else if (gateWay.getData().getNetmode().equalsIgnoreCase("wlan")) {
                                    if (gateWay.getData().isOnline()) {
                                        iv_net_type.setImageResource(R.drawable.singal_wifi);
                                        // When online, a null wlan intensity gives "0%" in both
                                        // texts. Otherwise Tools.getNumber works on its string
                                        // form, and a "%" is appended.
                                        if (gateWay.getData().getIntensityWlan() == null) {
                                            intensity.setText("0%");
                                            netMode.setText("0%");
                                        } else {
                                            netMode.setText(Tools.getNumber(gateWay.getData().getIntensityWlan().toString()) + "%");
                                        }
                                    } else {
                                        iv_net_type.setImageResource(R.drawable.singal_wifi_not_line);
                                        netMode.setText("0%");
                                    }
                                }
                            }

                            // The VPN row and its divider share one visibility, taken from
                            // isSupportVPN.
                            ll_vpn.setVisibility(gateWay.getData().isSupportVPN() ? View.VISIBLE : View.GONE);
                            if (ll_vpn.getVisibility() == View.GONE) {
                                splite_vpn.setVisibility(View.GONE);
                            } else {
                                splite_vpn.setVisibility(View.VISIBLE);
                            }
                            // Fragment.getResources needs an attached fragment, so the online and
                            // VPN texts are written only while the activity exists. When offline,
                            // the VPN status shows "- -" whatever isVpn says.
                            if (gateWay.getData().isOnline()) {
                                if (getActivity() != null) {
                                    online.setText(getResources().getString(R.string.group_online));
                                    tv_vpn_status.setText(gateWay.getData().isVpn() ? getActivity().getResources().getString(R.string.more_on) : getActivity().getResources().getString(R.string.more_off));
                                }
                            } else {
                                if (getActivity() != null) {
                                    online.setText(getResources().getString(R.string.group_offline));
                                    tv_vpn_status.setText("- -");
                                }
                            }
                            // This block sets the intensity row's final text and overrides any
                            // "0%" written above: 0 gives "-" and 60 gives "60%". If reading
                            // throws, the earlier text remains.
                            try {
                                if (gateWay.getData().getIntensity() == 0) {
                                    intensity.setText("-");
                                } else {
                                    intensity.setText(gateWay.getData().getIntensity() + "%");
                                }
                            } catch (Exception ex) {
                            }

                            // The mode texts need the activity; a reply after it has gone
                            // changes nothing more.
                            if (getActivity() == null) {
                                return;
                            }
                            //转发 模式 判断
                            tv_equipment_model.setText(gateWay.getData().isVpn() ? getActivity().getResources().getString(R.string.remote_download_mode) : getActivity().getResources().getString(R.string.normal_mode));

                            //支持设置三种模式
                            if (gateWay.getData().getVersion() != null) {
                                // Both "v" and "V" are removed before the comparison, e.g. "V3.2"
                                // becomes "3.2".
                                String verV = gateWay.getData().getVersion().replace("v", "").replace("V", "");
                                boolean judgeVersion = Tools.gateWayVersionMx(verV, 3, 0); //三种模式 是否显示，版本号判断
                                // The mode is read only when Tools.gateWayVersionMx returns true
                                // and the device supports setting a run mode. An empty or
                                // unrecognised mode keeps the isVpn-based text. Otherwise, as with
                                // a null version, the whole row is hidden, and nothing here shows
                                // it again.
                                if (judgeVersion && gateWay.getData().isSupportSetRunMode()) {
                                    //支持标准模式，路由模式，交换机模式 设置
                                    String mode = gateWay.getData().getMode();
                                    if (!TextUtils.isEmpty(mode)) {
                                        if (mode.equalsIgnoreCase("standard")) {
                                            tv_equipment_model.setText(getActivity().getResources().getString(R.string.standard_mode));
                                        } else if (mode.equalsIgnoreCase("switcher")) {
                                            tv_equipment_model.setText(getActivity().getResources().getString(R.string.switch_mode));
                                        } else if (mode.equalsIgnoreCase("router")) {
                                            tv_equipment_model.setText(getActivity().getResources().getString(R.string.router_mode));
                                        }
                                    }
                                } else {
                                    ll_equipment_model.setVisibility(View.GONE);
                                }
                            } else {
                                ll_equipment_model.setVisibility(View.GONE);
                            }

                            if (gateWay.getData().getNote() != null) {
                                note.setText(gateWay.getData().getNote());
                            }
                            // A null ICCID, a blank one or a lone "-" after trimming shows "- -".
                            // Any other value is shown trimmed, e.g. " 8986 " appears as "8986".
                            tv_ccid_show.setText(gateWay.getData().getIccid() == null || TextUtils.isEmpty(gateWay.getData().getIccid().toString().trim()) || gateWay.getData().getIccid().toString().trim().equals("-") ? "- -" : gateWay.getData().getIccid().toString().trim());
                            hardware_model.setText(gateWay.getData().getHardware());
                            hardware_model_flag.setText(gateWay.getData().getModelFlag());
                        }

                        @Override
                        public void onError(boolean isNetError) {
                            super.onError(isNetError);
                            // Only network errors reveal the empty layout. Other failures leave
                            // the layout as it is after the base handler runs.
                            if (isNetError) {
                                rl_empty.setVisibility(View.VISIBLE);
                            }
                        }
                    }));
        }
    }
}
