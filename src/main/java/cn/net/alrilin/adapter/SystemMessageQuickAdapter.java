package cn.net.alrilin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.entity.MessageInfoBean;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.TimeZoneUtils;
import cn.net.alrilin.utils.Tools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 系统消息 适配器
 */

public class SystemMessageQuickAdapter extends BaseQuickAdapter<MessageInfoBean.DataBean.ListBean,BaseViewHolder> {

    /**
     * True when titles and notes are shown exactly as stored. False when known Chinese phrases are
     * swapped for localized strings.
     */
    private boolean isZh = false;
    /**
     * Assigned only in convert. convertPayloads reads it without assigning it, so the payload path
     * depends on some row having been fully bound first.
     */
    private Context context;

    /**
     * The language is decided once here, so a later change to sys_language only takes effect in a
     * newly built adapter.
     */
    public SystemMessageQuickAdapter(int layoutResId, List<MessageInfoBean.DataBean.ListBean> data,Context context) {
        super(layoutResId, data);

        // A cached "zh" gives true and "en" gives false. Any other value falls back to Tools.isZh.
        // The "zh" case also reaches Tools.isZh, but that branch can only set true again.
        String language = CacheTool.getString(context, "sys_language");
        if (language.equals("zh")){
            isZh = true;
        }
        if (language.equals("en")){
            isZh = false;
        }else if(Tools.isZh(context)){
            isZh = true;
        }

    }

    @Override
    protected void convert(final BaseViewHolder helper, final MessageInfoBean.DataBean.ListBean item) {
        // Kept in the field so convertPayloads can reach resources through it.
        context= helper.itemView.getContext();
        TextView tvRepairOrderLabel = helper.getView(R.id.tv_repair_order_label);

        // Only "repair" and "inspection" get a label. A null or any other type hides it. Both
        // branches set visibility because recycled rows would otherwise keep the previous row's
        // label.
        if(item.getEquipType()!=null&&(item.getEquipType().equals("repair")||item.getEquipType().equals("inspection"))){
            tvRepairOrderLabel.setVisibility(View.VISIBLE);
            if (item.getEquipType().equals("repair")){
                tvRepairOrderLabel.setBackgroundResource(R.drawable.blue_shape_corner_2);
                tvRepairOrderLabel.setText(R.string.repair_order);
            }else{
                tvRepairOrderLabel.setBackgroundResource(R.drawable.blue_shape_inpect_corner_2);
                tvRepairOrderLabel.setText(R.string.inspect_order);
            }

        }else{
            tvRepairOrderLabel.setVisibility(View.GONE);
        }
        if (isZh){
            helper.setText(R.id.tv_message_title,item.getTitle());
        }else{

            // Each replace swaps one exact Chinese phrase for its localized string. A title with
            // no known phrase passes through unchanged. Unlike the note, the title is not
            // null-checked, so it must be non-null here.
            helper.setText(R.id.tv_message_title,item.getTitle()
                    .replace("变量报警",context.getResources().getString(R.string.singnal_alarm))
                    .replace("离线报警",context.getResources().getString(R.string.off_line_alarm))
                    .replace("断电报警",context.getResources().getString(R.string.power_off_alarm))
                    .replace("您收到了新的巡检单",context.getResources().getString(R.string.get_inspectino))
                    .replace("您提交的报修单已完成",context.getResources().getString(R.string.submit_repair))
                    .replace("您提交的报修单已接单",context.getResources().getString(R.string.repare_is_get))
                    .replace("您收到了新的报修单",context.getResources().getString(R.string.get_new_repaired))
                    .replace("物联网卡到期提醒",context.getResources().getString(R.string.iot_reminder))
                     .replace("账户余额不足提醒",context.getResources().getString(R.string.money_not_enough_notice))
                    .replace("API应用到期提醒",context.getResources().getString(R.string.api_notice))
                    .replace("数据中心到期提醒",context.getResources().getString(R.string.data_center_notice)));
        }
        // Shows the localized "time" label followed by gmtCreate, which TimeZoneUtils formats with
        // the yyyy-MM-dd HH:mm:ss pattern.
        helper.setText(R.id.tv_message_time,helper.itemView.getResources().getString(R.string.time)+TimeZoneUtils.getOtherTime(item.getGmtCreate(),"yyyy-MM-dd HH:mm:ss"));

        // A null note shows the ez_no_message string instead of any detail text.
        if(item.getNote()!=null){
            if (isZh){
                helper.setText(R.id.tv_message_detail,item.getNote().toString());
            }else{
                // Order matters here. Each replace runs on the text the previous one produced, so
                // a long phrase must come before any shorter key it contains. For example,
                // "您提交的报修单已完成" is replaced whole before "提交的报修单" can match inside it. Single
                // characters such as "天" and "元" come late so they do not break up the phrases
                // listed above them. "报警分组：" and "报警等级：" both map to the same select_alarm_level
                // string plus a space.
                helper.setText(R.id.tv_message_detail,item.getNote().toString()
                        .replace("报警值：",context.getResources().getString(R.string.alarm_val))
                        .replace("报警内容：",context.getResources().getString(R.string.alarm_content))
                        .replace("报警分组：",context.getResources().getString(R.string.select_alarm_level)+" ")
                        .replace("报警等级：",context.getResources().getString(R.string.select_alarm_level)+" ")
                        .replace("严重",context.getResources().getString(R.string.yanzhong))
                        .replace("常规",context.getResources().getString(R.string.changgui))
                        .replace("重要",context.getResources().getString(R.string.zhongyao))
                        .replace("网关已离线，请及时关注",context.getResources().getString(R.string.off_line_attention))
                        .replace("网关已断电，请及时关注",context.getResources().getString(R.string.power_off_attention))
                        .replace("您使用的物联网卡有",context.getResources().getString(R.string.iot_lable1))
                        .replace("张本月即将到期",context.getResources().getString(R.string.iot_lable2))
                        .replace("关联设备名称",context.getResources().getString(R.string.iot_lable3))
                        .replace("为保证关联设备正常使用,请于本月底前及时充值",context.getResources().getString(R.string.iot_lable4))
                        .replace("为保证关联设备正常使用,请于本月底前及时充值",context.getResources().getString(R.string.iot_lable5))
                        .replace("点击可查看到期物联网卡明细",context.getResources().getString(R.string.iot_lable6))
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
                        .replace("您有新的巡检单需要处理",context.getResources().getString(R.string.gongdan1))
                        .replace("工单编号",context.getResources().getString(R.string.work_order_no_point))
                        .replace("请于",context.getResources().getString(R.string.gongdan2))
                        .replace("开始执行设备巡检工作",context.getResources().getString(R.string.gongdan3))
                        .replace("您提交的报修单已完成",context.getResources().getString(R.string.submit_repair))
                        .replace("您于",context.getResources().getString(R.string.gongdan4))
                        .replace("提交的报修单",context.getResources().getString(R.string.gongdan5))
                        .replace("报修设备",context.getResources().getString(R.string.gongdan6))
                        .replace("工单已完成,点击可查看工单详情",context.getResources().getString(R.string.gongdan7))
                        .replace("您提交的报修单已接单",context.getResources().getString(R.string.repare_is_get))
                        .replace("您收到了新的报修单",context.getResources().getString(R.string.get_new_repaired))
                        .replace("您有新的报修单需要处理",context.getResources().getString(R.string.gongdan8))
                        .replace("请及时接单并进行处理",context.getResources().getString(R.string.gongdan9))
                        .replace("已由维修工程师接单",context.getResources().getString(R.string.gongdan10))
                        .replace("点击可查看工单详情",context.getResources().getString(R.string.gongdan11))
                        .replace("您的企业账户余额不足",context.getResources().getString(R.string.balance1))
                        .replace("当前余额",context.getResources().getString(R.string.balance2))
                        .replace("元",context.getResources().getString(R.string.balance3))
                        .replace("请及时充值账户，以免影响您的物联卡使用",context.getResources().getString(R.string.balance4))
                        .replace("剩余使用期限"," "+context.getResources().getString(R.string.use_day)+" "));
            }


        }else{
            helper.setText(R.id.tv_message_detail,context.getResources().getString(R.string.ez_no_message));
        }
        ImageView ivUnread = helper.getView(R.id.iv_unread);

        // Read rows hide the badge. Unread rows pick the Chinese or English badge image by isZh,
        // then show it.
        if (item.isIsRead()){
            ivUnread.setVisibility(View.GONE);
        }else{
            if (isZh){
                ivUnread.setImageResource(R.drawable.unread_icon);
            }else{
                ivUnread.setImageResource(R.drawable.unread_icon_en);
            }

            ivUnread.setVisibility(View.VISIBLE);
        }
        RelativeLayout rlDeleteLay = helper.getView(R.id.rl_delete_message_lay);
        // Follows the item's isShowDeleteLay flag. Both states are set because the view is
        // recycled.
        if (item.isShowDeleteLay()){
            rlDeleteLay.setVisibility(View.VISIBLE);
        }else{
            rlDeleteLay.setVisibility(View.GONE);
        }
        // Taps on these two ids go to the adapter's item-child click listener, not the whole-item
        // click.
        helper.addOnClickListener(R.id.rl_delete_message_lay,R.id.tv_delete_message);
    }

    /**
     * Partial rebind. When payloads is non-null it redraws every field the way convert does, using
     * the context field assigned there. When payloads is null it leaves the row untouched.
     */
    @Override
    protected void convertPayloads(BaseViewHolder helper, MessageInfoBean.DataBean.ListBean item, List<Object> payloads) {
        if (payloads!=null){
            TextView tvRepairOrderLabel = helper.getView(R.id.tv_repair_order_label);

            if(item.getEquipType()!=null&&(item.getEquipType().equals("repair")||item.getEquipType().equals("inspection"))){
                tvRepairOrderLabel.setVisibility(View.VISIBLE);
                if (item.getEquipType().equals("repair")){
                    tvRepairOrderLabel.setBackgroundResource(R.drawable.blue_shape_corner_2);
                    tvRepairOrderLabel.setText(R.string.repair_order);
                }else{
                    tvRepairOrderLabel.setBackgroundResource(R.drawable.blue_shape_inpect_corner_2);
                    tvRepairOrderLabel.setText(R.string.inspect_order);
                }

            }else{
                tvRepairOrderLabel.setVisibility(View.GONE);
            }
            if (isZh){
                helper.setText(R.id.tv_message_title,item.getTitle());
            }else{

                helper.setText(R.id.tv_message_title,item.getTitle()
                        .replace("变量报警",context.getResources().getString(R.string.singnal_alarm))
                        .replace("离线报警",context.getResources().getString(R.string.off_line_alarm))
                        .replace("断电报警",context.getResources().getString(R.string.power_off_alarm))
                        .replace("您收到了新的巡检单",context.getResources().getString(R.string.get_inspectino))
                        .replace("您提交的报修单已完成",context.getResources().getString(R.string.submit_repair))
                        .replace("您提交的报修单已接单",context.getResources().getString(R.string.repare_is_get))
                        .replace("您收到了新的报修单",context.getResources().getString(R.string.get_new_repaired))
                        .replace("物联网卡到期提醒",context.getResources().getString(R.string.iot_reminder))
                         .replace("账户余额不足提醒",context.getResources().getString(R.string.money_not_enough_notice))
                        .replace("API应用到期提醒",context.getResources().getString(R.string.api_notice))
                        .replace("数据中心到期提醒",context.getResources().getString(R.string.data_center_notice)));
            }

            helper.setText(R.id.tv_message_time,helper.itemView.getResources().getString(R.string.time)+TimeZoneUtils.getOtherTime(item.getGmtCreate(),"yyyy-MM-dd HH:mm:ss"));

            if(item.getNote()!=null){
                if (isZh){
                    helper.setText(R.id.tv_message_detail,item.getNote().toString());
                }else{
                    // This chain ends at "API应用", so work-order and balance phrases stay in
                    // Chinese on this path. The gateway phrases here match only with a trailing
                    // "：".
                    helper.setText(R.id.tv_message_detail,item.getNote().toString()
                            .replace("报警值：",context.getResources().getString(R.string.alarm_val))
                            .replace("报警内容：",context.getResources().getString(R.string.alarm_content))
                            .replace("报警分组：",context.getResources().getString(R.string.select_alarm_level)+" ")
                            .replace("报警等级：",context.getResources().getString(R.string.select_alarm_level)+" ")
                            .replace("严重",context.getResources().getString(R.string.yanzhong))
                            .replace("常规",context.getResources().getString(R.string.changgui))
                            .replace("重要",context.getResources().getString(R.string.zhongyao))
                            .replace("网关已离线，请及时关注：",context.getResources().getString(R.string.off_line_attention))
                            .replace("网关已断电，请及时关注：",context.getResources().getString(R.string.power_off_attention))
                            .replace("您使用的物联网卡有",context.getResources().getString(R.string.iot_lable1))
                            .replace("张本月即将到期",context.getResources().getString(R.string.iot_lable2))
                            .replace("关联设备名称",context.getResources().getString(R.string.iot_lable3))
                            .replace("为保证关联设备正常使用,请于本月底前及时充值",context.getResources().getString(R.string.iot_lable4))
                            .replace("为保证关联设备正常使用,请于本月底前及时充值,点击可查看到期物联网卡明细",context.getResources().getString(R.string.iot_lable5))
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
                            .replace("API应用",context.getResources().getString(R.string.api_application)));


                }


            }else{
                helper.setText(R.id.tv_message_detail,context.getResources().getString(R.string.ez_no_message));
            }
            ImageView ivUnread = helper.getView(R.id.iv_unread);

            if (item.isIsRead()){
                ivUnread.setVisibility(View.GONE);
            }else{
                // The badge image is not chosen here, so the row keeps whichever image convert
                // last set on this view.
                ivUnread.setVisibility(View.VISIBLE);
            }
            RelativeLayout rlDeleteLay = helper.getView(R.id.rl_delete_message_lay);
            if (item.isShowDeleteLay()){
                rlDeleteLay.setVisibility(View.VISIBLE);
            }else{
                rlDeleteLay.setVisibility(View.GONE);
            }
            helper.addOnClickListener(R.id.rl_delete_message_lay,R.id.tv_delete_message);
        }


    }
}
