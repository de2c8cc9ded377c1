// Stand-in for the monitoring platform's work-order area: repair requests (with the
// organisation's repair quota), repair and inspection work orders (list, detail, receive, end),
// per-equipment inspection records with their content items, and order photo uploads, as the
// app's NetWorkService calls them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Data it works on:
 * <ul>
 * <li>"workOrders": {id, orderNo, orderType repair|inspection, processStatus
 * pending|sended|received|ended|preended, orgId, equipId (repair), createId/Name/Tel,
 * senderId/Name/Tel, receiverId/Name/Tel, failureNote, failureImgs [image ids], endNote,
 * endUserId, endUserName, note (early-end note), repairImgs [ids], repairAddress,
 * repairLongitude, repairlatitude, takePhoto, location, sendSms, planTitle, planNote, gmtStart,
 * gmtCreate, gmtSend, gmtReceive, gmtEnd, gmtModified, gmtOverdue (deadline), contentItems
 * [{id, title, isRecordStatus, isRecordNote, isRecordValue}] (inspection)}</li>
 * <li>"inspections": one per equipment of an inspection order: {id, orderId, equipId, status
 * nostart|finished|aborted, normal, recordNote, recordImgs [ids], address, longitude, latitude,
 * gmtCreate, gmtModified, items [{contentItemId, itemNormal, itemNote, itemValue}]}</li>
 * <li>"orderImages": {id, imgPath} (imgPath relative to the file host, "userimg/…")</li>
 * <li>"repairQuota": {total}: repair requests the organisation may hold; each repair order of
 * the organisation uses one. When used up repair/add answers 90004.</li>
 * </ul>
 * Equipment titles and places come from the "equipment" list at reply time.
 */
public final class WorkApi {

    /** Quota used up: the app offers to buy more. */
    public static final String CODE_QUOTA = "90004";
    static final String CODE_BAD = "90001";
    static final String CODE_NO_DATA = "90002";
    static final String CODE_NO_AUTH = "90003";

    private WorkApi() {
    }

    public static void register(Router r, Data d) {
        for (String key : new String[]{"workOrders", "inspections", "orderImages"}) {
            Records.resolveDates(d.list(key));
        }
        // Seeded photos: a small picture at each seeded image path.
        for (JsonObject img : Records.objects(d.list("orderImages"))) {
            String path = Data.text(img, "imgPath", "");
            if (path.startsWith("userimg/")) {
                r.putFile(path.substring("userimg/".length()), "image/png",
                        AccountApi.captchaPng(String.valueOf(Data.integer(img, "id", 0) % 10)));
            }
        }

        r.add("lfscada/workorder/queryMyWorker", req -> queryMyWorker(d, req));
        r.add("lfscada/workorder/queryMyUnReceivedCount", req -> {
            int me = Records.userId(Records.user(d, req));
            int n = 0;
            for (JsonObject o : Records.objects(d.list("workOrders"))) {
                if (Data.integer(o, "receiverId", 0) == me && "sended".equals(Data.text(o, "processStatus", ""))) {
                    n++;
                }
            }
            return Router.ok(new JsonPrimitive(n));
        });
        r.add("lfscada/workorder/info", req -> {
            JsonObject o = visibleOrder(d, req, req.param("id"));
            return o == null ? Router.fail(CODE_NO_DATA, "暂无数据") : Router.ok(orderView(d, o));
        });
        r.add("lfscada/workorder/receiveOrder", req -> receiveOrder(d, req));
        r.add("lfscada/workorder/endOrder", req -> endOrder(d, req));
        r.add("lfscada/workorder/img/add", req -> imageAdd(d, req));
        r.add("lfscada/repair/add", req -> repairAdd(d, req));
        r.add("lfscada/repair/queryMyRepair", req -> queryRepairs(d, req, true));
        r.add("lfscada/repair/queryForEquip", req -> queryRepairs(d, req, false));
        r.add("lfscada/inspect/record/equip/queryAll", req -> {
            JsonObject o = visibleOrder(d, req, req.param("orderId"));
            JsonArray a = new JsonArray();
            if (o != null) {
                for (JsonObject rec : records(d, Data.integer(o, "id", 0))) {
                    a.add(recordView(d, rec, o));
                }
            }
            return Router.ok(a);
        });
        r.add("lfscada/inspect/record/queryForEquip", req -> queryInspectForEquip(d, req));
        r.add("lfscada/inspect/record/equip/info", req -> {
            JsonObject rec = d.find("inspections", "id", req.param("id"));
            JsonObject o = rec == null ? null : visibleOrder(d, req, Data.text(rec, "orderId", null));
            return o == null ? Router.fail(CODE_NO_DATA, "暂无数据") : Router.ok(recordView(d, rec, o));
        });
        r.add("lfscada/inspect/content/item/queryByOrderId", req -> {
            JsonObject o = visibleOrder(d, req, req.param("orderId"));
            JsonArray a = new JsonArray();
            if (o != null) {
                for (JsonObject item : contentItems(o)) {
                    JsonObject v = new JsonObject();
                    v.addProperty("id", Data.integer(item, "id", 0));
                    v.addProperty("title", Data.text(item, "title", ""));
                    v.addProperty("itemNormal", "");
                    v.addProperty("itemNote", "");
                    v.addProperty("itemValue", "");
                    v.addProperty("isRecordStatus", Records.bool(item, "isRecordStatus", false));
                    v.addProperty("isRecordNote", Records.bool(item, "isRecordNote", false));
                    v.addProperty("isRecordValue", Records.bool(item, "isRecordValue", false));
                    a.add(v);
                }
            }
            return Router.ok(a);
        });
        r.add("lfscada/inspect/record/app/equip/edit", req -> inspectEdit(d, req));
    }

    // ------------------------------------------------------------------ orders

    /** An order of the caller's organisation by id text, or null. */
    private static JsonObject visibleOrder(Data d, Router.Req req, String id) {
        JsonObject o = d.find("workOrders", "id", id == null ? null : id.trim());
        if (o == null || Data.integer(o, "orgId", 0) != Records.orgId(Records.user(d, req))) {
            return null;
        }
        return o;
    }

    private static boolean isOpen(JsonObject o) {
        String s = Data.text(o, "processStatus", "");
        return s.equals("pending") || s.equals("sended") || s.equals("received");
    }

    /** Whole days past the deadline of an open order, or -1 when not overdue. */
    private static long overdueDays(JsonObject o) {
        long deadline = Records.parse(Data.text(o, "gmtOverdue", null));
        long now = System.currentTimeMillis();
        if (deadline < 0 || !isOpen(o) || now <= deadline) {
            return -1;
        }
        return (now - deadline) / Records.DAY_MS;
    }

    private static JsonArray images(Data d, JsonObject o, String field) {
        JsonArray a = new JsonArray();
        JsonElement ids = o.get(field);
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject img = d.find("orderImages", "id", id.getAsString());
                if (img != null) {
                    JsonObject v = new JsonObject();
                    v.addProperty("id", Data.integer(img, "id", 0));
                    v.addProperty("imgPath", Data.text(img, "imgPath", ""));
                    a.add(v);
                }
            }
        }
        return a;
    }

    /** An order as MyOrderBean.ListBean / WorkOrderInfoBean.DataBean read it. */
    static JsonObject orderView(Data d, JsonObject o) {
        JsonObject v = new JsonObject();
        int id = Data.integer(o, "id", 0);
        v.addProperty("id", id);
        v.addProperty("dataId", id);
        for (String f : new String[]{"orderNo", "orderType", "processStatus", "orgId", "createId", "createName",
                "createTel", "senderId", "senderName", "senderTel", "receiverId", "receiverName", "receiverTel",
                "failureNote", "endNote", "endUserId", "endUserName", "note", "repairAddress", "repairLongitude",
                "repairlatitude", "planTitle", "planNote", "gmtStart", "gmtCreate", "gmtSend", "gmtReceive",
                "gmtEnd", "gmtModified"}) {
            v.add(f, Records.get(o, f));
        }
        for (String f : new String[]{"takePhoto", "location", "sendSms"}) {
            v.addProperty(f, Records.bool(o, f, false));
        }
        if ("inspection".equals(Data.text(o, "orderType", ""))) {
            List<JsonObject> recs = records(d, id);
            StringBuilder titles = new StringBuilder();
            for (JsonObject rec : recs) {
                titles.append(titles.length() > 0 ? "、" : "").append(Records.equipTitle(d, Data.integer(rec, "equipId", 0)));
            }
            Records.putEquipment(d, recs.isEmpty() ? 0 : Data.integer(recs.get(0), "equipId", 0), v);
            v.addProperty("equipTitle", titles.toString());
        } else {
            Records.putEquipment(d, Data.integer(o, "equipId", 0), v);
        }
        v.add("equipId", Records.get(o, "equipId"));
        v.add("inspectEquipNormal", JsonNull.INSTANCE);
        v.add("inspectEquipNote", JsonNull.INSTANCE);
        long overdue = overdueDays(o);
        v.addProperty("isOverdue", overdue >= 0);
        if (overdue >= 0) {
            v.addProperty("overdueDay", overdue);
        } else {
            v.add("overdueDay", JsonNull.INSTANCE);
        }
        v.add("failureImgList", images(d, o, "failureImgs"));
        v.add("repairImgList", images(d, o, "repairImgs"));
        return v;
    }

    private static Object queryMyWorker(Data d, Router.Req req) {
        JsonObject me = Records.user(d, req);
        String status = req.param("processStatus", "");
        String orderNo = req.param("orderNo", "");
        String type = req.param("orderType", "");
        String overdueFrom = req.param("overdueFrom", "");
        String overdueEnd = req.param("overdueEnd", "");
        boolean overdueFilter = !Records.blank(overdueFrom) || !Records.blank(overdueEnd);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : Records.objects(d.list("workOrders"))) {
            if (Data.integer(o, "receiverId", 0) != Records.userId(me)
                    || (!Records.blank(status) && !status.equals(Data.text(o, "processStatus", "")))
                    || !Records.contains(Data.text(o, "orderNo", ""), orderNo)
                    || (!Records.blank(type) && !type.equals(Data.text(o, "orderType", "")))
                    || !Records.inRange(Data.text(o, "gmtCreate", null), req.param("from"), req.param("end"))) {
                continue;
            }
            if (overdueFilter && (overdueDays(o) < 0
                    || !Records.inRange(Data.text(o, "gmtOverdue", null), overdueFrom, overdueEnd))) {
                continue;
            }
            hits.add(o);
        }
        Records.newestFirst(hits, "gmtCreate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : hits) {
            rows.add(orderView(d, o));
        }
        return Router.ok(Records.pageData(rows, req.intParam("pagenum", 1), req.intParam("count", 10)));
    }

    /** receiveOrder?id: the receiver takes a sent order. */
    private static Object receiveOrder(Data d, Router.Req req) {
        JsonObject me = Records.user(d, req);
        JsonObject o = visibleOrder(d, req, req.param("id"));
        if (o == null) {
            return Router.fail(CODE_NO_DATA, "工单不存在");
        }
        if (Data.integer(o, "receiverId", 0) != Records.userId(me)) {
            return Router.fail(CODE_NO_AUTH, "您不是该工单的接单人");
        }
        if (!"sended".equals(Data.text(o, "processStatus", ""))) {
            return Router.fail(CODE_BAD, "工单状态已变更，无法接单");
        }
        String now = Records.now();
        o.addProperty("processStatus", "received");
        o.addProperty("gmtReceive", now);
        o.addProperty("gmtModified", now);
        return Router.ok("接单成功", JsonNull.INSTANCE);
    }

    /** endOrder?id&endNote&repairImgs&address&longitude&latitude: the receiver finishes. */
    private static Object endOrder(Data d, Router.Req req) {
        JsonObject me = Records.user(d, req);
        JsonObject o = visibleOrder(d, req, req.param("id"));
        if (o == null) {
            return Router.fail(CODE_NO_DATA, "工单不存在");
        }
        if (Data.integer(o, "receiverId", 0) != Records.userId(me)) {
            return Router.fail(CODE_NO_AUTH, "您不是该工单的接单人");
        }
        if (!"received".equals(Data.text(o, "processStatus", ""))) {
            return Router.fail(CODE_BAD, "工单未接单或已结束");
        }
        List<Integer> imgs = Records.ids(req.param("repairImgs"));
        for (Integer img : imgs) {
            if (d.findById("orderImages", img) == null) {
                return Router.fail(CODE_BAD, "图片不存在: " + img);
            }
        }
        String now = Records.now();
        o.addProperty("processStatus", "ended");
        o.addProperty("endNote", req.param("endNote", ""));
        o.add("repairImgs", Records.intArray(imgs));
        o.addProperty("repairAddress", req.param("address", ""));
        o.add("repairLongitude", place(req.param("longitude")));
        o.add("repairlatitude", place(req.param("latitude")));
        o.addProperty("endUserId", Records.userId(me));
        o.addProperty("endUserName", Data.text(me, "name", ""));
        o.addProperty("gmtEnd", now);
        o.addProperty("gmtModified", now);
        if ("inspection".equals(Data.text(o, "orderType", ""))) {
            // Equipment never inspected is closed as aborted.
            for (JsonObject rec : records(d, Data.integer(o, "id", 0))) {
                if ("nostart".equals(Data.text(rec, "status", ""))) {
                    rec.addProperty("status", "aborted");
                    rec.addProperty("gmtModified", now);
                }
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("orderNo", Data.text(o, "orderNo", ""));
        v.addProperty("orderType", Data.text(o, "orderType", ""));
        v.addProperty("gmtEnd", now);
        return Router.ok(v);
    }

    /** A coordinate parameter as a number, or null when missing, not a number or 0 (no fix). */
    private static JsonElement place(String s) {
        try {
            double v = Double.parseDouble(s == null ? "" : s.trim());
            return v == 0 ? JsonNull.INSTANCE : new JsonPrimitive(v);
        } catch (NumberFormatException e) {
            return JsonNull.INSTANCE;
        }
    }

    /** workorder/img/add (multipart, one file part): data = the new image id. */
    private static Object imageAdd(Data d, Router.Req req) {
        if (req.files.isEmpty()) {
            return Router.fail(CODE_BAD, "请选择图片");
        }
        Router.Upload u = req.files.values().iterator().next();
        if (u.bytes.length == 0) {
            return Router.fail(CODE_BAD, "图片为空");
        }
        JsonObject img = new JsonObject();
        int id = d.nextId("orderImages");
        img.addProperty("id", id);
        img.addProperty("imgPath", "userimg/" + u.path);
        img.addProperty("name", u.name);
        img.addProperty("size", u.bytes.length);
        img.addProperty("gmtCreate", Records.now());
        d.list("orderImages").add(img);
        return Router.ok(new JsonPrimitive(id));
    }

    // ------------------------------------------------------------------ repairs

    /** Repair orders of the organisation (each one uses one unit of the quota). */
    static int repairsUsed(Data d, int orgId) {
        int n = 0;
        for (JsonObject o : Records.objects(d.list("workOrders"))) {
            if (Data.integer(o, "orgId", 0) == orgId && "repair".equals(Data.text(o, "orderType", ""))) {
                n++;
            }
        }
        return n;
    }

    /** repair/add?equipId&failureNote&createTel&failureImgs: a new pending repair request. */
    private static Object repairAdd(Data d, Router.Req req) {
        JsonObject me = Records.user(d, req);
        int org = Records.orgId(me);
        if (!Records.hasAuth(me, "monitor_multi_designer_repair_add") && !Records.hasAuth(me, "monitor_multi_list_repair_add")) {
            return Router.fail(CODE_NO_AUTH, "没有权限");
        }
        int total = Data.integer(d.object("repairQuota"), "total", 0);
        if (repairsUsed(d, org) >= total) {
            return Router.fail(CODE_QUOTA, "资源不足");
        }
        int equipId = req.intParam("equipId", 0);
        if (Records.equipment(d, equipId) == null) {
            return Router.fail(CODE_BAD, "设备不存在");
        }
        String note = req.param("failureNote", "").trim();
        if (note.isEmpty() || note.length() > 200) {
            return Router.fail(CODE_BAD, "请填写故障描述");
        }
        List<Integer> imgs = Records.ids(req.param("failureImgs"));
        for (Integer img : imgs) {
            if (d.findById("orderImages", img) == null) {
                return Router.fail(CODE_BAD, "图片不存在: " + img);
            }
        }
        String now = Records.now();
        int id = d.nextId("workOrders");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orderNo", "WX" + Records.format(System.currentTimeMillis(), "yyyyMMdd") + String.format("%04d", id));
        o.addProperty("orderType", "repair");
        o.addProperty("processStatus", "pending");
        o.addProperty("orgId", org);
        o.addProperty("equipId", equipId);
        o.addProperty("createId", Records.userId(me));
        o.addProperty("createName", Data.text(me, "name", ""));
        String tel = req.param("createTel", "").trim();
        o.addProperty("createTel", tel.isEmpty() ? Data.text(me, "tel", "") : tel);
        o.addProperty("failureNote", note);
        o.add("failureImgs", Records.intArray(imgs));
        o.addProperty("takePhoto", false);
        o.addProperty("location", false);
        o.addProperty("sendSms", false);
        o.addProperty("gmtCreate", now);
        o.addProperty("gmtModified", now);
        d.list("workOrders").add(o);
        return Router.ok("报修成功", JsonNull.INSTANCE);
    }

    /** repair/queryMyRepair (mine) or repair/queryForEquip (one equipment's). */
    private static Object queryRepairs(Data d, Router.Req req, boolean mine) {
        JsonObject me = Records.user(d, req);
        int equipmentId = req.intParam("equipmentId", 0);
        String status = req.param("processStatus", "");
        String text = req.param("repairParam", "");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : Records.objects(d.list("workOrders"))) {
            if (!"repair".equals(Data.text(o, "orderType", "")) || Data.integer(o, "orgId", 0) != Records.orgId(me)
                    || (mine ? Data.integer(o, "createId", 0) != Records.userId(me)
                    : Data.integer(o, "equipId", 0) != equipmentId)
                    || (!Records.blank(status) && !status.equals(Data.text(o, "processStatus", "")))
                    || !Records.inRange(Data.text(o, "gmtCreate", null), req.param("from"), req.param("end"))) {
                continue;
            }
            String eq = Records.equipTitle(d, Data.integer(o, "equipId", 0));
            if (!(Records.contains(Data.text(o, "orderNo", ""), text) || Records.contains(eq, text)
                    || Records.contains(Data.text(o, "failureNote", ""), text)
                    || Records.contains(Data.text(o, "createName", ""), text))) {
                continue;
            }
            hits.add(o);
        }
        Records.newestFirst(hits, "gmtCreate");
        for (JsonObject o : hits) {
            JsonObject v = orderView(d, o);
            v.addProperty("orderId", Data.integer(o, "id", 0));
            rows.add(v);
        }
        return Router.ok(Records.pageData(rows, req.intParam("pagenum", 1), req.intParam("count", 10)));
    }

    // ------------------------------------------------------------------ inspections

    private static List<JsonObject> records(Data d, int orderId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject rec : Records.objects(d.list("inspections"))) {
            if (Data.integer(rec, "orderId", 0) == orderId) {
                l.add(rec);
            }
        }
        l.sort((a, b) -> Integer.compare(Data.integer(a, "id", 0), Data.integer(b, "id", 0)));
        return l;
    }

    private static List<JsonObject> contentItems(JsonObject order) {
        JsonElement e = order.get("contentItems");
        return e != null && e.isJsonArray() ? Records.objects(e.getAsJsonArray()) : new ArrayList<>();
    }

    /** A record as InspectEquipsBean.DataBean / inspectDetailBean.DataBean read it. */
    private static JsonObject recordView(Data d, JsonObject rec, JsonObject order) {
        JsonObject v = new JsonObject();
        int equipId = Data.integer(rec, "equipId", 0);
        v.addProperty("id", Data.integer(rec, "id", 0));
        v.addProperty("recordId", Data.integer(order, "id", 0));
        v.addProperty("orderId", Data.integer(order, "id", 0));
        v.addProperty("equipId", equipId);
        v.addProperty("originEquipId", equipId);
        v.addProperty("normal", Records.bool(rec, "normal", false));
        v.addProperty("recordNote", Data.text(rec, "recordNote", ""));
        StringBuilder imgs = new StringBuilder();
        JsonElement ids = rec.get("recordImgs");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                imgs.append(imgs.length() > 0 ? "," : "").append(id.getAsString());
            }
        }
        v.addProperty("recordImgs", imgs.toString());
        v.addProperty("address", Data.text(rec, "address", ""));
        v.add("longitude", Records.get(rec, "longitude"));
        v.add("latitude", Records.get(rec, "latitude"));
        v.addProperty("status", Data.text(rec, "status", "nostart"));
        v.add("createId", Records.get(order, "receiverId"));
        v.add("gmtCreate", Records.get(rec, "gmtCreate"));
        v.add("gmtModified", Records.get(rec, "gmtModified"));
        v.addProperty("processStatus", Data.text(order, "processStatus", ""));
        Records.putEquipment(d, equipId, v);
        v.add("receiverName", Records.get(order, "receiverName"));
        for (String f : new String[]{"sendSms", "takePhoto", "location"}) {
            v.addProperty(f, Records.bool(order, f, false));
        }
        JsonArray items = new JsonArray();
        JsonElement saved = rec.get("items");
        List<JsonObject> savedItems = saved != null && saved.isJsonArray() ? Records.objects(saved.getAsJsonArray()) : new ArrayList<>();
        int n = 0;
        for (JsonObject item : contentItems(order)) {
            n++;
            JsonObject s = null;
            for (JsonObject si : savedItems) {
                if (Data.integer(si, "contentItemId", -1) == Data.integer(item, "id", 0)) {
                    s = si;
                }
            }
            if (s == null) {
                continue;
            }
            JsonObject iv = new JsonObject();
            iv.addProperty("id", Data.integer(rec, "id", 0) * 100 + n);
            iv.addProperty("recordEquipId", Data.integer(rec, "id", 0));
            iv.addProperty("contentItemId", Data.integer(item, "id", 0));
            iv.addProperty("contentItemTitle", Data.text(item, "title", ""));
            String normal = Data.text(s, "itemNormal", "");
            if (Records.bool(item, "isRecordStatus", false) && !normal.isEmpty()) {
                iv.addProperty("itemNormal", Boolean.parseBoolean(normal));
            } else {
                iv.add("itemNormal", JsonNull.INSTANCE);
            }
            iv.addProperty("itemNote", Records.bool(item, "isRecordNote", false) ? Data.text(s, "itemNote", "") : "");
            iv.addProperty("itemValue", Records.bool(item, "isRecordValue", false) ? Data.text(s, "itemValue", "") : "");
            iv.add("gmtCreate", Records.get(rec, "gmtModified"));
            items.add(iv);
        }
        v.add("equipItems", items);
        v.add("imgList", images(d, rec, "recordImgs"));
        return v;
    }

    /** inspect/record/queryForEquip: the inspection records of one equipment. */
    private static Object queryInspectForEquip(Data d, Router.Req req) {
        JsonObject me = Records.user(d, req);
        int equipmentId = req.intParam("equipmentId", 0);
        String orderNo = req.param("orderNo", "");
        String status = req.param("equipStatus", "");
        String text = req.param("inspectParam", "");
        List<JsonObject[]> hits = new ArrayList<>();
        for (JsonObject rec : Records.objects(d.list("inspections"))) {
            JsonObject o = d.find("workOrders", "id", Data.text(rec, "orderId", null));
            if (o == null || Data.integer(o, "orgId", 0) != Records.orgId(me)
                    || Data.integer(rec, "equipId", 0) != equipmentId
                    || !Records.contains(Data.text(o, "orderNo", ""), orderNo)
                    || (!Records.blank(status) && !status.equals(Data.text(rec, "status", "")))
                    || !Records.inRange(Data.text(o, "gmtCreate", null), req.param("equipFrom"), req.param("equipEnd"))) {
                continue;
            }
            if (!(Records.contains(Data.text(o, "orderNo", ""), text) || Records.contains(Data.text(o, "receiverName", ""), text)
                    || Records.contains(Data.text(o, "planTitle", ""), text) || Records.contains(Data.text(rec, "recordNote", ""), text))) {
                continue;
            }
            hits.add(new JsonObject[]{rec, o});
        }
        hits.sort((a, b) -> Data.text(b[1], "gmtCreate", "").compareTo(Data.text(a[1], "gmtCreate", "")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject[] h : hits) {
            JsonObject v = new JsonObject();
            v.addProperty("inspectEquipPrimaryId", Data.integer(h[0], "id", 0));
            v.addProperty("inspectEquipStatus", Data.text(h[0], "status", "nostart"));
            v.addProperty("orderId", Data.integer(h[1], "id", 0));
            v.addProperty("orderNo", Data.text(h[1], "orderNo", ""));
            v.addProperty("planTitle", Data.text(h[1], "planTitle", ""));
            v.add("receiverName", Records.get(h[1], "receiverName"));
            String note = Data.text(h[0], "recordNote", "");
            if (note.isEmpty()) {
                v.add("inspectEquipNote", JsonNull.INSTANCE);
            } else {
                v.addProperty("inspectEquipNote", note);
            }
            v.add("gmtCreate", Records.get(h[1], "gmtCreate"));
            v.add("inspectEquipGmtCreate", Records.get(h[0], "gmtModified"));
            rows.add(v);
        }
        return Router.ok(Records.pageData(rows, req.intParam("pagenum", 1), req.intParam("count", 10)));
    }

    /** inspect/record/app/equip/edit (form): the receiver records one equipment's inspection. */
    private static Object inspectEdit(Data d, Router.Req req) {
        JsonObject me = Records.user(d, req);
        JsonObject rec = d.find("inspections", "id", req.param("id"));
        JsonObject o = rec == null ? null : visibleOrder(d, req, Data.text(rec, "orderId", null));
        if (o == null) {
            return Router.fail(CODE_NO_DATA, "巡检记录不存在");
        }
        if (Data.integer(o, "receiverId", 0) != Records.userId(me)) {
            return Router.fail(CODE_NO_AUTH, "您不是该工单的接单人");
        }
        if (!"received".equals(Data.text(o, "processStatus", ""))) {
            return Router.fail(CODE_BAD, "工单未接单或已结束");
        }
        String normal = req.param("normal", "");
        if (!normal.equals("true") && !normal.equals("false")) {
            return Router.fail(CODE_BAD, "请选择巡检的结果");
        }
        String note = req.param("recordNote", "").trim();
        if (note.isEmpty() || note.length() > 200) {
            return Router.fail(CODE_BAD, "请填写巡检说明");
        }
        List<Integer> imgs = Records.ids(req.param("recordImgs"));
        for (Integer img : imgs) {
            if (d.findById("orderImages", img) == null) {
                return Router.fail(CODE_BAD, "图片不存在: " + img);
            }
        }
        if (Records.bool(o, "takePhoto", false) && imgs.isEmpty()) {
            return Router.fail(CODE_BAD, "请上传巡检的照片");
        }
        JsonArray sent;
        try {
            String itemText = req.param("equipItem", "[]");
            JsonElement parsed = JsonParser.parseString(itemText.trim().isEmpty() ? "[]" : itemText);
            sent = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return Router.fail(CODE_BAD, "巡检项目格式错误");
        }
        JsonArray items = new JsonArray();
        for (JsonObject item : contentItems(o)) {
            JsonObject s = null;
            for (JsonObject si : Records.objects(sent)) {
                if (Data.integer(si, "contentItemId", -1) == Data.integer(item, "id", 0)) {
                    s = si;
                }
            }
            String itemNormal = Data.text(s, "itemNormal", "");
            String itemNote = Data.text(s, "itemNote", "");
            String itemValue = Data.text(s, "itemValue", "");
            if ((Records.bool(item, "isRecordStatus", false) && !itemNormal.equals("true") && !itemNormal.equals("false"))
                    || (Records.bool(item, "isRecordNote", false) && itemNote.trim().isEmpty())
                    || (Records.bool(item, "isRecordValue", false) && itemValue.trim().isEmpty())) {
                return Router.fail(CODE_BAD, "请填写完整的巡检项目");
            }
            JsonObject saved = new JsonObject();
            saved.addProperty("contentItemId", Data.integer(item, "id", 0));
            saved.addProperty("itemNormal", itemNormal);
            saved.addProperty("itemNote", itemNote);
            saved.addProperty("itemValue", itemValue);
            items.add(saved);
        }
        String now = Records.now();
        rec.addProperty("status", "finished");
        rec.addProperty("normal", Boolean.parseBoolean(normal));
        rec.addProperty("recordNote", note);
        rec.add("recordImgs", Records.intArray(imgs));
        JsonElement lon = place(req.param("longitude"));
        JsonElement lat = place(req.param("latitude"));
        boolean located = !lon.isJsonNull() && !lat.isJsonNull();
        rec.addProperty("address", located ? req.param("address", "") : "");
        rec.add("longitude", located ? lon : JsonNull.INSTANCE);
        rec.add("latitude", located ? lat : JsonNull.INSTANCE);
        rec.add("items", items);
        rec.addProperty("gmtModified", now);
        o.addProperty("gmtModified", now);
        return Router.ok("提交成功", JsonNull.INSTANCE);
    }
}
