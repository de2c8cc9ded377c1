package cn.net.alrilin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import cn.net.alrilin.activity.EquipPostionActivity;
import cn.net.alrilin.activity.MyOrderActivity;
import cn.net.alrilin.activity.OrderDetailActivity;
import cn.net.alrilin.activity.SearchMyOrderActivity;
import cn.net.alrilin.fragment.OrderInspectEquipFragment;
import cn.net.alrilin.fragment.OrderProgressFragment;
import cn.net.alrilin.fragment.OrderRepariFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 62–66: my work orders, order detail, finishing repairs and inspections.
 */
public class WorkOrderTest extends AppTest {

    @org.junit.Before
    public void showLog() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        onlineNetwork();
    }

    /** The phone's active network reaches the internet (validated), as Tools.isNetworkAvailable asks. */
    static void onlineNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Logs in as admin and waits for the main screen's entries. */
    Activity main() {
        Activity main = loginAs("admin", "admin123");
        waitFor("the main screen's entries", () -> main.findViewById(R.id.tv_entry_my_order) != null);
        waitFor("the unreceived-order count", () -> text(main.getWindow().getDecorView(), R.id.tv_entry_my_order).contains("("));
        return main;
    }

    /** Clicks the view a user taps and starts the screen it asks for. */
    <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    /** A user's tap: ButterKnife's listeners take one tap per main-loop turn. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("tapped view is shown", v.isShown() || v.getParent() != null);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The laid-out row at a list position. */
    static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Position of the row showing an order number. */
    static int rowOf(RecyclerView list, String orderNo) {
        for (int i = 0; i < rows(list); i++) {
            View r = row(list, i);
            TextView no = r.findViewById(R.id.tv_work_order_id);
            if (no != null && orderNo.equals(no.getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row " + orderNo);
    }

    JsonObject order(int id) {
        return server.data().find("workOrders", "id", String.valueOf(id));
    }

    // Job 62: my work orders — list, type filter, search, receive an order.
    @Test
    public void myWorkOrders() {
        Activity main = main();
        // badge: orders 1 and 4 are sent to admin and not yet received
        assertEquals(getString(R.string.my_order) + "(2)", text(main.getWindow().getDecorView(), R.id.tv_entry_my_order));
        MyOrderActivity orders = open(main, R.id.tv_entry_my_order, MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_repair);
        // admin receives orders 1, 2, 3, 4, 5, 7 and 8
        waitFor("my orders", () -> rows(list) >= 7);
        assertEquals(7, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        // filter drawer: type "repair", confirm
        RadioGroup type = orders.findViewById(R.id.equ_select_group_work_type);
        type.getChildAt(0).performClick();
        orders.findViewById(R.id.activity_equ_select_commit).performClick();
        waitFor("repair orders only", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 4);
        assertEquals(getString(R.string.repair_order), text(row(list, 0), R.id.tv_work_order_label));

        // receive the sent order WX0001
        View r = row(list, rowOf(list, "WX0001"));
        assertEquals(View.VISIBLE, r.findViewById(R.id.re_operate_view).getVisibility());
        r.findViewById(R.id.bt_add_repair_commit).performClick();
        waitFor("the order detail", () -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("orderId"));
        assertEquals("received", order(1).get("processStatus").getAsString());

        // search by order number
        shadowOf(orders).getNextStartedActivity();
        orders.findViewById(R.id.repaire_search_btn).performClick();
        SearchMyOrderActivity search = follow(orders, SearchMyOrderActivity.class);
        ((EditText) search.findViewById(R.id.et_search_my_repair)).setText("XJ0005");
        search.findViewById(R.id.equ_search).performClick();
        RecyclerView found = search.findViewById(R.id.recycler_repair);
        waitFor("the search result", () -> rows(found) > 0);
        assertEquals("XJ0005", text(row(found, 0), R.id.tv_work_order_id));
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size());
    }

    static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    /** My orders, then a tap on the row of an order number; returns the detail screen. */
    OrderDetailActivity detailFromMyOrders(Activity main, String orderNo) {
        MyOrderActivity orders = open(main, R.id.tv_entry_my_order, MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_repair);
        waitFor("my orders", () -> rows(list) >= 7);
        row(list, rowOf(list, orderNo)).performClick();
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        waitFor("the order's tabs", () -> ((TabLayout) detail.findViewById(R.id.tab_test)).getTabCount() == 2);
        return detail;
    }

    /** The view of the detail screen's fragment of a class, once it is created. */
    static View fragmentView(FragmentActivity activity, Class<? extends Fragment> cls) {
        waitFor(cls.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError();
    }

    // Job 63: order detail — progress and repair result of an ended repair, calls, position;
    // an inspection order's equipment list.
    @Test
    public void orderDetail() {
        Activity main = main();
        OrderDetailActivity detail = detailFromMyOrders(main, "WX0003");
        View root = fragmentView(detail, OrderProgressFragment.class);
        assertEquals("WX0003", text(root, R.id.tv_repair_order_id));
        assertEquals("2号水厂出水监测", text(root, R.id.tv_repair_order_equip_name));
        assertEquals("摄像头画面模糊", text(root, R.id.tv_repair_requestion_des));
        assertEquals(1, rows(root.findViewById(R.id.recycler_images)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_state_four).getVisibility());
        assertEquals("已清洁镜头并重新对焦", text(root, R.id.tv_order_result));

        // call the reporter (permission given)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        click(root.findViewById(R.id.iv_create_phone));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getData().toString());

        // equipment position
        click(root.findViewById(R.id.iv_equip_position));
        Intent position = shadowOf(detail).getNextStartedActivity();
        assertEquals(EquipPostionActivity.class.getName(), position.getComponent().getClassName());
        assertEquals(31.2894, position.getDoubleExtra("lat", 0), 1e-6);

        // repair result tab
        ((TabLayout) detail.findViewById(R.id.tab_test)).getTabAt(1).select();
        View result = fragmentView(detail, OrderRepariFragment.class);
        assertEquals("已清洁镜头并重新对焦", text(result, R.id.tv_repair_content));
        assertEquals("示例省示例市高新区创新路 8 号", text(result, R.id.tv_postion_address));
        assertEquals(1, rows(result.findViewById(R.id.recycler_images)));

        // an inspection order: its equipment, 1 of 3 inspected
        OrderDetailActivity inspection = detailFromMyOrders(main, "XJ0005");
        View equips = fragmentView(inspection, OrderInspectEquipFragment.class);
        assertEquals("1/3", text(equips, R.id.tv_finish_count));
        assertEquals(3, rows(equips.findViewById(R.id.recycler_inspect_equip)));
    }
}
