/*
 * Binds equipment cards with an image, online state, alarm badge and a per-device operation bar
 * whose buttons depend on the logged-in account's rights. The open or closed state of the bar
 * lives on each data bean as showOperate. setShowRadioGroup flips that flag, first closing the
 * device remembered in lastEquipId, and rebinds only the rows it touched; convert then draws them.
 * setRadioBtnStatus shows one button per allowed right and splits the given width evenly among
 * them. Button taps reach the host through child-click registration.
 */
package cn.net.alrilin.adapter;

import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.alrilin.R;
import cn.net.alrilin.entity.GMEquipmentBean;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.PublicTool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipPagerQuickAdapter extends BaseQuickAdapter<GMEquipmentBean.DataBean.ListBean, BaseViewHolder> {
    private final String TAG = "EquipPagerQuickAdapter";
    /**
     * Total width shared among the visible operation buttons.
     */
    private int width;
    private Context context;
    private RecyclerView recycler_equipment;

    private volatile Map<Integer, ValueAnimator> valueAnims;

    private AuthsTools authsTools;

    /**
     * Compared against device ids; -1 means no device has been expanded yet.
     */
    private int lastEquipId = -1;//上次展开操作栏的设备id

    public EquipPagerQuickAdapter(int layoutResId, List<GMEquipmentBean.DataBean.ListBean> data, RecyclerView recycler_equipment, Context context, int width) {
        super(layoutResId, data);
        this.width = width;
        this.context = context;
        this.recycler_equipment = recycler_equipment;
        authsTools = new AuthsTools(context);
        valueAnims = new HashMap<>();
    }

    @Override
    protected void convert(final BaseViewHolder holder, GMEquipmentBean.DataBean.ListBean item) {
        holder.setText(R.id.equ_name, item.getEquipName())
                .setText(R.id.equ_detail, item.getRemark())
                .setText(R.id.equ_address, item.getAddress());

        //加载图片
        String equipImg = item.getEquipImg();
        ImageView equ_img = holder.getView(R.id.equ_img);
        // An image name is used only if it is non-empty and contains a dot. For example "pump.jpg"
        // loads the base URL plus "userimg/pump.jpg", while "" or "pump" loads an empty URL with
        // the same default drawable.
        if (equipImg.length() > 0 && equipImg.indexOf(".") != -1) {
            //有图片
            String url = NetUtilsTools.getBaseUrl() + "userimg/" + equipImg;
            PublicTool.loadImageByGlide(context, url, equ_img, R.drawable.img_default);
        } else {
            PublicTool.loadImageByGlide(context, "", equ_img, R.drawable.img_default);
        }

        TextView equ_status = holder.getView(R.id.equ_status);
        // Only status "1" counts as online; any other value shows offline.
        if (item.getStatus().equals("1")) {
            //在线设备
            equ_status.setText(R.string.map_online);
            equ_status.setBackgroundResource(R.drawable.online_shape);
        } else {
            //离线或获取不到状态
            equ_status.setText(R.string.map_offline);
            equ_status.setBackgroundResource(R.drawable.offline_shape);
        }

        //功能按钮权限设置
        RadioGroup equ_radiogroup = holder.getView(R.id.equ_radiogroup);
        RadioButton rad_historylist = holder.getView(R.id.rad_historylist);
        RadioButton rad_readwrite = holder.getView(R.id.rad_readwrite);
        RadioButton rad_chart = holder.getView(R.id.rad_chart);
        RadioButton rad_replay = holder.getView(R.id.rad_replay);
        RadioButton rad_alarm = holder.getView(R.id.rad_alarm);
        TextView tv_no_operate_message = holder.getView(R.id.tv_no_operate_message);
        // When the bar is open there are three outcomes: no rule type shows no_rule, a rule
        // without operation rights shows no_author, and granted access shows the buttons. When the
        // bar is closed, both the bar and the message are hidden.
        if (item.isShowOperate()) {
            //GM机型，判断登录账号是否具有查看该设备的权限
            if (PublicTool.isNotBlank(item.getRuleType())) {
                //该设备为可操作设备，判断操作类型，根据不同类型显示不同的信息
                if (PublicTool.gMHasOperation(context, item)) {
                    //具有该设备的访问权限，将按钮显示出来
                    equ_radiogroup.setVisibility(View.VISIBLE);
                    tv_no_operate_message.setVisibility(View.GONE);
                    setRadioBtnStatus(item, rad_historylist, rad_readwrite, rad_chart, rad_replay, rad_alarm);
                } else {
                    //没有权限
                    equ_radiogroup.setVisibility(View.GONE);
                    tv_no_operate_message.setVisibility(View.VISIBLE);
                    tv_no_operate_message.setText(R.string.no_author);
                }
            } else {
                //设备无法查看
                equ_radiogroup.setVisibility(View.GONE);
                tv_no_operate_message.setVisibility(View.VISIBLE);
                tv_no_operate_message.setText(R.string.no_rule);
            }
        } else {
            equ_radiogroup.setVisibility(View.GONE);
            tv_no_operate_message.setVisibility(View.GONE);
        }
        TextView equ_alarmcount = holder.getView(R.id.equ_alarmcount);
        // The badge needs the alarm-permission check to return "1" and a positive count. For
        // example, a count of 3 shows "3", while a count of 0 hides the badge and clears its text.
        if (PublicTool.GMHasAlarmPermissions(context, item).equals("1") && item.getAlarmCount() > 0) {
            equ_alarmcount.setVisibility(View.VISIBLE);
            equ_alarmcount.setText(item.getAlarmCount() + "");
        } else {
            equ_alarmcount.setVisibility(View.GONE);
            equ_alarmcount.setText("");
        }

        //添加各按钮点击事件
        holder.addOnClickListener(R.id.rl_more_image, R.id.rad_historylist, R.id.rad_readwrite, R.id.rad_chart, R.id.rad_replay, R.id.rad_alarm);
    }

    /**
     * Toggles the operation bar of the device with the given id. Example: tapping device 5 opens
     * it and stores 5; tapping device 7 closes 5 and opens 7; tapping 7 again closes it, and
     * lastEquipId stays 7. An id not in the data still closes the previous device but leaves
     * lastEquipId unchanged.
     */
    public void setShowRadioGroup(int equId) {
        List<GMEquipmentBean.DataBean.ListBean> equipmentList = getData();
        if (equId != lastEquipId) {
            //不相等，先将旧的ID对应设备（如果存在的话）隐藏，然后将新的ID对应的设备、View显示出来
            if (lastEquipId != -1) {
                // Finds the previously expanded device by id and closes it; notifyItemChanged
                // rebinds just that row.
                for (int i = 0, j = equipmentList.size(); i < j; i++) {
                    if (equipmentList.get(i).getId() == lastEquipId) {
                        equipmentList.get(i).setShowOperate(false);

                        notifyItemChanged(i);
                        break;
                    }
                }
            }
            for (int i = 0, j = equipmentList.size(); i < j; i++) {
                if (equipmentList.get(i).getId() == equId) {
                    // Recorded only when the id is found in the data.
                    lastEquipId = equId;
                    equipmentList.get(i).setShowOperate(!equipmentList.get(i).isShowOperate());

                    notifyItemChanged(i);
                    break;
                }
            }
        } else {
            // The same device was tapped again, so its state is flipped without touching any other
            // row.
            for (int i = 0, j = equipmentList.size(); i < j; i++) {
                if (equipmentList.get(i).getId() == equId) {
                    equipmentList.get(i).setShowOperate(!equipmentList.get(i).isShowOperate());
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Each right is detected by a substring search in the comma-separated string, and each visible
     * button gets the width divided by the number of entries. For example, width 1080 with
     * "history,alarm,video" gives three buttons 360 wide, and the command and signal buttons are
     * hidden.
     */
    private void setRadioBtnStatus(GMEquipmentBean.DataBean.ListBean equ, RadioButton rad_historylist, RadioButton rad_readwrite, RadioButton rad_chart, RadioButton rad_replay, RadioButton rad_alarm) {

        String allowedAuthority = PublicTool.getGMBtnStatus(context, equ);
        String[] split = allowedAuthority.split(",");
        int allowedLength = split.length;//可使用权限的个数，用于控制按钮宽度
        if (allowedAuthority.contains("history")) {
            rad_historylist.setVisibility(View.VISIBLE);
            if (allowedLength != 0)
                rad_historylist.getLayoutParams().width = width / allowedLength;
        } else {
            rad_historylist.setVisibility(View.GONE);
        }
        if (allowedAuthority.contains("command")) {
            rad_readwrite.setVisibility(View.VISIBLE);
            if (allowedLength != 0)
                rad_readwrite.getLayoutParams().width = width / allowedLength;
        } else {
            rad_readwrite.setVisibility(View.GONE);
        }
        if (allowedAuthority.contains("signal")) {
            rad_chart.setVisibility(View.VISIBLE);
            if (allowedLength != 0)
                rad_chart.getLayoutParams().width = width / allowedLength;
        } else {
            rad_chart.setVisibility(View.GONE);
        }
        if (allowedAuthority.contains("alarm")) {
            rad_alarm.setVisibility(View.VISIBLE);
            if (allowedLength != 0)
                rad_alarm.getLayoutParams().width = width / allowedLength;
        } else {
            rad_alarm.setVisibility(View.GONE);
        }
        // The video right controls the replay button, just as command controls read-write and
        // signal controls the chart button.
        if (allowedAuthority.contains("video")) {
            rad_replay.setVisibility(View.VISIBLE);
            if (allowedLength != 0)
                rad_replay.getLayoutParams().width = width / allowedLength;
        } else {
            rad_replay.setVisibility(View.GONE);
        }
    }
}
