// Stand-in for the monitoring platform's EG equipment area: equipment lists (search, paging,
// online/alarm filters, by group, for the map), groups, templates, adding equipment from a
// template or as a copy, equipment images, equipment and gateway details, the equipment's SCADA
// pages and the SIM card state of its gateway, as the app's NetWorkService calls them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Works on "equipment", "gateways", "hardware", "templates", "groups" ({id, pid, title}) and reads
 * "cards" (by iccid) and "gmEquipment" (map); see {@link Monitoring} for the record shapes.
 */
public final class EquipmentApi {

    private EquipmentApi() {
    }

    public static void register(Router r, Data d) {
        for (String key : new String[]{"equipment", "gateways", "templates", "groups"}) {
            Monitoring.resolveDates(d.list(key));
        }
        r.add("lfscada/monitor/equipment/query", req -> query(d, req));
        r.add("lfscada/monitor/equipment/queryByGroup", req -> queryByGroup(d, req));
        r.add("lfscada/monitor/group/query", req -> groups(d, req));
        r.add("lfscada/monitor/equipment/queryAllForMap", req -> map(d, req));
        r.add("lfscada/template/query", req -> templates(d, req));
        r.add("lfscada/equipment/multi/addForApp", req -> add(d, req));
        r.add("lfscada/equip/advance/copyEquipOnlyDB", req -> copy(d, req));
        r.add("lfscada/equipment/multi/uploadImage", req -> upload(req));
        r.add("lfscada/equipment/multi/info", req -> info(d, req));
        r.add("lfscada/equipment/multi/getEquInfoById", req -> {
            JsonObject e = Monitoring.equipment(d, req.intParam("id", 0));
            return e == null ? Router.fail(Monitoring.CODE_NO_DATA, "设备不存在")
                    : Monitoring.equipmentView(d, e, Monitoring.user(d, req));
        });
        r.add("lfscada/equipment/multi/bindTemplate", req -> bindTemplate(d, req));
        r.add("lfscada/gateway/info", req -> {
            JsonObject gw = Monitoring.gateway(d, req.param("sn"));
            return gw == null ? Router.fail(Monitoring.CODE_NO_DATA, "网关不存在") : Router.ok(Monitoring.gatewayView(d, gw, null));
        });
        r.add("lfscada/monitor/multi/gateway/info", req -> {
            JsonObject e = Monitoring.equipment(d, req.intParam("equipmentId", 0));
            if (e == null) {
                return Router.fail(Monitoring.CODE_NO_DATA, "设备不存在");
            }
            JsonObject gw = Monitoring.gatewayOf(d, e);
            return gw == null ? Router.fail(Monitoring.CODE_NO_GATEWAY, Monitoring.MSG_NO_GATEWAY)
                    : Router.ok(Monitoring.gatewayView(d, gw, e));
        });
        r.add("lfscada/configuration/page/queryHome", req -> {
            JsonObject e = Monitoring.equipment(d, req.intParam("equipmentId", 0));
            int home = Monitoring.homePage(e);
            if (e == null || home == 0) {
                return Router.fail(Monitoring.CODE_NO_DATA, "组态页面不存在");
            }
            JsonObject o = Monitoring.page(e, home).deepCopy();
            o.addProperty("equipmentId", Data.integer(e, "id", 0));
            return Router.ok(o);
        });
        r.add("lfscada/monitor/multi/configuration/page/info", req -> pageInfo(d, req.intParam("id", 0)));
        r.add("lfscada/card/info", req -> cardInfo(d, req));
    }

    // ------------------------------------------------------------------ lists

    /** Equipment matching the keyword (title, sn, address) and the online / alarm filters. */
    static List<JsonObject> filter(Data d, List<JsonObject> all, String queryParam, String online, String alarm) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : all) {
            if (!Monitoring.blank(queryParam) && !Monitoring.contains(Data.text(e, "title", ""), queryParam.trim())
                    && !Monitoring.contains(Data.text(e, "sn", ""), queryParam.trim())
                    && !Monitoring.contains(Data.text(e, "address", ""), queryParam.trim())) {
                continue;
            }
            if (!Monitoring.blank(online) && Monitoring.online(d, e) != Boolean.parseBoolean(online.trim())) {
                continue;
            }
            if (!Monitoring.blank(alarm)
                    && (Monitoring.alarmCount(d, Data.integer(e, "id", 0), 0) > 0) != Boolean.parseBoolean(alarm.trim())) {
                continue;
            }
            out.add(e);
        }
        return out;
    }

    private static Object listReply(Data d, Router.Req req, List<JsonObject> rows) {
        JsonObject u = Monitoring.user(d, req);
        int count = req.intParam("count", 10);
        JsonArray list = new JsonArray();
        for (JsonObject e : Monitoring.page(rows, req.intParam("pagenum", 1), count)) {
            list.add(Monitoring.equipmentView(d, e, u));
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", rows.size());
        o.addProperty("totalPage", Monitoring.totalPage(rows.size(), count));
        o.add("list", list);
        return Router.ok(o);
    }

    private static boolean mayList(Data d, Router.Req req) {
        JsonObject u = Monitoring.user(d, req);
        return Monitoring.hasAuth(u, "monitor_multi") || Monitoring.hasAuth(u, "map");
    }

    /** equipment/query?queryParam&pagenum&count[&online&alarm][&sn]. */
    private static Object query(Data d, Router.Req req) {
        if (!mayList(d, req)) {
            return Router.fail(Monitoring.CODE_NO_AUTH, Monitoring.MSG_NO_AUTH);
        }
        List<JsonObject> all = Monitoring.objects(d.list("equipment"));
        String sn = req.param("sn");
        if (sn != null) {
            // copy mode: equipment whose gateway is of the same series as the gateway sn
            String series = series(d, Monitoring.gateway(d, sn));
            List<JsonObject> same = new ArrayList<>();
            for (JsonObject e : all) {
                if (series != null && series.equals(series(d, Monitoring.gatewayOf(d, e)))) {
                    same.add(e);
                }
            }
            all = same;
        }
        return listReply(d, req, filter(d, all, req.param("queryParam"), req.param("online"), req.param("alarm")));
    }

    private static String series(Data d, JsonObject gateway) {
        JsonObject hw = Monitoring.hardware(d, gateway);
        return hw == null ? null : Data.text(hw, "gatewaySeries", null);
    }

    /** equipment/queryByGroup?queryParam&groupId&online&alarm&pagenum&count: the group's own equipment. */
    private static Object queryByGroup(Data d, Router.Req req) {
        if (!mayList(d, req)) {
            return Router.fail(Monitoring.CODE_NO_AUTH, Monitoring.MSG_NO_AUTH);
        }
        List<JsonObject> members = Monitoring.where(d, "equipment", "groupId", req.intParam("groupId", 0));
        return listReply(d, req, filter(d, members, req.param("queryParam"), req.param("online"), req.param("alarm")));
    }

    /**
     * group/query?queryParam&online&alarm: the flat group list {id, pid, title, children}. With a
     * keyword, groups whose title has it; with filters, groups holding matching equipment (at any
     * depth); each with its ancestors so the tree stays whole.
     */
    private static Object groups(Data d, Router.Req req) {
        if (!mayList(d, req)) {
            return Router.fail(Monitoring.CODE_NO_AUTH, Monitoring.MSG_NO_AUTH);
        }
        List<JsonObject> all = Monitoring.objects(d.list("groups"));
        Map<Integer, JsonObject> byId = new HashMap<>();
        for (JsonObject g : all) {
            byId.put(Data.integer(g, "id", 0), g);
        }
        String q = req.param("queryParam");
        boolean filtered = !Monitoring.blank(req.param("online")) || !Monitoring.blank(req.param("alarm"));
        Set<Integer> keep = new HashSet<>();
        if (filtered) {
            for (JsonObject e : filter(d, Monitoring.objects(d.list("equipment")), null, req.param("online"), req.param("alarm"))) {
                keep.add(Data.integer(e, "groupId", 0));
            }
        } else {
            keep.addAll(byId.keySet());
        }
        Set<Integer> shown = new HashSet<>();
        for (JsonObject g : all) {
            int id = Data.integer(g, "id", 0);
            if (keep.contains(id) && (Monitoring.blank(q) || Monitoring.contains(Data.text(g, "title", ""), q.trim()))) {
                for (JsonObject a = g; a != null && shown.add(Data.integer(a, "id", 0)); ) {
                    a = byId.get(Data.integer(a, "pid", 0));
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : all) {
            if (shown.contains(Data.integer(g, "id", 0))) {
                JsonObject v = new JsonObject();
                v.addProperty("id", Data.integer(g, "id", 0));
                v.addProperty("pid", Data.integer(g, "pid", 0));
                v.addProperty("title", Data.text(g, "title", ""));
                v.add("children", new JsonArray());
                out.add(v);
            }
        }
        return Router.ok(out);
    }

    /** equipment/queryAllForMap: EG and GM equipment with their positions (a GM item's display is its ruleType). */
    private static Object map(Data d, Router.Req req) {
        JsonObject u = Monitoring.user(d, req);
        if (!Monitoring.hasAuth(u, "map")) {
            return Router.fail(Monitoring.CODE_NO_AUTH, Monitoring.MSG_NO_AUTH);
        }
        JsonArray list = new JsonArray();
        for (JsonObject e : Monitoring.objects(d.list("equipment"))) {
            list.add(Monitoring.equipmentView(d, e, u));
        }
        for (JsonObject g : Monitoring.objects(d.list("gmEquipment"))) {
            JsonObject v = GmApi.gmView(d, g, u);
            v.addProperty("equipType", "GM");
            v.addProperty("title", Data.text(g, "equipName", ""));
            v.addProperty("equipAddress", Data.text(g, "address", ""));
            v.addProperty("equipLongitude", Monitoring.number(g, "longitude", 0));
            v.addProperty("equipLatitude", Monitoring.number(g, "latitude", 0));
            v.addProperty("online", "1".equals(Data.text(g, "status", "0")));
            v.addProperty("alarmNum", Data.integer(v, "alarmCount", 0));
            v.addProperty("display", Data.text(g, "ruleType", "00"));
            list.add(v);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", list.size());
        o.add("list", list);
        return Router.ok(o);
    }

    /** template/query?sn&pagenum&queryParam&count: templates fitting the gateway's series. */
    private static Object templates(Data d, Router.Req req) {
        String sn = req.param("sn");
        String series = Monitoring.blank(sn) ? null : series(d, Monitoring.gateway(d, sn));
        String q = req.param("queryParam");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : Monitoring.objects(d.list("templates"))) {
            if ((series == null && Monitoring.blank(sn) || series != null && series.equals(Data.text(t, "gatewaySeries", null)))
                    && (Monitoring.blank(q) || Monitoring.contains(Data.text(t, "title", ""), q.trim()))) {
                rows.add(t);
            }
        }
        int count = req.intParam("count", 10);
        JsonArray list = new JsonArray();
        for (JsonObject t : Monitoring.page(rows, req.intParam("pagenum", 1), count)) {
            JsonObject v = new JsonObject();
            v.addProperty("id", Data.integer(t, "id", 0));
            v.addProperty("title", Data.text(t, "title", ""));
            v.addProperty("gatewaySeries", Data.text(t, "gatewaySeries", ""));
            v.addProperty("note", Data.text(t, "note", ""));
            list.add(v);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", rows.size());
        o.add("list", list);
        return Router.ok(o);
    }

    // ------------------------------------------------------------------ adding

    /** Why the gateway sn with authCode cannot take a new equipment, or null. */
    private static String refusal(Data d, String sn, String authCode) {
        JsonObject gw = Monitoring.gateway(d, sn);
        if (gw == null) {
            return "网关SN不存在";
        }
        if (!Data.text(gw, "authCode", "").equals(authCode == null ? "" : authCode.trim())) {
            return "网关验证码错误";
        }
        if (Monitoring.equipmentOfSn(d, sn) != null) {
            return "该网关已绑定设备";
        }
        return null;
    }

    /** A new equipment record with the form's fields (not yet stored). */
    private static JsonObject newEquipment(Data d, Router.Req req, String title, JsonObject user) {
        JsonObject e = new JsonObject();
        e.addProperty("id", d.nextId("equipment"));
        e.addProperty("title", title.trim());
        e.addProperty("sn", req.param("sn").trim());
        e.addProperty("imgUrl", req.param("imgUrl", ""));
        e.addProperty("note", req.param("note", ""));
        e.addProperty("address", req.param("address", ""));
        e.addProperty("longitude", Monitoring.coordinate(req.param("longitude")));
        e.addProperty("latitude", Monitoring.coordinate(req.param("latitude")));
        e.addProperty("groupId", 0);
        e.addProperty("follow", false);
        e.addProperty("openStationLocation", false);
        e.addProperty("createId", Data.integer(user, "userId", 0));
        e.addProperty("gmtCreate", Monitoring.now());
        e.addProperty("sync", false);
        e.addProperty("templateSync", true);
        return e;
    }

    private static JsonObject added(JsonObject e, JsonObject hw) {
        JsonObject o = new JsonObject();
        o.add("hardwareId", hw == null ? JsonNull.INSTANCE : new JsonPrimitive(Data.integer(hw, "id", 0)));
        o.addProperty("templateSync", Monitoring.bool(e, "templateSync", false));
        o.addProperty("display", Data.text(e, "display", "configuration"));
        o.addProperty("id", Data.integer(e, "id", 0));
        o.addProperty("sn", Data.text(e, "sn", ""));
        o.addProperty("title", Data.text(e, "title", ""));
        o.addProperty("templateId", Monitoring.toInt(Data.text(e, "templateId", "0"), 0));
        o.addProperty("home", Data.integer(e, "home", 0));
        return o;
    }

    /** equipment/multi/addForApp?imgUrl&title&sn&authCode&templateId&note&address&longitude&latitude. */
    private static Object add(Data d, Router.Req req) {
        JsonObject u = Monitoring.user(d, req);
        if (!Monitoring.hasAuth(u, "monitor_multi_add_from_template")) {
            return Router.fail(Monitoring.CODE_NO_AUTH, Monitoring.MSG_NO_AUTH);
        }
        String title = req.param("title");
        if (Monitoring.blank(title) || Monitoring.blank(req.param("sn"))) {
            return Router.fail(Monitoring.CODE_BAD, "设备名称和SN不能为空");
        }
        String why = refusal(d, req.param("sn").trim(), req.param("authCode"));
        if (why != null) {
            return Router.fail("90001", why);
        }
        JsonObject gw = Monitoring.gateway(d, req.param("sn").trim());
        JsonObject tpl = d.findById("templates", req.intParam("templateId", 0));
        if (tpl == null || !Data.text(tpl, "gatewaySeries", "").equals(series(d, gw))) {
            return Router.fail("90001", "模板与网关型号不匹配");
        }
        JsonObject e = newEquipment(d, req, title, u);
        e.addProperty("templateId", String.valueOf(Data.integer(tpl, "id", 0)));
        e.addProperty("display", Data.text(tpl, "display", "configuration"));
        JsonArray pages = new JsonArray();
        for (JsonElement t : Monitoring.ints(tpl, "pages")) {
            JsonObject p = new JsonObject();
            p.addProperty("id", Monitoring.nextPageId(d) + pages.size());
            p.addProperty("title", t.getAsString());
            p.addProperty("home", pages.size() == 0);
            pages.add(p);
        }
        e.add("pages", pages);
        e.addProperty("home", Monitoring.homePage(e));
        d.list("equipment").add(e);
        Monitoring.applyTemplate(d, e);
        Monitoring.log(d, u, Data.integer(e, "id", 0), "bind", "绑定网关 " + Data.text(e, "sn", ""));
        return Router.ok("添加成功", added(e, Monitoring.hardware(d, gw)));
    }

    /** equip/advance/copyEquipOnlyDB?equipmentId&equipName&sn&authCode&imgUrl&address&longitude&latitude&note. */
    private static Object copy(Data d, Router.Req req) {
        JsonObject u = Monitoring.user(d, req);
        if (!Monitoring.hasAuth(u, "monitor_multi_add_from_template")) {
            return Router.fail(Monitoring.CODE_NO_AUTH, Monitoring.MSG_NO_AUTH);
        }
        JsonObject src = Monitoring.equipment(d, req.intParam("equipmentId", 0));
        String title = req.param("equipName");
        if (src == null) {
            return Router.fail(Monitoring.CODE_NO_DATA, "被复制的设备不存在");
        }
        if (Monitoring.blank(title) || Monitoring.blank(req.param("sn"))) {
            return Router.fail(Monitoring.CODE_BAD, "设备名称和SN不能为空");
        }
        String why = refusal(d, req.param("sn").trim(), req.param("authCode"));
        if (why != null) {
            return Router.fail("90001", why);
        }
        JsonObject gw = Monitoring.gateway(d, req.param("sn").trim());
        String series = series(d, gw);
        if (series == null || !series.equals(series(d, Monitoring.gatewayOf(d, src)))) {
            return Router.fail("90001", "被复制设备与网关型号不匹配");
        }
        JsonObject e = newEquipment(d, req, title, u);
        for (String f : new String[]{"templateId", "display", "videoSerial", "manufacturer", "pagePmsn", "pagePmsns"}) {
            if (src.has(f)) {
                e.add(f, src.get(f).deepCopy());
            }
        }
        JsonArray pages = new JsonArray();
        int home = 0;
        for (JsonObject p : Monitoring.objects(Monitoring.ints(src, "pages"))) {
            JsonObject np = p.deepCopy();
            np.addProperty("id", Monitoring.nextPageId(d) + pages.size());
            if (Data.integer(p, "id", 0) == Data.integer(src, "home", 0)) {
                home = Data.integer(np, "id", 0);
            }
            pages.add(np);
        }
        e.add("pages", pages);
        e.addProperty("home", home != 0 ? home : Monitoring.homePage(e));
        int id = Data.integer(e, "id", 0);
        d.list("equipment").add(e);
        Map<Integer, Integer> signalIds = new HashMap<>();
        for (JsonObject s : Monitoring.where(d, "signals", "equipmentId", Data.integer(src, "id", 0))) {
            JsonObject ns = s.deepCopy();
            ns.addProperty("id", d.nextId("signals"));
            ns.addProperty("equipmentId", id);
            ns.add("value", JsonNull.INSTANCE);
            ns.addProperty("time", Monitoring.now());
            ns.addProperty("errorCode", "200");
            d.list("signals").add(ns);
            signalIds.put(Data.integer(s, "id", 0), Data.integer(ns, "id", 0));
        }
        Monitoring.copyDefinitions(d, Monitoring.definitionsOf(d, Data.integer(src, "id", 0)), id, signalIds);
        Monitoring.log(d, u, id, "bind", "绑定网关 " + Data.text(e, "sn", ""));
        return Router.ok("复制成功", added(e, Monitoring.hardware(d, gw)));
    }

    /** equipment/multi/uploadImage (multipart "file") -> {url} relative to the file host's root. */
    private static Object upload(Router.Req req) {
        Router.Upload f = req.files.get("file");
        if (f == null && !req.files.isEmpty()) {
            f = req.files.values().iterator().next();
        }
        if (f == null || f.bytes.length == 0) {
            return Router.fail(Monitoring.CODE_BAD, "请选择图片");
        }
        JsonObject o = new JsonObject();
        o.addProperty("url", "userimg/" + f.path);
        o.addProperty("id", f.id);
        return Router.ok("上传成功", o);
    }

    // ------------------------------------------------------------------ details

    /** equipment/multi/info?id (EquipMentInfo). */
    private static Object info(Data d, Router.Req req) {
        JsonObject e = Monitoring.equipment(d, req.intParam("id", 0));
        if (e == null) {
            return Router.fail(Monitoring.CODE_NO_DATA, "设备不存在");
        }
        JsonObject v = Monitoring.equipmentView(d, e, Monitoring.user(d, req));
        v.addProperty("protocol", Monitoring.protocol(d, e));
        return Router.ok(v);
    }

    /** equipment/multi/bindTemplate?equipmentId&templateId: new template, its definitions, sync pending. */
    private static Object bindTemplate(Data d, Router.Req req) {
        JsonObject u = Monitoring.user(d, req);
        if (!Monitoring.hasAuth(u, "monitor_multi_add_from_template")) {
            return Router.fail(Monitoring.CODE_NO_AUTH, Monitoring.MSG_NO_AUTH);
        }
        JsonObject e = Monitoring.equipment(d, req.intParam("equipmentId", 0));
        JsonObject tpl = d.findById("templates", req.intParam("templateId", 0));
        if (e == null || tpl == null) {
            return Router.fail(Monitoring.CODE_NO_DATA, "设备或模板不存在");
        }
        String series = series(d, Monitoring.gatewayOf(d, e));
        if (series != null && !series.equals(Data.text(tpl, "gatewaySeries", null))) {
            return Router.fail("90001", "模板与网关型号不匹配");
        }
        e.addProperty("templateId", String.valueOf(Data.integer(tpl, "id", 0)));
        e.addProperty("templateSync", true);
        Monitoring.applyTemplate(d, e);
        return Router.ok("绑定成功", JsonNull.INSTANCE);
    }

    /** monitor/multi/configuration/page/info?id: a SCADA page of an equipment. */
    static Object pageInfo(Data d, int pageId) {
        for (JsonObject e : Monitoring.objects(d.list("equipment"))) {
            JsonObject p = Monitoring.page(e, pageId);
            if (p != null) {
                JsonObject o = new JsonObject();
                o.addProperty("id", pageId);
                o.addProperty("equipmentId", String.valueOf(Data.integer(e, "id", 0)));
                o.addProperty("title", Data.text(p, "title", ""));
                o.addProperty("flag", 1);
                o.addProperty("width", Data.integer(p, "width", 1920));
                o.addProperty("height", Data.integer(p, "height", 1080));
                o.addProperty("refreshInterval", 2);
                o.addProperty("timeout", 2);
                o.addProperty("home", Monitoring.homePage(e) == pageId);
                return Router.ok(o);
            }
        }
        return Router.fail(Monitoring.CODE_NO_DATA, "组态页面不存在");
    }

    /**
     * card/info?iccid: the gateway SIM card's state: status fullStop (closed), partStop (stopped
     * or expired) or normal, with the card's accountStatus, orgId and maturity flags.
     */
    private static Object cardInfo(Data d, Router.Req req) {
        String iccid = req.param("iccid");
        JsonObject c = Monitoring.blank(iccid) ? null : d.find("cards", "iccid", iccid.trim());
        if (c == null) {
            return Router.fail(Monitoring.CODE_NO_DATA, "未找到该物联网卡");
        }
        long today = Monitoring.parse(Monitoring.now().substring(0, 10));
        long expiry = Monitoring.parse(Data.text(c, "expiryDate", null));
        boolean had = expiry >= 0 && expiry < today;
        boolean soon = !had && expiry >= 0 && expiry - today <= 30L * 86_400_000L;
        String account = Data.text(c, "accountStatus", "00");
        String status = "04".equals(account) || "12".equals(account) ? "fullStop"
                : "02".equals(account) || had ? "partStop" : "normal";
        JsonObject o = new JsonObject();
        o.addProperty("iccid", Data.text(c, "iccid", ""));
        o.addProperty("status", status);
        o.addProperty("message", "fullStop".equals(status) ? "物联网卡已停用" : "partStop".equals(status)
                ? "物联网卡已停机，请及时充值" : soon ? "物联网卡即将到期" : "物联网卡正常");
        o.addProperty("accountStatus", account);
        o.addProperty("orgId", String.valueOf(Data.integer(c, "orgId", 0)));
        o.addProperty("hadMaturity", had);
        o.addProperty("toMaturity", soon);
        o.addProperty("autoRenewal", Monitoring.bool(c, "autoRenewal", false));
        o.add("expiryDate", Monitoring.copy(c, "expiryDate"));
        return Router.ok(o);
    }
}
