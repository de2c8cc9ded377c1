/*
 * Opens a device's chart, history-report or alarm screen from a project page, choosing the
 * activity by the method string and filling its extras. Every launched intent carries the project
 * id and the landscape flag, and gets a new-task flag when started from a non-activity context.
 */
package cn.net.alrilin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.net.alrilin.activity.MultiAlarmDataActivity;
import cn.net.alrilin.activity.MultiChartActivity;
import cn.net.alrilin.activity.MultiHistoryListActivity;
import cn.net.alrilin.entity.EquipmentNew;

/**
 * 项目（BI）页面里按功能跳到设备的曲线、历史报表、告警页。
 */
public class JumpUtils {
    private static final String TAG = "JumpUtils";

    public static JumpUtils newInstance() {
        return new JumpUtils();
    }

    /**
     * @param method       "chart" 曲线，"report" 历史报表，"alarm" 告警；其他值不跳转
     * @param projectId    项目 id，目标页据此走项目（BI）接口
     * @param equipId      页面传来的设备 id（仅日志，设备取自 listBean）
     * @param ids          报表 id 列表；空表示全部报表（不传 reportIds，不筛选）
     * @param listBean     设备
     * @param isHorrisiton 是否横屏打开
     */
    public void jumpMethod(Context context, String method, String projectId, String equipId, String ids,
                           EquipmentNew.DataBean.ListBean listBean, boolean isHorrisiton) {
        Log.e(TAG, "jumpMethod method=" + method + " projectId=" + projectId + " equipId=" + equipId);
        Intent intent;
        // Switching on a null method throws NullPointerException before any intent is built.
        switch (method) {
            case "chart":
                intent = new Intent(context, MultiChartActivity.class);
                intent.putExtra("equ", listBean);
                // An empty or null ids leaves reportIds unset, so no report filter reaches the
                // chart screen.
                if (!TextUtils.isEmpty(ids)) {
                    intent.putExtra("reportIds", ids);
                }
                break;
            case "report":
                intent = new Intent(context, MultiHistoryListActivity.class);
                intent.putExtra("equ", listBean);
                if (!TextUtils.isEmpty(ids)) {
                    intent.putExtra("reportIds", ids);
                }
                break;
            case "alarm":
                intent = new Intent(context, MultiAlarmDataActivity.class);
                // The alarm screen takes id and title from listBean, while equipId only appears in
                // the log above.
                intent.putExtra("equipmentId", listBean.getId());
                intent.putExtra("equipmentTitle", listBean.getTitle());
                intent.putExtra("fromJs", true);
                break;
            // An unrecognised method returns quietly and starts nothing.
            default:
                return;
        }
        intent.putExtra("projectId", projectId);
        intent.putExtra("isHorrisiton", isHorrisiton);
        // Android throws when a non-activity context starts an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
