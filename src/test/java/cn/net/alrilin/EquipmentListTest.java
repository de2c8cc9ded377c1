package cn.net.alrilin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.net.alrilin.activity.AddEquipRepairActivity;
import cn.net.alrilin.activity.AlarmDataActivity;
import cn.net.alrilin.activity.CurrentDateActivity;
import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.MapActivity;
import cn.net.alrilin.activity.MultiAlarmDataActivity;
import cn.net.alrilin.bean.MapEquipment;
import cn.net.alrilin.activity.MultiEquipSearchActivityNew;
import cn.net.alrilin.adapter.EGGruipMultItemAdapter;
import cn.net.alrilin.bean.EGGruopMergeBean;
import cn.net.alrilin.bean.EgGroupDataBean;
import cn.net.alrilin.fragment.EGGroupFramgment;
import cn.net.alrilin.fragment.SettingFragment;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.room.EmcpDataBase;
import cn.net.alrilin.utils.room.dao.SearchRecordDao;
import cn.net.alrilin.activity.MultiChartActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.adapter.MultiEquipPagerQuickAdapter;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.fragment.EGFramgment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 24–27: EG equipment list, groups, search and map. */
public class EquipmentListTest extends AppTest {

    /** The phone's network is up and validated (the screens check it before loading). */
    @Before
    public void networkUp() {
        onWorkingNetwork();
    }

    /**
     * The app keeps its Room database in a static field for the process; each test here is a new
     * app start with new files, so the database opens afresh.
     */
    @Before
    public void freshDatabase() throws ReflectiveOperationException {
        Field instance = EmcpDataBase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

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

        // a minute later the list reloads its rows in place: 12 came back of the 20 asked, so the
        // page counter stays on page 2 (the next refresh asks 20 again, not ever more)
        server.data().findById("equipment", 4).addProperty("title", "备用监测点甲"); // was 备用监测点0, on page 1
        waitFor("the refresh", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return titles(adapter).contains("备用监测点甲");
        });
        assertEquals(2, eg.currentPage);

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

    /**
     * Job 25: with "show equipment by group" on (as the settings screen stores it), the EG tab
     * shows the group tree; the offline filter keeps the groups holding offline equipment; a group
     * shows its sub-groups, a sub-group its equipment, and a tap opens the equipment page.
     */
    @Test
    public void browseEgEquipmentByGroup() {
        CacheTool.setBoolean(RuntimeEnvironment.getApplication(), "1_" + SettingFragment.GROUP_ENABLE, true);
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        waitFor("group list", () -> fragment(main, EGGroupFramgment.class) != null
                && fragment(main, EGGroupFramgment.class).getView() != null);
        EGGroupFramgment eg = fragment(main, EGGroupFramgment.class);
        RecyclerView outer = eg.getView().findViewById(R.id.recycler_data);
        View progress = eg.getView().findViewById(R.id.progressbar);
        waitFor("root groups", () -> groupTitles(outer).equals(Arrays.asList("城区泵站", "水厂")));

        main.findViewById(R.id.equ_select_btn).performClick();
        ((RadioGroup) eg.getView().findViewById(R.id.equ_select_group_online)).getChildAt(1).performClick();
        eg.getView().findViewById(R.id.activity_equ_select_commit).performClick();
        waitFor("groups with offline equipment", () -> progress.getVisibility() == View.GONE && groupTitles(outer).equals(Arrays.asList("城区泵站")));

        clickGroup(outer, 0);
        waitFor("sub-groups", () -> progress.getVisibility() == View.GONE && groupTitles(outer).equals(Arrays.asList("浦东片区")));
        clickGroup(outer, 0);
        waitFor("the group's offline equipment", () -> progress.getVisibility() == View.GONE && equipmentTitles(outer).equals(Arrays.asList("城南加压泵站")));

        frames();
        RecyclerView rows = outer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_list);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MultiCurrentDateActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2, ((EquipmentNew.DataBean.ListBean) page.getSerializableExtra("equ")).getId());
    }

    /**
     * Job 26: the search button opens the search; a keyword lists the matching equipment and is
     * kept in the user's history, which the search shows again as a tag that searches once more.
     */
    @Test
    public void searchRecordsHistory() {
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        egList(main);
        main.findViewById(R.id.equ_search_btn).performClick();
        MultiEquipSearchActivityNew search = follow(main, MultiEquipSearchActivityNew.class);
        ((EditText) search.findViewById(R.id.equ_name_search)).setText("泵站");
        search.findViewById(R.id.equ_search).performClick();
        RecyclerView rv = search.findViewById(R.id.recycler_equipment_search);
        MultiEquipPagerQuickAdapter adapter = (MultiEquipPagerQuickAdapter) rv.getAdapter();
        waitFor("results", () -> titles(adapter).equals(Arrays.asList("城北1号泵站", "城南加压泵站")));
        SearchRecordDao records = EmcpDataBase.getInstance(search).getSearchRecordDao();
        waitFor("the stored search", () -> records.getRecoard("泵站", "admin") != null);
        search.finish();

        main.findViewById(R.id.equ_search_btn).performClick();
        MultiEquipSearchActivityNew again = follow(main, MultiEquipSearchActivityNew.class);
        ViewGroup history = again.findViewById(R.id.tag_group);
        waitFor("history", () -> history.getVisibility() == View.VISIBLE && tag(history, "泵站") != null);
        tag(history, "泵站").performClick();
        MultiEquipPagerQuickAdapter again2 = (MultiEquipPagerQuickAdapter)
                ((RecyclerView) again.findViewById(R.id.recycler_equipment_search)).getAdapter();
        waitFor("results again", () -> titles(again2).equals(Arrays.asList("城北1号泵站", "城南加压泵站")));
        frames();
        ((RecyclerView) again.findViewById(R.id.recycler_equipment_search)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(again).getNextStartedActivity();
        assertEquals(MultiCurrentDateActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2, ((EquipmentNew.DataBean.ListBean) page.getSerializableExtra("equ")).getId());
    }

    /**
     * Job 26, "selectEqu" mode: the repair form without an equipment opens the search to choose
     * one; the search lists all equipment and a tap hands the chosen one back to the form.
     */
    @Test
    public void searchSelectsEquipment() {
        loginAs("admin", "admin123");
        AddEquipRepairActivity form = start(AddEquipRepairActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddEquipRepairActivity.class));
        form.findViewById(R.id.et_equip_name).performClick();
        MultiEquipSearchActivityNew search = follow(form, MultiEquipSearchActivityNew.class);
        RecyclerView rv = search.findViewById(R.id.recycler_equipment_search);
        MultiEquipPagerQuickAdapter adapter = (MultiEquipPagerQuickAdapter) rv.getAdapter();
        waitFor("all equipment", () -> adapter.getData().size() == 3);
        rv.scrollToPosition(2);
        frames();
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(search.isFinishing());
        assertEquals("2号水厂出水监测", ((TextView) form.findViewById(R.id.et_equip_name)).getText().toString());
    }

    /**
     * Job 27: the map entry opens the equipment map; its markers come from the server, the camera
     * fits them (centre of their box, zoom from its diagonal distance); a marker tap shows the
     * info window whose "go" opens the equipment page and whose alarm button its alarms.
     */
    @Test
    public void equipmentOnMap() {
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        waitFor("the main tabs", () -> main.findViewById(R.id.tv_entry_map) != null);
        // the map tab shows the same equipment (GM and EG), also when the tab is chosen again
        BaiduMap tabMap = ((MapView) main.findViewById(R.id.bmapView)).getMap();
        waitFor("tab markers", () -> tabMap.getMarkers().size() == 5);
        main.findViewById(R.id.rb_main_map).performClick();
        waitFor("tab markers again", () -> tabMap.getMarkers().size() == 5);

        main.findViewById(R.id.tv_entry_map).performClick();
        MapActivity mapScreen = follow(main, MapActivity.class);
        BaiduMap map = ((MapView) mapScreen.findViewById(R.id.bmapView)).getMap();
        waitFor("markers", () -> map.getMarkers().size() == 5);
        // box of all positions: 31.1127..31.4053 N, 121.4198..121.6935 E, about 41.6 km across
        assertEquals(31.259, map.getMapStatus().target.latitude, 1e-6);
        assertEquals(121.55665, map.getMapStatus().target.longitude, 1e-6);
        assertEquals(11f, map.getMapStatus().zoom, 0f);

        map.getOnMarkerClickListener().onMarkerClick(marker(map, "城南加压泵站"));
        assertEquals(View.VISIBLE, mapScreen.findViewById(R.id.ll_infowindow).getVisibility());
        assertEquals("城南加压泵站", text(mapScreen, R.id.info_name));
        assertEquals(mapScreen.getString(R.string.map_offline), text(mapScreen, R.id.info_status));
        assertEquals("上海市闵行区沪闵路 5200 号", text(mapScreen, R.id.info_address));
        assertEquals("2", text(mapScreen, R.id.info_alarm));

        mapScreen.findViewById(R.id.info_go).performClick();
        Intent page = shadowOf(mapScreen).getNextStartedActivity();
        assertEquals(MultiCurrentDateActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2, ((EquipmentNew.DataBean.ListBean) page.getSerializableExtra("equ")).getId());
        mapScreen.findViewById(R.id.info_alarm_btn).performClick();
        Intent alarms = shadowOf(mapScreen).getNextStartedActivity();
        assertEquals(MultiAlarmDataActivity.class.getName(), alarms.getComponent().getClassName());
        assertEquals(2, alarms.getIntExtra("equipmentId", 0));

        // a GM marker's alarm button opens the GM alarms (job 50) with the equipment's rule and DTU
        map.getOnMarkerClickListener().onMarkerClick(marker(map, "老厂区配电房"));
        assertEquals("老厂区配电房", text(mapScreen, R.id.info_name));
        mapScreen.findViewById(R.id.info_alarm_btn).performClick();
        Intent gmAlarms = shadowOf(mapScreen).getNextStartedActivity();
        assertEquals(AlarmDataActivity.class.getName(), gmAlarms.getComponent().getClassName());
        Equipment gmEqu = (Equipment) gmAlarms.getSerializableExtra("equ");
        JsonObject held = server.data().findById("gmEquipment", 501);
        assertEquals(held.get("ruleId").getAsInt(), gmEqu.getRuleId());
        assertEquals(held.get("dtuSn").getAsString(), gmEqu.getDtuSn());

        // its "go" opens the GM current data (job 48)
        mapScreen.findViewById(R.id.info_go).performClick();
        waitFor("the GM screen", () -> shadowOf(mapScreen).peekNextStartedActivity() != null);
        CurrentDateActivity gm = follow(mapScreen, CurrentDateActivity.class);
        waitFor("the GM values", () -> {
            ListView values = gm.findViewById(R.id.list_current);
            return values != null && values.getAdapter() != null && values.getAdapter().getCount() == 3;
        });
    }

    static Marker marker(BaiduMap map, String title) {
        for (Marker m : map.getMarkers()) {
            if (title.equals(((MapEquipment.DataBean.ListBean) m.getExtraInfo().getSerializable("equ")).getTitle())) {
                return m;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The TextView with this text below the group, or null. */
    static TextView tag(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = tag(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static List<String> groupTitles(RecyclerView outer) {
        List<String> out = new ArrayList<>();
        EGGruipMultItemAdapter adapter = (EGGruipMultItemAdapter) outer.getAdapter();
        for (EGGruopMergeBean b : adapter.getData()) {
            if (b.getItemType() == 1 && b.getGruopDatas() != null) {
                for (EgGroupDataBean.DataBean g : b.getGruopDatas()) {
                    out.add(g.getTitle());
                }
            }
        }
        return out;
    }

    static List<String> equipmentTitles(RecyclerView outer) {
        List<String> out = new ArrayList<>();
        EGGruipMultItemAdapter adapter = (EGGruipMultItemAdapter) outer.getAdapter();
        for (EGGruopMergeBean b : adapter.getData()) {
            if (b.getItemType() == 0) {
                for (EquipmentNew.DataBean.ListBean e : b.getEquipDatas()) {
                    out.add(e.getTitle());
                }
            }
        }
        return out;
    }

    /** Taps the i-th group title in the group row of the outer list. */
    static void clickGroup(RecyclerView outer, int i) {
        frames();
        EGGruipMultItemAdapter adapter = (EGGruipMultItemAdapter) outer.getAdapter();
        int row = 0;
        while (adapter.getData().get(row).getItemType() != 1) {
            row++;
        }
        RecyclerView titles = outer.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.recycler_list);
        titles.findViewHolderForAdapterPosition(i).itemView.performClick();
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
