/*
 * Robolectric tests of the message screens. Each test logs in as admin, waits for the main
 * screen's message entries, and then drives a category list or a detail screen by taps and long
 * presses. They check two things: the intents those screens start, and the in-memory server data.
 * On the server side that means the isRead flags and deleted records. The row helpers lay a
 * RecyclerView out at a fixed 1080x4000 size before reading it, so its view holders exist. Server
 * records are changed directly, and bulk inserts hold the data object's lock while the list grows.
 */
package cn.net.alrilin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.net.alrilin.activity.ChargeActivity;
import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.MessageActivity;
import cn.net.alrilin.activity.MessageDetailActivity;
import cn.net.alrilin.activity.MultiAlarmDataActivity;
import cn.net.alrilin.entity.MessageInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import server.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 69–71: message center, messages of one category, message detail. */
public class MessageTest extends AppTest {

    /** The phone is online: its active network has validated internet access. */
    @Before
    public void online() {
        onWorkingNetwork();
    }

    /**
     * Fails at once if login lands anywhere but MainActivity. It then waits until the alarm entry
     * view can be found, so callers can click the entries straight away.
     */
    private MainActivity main() {
        Activity landing = loginAs("admin", "admin123");
        assertEquals(MainActivity.class, landing.getClass());
        waitFor("the message entries", () -> landing.findViewById(R.id.tv_msg_alarm) != null);
        return (MainActivity) landing;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JsonObject message(int id) {
        return server.data().findById("messages", id);
    }

    /**
     * Relies on message() returning null for a deleted id, as the delete check below shows. A
     * deleted message therefore throws here instead of reading as unread.
     */
    private boolean isRead(int id) {
        return message(id).get("isRead").getAsBoolean();
    }

    /** The item view of a list row, laying the list out first as a frame would. */
    static View row(RecyclerView list, int position) {
        // Without an exact measure and layout, the list binds no children, and
        // findViewHolderForAdapterPosition returns null. The 4000-pixel height caps how many rows
        // get bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Asserting here, instead of returning null, makes a failure name the missing position.
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /** The message a list row shows. */
    static MessageInfoBean.DataBean.ListBean item(RecyclerView list, int position) {
        // Reads the adapter's data list, not the laid-out children, so any loaded position works.
        // The cast assumes a BaseQuickAdapter of ListBean.
        return (MessageInfoBean.DataBean.ListBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position);
    }

    /**
     * Gives 0 before any adapter is set, so waitFor can poll a list that is not wired up yet.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Opens a message category from the main screen's entry, as a user taps it. */
    private MessageActivity openCategory(MainActivity main, int entryId) {
        main.findViewById(entryId).performClick();
        MessageActivity messages = follow(main, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recycler_message);
        // Waits for at least one row, so opening an empty category only ends when waitFor gives
        // up.
        waitFor("the messages", () -> rows(list) > 0);
        return messages;
    }

    // Job 69
    @Test
    public void messageCenterShowsUnreadCountsAndRefreshes() {
        MainActivity main = main();
        String alarm = main.getString(R.string.alarm_message);
        String notice = main.getString(R.string.system_message);
        // A count is shown as the label plus "(n)". Once the alarm count has appeared, the other
        // three entries are asserted directly.
        waitFor("the unread counts", () -> text(main, R.id.tv_msg_alarm).equals(alarm + "(2)"));
        assertEquals(main.getString(R.string.end_tiem_notice_message) + "(2)", text(main, R.id.tv_msg_expire));
        assertEquals(notice + "(1)", text(main, R.id.tv_msg_notice));
        assertEquals(main.getString(R.string.order_message) + "(2)", text(main, R.id.tv_msg_order));

        // The notice is read elsewhere; leaving a message screen posts RefreshMessageBean.
        message(7).addProperty("isRead", true);
        main.findViewById(R.id.tv_msg_alarm).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        // The unread count travels as the String "2", not as an int.
        assertEquals("2", open.getStringExtra("messageCount"));
        // Builds the screen from the captured intent and runs it through destroy, so leaving it
        // happens without the app's own navigation.
        ActivityController<MessageActivity> messages = Robolectric.buildActivity(MessageActivity.class, open).setup();
        messages.pause().stop().destroy();
        // With notice 7 read, the unread count is zero and the label loses its "(n)" suffix
        // altogether. The alarm count must stay at 2.
        waitFor("the refreshed notice count", () -> text(main, R.id.tv_msg_notice).equals(notice));
        assertEquals(alarm + "(2)", text(main, R.id.tv_msg_alarm));
    }

    /**
     * Takes the newest AlertDialog Robolectric has seen and clicks tv_exit_app, the confirming
     * view of the app's dialog layout.
     */
    static void confirmDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.tv_exit_app).performClick();
    }

    // Job 70
    @Test
    public void categoryListOpensMarksReadDeletesAndMarksAll() {
        MainActivity main = main();
        MessageActivity alarms = openCategory(main, R.id.tv_msg_alarm);
        RecyclerView list = alarms.findViewById(R.id.recycler_message);
        // Three rows while the unread count was 2: the list holds read messages as well.
        assertEquals(3, rows(list));

        // Tap the newest alarm (equipment 2, an EG): its alarm list opens; its alarms are marked read.
        row(list, 0).performClick();
        Intent alarmList = shadowOf(alarms).getNextStartedActivity();
        assertEquals(MultiAlarmDataActivity.class.getName(), alarmList.getComponent().getClassName());
        assertEquals(2, alarmList.getIntExtra("equipmentId", 0));
        assertTrue(alarmList.getBooleanExtra("fromMessageAlarm", false));
        // Marking read is a server call, so the flags are polled, not asserted.
        waitFor("alarms of equipment 2 read", () -> isRead(1) && isRead(2));

        // Long press shows the delete button of that row; delete removes the message.
        waitFor("the reloaded list", () -> rows(list) == 3);
        // Row 2 is the last of the three; deleting it must remove message 3 from the server.
        row(list, 2).performLongClick();
        View delete = row(list, 2).findViewById(R.id.rl_delete_message_lay);
        assertEquals(View.VISIBLE, delete.getVisibility());
        row(list, 2).findViewById(R.id.tv_delete_message).performClick();
        waitFor("the message deleted", () -> rows(list) == 2);
        assertNull(message(3));

        // Order messages: mark all read, then a repair order opens its work-order detail.
        MessageActivity orders = openCategory(main, R.id.tv_msg_order);
        assertFalse(isRead(9) || isRead(10));
        // The header's right action asks for confirmation first; confirmDialog accepts it.
        orders.tv_base_right.performClick();
        confirmDialog();
        waitFor("all order messages read", () -> isRead(9) && isRead(10));
        RecyclerView orderList = orders.findViewById(R.id.recycler_message);
        // The first row is checked through its bean, after the reload that follows marking all
        // read.
        waitFor("the list reloaded as read", () -> rows(orderList) == 3 && item(orderList, 0).isIsRead());
        row(orderList, 0).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(cn.net.alrilin.activity.OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order id arrives as the String "1", with fromOrder set.
        assertEquals("1", detail.getStringExtra("orderId"));
        assertTrue(detail.getBooleanExtra("fromOrder", false));

        // Notices over two pages, both shown: reading the unread one reloads page 1 once, so the
        // list holds each notice once.
        synchronized (server.data()) {
            // Adds 12 copies of notice 8 with fresh ids, dated 2020-01-10 through 2020-01-21 (i
            // from 0 to 11). That is 14 notices in all, which a 10-row page splits into 10 and 4.
            for (int i = 0; i < 12; i++) {
                JsonObject m = message(8).deepCopy();
                m.addProperty("id", server.data().nextId("messages"));
                m.addProperty("gmtCreate", "2020-01-" + (10 + i) + " 08:00:00");
                server.data().list("messages").add(m);
            }
        }
        MessageActivity notices = openCategory(main, R.id.tv_msg_notice);
        RecyclerView noticeList = notices.findViewById(R.id.recycler_message);
        // Scrolling to position 9, the last row of page 1, brings on the load of page 2, so the
        // list reaches 14.
        noticeList.scrollToPosition(9);
        EquipmentListTest.frames();
        waitFor("the second page", () -> rows(noticeList) == 14);
        row(noticeList, 0).performClick();
        waitFor("the notice read", () -> isRead(7));
        idleFor(Duration.ofMillis(500)); // every reload the tap asked for has answered
        // Collecting ids catches rows appended twice. After the one reload of page 1, the list
        // must hold 10 rows with 10 distinct ids.
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (int i = 0; i < rows(noticeList); i++) {
            ids.add(item(noticeList, i).getId());
        }
        assertEquals(10, rows(noticeList));
        assertEquals(10, ids.size());
    }

    // Job 71
    @Test
    public void cardExpiryDetailOffersChargeOnlyWhenRecent() {
        MainActivity main = main();
        MessageActivity expiries = openCategory(main, R.id.tv_msg_expire);
        RecyclerView list = expiries.findViewById(R.id.recycler_message);
        // Three expiry messages; the one at row 0 is message 4.
        assertEquals(3, rows(list));

        // Message 4: a card expiry 5 days old.
        row(list, 0).performClick();
        MessageDetailActivity detail = follow(expiries, MessageDetailActivity.class);
        View charge = detail.findViewById(R.id.tv_charge_now);
        // The charge button shows only once the detail has loaded, so its visibility doubles as
        // the load signal.
        waitFor("the detail", () -> charge.getVisibility() == View.VISIBLE);
        assertEquals(detail.getString(R.string.iot_reminder), text(detail, R.id.tv_message_detail_title));
        waitFor("message 4 read", () -> isRead(4));
        charge.performClick();
        Intent recharge = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The charge screen receives the cards as one comma-separated String.
        assertEquals("89860000000000000003,89860000000000000004", recharge.getStringExtra("iccid"));
        // Back on the list, the reloaded first item must now read as read.
        waitFor("the list reloaded as read", () -> rows(list) == 3 && item(list, 0).isIsRead());

        // Message 5: the same reminder 75 days old offers no charge button.
        row(list, 2).performClick();
        MessageDetailActivity old = follow(expiries, MessageDetailActivity.class);
        // A non-empty title marks the old detail as loaded before its button is checked.
        waitFor("the old detail", () -> !text(old, R.id.tv_message_detail_title).isEmpty());
        assertEquals(View.GONE, old.findViewById(R.id.tv_charge_now).getVisibility());

        // A notice shows its title and marks itself read.
        MessageActivity notices = openCategory(main, R.id.tv_msg_notice);
        row(notices.findViewById(R.id.recycler_message), 0).performClick();
        MessageDetailActivity notice = follow(notices, MessageDetailActivity.class);
        // The notice's title comes from the server record, checked as the exact text.
        waitFor("the notice", () -> text(notice, R.id.tv_message_detail_title).equals("平台升级公告"));
        waitFor("message 7 read", () -> isRead(7));
        // For this notice the info view stays hidden.
        assertEquals(View.GONE, notice.findViewById(R.id.tv_message_detail_info).getVisibility());
    }
}
