// Stand-in for the monitoring platform's gateway configuration sync: the template data step, the
// equip/advance/* job chain (clear, batch and single driver/signal/alarm/report/script pushes,
// MQTT, comm/alarm/anti-tamper config, statistics, config id), the sources it reads (drivers,
// signals, alarm rules, reports, scripts and MQTT settings of the gateway's equipment) and the
// gateway models, as the app's SyncDataTools calls them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

/**
 * A push step needs a known, online gateway and answers {uuid} of a job; the job (polled at
 * equipment/multi/callback, see MonitorApi) reports "running" once, then "success" and is written
 * to the gateway's syncLog (clear empties it).
 * updateConfigId ends a sync: the gateway keeps configId and gmtSync, its equipment is no longer
 * marked for sync (sync, templateSync false).
 */
public final class SyncApi {

    private SyncApi() {
    }

    public static void register(Router r, Data d) {
        for (String key : new String[]{"signals", "drivers", "scripts", "alarmRules", "reports", "hardware"}) {
            Monitoring.resolveDates(d.list(key));
        }
        r.add("lfscada/equip/advance/syncTemplateData", req -> syncTemplateData(d, req));
        for (String step : new String[]{"clear", "batchSyncDriver", "batchSyncSignal", "batchSyncAlarm", "batchSyncReport",
                "syncGatewayMqtt"}) {
            r.add("lfscada/equip/advance/" + step, req -> job(d, req, step, null));
        }
        r.add("lfscada/equip/advance/syncDriver", req -> job(d, req, "syncDriver", item(d, req, "drivers", "driver.id")));
        r.add("lfscada/equip/advance/syncSignal", req -> job(d, req, "syncSignal", item(d, req, "signals", "signal.id")));
        r.add("lfscada/equip/advance/syncAlarm", req -> job(d, req, "syncAlarm", item(d, req, "alarmRules", "alarm.id")));
        r.add("lfscada/equip/advance/syncReport", req -> job(d, req, "syncReport", item(d, req, "reports", "report.id")));
        r.add("lfscada/equip/advance/syncScript", req -> job(d, req, "syncScript", item(d, req, "scripts", "script.id")));
        for (String step : new String[]{"syncGatewayCommConfig", "syncGatewayAlarmConfig", "syncGatewayAntiTamper",
                "syncSignalStatistics"}) {
            r.add("lfscada/equip/advance/" + step, req -> direct(d, req, step));
        }
        r.add("lfscada/equip/advance/updateConfigId", req -> updateConfigId(d, req));

        r.add("lfscada/driver/queryAll", req -> source(d, req, "drivers"));
        r.add("lfscada/signal/queryAll", req -> source(d, req, "signals"));
        r.add("lfscada/signal/alarm/queryAll", req -> source(d, req, "alarmRules"));
        r.add("lfscada/report/queryAll", req -> source(d, req, "reports"));
        r.add("lfscada/script/queryAll", req -> source(d, req, "scripts"));
        r.add("lfscada/gateway/mqtt/conf", req -> mqtt(d, req));
        r.add("lfscada/gateway/mqtt/info", req -> mqtt(d, req));
        r.add("lfscada/gatewaymodel/info", req -> model(d, req.intParam("id", 0)));
        r.add("lfscada/hardware/info", req -> model(d, req.intParam("id", 0)));
        r.add("lfscada/hardware/queryAll", req -> {
            JsonArray a = new JsonArray();
            for (JsonObject h : Monitoring.objects(d.list("hardware"))) {
                a.add(h.deepCopy());
            }
            return Router.ok(a);
        });
    }

    /** The id of the item a single push names (e.g. driver.id) if it belongs to the gateway's equipment, else -1. */
    private static int item(Data d, Router.Req req, String key, String param) {
        JsonObject e = Monitoring.equipmentOfSn(d, req.param("sn"));
        JsonObject o = d.findById(key, req.intParam(param, 0));
        return e != null && o != null && Data.integer(o, "equipmentId", 0) == Data.integer(e, "id", 0) ? Data.integer(o, "id", 0) : -1;
    }

    /** Why no push can go to gateway sn now, or null. */
    private static Object refusal(Data d, Router.Req req) {
        JsonObject u = Monitoring.user(d, req);
        if (!Monitoring.hasAuth(u, "monitor_multi_synchronize_data") && !Monitoring.hasAuth(u, "monitor_multi_add_from_template")) {
            return Router.fail("99901", Monitoring.MSG_NO_AUTH);
        }
        JsonObject gw = Monitoring.gateway(d, req.param("sn"));
        if (gw == null || Monitoring.equipmentOfSn(d, req.param("sn")) == null) {
            return Router.fail(Monitoring.CODE_NO_DATA, "网关不存在或未绑定设备");
        }
        if (!Monitoring.bool(gw, "online", false)) {
            return Router.fail("1304", "网关不在线，命令无法下发");
        }
        return null;
    }

    /** A push step: a job on the gateway (itemId null for whole-config steps, -1 = unknown item). */
    private static Object job(Data d, Router.Req req, String step, Integer itemId) {
        Object refused = refusal(d, req);
        if (refused != null) {
            return refused;
        }
        if (itemId != null && itemId < 0) {
            return Router.fail(Monitoring.CODE_BAD, "参数错误");
        }
        JsonObject job = new JsonObject();
        job.addProperty("kind", "sync");
        job.addProperty("sn", req.param("sn").trim());
        job.addProperty("step", step);
        job.add("itemId", itemId == null ? JsonNull.INSTANCE : new JsonPrimitive(itemId));
        JsonObject o = new JsonObject();
        o.addProperty("uuid", Monitoring.newJob(d, job));
        return Router.ok("作业已创建", o);
    }

    /** A config step done at once (written to the gateway's syncLog). */
    private static Object direct(Data d, Router.Req req, String step) {
        Object refused = refusal(d, req);
        if (refused != null) {
            return refused;
        }
        JsonObject gw = Monitoring.gateway(d, req.param("sn"));
        JsonArray log = Monitoring.ints(gw, "syncLog");
        JsonObject entry = new JsonObject();
        entry.addProperty("step", step);
        entry.addProperty("time", Monitoring.now());
        log.add(entry);
        gw.add("syncLog", log);
        return Router.ok(JsonNull.INSTANCE);
    }

    /** updateConfigId?sn&configId: the sync is complete. */
    private static Object updateConfigId(Data d, Router.Req req) {
        Object refused = refusal(d, req);
        if (refused != null) {
            return refused;
        }
        JsonObject gw = Monitoring.gateway(d, req.param("sn"));
        gw.addProperty("configId", req.param("configId", ""));
        gw.addProperty("gmtSync", Monitoring.now());
        JsonObject e = Monitoring.equipmentOfSn(d, req.param("sn"));
        e.addProperty("sync", false);
        e.addProperty("templateSync", false);
        return Router.ok("同步完成", JsonNull.INSTANCE);
    }

    /**
     * syncTemplateData?equipmentId&isSyncComm: the equipment takes its template's definitions;
     * needSyncGateway tells whether its (lf-tcp) gateway must now get the config pushed.
     */
    private static Object syncTemplateData(Data d, Router.Req req) {
        JsonObject u = Monitoring.user(d, req);
        if (!Monitoring.hasAuth(u, "monitor_multi_synchronize_data") && !Monitoring.hasAuth(u, "monitor_multi_add_from_template")) {
            return Router.fail("99901", Monitoring.MSG_NO_AUTH);
        }
        JsonObject e = Monitoring.equipment(d, req.intParam("equipmentId", 0));
        if (e == null) {
            return Router.fail(Monitoring.CODE_NO_DATA, "设备不存在");
        }
        boolean pending = Monitoring.bool(e, "templateSync", false) || Monitoring.bool(e, "sync", false);
        Monitoring.applyTemplate(d, e);
        e.addProperty("templateSync", false);
        JsonObject gw = Monitoring.gatewayOf(d, e);
        boolean push = gw != null && "lf-tcp".equals(Monitoring.protocol(d, e)) && (pending || "true".equals(req.param("isSyncComm")));
        e.addProperty("sync", push);
        JsonObject o = new JsonObject();
        o.addProperty("needSyncGateway", push);
        return Router.ok("模板数据同步成功", o);
    }

    /** The gateway's equipment's records of key, in the sync source shapes. */
    private static Object source(Data d, Router.Req req, String key) {
        JsonObject e = Monitoring.equipmentOfSn(d, req.param("sn"));
        if (e == null) {
            return Router.fail(Monitoring.CODE_NO_DATA, "网关不存在或未绑定设备");
        }
        List<JsonObject> rows = Monitoring.where(d, key, "equipmentId", Data.integer(e, "id", 0));
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) {
            JsonObject v = o.deepCopy();
            if ("signals".equals(key)) {
                v = new JsonObject();
                for (String f : new String[]{"id", "driverId", "regType", "regAddr", "dataType", "deadZone", "privilege",
                        "bitPos", "scale", "formula"}) {
                    v.add(f, Monitoring.copy(o, f));
                }
                v.addProperty("isFormula", !Monitoring.blank(Data.text(o, "formula", null)));
            }
            if ("alarmRules".equals(key) && !v.has("seq")) {
                v.addProperty("seq", 0);
            }
            out.add(v);
        }
        return Router.ok(out);
    }

    /** gateway/mqtt/conf?sn, gateway/mqtt/info?sn: where and as whom the gateway reports. */
    private static Object mqtt(Data d, Router.Req req) {
        JsonObject gw = Monitoring.gateway(d, req.param("sn"));
        if (gw == null) {
            return Router.fail(Monitoring.CODE_NO_DATA, "网关不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("sn", Data.text(gw, "sn", ""));
        o.addProperty("host", "127.0.0.1");
        o.addProperty("port", 1883);
        o.addProperty("clientId", Data.text(gw, "sn", ""));
        o.addProperty("username", Data.text(gw, "sn", ""));
        o.addProperty("passwordPlain", Data.text(gw, "authCode", ""));
        o.addProperty("mqttHost", "127.0.0.1");
        o.addProperty("mqttPort", "1883");
        o.addProperty("topic", "gateway/" + Data.text(gw, "sn", "") + "/data");
        return Router.ok(o);
    }

    /** gatewaymodel/info?id, hardware/info?id: a gateway model. */
    private static Object model(Data d, int id) {
        JsonObject h = d.findById("hardware", id);
        if (h == null) {
            return Router.fail(Monitoring.CODE_NO_DATA, "网关型号不存在");
        }
        return Router.ok(h.deepCopy());
    }
}
