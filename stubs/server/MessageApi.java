// Stand-in for the monitoring platform's message centre: a user's alarm, expiry, notice and
// work-order messages (paged lists, detail, mark read, mark all read, delete, unread counts), as
// the app's NetWorkService calls them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Data list "messages": {id, userId, type alarm|expire|notice|order, title, note, gmtCreate,
 * isRead, dataId, equipType (eg|gm for alarms, card|wallet|api|datacenter for expiry, repair|
 * inspection for orders), dataStatus, iccids}. A title may hold "{equip}", replaced by the
 * title of equipment dataId; an order message's dataStatus is the order's current status.
 */
public final class MessageApi {

    static final String[] TYPES = {"alarm", "expire", "notice", "order"};

    private MessageApi() {
    }

    public static void register(Router r, Data d) {
        Records.resolveDates(d.list("messages"));

        r.add("lfscada/msg/query", req -> {
            String type = req.param("type", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : mine(d, req)) {
                if (Records.blank(type) || type.equals(Data.text(m, "type", ""))) {
                    rows.add(view(d, m));
                }
            }
            return Router.ok(Records.pageData(rows, req.intParam("pagenum", 1), req.intParam("count", 10)));
        });
        r.add("lfscada/msg/info", req -> {
            JsonObject m = own(d, req, req.param("id"));
            return m == null ? Router.fail("90002", "消息不存在") : Router.ok(view(d, m));
        });
        r.add("lfscada/msg/markAsRead", req -> {
            int n = 0;
            for (Integer id : Records.ids(req.param("ids"))) {
                JsonObject m = own(d, req, String.valueOf(id));
                if (m != null) {
                    m.addProperty("isRead", true);
                    n++;
                }
            }
            return Router.ok(new JsonPrimitive(n));
        });
        r.add("lfscada/msg/markAsReadForEquipAlarm", req -> {
            String dataId = req.param("dataId", "");
            String equipType = req.param("equipType", "");
            int n = 0;
            for (JsonObject m : mine(d, req)) {
                if ("alarm".equals(Data.text(m, "type", "")) && dataId.equals(Data.text(m, "dataId", ""))
                        && (Records.blank(equipType) || equipType.equals(Data.text(m, "equipType", "")))) {
                    m.addProperty("isRead", true);
                    n++;
                }
            }
            return Router.ok(new JsonPrimitive(n));
        });
        r.add("lfscada/msg/allMarkAsRead", req -> {
            String type = req.param("type", "");
            int n = 0;
            for (JsonObject m : mine(d, req)) {
                if (Records.blank(type) || type.equals(Data.text(m, "type", ""))) {
                    m.addProperty("isRead", true);
                    n++;
                }
            }
            return Router.ok(new JsonPrimitive(n));
        });
        r.add("lfscada/msg/delete", req -> {
            List<Integer> ids = Records.ids(req.param("ids"));
            int me = Records.userId(Records.user(d, req));
            int n = 0;
            for (Iterator<JsonElement> it = d.list("messages").iterator(); it.hasNext(); ) {
                JsonElement e = it.next();
                JsonObject m = e.isJsonObject() ? e.getAsJsonObject() : null;
                if (m != null && Data.integer(m, "userId", 0) == me && ids.contains(Data.integer(m, "id", 0))) {
                    it.remove();
                    n++;
                }
            }
            return n == 0 ? Router.fail("90002", "消息不存在") : Router.ok("删除成功", JsonNull.INSTANCE);
        });
        r.add("lfscada/msg/queryUnReadMsgCount", req -> {
            JsonObject o = new JsonObject();
            int total = 0;
            for (String type : TYPES) {
                int n = unread(d, req, type);
                o.addProperty(type, n);
                total += n;
            }
            o.addProperty("total", total);
            return Router.ok(o);
        });
        r.add("lfscada/msg/queryLatestMsgAndCount", req -> {
            JsonArray a = new JsonArray();
            List<JsonObject> all = mine(d, req);
            for (String type : TYPES) {
                JsonObject o = new JsonObject();
                o.addProperty("type", type);
                o.addProperty("unReadCount", unread(d, req, type));
                JsonObject latest = null;
                for (JsonObject m : all) {
                    if (type.equals(Data.text(m, "type", ""))) {
                        latest = view(d, m);
                        break;
                    }
                }
                o.add("latestMsg", latest == null ? JsonNull.INSTANCE : latest);
                a.add(o);
            }
            return Router.ok(a);
        });
    }

    /** The caller's messages, newest first. */
    private static List<JsonObject> mine(Data d, Router.Req req) {
        int me = Records.userId(Records.user(d, req));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : Records.objects(d.list("messages"))) {
            if (Data.integer(m, "userId", 0) == me) {
                l.add(m);
            }
        }
        Records.newestFirst(l, "gmtCreate");
        return l;
    }

    private static JsonObject own(Data d, Router.Req req, String id) {
        JsonObject m = d.find("messages", "id", id == null ? null : id.trim());
        return m != null && Data.integer(m, "userId", 0) == Records.userId(Records.user(d, req)) ? m : null;
    }

    private static int unread(Data d, Router.Req req, String type) {
        int n = 0;
        for (JsonObject m : mine(d, req)) {
            if (type.equals(Data.text(m, "type", "")) && !Records.bool(m, "isRead", false)) {
                n++;
            }
        }
        return n;
    }

    /** A message as MessageInfoBean.ListBean / orderMessageBean.DataBean read it. */
    private static JsonObject view(Data d, JsonObject m) {
        JsonObject v = new JsonObject();
        String type = Data.text(m, "type", "");
        int dataId = Data.integer(m, "dataId", 0);
        v.addProperty("id", Data.text(m, "id", ""));
        v.addProperty("type", type);
        v.addProperty("title", Data.text(m, "title", "").replace("{equip}", Records.equipTitle(d, dataId)));
        v.add("note", Records.get(m, "note"));
        v.add("gmtCreate", Records.get(m, "gmtCreate"));
        v.addProperty("isRead", Records.bool(m, "isRead", false));
        v.addProperty("dataId", dataId);
        String status = Data.text(m, "dataStatus", null);
        if ("order".equals(type)) {
            JsonObject o = d.findById("workOrders", dataId);
            if (o != null) {
                status = Data.text(o, "processStatus", status);
            }
        }
        v.addProperty("dataStatus", status);
        v.add("equipType", Records.get(m, "equipType"));
        v.add("iccids", Records.get(m, "iccids"));
        return v;
    }
}
