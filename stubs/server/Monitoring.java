// Stand-in for the monitoring platform's shared equipment logic (equipment, gateway and signal
// records as the app reads them, templates, writes that reach the device, alarm rules, history
// recording, operation log and server-side jobs) as the equipment, monitoring and project areas of
// the stand-in server use it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Data the equipment areas work on (all ids numeric, equipment ids shared across the keys):
 * <ul>
 * <li>"equipment": {id, title, sn (gateway), imgUrl, display configuration|list, home (page id),
 * templateId, groupId, videoSerial, note, address, longitude, latitude, country, province, city,
 * county, openStationLocation, gatewayStation*, equipNo, gmtInstall, gmtProduct, manufacturer,
 * warranty, warrantyType, sync, templateSync, follow, createId, pagePmsn, pagePmsns, gmtCreate,
 * pages:[{id, title, home, width, height}]}. online, netmode, signal strength, protocol and model
 * come from its gateway; alarmNum counts its unconfirmed alarms.</li>
 * <li>"gateways": {sn, authCode, hardwareId, version, online, vpn, sleep, netmode, intensity,
 * intensityWlan, iccid, mode, economizeOpen, economizeMode, interval, supportOfflineWrite,
 * supportOfflinePopup, supportVPN, supportSetRunMode, note, configId, gmtSync, syncLog[]}</li>
 * <li>"hardware": gateway models {id, flag, title, protocol lf-tcp|mqtt, gatewaySeries, isBatch,
 * is* features, max* limits}; gatewayModelId and hardwareId both name one.</li>
 * <li>"signals": {id, equipmentId, templateId, templateSignalId, title, value, time, errorCode, unit,
 * dataType boolean|int|float|…|string, scale, formula, writeFormula, privilege ("2"/"4" may be
 * written), upperLimit, lowerLimit, note, imgUrl, signalMaps[{signalValue, signalText}], pagePmsn,
 * driverId, regType, regAddr, deadZone, isFormula, bitPos}</li>
 * <li>"alarmRules": {id, equipmentId, signalId, judgeSymbol, judgeValue, method, seq, status, msg,
 * alarmLevelId}; "alarms": {id, equipmentId, signalId, ruleId, msg, value, type
 * signal|poweroff|offline, state (confirmed), alarmLevelId, gmtTrigger, gmtRelease, gmtConfirm,
 * gmtRecTrigger, gmtRecRelease}; "alarmLevels": {id, title}</li>
 * <li>"reports": {id, equipmentId, title, cols[signal ids], storeType, storeMode, storeInterval,
 * signalId, judgeSymbol, judgeValue, deadZone}; "history": {reportId, time, cols{col&lt;id&gt;}}</li>
 * <li>"drivers", "scripts": per equipment, in the shapes the sync sources return.</li>
 * <li>"templates": {id, title, gatewaySeries, note, display, pages[titles], signals[], drivers[],
 * alarmRules[], reports[], scripts[]} — the definitions an equipment made from it gets (template
 * signal ids link them: templateSignalId).</li>
 * <li>"operationLogs": {id, objectId, objectType command|bind|unbind, content, userName,
 * createTime}</li>
 * </ul>
 * Times are "yyyy-MM-dd HH:mm:ss" in Asia/Shanghai; seed values may be relative to the start:
 * "${now}", "${now-3d}", "${now-2h-10m}".
 */
final class Monitoring {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    static final String CODE_BAD = "10001";
    static final String CODE_NO_DATA = "90002";
    static final String CODE_NO_AUTH = "90003";
    static final String CODE_NO_GATEWAY = "2001";
    static final String MSG_NO_GATEWAY = "当前设备未绑定网关！";
    static final String MSG_NO_DATA = "暂无数据";
    static final String MSG_NO_AUTH = "没有操作权限";

    /** Polls of a job that answer "running" before it is done. */
    static final int RUNNING_POLLS = 1;

    private static final Pattern RELATIVE = Pattern.compile("\\$\\{now((?:[+-]\\d+[dhm])*)}");
    private static final Pattern STEP = Pattern.compile("([+-])(\\d+)([dhm])");

    private Monitoring() {
    }

    // ------------------------------------------------------------------ times

    static String format(long millis) {
        SimpleDateFormat f = new SimpleDateFormat(TIME, Locale.ROOT);
        f.setTimeZone(ZONE);
        return f.format(new Date(millis));
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    /** Millis of "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; -1 if blank or bad. */
    static long parse(String s) {
        if (s == null || s.trim().isEmpty()) {
            return -1;
        }
        for (String p : new String[]{TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.ROOT);
            f.setTimeZone(ZONE);
            f.setLenient(false);
            try {
                return f.parse(s.trim()).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return -1;
    }

    /** True when time lies in [from, end]; a blank bound is open. */
    static boolean inRange(String time, String from, String end) {
        long f = parse(from);
        long e = parse(end);
        if (f < 0 && e < 0) {
            return true;
        }
        long t = parse(time);
        return t >= 0 && (f < 0 || t >= f) && (e < 0 || t <= e);
    }

    /** Replaces "${now…}" texts in the tree by times relative to now. */
    static void resolveDates(JsonElement e) {
        long now = System.currentTimeMillis();
        if (e == null) {
            return;
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                String r = resolve(en.getValue(), now);
                if (r != null) {
                    en.setValue(new JsonPrimitive(r));
                } else {
                    resolveDates(en.getValue());
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                String r = resolve(a.get(i), now);
                if (r != null) {
                    a.set(i, new JsonPrimitive(r));
                } else {
                    resolveDates(a.get(i));
                }
            }
        }
    }

    private static String resolve(JsonElement v, long now) {
        if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isString()) {
            return null;
        }
        Matcher m = RELATIVE.matcher(v.getAsString());
        if (!m.matches()) {
            return null;
        }
        long t = now;
        Matcher step = STEP.matcher(m.group(1));
        while (step.find()) {
            long n = Long.parseLong(step.group(2)) * ("-".equals(step.group(1)) ? -1 : 1);
            char unit = step.group(3).charAt(0);
            t += n * (unit == 'd' ? 86_400_000L : unit == 'h' ? 3_600_000L : 60_000L);
        }
        return format(t);
    }

    // ------------------------------------------------------------------ lists

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    /** Records of list key whose field equals value (as text). */
    static List<JsonObject> where(Data d, String key, String field, Object value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : objects(d.list(key))) {
            if (String.valueOf(value).equals(Data.text(o, field, null))) {
                l.add(o);
            }
        }
        return l;
    }

    /** Page pagenum (1-based; 0 or less counts as 1) of count rows. */
    static <T> List<T> page(List<T> all, int pagenum, int count) {
        int size = count <= 0 ? 10 : count;
        int from = (Math.max(pagenum, 1) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int totalPage(int total, int count) {
        int size = count <= 0 ? 10 : count;
        return (total + size - 1) / size;
    }

    static JsonArray array(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) {
            a.add(e);
        }
        return a;
    }

    /** Sorts newest first by a time field. */
    static void newestFirst(List<JsonObject> l, String field) {
        l.sort(Comparator.comparingLong((JsonObject o) -> parse(Data.text(o, field, null))).reversed());
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static boolean contains(String hay, String needle) {
        return hay != null && hay.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    static boolean bool(JsonObject o, String field, boolean def) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equals(e.getAsString());
    }

    static double number(JsonObject o, String field, double def) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    /** A numeric parameter as a number, 0 when absent or blank. */
    static double coordinate(String s) {
        try {
            return blank(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int toInt(String s, int def) {
        try {
            return blank(s) ? def : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonElement copy(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    static JsonArray ints(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean containsInt(JsonArray a, int v) {
        for (JsonElement e : a) {
            if (e.isJsonPrimitive() && e.getAsInt() == v) {
                return true;
            }
        }
        return false;
    }

    /** Largest numeric id in the list, also looking into nested "pages". */
    static int nextPageId(Data d) {
        int max = 0;
        for (String key : new String[]{"equipment", "projects"}) {
            for (JsonObject o : objects(d.list(key))) {
                for (JsonObject p : objects(ints(o, "pages"))) {
                    max = Math.max(max, Data.integer(p, "id", 0));
                }
            }
        }
        return max + 1;
    }

    // ------------------------------------------------------------------ users

    static JsonObject user(Data d, Router.Req req) {
        JsonObject u = d.find("users", "loginname", req.session.loginname);
        if (u == null) {
            throw new IllegalStateException("session of unknown user " + req.session.loginname);
        }
        return u;
    }

    static boolean hasAuth(JsonObject u, String code) {
        for (JsonElement e : ints(u, "auths")) {
            if (e.isJsonPrimitive() && code.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static void log(Data d, JsonObject user, int objectId, String type, String content) {
        JsonObject l = new JsonObject();
        l.addProperty("id", d.nextId("operationLogs"));
        l.addProperty("objectId", objectId);
        l.addProperty("objectType", type);
        l.addProperty("content", content);
        l.addProperty("userName", Data.text(user, "name", Data.text(user, "loginname", "")));
        l.addProperty("createTime", now());
        d.list("operationLogs").add(l);
    }

    // ------------------------------------------------------------------ look-ups

    static JsonObject equipment(Data d, int id) {
        return id <= 0 ? null : d.findById("equipment", id);
    }

    static JsonObject gateway(Data d, String sn) {
        return blank(sn) ? null : d.find("gateways", "sn", sn.trim());
    }

    static JsonObject gatewayOf(Data d, JsonObject equipment) {
        return equipment == null ? null : gateway(d, Data.text(equipment, "sn", null));
    }

    /** The equipment bound to gateway sn, or null. */
    static JsonObject equipmentOfSn(Data d, String sn) {
        return blank(sn) ? null : d.find("equipment", "sn", sn.trim());
    }

    static JsonObject hardware(Data d, JsonObject gateway) {
        return gateway == null ? null : d.findById("hardware", Data.integer(gateway, "hardwareId", 0));
    }

    static JsonObject template(Data d, JsonObject equipment) {
        return d.findById("templates", toInt(Data.text(equipment, "templateId", "0"), 0));
    }

    static JsonObject page(JsonObject owner, int pageId) {
        for (JsonObject p : objects(ints(owner, "pages"))) {
            if (Data.integer(p, "id", 0) == pageId) {
                return p;
            }
        }
        return null;
    }

    /** The owner's home page id (0 when it has no page). */
    static int homePage(JsonObject owner) {
        List<JsonObject> pages = objects(ints(owner, "pages"));
        for (JsonObject p : pages) {
            if (bool(p, "home", false)) {
                return Data.integer(p, "id", 0);
            }
        }
        return pages.isEmpty() ? 0 : Data.integer(pages.get(0), "id", 0);
    }

    static boolean online(Data d, JsonObject equipment) {
        return bool(gatewayOf(d, equipment), "online", false);
    }

    static String protocol(Data d, JsonObject equipment) {
        return Data.text(hardware(d, gatewayOf(d, equipment)), "protocol", "lf-tcp");
    }

    static boolean active(JsonObject alarm) {
        return blank(Data.text(alarm, "gmtRelease", null));
    }

    /** Unconfirmed alarms of one equipment (signalId 0 = all its signals). */
    static int alarmCount(Data d, int equipmentId, int signalId) {
        int n = 0;
        for (JsonObject a : where(d, "alarms", "equipmentId", equipmentId)) {
            if (!bool(a, "state", false) && (signalId == 0 || Data.integer(a, "signalId", 0) == signalId)) {
                n++;
            }
        }
        return n;
    }

    // ------------------------------------------------------------------ views

    /**
     * An EG equipment as the list, map, detail and project beans read it (EquipmentNew,
     * MapEquipment, EquipMentInfo, ProjectGetAllEquipsBean).
     */
    static JsonObject equipmentView(Data d, JsonObject e, JsonObject user) {
        JsonObject gw = gatewayOf(d, e);
        JsonObject hw = hardware(d, gw);
        JsonObject tpl = template(d, e);
        int id = Data.integer(e, "id", 0);
        boolean online = bool(gw, "online", false);
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("equipType", "EG");
        v.addProperty("title", Data.text(e, "title", ""));
        v.addProperty("deviceName", Data.text(e, "title", ""));
        v.addProperty("realEquipId", id);
        v.add("sn", copy(e, "sn"));
        v.addProperty("imgUrl", Data.text(e, "imgUrl", ""));
        v.addProperty("display", Data.text(e, "display", "configuration"));
        v.addProperty("home", Data.integer(e, "home", 0));
        v.addProperty("online", online);
        v.addProperty("alarmNum", alarmCount(d, id, 0));
        v.add("netmode", copy(gw, "netmode"));
        v.addProperty("intensity", gw == null ? 0 : Data.integer(gw, "intensity", 0));
        v.add("intensityWlan", copy(gw, "intensityWlan"));
        v.addProperty("vpn", bool(gw, "vpn", false));
        v.addProperty("templateId", Data.text(e, "templateId", "0"));
        v.add("templateTitle", tpl == null ? JsonNull.INSTANCE : new JsonPrimitive(Data.text(tpl, "title", "")));
        v.addProperty("sync", bool(e, "sync", false));
        v.addProperty("templateSync", bool(e, "templateSync", false));
        v.add("hardwareId", hw == null ? JsonNull.INSTANCE : new JsonPrimitive(Data.integer(hw, "id", 0)));
        v.add("gatewayModelId", hw == null ? JsonNull.INSTANCE : new JsonPrimitive(Data.integer(hw, "id", 0)));
        v.add("gatewayModelFlag", copy(hw, "flag"));
        v.add("protocol", hw == null ? JsonNull.INSTANCE : new JsonPrimitive(Data.text(hw, "protocol", "")));
        v.add("versionNum", copy(gw, "version"));
        v.addProperty("follow", bool(e, "follow", false));
        v.addProperty("open", online);
        v.addProperty("note", Data.text(e, "note", ""));
        v.addProperty("address", Data.text(e, "address", ""));
        v.addProperty("equipAddress", Data.text(e, "address", ""));
        v.addProperty("longitude", number(e, "longitude", 0));
        v.addProperty("latitude", number(e, "latitude", 0));
        v.addProperty("equipLongitude", number(e, "longitude", 0));
        v.addProperty("equipLatitude", number(e, "latitude", 0));
        for (String f : new String[]{"country", "province", "city", "county", "videoSerial", "videoTunnel",
                "equipNo", "gmtInstall", "gmtProduct", "manufacturer", "warranty", "warrantyType", "pagePmsn",
                "pagePmsns", "gmtCreate"}) {
            v.add(f, copy(e, f));
        }
        v.addProperty("openStationLocation", bool(e, "openStationLocation", false));
        v.addProperty("gatewayStationAddress", Data.text(e, "gatewayStationAddress", ""));
        v.addProperty("gatewayStationLongitude", number(e, "gatewayStationLongitude", 0));
        v.addProperty("gatewayStationLatitude", number(e, "gatewayStationLatitude", 0));
        v.addProperty("groupId", Data.integer(e, "groupId", 0));
        v.add("parentId", JsonNull.INSTANCE);
        v.addProperty("orgId", Data.integer(user, "orgId", 1));
        v.addProperty("createId", Data.integer(e, "createId", 0));
        v.addProperty("createByMe", Data.integer(e, "createId", -1) == Data.integer(user, "userId", 0));
        v.addProperty("ruleType", "01");
        v.addProperty("openFunc", "signal,history,alarm,command");
        v.addProperty("showHistory", true);
        v.addProperty("showSignal", true);
        v.addProperty("showAlarm", true);
        v.addProperty("showCommand", true);
        v.addProperty("showMenu", true);
        v.addProperty("hasOperationAuth", hasAuth(user, "monitor_multi_designer_write"));
        return v;
    }

    /** A gateway as GateWay / EquNetInfBean read it; equipment fields are added when given. */
    static JsonObject gatewayView(Data d, JsonObject gw, JsonObject e) {
        JsonObject hw = hardware(d, gw);
        JsonObject bound = e != null ? e : equipmentOfSn(d, Data.text(gw, "sn", null));
        JsonObject v = new JsonObject();
        v.addProperty("sn", Data.text(gw, "sn", ""));
        v.addProperty("equipmentId", Data.integer(bound, "id", 0));
        v.addProperty("bind", bound != null);
        v.addProperty("online", bool(gw, "online", false));
        v.addProperty("state", bool(gw, "online", false) ? "online" : "offline");
        v.addProperty("vpn", bool(gw, "vpn", false));
        v.addProperty("sleep", bool(gw, "sleep", false));
        v.addProperty("netmode", Data.text(gw, "netmode", ""));
        v.addProperty("intensity", Data.integer(gw, "intensity", 0));
        v.add("intensityWlan", copy(gw, "intensityWlan"));
        v.add("iccid", copy(gw, "iccid"));
        v.add("ccid", copy(gw, "iccid"));
        v.addProperty("version", Data.text(gw, "version", ""));
        v.addProperty("system", Data.text(gw, "system", ""));
        v.addProperty("note", Data.text(gw, "note", ""));
        v.addProperty("authCode", Data.text(gw, "authCode", ""));
        v.addProperty("mode", Data.text(gw, "mode", "normal"));
        v.addProperty("economizeOpen", bool(gw, "economizeOpen", false));
        v.add("economizeMode", copy(gw, "economizeMode"));
        v.addProperty("interval", Data.integer(gw, "interval", 30));
        v.addProperty("supportOfflineWrite", bool(gw, "supportOfflineWrite", false));
        v.addProperty("supportOfflinePopup", bool(gw, "supportOfflinePopup", false));
        v.addProperty("supportVPN", bool(gw, "supportVPN", false));
        v.addProperty("supportSetRunMode", bool(gw, "supportSetRunMode", false));
        v.addProperty("supportAntiTamper", bool(hw, "isAntiTamper", false));
        v.addProperty("supportStationLocation", bool(hw, "isStationLocation", false));
        v.addProperty("supportStatistics", bool(hw, "isStatistics", false));
        v.addProperty("batch", bool(hw, "isBatch", false));
        v.addProperty("sync", bound != null && (bool(bound, "sync", false) || bool(bound, "templateSync", false)));
        v.add("configId", copy(gw, "configId"));
        v.add("gmtSync", copy(gw, "gmtSync"));
        v.add("gmtCreate", copy(gw, "gmtCreate"));
        v.add("gmtModified", copy(gw, "gmtSync"));
        v.addProperty("hardwareId", Data.integer(hw, "id", 0));
        v.add("gatewayModelId", hw == null ? JsonNull.INSTANCE : new JsonPrimitive(Data.integer(hw, "id", 0)));
        v.addProperty("hardware", Data.text(hw, "title", ""));
        v.addProperty("hardwareTitle", Data.text(hw, "title", ""));
        v.addProperty("modelFlag", Data.text(hw, "flag", ""));
        v.addProperty("hardwareModelFlag", Data.text(hw, "flag", ""));
        v.addProperty("protocol", Data.text(hw, "protocol", ""));
        for (String f : new String[]{"maxSignal", "maxAlarm", "maxHistory", "maxDoc", "maxReport", "maxDriver",
                "maxSignalAlarm"}) {
            v.addProperty(f, Data.integer(hw, f, 0));
        }
        v.addProperty("size", 0);
        v.add("latestAppVersion", JsonNull.INSTANCE);
        v.add("latestSysVersion", JsonNull.INSTANCE);
        if (bound != null) {
            for (String f : new String[]{"equipNo", "gmtProduct", "gmtInstall", "warranty", "warrantyType",
                    "manufacturer", "address"}) {
                v.addProperty(f, Data.text(bound, f, ""));
            }
            v.addProperty("longitude", number(bound, "longitude", 0));
            v.addProperty("latitude", number(bound, "latitude", 0));
            v.addProperty("openStationLocation", bool(bound, "openStationLocation", false));
            v.addProperty("stationLongitude", number(bound, "gatewayStationLongitude", 0));
            v.addProperty("stationLatitude", number(bound, "gatewayStationLatitude", 0));
        }
        return v;
    }

    /** The value code of a signal now: its own, or 2004 while its gateway is offline. */
    static String valueCode(Data d, JsonObject s) {
        JsonObject e = equipment(d, Data.integer(s, "equipmentId", 0));
        JsonObject gw = gatewayOf(d, e);
        if (gw != null && !bool(gw, "online", false)) {
            return "2004";
        }
        return Data.text(s, "errorCode", "200");
    }

    /** A signal as Signal.DataBean / SignalInfoBean / ProjectSiganlBean read it. */
    static JsonObject signalView(Data d, JsonObject s) {
        int id = Data.integer(s, "id", 0);
        int equipmentId = Data.integer(s, "equipmentId", 0);
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("equipId", equipmentId);
        v.addProperty("equipTitle", Data.text(equipment(d, equipmentId), "title", ""));
        v.add("sn", copy(equipment(d, equipmentId), "sn"));
        v.addProperty("title", Data.text(s, "title", ""));
        v.add("value", copy(s, "value"));
        v.addProperty("unit", Data.text(s, "unit", ""));
        v.addProperty("dataType", Data.text(s, "dataType", "float"));
        v.addProperty("scale", Data.integer(s, "scale", 0));
        v.addProperty("formula", Data.text(s, "formula", ""));
        v.addProperty("writeFormula", Data.text(s, "writeFormula", ""));
        v.addProperty("privilege", Data.text(s, "privilege", "1"));
        v.add("upperLimit", copy(s, "upperLimit"));
        v.add("lowerLimit", copy(s, "lowerLimit"));
        v.addProperty("note", Data.text(s, "note", ""));
        v.addProperty("imgUrl", Data.text(s, "imgUrl", ""));
        v.add("signalMaps", signalMaps(s));
        v.addProperty("errorCode", valueCode(d, s));
        v.addProperty("time", Data.text(s, "time", ""));
        v.addProperty("armCount", alarmCount(d, equipmentId, id));
        v.add("pagePmsn", copy(s, "pagePmsn"));
        v.addProperty("driverId", Data.integer(s, "driverId", 0));
        v.addProperty("regType", Data.text(s, "regType", ""));
        v.addProperty("regAddr", Data.text(s, "regAddr", ""));
        v.addProperty("deadZone", Data.text(s, "deadZone", "0"));
        v.addProperty("isFormula", !blank(Data.text(s, "formula", null)));
        v.addProperty("bitPos", Data.integer(s, "bitPos", 0));
        v.addProperty("online", online(d, equipment(d, equipmentId)));
        v.addProperty("state", true);
        v.addProperty("effect", true);
        return v;
    }

    static JsonArray signalMaps(JsonObject s) {
        JsonArray out = new JsonArray();
        for (JsonObject m : objects(ints(s, "signalMaps"))) {
            JsonObject o = new JsonObject();
            o.addProperty("signalId", Data.integer(s, "id", 0));
            o.addProperty("signalValue", Data.text(m, "signalValue", ""));
            o.addProperty("signalText", Data.text(m, "signalText", ""));
            out.add(o);
        }
        return out;
    }

    /** An alarm as AlarmData.ListBean reads it. */
    static JsonObject alarmView(JsonObject a) {
        JsonObject v = new JsonObject();
        v.addProperty("id", String.valueOf(Data.integer(a, "id", 0)));
        v.add("signalId", copy(a, "signalId"));
        v.addProperty("equipmentId", Data.integer(a, "equipmentId", 0));
        v.add("value", copy(a, "value"));
        v.addProperty("msg", Data.text(a, "msg", ""));
        v.addProperty("type", Data.text(a, "type", "signal"));
        v.addProperty("state", bool(a, "state", false));
        v.add("alarmLevelId", copy(a, "alarmLevelId"));
        for (String f : new String[]{"gmtTrigger", "gmtRelease", "gmtConfirm", "gmtRecTrigger", "gmtRecRelease"}) {
            v.add(f, copy(a, f));
        }
        return v;
    }

    // ------------------------------------------------------------------ templates

    /**
     * Gives the equipment its template's signals, drivers, alarm rules, reports and scripts:
     * template signals it lacks are added, signals of another template removed (with their rules,
     * reports and history); signals it already has keep their values. No template: unchanged.
     */
    static void applyTemplate(Data d, JsonObject e) {
        JsonObject tpl = template(d, e);
        if (tpl == null) {
            return;
        }
        int eqId = Data.integer(e, "id", 0);
        int tplId = Data.integer(tpl, "id", 0);
        Map<Integer, Integer> signalIds = new HashMap<>();
        List<Integer> defined = new ArrayList<>();
        for (JsonObject ts : objects(ints(tpl, "signals"))) {
            defined.add(Data.integer(ts, "id", 0));
        }
        List<JsonObject> keep = new ArrayList<>();
        for (JsonObject s : where(d, "signals", "equipmentId", eqId)) {
            if (Data.integer(s, "templateId", 0) == tplId && defined.contains(Data.integer(s, "templateSignalId", 0))) {
                signalIds.put(Data.integer(s, "templateSignalId", 0), Data.integer(s, "id", 0));
                keep.add(s);
            }
        }
        boolean changed = false;
        for (JsonObject s : where(d, "signals", "equipmentId", eqId)) {
            if (!keep.contains(s)) {
                removeSignal(d, Data.integer(s, "id", 0));
                changed = true;
            }
        }
        for (JsonObject ts : objects(ints(tpl, "signals"))) {
            int tsId = Data.integer(ts, "id", 0);
            if (signalIds.containsKey(tsId)) {
                continue;
            }
            JsonObject s = ts.deepCopy();
            int id = d.nextId("signals");
            s.addProperty("id", id);
            s.addProperty("equipmentId", eqId);
            s.addProperty("templateId", tplId);
            s.addProperty("templateSignalId", tsId);
            if (!s.has("value")) {
                s.add("value", JsonNull.INSTANCE);
            }
            s.addProperty("time", now());
            s.addProperty("errorCode", "200");
            d.list("signals").add(s);
            signalIds.put(tsId, id);
            changed = true;
        }
        if (changed) {
            copyDefinitions(d, tpl, eqId, signalIds);
        }
    }

    /**
     * Replaces the equipment's drivers, rules, reports and scripts by the source's (signal ids
     * mapped by signalIds; its signals' driverId follows the copied drivers).
     */
    static void copyDefinitions(Data d, JsonObject source, int eqId, Map<Integer, Integer> signalIds) {
        Map<Integer, Integer> driverIds = new HashMap<>();
        for (String key : new String[]{"drivers", "alarmRules", "reports", "scripts"}) {
            List<JsonObject> old = where(d, key, "equipmentId", eqId);
            for (JsonObject o : old) {
                d.list(key).remove(o);
                if ("reports".equals(key)) {
                    removeHistory(d, Data.integer(o, "id", 0));
                }
            }
            for (JsonObject def : objects(ints(source, key))) {
                JsonObject o = def.deepCopy();
                o.addProperty("id", d.nextId(key));
                if ("drivers".equals(key)) {
                    driverIds.put(Data.integer(def, "id", 0), Data.integer(o, "id", 0));
                }
                o.addProperty("equipmentId", eqId);
                if (o.has("signalId") && !o.get("signalId").isJsonNull()) {
                    Integer mapped = signalIds.get(Data.integer(o, "signalId", 0));
                    o.add("signalId", mapped == null ? JsonNull.INSTANCE : new JsonPrimitive(mapped));
                }
                if (o.has("cols")) {
                    JsonArray cols = new JsonArray();
                    for (JsonElement c : ints(o, "cols")) {
                        Integer mapped = signalIds.get(c.getAsInt());
                        if (mapped != null) {
                            cols.add(mapped);
                        }
                    }
                    o.add("cols", cols);
                }
                d.list(key).add(o);
            }
        }
        for (JsonObject s : where(d, "signals", "equipmentId", eqId)) {
            if (signalIds.containsValue(Data.integer(s, "id", 0)) && driverIds.containsKey(Data.integer(s, "driverId", 0))) {
                s.addProperty("driverId", driverIds.get(Data.integer(s, "driverId", 0)));
            }
        }
    }

    /** The equipment's definitions under the keys a template holds (for copying equipment). */
    static JsonObject definitionsOf(Data d, int eqId) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"drivers", "alarmRules", "reports", "scripts"}) {
            o.add(key, array(where(d, key, "equipmentId", eqId)));
        }
        return o;
    }

    static void removeSignal(Data d, int signalId) {
        d.list("signals").remove(d.findById("signals", signalId));
        for (JsonObject r : where(d, "alarmRules", "signalId", signalId)) {
            d.list("alarmRules").remove(r);
        }
    }

    static void removeHistory(Data d, int reportId) {
        for (JsonObject h : where(d, "history", "reportId", reportId)) {
            d.list("history").remove(h);
        }
    }

    // ------------------------------------------------------------------ writes

    /**
     * Checks a write of value to signal s by user (auth = the write auth the caller needs) and
     * queues it as a job; returns the reply (data {uuid}) or a failure.
     */
    static Object queueWrite(Data d, JsonObject user, JsonObject s, String value, String... auths) {
        if (s == null) {
            return Router.fail("1711", "变量不存在");
        }
        boolean allowed = false;
        for (String a : auths) {
            allowed |= hasAuth(user, a);
        }
        if (!allowed) {
            return Router.fail("99901", MSG_NO_AUTH);
        }
        String privilege = Data.text(s, "privilege", "1");
        if (!"2".equals(privilege) && !"4".equals(privilege)) {
            return Router.fail("1712", "变量为只读，不可写入");
        }
        String v = value == null ? "" : value.trim();
        String type = Data.text(s, "dataType", "float");
        if (!"string".equalsIgnoreCase(type)) {
            double n;
            try {
                n = Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return Router.fail("1714", "写入值格式错误");
            }
            if ("boolean".equals(type) ? !(n == 0 || n == 1)
                    : !type.matches("float|double") && n != Math.rint(n)) {
                return Router.fail("1714", "写入值格式错误");
            }
            double lower = number(s, "lowerLimit", Double.NEGATIVE_INFINITY);
            double upper = number(s, "upperLimit", Double.POSITIVE_INFINITY);
            if (n < lower || n > upper) {
                return Router.fail("1713", "写入值超出范围");
            }
        }
        JsonObject e = equipment(d, Data.integer(s, "equipmentId", 0));
        JsonObject gw = gatewayOf(d, e);
        if (gw == null) {
            return Router.fail(CODE_NO_GATEWAY, MSG_NO_GATEWAY);
        }
        if (!bool(gw, "online", false) && !bool(gw, "supportOfflineWrite", false)) {
            return Router.fail("1304", "网关不在线，命令无法下发");
        }
        JsonObject job = new JsonObject();
        job.addProperty("kind", "write");
        job.addProperty("signalId", Data.integer(s, "id", 0));
        job.addProperty("value", v);
        job.addProperty("loginname", Data.text(user, "loginname", ""));
        JsonObject data = new JsonObject();
        data.addProperty("uuid", newJob(d, job));
        return Router.ok("指令已下发", data);
    }

    /** Stores a job (runtime note) and returns its uuid. */
    static String newJob(Data d, JsonObject job) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        job.addProperty("uuid", uuid);
        job.addProperty("polls", 0);
        job.addProperty("status", "running");
        d.note("job:" + uuid, job.toString());
        return uuid;
    }

    /**
     * One poll of a job: "running" for the first {@link #RUNNING_POLLS} polls, then the job is
     * applied (once) and answers its final status. The reply data holds status, code, message and
     * data [{code, message, value}] (the write and the sync callback beans read their parts).
     */
    static Object pollJob(Data d, LiveValues live, String uuid) {
        String text = uuid == null ? null : d.note("job:" + uuid);
        JsonObject out = new JsonObject();
        JsonArray results = new JsonArray();
        if (text == null) {
            out.addProperty("status", "failure");
            out.addProperty("code", CODE_BAD);
            out.addProperty("message", "作业不存在");
            JsonObject r = new JsonObject();
            r.addProperty("code", CODE_BAD);
            r.addProperty("message", "作业不存在");
            results.add(r);
            out.add("data", results);
            return Router.ok(out);
        }
        JsonObject job = JsonParser.parseString(text).getAsJsonObject();
        int polls = Data.integer(job, "polls", 0) + 1;
        job.addProperty("polls", polls);
        if (polls > RUNNING_POLLS && "running".equals(Data.text(job, "status", ""))) {
            finish(d, live, job);
        }
        d.note("job:" + uuid, job.toString());
        String status = Data.text(job, "status", "running");
        out.addProperty("status", status);
        out.addProperty("code", Data.text(job, "code", "200"));
        out.add("message", "running".equals(status) ? JsonNull.INSTANCE : new JsonPrimitive(Data.text(job, "message", "")));
        if (!"running".equals(status)) {
            JsonObject r = new JsonObject();
            r.addProperty("code", Data.text(job, "code", "200"));
            r.addProperty("message", Data.text(job, "message", ""));
            r.add("value", copy(job, "value"));
            results.add(r);
        }
        out.add("data", results);
        return Router.ok(out);
    }

    private static void finish(Data d, LiveValues live, JsonObject job) {
        String kind = Data.text(job, "kind", "");
        if ("write".equals(kind)) {
            JsonObject s = d.findById("signals", Data.integer(job, "signalId", 0));
            if (s == null) {
                done(job, "failure", "1711", "变量不存在");
                return;
            }
            JsonObject user = d.find("users", "loginname", Data.text(job, "loginname", ""));
            setValue(d, live, s, Data.text(job, "value", ""));
            log(d, user, Data.integer(s, "equipmentId", 0), "command",
                    "写入变量【" + Data.text(s, "title", "") + "】值：" + Data.text(job, "value", ""));
            done(job, "success", "200", "写入成功");
        } else if ("sync".equals(kind)) {
            JsonObject gw = gateway(d, Data.text(job, "sn", null));
            if (gw == null) {
                done(job, "failure", CODE_BAD, "网关不存在");
                return;
            }
            if ("clear".equals(Data.text(job, "step", ""))) {
                gw.add("syncLog", new JsonArray());
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("step", Data.text(job, "step", ""));
            entry.add("itemId", copy(job, "itemId"));
            entry.addProperty("time", now());
            JsonArray logList = ints(gw, "syncLog");
            logList.add(entry);
            gw.add("syncLog", logList);
            done(job, "success", "200", "同步成功");
        } else {
            done(job, "failure", CODE_BAD, "作业不存在");
        }
    }

    private static void done(JsonObject job, String status, String code, String message) {
        job.addProperty("status", status);
        job.addProperty("code", code);
        job.addProperty("message", message);
    }

    /**
     * The device took a new value: the signal changes (value, time), alarm rules on it trigger or
     * release, every report holding it records a row, and live watchers get the new values.
     */
    static void setValue(Data d, LiveValues live, JsonObject s, String value) {
        String now = now();
        s.addProperty("value", value);
        s.addProperty("time", now);
        s.addProperty("errorCode", "200");
        int signalId = Data.integer(s, "id", 0);
        int eqId = Data.integer(s, "equipmentId", 0);
        for (JsonObject rule : where(d, "alarmRules", "signalId", signalId)) {
            if (!bool(rule, "status", true)) {
                continue;
            }
            JsonObject open = null;
            for (JsonObject a : where(d, "alarms", "ruleId", Data.integer(rule, "id", 0))) {
                if (active(a)) {
                    open = a;
                }
            }
            boolean hit = judge(value, Data.text(rule, "judgeSymbol", ">"), Data.text(rule, "judgeValue", "0"));
            if (hit && open == null) {
                JsonObject a = new JsonObject();
                a.addProperty("id", d.nextId("alarms"));
                a.addProperty("equipmentId", eqId);
                a.addProperty("signalId", signalId);
                a.addProperty("ruleId", Data.integer(rule, "id", 0));
                a.addProperty("msg", Data.text(rule, "msg", Data.text(s, "title", "") + "报警"));
                a.addProperty("value", value);
                a.addProperty("type", "signal");
                a.addProperty("state", false);
                a.add("alarmLevelId", copy(rule, "alarmLevelId"));
                a.addProperty("gmtTrigger", now);
                a.add("gmtRelease", JsonNull.INSTANCE);
                a.add("gmtConfirm", JsonNull.INSTANCE);
                a.addProperty("gmtRecTrigger", now);
                a.add("gmtRecRelease", JsonNull.INSTANCE);
                d.list("alarms").add(a);
            } else if (!hit && open != null) {
                open.addProperty("gmtRelease", now);
                open.addProperty("gmtRecRelease", now);
            }
        }
        for (JsonObject r : where(d, "reports", "equipmentId", eqId)) {
            if (containsInt(ints(r, "cols"), signalId)) {
                JsonObject row = new JsonObject();
                row.addProperty("reportId", Data.integer(r, "id", 0));
                row.addProperty("time", now);
                JsonObject cols = new JsonObject();
                for (JsonElement c : ints(r, "cols")) {
                    JsonObject cs = d.findById("signals", c.getAsInt());
                    cols.add("col" + c.getAsInt(), cs == null ? JsonNull.INSTANCE : copy(cs, "value"));
                }
                row.add("cols", cols);
                d.list("history").add(row);
            }
        }
        if (live != null) {
            live.push(eqId);
        }
    }

    /** value (symbol) limit, numerically when both are numbers, else as text (= and != only). */
    static boolean judge(String value, String symbol, String limit) {
        try {
            double v = Double.parseDouble(value.trim());
            double l = Double.parseDouble(limit.trim());
            switch (symbol.trim()) {
                case ">":
                    return v > l;
                case ">=":
                    return v >= l;
                case "<":
                    return v < l;
                case "<=":
                    return v <= l;
                case "!=":
                case "<>":
                    return v != l;
                default:
                    return v == l;
            }
        } catch (NumberFormatException | NullPointerException e) {
            boolean same = String.valueOf(value).trim().equals(String.valueOf(limit).trim());
            return "!=".equals(symbol) || "<>".equals(symbol) ? !same : "=".equals(symbol) || "==".equals(symbol) ? same : false;
        }
    }

    // ------------------------------------------------------------------ history

    /** Rows of a report in [from, end], oldest first, each with all its columns. */
    static List<JsonObject> history(Data d, JsonObject report, String from, String end) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : where(d, "history", "reportId", Data.integer(report, "id", 0))) {
            if (inRange(Data.text(h, "time", null), from, end)) {
                JsonObject row = new JsonObject();
                row.addProperty("time", Data.text(h, "time", ""));
                JsonObject stored = h.has("cols") && h.get("cols").isJsonObject() ? h.getAsJsonObject("cols") : new JsonObject();
                JsonObject cols = new JsonObject();
                for (JsonElement c : ints(report, "cols")) {
                    String key = "col" + c.getAsInt();
                    JsonElement val = stored.get(key);
                    cols.add(key, val == null ? JsonNull.INSTANCE : val.deepCopy());
                }
                row.add("cols", cols);
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong(o -> parse(Data.text(o, "time", null))));
        return rows;
    }

    /** report/queryCols rows: the report's signals. */
    static JsonArray reportCols(Data d, JsonObject report) {
        JsonArray out = new JsonArray();
        for (JsonElement c : ints(report, "cols")) {
            JsonObject s = d.findById("signals", c.getAsInt());
            if (s != null) {
                JsonObject v = new JsonObject();
                v.addProperty("id", String.valueOf(Data.integer(s, "id", 0)));
                v.addProperty("title", Data.text(s, "title", ""));
                v.addProperty("unit", Data.text(s, "unit", ""));
                v.addProperty("scale", Data.integer(s, "scale", 0));
                v.addProperty("formula", Data.text(s, "formula", ""));
                v.addProperty("dataType", Data.text(s, "dataType", "float"));
                v.add("signalMaps", signalMaps(s));
                out.add(v);
            }
        }
        return out;
    }
}
