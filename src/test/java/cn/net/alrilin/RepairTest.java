/*
 * UI tests for the repair and inspection screens, run in Robolectric against a fake server whose
 * stored records the tests read through server.data(). Each test starts from the logged-in main
 * screen and reaches either an equipment page or the "my repair" entry. It moves between screens
 * with open and follow, then uses waitFor until the asynchronous replies show up as RecyclerView
 * rows or as a finished activity. reportFault and describe are shared steps. reportFault opens the
 * fault form for a named equipment. describe fills in the form, submits it and confirms the
 * dialog. The tests then check the order that lastOrder reads back from the server's workOrders
 * list.
 */
package cn.net.alrilin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.net.alrilin.activity.AddEquipRepairActivity;
import cn.net.alrilin.activity.InspectionActivity;
import cn.net.alrilin.activity.InspectionDetailActivity;
import cn.net.alrilin.activity.OrderDetailActivity;
import cn.net.alrilin.activity.MyRepairActivity;
import cn.net.alrilin.activity.RepairRecodeActivity;
import cn.net.alrilin.activity.SearchMyInspectActivity;
import cn.net.alrilin.activity.SearchMyRepairActivity;
import cn.net.alrilin.bean.UploadImageBean;
import cn.net.alrilin.fragment.OrderProgressFragment;
import cn.net.alrilin.fragment.OrderRepariFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 41–43, 67, 68: repair and inspection records of an equipment, reporting a fault, my repair
 * requests, photo upload.
 */
public class RepairTest extends WorkTest {

    // Job 41: repair records of an equipment — list, status filter, search, detail.
    @Test
    public void repairRecords() {
        // The equipment is found by its display name, so the expected rows below depend on the
        // fake server's seeded orders for that equipment.
        Activity page = equipmentPage(main(), "城北1号泵站");
        // The repair records screen is reached through the equipment page's repair button, not
        // from the main tabs.
        RepairRecodeActivity records = open(page, R.id.cur_btn_repair, RepairRecodeActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_repair);
        // equipment 1's repair orders: WX0001 and WX0007
        waitFor("the repair records", () -> rows(list) == 2);
        // Row 0 is WX0001, which means the list puts WX0001 before WX0007.
        assertEquals("WX0001", text(row(list, 0), R.id.tv_repair_order_id));
        // This description contains 噪音, so the keyword search below is expected to find WX0001.
        assertEquals("1号泵运行噪音大，出水压力波动", text(row(list, 0), R.id.tv_repair_requestion_des));

        // status "preended"
        click(records.findViewById(R.id.rl_repair_state));
        RecyclerView states = records.findViewById(R.id.recycler_repair_menu);
        // Index 5 in the status menu is the "preended" status, so any change to the menu's order
        // breaks this test.
        row(states, 5).performClick();
        // The check also tests the order id, because a count of 1 alone could come from some other
        // single record.
        waitFor("the filtered records", () -> rows(list) == 1 && "WX0007".equals(text(row(list, 0), R.id.tv_repair_order_id)));

        // search within the equipment's records
        SearchMyRepairActivity search = open(records, R.id.repaire_search_btn, SearchMyRepairActivity.class);
        ((EditText) search.findViewById(R.id.et_search_my_repair)).setText("噪音");
        // The search screen is opened from the equipment's records, so it finds only matches among
        // them. 噪音 matches WX0001's description and nothing else.
        click(search.findViewById(R.id.equ_search));
        RecyclerView found = search.findViewById(R.id.recycler_repair);
        waitFor("the search result", () -> rows(found) == 1);
        assertEquals("WX0001", text(row(found, 0), R.id.tv_repair_order_id));

        // a record opens the order's detail with its repair result tab
        row(list, 0).performClick();
        OrderDetailActivity detail = follow(records, OrderDetailActivity.class);
        // The fragments are read only after both tabs exist. Reading fragmentView earlier could
        // find no progress fragment.
        waitFor("the order's tabs", () -> ((TabLayout) detail.findViewById(R.id.tab_test)).getTabCount() == 2);
        assertEquals("WX0007", text(fragmentView(detail, OrderProgressFragment.class), R.id.tv_repair_order_id));
        // The result text belongs to WX0007, the preended order. It confirms that the detail shows
        // the record that was clicked.
        assertEquals("故障已自行恢复，提前结束", text(fragmentView(detail, OrderProgressFragment.class), R.id.tv_order_result));
    }

    // Job 42: inspection records of an equipment — list, status filter, detail, search.
    @Test
    public void inspectionRecords() {
        // Same equipment as repairRecords. Here its page's inspection button is used instead.
        Activity page = equipmentPage(main(), "城北1号泵站");
        InspectionActivity records = open(page, R.id.cur_btn_inspection, InspectionActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_repair);
        // equipment 1 is in orders XJ0005, XJ0004 and XJ0008
        waitFor("the inspection records", () -> rows(list) == 3);
        assertEquals("XJ0005", text(row(list, 0), R.id.tv_repair_order_id));

        // status "finished"
        click(records.findViewById(R.id.rl_repair_state));
        RecyclerView states = records.findViewById(R.id.recycler_repair_menu);
        // Index 2 in the status menu is "finished". Two of the three records carry it.
        row(states, 2).performClick();
        waitFor("the finished records", () -> rows(list) == 2);

        // the record of XJ0008: result, note, items, place
        row(list, rowOf(list, R.id.tv_repair_order_id, "XJ0008")).performClick();
        InspectionDetailActivity detail = follow(records, InspectionDetailActivity.class);
        // The detail fields are filled from a server reply. An empty explanation means the reply
        // has not arrived yet.
        waitFor("the record", () -> text(detail.getWindow().getDecorView(), R.id.tv_explain).length() > 0);
        View d = detail.getWindow().getDecorView();
        assertEquals("出水压力偏低", text(d, R.id.tv_explain));
        assertEquals("示例省示例市高新区创新路 8 号", text(d, R.id.tv_inspect_equip_address));
        // The inspected items list holds two rows for XJ0008.
        assertEquals(2, rows(d.findViewById(R.id.recycler_inspect_equip)));

        // search by order number
        SearchMyInspectActivity search = open(records, R.id.repaire_search_btn, SearchMyInspectActivity.class);
        ((EditText) search.findViewById(R.id.et_search_my_repair)).setText("XJ0004");
        // The search is by order number, and exactly one record matches XJ0004.
        click(search.findViewById(R.id.equ_search));
        RecyclerView found = search.findViewById(R.id.recycler_repair);
        waitFor("the search result", () -> rows(found) == 1);
        assertEquals("XJ0004", text(row(found, 0), R.id.tv_repair_order_id));
    }

    /** The fault report screen of an equipment, from its page's "service" button. */
    AddEquipRepairActivity reportFault(Activity main, String equipment) {
        // Fails the calling test if the form does not show the equipment's own name.
        Activity page = equipmentPage(main, equipment);
        AddEquipRepairActivity add = open(page, R.id.cur_btn_equip_repair, AddEquipRepairActivity.class);
        assertEquals(equipment, text(add.getWindow().getDecorView(), R.id.et_equip_name));
        return add;
    }

    /**
     * Fills the description and contact phone, submits, and confirms the app's alert dialog
     * through its tv_exit_app button. It does not wait for the reply, so callers use waitFor on
     * the result.
     */
    static void describe(AddEquipRepairActivity add, String note, String phone) {
        ((EditText) add.findViewById(R.id.et_question_des)).setText(note);
        ((EditText) add.findViewById(R.id.et_input_phone)).setText(phone);
        click(add.findViewById(R.id.bt_add_repair_commit));
        // Submitting shows a confirmation dialog first. Without this tap no order is sent.
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_exit_app));
    }

    /**
     * Returns the newest work order, taken as the last element of the server's workOrders array.
     * If the array is empty, get(-1) throws.
     */
    JsonObject lastOrder() {
        JsonArray orders = server.data().list("workOrders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    // Job 43: report a fault — description, phone (a 199 number), a photo; the organisation's
    // repair quota (90004) then offers the purchase page and takes no more reports.
    @Test
    public void reportAFault() throws Exception {
        Activity main = main();
        AddEquipRepairActivity add = reportFault(main, "城北1号泵站");
        // The photo is uploaded before submitting, so its server id can be checked among the
        // order's failure images.
        addPhoto(add, add.findViewById(R.id.recycler_upload), "fault.jpg");
        // lastImage is read right after the upload, so it is the record just created for
        // fault.jpg.
        int image = lastImage().get("id").getAsInt();
        describe(add, "出水压力读数跳变", "19912345678");
        // The form finishes only once the report is accepted. A refused report keeps it open.
        waitFor("the report to be sent", () -> add.isFinishing());
        JsonObject o = lastOrder();
        assertEquals("repair", o.get("orderType").getAsString());
        assertEquals("pending", o.get("processStatus").getAsString());
        // 城北1号泵站 is equipment 1, so the new order's equipId is 1.
        assertEquals(1, o.get("equipId").getAsInt());
        assertEquals("出水压力读数跳变", o.get("failureNote").getAsString());
        assertEquals("19912345678", o.get("createTel").getAsString());
        assertEquals(image, o.getAsJsonArray("failureImgs").get(0).getAsInt());

        // the quota (6 repair orders) is used up now
        int count = server.data().list("workOrders").size();
        AddEquipRepairActivity again = reportFault(main, "城南加压泵站");
        describe(again, "液位计无读数", "13912345678");
        // The dialog is matched by its title against the resource string. Only a visible, current
        // dialog counts.
        waitFor("the quota notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && getString(R.string.resource_not_enough).equals(text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.tv_notice_title)));
        // An unchanged count shows that the server stored no order for the refused report.
        assertEquals(count, server.data().list("workOrders").size());
        assertTrue(!again.isFinishing());
        // Confirming the quota notice leaves the form open and starts a browser intent to the
        // purchase page.
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_exit_app));
        Intent buy = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        // Only the page name at the end of the URI is checked, not the host.
        assertTrue(buy.getData().toString().endsWith("h-col-148.html"));
    }

    // Job 67: my repair requests — list, status filter, search, detail.
    @Test
    public void myRepairRequests() {
        Activity main = main();
        // "My repair" is reached from the main screen's entry, not from an equipment page.
        MyRepairActivity mine = open(main, R.id.tv_entry_my_repair, MyRepairActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycler_repair);
        // admin reported WX0006, WX0002, WX0003 and WX0007
        waitFor("my repair requests", () -> rows(list) == 4);
        assertEquals("WX0006", text(row(list, 0), R.id.tv_repair_order_id));

        click(mine.findViewById(R.id.rl_repair_state));
        // Index 4 in the status menu is "ended". Among admin's requests only WX0003 has it.
        row(mine.findViewById(R.id.recycler_repair_menu), 4).performClick();
        waitFor("the ended requests", () -> rows(list) == 1 && "WX0003".equals(text(row(list, 0), R.id.tv_repair_order_id)));

        // 通讯模块 appears only in WX0002, among the orders this search covers.
        SearchMyRepairActivity search = open(mine, R.id.repaire_search_btn, SearchMyRepairActivity.class);
        ((EditText) search.findViewById(R.id.et_search_my_repair)).setText("通讯模块");
        click(search.findViewById(R.id.equ_search));
        RecyclerView found = search.findViewById(R.id.recycler_repair);
        waitFor("the search result", () -> rows(found) == 1);
        assertEquals("WX0002", text(row(found, 0), R.id.tv_repair_order_id));

        // The ended filter is still active, so row 0 is WX0003. The detail below is WX0003's.
        row(list, 0).performClick();
        OrderDetailActivity detail = follow(mine, OrderDetailActivity.class);
        waitFor("the order's tabs", () -> ((TabLayout) detail.findViewById(R.id.tab_test)).getTabCount() == 2);
        ((TabLayout) detail.findViewById(R.id.tab_test)).getTabAt(1).select();
        assertEquals("已清洁镜头并重新对焦", text(fragmentView(detail, OrderRepariFragment.class), R.id.tv_repair_content));
    }

    // Job 68: photo upload — up to 5 photos, each compressed picture uploaded on its own; the add
    // tile goes at 5 and comes back when one is removed; the report sends the ids kept.
    @Test
    public void photoUpload() throws Exception {
        // The form starts from a different equipment than reportAFault's, with an empty photo
        // grid.
        AddEquipRepairActivity add = reportFault(main(), "城南加压泵站");
        RecyclerView grid = add.findViewById(R.id.recycler_upload);
        // New image ids are checked relative to this count. Five uploads are expected to take
        // seeded + 1 through seeded + 5.
        int seeded = server.data().list("orderImages").size();
        // two from the system picker, then three picked at once in the album: the album's result
        // callback hands them to uploadImages, which compresses and uploads them one after another
        addPhoto(add, grid, "photo1.jpg");
        addPhoto(add, grid, "photo2.jpg");
        // Builds the album's result by hand: three AlbumFile entries pointing at the gallery files
        // photo3.jpg to photo5.jpg.
        ArrayList<AlbumFile> picked = new ArrayList<>();
        for (int i = 3; i <= 5; i++) {
            AlbumFile f = new AlbumFile();
            f.setPath(galleryFile("photo" + i + ".jpg").getAbsolutePath());
            picked.add(f);
        }
        // uploadImages is looked up among the activity's declared methods and made accessible. The
        // album's result is then fed straight in, without opening the album screen.
        Method albumResult = AddEquipRepairActivity.class.getDeclaredMethod("uploadImages", ArrayList.class);
        albumResult.setAccessible(true);
        albumResult.invoke(add, picked);
        // photos(grid) counts photo tiles only. The wait ends when all three album uploads have
        // shown up.
        waitFor("the album's photos", () -> photos(grid) == 5);
        // the tiles show the compressed copies
        UploadImageBean newest = (UploadImageBean) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(0);
        assertTrue(new File(newest.getFilePath()).getName().startsWith("compress_"));
        // Each of the five photos made its own server record, so the count grows by exactly 5.
        assertEquals(seeded + 5, server.data().list("orderImages").size());
        // Five rows with five photos means no add tile is shown at the limit.
        assertEquals(5, rows(grid));
        for (int i = 0; i < 5; i++) {
            // Every row shows a close icon, so every row is a photo.
            assertEquals(View.VISIBLE, row(grid, i).findViewById(R.id.iv_guanbi).getVisibility());
        }
        // remove the newest (first) photo: the add tile comes back
        click(row(grid, 0).findViewById(R.id.iv_guanbi));
        assertEquals(5, rows(grid));
        // The fifth row has no close icon, so it is the returned add tile. The grid is four photos
        // plus the add tile.
        assertEquals(View.GONE, row(grid, 4).findViewById(R.id.iv_guanbi).getVisibility());

        // Sends the report with the four photos left.
        describe(add, "压力表损坏", "13912345678");
        waitFor("the report to be sent", () -> add.isFinishing());
        JsonArray sent = lastOrder().getAsJsonArray("failureImgs");
        assertEquals(4, sent.size());
        // Collected into a set so the check does not depend on the order the ids are sent in.
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        for (int i = 0; i < 4; i++) {
            ids.add(sent.get(i).getAsInt());
        }
        // For example, with seeded 3 the uploads get ids 4 to 8. Removing the newest drops 8, and
        // ids 4 to 7 must remain.
        for (int id = 1; id <= 4; id++) {
            assertTrue("kept photo " + id, ids.contains(seeded + id));
        }
    }
}
