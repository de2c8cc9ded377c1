package cn.net.alrilin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import cn.net.alrilin.activity.DataCenterActivity;
import cn.net.alrilin.activity.LoginActivity;
import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.MonitorMultiActivity;
import cn.net.alrilin.activity.MultiAlarmDataActivity;
import cn.net.alrilin.activity.MultiChartActivity;
import cn.net.alrilin.activity.MultiHistoryListActivity;
import cn.net.alrilin.activity.ShowDataCetnerActivity;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.JsToAndroid;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.widget.MyWebView;

import static cn.net.alrilin.GmEquipmentTest.holds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 53–55: projects ("data center"). */
public class ProjectTest extends AppTest {

    @Before
    public void online() {
        onWorkingNetwork();
    }

    /** A re-login posts a sticky event; it must not reach the next test's screens. */
    @After
    public void dropStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Job 53: admin opens the data center from the main screen: project cards with their covers; pull to refresh. */
    @Test
    public void projectList() {
        DataCenterActivity center = openDataCenter();
        ViewGroup cards = center.findViewById(R.id.ll_content);
        waitFor("the project cards", () -> cards.getChildCount() == 1);
        View card = cards.getChildAt(0);
        assertTrue(holds(card, "城北供水调度中心"));
        MyWebView thumbnail = card.findViewById(R.id.webview_project_pick);
        waitFor("the thumbnail page", () -> thumbnail.getUrl() != null);
        assertEquals(server.baseUrl() + "merge/mobile/monitor/thumbnail/9f3c2a7b/thumbnailPath/cover.png", thumbnail.getUrl());

        // the project now has a custom cover, and a second project with the default cover appears
        JsonObject p1 = server.data().findById("projects", 1);
        p1.addProperty("coverType", "custom");
        p1.addProperty("customImgUrl", "userimg/cover/p1.png");
        JsonObject p2 = p1.deepCopy();
        p2.addProperty("id", 2);
        p2.addProperty("title", "南区泵站");
        p2.addProperty("coverType", "default");
        server.data().list("projects").add(p2);
        pull(center.findViewById(R.id.swiperefreshlayout));
        waitFor("two cards", () -> cards.getChildCount() == 2);
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.iv_project).getVisibility());
        assertEquals(View.GONE, cards.getChildAt(0).findViewById(R.id.webview_project_pick).getVisibility());
        assertTrue(holds(cards.getChildAt(1), "南区泵站"));
        assertEquals(View.VISIBLE, cards.getChildAt(1).findViewById(R.id.iv_project).getVisibility());
    }

    /** Job 53's states: none to show (empty), then offline with its retry. */
    @Test
    public void projectListStates() {
        server.data().list("projects").remove(0);
        DataCenterActivity center = openDataCenter();
        waitFor("the empty state", () -> center.findViewById(R.id.rl_empty).isShown());

        android.net.ConnectivityManager cm = center.getSystemService(android.net.ConnectivityManager.class);
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        pull(center.findViewById(R.id.swiperefreshlayout));
        waitFor("the offline state", () -> center.findViewById(R.id.ll_no_net).isShown());

        online();
        server.data().list("projects").add(new com.google.gson.Gson().fromJson(
                "{id:1,title:'城北供水调度中心',coverType:'default',equipmentIds:[1],pages:[{id:21,home:true}]}", JsonObject.class));
        center.findViewById(R.id.bt_net_refresh).performClick();
        ViewGroup cards = center.findViewById(R.id.ll_content);
        waitFor("the card", () -> cards.getChildCount() == 1 && !center.findViewById(R.id.rl_empty_all).isShown());
    }

    /**
     * Job 54: the manager lands on project 1's page (with the session); the operation menu turns the
     * screen, a re-login reloads the page, and "log out" leaves for the login screen.
     */
    @Test
    public void projectPageLanding() {
        Activity landing = loginAs("manager", "manager123");
        assertEquals(ShowDataCetnerActivity.class, landing.getClass());
        ShowDataCetnerActivity page = (ShowDataCetnerActivity) landing;
        WebView web = page.findViewById(R.id.webview);
        waitFor("the project page", () -> web.getUrl() != null);
        assertEquals(server.baseUrl() + "merge/mobile/monitor/project/1/page/21", web.getUrl());
        String session = CacheTool.getString(page, "emcp_sessionid");
        assertTrue(android.webkit.CookieManager.getInstance().getCookie(server.baseUrl()).contains("JSESSIONID=" + session));

        // the operation menu: full screen turns it to landscape
        assertEquals(View.VISIBLE, page.findViewById(R.id.head_operate).getVisibility());
        page.findViewById(R.id.head_operate).performClick();
        assertTrue(page.findViewById(R.id.head_condition).isShown());
        page.findViewById(R.id.cur_btn_equ_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());

        // the session runs out: the app logs in again by itself and the page reloads
        Tools.jumpLogin("1006");
        waitFor("the re-login", () -> !session.equals(CacheTool.getString(page, "emcp_sessionid")));
        waitFor("the reload", () -> CacheTool.getString(page, "shujuzhongxin").startsWith("数据中心页面重新加载了"));
    }

    /** Job 58 on the project page: its script asks the bridge for a number write; the input dialog opens. */
    @Test
    public void projectPageWritesANumber() {
        ShowDataCetnerActivity page = (ShowDataCetnerActivity) loginAs("manager", "manager123");
        bridge(page).writeData("101", "set", "", "false", "", "{\"dataType\":\"float\",\"title\":\"出水压力\","
                + "\"signalVal\":\"0.35\",\"unit\":\"MPa\",\"note\":\"\",\"writeFormula\":\"\",\"scale\":2,\"feedback\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        assertTrue(holds(input.getWindow().getDecorView(), "出水压力"));
    }

    /** Job 54: in landing mode the menu's "log out" signs out on the server and opens the login screen. */
    @Test
    public void projectPageExit() {
        ShowDataCetnerActivity page = (ShowDataCetnerActivity) loginAs("manager", "manager123");
        page.findViewById(R.id.head_operate).performClick();
        page.findViewById(R.id.cur_btn_exit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_exit_app).performClick();
        waitFor("the login screen", () -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertEquals("undefindkey", CacheTool.getString(page, "emcp_sessionid"));
    }

    /**
     * Job 55: the project page asks (through the bridge, as its script does) for an equipment's alarms,
     * chart and report: the EG screens open in project mode; the alarms come from the project's alarms.
     */
    @Test
    public void projectPageJumps() {
        ShowDataCetnerActivity page = (ShowDataCetnerActivity) loginAs("manager", "manager123");
        JsToAndroid bridge = bridge(page);

        bridge.alarmPageBi("1", "2");
        waitFor("the alarm screen", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent alarm = shadowOf(page).getNextStartedActivity();
        assertEquals(MultiAlarmDataActivity.class.getName(), alarm.getComponent().getClassName());
        assertEquals("1", alarm.getStringExtra("projectId"));
        assertEquals(2, alarm.getIntExtra("equipmentId", 0));
        MultiAlarmDataActivity alarms = start(MultiAlarmDataActivity.class, alarm);
        RecyclerView list = alarms.findViewById(R.id.listview);
        waitFor("the project's alarms", () -> GmEquipmentTest.row(list, "出水压力过高") != null);
        assertTrue(GmEquipmentTest.row(list, "清水池液位过低") == null);
        // a long press on the alarm's value shows it in full, formatted by the signal the answer lists
        GmEquipmentTest.row(list, "出水压力过高").findViewById(R.id.alarm_value).performLongClick();
        assertTrue(holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "出水压力"));

        bridge.chartPageBi("1", "3", "all");
        waitFor("the chart screen", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chart = shadowOf(page).getNextStartedActivity();
        assertEquals(MultiChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("1", chart.getStringExtra("projectId"));

        bridge.reportPageBi("1", "1", "7");
        waitFor("the report screen", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(MultiHistoryListActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1", report.getStringExtra("projectId"));
        assertEquals("7", report.getStringExtra("reportIds"));

        // the page's drop-down menu: its "page" entry opens the project's other page
        bridge.openSelectMeun("{listData:[{text:'泵站详情',indexId:1,clickEvent:{config:{action:'page',pageId:22}}}]}",
                "w1", "页面", "bi", "1", true);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_select);
        GmEquipmentTest.row(menu, "泵站详情").performClick();
        Application app = RuntimeEnvironment.getApplication();
        waitFor("the other page", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent other = shadowOf(app).getNextStartedActivity();
        assertEquals(MonitorMultiActivity.class.getName(), other.getComponent().getClassName());
        MonitorMultiActivity second = start(MonitorMultiActivity.class, other);
        WebView web = second.findViewById(R.id.webview);
        waitFor("the other page's url", () -> web.getUrl() != null);
        assertEquals(server.baseUrl() + "merge/mobile/monitor/project/1/page/22", web.getUrl());
    }

    // ------------------------------------------------------------------ helpers

    /** The bridge the page's script sees as window.Android. */
    static JsToAndroid bridge(Activity page) {
        WebView web = page.findViewById(R.id.webview);
        waitFor("the page", () -> web.getUrl() != null);
        return (JsToAndroid) shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("Android");
    }

    private DataCenterActivity openDataCenter() {
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        waitFor("the main entries", () -> main.findViewById(R.id.tv_entry_data_center) != null);
        main.findViewById(R.id.tv_entry_data_center).performClick();
        return follow(main, DataCenterActivity.class);
    }

    /** A pull-down on a SwipeRefreshLayout: the layout calls its refresh listener. */
    static void pull(SwipeRefreshLayout layout) {
        try {
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
