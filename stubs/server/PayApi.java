// Stand-in for the monitoring platform's IoT SIM card, wallet and payment-order area: cards by
// ICCID, card recharge orders (Alipay / WeChat orders stay unpaid until the payment platform
// reports, which never happens here; wallet payment debits the balance and extends the cards),
// order list, detail, cancel, pay again and recharge records, as the app's NetWorkService calls
// them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Data it works on:
 * <ul>
 * <li>"cards": {id, orgId, userId, iccid, msisdn, cardType year|month, planName, productId,
 * dataPlan, dataUsage, accountStatus ("00" in use, "02" stopped, "04" closed), expiryDate
 * (yyyy-MM-dd), activeDate, amount (price of one period), equipmentId, remark, autoRenewal,
 * createTime}. expire / hadMaturity / toMaturity (30 days) are worked out from expiryDate.</li>
 * <li>"orders": {id, orderNo, orgId, userId, userName, orderType card|account, payPlatform
 * "1" Alipay|"2" WeChat|"3" wallet by hand|"4" wallet automatic, platformNumber, platformStatus
 * "1" waiting|"2" paid|"3" failed, orderStatus "1" normal|"2" cancelled|"3" deleted|"4" error,
 * orderAmount, realOrderAmount, rechargeMethod next_cycle|instant, rechargeStatus, months,
 * createTime, updateTime, gmtPlatform, cancleReason, invoiceStatus}. An unpaid order times out
 * {@value #TIMEOUT_MINUTES} minutes after createTime (hasTimeOut); then it can no longer be paid.</li>
 * <li>"recharges": one per card of a card order: {id, orderId, cardId, iccid, productType,
 * cardType, rechargeAmount, rechargeMethod, months, flag, reason, expiryDateBefore,
 * expiryDateAfter, rechargeStatus ("1" done), createTime, updateTime}</li>
 * <li>"wallet": {orgId, balance, balanceLowestLimit, gmtModified, cardDiscount4g,
 * cardDiscount6g}</li>
 * </ul>
 */
public final class PayApi {

    /**
     * Each path registered here reads and changes the same in-memory "cards", "orders",
     * "recharges" and "wallet" data, and scopes it to the caller's organisation through
     * Records.user and Records.orgId. The order of calls it expects runs like this. cardsByIccid
     * checks which cards may be recharged, with the same refusal test that addCard applies again.
     * addCard then writes one unpaid order, plus one recharge row per distinct card. payAgain only
     * switches the way of paying. walletPay is the only step that debits the wallet and moves card
     * expiry dates forward. Cancel, detail, query and rechargeList read or flag those same
     * records, and timedOut is judged against the current clock on every read.
     */
    public static final int TIMEOUT_MINUTES = 120;
    static final String CODE_BAD = "90001";
    static final String CODE_NO_DATA = "90002";
    static final String CODE_NO_AUTH = "90003";

    private PayApi() {
    }

    public static void register(Router r, Data d) {
        for (String key : new String[]{"cards", "orders", "recharges"}) {
            Records.resolveDates(d.list(key));
        }
        Records.resolveDates(d.object("wallet"));

        r.add("lfscada/card/getCardsByIccid", req -> cardsByIccid(d, req));
        r.add("lfscada/org/wallet/info", req -> Router.ok(wallet(d)));
        r.add("lfscada/order/app/addCard", req -> addCard(d, req));
        r.add("lfscada/order/app/payAgain", req -> payAgain(d, req));
        r.add("lfscada/vas/pay/cardWalletRecharge", req -> walletPay(d, req));
        r.add("lfscada/order/query", req -> queryOrders(d, req));
        r.add("lfscada/order/detail", req -> {
            JsonObject o = order(d, req, req.param("id"));
            if (o == null) {
                return Router.fail(CODE_NO_DATA, "订单不存在");
            }
            JsonObject v = new JsonObject();
            v.add("order", orderView(o));
            JsonArray recharges = new JsonArray();
            for (JsonObject rc : recharges(d, Data.integer(o, "id", 0))) {
                recharges.add(rechargeView(d, rc, o));
            }
            v.add("recharges", recharges);
            v.addProperty("balance", Records.number(d.object("wallet"), "balance", 0));
            v.addProperty("orgTitle", Data.text(d.object("organisation"), "title", ""));
            return Router.ok(v);
        });
        r.add("lfscada/order/cancleOrder", req -> {
            if (!Records.hasAuth(Records.user(d, req), "manage_card_order_cancel")) {
                return Router.fail(CODE_NO_AUTH, "没有权限");
            }
            JsonObject o = order(d, req, req.param("id"));
            if (o == null) {
                return Router.fail(CODE_NO_DATA, "订单不存在");
            }
            if (!"1".equals(Data.text(o, "platformStatus", "")) || !"1".equals(Data.text(o, "orderStatus", ""))) {
                return Router.fail(CODE_BAD, "订单状态已变更，无法取消");
            }
            o.addProperty("orderStatus", "2");
            o.addProperty("cancleReason", "用户取消");
            o.addProperty("updateTime", Records.now());
            return Router.ok("取消成功", JsonNull.INSTANCE);
        });
        r.add("lfscada/order/rechargeList", req -> {
            if (!Records.hasAuth(Records.user(d, req), "manage_card_order_rechargerecord")) {
                return Router.fail(CODE_NO_AUTH, "没有权限");
            }
            JsonObject o = order(d, req, req.param("id"));
            List<JsonObject> rows = new ArrayList<>();
            if (o != null) {
                for (JsonObject rc : recharges(d, Data.integer(o, "id", 0))) {
                    rows.add(rechargeView(d, rc, o));
                }
            }
            return Router.ok(Records.page(rows, req.intParam("pagenum", 1), req.intParam("count", 10)));
        });
    }

    // ------------------------------------------------------------------ cards

    private static long today() {
        return Records.parse(Records.format(System.currentTimeMillis(), Records.DAY));
    }

    /** A card as IccidBeans.DataBean.CardsBean reads it. */
    private static JsonObject cardView(Data d, JsonObject c) {
        JsonObject v = c.deepCopy();
        long expiry = Records.parse(Data.text(c, "expiryDate", null));
        long today = today();
        boolean had = expiry >= 0 && expiry < today;
        v.addProperty("expire", had);
        v.addProperty("hadMaturity", had);
        v.addProperty("toMaturity", !had && expiry >= 0 && expiry - today <= 30 * Records.DAY_MS);
        double plan = Records.number(c, "dataPlan", 0);
        double used = Records.number(c, "dataUsage", 0);
        v.addProperty("dataBalance", Math.max(0, Records.money(plan - used)));
        int equipmentId = Data.integer(c, "equipmentId", 0);
        if (equipmentId > 0) {
            v.addProperty("equipmentTitle", Records.equipTitle(d, equipmentId));
        } else {
            v.add("equipmentTitle", JsonNull.INSTANCE);
        }
        return v;
    }

    /** Why a card cannot be recharged by this organisation now, or null. */
    private static String refusal(Data d, JsonObject c, int orgId) {
        if (c == null || Data.integer(c, "orgId", 0) != orgId) {
            return "未找到该物联网卡";
        }
        if ("04".equals(Data.text(c, "accountStatus", ""))) {
            return "该卡已销号，无法充值";
        }
        int cardId = Data.integer(c, "id", 0);
        for (JsonObject rc : Records.objects(d.list("recharges"))) {
            if (Data.integer(rc, "cardId", 0) == cardId) {
                JsonObject o = d.findById("orders", Data.integer(rc, "orderId", 0));
                if (o != null && awaitingPayment(o)) {
                    return "该卡存在未支付的订单(" + Data.text(o, "orderNo", "") + ")";
                }
            }
        }
        return null;
    }

    /** card/getCardsByIccid?iccids: the cards that may be recharged and those that may not. */
    private static Object cardsByIccid(Data d, Router.Req req) {
        int org = Records.orgId(Records.user(d, req));
        JsonArray success = new JsonArray();
        JsonArray failure = new JsonArray();
        StringBuilder ids = new StringBuilder();
        StringBuilder iccids = new StringBuilder();
        double amount = 0;
        List<String> seen = new ArrayList<>();
        for (String iccid : req.param("iccids", "").split(",")) {
            iccid = iccid.trim();
            if (iccid.isEmpty() || seen.contains(iccid)) {
                continue;
            }
            seen.add(iccid);
            JsonObject c = d.find("cards", "iccid", iccid);
            String why = refusal(d, c, org);
            if (why == null) {
                JsonObject v = cardView(d, c);
                v.addProperty("success", true);
                success.add(v);
                amount += Records.number(c, "amount", 0);
                ids.append(ids.length() > 0 ? "," : "").append(Data.integer(c, "id", 0));
                iccids.append(iccids.length() > 0 ? "," : "").append(iccid);
            } else {
                JsonObject v = c == null || Data.integer(c, "orgId", 0) != org ? new JsonObject() : cardView(d, c);
                v.addProperty("iccid", iccid);
                v.addProperty("remark", why);
                v.addProperty("success", false);
                failure.add(v);
            }
        }
        if (seen.isEmpty()) {
            return Router.fail(CODE_BAD, "请输入ICCID");
        }
        JsonObject o = new JsonObject();
        o.addProperty("cardNumber", success.size());
        o.addProperty("cardIds", ids.toString());
        o.addProperty("cardIccids", iccids.toString());
        o.addProperty("orderAmount", Records.money(amount));
        o.add("successCards", success);
        o.add("failureCards", failure);
        return Router.ok(o);
    }

    // ------------------------------------------------------------------ wallet, orders

    private static JsonObject wallet(Data d) {
        JsonObject v = d.object("wallet").deepCopy();
        v.addProperty("orgTitle", Data.text(d.object("organisation"), "title", ""));
        return v;
    }

    private static JsonObject order(Data d, Router.Req req, String id) {
        JsonObject o = d.find("orders", "id", id == null ? null : id.trim());
        return o != null && Data.integer(o, "orgId", 0) == Records.orgId(Records.user(d, req)) ? o : null;
    }

    private static boolean timedOut(JsonObject o) {
        long created = Records.parse(Data.text(o, "createTime", null));
        return "1".equals(Data.text(o, "platformStatus", "")) && "1".equals(Data.text(o, "orderStatus", ""))
                && created >= 0 && System.currentTimeMillis() - created > TIMEOUT_MINUTES * Records.MINUTE;
    }

    /** Unpaid, not cancelled and not timed out. */
    private static boolean awaitingPayment(JsonObject o) {
        return "1".equals(Data.text(o, "platformStatus", "")) && "1".equals(Data.text(o, "orderStatus", "")) && !timedOut(o);
    }

    private static List<JsonObject> recharges(Data d, int orderId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject rc : Records.objects(d.list("recharges"))) {
            if (Data.integer(rc, "orderId", 0) == orderId) {
                l.add(rc);
            }
        }
        return l;
    }

    /** An order as OrderBean.ListBean / PayOrderDetailBean.OrderBean read it. */
    private static JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("hasTimeOut", timedOut(o));
        return v;
    }

    private static JsonObject rechargeView(Data d, JsonObject rc, JsonObject order) {
        JsonObject v = rc.deepCopy();
        JsonObject c = d.findById("cards", Data.integer(rc, "cardId", 0));
        int equipmentId = Data.integer(c, "equipmentId", 0);
        if (equipmentId > 0) {
            v.addProperty("equipmentTitle", Records.equipTitle(d, equipmentId));
        } else {
            v.add("equipmentTitle", JsonNull.INSTANCE);
        }
        v.addProperty("orderNo", Data.text(order, "orderNo", ""));
        v.addProperty("rechargeOrderNo", Data.text(order, "orderNo", ""));
        v.addProperty("payPlatform", Data.text(order, "payPlatform", ""));
        return v;
    }

    private static String platformCode(String payPlatform) {
        if ("alipay".equals(payPlatform)) {
            return "1";
        } else if ("wechat".equals(payPlatform)) {
            return "2";
        } else if ("wallet".equals(payPlatform)) {
            return "3";
        }
        return null;
    }

    /** What the app needs to start paying (AddOrderBean.DataBean). Nothing here pays. */
    private static JsonObject payData(JsonObject o, String payPlatform) {
        JsonObject v = new JsonObject();
        String orderNo = Data.text(o, "orderNo", "");
        double amount = Records.number(o, "orderAmount", 0);
        v.addProperty("orderType", Data.text(o, "orderType", ""));
        v.addProperty("amount", amount);
        v.addProperty("orderNo", orderNo);
        v.addProperty("orderId", Data.integer(o, "id", 0));
        v.addProperty("payPlatform", payPlatform);
        if ("alipay".equals(payPlatform)) {
            // Alipay verifies an RSA2 signature that the merchant's private key makes over the
            // sorted request parameters. Here "sign" is only two String hash codes of orderNo plus
            // amount, written in hex, and "sign_type=RSA2" is a fixed text. A real Alipay client
            // would therefore reject this form, and no Alipay order is ever created.
            v.addProperty("form", "out_trade_no=" + orderNo + "&total_amount="
                    + String.format(Locale.ROOT, "%.2f", amount) + "&subject=" + Data.text(o, "productName", "")
                    + "&timestamp=" + Records.now() + "&sign_type=RSA2&sign=" + hex(orderNo + amount));
        } else if ("wechat".equals(payPlatform)) {
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String stamp = String.valueOf(System.currentTimeMillis() / 1000);
            // WeChat Pay issues the prepay id from its own order API, and it checks an MD5 or
            // HMAC-SHA256 signature made with the merchant key. Here the prepay id, and the
            // upper-cased "sign" below, are built locally from hash codes. No WeChat order exists
            // behind them, so a real WeChat client could not pay with these values.
            String prepay = "wx" + hex(orderNo + stamp);
            v.addProperty("prepayId", prepay);
            v.addProperty("noncestr", nonce);
            v.addProperty("timestamp", stamp);
            v.addProperty("sign", hex(prepay + nonce + stamp).toUpperCase(Locale.ROOT));
        }
        return v;
    }

    private static String hex(String s) {
        return String.format("%08x%08x", s.hashCode(), new StringBuilder(s).reverse().toString().hashCode());
    }

    /** order/app/addCard?cards&payPlatform&rechargeMethod: a new unpaid card order. */
    private static Object addCard(Data d, Router.Req req) {
        JsonObject me = Records.user(d, req);
        int org = Records.orgId(me);
        String payPlatform = req.param("payPlatform", "");
        String code = platformCode(payPlatform);
        String method = req.param("rechargeMethod", "");
        if (code == null) {
            return Router.fail(CODE_BAD, "支付方式不正确");
        }
        if (!method.equals("next_cycle") && !method.equals("instant")) {
            return Router.fail(CODE_BAD, "充值方式不正确");
        }
        if (code.equals("3") && !Records.hasAuth(me, "wallet_pay")) {
            return Router.fail(CODE_NO_AUTH, "没有账户余额支付权限");
        }
        List<Integer> ids = Records.ids(req.param("cards"));
        if (ids.isEmpty()) {
            return Router.fail(CODE_BAD, "请选择物联网卡");
        }
        List<JsonObject> cards = new ArrayList<>();
        double amount = 0;
        for (Integer id : ids) {
            JsonObject c = d.findById("cards", id);
            String why = refusal(d, c, org);
            if (why != null) {
                return Router.fail(CODE_BAD, (c == null ? String.valueOf(id) : Data.text(c, "iccid", "")) + ": " + why);
            }
            if (!cards.contains(c)) {
                cards.add(c);
                amount += Records.number(c, "amount", 0);
            }
        }
        amount = Records.money(amount);
        String now = Records.now();
        int id = d.nextId("orders");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orderNo", "CZ" + Records.format(System.currentTimeMillis(), "yyyyMMddHHmmss") + String.format("%04d", id));
        o.addProperty("orgId", org);
        o.addProperty("userId", Records.userId(me));
        o.addProperty("userName", Data.text(me, "loginname", ""));
        o.addProperty("orderType", "card");
        o.addProperty("payPlatform", code);
        o.add("platformNumber", JsonNull.INSTANCE);
        o.addProperty("platformStatus", "1");
        o.addProperty("orderStatus", "1");
        o.add("invoiceStatus", JsonNull.INSTANCE);
        o.addProperty("orderAmount", amount);
        o.addProperty("realOrderAmount", amount);
        o.addProperty("rechargeMethod", method);
        o.add("rechargeStatus", JsonNull.INSTANCE);
        o.addProperty("productName", "物联网卡充值");
        o.addProperty("createTime", now);
        o.addProperty("updateTime", now);
        o.add("gmtPlatform", JsonNull.INSTANCE);
        o.add("cancleReason", JsonNull.INSTANCE);
        int months = 0;
        for (JsonObject c : cards) {
            JsonObject rc = new JsonObject();
            int m = months(c);
            months = Math.max(months, m);
            rc.addProperty("id", d.nextId("recharges"));
            rc.addProperty("orderId", id);
            rc.addProperty("cardId", Data.integer(c, "id", 0));
            rc.addProperty("iccid", Data.text(c, "iccid", ""));
            rc.addProperty("productType", Data.text(c, "planName", ""));
            rc.addProperty("cardType", Data.text(c, "cardType", ""));
            rc.addProperty("rechargeAmount", Records.number(c, "amount", 0));
            rc.addProperty("rechargeMethod", method);
            rc.addProperty("months", m);
            rc.addProperty("flag", "0");
            rc.add("reason", JsonNull.INSTANCE);
            rc.addProperty("expiryDateBefore", Data.text(c, "expiryDate", ""));
            rc.add("expiryDateAfter", JsonNull.INSTANCE);
            rc.add("rechargeStatus", JsonNull.INSTANCE);
            rc.addProperty("userId", Records.userId(me));
            rc.addProperty("createTime", now);
            rc.add("updateTime", JsonNull.INSTANCE);
            d.list("recharges").add(rc);
        }
        o.addProperty("months", months);
        d.list("orders").add(o);
        return Router.ok(payData(o, payPlatform));
    }

    private static int months(JsonObject card) {
        return "year".equals(Data.text(card, "cardType", "")) ? 12 : 1;
    }

    /** Why an order cannot be paid now, or null. */
    private static String unpayable(JsonObject o) {
        if (!"1".equals(Data.text(o, "orderStatus", ""))) {
            return "订单已取消";
        }
        if ("2".equals(Data.text(o, "platformStatus", ""))) {
            return "订单已支付";
        }
        if (timedOut(o)) {
            return "订单已超时";
        }
        return null;
    }

    /** order/app/payAgain?id&payPlatform: pay a waiting order (again), maybe another way. */
    private static Object payAgain(Data d, Router.Req req) {
        JsonObject me = Records.user(d, req);
        JsonObject o = order(d, req, req.param("id"));
        if (o == null) {
            return Router.fail(CODE_NO_DATA, "订单不存在");
        }
        String payPlatform = req.param("payPlatform", "");
        String code = platformCode(payPlatform);
        if (code == null || (code.equals("3") && !"card".equals(Data.text(o, "orderType", "")))) {
            return Router.fail(CODE_BAD, "支付方式不正确");
        }
        if (code.equals("3") && !Records.hasAuth(me, "wallet_pay")) {
            return Router.fail(CODE_NO_AUTH, "没有账户余额支付权限");
        }
        String why = unpayable(o);
        if (why != null) {
            return Router.fail(CODE_BAD, why);
        }
        o.addProperty("payPlatform", code);
        o.addProperty("platformStatus", "1");
        o.addProperty("updateTime", Records.now());
        return Router.ok(payData(o, payPlatform));
    }

    /** vas/pay/cardWalletRecharge?payOrderId: pay a card order from the wallet and recharge. */
    private static Object walletPay(Data d, Router.Req req) {
        JsonObject me = Records.user(d, req);
        if (!Records.hasAuth(me, "wallet_pay")) {
            return Router.fail(CODE_NO_AUTH, "没有账户余额支付权限");
        }
        JsonObject o = order(d, req, req.param("payOrderId"));
        if (o == null || !"card".equals(Data.text(o, "orderType", ""))) {
            return Router.fail(CODE_NO_DATA, "订单不存在");
        }
        String why = unpayable(o);
        if (why != null) {
            return Router.fail(CODE_BAD, why);
        }
        JsonObject w = d.object("wallet");
        double balance = Records.number(w, "balance", 0);
        double amount = Records.number(o, "orderAmount", 0);
        if (balance < amount) {
            return Router.fail(CODE_BAD, "账户余额不足");
        }
        String now = Records.now();
        w.addProperty("balance", Records.money(balance - amount));
        w.addProperty("gmtModified", now);
        o.addProperty("payPlatform", "3");
        o.addProperty("platformStatus", "2");
        o.addProperty("realOrderAmount", amount);
        o.addProperty("gmtPlatform", now);
        o.addProperty("updateTime", now);
        long today = today();
        for (JsonObject rc : recharges(d, Data.integer(o, "id", 0))) {
            JsonObject c = d.findById("cards", Data.integer(rc, "cardId", 0));
            if (c == null) {
                rc.addProperty("rechargeStatus", "2");
                rc.addProperty("reason", "物联网卡不存在");
                continue;
            }
            int m = Data.integer(rc, "months", months(c));
            long expiry = Records.parse(Data.text(c, "expiryDate", null));
            String after;
            if ("instant".equals(Data.text(rc, "rechargeMethod", ""))) {
                // A new period from today, with the data allowance restored.
                after = Records.addMonths(today, m, Records.DAY);
                c.addProperty("dataUsage", 0);
            } else {
                after = Records.addMonths(Math.max(expiry, today), m, Records.DAY);
            }
            rc.addProperty("expiryDateBefore", Data.text(c, "expiryDate", ""));
            c.addProperty("expiryDate", after);
            if ("02".equals(Data.text(c, "accountStatus", ""))) {
                c.addProperty("accountStatus", "00");
            }
            c.addProperty("rechargeTime", now);
            c.addProperty("updateTime", now);
            rc.addProperty("expiryDateAfter", after);
            rc.addProperty("rechargeStatus", "1");
            rc.addProperty("flag", "1");
            rc.addProperty("updateTime", now);
        }
        o.addProperty("rechargeStatus", "1");
        JsonObject v = new JsonObject();
        v.addProperty("orderNo", Data.text(o, "orderNo", ""));
        v.addProperty("balance", Records.number(w, "balance", 0));
        return Router.ok("支付成功", v);
    }

    /** order/query?pagenum&count&platformStatus&queryParam&from&end: the organisation's orders. */
    private static Object queryOrders(Data d, Router.Req req) {
        JsonObject me = Records.user(d, req);
        if (!Records.hasAuth(me, "manage_card_order_details") && !Records.hasAuth(me, "manage_card_order_cancel")
                && !Records.hasAuth(me, "manage_card_order_rechargerecord")) {
            return Router.fail(CODE_NO_AUTH, "没有权限");
        }
        String status = req.param("platformStatus", "");
        String text = req.param("queryParam", "");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : Records.objects(d.list("orders"))) {
            if (Data.integer(o, "orgId", 0) != Records.orgId(me)
                    || (!Records.blank(status) && !status.equals(Data.text(o, "platformStatus", "")))
                    || !(Records.contains(Data.text(o, "orderNo", ""), text) || Records.contains(Data.text(o, "userName", ""), text))
                    || !Records.inRange(Data.text(o, "createTime", null), req.param("from"), req.param("end"))) {
                continue;
            }
            hits.add(o);
        }
        Records.newestFirst(hits, "createTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : hits) {
            rows.add(orderView(o));
        }
        return Router.ok(Records.pageData(rows, req.intParam("pagenum", 1), req.intParam("count", 10)));
    }
}
