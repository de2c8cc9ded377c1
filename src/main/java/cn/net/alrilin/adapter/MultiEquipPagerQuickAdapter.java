/*
 * Binds each equipment row of a RecyclerView: image, title, location pin and address, online
 * badge, network signal, the permission-gated history, curve and alarm buttons, a blinking
 * alarm-count badge and the more button. convert runs on every bind and reads two pieces of shared
 * adapter state. open_close_equipmentId names the one row whose operation area is being toggled,
 * and valueAnims holds one repeating ValueAnimator per equipment id whose badge blinks.
 * setShowRadioGroup and setRadioGroupGone only change the selection and request rebinds, so the
 * visible toggle happens inside convert when the row is redrawn. stopAnims, clearAnims and
 * startAnimations let the host cancel, drop or restart the stored animators.
 */
package cn.net.alrilin.adapter;

import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.alrilin.R;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiEquipPagerQuickAdapter extends BaseQuickAdapter<EquipmentNew.DataBean.ListBean, BaseViewHolder> {
    /**
     * Row width shared by the three radio buttons, each of which gets a third of it; for example,
     * 1080 gives each button 360.
     */
    private int width;
    private Context context;
    /**
     * Used only to scroll the last row into view after its operation area or no-permission message
     * opens.
     */
    private RecyclerView recycler_equipment;
    private AuthsTools authsTools;

    /**
     * Keyed by equipment id rather than by view, so an animator outlives view recycling and is
     * reused when the same equipment binds again. An entry is cancelled and removed when its row
     * binds with no alarms or without alarm permission.
     */
    private volatile Map<Integer, ValueAnimator> valueAnims; // 存给哪个设备开了动画
    private boolean selectEqu;  // true 时不显示更多按钮

    /**
     * Equipment id whose operation area is selected; -1 means none. setShowRadioGroup sets it,
     * convert resets it when it closes a visible area, and setRadioGroupGone clears it.
     */
    private int open_close_equipmentId = -1;

    public MultiEquipPagerQuickAdapter(int layoutResId, List<EquipmentNew.DataBean.ListBean> data,
                                       RecyclerView recycler_equipment, Context context, int width,
                                       boolean selectEqu) {
        super(layoutResId, data);
        this.width = width;
        this.context = context;
        this.recycler_equipment = recycler_equipment;
        authsTools = new AuthsTools(context);
        valueAnims = new HashMap<>();
        this.selectEqu = selectEqu;
    }

    @Override
    protected void convert(final BaseViewHolder helper, EquipmentNew.DataBean.ListBean item) {
        String url = item.getImgUrl();  // 设备图片
        // The base URL is prefixed only when the path is non-empty and contains a dot. Otherwise
        // an empty URL is passed together with the same default drawable.
        if (url != null && url.length() > 0 && url.indexOf(".") != -1) {
            url = NetUtilsTools.getBaseUrl() + url;
            PublicTool.loadImageByGlide(context, url, (ImageView) helper.getView(R.id.equipment_item_image), R.drawable.img_default);
        } else {
            PublicTool.loadImageByGlide(context, "", (ImageView) helper.getView(R.id.equipment_item_image), R.drawable.img_default);
        }

        // 信号 信号图标
        TextView equ_item_tv_signal = (TextView) helper.getView(R.id.equ_item_tv_signal);
        ImageView equ_item_lin_iv_signal = (ImageView) helper.getView(R.id.equ_item_lin_iv_signal);
        helper.setText(R.id.equ_item_title, item.getTitle());  // 设备名称
        ImageView equ_item_icon_address = (ImageView) helper.getView(R.id.equ_item_icon_address);

        // 地址
        if (item.isOpenStationLocation()) {
            // A coordinate of exactly 0.0 counts as unset, so the pin shows only when both
            // latitude and longitude are non-zero. The gateway station's pair is used when
            // openStationLocation is set, and the device's own pair is used otherwise.
            if (item.getGatewayStationLatitude() != 0.0 && item.getGatewayStationLongitude() != 0.0) {
                equ_item_icon_address.setVisibility(View.VISIBLE);
            } else {
                equ_item_icon_address.setVisibility(View.GONE);
            }
        } else {
            if (item.getLatitude() != 0.0 && item.getLongitude() != 0.0) {
                equ_item_icon_address.setVisibility(View.VISIBLE);
            } else {
                equ_item_icon_address.setVisibility(View.GONE);
            }
        }
        // The address text follows the same station-or-device choice as the pin above.
        helper.setText(R.id.equ_item_lin_address, item.isOpenStationLocation() ? item.getGatewayStationAddress() : item.getAddress());

        // 设备在线状态 设置状态和背景
        TextView equ_item_online = (TextView) helper.getView(R.id.equ_item_online);
        Object netmode = item.getNetmode(); // 网络类型
        Object intensity = item.getIntensity();
        Object intensityWlan = item.getIntensityWlan();
        String onlineTxt = "";
        // The online flag selects the badge text and background, and setLinkNetType uses the same
        // flag to pick grey icons and a 0% reading for offline rows.
        if (item.isOnline()) {
            onlineTxt = context.getString(R.string.map_online);
            equ_item_online.setBackgroundResource(R.drawable.online_shape);
            setLinkNetType(equ_item_tv_signal, equ_item_lin_iv_signal, netmode, intensity, intensityWlan, true);
        } else {
            onlineTxt = context.getString(R.string.map_offline);
            equ_item_online.setBackgroundResource(R.drawable.offline_shape);
            setLinkNetType(equ_item_tv_signal, equ_item_lin_iv_signal, netmode, intensity, intensityWlan, false);
        }
        equ_item_online.setText(onlineTxt);

        // 修改历史查询，历史曲线，报警按钮的宽度
        RadioButton rad_history_list = (RadioButton) helper.getView(R.id.rad_history_list);
        // Each button gets width / 3 whether or not setRadioBtnStatus later hides some of them.
        rad_history_list.getLayoutParams().width = width / 3;
        RadioButton rad_history_line = (RadioButton) helper.getView(R.id.rad_history_line);
        rad_history_line.getLayoutParams().width = width / 3;
        RadioButton rad_alarm = (RadioButton) helper.getView(R.id.rad_alarm);
        rad_alarm.getLayoutParams().width = width / 3;

        RadioGroup equ_radiogroup = (RadioGroup) helper.getView(R.id.equ_radiogroup);
        TextView tv_no_operate_message = (TextView) helper.getView(R.id.tv_no_operate_message);
        // 处理radiobutton的状态
        setRadioBtnStatus(rad_history_list, rad_history_line, rad_alarm, equ_radiogroup, item);

        // 设置提示 控制操作 是否显示
        if (PublicTool.hasOperation(context, item)) {
            tv_no_operate_message.setVisibility(View.GONE);
            // 设置控制操作
            if (open_close_equipmentId == item.getId()) {
                if (equ_radiogroup.getVisibility() == View.VISIBLE) {
                    equ_radiogroup.setVisibility(View.GONE);
                    open_close_equipmentId = -1;
                } else {
                    equ_radiogroup.setVisibility(View.VISIBLE);
                    // 最后一项时滚动到该位置
                    if ((getData().size() - 1) == helper.getLayoutPosition()) {
                        recycler_equipment.postDelayed(() -> recycler_equipment.smoothScrollToPosition(helper.getLayoutPosition()), 100);
                    }
                }
            } else {
                // Every non-selected row is forced closed, which also clears an open area left
                // behind in a recycled view.
                equ_radiogroup.setVisibility(View.GONE);
            }
        } else {
            equ_radiogroup.setVisibility(View.GONE);
            // 设置控制权限
            if (open_close_equipmentId == item.getId()) {
                if (tv_no_operate_message.getVisibility() == View.VISIBLE) {
                    tv_no_operate_message.setVisibility(View.GONE);
                    open_close_equipmentId = -1;
                } else {
                    tv_no_operate_message.setVisibility(View.VISIBLE);
                    tv_no_operate_message.setText(R.string.no_author);
                    // 最后一项时滚动到该位置
                    if ((getData().size() - 1) == helper.getLayoutPosition()) {
                        recycler_equipment.postDelayed(() -> recycler_equipment.smoothScrollToPosition(helper.getLayoutPosition()), 100);
                    }
                }
            } else {
                tv_no_operate_message.setVisibility(View.GONE);
            }
        }

        // 报警提示
        final TextView equipment_item_alarm = (TextView) helper.getView(R.id.equipment_item_alarm);
        if (PublicTool.hasAlarmPermissions(context, item, authsTools)) {
            if (item.getAlarmNum() > 0) {
                // Counts 1 to 99 show the number itself; 100 or more show "99+".
                if (item.getAlarmNum() > 0 && item.getAlarmNum() < 100) {
                    equipment_item_alarm.setText(item.getAlarmNum() + "");
                    equipment_item_alarm.setVisibility(View.VISIBLE);
                } else if (item.getAlarmNum() >= 100) {
                    equipment_item_alarm.setText("99+");
                    equipment_item_alarm.setVisibility(View.VISIBLE);
                }
                // 存动画
                ValueAnimator animator;
                // Created on the first bind of this id with a 1-second cycle from 0 to 100 that
                // repeats forever, then reused on later binds.
                if (!valueAnims.containsKey(item.getId())) {  // 还没有动画
                    animator = ValueAnimator.ofFloat(0, 100);
                    animator.setDuration(1000);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    valueAnims.put(item.getId(), animator);
                } else {
                    animator = valueAnims.get(item.getId());
                }
                // Old listeners hold the TextView from an earlier bind, which recycling may since
                // have given to another row. They are removed so only this bind's badge is
                // updated.
                animator.removeAllUpdateListeners();
                animator.addUpdateListener(animation -> {
                    Float val = (Float) animation.getAnimatedValue();
                    // The value passes 50 halfway through each cycle, so the badge alternates
                    // every half second between white text on the filled background and red text
                    // on the outlined one.
                    if (val > 50) {
                        equipment_item_alarm.setTextColor(context.getResources().getColor(R.color.white));
                        equipment_item_alarm.setBackgroundResource(R.drawable.bg_equ_alarmcount);
                    } else {
                        equipment_item_alarm.setTextColor(context.getResources().getColor(R.color.red_alarm));
                        equipment_item_alarm.setBackgroundResource(R.drawable.bg_equ_alarmcount_line);
                    }
                });
                // The isRunning check lets a rebind leave an animator that is already running
                // alone.
                if (!animator.isRunning()) {
                    animator.start();
                }

                // A tap pauses or resumes blinking for this equipment id. Pause leaves the badge
                // in whichever style it last drew.
                equipment_item_alarm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (animator.isPaused()) {
                            animator.resume();
                        } else {
                            animator.pause();
                        }
                    }
                });
            } else {
                // With no alarms, the badge hides and this id's animator is cancelled and removed,
                // so a later alarm creates a fresh one.
                equipment_item_alarm.setVisibility(View.GONE);
                if (valueAnims.size() > 0) {
                    Set<Map.Entry<Integer, ValueAnimator>> entrys = valueAnims.entrySet();
                    Iterator<Map.Entry<Integer, ValueAnimator>> it = entrys.iterator();
                    while (it.hasNext()) {
                        Map.Entry<Integer, ValueAnimator> entry = it.next();
                        if (entry.getKey() == item.getId()) {
                            entry.getValue().cancel();
                            it.remove();
                        }
                    }
                }
            }
        } else {
            // Without alarm permission, the same cleanup runs as for a zero alarm count.
            equipment_item_alarm.setVisibility(View.GONE);
            if (valueAnims.size() > 0) {
                Set<Map.Entry<Integer, ValueAnimator>> entrys = valueAnims.entrySet();
                Iterator<Map.Entry<Integer, ValueAnimator>> it = entrys.iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, ValueAnimator> entry = it.next();
                    if (entry.getKey() == item.getId()) {
                        entry.getValue().cancel();
                        it.remove();
                    }
                }
            }
        }

        // more 按钮
        if (selectEqu) {
            helper.setVisible(R.id.equipment_item_more_layout, false);
        } else {
            helper.setVisible(R.id.equipment_item_more_layout, true);
        }

        // 添加其它控件
        helper.addOnClickListener(R.id.equipment_item_more_layout, R.id.rad_history_list, R.id.rad_history_line, R.id.rad_alarm);

        // Starts every stored animator that has not started, including those of other rows, so any
        // row's bind can start blinking elsewhere in the list.
        if (valueAnims.size() > 0) {
            // 启动动画
            Set<Map.Entry<Integer, ValueAnimator>> entrys = valueAnims.entrySet();
            for (Map.Entry<Integer, ValueAnimator> valueAnimator : entrys) {
                if (!valueAnimator.getValue().isStarted()) {
                    valueAnimator.getValue().start();
                }
            }
        }
    }

    /**
     * Only empties the map; unlike stopAnims, it does not call cancel on the animators.
     */
    public void clearAnims() {
        if (valueAnims.size() > 0) {
            valueAnims.clear();
        }
    }

    // 设备网络
    private void setLinkNetType(TextView equ_item_tv_signal, ImageView equ_item_lin_iv_signal, Object netmode,
                                Object intensity, Object intensityWlan, boolean onLine) {
        // The netmode string selects the display. "4G" shows the cellular icon with intensity,
        // "WAN" shows the wired-port icon and label, and "WLAN" shows the Wi-Fi icon with
        // intensityWlan. A null or empty netmode hides the icon and clears the text.
        if (netmode != null && !TextUtils.isEmpty(netmode.toString())) {
            equ_item_lin_iv_signal.setVisibility(View.VISIBLE);
            String netModeStr = netmode.toString();
            if (netModeStr.equals("4G")) {
                if (onLine) {
                    equ_item_lin_iv_signal.setImageResource(R.drawable.signal);
                } else {
                    equ_item_lin_iv_signal.setImageResource(R.drawable.signal_not_line);
                }
                // A missing, empty or "0" intensity clears the text. Otherwise an online row shows
                // the value from Tools.getNumber with a percent sign appended, and an offline row
                // shows "0%".
                if (intensity != null && !TextUtils.isEmpty(intensity.toString()) &&
                        !intensity.toString().trim().equals("0")) {
                    if (onLine) {
                        equ_item_tv_signal.setText(Tools.getNumber(intensity.toString()) + "%");
                    } else {
                        equ_item_tv_signal.setText("0%");
                    }
                } else {
                    equ_item_tv_signal.setText("");
                }
            } else if (netModeStr.equals("WAN")) {
                equ_item_lin_iv_signal.setImageResource(R.drawable.wan_net_link);
                equ_item_tv_signal.setText(R.string.network_port);
            } else if (netModeStr.equals("WLAN")) {
                if (onLine) {
                    equ_item_lin_iv_signal.setImageResource(R.drawable.singal_wifi);
                } else {
                    equ_item_lin_iv_signal.setImageResource(R.drawable.singal_wifi_not_line);
                }
                equ_item_tv_signal.setText("WIFI");
                if (intensityWlan != null && !TextUtils.isEmpty(intensityWlan.toString()) &&
                        !intensityWlan.toString().trim().equals("0")) {
                    if (onLine) {
                        equ_item_tv_signal.setText(Tools.getNumber(intensityWlan.toString()) + "%");
                    } else {
                        equ_item_tv_signal.setText("0%");
                    }
                } else {
                    equ_item_tv_signal.setText("");
                }
            }
        } else {
            // Icon and text are both reset here so a recycled view shows no signal from a previous
            // row.
            equ_item_lin_iv_signal.setVisibility(View.GONE);
            equ_item_tv_signal.setText("");
        }
    }

    // 设置下面三个按钮的状态,设置权限
    private void setRadioBtnStatus(RadioButton rad_history_list, RadioButton rad_history_line, RadioButton rad_alarm,
                                   RadioGroup equ_radiogroup, EquipmentNew.DataBean.ListBean item) {
        // Each button shows only when the status string from PublicTool.getBtnStatus contains its
        // keyword: "history", "signal" or "alarm". These are plain substring checks, and neither
        // item nor equ_radiogroup is read.
        String message = PublicTool.getBtnStatus(context);
        // 历史查询
        if (message.contains("history")) {
            rad_history_list.setVisibility(View.VISIBLE);
        } else {
            rad_history_list.setVisibility(View.GONE);
        }
        // 历史曲线
        if (message.contains("signal")) {
            rad_history_line.setVisibility(View.VISIBLE);
        } else {
            rad_history_line.setVisibility(View.GONE);
        }
        // 告警按钮
        if (message.contains("alarm")) {
            rad_alarm.setVisibility(View.VISIBLE);
        } else {
            rad_alarm.setVisibility(View.GONE);
        }
    }

    // 显示或隐藏radiogroup
    public void setShowRadioGroup(int equipmentId) {
        // Tapping the already selected id rebinds only that row, and convert closes it. A new id
        // rebinds the new row and the previous one, then moves the selection. notifyItemChanged
        // only schedules the rebind, so convert sees the new open_close_equipmentId even though it
        // is assigned after the notifications. For example, with 7 selected, tapping 9 opens row
        // 9, and row 7, which no longer matches, closes.
        List<EquipmentNew.DataBean.ListBean> data = getData();
        if (equipmentId == open_close_equipmentId) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() == equipmentId) {
                    notifyItemChanged(i);
                    break;
                }
            }
        } else {
            // 找到当前操作的设备的位置
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() == equipmentId) {
                    notifyItemChanged(i);
                    break;
                }
            }
            // 之前可能打开
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() == open_close_equipmentId) {
                    notifyItemChanged(i);
                    break;
                }
            }
            open_close_equipmentId = equipmentId;
        }
    }

    // 停止告警动画
    public void stopAnims() {
        // Cancels and drops every animator, then rebinds all rows. Rows that still have alarms
        // create and start new animators during that rebind.
        if (valueAnims != null && valueAnims.size() > 0) {
            Set<Map.Entry<Integer, ValueAnimator>> entrys = valueAnims.entrySet();
            for (Map.Entry<Integer, ValueAnimator> valueAnimator : entrys) {
                valueAnimator.getValue().cancel();
            }
            valueAnims.clear();
        }
        notifyDataSetChanged();
    }

    // 隐藏操作按钮组
    public void setRadioGroupGone() {
        // With the selection cleared, the full rebind sends every row through the branch that
        // hides both the radio group and the no-permission message.
        open_close_equipmentId = -1;
        notifyDataSetChanged();
    }

    // 启动动画
    public void startAnimations() {
        // Calls start on each stored animator without the isStarted check that convert uses.
        if (valueAnims != null && valueAnims.size() > 0) {
            Set<Map.Entry<Integer, ValueAnimator>> entrys = valueAnims.entrySet();
            for (Map.Entry<Integer, ValueAnimator> valueAnimator : entrys) {
                valueAnimator.getValue().start();
            }
        }
    }
}
