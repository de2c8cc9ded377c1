package cn.net.alrilin;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import cn.net.alrilin.activity.InspectionActivity;
import cn.net.alrilin.activity.InspectionDetailActivity;
import cn.net.alrilin.activity.OrderDetailActivity;
import cn.net.alrilin.activity.RepairRecodeActivity;
import cn.net.alrilin.activity.SearchMyInspectActivity;
import cn.net.alrilin.activity.SearchMyRepairActivity;
import cn.net.alrilin.fragment.OrderProgressFragment;

import static org.junit.Assert.assertEquals;

/**
 * Jobs 41–43, 67, 68: repair and inspection records of an equipment, reporting a fault, my repair
 * requests, photo upload.
 */
public class RepairTest extends WorkTest {

    // Job 41: repair records of an equipment — list, status filter, search, detail.
    @Test
    public void repairRecords() {
        Activity page = equipmentPage(main(), "城北1号泵站");
        RepairRecodeActivity records = open(page, R.id.cur_btn_repair, RepairRecodeActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_repair);
        // equipment 1's repair orders: WX0001 and WX0007
        waitFor("the repair records", () -> rows(list) == 2);
        assertEquals("WX0001", text(row(list, 0), R.id.tv_repair_order_id));
        assertEquals("1号泵运行噪音大，出水压力波动", text(row(list, 0), R.id.tv_repair_requestion_des));

        // status "preended"
        click(records.findViewById(R.id.rl_repair_state));
        RecyclerView states = records.findViewById(R.id.recycler_repair_menu);
        row(states, 5).performClick();
        waitFor("the filtered records", () -> rows(list) == 1 && "WX0007".equals(text(row(list, 0), R.id.tv_repair_order_id)));

        // search within the equipment's records
        SearchMyRepairActivity search = open(records, R.id.repaire_search_btn, SearchMyRepairActivity.class);
        ((EditText) search.findViewById(R.id.et_search_my_repair)).setText("噪音");
        click(search.findViewById(R.id.equ_search));
        RecyclerView found = search.findViewById(R.id.recycler_repair);
        waitFor("the search result", () -> rows(found) == 1);
        assertEquals("WX0001", text(row(found, 0), R.id.tv_repair_order_id));

        // a record opens the order's detail with its repair result tab
        row(list, 0).performClick();
        OrderDetailActivity detail = follow(records, OrderDetailActivity.class);
        waitFor("the order's tabs", () -> ((TabLayout) detail.findViewById(R.id.tab_test)).getTabCount() == 2);
        assertEquals("WX0007", text(fragmentView(detail, OrderProgressFragment.class), R.id.tv_repair_order_id));
        assertEquals("故障已自行恢复，提前结束", text(fragmentView(detail, OrderProgressFragment.class), R.id.tv_order_result));
    }

    // Job 42: inspection records of an equipment — list, status filter, detail, search.
    @Test
    public void inspectionRecords() {
        Activity page = equipmentPage(main(), "城北1号泵站");
        InspectionActivity records = open(page, R.id.cur_btn_inspection, InspectionActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_repair);
        // equipment 1 is in orders XJ0005, XJ0004 and XJ0008
        waitFor("the inspection records", () -> rows(list) == 3);
        assertEquals("XJ0005", text(row(list, 0), R.id.tv_repair_order_id));

        // status "finished"
        click(records.findViewById(R.id.rl_repair_state));
        RecyclerView states = records.findViewById(R.id.recycler_repair_menu);
        row(states, 2).performClick();
        waitFor("the finished records", () -> rows(list) == 2);

        // the record of XJ0008: result, note, items, place
        row(list, rowOf(list, R.id.tv_repair_order_id, "XJ0008")).performClick();
        InspectionDetailActivity detail = follow(records, InspectionDetailActivity.class);
        waitFor("the record", () -> text(detail.getWindow().getDecorView(), R.id.tv_explain).length() > 0);
        View d = detail.getWindow().getDecorView();
        assertEquals("出水压力偏低", text(d, R.id.tv_explain));
        assertEquals("示例省示例市高新区创新路 8 号", text(d, R.id.tv_inspect_equip_address));
        assertEquals(2, rows(d.findViewById(R.id.recycler_inspect_equip)));

        // search by order number
        SearchMyInspectActivity search = open(records, R.id.repaire_search_btn, SearchMyInspectActivity.class);
        ((EditText) search.findViewById(R.id.et_search_my_repair)).setText("XJ0004");
        click(search.findViewById(R.id.equ_search));
        RecyclerView found = search.findViewById(R.id.recycler_repair);
        waitFor("the search result", () -> rows(found) == 1);
        assertEquals("XJ0004", text(row(found, 0), R.id.tv_repair_order_id));
    }
}
