package cn.net.alrilin;

import android.app.Activity;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.TimeZone;

import cn.net.alrilin.activity.ChartCurrentActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;


import cn.net.alrilin.activity.MultiChartActivity;
import cn.net.alrilin.activity.MultiHistoryListActivity;
import cn.net.alrilin.socket.WebSocketService;

import static org.junit.Assert.assertEquals;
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
        waitFor("the curves", () -> lines.getData() != null && lines.getData().getDataSetCount() == 3
                && lines.getData().getDataSetByIndex(0).getEntryCount() > 0);
        assertTrue(shows(chart, "泵站运行记录"));
        assertTrue(shows(chart, "出水压力"));
        assertTrue(shows(chart, "清水池液位"));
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
        waitFor("the signal menu", () -> { layout(signals); return signals.getChildCount() == 3; });
        for (int i = 0; i < 3; i++) {
            signals.getChildAt(i).findViewById(R.id.iv_checked_signal).performClick();
        }
        table.findViewById(R.id.fragment_history_select_commit).performClick();
        waitFor("the signal columns", () -> shows(table, "出水压力") && shows(table, "清水池液位"));
        assertTrue(texts(table), shows(table, "运行")); // 1号泵运行 value 1 shown through its map
    }

    @Test
    public void realTimeChartAddsPolledValues() {
        // the system binds the page's live-value service as it does on a phone
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        WebSocketService service = Robolectric.buildService(WebSocketService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WebSocketService.class), service.onBind(null));
        Activity main = loginAs("admin", "admin123");
        egRow(main, "2号水厂出水监测").performClick();
        MultiCurrentDateActivity page = follow(main, MultiCurrentDateActivity.class);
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
        row[0].findViewById(R.id.iv_current_line).performClick();
        ChartCurrentActivity chart = follow(page, ChartCurrentActivity.class);
        LineChart line = chart.findViewById(R.id.chart);
        waitFor("the first point", () -> line.getData() != null && line.getData().getDataSetCount() > 0
                && line.getData().getDataSetByIndex(0).getEntryCount() == 1);
        // the same reading polled again adds no point, in a time zone other than the server's
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            idleFor(Duration.ofMillis(300));
        }
        assertEquals(1, line.getData().getDataSetByIndex(0).getEntryCount());
        synchronized (server.data()) {
            JsonObject s = server.data().findById("signals", 301);
            s.addProperty("value", "0.75");
            s.addProperty("time", "2099-01-01 00:00:00");
        }
        waitFor("the next polled point", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return line.getData().getDataSetByIndex(0).getEntryCount() == 2;
        });
        assertEquals(0.75f, line.getData().getDataSetByIndex(0).getEntries().get(1).getY(), 0.001f);
    }
}
