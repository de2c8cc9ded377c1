/*
 * Work-order tests for the list, type filter, search, receiving, the detail tabs, finishing a
 * repair and inspecting and finishing an inspection. Each test acts through the screens, following
 * started activities from one screen to the next. It then reads the server's order and record data
 * back through the WorkTest helpers to check what the app sent. Several steps wait on asynchronous
 * loads before reading views or server state. Receiving an order or submitting an inspection
 * starts a fresh detail screen, so the tests keep following the newest one.
 */
package cn.net.alrilin;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import cn.net.alrilin.activity.EndEquipInspectActivity;
import cn.net.alrilin.activity.EndEquipRepairActivity;
import cn.net.alrilin.activity.EquipPostionActivity;
import cn.net.alrilin.activity.MyOrderActivity;
import cn.net.alrilin.activity.OrderDetailActivity;
import cn.net.alrilin.activity.OrderFinishActivity;
import cn.net.alrilin.activity.SearchMyOrderActivity;
import cn.net.alrilin.activity.WritInspectEqipActivity;
import cn.net.alrilin.fragment.OrderInspectEquipFragment;
import cn.net.alrilin.fragment.OrderProgressFragment;
import cn.net.alrilin.fragment.OrderRepariFragment;
import server.Router;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 62–66: my work orders, order detail, finishing repairs and inspections.
 */
public class WorkOrderTest extends WorkTest {
    // Job 62: my work orders — list, type filter, search, receive an order.
    @Test
    public void myWorkOrders() {
        // five older ended inspections for admin besides the seven seeded: two pages of 10
        synchronized (server.data()) {
            // i runs 1..5, giving ids 101..105 and order numbers XJ0101..XJ0105; with a
            // single-digit i the created-time string stays zero-padded.
            for (int i = 1; i <= 5; i++) {
                // A deep copy is taken so the new orders do not alias order 8's object already in
                // the list.
                JsonObject o = order(8).deepCopy();
                o.addProperty("id", 100 + i);
                o.addProperty("orderNo", "XJ010" + i);
                o.addProperty("gmtCreate", "2020-01-0" + i + " 08:00:00");
                // The additions are made inside the lock on server.data(), like the other writes
                // to it.
                server.data().list("workOrders").add(o);
            }
        }
        Activity main = main();
        // badge: orders 1 and 4 are sent to admin and not yet received
        assertEquals(getString(R.string.my_order) + "(2)", text(main.getWindow().getDecorView(), R.id.tv_entry_my_order));
        MyOrderActivity orders = open(main, R.id.tv_entry_my_order, MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_repair);
        // admin receives orders 1, 2, 3, 4, 5, 7 and 8 and the five added; scrolled to the end of
        // the first page, the second shows below it
        waitFor("my orders", () -> rows(list) >= 10);
        // Scrolling to index 9, the last row of the first page of 10, triggers loading the next
        // page.
        list.scrollToPosition(9);
        EquipmentListTest.frames();
        // The seven seeded orders plus the five added make 12 rows once the second page has
        // arrived.
        waitFor("the second page", () -> rows(list) == 12);
        EquipmentListTest.frames();
        // A large scroll brings the last row into view so its view holder exists for the next
        // check.
        list.scrollBy(0, 100000);
        // Position 11, the bottom row, must be XJ0101, the added order with the earliest created
        // time.
        assertEquals("XJ0101", text(list.findViewHolderForAdapterPosition(11).itemView, R.id.tv_work_order_id));

        // filter drawer: type "repair", confirm
        RadioGroup type = orders.findViewById(R.id.equ_select_group_work_type);
        // Child 0 of the type group is the repair type; the selection takes effect only when
        // commit is pressed.
        type.getChildAt(0).performClick();
        orders.findViewById(R.id.activity_equ_select_commit).performClick();
        // The adapter's data is counted rather than attached rows, so rows scrolled off screen
        // still count.
        waitFor("repair orders only", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 4);
        assertEquals(getString(R.string.repair_order), text(row(list, 0), R.id.tv_work_order_label));

        // receive the sent order WX0001
        View r = row(list, rowOf(list, "WX0001"));
        // The operate bar is shown for this sent, not-yet-received order; its button does the
        // receiving.
        assertEquals(View.VISIBLE, r.findViewById(R.id.re_operate_view).getVisibility());
        r.findViewById(R.id.bt_add_repair_commit).performClick();
        waitFor("the order detail", () -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order id travels as a String extra, so "1" is compared, not the number 1.
        assertEquals("1", detail.getStringExtra("orderId"));
        // The server's copy of order 1 must show the receive took effect, not just the screen
        // change.
        assertEquals("received", order(1).get("processStatus").getAsString());

        // search by order number
        shadowOf(orders).getNextStartedActivity();
        // The detail intent from the receive was consumed on the line above, so the next intent
        // followed is the search screen.
        orders.findViewById(R.id.repaire_search_btn).performClick();
        SearchMyOrderActivity search = follow(orders, SearchMyOrderActivity.class);
        ((EditText) search.findViewById(R.id.et_search_my_repair)).setText("XJ0005");
        search.findViewById(R.id.equ_search).performClick();
        RecyclerView found = search.findViewById(R.id.recycler_repair);
        waitFor("the search result", () -> rows(found) > 0);
        // The search matches on the order number typed into the field.
        assertEquals("XJ0005", text(row(found, 0), R.id.tv_work_order_id));
        // Exactly one order matches, so the search does not return partial or extra matches.
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size());
    }

    // Job 63: order detail — progress and repair result of an ended repair, calls, position;
    // an inspection order's equipment list.
    @Test
    public void orderDetail() {
        Activity main = main();
        OrderDetailActivity detail = detailFromMyOrders(main, "WX0003");
        // The tabs are added after the detail loads, so reading the fragments before two tabs
        // exist would find nothing.
        waitFor("the order's tabs", () -> ((TabLayout) detail.findViewById(R.id.tab_test)).getTabCount() == 2);
        View root = fragmentView(detail, OrderProgressFragment.class);
        assertEquals("WX0003", text(root, R.id.tv_repair_order_id));
        assertEquals("2号水厂出水监测", text(root, R.id.tv_repair_order_equip_name));
        assertEquals("摄像头画面模糊", text(root, R.id.tv_repair_requestion_des));
        // One image in the order's data gives one thumbnail row.
        assertEquals(1, rows(root.findViewById(R.id.recycler_images)));
        // The fourth progress step is visible for this ended repair, together with its result
        // text.
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_state_four).getVisibility());
        assertEquals("已清洁镜头并重新对焦", text(root, R.id.tv_order_result));

        // call the reporter (permission given)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // CALL_PHONE is granted just before this tap, so the app starts ACTION_CALL directly.
        click(root.findViewById(R.id.iv_create_phone));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: URI uses the reporter's phone number from the order data.
        assertEquals("tel:13800000001", call.getData().toString());

        // equipment position
        click(root.findViewById(R.id.iv_equip_position));
        Intent position = shadowOf(detail).getNextStartedActivity();
        assertEquals(EquipPostionActivity.class.getName(), position.getComponent().getClassName());
        // The doubles are compared with a 1e-6 tolerance, not for exact equality.
        assertEquals(31.2894, position.getDoubleExtra("lat", 0), 1e-6);

        // repair result tab
        ((TabLayout) detail.findViewById(R.id.tab_test)).getTabAt(1).select();
        // The result fragment's view is read only after its tab has been selected.
        View result = fragmentView(detail, OrderRepariFragment.class);
        assertEquals("已清洁镜头并重新对焦", text(result, R.id.tv_repair_content));
        assertEquals("示例省示例市高新区创新路 8 号", text(result, R.id.tv_postion_address));
        assertEquals(1, rows(result.findViewById(R.id.recycler_images)));

        // an inspection order: its equipment, 1 of 3 inspected
        OrderDetailActivity inspection = detailFromMyOrders(main, "XJ0005");
        // A second detail is opened from the same main screen; the inspection order shows an
        // equipment tab instead of a repair result.
        View equips = fragmentView(inspection, OrderInspectEquipFragment.class);
        // One of the order's three equipment items is already inspected in the seed data.
        assertEquals("1/3", text(equips, R.id.tv_finish_count));
        assertEquals(3, rows(equips.findViewById(R.id.recycler_inspect_equip)));
    }

    // Job 63: leaving the order detail before the taken order comes back is quiet.
    @Test
    public void takeOrderReplyAfterLeavingTheDetail() {
        MyOrderActivity orders = open(main(), R.id.tv_entry_my_order, MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_repair);
        waitFor("my orders", () -> rows(list) >= 7);
        row(list, rowOf(list, "XJ0004")).performClick();
        // The detail is built by hand from the started intent, so the test holds its controller
        // and can drive the lifecycle below.
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup();
        waitFor("the order's tabs", () -> ((TabLayout) detail.get().findViewById(R.id.tab_test)).getTabCount() == 2);
        // The latch holds the receive reply until the screen has been torn down.
        CountDownLatch left = new CountDownLatch(1);
        // This route replaces the receiveOrder handler. The handler blocks until the latch opens,
        // so the success reply can only arrive after the detail is destroyed.
        server.router().add("lfscada/workorder/receiveOrder", req -> {
            left.await();
            return Router.ok("接单成功", JsonNull.INSTANCE);
        });
        click(fragmentView(detail.get(), OrderProgressFragment.class).findViewById(R.id.tv_get_order_now));
        // Presses the back arrow first, then finishes the lifecycle by hand through pause, stop
        // and destroy.
        detail.get().findViewById(R.id.head_left).performClick();
        detail.pause().stop().destroy();
        // Opening the latch releases the delayed reply; the test passes only if handling it on the
        // destroyed screen throws nothing.
        assertNoCrashWhile(left::countDown);
    }

    // Job 64: finish a repair order — note, photo, location and address, success page.
    @Test
    public void finishRepair() throws Exception {
        // The position and address set here are what the server must later hold as the repair's
        // location and address.
        phoneAt(31.2304, 121.4737, "上海市黄浦区人民大道 200 号");
        OrderDetailActivity detail = detailFromMyOrders(main(), "WX0002");
        View progress = fragmentView(detail, OrderProgressFragment.class);
        // The write-result entry is shown on this order's progress page before the finish form is
        // opened from it.
        assertEquals(View.VISIBLE, progress.findViewById(R.id.ll_writ_repair_content).getVisibility());
        click(progress.findViewById(R.id.ll_writ_repair_content));
        EndEquipRepairActivity end = follow(detail, EndEquipRepairActivity.class);
        // The finish form is filled in advance with the order's equipment name.
        assertEquals("城南加压泵站", text(end.getWindow().getDecorView(), R.id.et_equip_name));

        RecyclerView grid = end.findViewById(R.id.recycler_upload);
        addPhoto(end, grid, "repair.jpg");
        // The newest image record is read right after the upload, so its id can be matched against
        // the order's repairImgs.
        JsonObject image = lastImage();
        ((EditText) end.findViewById(R.id.et_question_des)).setText("更换通讯模块，设备恢复在线");
        click(end.findViewById(R.id.bt_add_repair_commit));
        // Submitting asks for confirmation; tv_exit_app is the dialog button that confirms.
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_exit_app));
        // The success page starts only after the server call returns, so its start is awaited.
        waitFor("the success page", () -> shadowOf(end).peekNextStartedActivity() != null);
        OrderFinishActivity finish = follow(end, OrderFinishActivity.class);
        assertEquals("WX0002", text(finish.getWindow().getDecorView(), R.id.tv_order_id));
        assertEquals(getString(R.string.repair_order), text(finish.getWindow().getDecorView(), R.id.tv_order_type));

        JsonObject o = order(2);
        // The server's order must now be ended and hold the note, the photo id and the phone's
        // address and coordinates.
        assertEquals("ended", o.get("processStatus").getAsString());
        assertEquals("更换通讯模块，设备恢复在线", o.get("endNote").getAsString());
        assertEquals(image.get("id").getAsInt(), o.getAsJsonArray("repairImgs").get(0).getAsInt());
        assertEquals("上海市黄浦区人民大道 200 号", o.get("repairAddress").getAsString());
        // The latitude and longitude are checked within 1e-6 against the values passed to phoneAt.
        assertEquals(31.2304, o.get("repairlatitude").getAsDouble(), 1e-6);
        assertEquals(121.4737, o.get("repairLongitude").getAsDouble(), 1e-6);
    }

    // Job 65: inspect one equipment of an order — receive the order, items, values, photo,
    // overall result, location; a tag held to the phone is only read.
    @Test
    public void inspectEquipment() throws Exception {
        phoneAt(31.1943, 121.6935, "上海市浦东新区川沙路 1288 号");
        OrderDetailActivity detail = detailFromMyOrders(main(), "XJ0004");
        waitFor("the order's tabs", () -> ((TabLayout) detail.findViewById(R.id.tab_test)).getTabCount() == 2);
        // receive the order from its progress page
        click(fragmentView(detail, OrderProgressFragment.class).findViewById(R.id.tv_get_order_now));
        // Receiving replaces this detail with a fresh one, which is awaited before the state
        // checks.
        waitFor("the received order", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("received", order(4).get("processStatus").getAsString());
        // The old detail finishes itself once the received order's screen has started.
        assertTrue(detail.isFinishing());
        OrderDetailActivity received = follow(detail, OrderDetailActivity.class);
        waitFor("the order's tabs", () -> ((TabLayout) received.findViewById(R.id.tab_test)).getTabCount() == 2);

        // Row 0 is the order's first equipment, the one whose record(1) is checked below.
        WritInspectEqipActivity form = inspectEquipment(received, 0);
        assertEquals("城北1号泵站", text(form.getWindow().getDecorView(), R.id.tv_inspect_equip_title));
        // The values are expected in the items as checked below: item 0 normal, item 1 holds 0.58,
        // item 2 holds the note.
        fillItems(form, "0.58", "泵体有轻微渗水");
        ((RadioGroup) form.findViewById(R.id.rg_result_state)).check(R.id.rb_error);
        ((EditText) form.findViewById(R.id.et_inspect_content)).setText("出水压力略低，已记录");
        // the order asks for photos
        assertEquals(View.VISIBLE, form.findViewById(R.id.recycler_inspect_upload_imgs).getVisibility());
        click(form.findViewById(R.id.bt_writ_inspect_submit));
        // Submitting without a photo is refused with this toast, and the record stays nostart, so
        // nothing reached the server.
        assertEquals("请上传巡检的照片", toast());
        assertEquals("nostart", record(1).get("status").getAsString());
        addPhoto(form, form.findViewById(R.id.recycler_inspect_upload_imgs), "inspect.jpg");
        // The id of this upload is the one expected in the record's recordImgs.
        JsonObject image = lastImage();
        // an NFC tag read by the screen is only logged
        Intent tag = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag());
        // onNewIntent is protected, so it is invoked by reflection with a mock tag, as the system
        // would deliver a discovered tag.
        java.lang.reflect.Method onNewIntent = WritInspectEqipActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(form, tag);

        // The submit returns a new detail screen, which is then used for the counter check.
        OrderDetailActivity after = submitInspection(form);
        JsonObject rec = record(1);
        assertEquals("finished", rec.get("status").getAsString());
        // Choosing rb_error stores the record's overall normal flag as false.
        assertEquals(false, rec.get("normal").getAsBoolean());
        assertEquals("出水压力略低，已记录", rec.get("recordNote").getAsString());
        assertEquals(image.get("id").getAsInt(), rec.getAsJsonArray("recordImgs").get(0).getAsInt());
        assertEquals("上海市浦东新区川沙路 1288 号", rec.get("address").getAsString());
        assertEquals(31.1943, rec.get("latitude").getAsDouble(), 1e-6);
        assertEquals("0.58", rec.getAsJsonArray("items").get(1).getAsJsonObject().get("itemValue").getAsString());
        // itemNormal is stored as the string "true", not as a JSON boolean.
        assertEquals("true", rec.getAsJsonArray("items").get(0).getAsJsonObject().get("itemNormal").getAsString());
        assertEquals("泵体有轻微渗水", rec.getAsJsonArray("items").get(2).getAsJsonObject().get("itemNote").getAsString());
        // Only this equipment is finished out of three, so the counter reads 1/3.
        assertEquals("1/3", text(fragmentView(after, OrderInspectEquipFragment.class), R.id.tv_finish_count));
    }

    // Job 66: finish an inspection order — inspect the rest of its equipment, then description
    // and location, success page.
    @Test
    public void finishInspection() {
        phoneAt(31.2894, 121.5602, "上海市杨浦区军工路 1000 号");
        OrderDetailActivity first = detailFromMyOrders(main(), "XJ0005");
        waitFor("the order's tabs", () -> ((TabLayout) first.findViewById(R.id.tab_test)).getTabCount() == 2);
        OrderDetailActivity detail = first;
        // Rows 1 and 2 are the two equipment still open; row 0 is already inspected in the seed
        // data.
        for (int row : new int[]{1, 2}) {
            WritInspectEqipActivity form = inspectEquipment(detail, row);
            fillItems(form, "0.6", "正常");
            ((RadioGroup) form.findViewById(R.id.rg_result_state)).check(R.id.rb_normal);
            ((EditText) form.findViewById(R.id.et_inspect_content)).setText("运行正常");
            // Each submit yields a new detail screen, so the next row is opened from that one.
            detail = submitInspection(form);
        }
        OrderDetailActivity all = detail;
        // With all three equipment done, the counter reads 3/3 and the order can be completed.
        assertEquals("3/3", text(fragmentView(all, OrderInspectEquipFragment.class), R.id.tv_finish_count));

        View progress = fragmentView(all, OrderProgressFragment.class);
        // The complete-order entry on the progress page opens the finish form for the inspection.
        click(progress.findViewById(R.id.ll_complite_order));
        EndEquipInspectActivity end = follow(all, EndEquipInspectActivity.class);
        ((EditText) end.findViewById(R.id.et_question_des)).setText("季度巡检完成");
        click(end.findViewById(R.id.bt_add_repair_commit));
        // Confirms the submit in the dialog, as in the repair flow.
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_exit_app));
        waitFor("the success page", () -> shadowOf(end).peekNextStartedActivity() != null);
        OrderFinishActivity finish = follow(end, OrderFinishActivity.class);
        assertEquals("XJ0005", text(finish.getWindow().getDecorView(), R.id.tv_order_id));
        // The success page labels the order with the inspection type instead of the repair type.
        assertEquals(getString(R.string.inspect_order), text(finish.getWindow().getDecorView(), R.id.tv_order_type));

        JsonObject o = order(5);
        // The server's order 5 is ended with the entered note and the address from phoneAt.
        assertEquals("ended", o.get("processStatus").getAsString());
        assertEquals("季度巡检完成", o.get("endNote").getAsString());
        assertEquals("上海市杨浦区军工路 1000 号", o.get("repairAddress").getAsString());

        // the success page leads back to my orders
        click(finish.findViewById(R.id.ll_go_work_order));
        // follow fails unless the success page's button has started my orders.
        follow(finish, MyOrderActivity.class);
    }
}
