// Stand-in for the monitoring platform's legacy GM equipment area (usual/*.action): equipment
// search, list, detail, groups and followed equipment, signals, current data, read/write commands
// with their results, history table and charts, alarms with release, as the app's NetWorkService
// calls them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Data it works on:
 * <ul>
 * <li>"gmEquipment": {id, equipName, sn, dtuSn, ruleType "00"|"01", ruleId, status "1" online|"0",
 * openFunc, showHistory, showAlarm, showCommand, showSignal, createId, videoSerial, videoTunnel,
 * remark, note, equipImg, address, province, city, county, latitude, longitude, follow, groupId,
 * gmtCreate, signals:[{id, signalName, unit, dataType ("bit" on/off), formula, coefficient, scale, history, value,
 * trueValue, falseValue, mapJson, signalImage}], commands:[{id, fieldName, functionCode (5 switch,
 * 6 value), value, unit, upperLimit, lowerLimit, trueValue, falseValue, commandImage, signalId}]}</li>
 * <li>"gmGroups": {id, groupName}; "gmHistory": {equipId, time, values{"&lt;signalId&gt;": v}};
 * "gmAlarms": {id, equipId, signalName, alarmInfo, alarmTime, endTime ("" while active)}</li>
 * </ul>
 * A write command changes the command's value and its signal's value (with a history row); a read
 * is sent on (10003) and queryCommandResult answers the current value. Releasing an alarm sets its end time.
 */
public final class GmApi {

    static final int HISTORY_PAGE = 10;

    private GmApi() {
    }

    public static void register(Router r, Data d) {
        for (String key : new String[]{"gmEquipment", "gmHistory", "gmAlarms"}) {
            Monitoring.resolveDates(d.list(key));
        }
        r.add("usual/EquipAction!query.action", req -> search(d, req));
        r.add("usual/EquipAction!queryAll.action", req -> {
            JsonObject u = Monitoring.user(d, req);
            JsonArray a = new JsonArray();
            for (JsonObject g : Monitoring.objects(d.list("gmEquipment"))) {
                a.add(gmView(d, g, u));
            }
            return Router.ok(a);
        });
        r.add("usual/EquipAction!getEquipDetail.action", req -> {
            JsonObject g = equip(d, req);
            return g == null ? Router.fail("3002", "设备不存在") : Router.ok(gmView(d, g, Monitoring.user(d, req)));
        });
        r.add("usual/GroupAction!query.action", req -> groups(d, req));
        r.add("usual/GroupAction!queryWapEquipsForGroupId.action", req -> groupEquipment(d, req));
        r.add("usual/GroupAction!queryFollowEquipList.action", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : Monitoring.objects(d.list("gmEquipment"))) {
                if (Monitoring.bool(g, "follow", false)) {
                    rows.add(g);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", rows.size());
            o.add("list", views(d, req, slice(rows, req.intParam("startNum", 0), req.intParam("pagenum", 10))));
            return Router.ok(o);
        });
        r.add("usual/EquipDataAction!queryAllSignal.action", req -> {
            JsonObject g = equip(d, req);
            if (g == null) {
                return Router.fail("3002", "设备不存在");
            }
            JsonArray a = new JsonArray();
            for (JsonObject s : signals(g)) {
                a.add(signalView(s));
            }
            return Router.ok(a);
        });
        r.add("usual/EquipDataAction!queryAllCommand.action", req -> commands(d, req));
        r.add("usual/EquipDataAction!queryCurrentData.action", req -> currentData(d, req));
        r.add("usual/EquipDataAction!queryHistory.action", req -> history(d, req));
        r.add("usual/EquipDataAction!loadChartBySignal.action", req -> {
            long window = window(req.param("cycle", "D01"));
            long now = System.currentTimeMillis();
            return chart(d, req, Monitoring.format(now - window), Monitoring.format(now));
        });
        r.add("usual/EquipDataAction!_loadChartBySignal.action", req -> chart(d, req, req.param("from"), req.param("end")));
        r.add("usual/EquipDataAction!sendRWCommand.action", req -> command(d, req));
        r.add("usual/EquipDataAction!queryCommandResult.action", req -> commandResult(d, req));
        r.add("usual/EquipDataAction!loadEquipAlarm.action", req -> {
            JsonObject g = equip(d, req);
            if (g == null) {
                return Router.fail("3002", "设备不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("ruleId", Data.integer(g, "ruleId", 0));
            o.addProperty("dtuSn", Data.text(g, "dtuSn", ""));
            o.addProperty("equipId", Data.integer(g, "id", 0));
            return Router.ok(o);
        });
        r.add("usual/AlarmAction!query.action", req -> alarms(d, req));
        r.add("usual/AlarmAction!updateAlarmEndTime.action", req -> {
            JsonObject a = d.findById("gmAlarms", req.intParam("alarmId", 0));
            JsonObject o = new JsonObject();
            boolean ok = a != null && Monitoring.blank(Data.text(a, "endTime", null));
            if (ok) {
                a.addProperty("endTime", Monitoring.now());
            }
            o.addProperty("result", ok);
            return o;
        });
    }

    // ------------------------------------------------------------------ equipment

    private static JsonObject equip(Data d, Router.Req req) {
        return d.findById("gmEquipment", req.intParam("equipId", 0));
    }

    private static List<JsonObject> signals(JsonObject g) {
        return Monitoring.objects(Monitoring.ints(g, "signals"));
    }

    private static boolean online(JsonObject g) {
        return "1".equals(Data.text(g, "status", "0"));
    }

    private static int activeAlarms(Data d, int equipId) {
        int n = 0;
        for (JsonObject a : Monitoring.where(d, "gmAlarms", "equipId", equipId)) {
            if (Monitoring.blank(Data.text(a, "endTime", null))) {
                n++;
            }
        }
        return n;
    }

    /** A GM equipment as Equipment / GMEquipmentBean / GMEquipmentDetail read it. */
    static JsonObject gmView(Data d, JsonObject g, JsonObject user) {
        int id = Data.integer(g, "id", 0);
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("equipName", Data.text(g, "equipName", ""));
        v.addProperty("title", Data.text(g, "equipName", ""));
        v.addProperty("sn", Data.text(g, "sn", ""));
        v.addProperty("equipmentType", "GM");
        v.addProperty("ruleType", Data.text(g, "ruleType", "00"));
        v.addProperty("ruleId", Data.integer(g, "ruleId", 0));
        v.addProperty("dtuSn", Data.text(g, "dtuSn", ""));
        v.addProperty("status", Data.text(g, "status", "0"));
        v.addProperty("home", 0);
        v.addProperty("openFunc", Data.text(g, "openFunc", ""));
        for (String f : new String[]{"showHistory", "showAlarm", "showCommand", "showSignal"}) {
            v.addProperty(f, Monitoring.bool(g, f, false));
        }
        v.addProperty("showOperate", Monitoring.bool(g, "showCommand", false));
        v.addProperty("createByMe", Data.integer(g, "createId", -1) == Data.integer(user, "userId", 0));
        v.addProperty("videoSerial", Data.text(g, "videoSerial", ""));
        v.addProperty("videoTunnel", Data.text(g, "videoTunnel", ""));
        v.addProperty("remark", Data.text(g, "remark", ""));
        v.addProperty("note", Data.text(g, "note", ""));
        v.addProperty("equipImg", Data.text(g, "equipImg", ""));
        v.addProperty("imgUrl", Data.text(g, "equipImg", ""));
        v.addProperty("address", Data.text(g, "address", ""));
        for (String f : new String[]{"country", "province", "city", "county"}) {
            v.add(f, Monitoring.copy(g, f));
        }
        v.addProperty("latitude", Monitoring.number(g, "latitude", 0));
        v.addProperty("longitude", Monitoring.number(g, "longitude", 0));
        v.addProperty("alarmCount", activeAlarms(d, id));
        v.addProperty("follow", Monitoring.bool(g, "follow", false));
        v.addProperty("open", online(g));
        return v;
    }

    private static JsonArray views(Data d, Router.Req req, List<JsonObject> rows) {
        JsonObject u = Monitoring.user(d, req);
        JsonArray a = new JsonArray();
        for (JsonObject g : rows) {
            a.add(gmView(d, g, u));
        }
        return a;
    }

    private static List<JsonObject> slice(List<JsonObject> rows, int start, int size) {
        int from = Math.max(0, start);
        return from >= rows.size() ? new ArrayList<JsonObject>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + Math.max(size, 0))));
    }

    /** EquipAction!query?equip.queryParam&pagenum&count (pagenum 0 counts as 1). */
    private static Object search(Data d, Router.Req req) {
        String q = req.param("equip.queryParam");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : Monitoring.objects(d.list("gmEquipment"))) {
            if (Monitoring.blank(q) || Monitoring.contains(Data.text(g, "equipName", ""), q.trim())
                    || Monitoring.contains(Data.text(g, "sn", ""), q.trim()) || Monitoring.contains(Data.text(g, "address", ""), q.trim())) {
                rows.add(g);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", rows.size());
        o.add("list", views(d, req, Monitoring.page(rows, req.intParam("pagenum", 1), req.intParam("count", 10))));
        return Router.ok(o);
    }

    private static boolean statusMatches(JsonObject g, String status) {
        return Monitoring.blank(status) || status.trim().equals(Data.text(g, "status", "0"));
    }

    /** GroupAction!query?status: groups with the count of their equipment of that status. */
    private static Object groups(Data d, Router.Req req) {
        String status = req.param("status");
        JsonArray a = new JsonArray();
        for (JsonObject grp : Monitoring.objects(d.list("gmGroups"))) {
            int n = 0;
            for (JsonObject g : Monitoring.where(d, "gmEquipment", "groupId", Data.integer(grp, "id", 0))) {
                if (statusMatches(g, status)) {
                    n++;
                }
            }
            JsonObject v = new JsonObject();
            v.addProperty("id", Data.integer(grp, "id", 0));
            v.addProperty("groupName", Data.text(grp, "groupName", ""));
            v.addProperty("equipsCnt", n);
            a.add(v);
        }
        return Router.ok(a);
    }

    /** GroupAction!queryWapEquipsForGroupId?groupId&status&orderType(time|name)&startNum&pagenum. */
    private static Object groupEquipment(Data d, Router.Req req) {
        String status = req.param("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : Monitoring.where(d, "gmEquipment", "groupId", req.intParam("groupId", 0))) {
            if (statusMatches(g, status)) {
                rows.add(g);
            }
        }
        if ("name".equals(req.param("orderType"))) {
            rows.sort(Comparator.comparing(g -> Data.text(g, "equipName", "")));
        } else {
            Monitoring.newestFirst(rows, "gmtCreate");
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", rows.size());
        o.add("list", views(d, req, slice(rows, req.intParam("startNum", 0), req.intParam("pagenum", 10))));
        return Router.ok(o);
    }

    // ------------------------------------------------------------------ data

    private static JsonObject signalView(JsonObject s) {
        JsonObject v = new JsonObject();
        v.addProperty("id", Data.integer(s, "id", 0));
        v.addProperty("signalName", Data.text(s, "signalName", ""));
        v.addProperty("unit", Data.text(s, "unit", ""));
        v.addProperty("dataType", Data.text(s, "dataType", "float"));
        v.addProperty("formula", Data.text(s, "formula", ""));
        v.addProperty("coefficient", Data.text(s, "coefficient", "1"));
        v.addProperty("scale", Data.integer(s, "scale", 0));
        v.addProperty("history", Monitoring.bool(s, "history", false));
        return v;
    }

    private static Object currentData(Data d, Router.Req req) {
        JsonObject g = equip(d, req);
        if (g == null) {
            return Router.fail("3002", "设备不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : signals(g)) {
            JsonObject v = new JsonObject();
            v.addProperty("id", Data.integer(s, "id", 0));
            v.addProperty("signalName", Data.text(s, "signalName", ""));
            v.add("value", online(g) ? Monitoring.copy(s, "value") : JsonNull.INSTANCE);
            v.addProperty("unit", Data.text(s, "unit", ""));
            v.addProperty("dataType", Data.text(s, "dataType", "float"));
            v.addProperty("trueValue", Data.text(s, "trueValue", ""));
            v.addProperty("falseValue", Data.text(s, "falseValue", ""));
            v.addProperty("mapJson", Data.text(s, "mapJson", ""));
            v.addProperty("signalImage", Data.text(s, "signalImage", ""));
            v.addProperty("isHistory", Monitoring.bool(s, "history", false));
            list.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return list.size() == 0 ? Router.fail("3002", Monitoring.MSG_NO_DATA) : Router.ok(o);
    }

    private static Object commands(Data d, Router.Req req) {
        JsonObject g = equip(d, req);
        if (g == null) {
            return Router.fail("3002", "设备不存在");
        }
        JsonArray a = new JsonArray();
        for (JsonObject c : Monitoring.objects(Monitoring.ints(g, "commands"))) {
            JsonObject v = new JsonObject();
            v.addProperty("id", Data.integer(c, "id", 0));
            v.addProperty("fieldName", Data.text(c, "fieldName", ""));
            v.addProperty("functionCode", Data.integer(c, "functionCode", 6));
            v.addProperty("value", Data.text(c, "value", ""));
            for (String f : new String[]{"unit", "upperLimit", "lowerLimit", "trueValue", "falseValue", "commandImage"}) {
                v.addProperty(f, Data.text(c, f, ""));
            }
            v.addProperty("resultMessage", "");
            v.addProperty("canEdite", Monitoring.bool(g, "showCommand", false) || Monitoring.bool(g, "createByMe", false));
            v.addProperty("showShade", false);
            a.add(v);
        }
        return Router.ok(a);
    }

    private static JsonObject findCommand(JsonObject g, int commandId) {
        for (JsonObject c : Monitoring.objects(Monitoring.ints(g, "commands"))) {
            if (Data.integer(c, "id", 0) == commandId) {
                return c;
            }
        }
        return null;
    }

    /** The value a command reads: its signal's value when it has one, else its own. */
    private static String commandValue(JsonObject g, JsonObject c) {
        int signalId = Data.integer(c, "signalId", 0);
        for (JsonObject s : signals(g)) {
            if (signalId != 0 && Data.integer(s, "id", 0) == signalId) {
                return Data.text(s, "value", "");
            }
        }
        return Data.text(c, "value", "");
    }

    /** sendRWCommand?commandId&equipId&code(1 write, 0 read)&regValue: a write answers at once, a read 10003. */
    private static Object command(Data d, Router.Req req) {
        JsonObject g = equip(d, req);
        JsonObject c = g == null ? null : findCommand(g, req.intParam("commandId", 0));
        if (c == null) {
            return Router.fail(Monitoring.CODE_BAD, "命令不存在");
        }
        if (!online(g)) {
            return Router.fail("2004", "设备不在线");
        }
        if (req.intParam("code", 0) != 1) {
            // a read goes to the device; its answer is fetched with queryCommandResult
            return Router.fail("10003", "命令已下发");
        }
        String value = req.param("regValue", "").trim();
        try {
            double n = Double.parseDouble(value);
            if (Data.integer(c, "functionCode", 6) == 5 && n != 0 && n != 1
                    || n < Monitoring.number(c, "lowerLimit", Double.NEGATIVE_INFINITY)
                    || n > Monitoring.number(c, "upperLimit", Double.POSITIVE_INFINITY)) {
                return Router.fail("1713", "写入值超出范围");
            }
        } catch (NumberFormatException e) {
            return Router.fail("1714", "写入值格式错误");
        }
        c.addProperty("value", value);
        int signalId = Data.integer(c, "signalId", 0);
        for (JsonObject s : signals(g)) {
            if (signalId != 0 && Data.integer(s, "id", 0) == signalId) {
                s.addProperty("value", value);
                recordHistory(d, g);
            }
        }
        return Router.ok("写入成功", Router.str(value));
    }

    /** A history row of the equipment's history signals now. */
    private static void recordHistory(Data d, JsonObject g) {
        JsonObject values = new JsonObject();
        for (JsonObject s : signals(g)) {
            if (Monitoring.bool(s, "history", false)) {
                values.add(String.valueOf(Data.integer(s, "id", 0)), Monitoring.copy(s, "value"));
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("equipId", Data.integer(g, "id", 0));
        row.addProperty("time", Monitoring.now());
        row.add("values", values);
        d.list("gmHistory").add(row);
    }

    /** queryCommandResult?commandId&equipId&code: the command's current value. */
    private static Object commandResult(Data d, Router.Req req) {
        JsonObject g = equip(d, req);
        JsonObject c = g == null ? null : findCommand(g, req.intParam("commandId", 0));
        if (c == null) {
            return Router.fail(Monitoring.CODE_BAD, "命令不存在");
        }
        if (!online(g)) {
            return Router.fail("2004", "设备不在线");
        }
        return Router.ok("读取成功", Router.str(commandValue(g, c)));
    }

    private static List<JsonObject> historyRows(Data d, int equipId, String from, String end) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : Monitoring.where(d, "gmHistory", "equipId", equipId)) {
            if (Monitoring.inRange(Data.text(h, "time", null), from, end)) {
                rows.add(h);
            }
        }
        Monitoring.newestFirst(rows, "time");
        return rows;
    }

    /** queryHistory?from&end&pagenum&equipId: {totalPage, head (history signals), list [[time, v…]]} newest first. */
    private static Object history(Data d, Router.Req req) {
        JsonObject g = equip(d, req);
        if (g == null) {
            return Router.fail("3002", "设备不存在");
        }
        JsonArray head = new JsonArray();
        List<JsonObject> cols = new ArrayList<>();
        for (JsonObject s : signals(g)) {
            if (Monitoring.bool(s, "history", false)) {
                head.add(signalView(s));
                cols.add(s);
            }
        }
        List<JsonObject> rows = historyRows(d, Data.integer(g, "id", 0), req.param("from"), req.param("end"));
        JsonArray list = new JsonArray();
        for (JsonObject h : Monitoring.page(rows, req.intParam("pagenum", 1), HISTORY_PAGE)) {
            JsonArray line = new JsonArray();
            line.add(Data.text(h, "time", ""));
            JsonObject values = h.has("values") && h.get("values").isJsonObject() ? h.getAsJsonObject("values") : new JsonObject();
            for (JsonObject s : cols) {
                JsonElement v = values.get(String.valueOf(Data.integer(s, "id", 0)));
                line.add(v == null || v.isJsonNull() ? "" : v.getAsString());
            }
            list.add(line);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalPage", Monitoring.totalPage(rows.size(), HISTORY_PAGE));
        o.addProperty("totalCount", rows.size());
        o.add("head", head);
        o.add("list", list);
        return Router.ok(o);
    }

    /** Chart cycle to a window in ms: M15, M30, H01, H03, D01, W01, M01. */
    private static long window(String cycle) {
        switch (cycle) {
            case "M15":
                return 15 * 60_000L;
            case "M30":
                return 30 * 60_000L;
            case "H01":
                return 3_600_000L;
            case "H03":
                return 3 * 3_600_000L;
            case "W01":
                return 7 * 86_400_000L;
            case "M01":
                return 30 * 86_400_000L;
            default:
                return 86_400_000L;
        }
    }

    /** One signal's history in [from, end], oldest first: [{time, value}]. */
    private static Object chart(Data d, Router.Req req, String from, String end) {
        JsonObject g = equip(d, req);
        if (g == null) {
            return Router.fail("3002", "设备不存在");
        }
        String key = String.valueOf(req.intParam("signalId", 0));
        List<JsonObject> rows = historyRows(d, Data.integer(g, "id", 0), from, end);
        JsonArray a = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject values = rows.get(i).has("values") ? rows.get(i).getAsJsonObject("values") : new JsonObject();
            JsonElement v = values.get(key);
            if (v != null && !v.isJsonNull()) {
                JsonObject p = new JsonObject();
                p.addProperty("time", Data.text(rows.get(i), "time", ""));
                p.addProperty("value", v.getAsString());
                a.add(p);
            }
        }
        return Router.ok(a);
    }

    // ------------------------------------------------------------------ alarms

    /**
     * AlarmAction!query?equipId&pagenum&pagetotal&timestamp&from&end&ruleId&dtuSn: alarms newest
     * first; 3003 without alarm permission on the equipment, 3002 when it has none at all.
     */
    private static Object alarms(Data d, Router.Req req) {
        JsonObject g = equip(d, req);
        if (g == null) {
            return Router.fail("3002", "设备不存在");
        }
        JsonObject u = Monitoring.user(d, req);
        boolean mine = Data.integer(g, "createId", -1) == Data.integer(u, "userId", 0);
        if (!mine && !Monitoring.bool(g, "showAlarm", false)) {
            return Router.fail("3003", "没有设备告警权限");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : Monitoring.where(d, "gmAlarms", "equipId", Data.integer(g, "id", 0))) {
            if (Monitoring.inRange(Data.text(a, "alarmTime", null), req.param("from"), req.param("end"))) {
                rows.add(a);
            }
        }
        if (rows.isEmpty()) {
            return Router.fail("3002", Monitoring.MSG_NO_DATA);
        }
        Monitoring.newestFirst(rows, "alarmTime");
        JsonArray list = new JsonArray();
        for (JsonObject a : Monitoring.page(rows, req.intParam("pagenum", 1), req.intParam("pagetotal", 10))) {
            JsonObject v = new JsonObject();
            v.addProperty("id", Data.integer(a, "id", 0));
            v.addProperty("signalName", Data.text(a, "signalName", ""));
            v.addProperty("alarmInfo", Data.text(a, "alarmInfo", ""));
            v.addProperty("alarmTime", Data.text(a, "alarmTime", ""));
            v.addProperty("endTime", Data.text(a, "endTime", ""));
            list.add(v);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", rows.size());
        o.add("list", list);
        return Router.ok(o);
    }
}
