/*
 * Binds alarm rows showing the signal, start time, detail text and release state, and registers
 * the remove button so the host's child-click listener receives its taps.
 */
package cn.net.alrilin.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.entity.GMAlaramBean;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.TimeZoneUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EquAlarmAdapterNew extends BaseQuickAdapter<GMAlaramBean.DataBean.ListBean, BaseViewHolder> {
    private String dateformat = "yy-MM-dd HH:mm:ss";

    public EquAlarmAdapterNew(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GMAlaramBean.DataBean.ListBean item) {
        // Both times go through TimeZoneUtils.getOtherTime with a four-digit-year pattern. The
        // detail line is the localized label followed by the raw alarm info.
        holder.setText(R.id.alarm_value, item.getSignalName())
                .setText(R.id.alarm_alarmtime, TimeZoneUtils.getOtherTime(item.getAlarmTime(), "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.alarm_info, holder.getConvertView().getContext().getString(R.string.alarm_detail) + item.getAlarmInfo())
                .addOnClickListener(R.id.alarm_remove_btn);
        TextView alarm_endtime = holder.getView(R.id.alarm_endtime);
        ImageView alarm_endimg = holder.getView(R.id.alarm_endimg);
        Button alarm_remove_btn = holder.getView(R.id.alarm_remove_btn);

        // A non-blank end time marks the alarm as released: the row shows the end time and a green
        // marker and hides the remove button. Otherwise it shows the not-released text, a gray
        // marker and the button. Each branch sets all three views so recycled rows carry no
        // earlier state.
        if (PublicTool.isNotBlank(item.getEndTime())) {
            alarm_endtime.setText(TimeZoneUtils.getOtherTime(item.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
            alarm_endimg.setBackgroundResource(R.drawable.bg_round_green_dark_10);
            alarm_remove_btn.setVisibility(View.GONE);
        } else {
            alarm_endtime.setText(holder.getConvertView().getContext().getString(R.string.alarm_no_released));
            alarm_endimg.setBackgroundResource(R.drawable.bg_round_gray_10);
            alarm_remove_btn.setVisibility(View.VISIBLE);
        }
    }
}
