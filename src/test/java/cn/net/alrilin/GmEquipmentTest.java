package cn.net.alrilin;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import cn.net.alrilin.activity.AlarmDataActivity;
import cn.net.alrilin.activity.ChartActivity;
import cn.net.alrilin.activity.ChartListActivity;
import cn.net.alrilin.activity.CurrentDateActivity;
import cn.net.alrilin.activity.EquipSearchActivityNew;
import cn.net.alrilin.activity.HistoryListActivity;
import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.ReadWriteActivity;
import cn.net.alrilin.adapter.EquipmentAdapterNew;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.fragment.GMFramgment;
import cn.net.alrilin.fragment.GMGroupFramgment;
import cn.net.alrilin.fragment.SettingFragment;
import cn.net.alrilin.utils.CacheTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 46–52: the GM (legacy) equipment screens. */
public class GmEquipmentTest extends AppTest {

    /** The device is online: its network has validated internet access (Tools.isNetworkAvailable). */
    @Before
    public void online() {
        onWorkingNetwork();
    }

    /** Job 46: admin opens the GM tab of the equipment list, then searches it. */
    @Test
    public void gmListAndSearch() {
        seedMoreGm(10);
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        GMFramgment gm = gmTab(main);
        RecyclerView list = gm.getView().findViewById(R.id.recycler_equipment);
        waitFor("the GM list", () -> row(list, "老厂区配电房") != null && row(list, "东区加压站") != null);

        // a minute later the list reloads its rows in place: 12 came back of the 20 asked, so the
        // page counter stays on page 2 (the next refresh asks 20 again, not ever more)
        server.data().findById("gmEquipment", 503).addProperty("equipName", "备用站甲"); // was 备用站0, on page 1
        waitFor("the refresh", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return row(list, "备用站甲") != null;
        });
        assertEquals(2, gm.currentPage);

        main.findViewById(R.id.equ_search_btn).performClick();
        EquipSearchActivityNew search = follow(main, EquipSearchActivityNew.class);
        EditText query = search.findViewById(R.id.equ_name_search);
        query.setText("加压");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recycler_equipment_search);
        waitFor("the search result", () -> row(found, "东区加压站") != null);
        assertNull(row(found, "老厂区配电房"));

        row(found, "东区加压站").performClick();
        Equipment equ = (Equipment) shadowOf(search).getNextStartedActivity().getSerializableExtra("equ");
        assertEquals(502, (int) equ.getId());

        // "站" matches 11: the first page shows 10 (the list not laid out past them yet); a minute
        // later the refresh asks 20 and shows all 11, so reaching the end asks for no page again
        query.setText("站");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        EquipmentAdapterNew shown = (EquipmentAdapterNew) found.getAdapter();
        waitFor("the first page", () -> shown.getItemCount() == 10);
        server.data().findById("gmEquipment", 504).addProperty("equipName", "备用站乙"); // was 备用站1, on page 1
        waitFor("the search refresh", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shown.getData().stream().anyMatch(e -> e.getEquipName().equals("备用站乙"));
        });
        assertNotNull(row(found, "备用站9")); // the last row, bound: load-more asked, if still on
        idleFor(Duration.ofSeconds(1));
        assertEquals(11, shown.getItemCount());
        assertEquals(11, shown.getData().stream().map(Equipment::getId).distinct().count());
    }

    /** Job 47: with "show equipment by group" on, admin opens a GM group, then the followed list. */
    @Test
    public void gmGroupsAndFollowed() {
        // the setting as the settings screen stores it for user 1 (admin)
        CacheTool.setBoolean(RuntimeEnvironment.getApplication(), "1_" + SettingFragment.GROUP_ENABLE, true);
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        waitFor("the equipment tabs", () -> main.findViewById(R.id.tab_equip) != null);
        TabLayout tabs = main.findViewById(R.id.tab_equip);
        tabs.getTabAt(1).view.performClick();
        GMGroupFramgment gm = fragment(main, GMGroupFramgment.class);
        ExpandableListView groups = gm.getView().findViewById(R.id.swipe_target);
        View progress = gm.getView().findViewById(R.id.progressbar);
        waitFor("the groups", () -> groups.getExpandableListAdapter().getGroupCount() == 2 && progress.getVisibility() == View.GONE);
        assertTrue(holds(groupView(groups, 0), "配电设备"));

        // tap "配电设备", then "加压设备" while the first still loads: the second tap is refused,
        // and the first group's equipment loads under the first group
        groups.performItemClick(groupView(groups, 0), 0, 0);
        groups.performItemClick(groupView(groups, 1), 1, 1);
        waitFor("the first group's equipment", () -> progress.getVisibility() == View.GONE);
        assertTrue(groups.isGroupExpanded(0));
        assertFalse(groups.isGroupExpanded(1));
        assertTrue(holds(groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups), "老厂区配电房"));

        // tap the group "加压设备" (its row now below the first group's equipment): its equipment loads under it
        groups.performItemClick(groupView(groups, 1), groups.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
        waitFor("the group's equipment", () -> groups.isGroupExpanded(1));
        ExpandableListAdapter a = groups.getExpandableListAdapter();
        assertEquals(1, a.getChildrenCount(1));
        assertTrue(holds(a.getChildView(1, 0, true, null, groups), "东区加压站"));

        // the "followed" tab lists the followed equipment only
        ((RadioButton) gm.getView().findViewById(R.id.group_rb_attention)).performClick();
        RecyclerView followed = gm.getView().findViewById(R.id.recycler_attention);
        waitFor("the followed list", () -> row(followed, "老厂区配电房") != null);
        assertNull(row(followed, "东区加压站"));
    }

    /** Job 48: a GM row opens its current data: a values list, or the flow page with the session. */
    @Test
    public void gmCurrentData() {
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        CurrentDateActivity current = openCurrent(main, "老厂区配电房");
        ListView values = current.findViewById(R.id.list_current);
        waitFor("the current values", () -> values.getAdapter() != null && values.getAdapter().getCount() == 3);
        View first = values.getAdapter().getView(0, null, values);
        assertTrue(holds(first, "A相电压") && holds(first, "221.5") && holds(first, "V"));
        // an on/off ("bit") signal at 1 shows its trueValue label, as the command screen reads it
        View breaker = values.getAdapter().getView(2, null, values);
        assertTrue(holds(breaker, "断路器状态"));
        assertEquals("合闸", ((TextView) breaker.findViewById(R.id.signal_value)).getText().toString());
        assertEquals(View.VISIBLE, current.findViewById(R.id.cur_btn_readwrite).getVisibility());

        // equipment with a flow rule (ruleType 01) shows its flow page, loaded with the session
        CurrentDateActivity flow = openCurrent(main, "东区加压站");
        com.tencent.smtt.sdk.WebView web = flow.findViewById(R.id.webview);
        waitFor("the flow page", () -> web.getUrl() != null);
        assertEquals(server.baseUrl() + "AndroidAction!loadFlowData.action?equipId=502", web.getUrl());
        assertTrue(android.webkit.CookieManager.getInstance().getCookie(server.baseUrl())
                .contains("JSESSIONID=" + CacheTool.getString(flow, "emcp_sessionid")));
        assertEquals(View.VISIBLE, flow.findViewById(R.id.ll_is_onLine_lay).getVisibility());
    }

    /** Job 49: from the current data, write a set point, then read it back (sent, then its result fetched). */
    @Test
    public void gmReadWrite() {
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        CurrentDateActivity current = openCurrent(main, "老厂区配电房");
        current.findViewById(R.id.cur_btn_readwrite).performClick();
        ReadWriteActivity rw = follow(current, ReadWriteActivity.class);
        RecyclerView list = rw.findViewById(R.id.listview);
        waitFor("the commands", () -> row(list, "电压上限设定") != null && row(list, "断路器控制") != null);

        ((EditText) row(list, "电压上限设定").findViewById(R.id.com_edit)).setText("250");
        row(list, "电压上限设定").findViewById(R.id.com_btn_write).performClick();
        waitFor("the write", () -> holds(row(list, "电压上限设定"), rw.getString(R.string.rw_write_success)));
        assertEquals("250", command(501, 2).get("value").getAsString());

        ((EditText) row(list, "电压上限设定").findViewById(R.id.com_edit)).setText("999");
        row(list, "电压上限设定").findViewById(R.id.com_btn_read).performClick();
        waitFor("the read", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return ((EditText) row(list, "电压上限设定").findViewById(R.id.com_edit)).getText().toString().equals("250");
        });
    }

    /** Job 50: from the current data, the alarms list; releasing the active alarm ends it on the server. */
    @Test
    public void gmAlarmsAndRelease() {
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        CurrentDateActivity current = openCurrent(main, "老厂区配电房");
        current.findViewById(R.id.cur_btn_alarm).performClick();
        AlarmDataActivity alarms = follow(current, AlarmDataActivity.class);
        RecyclerView list = alarms.findViewById(R.id.listview);
        waitFor("the alarms", () -> row(list, "断路器跳闸") != null && row(list, "A相电压过高") != null);
        assertEquals(View.GONE, row(list, "A相电压过高").findViewById(R.id.alarm_remove_btn).getVisibility());

        row(list, "断路器跳闸").findViewById(R.id.alarm_remove_btn).performClick();
        waitFor("the release", () -> row(list, "断路器跳闸").findViewById(R.id.alarm_remove_btn).getVisibility() == View.GONE);
        assertTrue(server.data().findById("gmAlarms", 2).get("endTime").getAsString().length() > 0);
    }

    /** Job 50's codes: 3002 (no alarm in the chosen time range), 3003 (no alarm permission on the equipment). */
    @Test
    public void gmAlarmCodes() {
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        CurrentDateActivity current = openCurrent(main, "老厂区配电房");
        current.findViewById(R.id.cur_btn_alarm).performClick();
        AlarmDataActivity alarms = follow(current, AlarmDataActivity.class);
        RecyclerView list = alarms.findViewById(R.id.listview);
        waitFor("the alarms", () -> row(list, "断路器跳闸") != null);

        // search a range a year ago
        alarms.findViewById(R.id.head_right).performClick();
        ((TextView) alarms.findViewById(R.id.con_startdate)).setText(daysAgo(400));
        ((TextView) alarms.findViewById(R.id.con_enddate)).setText(daysAgo(399));
        alarms.findViewById(R.id.con_search).performClick();
        TextView prompt = alarms.findViewById(R.id.tv_no_data_show);
        waitFor("no alarms", () -> prompt.isShown() && prompt.getText().toString().equals(alarms.getString(R.string.no_data3)));

        // equipment made by another user that hides its alarms
        server.data().findById("gmEquipment", 502).addProperty("showAlarm", false);
        server.data().findById("gmEquipment", 502).addProperty("createId", 99);
        CurrentDateActivity other = openCurrent(main, "东区加压站");
        other.findViewById(R.id.cur_btn_alarm).performClick();
        AlarmDataActivity denied = follow(other, AlarmDataActivity.class);
        TextView prompt2 = denied.findViewById(R.id.tv_no_data_show);
        waitFor("no permission", () -> prompt2.isShown() && prompt2.getText().toString().equals(denied.getString(R.string.no_author_alarm_empty)));
    }

    /** Job 51: from the current data, the history table: signal columns, newest row first. */
    @Test
    public void gmHistoryTable() {
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        CurrentDateActivity current = openCurrent(main, "老厂区配电房");
        current.findViewById(R.id.cur_btn_historylist).performClick();
        HistoryListActivity history = follow(current, HistoryListActivity.class);
        ListView rows = history.findViewById(R.id.listview);
        waitFor("the history rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        View head = history.findViewById(R.id.historyhead);
        assertTrue(holds(head, "A相电压") && holds(head, "A相电流") && holds(head, "断路器状态"));
        View newest = rows.getAdapter().getView(0, null, rows);
        assertTrue(holds(newest, "221.5") && holds(newest, "12.4"));

        // a range without rows hides the paging bar; a range with rows shows it again
        View paging = history.findViewById(R.id.ll_bottom);
        history.findViewById(R.id.head_right).performClick();
        ((TextView) history.findViewById(R.id.con_startdate)).setText(daysAgo(400));
        ((TextView) history.findViewById(R.id.con_enddate)).setText(daysAgo(399));
        history.findViewById(R.id.con_search).performClick();
        waitFor("no rows", () -> rows.getAdapter().getCount() == 0 && paging.getVisibility() == View.GONE);
        history.findViewById(R.id.head_right).performClick();
        ((TextView) history.findViewById(R.id.con_startdate)).setText(daysAgo(2));
        ((TextView) history.findViewById(R.id.con_enddate)).setText(daysAgo(-1));
        history.findViewById(R.id.con_search).performClick();
        waitFor("the rows again", () -> rows.getAdapter().getCount() == 5);
        assertEquals(View.VISIBLE, paging.getVisibility());
    }

    /** Job 52: from the current data, the signal list, then a signal's chart by cycle and by time range. */
    @Test
    public void gmCharts() {
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        CurrentDateActivity current = openCurrent(main, "老厂区配电房");
        current.findViewById(R.id.cur_btn_chart).performClick();
        ChartListActivity signals = follow(current, ChartListActivity.class);
        ListView list = signals.findViewById(R.id.listview);
        waitFor("the signals", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertTrue(holds(list.getAdapter().getView(0, null, list), "A相电压"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ChartActivity chart = follow(signals, ChartActivity.class);
        LineChart line = chart.findViewById(R.id.chart);
        // the last hour first: one point (20 minutes ago)
        waitFor("the hour's chart", () -> points(line) == 1);

        // the last day, from the search panel's cycle buttons
        chart.findViewById(R.id.head_right).performClick();
        chart.findViewById(R.id.con_btn_1).performClick();
        waitFor("the day's chart", () -> points(line) == 4);

        // a time range covering all of its history
        chart.findViewById(R.id.head_right).performClick();
        ((TextView) chart.findViewById(R.id.con_startdate)).setText(daysAgo(2));
        ((TextView) chart.findViewById(R.id.con_enddate)).setText(daysAgo(-1));
        chart.findViewById(R.id.con_search).performClick();
        waitFor("the range's chart", () -> points(line) == 5);
    }

    // ------------------------------------------------------------------ helpers

    /** Adds n more GM equipment records on the server (copies of 502, ids from 503). */
    private void seedMoreGm(int n) {
        synchronized (server.data()) {
            JsonObject src = server.data().findById("gmEquipment", 502);
            for (int i = 0; i < n; i++) {
                JsonObject e = src.deepCopy();
                e.addProperty("id", server.data().nextId("gmEquipment"));
                e.addProperty("equipName", "备用站" + i);
                e.addProperty("sn", "GMX" + i);
                server.data().list("gmEquipment").add(e);
            }
        }
    }

    static int points(LineChart chart) {
        return chart.getVisibility() == View.VISIBLE && chart.getData() != null && chart.getData().getDataSetCount() > 0
                ? chart.getData().getDataSetByIndex(0).getEntryCount() : -1;
    }

    static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(System.currentTimeMillis() - days * 86_400_000L));
    }

    private JsonObject command(int equipId, int commandId) {
        for (JsonElement e : server.data().list("gmEquipment")) {
            if (e.getAsJsonObject().get("id").getAsInt() == equipId) {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("commands")) {
                    if (c.getAsJsonObject().get("id").getAsInt() == commandId) {
                        return c.getAsJsonObject();
                    }
                }
            }
        }
        throw new AssertionError("no command " + commandId);
    }

    /** Taps a row of the GM list and opens the current data screen it asks for. */
    private CurrentDateActivity openCurrent(MainActivity main, String name) {
        GMFramgment gm = gmTab(main);
        RecyclerView list = gm.getView().findViewById(R.id.recycler_equipment);
        waitFor("the GM list", () -> row(list, name) != null);
        row(list, name).performClick();
        return follow(main, CurrentDateActivity.class);
    }

    static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static View groupView(ExpandableListView list, int position) {
        return list.getExpandableListAdapter().getGroupView(position, false, null, list);
    }

    /** Taps the "GM equipment" tab of the main screen's equipment list and returns its fragment. */
    private GMFramgment gmTab(MainActivity main) {
        waitFor("the equipment tabs", () -> main.findViewById(R.id.tab_equip) != null);
        TabLayout tabs = main.findViewById(R.id.tab_equip);
        tabs.getTabAt(1).view.performClick();
        return fragment(main, GMFramgment.class);
    }

    /** The shown row of a list that holds the given text, or null. */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static boolean holds(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
