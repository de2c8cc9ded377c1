/*
 * Drives the SIM-card recharge, wallet payment and recharge-order screens end to end against the
 * in-process test server, checking both what the screens show and what the server's JSON data
 * holds afterwards. Helpers reach each screen the way a user does (login as admin, main screen
 * entries, message detail), idle the main looper after taps, and read orders, cards and the wallet
 * balance from server.data(). Tests that pay from the wallet must call topUpWallet before opening
 * the screens, since the balance is read when the charge screen loads. Row and dialog helpers come
 * from MessageTest.
 */
package cn.net.alrilin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.net.alrilin.activity.ChargeActivity;
import cn.net.alrilin.activity.ChargeRecordActivity;
import cn.net.alrilin.activity.ChargeWalletActivity;
import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.MessageActivity;
import cn.net.alrilin.activity.MessageDetailActivity;
import cn.net.alrilin.activity.OrderActivity;
import cn.net.alrilin.activity.PayOrderDetailActivity;
import cn.net.alrilin.activity.SearchPayOrderActivity;
import cn.net.alrilin.activity.WaitPayActivity;
import cn.net.alrilin.activity.WalletPayActivity;
import cn.net.alrilin.activity.WalletPaySuccessActivity;
import cn.net.alrilin.wxapi.WXPayEntryActivity;

import static cn.net.alrilin.MessageTest.confirmDialog;
import static cn.net.alrilin.MessageTest.row;
import static cn.net.alrilin.MessageTest.rows;
import static cn.net.alrilin.MessageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 72–77: SIM-card recharge, wallet payment, recharge orders, order detail, pending payments, records. */
public class RechargeTest extends AppTest {

    /**
     * Each test starts online; a test that needs failing requests must change the network itself.
     */
    @Before
    public void online() {
        onWorkingNetwork();
    }

    /**
     * Logs in as admin and waits for the expiry-message entry, which only exists once the main
     * screen has built its entries; a landing on any other screen fails here.
     */
    private MainActivity main() {
        Activity landing = loginAs("admin", "admin123");
        assertEquals(MainActivity.class, landing.getClass());
        waitFor("the entries", () -> landing.findViewById(R.id.tv_msg_expire) != null);
        return (MainActivity) landing;
    }

    /**
     * Looks up an order in the server's data by id, so each call sees the latest state the app has
     * written.
     */
    private JsonObject order(int id) {
        return server.data().findById("orders", id);
    }

    /**
     * Returns null for a missing or JSON-null field and otherwise the string form, so numeric
     * fields compare as strings such as "1".
     */
    private String field(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * The wallet balance as the server holds it; tests compare it with a 0.001 tolerance.
     */
    private double balance() {
        return server.data().object("wallet").get("balance").getAsDouble();
    }

    /** The shipped wallet is empty; a test that pays from it tops it up here. */
    private void topUpWallet() {
        server.data().object("wallet").addProperty("balance", 100.0);
    }

    /** Orders the stand-in holds that the app made in this test. */
    private List<JsonObject> newOrders() {
        // The order list starts with six rows, so an id above 6 marks an order the app created
        // during the current test.
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : server.data().list("orders")) {
            if (e.getAsJsonObject().get("id").getAsInt() > 6) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    /**
     * Reads the toast's text from its tvToast view, the layout the app's toasts use; null when no
     * toast has been shown.
     */
    private static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tvToast)).getText().toString();
    }

    /** Main screen → expiry messages → the fresh SIM-card reminder → "charge now", with the wallet's balance shown. */
    private ChargeActivity chargeFromExpiryMessage() {
        // Waits until the balance line ends with the server's balance, e.g. "￥100.0" after
        // topUpWallet, so later payment steps see the loaded balance.
        ChargeActivity recharge = openChargeFromExpiryMessage();
        waitFor("the balance", () -> text(recharge, R.id.tv_account_mony).endsWith("￥" + balance()));
        return recharge;
    }

    /** Main screen → expiry messages → the fresh SIM-card reminder → "charge now", its two cards listed. */
    private ChargeActivity openChargeFromExpiryMessage() {
        // Follows the path main screen → first expiry message → its detail → "charge now"; the
        // charge button only turns visible after the detail has loaded.
        MainActivity main = main();
        click(main, R.id.tv_msg_expire);
        MessageActivity messages = follow(main, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recycler_message);
        waitFor("the expiry messages", () -> rows(list) > 0);
        row(list, 0).performClick();
        MessageDetailActivity detail = follow(messages, MessageDetailActivity.class);
        View charge = detail.findViewById(R.id.tv_charge_now);
        waitFor("the charge button", () -> charge.getVisibility() == View.VISIBLE);
        charge.performClick();
        ChargeActivity recharge = follow(detail, ChargeActivity.class);
        RecyclerView cards = recharge.findViewById(R.id.recycler_cars);
        // The fresh reminder lists two cards; tests below depend on that count and on their
        // amounts (10.00 and 60.00).
        waitFor("the cards", () -> rows(cards) == 2);
        return recharge;
    }

    /** A tap; ButterKnife's listeners take one tap per frame, so the frame runs after it. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Turns a timeout into a failure that also carries the last toast, since the app reports a
     * refused request by toast instead of starting the next screen.
     */
    private static void waitForNext(Activity a) {
        try {
            waitFor("the next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError("no next screen; last toast: " + lastToast(), e);
        }
    }

    /** Taps a card's check box; the row redraws with the item animator, which runs out after it. */
    private static void toggleCard(ChargeActivity recharge, int position) {
        row(recharge.findViewById(R.id.recycler_cars), position).findViewById(R.id.iv_check).performClick();
        // Runs the looper one second ahead so the item animator finishes before the next lookup of
        // the row's views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Opens the recharge-order list from the main screen and waits for all six orders the server
     * ships with.
     */
    private OrderActivity orders() {
        MainActivity main = main();
        click(main, R.id.tv_entry_recharge_order);
        OrderActivity orders = follow(main, OrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_repair);
        waitFor("the orders", () -> rows(list) == 6);
        return orders;
    }

    /** Row of the order list showing the given order number. */
    private static int rowOf(RecyclerView list, String orderNo) {
        // A linear scan of the shown rows by their order-number text; a missing order fails the
        // test at once.
        for (int i = 0; i < rows(list); i++) {
            if (((TextView) row(list, i).findViewById(R.id.tv_id)).getText().toString().equals(orderNo)) {
                return i;
            }
        }
        throw new AssertionError("no row " + orderNo);
    }

    // Job 72
    @Test
    public void rechargeCardsWithAlipayMakesAnUnpaidOrder() {
        // With both cards charged the total is 70.00 (10.00 + 60.00); unchecking card 0 leaves
        // 60.00.
        ChargeActivity recharge = chargeFromExpiryMessage();
        // Both cards come selected; leave out the first (10.00), charge the other at once.
        toggleCard(recharge, 0);
        // Picks the immediate recharge method, which the order records as "instant".
        click(recharge, R.id.ll_chare_flow);
        click(recharge, R.id.ll_zfb);
        click(recharge, R.id.tv_charge_now);
        // The ll_mark_order layer is the confirm step; it must show before "pay now" can create
        // the order.
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.ll_mark_order).getVisibility());
        assertEquals("¥60.00", text(recharge, R.id.pay_count_money));
        click(recharge, R.id.tv_pay_now);
        // The order is written on the server before the app tries the payment app, so it exists
        // even though paying fails.
        waitFor("the order", () -> newOrders().size() == 1);
        JsonObject o = newOrders().get(0);
        // Expected after choosing the ll_zfb option; the wallet and WeChat tests expect "3" and
        // "2".
        assertEquals("1", field(o, "payPlatform"));
        assertEquals("instant", field(o, "rechargeMethod"));
        assertEquals(60.0, o.get("orderAmount").getAsDouble(), 0.001);
        // No Alipay app here: nothing is paid.
        waitFor("the no-Alipay notice", () -> recharge.getString(R.string.install_alipay_error).equals(lastToast()));
        // The failed hand-off leaves the order in status "1" and takes nothing from the wallet.
        assertEquals("1", field(o, "platformStatus"));
        assertEquals(0.0, balance(), 0.001);
    }

    // Job 73
    @Test
    public void walletPaymentDebitsTheBalance() {
        // Tops up to 100.00 before the charge screen loads; the two cards cost 70.00, leaving the
        // 30.00 asserted below.
        topUpWallet();
        ChargeActivity recharge = chargeFromExpiryMessage();
        click(recharge, R.id.ll_account);
        click(recharge, R.id.tv_charge_now);
        click(recharge, R.id.tv_pay_now);
        // Wallet payment first creates the order, then starts the wallet-pay screen for it.
        waitForNext(recharge);
        WalletPayActivity wallet = follow(recharge, WalletPayActivity.class);
        waitFor("the balance", () -> text(wallet, R.id.tv_wallet_balance).equals("¥100.00"));
        JsonObject o = newOrders().get(0);
        // The transaction number shown is the order number of the order just created.
        assertEquals(field(o, "orderNo"), text(wallet, R.id.tv_transaction_number));
        assertEquals("1", field(o, "platformStatus"));

        // The wallet debit needs the confirm dialog; the payment screen finishes on success and
        // takes the charge screen with it.
        click(wallet, R.id.tv_charge_now);
        confirmDialog();
        waitFor("the payment", () -> wallet.isFinishing());
        assertEquals("2", field(o, "platformStatus"));
        // 100.00 − 70.00 = 30.00, and the order status moves from "1" to "2".
        assertEquals(30.0, balance(), 0.001);
        assertTrue(recharge.isFinishing());
    }

    // Job 74
    @Test
    public void orderListFiltersCancelsAndOpensPayment() {
        OrderActivity orders = orders();
        RecyclerView list = orders.findViewById(R.id.recycler_repair);

        // Filter: waiting for payment.
        click(orders, R.id.rl_repair_state);
        // Menu row 2 is the waiting-for-payment filter, which leaves four of the six orders.
        row(orders.findViewById(R.id.recycler_repair_menu), 2).performClick();
        waitFor("the waiting orders", () -> rows(list) == 4);

        // Cancel CZ0002.
        row(list, rowOf(list, "CZ0002")).findViewById(R.id.tv_cancel_order).performClick();
        confirmDialog();
        // Cancelling sets the order's orderStatus to "2" on the server; the list then reloads.
        waitFor("the cancel", () -> "2".equals(field(order(2), "orderStatus")));
        // After the reload CZ0002 keeps a row but loses its pay button, so the count stays at
        // four.
        waitFor("the reloaded list", () -> rows(list) == 4
                && row(list, rowOf(list, "CZ0002")).findViewById(R.id.tv_pay).getVisibility() == View.GONE);

        // Pay now on the wallet top-up order opens its payment screen.
        row(list, rowOf(list, "ZH0004")).findViewById(R.id.tv_pay).performClick();
        // The activity is only recorded, not started, so the pay button's intent can be checked
        // directly.
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(ChargeWalletActivity.class.getName(), pay.getComponent().getClassName());
        // The order id travels as a serializable Integer (4), not a string.
        assertEquals(4, pay.getSerializableExtra("orderId"));

        // Search by order number.
        click(orders, R.id.repaire_search_btn);
        SearchPayOrderActivity search = follow(orders, SearchPayOrderActivity.class);
        ((EditText) search.findViewById(R.id.equ_name_search)).setText("CZ0006");
        click(search, R.id.equ_search);
        RecyclerView found = search.findViewById(R.id.recycler_myorder_search);
        // Searching by the full number CZ0006 finds exactly one order.
        waitFor("the search result", () -> rows(found) == 1);
        assertEquals("CZ0006", ((TextView) row(found, 0).findViewById(R.id.tv_id)).getText().toString());
    }

    // Job 75
    @Test
    public void orderDetailShowsTheOrderAndCancels() {
        OrderActivity orders = orders();
        RecyclerView list = orders.findViewById(R.id.recycler_repair);
        row(list, rowOf(list, "CZ0002")).findViewById(R.id.tv_order_detail).performClick();
        PayOrderDetailActivity detail = follow(orders, PayOrderDetailActivity.class);
        // The detail shows the waiting-for-payment status and the not-recharged label, and offers
        // pay.
        assertEquals("CZ0002", text(detail, R.id.tv_order_number));
        assertEquals(detail.getString(R.string.wait_pay), text(detail, R.id.tv_payment_status));
        assertEquals(detail.getString(R.string.not_recharged), text(detail, R.id.tv_recharge_status_label));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_pay).getVisibility());

        click(detail, R.id.tv_cancel_order);
        confirmDialog();
        // Cancelling from the detail closes it; orderStatus becomes "2" while platformStatus stays
        // "1".
        waitFor("the cancel", () -> detail.isFinishing());
        assertEquals("2", field(order(2), "orderStatus"));
        assertEquals("1", field(order(2), "platformStatus"));
    }

    // Job 76
    @Test
    public void pendingCardOrderContinuesWithTheWallet() {
        // The wallet is topped up so the balance check before the wallet-pay screen passes.
        topUpWallet();
        OrderActivity orders = orders();
        RecyclerView list = orders.findViewById(R.id.recycler_repair);
        row(list, rowOf(list, "CZ0002")).findViewById(R.id.tv_pay).performClick();
        WaitPayActivity waitPay = follow(orders, WaitPayActivity.class);
        // The amount of CZ0002, 60.00, is shown with a space after the yuan sign, unlike the
        // charge screen.
        waitFor("the order", () -> text(waitPay, R.id.tv_pay_mony).equals("¥ 60.00"));
        assertEquals("89860000000000000001", text(waitPay, R.id.tv_iccid));

        // Changing the pay way to the wallet updates the order's payPlatform to "3" before the
        // wallet-pay screen opens.
        click(waitPay, R.id.ll_change_pay_way);
        click(waitPay, R.id.ll_account);
        click(waitPay, R.id.tv_charge_now);
        waitForNext(waitPay);
        Intent next = shadowOf(waitPay).getNextStartedActivity();
        assertEquals(WalletPayActivity.class.getName(), next.getComponent().getClassName());
        // Here the order id is passed as a string extra, unlike the Integer the order list sends
        // to the wallet top-up screen.
        assertEquals("2", next.getStringExtra("orderId"));
        assertEquals("3", field(order(2), "payPlatform"));
        assertEquals("1", field(order(2), "platformStatus"));
    }

    // Job 77
    @Test
    public void rechargeRecordsOfAnOrder() {
        OrderActivity orders = orders();
        RecyclerView list = orders.findViewById(R.id.recycler_repair);
        row(list, rowOf(list, "CZ0001")).findViewById(R.id.tv_charge_record).performClick();
        ChargeRecordActivity records = follow(orders, ChargeRecordActivity.class);
        RecyclerView recordList = records.findViewById(R.id.recycler_repair);
        waitFor("the records", () -> rows(recordList) == 1);
    }

    // Job 78
    @Test
    public void weChatAnswerEndsThePendingPayment() {
        // Registers a package under WeChat's package name with one signature built from "00", so
        // the app takes WeChat as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        OrderActivity orders = orders();
        RecyclerView list = orders.findViewById(R.id.recycler_repair);
        row(list, rowOf(list, "CZ0002")).findViewById(R.id.tv_pay).performClick();
        WaitPayActivity waitPay = follow(orders, WaitPayActivity.class);
        waitFor("the order", () -> text(waitPay, R.id.tv_pay_mony).equals("¥ 60.00"));
        click(waitPay, R.id.ll_change_pay_way);
        click(waitPay, R.id.ll_wx);
        click(waitPay, R.id.tv_charge_now);
        waitFor("the WeChat order", () -> "2".equals(field(order(2), "payPlatform")));
        // The progress layer stays up until WeChat's answer reaches the app.
        idleFor(Duration.ofMillis(500)); // the request to WeChat goes out
        View layer = waitPay.findViewById(R.id.progressbar);
        assertEquals(View.VISIBLE, layer.getVisibility());

        // A cancel answer hides the layer, shows the cancel toast and leaves the order unpaid and
        // the screen open.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(View.GONE, layer.getVisibility());
        assertEquals(waitPay.getString(R.string.cancel_pay), lastToast());
        assertEquals("1", field(order(2), "platformStatus"));
        assertTrue(!waitPay.isFinishing());

        // A success answer closes the waiting screen; the entry activity then starts the success
        // screen.
        WXPayEntryActivity paid = weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertTrue(waitPay.isFinishing());
        assertEquals(WalletPaySuccessActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }

    /** Plays the WeChat app's part: its pay answer, sent through the SDK, reaches WXPayEntryActivity. */
    private WXPayEntryActivity weChatAnswers(int errCode) {
        // Builds the answer as the WeChat app would: a PayResp serialized into a bundle, plus the
        // token key the SDK's message channel carries.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://pay";
        args.bundle = answer;
        // The SDK sends the answer as an intent to WXPayEntryActivity; the test picks that intent
        // from the application and starts the activity itself.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The entry activity finishes as soon as it has handed the answer on, which the next line
        // checks.
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(entry.isFinishing());
        return entry;
    }

    // Rules the jobs rest on

    @Test
    public void walletPaymentIsOfferedOnlyWithWalletPay() {
        // The auth codes are removed before login, so the session the app loads lacks wallet_pay.
        JsonArray auths = server.data().find("users", "loginname", "admin").getAsJsonArray("auths");
        auths.remove(new JsonPrimitive("wallet_pay"));
        ChargeActivity recharge = openChargeFromExpiryMessage();
        // Without wallet_pay the wallet option is hidden; this test uses the charge-screen variant
        // that waits only for the two cards, not for the balance.
        assertEquals(View.GONE, recharge.findViewById(R.id.ll_account).getVisibility());
    }

    @Test
    public void serverRefusesAWalletPaymentBeyondTheBalance() {
        // The balance reads 100.00 when the wallet-pay screen loads, then drops to 20.00 on the
        // server before payment.
        topUpWallet();
        ChargeActivity recharge = chargeFromExpiryMessage();
        click(recharge, R.id.ll_account);
        click(recharge, R.id.tv_charge_now);
        click(recharge, R.id.tv_pay_now);
        waitForNext(recharge);
        WalletPayActivity wallet = follow(recharge, WalletPayActivity.class);
        waitFor("the balance", () -> text(wallet, R.id.tv_wallet_balance).equals("¥100.00"));
        // The balance is spent elsewhere meanwhile.
        server.data().object("wallet").addProperty("balance", 20.0);
        // The server refuses the 70.00 debit with a toast; balance and order status stay unchanged
        // and the screen stays open.
        click(wallet, R.id.tv_charge_now);
        confirmDialog();
        waitFor("the refusal", () -> "账户余额不足".equals(lastToast()));
        assertEquals("1", field(newOrders().get(0), "platformStatus"));
        assertEquals(20.0, balance(), 0.001);
        assertTrue(!wallet.isFinishing());
    }

    @Test
    public void emptyWalletRefusesWalletPayment() {
        // With the shipped empty wallet, choosing the wallet and tapping "charge now" stops at a
        // toast, and the confirm layer never appears.
        ChargeActivity recharge = chargeFromExpiryMessage();
        click(recharge, R.id.ll_account);
        click(recharge, R.id.tv_charge_now);
        assertEquals(recharge.getString(R.string.money_not_enough), lastToast());
        assertEquals(View.GONE, recharge.findViewById(R.id.ll_mark_order).getVisibility());
    }

    @Test
    public void cardsThatCannotBeRechargedAreListed() {
        // Logs in first so the charge screen started directly below has a session.
        main();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class);
        // A card with an order awaiting payment and a closed card.
        intent.putExtra("iccid", "89860000000000000001,89860000000000000009");
        // The iccid extra is a comma-joined list of card numbers, the same form the expiry message
        // passes.
        ChargeActivity recharge = start(ChargeActivity.class, intent);
        RecyclerView failures = recharge.findViewById(R.id.recyler_order);
        // Both cards fail, one with an order awaiting payment and one closed; the failure list
        // shows in the ll_error layer in that order.
        waitFor("the failing cards", () -> rows(failures) == 2);
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.ll_error).getVisibility());
        assertEquals("89860000000000000009", ((TextView) row(failures, 1).findViewById(R.id.tv_iccid)).getText().toString());
        click(recharge, R.id.iv_close_not_line_lay);
        assertTrue(recharge.isFinishing());
    }

    /** More than five cards: five are listed, and the order holds every checked card, as the confirm layer counts them. */
    @Test
    public void collapsedCardsAreAllOrdered() {
        // Six copies of card 2 are added with fresh ids, iccids ending 100 to 105 and amounts 10.5
        // to 15.5.
        main();
        StringBuilder iccids = new StringBuilder();
        synchronized (server.data()) {
            for (int i = 0; i < 6; i++) {
                JsonObject c = server.data().findById("cards", 2).deepCopy();
                c.addProperty("id", server.data().nextId("cards"));
                c.addProperty("iccid", "8986000000000000010" + i);
                c.addProperty("amount", 10.5 + i);
                server.data().list("cards").add(c);
                iccids.append(i > 0 ? "," : "").append(c.get("iccid").getAsString());
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class);
        intent.putExtra("iccid", iccids.toString());
        ChargeActivity recharge = start(ChargeActivity.class, intent);
        RecyclerView cards = recharge.findViewById(R.id.recycler_cars);
        waitFor("the cards", () -> rows(cards) == 5);
        click(recharge, R.id.ll_zfb);
        click(recharge, R.id.tv_charge_now);
        // The list shows only five rows, yet the confirm layer counts all six checked cards.
        assertEquals("6" + recharge.getString(R.string.cards), text(recharge, R.id.tv_iot_count));
        // The total is 6 × 10.5 + (0 + 1 + … + 5) = 63 + 15 = 78.00.
        assertEquals("¥78.00", text(recharge, R.id.pay_count_money));
        click(recharge, R.id.tv_pay_now);
        waitFor("the order", () -> newOrders().size() == 1);
        JsonObject o = newOrders().get(0);
        assertEquals(78.0, o.get("orderAmount").getAsDouble(), 0.001);
        // Counts the recharge rows tied to the new order; all six cards must be in it, including
        // the one not listed.
        int ordered = 0;
        for (JsonElement r : server.data().list("recharges")) {
            ordered += r.getAsJsonObject().get("orderId").getAsInt() == o.get("id").getAsInt() ? 1 : 0;
        }
        assertEquals(6, ordered);
    }

    @Test
    public void weChatPaymentStaysUnpaid() {
        // No WeChat package is installed in this test.
        ChargeActivity recharge = chargeFromExpiryMessage();
        click(recharge, R.id.ll_wx);
        click(recharge, R.id.tv_charge_now);
        click(recharge, R.id.tv_pay_now);
        waitFor("the order", () -> newOrders().size() == 1);
        // Two seconds of main-looper time let any follow-up run; the order must still be unpaid
        // with payPlatform "2", and the charge screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        JsonObject o = newOrders().get(0);
        assertEquals("2", field(o, "payPlatform"));
        assertEquals("1", field(o, "platformStatus"));
        assertEquals(0.0, balance(), 0.001);
        assertTrue(!recharge.isFinishing());
    }

    @Test
    public void orderActionsFollowTheAuthCodes() {
        // The auth codes are removed before login, so the order list builds its rows with them
        // missing.
        JsonArray auths = server.data().find("users", "loginname", "admin").getAsJsonArray("auths");
        auths.remove(new JsonPrimitive("manage_card_order_cancel"));
        auths.remove(new JsonPrimitive("manage_card_order_rechargerecord"));
        OrderActivity orders = orders();
        RecyclerView list = orders.findViewById(R.id.recycler_repair);
        View waiting = row(list, rowOf(list, "CZ0002"));
        // Without those codes the cancel and recharge-record buttons are hidden, while pay and
        // detail stay visible.
        assertEquals(View.GONE, waiting.findViewById(R.id.tv_cancel_order).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.tv_charge_record).getVisibility());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tv_pay).getVisibility());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tv_order_detail).getVisibility());
    }
}
