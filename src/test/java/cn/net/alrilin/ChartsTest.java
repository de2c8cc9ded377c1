/*
 * Drives the chart screens as a user would. Each test logs in, reaches a chart through an
 * equipment row's option menu, a signal row's chart icon or the GM tab, and follows each started
 * activity. It then waits for the LineChart or list to fill from the test server. Some tests swap
 * a server route or edit seeded signal data partway through to force a case: an empty history, a
 * failed first poll, or a new live reading. The row lookup, list layout and visible-text checks
 * come from EgScreenTest.
 */
package cn.net.alrilin;

import android.app.Activity;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import cn.net.alrilin.activity.ChartActivity;
import cn.net.alrilin.activity.ChartListActivity;
import cn.net.alrilin.activity.CurrentDateActivity;
import cn.net.alrilin.activity.MainActivity;

import cn.net.alrilin.activity.ChartCurrentActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;


import cn.net.alrilin.activity.MultiChartActivity;
import cn.net.alrilin.activity.MultiHistoryListActivity;
import cn.net.alrilin.fragment.GMFramgment;
import cn.net.alrilin.socket.WebSocketService;
import server.Router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 32–34: real-time chart, history curves, history table. */
public class ChartsTest extends EgScreenTest {

    @Test
    public void historyCurvesDrawTheReportSignals() {
        Activity main = loginAs("admin", "admin123");
        rowOption(main, "城北1号泵站", R.id.rad_history_line);
        MultiChartActivity chart = follow(main, MultiChartActivity.class);
        LineChart lines = chart.findViewById(R.id.chart);
        // Three data sets are expected because the report's three signals are each drawn as one
        // curve; their titles are checked just below.
        waitFor("the curves", () -> lines.getData() != null && lines.getData().getDataSetCount() == 3
                && lines.getData().getDataSetByIndex(0).getEntryCount() > 0);
        assertTrue(shows(chart, "泵站运行记录"));
        assertTrue(shows(chart, "出水压力"));
        assertTrue(shows(chart, "清水池液位"));

        // a later query (the last day) labels the time axis from its own start: the label under a
        // point reads the point's time (one second early, as the x of a row is built)
        idleFor(Duration.ofSeconds(2));
        // Opens the time-range picker; the one-day option and the commit button below re-run the
        // history query with a new start.
        chart.findViewById(R.id.chart_layout_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chart.findViewById(R.id.fragment_history_radio_one_day).performClick();
        chart.findViewById(R.id.fragment_history_select_commit).performClick();
        // At least two entries in the first curve shows that the day's query has replaced the
        // first draw.
        waitFor("the day's curves", () -> lines.getData().getDataSetCount() == 3
                && lines.getData().getDataSetByIndex(0).getEntryCount() > 1);
        Entry point = lines.getData().getDataSetByIndex(0).getEntries().get(0);
        // An entry's data is a string whose time sits between the '︼' and the following '!'; for
        // data "A︼T!B" this yields T.
        String time = ((String) point.getData()).split("︼")[1].split("!")[0];
        String label = lines.getXAxis().getFormattedLabel(point.getX());
        // The expected label is the entry's time minus 1000 ms, formatted as time over month-day;
        // a point whose time reads 10:00:00 must be labelled 09:59:59.
        assertEquals(new SimpleDateFormat("HH:mm:ss\nMM-dd").format(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time, new ParsePosition(0)).getTime() - 1000), label);

        // a signal unchecked in the menu while a refresh's curves come in: each keeps its title
        List<String> titles = labels(lines);
        chart.findViewById(R.id.chart_refrash).performClick();
        // Runs main-looper tasks one at a time, so the menu is opened while the rest of the
        // refresh is still queued. A full idle would let every curve land first. The 15 s deadline
        // turns a stalled refresh into a failure.
        long end = System.currentTimeMillis() + 15000;
        while (lines.getData().getDataSetCount() == 0) {
            assertTrue("timed out waiting for the first curve", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        chart.findViewById(R.id.chart_layout_signal).performClick();
        RecyclerView signals = chart.findViewById(R.id.list_table);
        layout(signals);
        // Unchecks the first signal while the refresh's remaining curves are still pending.
        signals.getChildAt(0).findViewById(R.id.iv_checked_signal).performClick();
        waitFor("the refreshed curves", () -> lines.getData().getDataSetCount() == 3);
        // The lists must match element by element, so each curve keeps its own title and position.
        assertEquals(titles, labels(lines));
        // Closes the signal menu before the empty-result case.
        chart.findViewById(R.id.chart_layout_signal).performClick();

        // a refresh that finds no rows shows the no-data layer and leaves refresh usable
        server.router().add("lfscada/monitor/multi/history/queryAll", req -> Router.ok(new JsonArray()));
        // Runs any pending main-looper work before the refresh, so this refresh is the only query
        // the empty route answers.
        shadowOf(Looper.getMainLooper()).idle();
        chart.findViewById(R.id.chart_refrash).performClick();
        waitFor("the no-data layer", () -> chart.findViewById(R.id.prompt_nodata).isShown());
        // After the empty result, the refresh control must still accept clicks.
        assertTrue("refresh is usable again", chart.findViewById(R.id.chart_refrash).isClickable());
    }

    /**
     * Collects the labels in data-set order, so a comparison of two lists also checks the order of
     * the curves.
     */
    private static List<String> labels(LineChart lines) {
        List<String> labels = new ArrayList<>();
        for (ILineDataSet set : lines.getData().getDataSets()) {
            labels.add(set.getLabel());
        }
        return labels;
    }

    @Test
    public void historyTableShowsTheReportRows() {
        Activity main = loginAs("admin", "admin123");
        rowOption(main, "城北1号泵站", R.id.rad_history_list);
        MultiHistoryListActivity table = follow(main, MultiHistoryListActivity.class);
        ListView rows = table.findViewById(R.id.listview);
        waitFor("the history rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // pick the report's signals in the signal menu and apply
        table.findViewById(R.id.history_layout_signal).performClick();
        RecyclerView signals = table.findViewById(R.id.list_table);
        // The menu fills asynchronously and is not laid out by a window, so it is laid out on
        // every check. Three rows match the report's three signals.
        waitFor("the signal menu", () -> { layout(signals); return signals.getChildCount() == 3; });
        for (int i = 0; i < 3; i++) {
            // Checks each of the three signals before the commit applies them as table columns.
            signals.getChildAt(i).findViewById(R.id.iv_checked_signal).performClick();
        }
        table.findViewById(R.id.fragment_history_select_commit).performClick();
        waitFor("the signal columns", () -> shows(table, "出水压力") && shows(table, "清水池液位"));
        assertTrue(texts(table), shows(table, "运行")); // 1号泵运行 value 1 shown through its map

        // back on the list, another equipment's history whose table list fails to load offers no
        // table of the screen before
        table.findViewById(R.id.head_left).performClick();
        // The report-list endpoint now answers 500 with an empty body, so the next screen's table
        // list fails to load.
        server.router().add("lfscada/monitor/multi/report/queryAll", req -> Router.raw(500, "text/plain", new byte[0]));
        rowOption(main, "2号水厂出水监测", R.id.rad_history_list);
        MultiHistoryListActivity other = follow(main, MultiHistoryListActivity.class);
        // Gives the failing table-list request time to finish before its menu is opened.
        idleFor(Duration.ofSeconds(1));
        other.findViewById(R.id.history_layout_table).performClick();
        layout(other.findViewById(R.id.list_table));
        // The report name from the previous screen must not appear in this screen's table menu.
        assertFalse(texts(other), shows(other, "泵站运行记录"));
    }

    /** Job 32: from the page of 2号水厂出水监测, the real-time chart of its 出水浊度. */
    private ChartCurrentActivity openRealTimeChart() {
        // the system binds the page's live-value service as it does on a phone
        WebSocketService service = Robolectric.buildService(WebSocketService.class).create().get();
        // Registers the service's binder, so a bindService call for WebSocketService connects to
        // this instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WebSocketService.class), service.onBind(null));
        Activity main = loginAs("admin", "admin123");
        egRow(main, "2号水厂出水监测").performClick();
        MultiCurrentDateActivity page = follow(main, MultiCurrentDateActivity.class);
        // A one-element array lets the lambda hand the found row back; if several rows read the
        // title, the last one is kept.
        View[] row = new View[1];
        waitFor("the signal rows", () -> {
            RecyclerView signals = page.findViewById(R.id.signal_list);
            if (signals == null) {
                return false;
            }
            layout(signals);
            for (int i = 0; i < signals.getChildCount(); i++) {
                if (all(signals.getChildAt(i)).stream().anyMatch(v -> v instanceof TextView
                        && ((TextView) v).getText().toString().equals("出水浊度"))) {
                    row[0] = signals.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        // The row's line icon opens the real-time chart of that signal.
        row[0].findViewById(R.id.iv_current_line).performClick();
        ChartCurrentActivity chart = follow(page, ChartCurrentActivity.class);
        return chart;
    }

    @Test
    public void realTimeChartAddsPolledValues() {
        // Sets the JVM default zone to UTC, so the chart's time handling runs in a zone other than
        // the server's.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ChartCurrentActivity chart = openRealTimeChart();
        LineChart line = chart.findViewById(R.id.chart);
        waitFor("the first point", () -> line.getData() != null && line.getData().getDataSetCount() > 0
                && line.getData().getDataSetByIndex(0).getEntryCount() == 1);
        // the same reading polled again adds no point, in a time zone other than the server's
        for (int i = 0; i < 3; i++) {
            // Each round advances the main looper by a second and then idles for 300 ms, giving
            // the chart three polls of the unchanged reading.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            idleFor(Duration.ofMillis(300));
        }
        // Repeated polls of the same time and value must not add points.
        assertEquals(1, line.getData().getDataSetByIndex(0).getEntryCount());
        // Locks the server data while editing it, as the assertions elsewhere do when reading it.
        synchronized (server.data()) {
            JsonObject s = server.data().findById("signals", 301);
            s.addProperty("value", "0.75");
            // A far-future time marks the reading as newer than the one already drawn.
            s.addProperty("time", "2099-01-01 00:00:00");
        }
        waitFor("the next polled point", () -> {
            // Advancing the looper inside the wait lets the next poll timer fire between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return line.getData().getDataSetByIndex(0).getEntryCount() == 2;
        });
        assertEquals(0.75f, line.getData().getDataSetByIndex(0).getEntries().get(1).getY(), 0.001f);
    }

    @Test
    public void realTimeChartRetriesAFailedFirstPoll() {
        // the first poll is answered with a server error, the later ones with a reading
        AtomicInteger polls = new AtomicInteger();
        // This route replaces the single-value endpoint; the counter tells the first call apart
        // from the rest.
        server.router().add("lfscada/monitor/multi/signal/singleVal", req -> {
            // Only the first poll gets the error; every later call returns 0.75.
            if (polls.incrementAndGet() == 1) {
                return Router.fail("500", "系统繁忙");
            }
            JsonObject v = new JsonObject();
            v.addProperty("time", "2099-01-01 00:00:00");
            v.addProperty("value", "0.75");
            v.addProperty("dataType", "float");
            return Router.ok(v);
        });
        ChartCurrentActivity chart = openRealTimeChart();
        LineChart line = chart.findViewById(R.id.chart);
        waitFor("the first point", () -> {
            // Each check advances the looper by a second, so the retry after the failed poll can
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return line.getData() != null && line.getData().getDataSetCount() > 0
                    && line.getData().getDataSetByIndex(0).getEntryCount() == 1;
        });
        // The only point comes from a successful retry, not from the failed first answer.
        assertEquals(0.75f, line.getData().getDataSetByIndex(0).getEntries().get(0).getY(), 0.001f);
    }

    /** Job 52 (GM signal chart): the chart screen, recreated by the system on a turn, still draws. */
    @Test
    public void gmChartSurvivesRecreation() {
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        waitFor("the equipment tabs", () -> main.findViewById(R.id.tab_equip) != null);
        ((TabLayout) main.findViewById(R.id.tab_equip)).getTabAt(1).view.performClick();
        // Finds the GM list inside the GM fragment that the second tab shows.
        RecyclerView gm = GmEquipmentTest.fragment(main, GMFramgment.class).getView().findViewById(R.id.recycler_equipment);
        waitFor("the GM list", () -> GmEquipmentTest.row(gm, "老厂区配电房") != null);
        GmEquipmentTest.row(gm, "老厂区配电房").performClick();
        CurrentDateActivity current = follow(main, CurrentDateActivity.class);
        current.findViewById(R.id.cur_btn_chart).performClick();
        ChartListActivity signals = follow(current, ChartListActivity.class);
        ListView list = signals.findViewById(R.id.listview);
        waitFor("the signals", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Clicks the first signal with a view taken from the adapter, as the list is not laid out.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Builds the chart from the started intent with a controller, which the recreate and
        // teardown below need.
        ActivityController<ChartActivity> chart = Robolectric.buildActivity(ChartActivity.class,
                shadowOf(signals).getNextStartedActivity()).setup();
        waitFor("the hour's chart", () -> GmEquipmentTest.points(chart.get().findViewById(R.id.chart)) == 1);
        // Recreates the activity as the system does on a configuration change; the chart must draw
        // its single point again.
        chart.recreate();
        waitFor("the hour's chart again", () -> GmEquipmentTest.points(chart.get().findViewById(R.id.chart)) == 1);
        assertTrue(texts(chart.get()), shows(chart.get(), "A相电压"));
        // Takes the controller-built activity through its remaining lifecycle.
        chart.pause().stop().destroy();
    }
}
