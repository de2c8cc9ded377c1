package cn.net.alrilin;

import android.app.Activity;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;


import cn.net.alrilin.activity.MultiChartActivity;
import cn.net.alrilin.activity.MultiHistoryListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
