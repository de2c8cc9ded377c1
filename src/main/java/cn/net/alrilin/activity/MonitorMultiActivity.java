package cn.net.alrilin.activity;

/**
 * 项目页面菜单里 "page" 动作打开的另一个项目组态页面，与 ShowDataCetnerActivity 相同，页面由 "dataBean" 给出
 */
public class MonitorMultiActivity extends ShowDataCetnerActivity {
}
