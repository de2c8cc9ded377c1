// Stand-in for the monitoring platform's projects ("data center"): the project list with covers,
// project pages, the equipment and signals a project holds, and the project variants of reports,
// history, alarms and writes (each limited to the project's equipment), as the app's
// NetWorkService calls them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * "projects": {id, title, coverType thumbnail|custom|default, thumbnail, customImgUrl,
 * equipmentIds[], pages:[{id, title, home, width, height}]}. A project needs auth monitor_project;
 * an equipment, report, signal or alarm outside the project answers 90003.
 */
public final class ProjectApi {

    private ProjectApi() {
    }

    public static void register(Router r, Data d, LiveValues live) {
        Monitoring.resolveDates(d.list("projects"));
        r.add("lfscada/project/queryAll", req -> {
            if (!Monitoring.hasAuth(Monitoring.user(d, req), "monitor_project")) {
                return Router.fail(Monitoring.CODE_NO_AUTH, Monitoring.MSG_NO_AUTH);
            }
            JsonArray a = new JsonArray();
            for (JsonObject p : Monitoring.objects(d.list("projects"))) {
                JsonObject v = new JsonObject();
                v.addProperty("id", Data.integer(p, "id", 0));
                v.addProperty("title", Data.text(p, "title", ""));
                v.addProperty("pageId", Monitoring.homePage(p));
                v.addProperty("coverType", Data.text(p, "coverType", "default"));
                v.addProperty("thumbnail", Data.text(p, "thumbnail", ""));
                v.addProperty("customImgUrl", Data.text(p, "customImgUrl", ""));
                a.add(v);
            }
            return Router.ok(a);
        });
        r.add("lfscada/monitor/project/page/info", req -> {
            int pageId = req.intParam("id", 0);
            JsonObject p = projectOfPage(d, pageId);
            if (p == null) {
                return Router.fail(Monitoring.CODE_NO_DATA, "组态页面不存在");
            }
            JsonObject v = Monitoring.page(p, pageId).deepCopy();
            v.addProperty("projectId", String.valueOf(Data.integer(p, "id", 0)));
            return Router.ok(v);
        });
        r.add("lfscada/project/page/queryAllByUser", req -> {
            JsonObject p = d.findById("projects", req.intParam("projectId", 0));
            if (p == null) {
                return Router.fail(Monitoring.CODE_NO_DATA, "项目不存在");
            }
            JsonArray a = new JsonArray();
            for (JsonObject page : Monitoring.objects(Monitoring.ints(p, "pages"))) {
                JsonObject v = page.deepCopy();
                v.addProperty("projectId", Data.integer(p, "id", 0));
                v.addProperty("home", Monitoring.homePage(p) == Data.integer(page, "id", 0));
                a.add(v);
            }
            return Router.ok(a);
        });
        r.add("lfscada/project/equip/queryAll", req -> {
            JsonObject p = d.findById("projects", req.intParam("projectId", 0));
            if (p == null) {
                return Router.fail(Monitoring.CODE_NO_DATA, "项目不存在");
            }
            JsonArray a = new JsonArray();
            for (int id : equipmentIds(p)) {
                JsonObject v = new JsonObject();
                v.addProperty("equipmentId", id);
                v.addProperty("projectId", Data.integer(p, "id", 0));
                a.add(v);
            }
            return Router.ok(a);
        });
        r.add("lfscada/monitor/project/equip/queryAll", req -> {
            JsonObject p = d.findById("projects", req.intParam("projectId", 0));
            if (p == null) {
                return Router.fail(Monitoring.CODE_NO_DATA, "项目不存在");
            }
            int only = req.intParam("dataEquip", 0);
            JsonObject u = Monitoring.user(d, req);
            JsonArray a = new JsonArray();
            for (int id : equipmentIds(p)) {
                JsonObject e = Monitoring.equipment(d, id);
                if (e != null && (only == 0 || only == id)) {
                    a.add(Monitoring.equipmentView(d, e, u));
                }
            }
            return Router.ok(a);
        });
        r.add("lfscada/monitor/project/signal/query", req -> {
            JsonObject p = projectOfPage(d, req.intParam("pageId", 0));
            if (p == null) {
                return Router.fail(Monitoring.CODE_NO_DATA, "组态页面不存在");
            }
            List<Integer> ids = new ArrayList<>();
            for (String s : req.param("dataSignal", "").split(",")) {
                ids.add(Monitoring.toInt(s, 0));
            }
            JsonArray a = new JsonArray();
            for (JsonObject s : Monitoring.objects(d.list("signals"))) {
                if (ids.contains(Data.integer(s, "id", 0)) && equipmentIds(p).contains(Data.integer(s, "equipmentId", 0))) {
                    a.add(Monitoring.signalView(d, s));
                }
            }
            return Router.ok(a);
        });

        r.add("lfscada/monitor/project/report/queryAllForEquip", req -> {
            JsonObject p = d.findById("projects", req.intParam("projectId", 0));
            int equipmentId = req.intParam("equipmentId", 0);
            return !holds(p, equipmentId) ? denied() : MonitorApi.reports(d, equipmentId);
        });
        r.add("lfscada/monitor/project/report/queryCols", req -> {
            JsonObject rep = report(d, req);
            return rep == null ? denied() : Router.ok(Monitoring.reportCols(d, rep));
        });
        r.add("lfscada/monitor/project/history/query", req -> {
            JsonObject rep = report(d, req);
            return rep == null ? denied() : MonitorApi.historyPage(d, rep, req);
        });
        r.add("lfscada/monitor/project/history/queryAll", req -> {
            JsonObject rep = report(d, req);
            return rep == null ? denied() : MonitorApi.historyAll(d, rep, req);
        });
        r.add("lfscada/monitor/project/alarm/query", req -> alarms(d, req));
        r.add("lfscada/monitor/project/alarm/confirm", req -> {
            JsonObject p = d.findById("projects", req.intParam("projectId", 0));
            JsonObject a = d.findById("alarms", req.intParam("id", 0));
            return a != null && !holds(p, Data.integer(a, "equipmentId", 0)) ? denied() : MonitorApi.confirm(d, a);
        });
        r.add("lfscada/monitor/project/signal/writeVal", req -> {
            JsonObject p = d.findById("projects", req.intParam("projectId", 0));
            JsonObject s = d.findById("signals", req.intParam("signalId", 0));
            if (s != null && !holds(p, Data.integer(s, "equipmentId", 0))) {
                return denied();
            }
            return Monitoring.queueWrite(d, Monitoring.user(d, req), s, req.param("value"), "monitor_project_scada_write");
        });
        r.add("lfscada/monitor/project/signal/callback", req -> Monitoring.pollJob(d, live, req.param("uuid")));
    }

    private static Object denied() {
        return Router.fail(Monitoring.CODE_NO_AUTH, "没有权限");
    }

    static List<Integer> equipmentIds(JsonObject project) {
        List<Integer> l = new ArrayList<>();
        for (JsonElement e : Monitoring.ints(project, "equipmentIds")) {
            l.add(e.getAsInt());
        }
        return l;
    }

    private static boolean holds(JsonObject project, int equipmentId) {
        return project != null && equipmentIds(project).contains(equipmentId);
    }

    private static JsonObject projectOfPage(Data d, int pageId) {
        for (JsonObject p : Monitoring.objects(d.list("projects"))) {
            if (Monitoring.page(p, pageId) != null) {
                return p;
            }
        }
        return null;
    }

    /** The report reportId if it belongs to equipment of project projectId, else null. */
    private static JsonObject report(Data d, Router.Req req) {
        JsonObject p = d.findById("projects", req.intParam("projectId", 0));
        JsonObject rep = d.findById("reports", req.intParam("reportId", 0));
        return rep != null && holds(p, Data.integer(rep, "equipmentId", 0)) ? rep : null;
    }

    /**
     * project/alarm/query?projectId&dataEquip(0 = all)&from&end&pagenum&pagetotal&state&type&alarmLevelId:
     * like the equipment alarms, plus subList = the signals of the equipment concerned.
     */
    private static Object alarms(Data d, Router.Req req) {
        JsonObject p = d.findById("projects", req.intParam("projectId", 0));
        if (p == null || !Monitoring.hasAuth(Monitoring.user(d, req), "monitor_project")) {
            return denied();
        }
        int only = req.intParam("dataEquip", 0);
        List<Integer> ids = new ArrayList<>();
        for (int id : equipmentIds(p)) {
            if (only == 0 || only == id) {
                ids.add(id);
            }
        }
        if (ids.isEmpty()) {
            return denied();
        }
        JsonObject reply = (JsonObject) MonitorApi.alarms(d, req, ids);
        JsonArray subList = new JsonArray();
        for (JsonObject s : Monitoring.objects(d.list("signals"))) {
            if (ids.contains(Data.integer(s, "equipmentId", 0))) {
                subList.add(Monitoring.signalView(d, s));
            }
        }
        reply.getAsJsonObject("data").add("subList", subList);
        return reply;
    }
}
