// Stand-in for the monitoring platform's live monitoring of EG equipment: signal lists and
// values, single values, signal details and value maps, writing a value to the device (job with
// status callback), the keep-alive that asks the gateway to report, the live-value socket token,
// report tables with history rows and curves, alarms (filters, confirm, levels) and the operation
// log, as the app's NetWorkService calls them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Works on "signals", "alarms", "alarmLevels", "alarmRules", "reports", "history" and
 * "operationLogs" (shapes in {@link Monitoring}). History tables and operation logs page 10 rows.
 */
public final class MonitorApi {

    static final int PAGE = 10;

    private MonitorApi() {
    }

    public static void register(Router r, Data d, LiveValues live) {
        for (String key : new String[]{"alarms", "history", "operationLogs"}) {
            Monitoring.resolveDates(d.list(key));
        }
        r.add("lfscada/monitor/multi/signal/query", req -> signals(d, req.intParam("equipmentId", 0)));
        r.add("lfscada/monitor/multi/signal/singleVal", req -> singleVal(d, req.intParam("equipmentId", 0), req.intParam("signalId", 0)));
        r.add("lfscada/signal/info", req -> {
            JsonObject s = d.findById("signals", req.intParam("id", 0));
            return s == null ? Router.fail(Monitoring.CODE_NO_DATA, "变量不存在") : Router.ok(Monitoring.signalView(d, s));
        });
        r.add("lfscada/signal/queryMapBySignalId", req -> {
            JsonObject s = d.findById("signals", req.intParam("signalId", 0));
            return s == null ? Router.fail(Monitoring.CODE_NO_DATA, "变量不存在") : Router.ok(Monitoring.signalMaps(s));
        });
        r.add("lfscada/monitor/multi/signal/writeVal", req -> Monitoring.queueWrite(d, Monitoring.user(d, req),
                d.findById("signals", req.intParam("signalId", 0)), req.param("value"),
                "monitor_multi_designer_write", "monitor_multi_scada_write"));
        r.add("lfscada/monitor/multi/signal/callback", req -> Monitoring.pollJob(d, live, req.param("uuid")));
        // the status of any job: sync steps (SyncApi) and writes
        r.add("lfscada/equipment/multi/callback", req -> Monitoring.pollJob(d, live, req.param("uuid")));
        r.add("lfscada/monitor/multi/open", req -> open(d, req));
        r.add("lfscada/websocket/monitor/token", req -> {
            JsonObject e = Monitoring.equipment(d, req.intParam("equipmentId", 0));
            return e == null ? Router.fail(Monitoring.CODE_NO_DATA, "设备不存在")
                    : Router.ok(Router.str(live.newToken(Data.integer(e, "id", 0))));
        });

        r.add("lfscada/monitor/multi/report/queryAll", req -> reports(d, req.intParam("equipmentId", 0)));
        r.add("lfscada/monitor/multi/report/queryCols", req -> {
            JsonObject rep = d.findById("reports", req.intParam("reportId", 0));
            return rep == null ? Router.fail(Monitoring.CODE_NO_DATA, "报表不存在") : Router.ok(Monitoring.reportCols(d, rep));
        });
        r.add("lfscada/monitor/multi/history/query", req -> historyPage(d, d.findById("reports", req.intParam("reportId", 0)), req));
        r.add("lfscada/monitor/multi/history/queryAll", req -> historyAll(d, d.findById("reports", req.intParam("reportId", 0)), req));

        r.add("lfscada/monitor/multi/alarm/query", req -> {
            if (!Monitoring.hasAuth(Monitoring.user(d, req), "monitor_multi_designer_alarm")) {
                return Router.fail(Monitoring.CODE_NO_AUTH, Monitoring.MSG_NO_AUTH);
            }
            return alarms(d, req, Arrays.asList(req.intParam("equipmentId", 0)));
        });
        r.add("lfscada/monitor/multi/alarm/confirm", req -> confirm(d, d.findById("alarms", req.intParam("id", 0))));
        r.add("lfscada/org/alarm/level/query", req -> {
            JsonArray a = new JsonArray();
            for (JsonObject l : Monitoring.objects(d.list("alarmLevels"))) {
                a.add(l.deepCopy());
            }
            return Router.ok(a);
        });
        r.add("lfscada/user/operationlog/queryByObjectId", req -> operationLog(d, req));
    }

    // ------------------------------------------------------------------ values

    /** monitor/multi/signal/query?equipmentId: the equipment's signals with their current values. */
    static Object signals(Data d, int equipmentId) {
        JsonObject e = Monitoring.equipment(d, equipmentId);
        if (e == null) {
            return Router.fail(Monitoring.CODE_NO_DATA, "设备不存在");
        }
        if (Monitoring.gatewayOf(d, e) == null) {
            return Router.fail(Monitoring.CODE_NO_GATEWAY, Monitoring.MSG_NO_GATEWAY);
        }
        JsonArray a = new JsonArray();
        for (JsonObject s : Monitoring.where(d, "signals", "equipmentId", equipmentId)) {
            a.add(Monitoring.signalView(d, s));
        }
        return a.size() == 0 ? Router.fail(Monitoring.CODE_NO_DATA, Monitoring.MSG_NO_DATA) : Router.ok(a);
    }

    /** singleVal?equipmentId&signalId: data {code, time, value, unit, dataType}. */
    static Object singleVal(Data d, int equipmentId, int signalId) {
        JsonObject s = d.findById("signals", signalId);
        if (s == null || Data.integer(s, "equipmentId", 0) != equipmentId) {
            return Router.fail("1711", "变量不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", Monitoring.valueCode(d, s));
        o.addProperty("signalId", signalId);
        o.addProperty("time", Data.text(s, "time", ""));
        o.add("value", Monitoring.copy(s, "value"));
        o.addProperty("unit", Data.text(s, "unit", ""));
        o.addProperty("dataType", Data.text(s, "dataType", "float"));
        return Router.ok(o);
    }

    /** monitor/multi/open?equipmentId&delay&interval: asks the gateway to report for delay seconds. */
    private static Object open(Data d, Router.Req req) {
        JsonObject e = Monitoring.equipment(d, req.intParam("equipmentId", 0));
        if (e == null) {
            return Router.fail(Monitoring.CODE_NO_DATA, "设备不存在");
        }
        if (Monitoring.gatewayOf(d, e) == null) {
            return Router.fail(Monitoring.CODE_NO_GATEWAY, Monitoring.MSG_NO_GATEWAY);
        }
        long until = System.currentTimeMillis() + 1000L * Monitoring.toInt(req.param("delay"), 600);
        d.note("open:" + Data.integer(e, "id", 0), Monitoring.format(until) + "," + req.param("interval", ""));
        return Router.ok(JsonNull.INSTANCE);
    }

    // ------------------------------------------------------------------ reports, history

    static Object reports(Data d, int equipmentId) {
        JsonArray a = new JsonArray();
        for (JsonObject rep : Monitoring.where(d, "reports", "equipmentId", equipmentId)) {
            JsonObject v = new JsonObject();
            v.addProperty("id", Data.integer(rep, "id", 0));
            v.addProperty("title", Data.text(rep, "title", ""));
            v.addProperty("equipmentId", equipmentId);
            a.add(v);
        }
        return Router.ok(a);
    }

    /** history/query?reportId&from&end&pagenum: newest first, {totalPage, totalCount, list}. */
    static Object historyPage(Data d, JsonObject report, Router.Req req) {
        if (report == null) {
            return Router.fail(Monitoring.CODE_NO_DATA, "报表不存在");
        }
        List<JsonObject> rows = Monitoring.history(d, report, req.param("from"), req.param("end"));
        Collections.reverse(rows);
        JsonObject o = new JsonObject();
        o.addProperty("totalPage", Monitoring.totalPage(rows.size(), PAGE));
        o.addProperty("totalCount", rows.size());
        o.add("list", Monitoring.array(Monitoring.page(rows, req.intParam("pagenum", 1), PAGE)));
        return Router.ok(o);
    }

    /** history/queryAll?reportId&fields&from&end: oldest first, only the asked columns. */
    static Object historyAll(Data d, JsonObject report, Router.Req req) {
        if (report == null) {
            return Router.fail(Monitoring.CODE_NO_DATA, "报表不存在");
        }
        Set<String> fields = new HashSet<>();
        for (String f : req.param("fields", "").split(",")) {
            if (!f.trim().isEmpty()) {
                fields.add(f.trim());
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject row : Monitoring.history(d, report, req.param("from"), req.param("end"))) {
            if (!fields.isEmpty()) {
                JsonObject cols = new JsonObject();
                for (Map.Entry<String, JsonElement> c : row.getAsJsonObject("cols").entrySet()) {
                    if (fields.contains(c.getKey())) {
                        cols.add(c.getKey(), c.getValue());
                    }
                }
                row.add("cols", cols);
            }
            a.add(row);
        }
        return Router.ok(a);
    }

    // ------------------------------------------------------------------ alarms

    /**
     * Alarms of the given equipment, newest first, filtered by from/end (trigger time), state
     * (confirmed true|false), type and alarmLevelId; page pagenum of pagetotal rows.
     */
    static Object alarms(Data d, Router.Req req, List<Integer> equipmentIds) {
        String state = req.param("state");
        String type = req.param("type");
        int level = req.intParam("alarmLevelId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : Monitoring.objects(d.list("alarms"))) {
            if (!equipmentIds.contains(Data.integer(a, "equipmentId", 0))
                    || !Monitoring.inRange(Data.text(a, "gmtTrigger", null), req.param("from"), req.param("end"))
                    || !Monitoring.blank(state) && Monitoring.bool(a, "state", false) != Boolean.parseBoolean(state.trim())
                    || !Monitoring.blank(type) && !type.trim().equals(Data.text(a, "type", ""))
                    || level != 0 && Data.integer(a, "alarmLevelId", 0) != level) {
                continue;
            }
            rows.add(a);
        }
        Monitoring.newestFirst(rows, "gmtTrigger");
        int size = req.intParam("pagetotal", 10);
        JsonArray list = new JsonArray();
        for (JsonObject a : Monitoring.page(rows, req.intParam("pagenum", 1), size)) {
            list.add(Monitoring.alarmView(a));
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", rows.size());
        o.addProperty("totalPage", Monitoring.totalPage(rows.size(), size));
        o.add("list", list);
        return Router.ok(o);
    }

    /** Confirms an alarm: state true, gmtConfirm now. */
    static Object confirm(Data d, JsonObject a) {
        if (a == null) {
            return Router.fail(Monitoring.CODE_NO_DATA, "报警不存在");
        }
        if (!Monitoring.bool(a, "state", false)) {
            a.addProperty("state", true);
            a.addProperty("gmtConfirm", Monitoring.now());
        }
        JsonObject o = new JsonObject();
        o.add("gmtConfirm", Monitoring.copy(a, "gmtConfirm"));
        o.add("gmtRecRelease", Monitoring.copy(a, "gmtRecRelease"));
        return Router.ok("确认成功", o);
    }

    // ------------------------------------------------------------------ operation log

    /** user/operationlog/queryByObjectId?objectId&objectType&fromDate&endDate&pagenum. */
    private static Object operationLog(Data d, Router.Req req) {
        String type = req.param("objectType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : Monitoring.where(d, "operationLogs", "objectId", req.intParam("objectId", 0))) {
            if ((Monitoring.blank(type) || type.trim().equals(Data.text(l, "objectType", "")))
                    && Monitoring.inRange(Data.text(l, "createTime", null), req.param("fromDate"), req.param("endDate"))) {
                rows.add(l);
            }
        }
        if (rows.isEmpty()) {
            return Router.fail(Monitoring.CODE_NO_DATA, Monitoring.MSG_NO_DATA);
        }
        Monitoring.newestFirst(rows, "createTime");
        JsonArray list = new JsonArray();
        for (JsonObject l : Monitoring.page(rows, req.intParam("pagenum", 1), PAGE)) {
            JsonObject v = new JsonObject();
            v.addProperty("createTime", Data.text(l, "createTime", ""));
            v.addProperty("userName", Data.text(l, "userName", ""));
            v.addProperty("objectType", Data.text(l, "objectType", ""));
            v.addProperty("content", Data.text(l, "content", ""));
            list.add(v);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalPage", Monitoring.totalPage(rows.size(), PAGE));
        o.addProperty("totalCount", rows.size());
        o.add("list", list);
        return Router.ok(o);
    }
}
