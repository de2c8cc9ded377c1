/*
 * Binds alarm records of several devices into RecyclerView rows. A row shows the alarm value
 * formatted by its matching signal definition, trigger, release and confirm times with status
 * dots, the alarm message, its type and level, and a remove button while the alarm's state is
 * false. setSignalData and setAlarmDataList supply the lookup lists that convert searches by id;
 * the level list may be absent, which leaves the level blank. Taps on the remove button and long
 * presses on the value reach the adapter's child listeners.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.AlarmLevelResult;
import cn.net.alrilin.entity.AlarmData;
import cn.net.alrilin.entity.Signal;
import cn.net.alrilin.utils.TimeZoneUtils;
import cn.net.alrilin.utils.Tools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MultiEquAlarmAdapterNew extends BaseQuickAdapter<AlarmData.DataBean.ListBean, BaseViewHolder> {
    /**
     * Signal definitions searched by id to choose how an alarm value is formatted.
     */
    private List<Signal.DataBean> signalData;
    /**
     * Alarm level definitions searched by id for the level title; null or empty leaves the level
     * blank.
     */
    private List<AlarmLevelResult.DataBean> alarmDataList;

    public void setAlarmDataList(List<AlarmLevelResult.DataBean> alarmDataList) {
        this.alarmDataList = alarmDataList;
    }

    public MultiEquAlarmAdapterNew(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AlarmData.DataBean.ListBean item) {

        Context context = helper.itemView.getContext();
        TextView tv_msg = (TextView) helper.getView(R.id.alarm_value);
        // signalData must be set before binding. Only the first signal whose id equals
        // item.signalId is used; alarms without a signal (power-off, offline) match none.
        tv_msg.setText("");
        for (Signal.DataBean signalData1 : signalData) {
            if (item.signalId == null || item.signalId.intValue() != signalData1.getId()) {
                continue;
            }
            // Boolean signals show the value with zero decimals. Non-string signals that have a
            // formula, or are of type long, float or double, use the signal's scale; strings and
            // every other case show the raw value. For example, a double signal with scale 2
            // passes its value with 2 as the decimal count to Tools.saveScalePointWithoutScience.
            if (signalData1.getDataType().equals("boolean")) {
                tv_msg.setText(Tools.saveScalePointWithoutScience(item.value, 0));
            } else if (!signalData1.getDataType().equalsIgnoreCase("string")
                    && (!Tools.isEmpty(signalData1.getFormula()) || signalData1.getDataType().equals("long")
                    || signalData1.getDataType().equals("float")
                    || signalData1.getDataType().equals("double"))) {

                tv_msg.setText(Tools.saveScalePointWithoutScience(item.value, signalData1.getScale()));
            } else {
                tv_msg.setText(item.value);
            }
            break;
        }
        TextView alarmTime = helper.getView(R.id.alarm_alarmtime);
        // 优先使用gmtRecTrigger,为空时使用gmtTrigger
        String gmtTrigger = item.gmtRecTrigger;
        if (null == gmtTrigger) {
            gmtTrigger = item.gmtTrigger;
        }
        // Because gmtTrigger already falls back to item.gmtTrigger, this holds exactly when either
        // time field is set; with neither set, "--" is shown.
        if (gmtTrigger != null || item.gmtTrigger != null) {
            alarmTime.setText(TimeZoneUtils.getOtherTime(gmtTrigger, "yyyy-MM-dd HH:mm:ss"));
        } else {
            alarmTime.setText("--");
        }

        TextView alarmReleaseTv = helper.getView(R.id.alarm_release_tv);
        ImageView alarmRelease = helper.getView(R.id.alarm_release);

        // 优先使用gmtRecRelease,为空时使用gmtRelease
        String gmtRelease = item.gmtRecRelease;
        if (null == gmtRelease) {
            gmtRelease = item.gmtRelease;
        }

        // Released alarms show the release time with a dark green dot; unreleased ones show "--"
        // with a gray dot.
        if (gmtRelease != null || item.gmtRelease != null) {
            alarmReleaseTv.setText(TimeZoneUtils.getOtherTime(gmtRelease, "yyyy-MM-dd HH:mm:ss"));
            alarmRelease.setBackgroundResource(R.drawable.bg_round_green_dark_10);
        } else {
            alarmReleaseTv.setText("--");
            alarmRelease.setBackgroundResource(R.drawable.bg_round_gray_10);
        }

        TextView endTime = helper.getView(R.id.alarm_endtime);
        ImageView alarm_confirm = helper.getView(R.id.alarm_confirm);
        // A confirmed alarm shows its confirm time with a blue dot; otherwise the row shows "--"
        // with a gray dot.
        if (item.gmtConfirm != null) {
            endTime.setText(TimeZoneUtils.getOtherTime(item.gmtConfirm, "yyyy-MM-dd HH:mm:ss"));
            alarm_confirm.setBackgroundResource(R.drawable.bg_round_blue_10);
        } else {
            endTime.setText("--");
            alarm_confirm.setBackgroundResource(R.drawable.bg_round_gray_10);
        }

        helper.setText(R.id.alarm_info, context.getString(R.string.alarm_detail) + item.msg)
                .addOnClickListener(R.id.alarm_remove_btn);

        LinearLayout ll = helper.getView(R.id.ll_alarm_value_lay);
        TextView text_alar_type = helper.getView(R.id.text_alar_type);
        // "signal" alarms show the value row, while "offline" and "poweroff" hide it because they
        // carry no signal value. Any other non-empty type keeps the label visible without changing
        // the value row or the label text.
        if (!TextUtils.isEmpty(item.type)) {
            text_alar_type.setVisibility(View.VISIBLE);
            if(item.type.equals("signal")){
                ll.setVisibility(View.VISIBLE);
                text_alar_type.setText(helper.itemView.getResources().getString(R.string.singnal_alarm));
            }else if(item.type.equals("offline")){
                ll.setVisibility(View.GONE);
                text_alar_type.setText(helper.itemView.getResources().getString(R.string.off_line_alarm));
            }else if(item.type.equals("poweroff")){
                ll.setVisibility(View.GONE);
                text_alar_type.setText(helper.itemView.getResources().getString(R.string.power_off_alarm));
            }
        }else{
            text_alar_type.setVisibility(View.GONE);
            text_alar_type.setText("");
        }

        Button alarm_remove_btn = helper.getView(R.id.alarm_remove_btn);
        // The remove button is offered only while state is false.
        if (!item.state) {
            alarm_remove_btn.setVisibility(View.VISIBLE);
        } else {
            alarm_remove_btn.setVisibility(View.GONE);
        }
        helper.addOnLongClickListener(R.id.alarm_value);
        TextView text_alar_leve = helper.getView(R.id.text_alar_leve);
        Integer alarmLevelId = item.alarmLevelId;
        if (alarmDataList == null || alarmDataList.size() == 0 || alarmLevelId == null) {
            text_alar_leve.setText("");
        } else {
            // The label is cleared before the search, so a recycled row shows nothing when no
            // level id matches. Integer.equals compares the numeric values, and the first match
            // wins.
            text_alar_leve.setText("");
            for (int i = 0; i < alarmDataList.size(); i++) {
                if (alarmDataList.get(i).getId().equals(alarmLevelId)) {
                    text_alar_leve.setText(alarmDataList.get(i).getTitle());
                    break;
                }

            }
        }
    }
    /**
     * Replaces the definitions used for value formatting; rows already bound keep their text until
     * they are bound again.
     */
    public void setSignalData(List<Signal.DataBean> signalData) {
        this.signalData = signalData;
    }


}
