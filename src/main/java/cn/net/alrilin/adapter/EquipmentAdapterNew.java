/*
 * Binds equipment rows in a list: image, name, address, online state, remark, a blinking
 * alarm-count badge and, for one expanded row, a row of action buttons. The blinking comes from
 * one looping ValueAnimator per equipment id kept in valueAnims, which survives rebinds and is
 * created, reused or cancelled in convert. Which row is expanded is held in
 * open_close_equipmentId; setShowRadioGroup and setRadioGroupGone change it and ask for rebinds,
 * and convert reads it. stopAnims, startAnimations and clearAnims act on the shared animator map
 * from outside.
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

import cn.net.alrilin.R;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.utils.PublicTool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EquipmentAdapterNew extends BaseQuickAdapter<Equipment, BaseViewHolder> {
    private int width;
    private Context context;
    /**
     * Maps equipment id to its badge animator, so scrolling a row out and back reuses the running
     * animator instead of creating another. An entry is removed when the row loses its alarms or
     * alarm permission.
     */
    private volatile Map<Integer, ValueAnimator> valueAnims;

    public EquipmentAdapterNew(int layoutResId, List<Equipment> data, Context context, int width) {
        super(layoutResId, data);
        this.width = width;
        this.context = context;
        valueAnims = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, Equipment item) {
        // One-element array holding the animator picked below, either new or taken from
        // valueAnims.
        final ValueAnimator[] animator = new ValueAnimator[1];
        String equipImg = item.getEquipImg();
        ImageView equipImage = helper.getView(R.id.equ_img);
        // Only a name containing a dot is used as a file name under the base URL plus "userimg/";
        // anything else loads an empty URL, which leaves the default drawable.
        if (equipImg.length() > 0 && equipImg.indexOf(".") != -1) {
            String imageUrl = NetUtilsTools.getBaseUrl() + "userimg/" + equipImg;
            PublicTool.loadImageByGlide(context, imageUrl, equipImage, R.drawable.img_default);
        } else
            PublicTool.loadImageByGlide(context, "", equipImage, R.drawable.img_default);

        helper.setText(R.id.equ_name, item.getEquipName() != null ? item.getEquipName().toString() : "");
        helper.setText(R.id.equ_address, item.getAddress());

        TextView statuTextView = helper.getView(R.id.equ_status);
        String status = "";
        // Only the status "1" counts as online; every other value is shown as offline.
        if (item.getStatus().equals("1")) {
            status = context.getString(R.string.map_online);
            statuTextView.setBackgroundResource(R.drawable.online_shape);
        } else {
            status = context.getString(R.string.map_offline);
            statuTextView.setBackgroundResource(R.drawable.offline_shape);
        }

        statuTextView.setText(status);
        helper.setText(R.id.equ_detail, item.getRemark() != null ? item.getRemark().toString() : "");

        final TextView alarmCount = helper.getView(R.id.equ_alarmcount);
        // The badge is shown only when the permission result is "1" or "2"; any other result hides
        // it and drops this row's animator.
        if (PublicTool.hasAlarmPermissions(context, item).equals("1") || PublicTool.hasAlarmPermissions(context, item).equals("2")) {
            if (item.getAlarmCount() != null && item.getAlarmCount() > 0) {
                // Counts 1 to 99 are shown as the number, 100 or more as "99+", e.g. 150 shows
                // "99+". A null or zero count takes the else branch below.
                if (item.getAlarmCount() > 0 && item.getAlarmCount() < 100) {
                    alarmCount.setText("" + item.getAlarmCount());
                    alarmCount.setVisibility(View.VISIBLE);
                } else if (item.getAlarmCount() >= 100) {
                    alarmCount.setText("99+");
                    alarmCount.setVisibility(View.VISIBLE);
                }
                if (!valueAnims.containsKey(item.getId())) {
                    // Runs 0 to 100 in 1000 ms; a repeat count of -1 is ValueAnimator.INFINITE, so
                    // it loops until cancelled.
                    animator[0] = ValueAnimator.ofFloat(0, 100);
                    animator[0].setDuration(1000);
                    animator[0].setRepeatCount(-1);
                    valueAnims.put(item.getId(), animator[0]);
                } else {
                    animator[0] = valueAnims.get(item.getId());
                }
                // The listener captures this bind's badge view, so old listeners are removed to
                // keep a reused animator from stacking them.
                animator[0].removeAllUpdateListeners();
                animator[0].addUpdateListener(animation -> {
                    Float value = (Float) animation.getAnimatedValue();
                    // Above 50, the second half of each second, the badge is filled with white
                    // text; below, red on an outline, so it switches style twice per loop.
                    if (value > 50) {
                        alarmCount.setTextColor(context.getResources().getColor(R.color.white));
                        alarmCount.setBackgroundResource(R.drawable.bg_equ_alarmcount);
                    } else {
                        alarmCount.setTextColor(context.getResources().getColor(R.color.red_alarm));
                        alarmCount.setBackgroundResource(R.drawable.bg_equ_alarmcount_line);
                    }
                });
                if (!animator[0].isRunning()) {
                    animator[0].start();
                }
                // The click listener works through this copy of the chosen animator.
                final ValueAnimator[] animator1 = {animator[0]};
                // Tapping the badge pauses a running animator, resumes a paused one and starts one
                // that is neither, such as one cancelled earlier.
                alarmCount.setOnClickListener(v -> {
                    if (animator1[0].isPaused()) {
                        animator1[0].resume();
                    } else if (animator1[0].isRunning()) {
                        animator1[0].pause();
                    } else {
                        animator1[0].start();
                    }
                });
            } else {
                alarmCount.setVisibility(View.GONE);
                // Entries are removed through the iterator so the map can change during the loop;
                // cancel stops the blinking before the reference is dropped.
                if (valueAnims.size() > 0) {
                    Iterator<Map.Entry<Integer, ValueAnimator>> iterator = valueAnims.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, ValueAnimator> next = iterator.next();
                        Integer key = next.getKey();
                        if (key.equals(item.getId())) {
                            next.getValue().cancel();
                            iterator.remove();
                        }
                    }

                }
            }
        } else {
            alarmCount.setVisibility(View.GONE);
            if (valueAnims.size() > 0) {
                Iterator<Map.Entry<Integer, ValueAnimator>> iterator = valueAnims.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, ValueAnimator> next = iterator.next();
                    Integer key = next.getKey();
                    if (key.equals(item.getId())) {
                        next.getValue().cancel();
                        iterator.remove();
                    }
                }
            }
        }
        /**
         * show or hide RadioButton
         * */
        RadioGroup radiogroup = helper.getView(R.id.equ_radiogroup);
        TextView tv_no_operate_message = helper.getView(R.id.tv_no_operate_message);
        // Only the row whose id equals open_close_equipmentId shows buttons or a message; -1 means
        // no row is expanded.
        if (open_close_equipmentId == item.getId()) {
            String str_btnStatus = PublicTool.getBtnStatus(context, item);
            RadioButton rad_history = helper.getView(R.id.rad_historylist);
            RadioButton rad_readwrite = helper.getView(R.id.rad_readwrite);
            RadioButton rad_chart = helper.getView(R.id.rad_chart);
            RadioButton rad_alarm = helper.getView(R.id.rad_alarm);
            RadioButton rad_replay = helper.getView(R.id.rad_replay);
            // Each of the five buttons gets a fifth of the given width, e.g. 1080 gives 216 each,
            // whether or not it is then shown.
            rad_history.getLayoutParams().width = width / 5;
            rad_readwrite.getLayoutParams().width = width / 5;
            rad_chart.getLayoutParams().width = width / 5;
            rad_alarm.getLayoutParams().width = width / 5;
            rad_replay.getLayoutParams().width = width / 5;
            // The status string is checked by substring; "history", "command", "signal", "alarm"
            // and "video" each make one button visible.
            if (str_btnStatus.contains("history"))
                rad_history.setVisibility(View.VISIBLE);
            else
                rad_history.setVisibility(View.GONE);

            if (str_btnStatus.contains("command"))
                rad_readwrite.setVisibility(View.VISIBLE);
            else
                rad_readwrite.setVisibility(View.GONE);

            if (str_btnStatus.contains("signal"))
                rad_chart.setVisibility(View.VISIBLE);
            else
                rad_chart.setVisibility(View.GONE);

            if (str_btnStatus.contains("alarm"))
                rad_alarm.setVisibility(View.VISIBLE);
            else
                rad_alarm.setVisibility(View.GONE);

            if (str_btnStatus.contains("video"))
                rad_replay.setVisibility(View.VISIBLE);
            else
                rad_replay.setVisibility(View.GONE);

            // A blank rule type shows the no_rule message; otherwise hasOperation decides between
            // the button group and the no_author message.
            if (PublicTool.isNotBlank(item.getRuleType())) {
                //当前用户有设备操作权限
                if (PublicTool.hasOperation(context, item)) {
                    // The selected row always shows the button group. setShowRadioGroup clears the
                    // selection when the same id is passed again.
                    radiogroup.setVisibility(View.VISIBLE);
                    tv_no_operate_message.setVisibility(View.GONE);
                }
                //当前用户没有设备操作权限
                else {
                    radiogroup.setVisibility(View.GONE);
                    tv_no_operate_message.setVisibility(View.VISIBLE);
                    tv_no_operate_message.setText(R.string.no_author);
                }
            } else {
                radiogroup.setVisibility(View.GONE);
                tv_no_operate_message.setVisibility(View.VISIBLE);
                tv_no_operate_message.setText(R.string.no_rule);
            }
        } else {
            radiogroup.setVisibility(View.GONE);
            tv_no_operate_message.setVisibility(View.GONE);
        }
        // Registers these views so clicks on them reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.rl_more_image,
                R.id.rad_historylist,
                R.id.rad_readwrite,
                R.id.rad_chart,
                R.id.rad_replay,
                R.id.rad_alarm);
        // Starts every stored animator that is not started, not only this row's, so any bind wakes
        // all badges held in the map.
        if (valueAnims.size() > 0) {
            for (Map.Entry<Integer, ValueAnimator> entry : valueAnims.entrySet()) {
                ValueAnimator value = entry.getValue();
                if (!value.isStarted()) {
                    value.start();
                }
            }
        }

    }

    /**
     * Same rules as the expanded branch of convert. Width is assigned only to the buttons that
     * are shown.
     */
    private void setRadioButon(BaseViewHolder helper, Equipment item) {
        /**
         * show or hide RadioButton
         * */
        String str_btnStatus = PublicTool.getBtnStatus(context, item);
        RadioButton rad_history = helper.getView(R.id.rad_historylist);
        RadioButton rad_readwrite = helper.getView(R.id.rad_readwrite);
        RadioButton rad_chart = helper.getView(R.id.rad_chart);
        RadioButton rad_alarm = helper.getView(R.id.rad_alarm);
        RadioButton rad_replay = helper.getView(R.id.rad_replay);
        RadioGroup radiogroup = helper.getView(R.id.equ_radiogroup);
        TextView tv_no_operate_message = helper.getView(R.id.tv_no_operate_message);
        if (str_btnStatus.contains("history")) {
            rad_history.getLayoutParams().width = width / 5;
            rad_history.setVisibility(View.VISIBLE);
        } else {
            rad_history.setVisibility(View.GONE);
        }
        if (str_btnStatus.contains("command")) {
            rad_readwrite.getLayoutParams().width = width / 5;
            rad_readwrite.setVisibility(View.VISIBLE);
        } else
            rad_readwrite.setVisibility(View.GONE);

        if (str_btnStatus.contains("signal")) {
            rad_chart.getLayoutParams().width = width / 5;
            rad_chart.setVisibility(View.VISIBLE);
        } else
            rad_chart.setVisibility(View.GONE);

        if (str_btnStatus.contains("alarm")) {
            rad_alarm.getLayoutParams().width = width / 5;
            rad_alarm.setVisibility(View.VISIBLE);
        } else
            rad_alarm.setVisibility(View.GONE);

        if (str_btnStatus.contains("video")) {
            rad_replay.getLayoutParams().width = width / 5;
            rad_replay.setVisibility(View.VISIBLE);
        } else
            rad_replay.setVisibility(View.GONE);

        if (PublicTool.isNotBlank(item.getRuleType())) {
            //当前用户有设备操作权限
            if (PublicTool.hasOperation(context, item)) {
                radiogroup.setVisibility(View.VISIBLE);
                tv_no_operate_message.setVisibility(View.GONE);
            }
            //当前用户没有设备操作权限
            else {
                radiogroup.setVisibility(View.GONE);
                tv_no_operate_message.setVisibility(View.VISIBLE);
                tv_no_operate_message.setText(R.string.no_author);
            }
        } else {
            radiogroup.setVisibility(View.GONE);
            tv_no_operate_message.setVisibility(View.VISIBLE);
            tv_no_operate_message.setText(R.string.no_rule);
        }
    }

    /**
     * Drops the animator references without cancelling them; the next bind of an alarm row then
     * creates a new animator for it.
     */
    public void clearAnims() {
        if (valueAnims.size() > 0) {
            valueAnims.clear();
        }
    }

    /**
     * Id of the expanded row, or -1 when none is expanded.
     */
    private int open_close_equipmentId = -1;

    /**
     * Passing the selected id again clears the selection and rebinds only that row, which
     * collapses it. Passing a
     * new id rebinds both the new row and the old one, so the old row collapses, and then records
     * the new id.
     */
    public void setShowRadioGroup(int equipmentId) {
        List<Equipment> equipments = getData();
        if (equipmentId == open_close_equipmentId) {
            open_close_equipmentId = -1;
            for (int i = 0; i < equipments.size(); i++) {
                if (equipments.get(i).getId() == equipmentId) {
                    notifyItemChanged(i);
                    break;
                }
            }
        } else {
            // Rebinds the newly chosen row. The rebinds run on a later layout pass, after the new
            // id is recorded below, so this row binds as expanded.
            for (int i = 0; i < equipments.size(); i++) {
                if (equipments.get(i).getId() == equipmentId) {
                    notifyItemChanged(i);
                    break;
                }
            }
            // Rebinds the previously expanded row so it collapses; with -1 stored, no row matches
            // unless an equipment id is -1.
            for (int i = 0; i < equipments.size(); i++) {
                if (equipments.get(i).getId() == open_close_equipmentId) {
                    notifyItemChanged(i);
                    break;
                }
            }
            open_close_equipmentId = equipmentId;
        }
    }

    /**
     * Cancels and forgets every animator, then rebinds all rows; bound rows that still have alarms
     * create and start new animators during that rebind.
     */
    public void stopAnims() {
        if (valueAnims != null) {
            if (valueAnims.size() > 0) {
                for (Map.Entry<Integer, ValueAnimator> entry : valueAnims.entrySet()) {
                    ValueAnimator value = entry.getValue();
                    value.cancel();
                }
                valueAnims.clear();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Collapses whichever row is expanded by clearing the id and rebinding every row.
     */
    public void setRadioGroupGone() {
        open_close_equipmentId = -1;
        notifyDataSetChanged();
    }

    /**
     * Starts each stored animator whose id is still in the data and rebinds that row; start
     * restarts an animator that is already running. A full rebind follows once all entries are
     * handled.
     */
    public void startAnimations() {
        if (valueAnims != null) {
            if (valueAnims.size() > 0) {
                for (Map.Entry<Integer, ValueAnimator> entry :
                        valueAnims.entrySet()) {
                    ValueAnimator value = entry.getValue();
                    List<Equipment> data = getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getId().equals(entry.getKey())) {
                            // The loop stops at the first row with a matching id.
                            value.start();
                            notifyItemChanged(i);
                            break;
                        }
                    }
                }
                notifyDataSetChanged();
            }

        }
    }


}
