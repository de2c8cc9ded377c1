/*
 * Robolectric tests that drive the equipment monitoring page against the test server, whose
 * records live in server.data(). Each test logs in, finds the equipment's row in any list on the
 * landing screen, taps it, and follows the started intent into MultiCurrentDateActivity. Tests
 * change server records while holding a lock on the data object. They then advance the main
 * looper's clock so the page's polls and delayed posts run. A ServiceController stands in for the
 * system when the page binds to the live-value socket service. Helpers measure and lay out
 * RecyclerViews by hand so that row view holders exist before a test clicks or reads them.
 */
package cn.net.alrilin;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import cn.net.alrilin.activity.ChargeActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.entity.Signal;
import cn.net.alrilin.socket.WebSocketService;
import cn.net.alrilin.utils.CacheTool;
import okhttp3.HttpUrl;
import server.Router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 29, 30, 31, 37, 38, 39: the equipment monitoring page. */
public class EquipmentPageTest extends AppTest {

    /**
     * Set only by serveSocketService, so it stays null in tests that never call it.
     */
    private ServiceController<WebSocketService> socketService;

    @Before
    public void freshAuths() throws Exception {
        dropCachedAuths();
        onWorkingNetwork();
    }

    /**
     * Runs after every test; the null check skips tests that built no service.
     */
    @After
    public void stopSocketService() {
        if (socketService != null) {
            socketService.destroy();
        }
    }

    /** Plays the system's part for the live-value service: binding to it hands out its binder. */
    private void serveSocketService() {
        // create() runs the service's onCreate. onBind(null) then yields the binder that the
        // application shadow hands to any bindService for this component name, so a bind from the
        // page connects with no real system behind it.
        socketService = Robolectric.buildService(WebSocketService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WebSocketService.class), socketService.get().onBind(null));
    }

    /** Job 29: the operator lands on equipment 1's SCADA page, loaded from the configured host with the session cookie. */
    @Test
    public void operatorLandsOnTheScadaPage() {
        Activity landing = loginAs("operator", "operator123");
        assertEquals(MultiCurrentDateActivity.class, landing.getClass());
        MultiCurrentDateActivity page = (MultiCurrentDateActivity) landing;
        com.tencent.smtt.sdk.WebView web = webViews(page.getWindow().getDecorView()).get(0);
        // The expected URL is built by resolving the relative path against server.baseUrl(), so
        // the check follows whatever base the test server reports.
        assertEquals(HttpUrl.parse(server.baseUrl()).resolve("merge/mobile/monitor/configuration/11/new").toString(),
                shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        String cookie = com.tencent.smtt.sdk.CookieManager.getInstance().getCookie(server.baseUrl());
        // The cookie string doubles as the failure message, so a mismatch prints the cookie that
        // was actually stored.
        assertTrue(cookie, cookie.contains("JSESSIONID=" + CacheTool.getString(page, "emcp_sessionid")));
        // bottom bar per the operator's auth codes (no repair / inspection / operation log)
        assertEquals(View.VISIBLE, page.findViewById(R.id.cur_btn_equ_info).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.cur_btn_alarm).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.cur_btn_repair).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.cur_btn_operate).getVisibility());
        // long press toggles the operation bar
        // (the system WebView here has no provider to dispatch a long press: deliver it to the registered listener)
        View.OnLongClickListener longPress = shadowOf(web.getView()).getOnLongClickListener();
        // The same listener is called twice: the first call must hide the head bar and the second
        // must show it again, which proves it is a toggle and not a one-way hide.
        longPress.onLongClick(web.getView());
        assertEquals(View.GONE, page.findViewById(R.id.tmpid_ll_head).getVisibility());
        longPress.onLongClick(web.getView());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tmpid_ll_head).getVisibility());
        // full screen / single screen
        page.findViewById(R.id.cur_btn_equ_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        page.findViewById(R.id.cur_btn_equ_screen_port).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        // landing mode: "exit" logs out
        page.findViewById(R.id.cur_btn_exit).performClick();
        // The latest dialog is the one the exit button has just opened; tv_exit_app confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_app).performClick();
        // The login screen is started later, not during the click, so the test waits until an
        // intent is queued before reading it.
        waitFor("the login screen", () -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("cn.net.alrilin.activity.LoginActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // After logout the cached token must have been overwritten with this fixed string.
        assertEquals("undefindkey", CacheTool.getString(page, "emcp_token"));
    }

    /** Job 30: a list-display equipment shows its signals, and the live socket updates them. */
    @Test
    public void listEquipmentShowsLiveValues() {
        // Served before the page opens, so every bind the page makes from then on receives this
        // binder.
        serveSocketService();
        MultiCurrentDateActivity page = openAsAdmin(3);
        // the list pager is built on the first gateway reply
        waitTicking("the signal list", () -> page.findViewById(R.id.signal_list) != null
                && ((RecyclerView) page.findViewById(R.id.signal_list)).getAdapter().getItemCount() == 5);
        RecyclerView list = page.findViewById(R.id.signal_list);
        // Baseline before the change. rowText joins the shown texts with '|', so contains matches
        // inside any one field of the row.
        assertTrue(rowText(list, 301).contains("0.42"));
        // The lock on server.data() is shared with the server side. The record gets a new value
        // together with a current time stamp in the same format the other records use.
        synchronized (server.data()) {
            JsonObject s = server.data().findById("signals", 301);
            s.addProperty("value", "0.57");
            s.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        // Robolectric only records startService calls, so the test waits until the page has asked
        // for the socket service.
        waitTicking("the socket service", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent socket = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WebSocketService.class.getName(), socket.getComponent().getClassName());
        // Delivers the recorded intent to the served service by hand with start id 1; the live
        // value is expected only after this call.
        socketService.withIntent(socket).startCommand(0, 1);
        waitTicking("the live value", () -> rowText(list, 301).contains("0.57"));
    }

    /** Job 31: writing a number from the list row: writeVal, then callback polling until success. */
    @Test
    public void writeANumberFromTheList() {
        serveSocketService();
        MultiCurrentDateActivity page = openAsAdmin(3);
        // the list pager is built on the first gateway reply
        waitTicking("the signal list", () -> page.findViewById(R.id.signal_list) != null
                && ((RecyclerView) page.findViewById(R.id.signal_list)).getAdapter().getItemCount() == 5);
        RecyclerView list = page.findViewById(R.id.signal_list);
        // row() lays the list out first, so signal 304's row has a view holder whose edit control
        // can be clicked.
        row(list, 304).findViewById(R.id.list_signal_item_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.signal_new_value)).setText("350");
        // The server value changes only after the write request and the callback polls, so
        // waitTicking keeps the app's clock moving while it waits.
        dialog.findViewById(R.id.signal_commit).performClick();
        waitTicking("the written value", () -> {
            synchronized (server.data()) {
                return "350".equals(server.data().findById("signals", 304).get("value").getAsString());
            }
        });
        waitTicking("the write dialog to close", () -> !dialog.isShowing());
    }

    /** Job 31 rule: an offline device refuses writes (this gateway has no offline write). */
    @Test
    public void writeRefusedWhileOffline() {
        synchronized (server.data()) {
            // The gateway of equipment 3 is marked offline before the page opens.
            server.data().find("gateways", "sn", "LF2023000103").addProperty("online", false);
        }
        serveSocketService();
        MultiCurrentDateActivity page = openAsAdmin(3);
        assertSwitchRefused(page, R.string.rw_offline);
    }

    /** Job 31 rule: without the write auth code the switch refuses. */
    @Test
    public void writeRefusedWithoutPermission() {
        serveSocketService();
        MultiCurrentDateActivity page = openAs("viewer", "viewer123", 3);
        assertSwitchRefused(page, R.string.have_no_write_permission);
    }

    /**
     * Shared by both refusal tests. It taps the off control of switch signal 303 and expects the
     * notice dialog to show the given message. It then checks that the server value is still "1".
     */
    private void assertSwitchRefused(MultiCurrentDateActivity page, int message) {
        waitTicking("the signal list", () -> page.findViewById(R.id.signal_list) != null
                && ((RecyclerView) page.findViewById(R.id.signal_list)).getAdapter().getItemCount() == 5);
        row(page.findViewById(R.id.signal_list), 303).findViewById(R.id.ll_off).performClick();
        TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.tv_notcie_info);
        assertEquals(page.getString(message), info.getText().toString());
        // Lets 3 s of app time pass, so a write sent late would still reach the server before the
        // check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        synchronized (server.data()) {
            assertEquals("1", server.data().findById("signals", 303).get("value").getAsString());
        }
    }

    /** Job 37: an offline gateway shows the banner; the 1-minute poll clears it once the gateway is back. */
    @Test
    public void offlineGatewayBanner() {
        MultiCurrentDateActivity page = openAsAdmin(2);
        waitTicking("the offline banner", () -> page.findViewById(R.id.ll_is_onLine_lay).getVisibility() == View.VISIBLE);
        assertEquals(page.getString(R.string.equit_not_line), ((TextView) page.findViewById(R.id.tv_error_info_show)).getText().toString());
        synchronized (server.data()) {
            // Equipment 2's gateway comes back online on the server only; the page learns of it
            // only through its poll.
            server.data().find("gateways", "sn", "2023000102").addProperty("online", true);
        }
        // Advances the looper past the one-minute poll; 61 s leaves a second of margin for the
        // poll to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitTicking("the banner to go", () -> page.findViewById(R.id.ll_is_onLine_lay).getVisibility() == View.GONE);
    }

    /** Job 38: an equipment needing sync offers it; accepting runs the job chain to the gateway. */
    @Test
    public void syncToTheGateway() {
        synchronized (server.data()) {
            server.data().findById("equipment", 1).addProperty("sync", true);
        }
        MultiCurrentDateActivity page = syncFromThePrompt(1);
        // Once the chain has finished, the sync layer must be hidden and the server must have
        // cleared the equipment's sync flag.
        assertEquals(View.GONE, page.findViewById(R.id.rl_async_layer).getVisibility());
        synchronized (server.data()) {
            assertEquals(false, server.data().findById("equipment", 1).get("sync").getAsBoolean());
        }
    }

    /** Job 38 rule: a gateway below 3.0 synced item by item gets its report but no script. */
    @Test
    public void oldGatewayGetsNoScripts() {
        synchronized (server.data()) {
            server.data().findById("equipment", 1).addProperty("sync", true);
            // Item-by-item sync (isBatch false) together with a version below 3.0 is the case
            // under test; both settings are needed.
            server.data().findById("hardware", 1).addProperty("isBatch", false);
            server.data().find("gateways", "sn", "LF2023000101").addProperty("version", "V2.3.0");
        }
        syncFromThePrompt(1);
        synchronized (server.data()) {
            // syncLog is read as JSON text; the quotes around each name match it only as a whole
            // JSON string, not as part of a longer name.
            String log = server.data().find("gateways", "sn", "LF2023000101").get("syncLog").toString();
            assertTrue(log, log.contains("\"syncReport\"") && !log.contains("\"syncScript\""));
        }
    }

    /** Job 38 rule: a step failing after the user left the equipment page shows no sync error for that page. */
    @Test
    public void syncStepFailingAfterLeavingShowsNothing() {
        synchronized (server.data()) {
            server.data().findById("equipment", 1).addProperty("sync", true);
        }
        // Two latches pass control between the server handler and the test. reached signals that
        // the clear request has arrived; left holds back its reply until the page is gone.
        CountDownLatch reached = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        // Replaces the clear route with a handler that blocks on left and then answers with a
        // failure carrying code 500.
        server.router().add("lfscada/equip/advance/clear", req -> {
            reached.countDown();
            left.await();
            return Router.fail("500", "清除失败");
        });
        // Built from the intent that the list tap queued, through an ActivityController, so the
        // test can drive pause, stop and destroy itself.
        ActivityController<MultiCurrentDateActivity> page = Robolectric.buildActivity(MultiCurrentDateActivity.class,
                shadowOf(tapEquipment("admin", "admin123", 1)).getNextStartedActivity()).setup();
        acceptTheSyncPrompt(page.get());
        waitTicking("the clear step", () -> reached.getCount() == 0);
        // Destroys the page while its clear request is still blocked in the server handler.
        page.pause().stop().destroy();
        // Taken before the failure is released; assertSame then passes only if no newer dialog
        // appeared after the reply.
        Dialog before = ShadowDialog.getLatestDialog();
        left.countDown();
        // Two seconds of app time let the failed reply arrive and be handled.
        idleFor(Duration.ofSeconds(2));
        assertSame("a dialog shown for the page already left", before, ShadowDialog.getLatestDialog());
    }

    private void acceptTheSyncPrompt(MultiCurrentDateActivity page) {
        // The same banner layout carries both the offline notice and the sync prompt; the
        // tv_notice text check tells the sync prompt apart.
        waitTicking("the sync prompt", () -> page.findViewById(R.id.ll_is_onLine_lay).getVisibility() == View.VISIBLE
                && page.getString(R.string.async_data).equals(((TextView) page.findViewById(R.id.tv_notice)).getText().toString()));
        // In this prompt, tapping the banner's close control is what accepts the sync.
        page.findViewById(R.id.tv_close_not_line_lay).performClick();
    }

    /** Opens an equipment marked for sync, accepts the prompt and waits for the sync to finish. */
    private MultiCurrentDateActivity syncFromThePrompt(int equipmentId) {
        MultiCurrentDateActivity page = openAsAdmin(equipmentId);
        acceptTheSyncPrompt(page);
        // Finish is read from the latest dialog. There may be no dialog yet, or the latest one may
        // lack tv_notcie_info, so both cases count as not finished.
        waitTicking("the sync to finish", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView info = d == null ? null : d.findViewById(R.id.tv_notcie_info);
            return info != null && page.getString(R.string.synchronFinish).equals(info.getText().toString());
        });
        return page;
    }

    /** Job 39: a SIM card close to expiry shows the notice; "recharge" opens the recharge screen for it. */
    @Test
    public void simCardNoticeLeadsToRecharge() {
        serveSocketService();
        MultiCurrentDateActivity page = openAsAdmin(3);
        waitTicking("the card notice", () -> page.findViewById(R.id.ll_charge_card).getVisibility() == View.VISIBLE);
        String text = ((TextView) page.findViewById(R.id.tv_error_info_show)).getText().toString();
        // The notice must name the card number and also contain one fixed part of the charge
        // message.
        assertTrue(text, text.contains("89860000000000000003") && text.contains(page.getString(R.string.charge_cotent_part1_4)));
        page.findViewById(R.id.tv_charge).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("89860000000000000003", next.getStringExtra("iccid"));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in and taps the equipment's row on the EG list. */
    private MultiCurrentDateActivity openAsAdmin(int equipmentId) {
        return openAs("admin", "admin123", equipmentId);
    }

    private MultiCurrentDateActivity openAs(String user, String password, int equipmentId) {
        // follow (from AppTest) goes from the activity that queued the start to the page it
        // started.
        return follow(tapEquipment(user, password, equipmentId), MultiCurrentDateActivity.class);
    }

    /** Logs in and taps the equipment's row; returns the landing screen. */
    private Activity tapEquipment(String user, String password, int equipmentId) {
        Activity main = loginAs(user, password);
        // One-element arrays let the lambda hand back the list and position it found, because
        // locals captured by a lambda must be effectively final.
        RecyclerView[] found = new RecyclerView[1];
        int[] pos = {-1};
        // Each poll scans every RecyclerView in the window whose adapter is a BaseQuickAdapter,
        // looking for an EquipmentNew list bean with this id. Other items are skipped, and the
        // first match ends the scan.
        waitFor("equipment row " + equipmentId, () -> {
            for (RecyclerView rv : recyclers(main.getWindow().getDecorView())) {
                if (rv.getAdapter() instanceof BaseQuickAdapter) {
                    List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i) instanceof EquipmentNew.DataBean.ListBean
                                && ((EquipmentNew.DataBean.ListBean) data.get(i)).getId() == equipmentId) {
                            found[0] = rv;
                            pos[0] = i;
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        RecyclerView rv = found[0];
        // Measured and laid out at 1080 by 4000 px by hand. findViewHolderForAdapterPosition
        // returns null for rows that were never laid out, so without this the click would fail.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(pos[0]).itemView.performClick();
        return main;
    }

    /** Like waitFor, but lets the app's clock run (1 s polls, delayed posts). */
    static void waitTicking(String what, BooleanSupplier condition) {
        // Each poll first advances the main looper by 250 ms, so four polls cover one second of
        // app time.
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }

    static View row(RecyclerView list, int signalId) {
        // A 6000 px tall layout gives view holders to rows further down than the 4000 px used for
        // equipment rows. The cast below expects every item to be a Signal.DataBean.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((Signal.DataBean) data.get(i)).getId() == signalId) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Reached when no item has that id; it fails the test with the id named.
        throw new AssertionError("no row for signal " + signalId);
    }

    static String rowText(RecyclerView list, int signalId) {
        StringBuilder sb = new StringBuilder();
        texts(row(list, signalId), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        // Only shown TextViews add text, so hidden fields never satisfy a contains check. Each
        // text is followed by '|', for example "name|0.42|".
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /**
     * Depth-first walk that counts v itself; lists nested inside other lists are included, in tree
     * order.
     */
    static List<RecyclerView> recyclers(View v) {
        List<RecyclerView> out = new ArrayList<>();
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(recyclers(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Same walk for WebViews, so get(0) at the caller picks the first one in depth-first order.
     */
    static List<com.tencent.smtt.sdk.WebView> webViews(View v) {
        List<com.tencent.smtt.sdk.WebView> out = new ArrayList<>();
        if (v instanceof com.tencent.smtt.sdk.WebView) {
            out.add((com.tencent.smtt.sdk.WebView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(webViews(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
