package cn.net.alrilin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.MultiChartActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.adapter.MultiEquipPagerQuickAdapter;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.fragment.EGFramgment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 24–27: EG equipment list, groups, search and map. */
public class EquipmentListTest extends AppTest {

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(c)) {
                    return cls.cast(c);
                }
            }
        }
        return null;
    }

    static List<String> titles(MultiEquipPagerQuickAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (EquipmentNew.DataBean.ListBean e : adapter.getData()) {
            out.add(e.getTitle());
        }
        return out;
    }

    /** Adds n more equipment records on the server (copies of equipment 3 without gateway). */
    void seedMore(int n) {
        synchronized (server.data()) {
            JsonObject src = server.data().findById("equipment", 3);
            for (int i = 0; i < n; i++) {
                JsonObject e = src.deepCopy();
                e.addProperty("id", server.data().nextId("equipment"));
                e.addProperty("title", "备用监测点" + i);
                e.addProperty("sn", "X" + i);
                server.data().list("equipment").add(e);
            }
        }
    }

    /** Job 24: the EG tab lists the equipment, pages, filters online, opens rows and row buttons. */
    @Test
    public void browseEgEquipment() {
        seedMore(9);
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        EGFramgment eg = egList(main);
        RecyclerView rv = eg.getView().findViewById(R.id.recycler_equipment);
        MultiEquipPagerQuickAdapter adapter = (MultiEquipPagerQuickAdapter) rv.getAdapter();
        waitFor("first page", () -> adapter.getData().size() == 10);
        assertEquals(Arrays.asList("城北1号泵站", "城南加压泵站", "2号水厂出水监测"), titles(adapter).subList(0, 3));

        // scrolling to the end loads the second page
        rv.scrollToPosition(adapter.getData().size() - 1);
        frames();
        waitFor("second page", () -> adapter.getData().size() == 12);
        assertEquals("备用监测点8", titles(adapter).get(11));

        // drawer filter: online only
        main.findViewById(R.id.equ_select_btn).performClick();
        RadioGroup online = eg.getView().findViewById(R.id.equ_select_group_online);
        online.getChildAt(0).performClick();
        eg.getView().findViewById(R.id.activity_equ_select_commit).performClick();
        waitFor("online equipment", () -> adapter.getData().size() == 2);
        assertEquals(Arrays.asList("城北1号泵站", "2号水厂出水监测"), titles(adapter));

        // row buttons: open the panel, then the history curve
        frames();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.equipment_item_more_layout).performClick();
        frames();
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.equ_radiogroup).getVisibility());
        row.findViewById(R.id.rad_history_line).performClick();
        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(MultiChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals(1, ((EquipmentNew.DataBean.ListBean) chart.getSerializableExtra("equ")).getId());

        // tapping a row opens its equipment page
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MultiCurrentDateActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(3, ((EquipmentNew.DataBean.ListBean) page.getSerializableExtra("equ")).getId());
    }

    static EGFramgment egList(MainActivity main) {
        waitFor("EG list", () -> fragment(main, EGFramgment.class) != null
                && fragment(main, EGFramgment.class).getView() != null);
        return fragment(main, EGFramgment.class);
    }

    /** Runs the pending layout frames. */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
