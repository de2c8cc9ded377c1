// Stand-in for the monitoring platform's EZVIZ video access (the organisation's EZVIZ access
// token: find / create) and for the two EZVIZ open-cloud PTZ calls the app makes
// (api/lapp/device/ptz/start and /stop, answered in the cloud's own {code, msg} shape), so a test
// can point the app's cloud address at this server.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

/**
 * Data object "video": {enabled (the organisation has an EZVIZ account; else both token calls
 * answer the text "null"), accessToken (the current token; createToken replaces it), tokenTime,
 * ptz: {"&lt;deviceSerial&gt;": {moving, direction, speed, channelNo, gmtModified}}}.
 * PTZ devices are the equipment (list "equipment") whose videoSerial matches; one whose
 * "online" is false answers 20007.
 */
public final class VideoApi {

    private VideoApi() {
    }

    public static void register(Router r, Data d) {
        Records.resolveDates(d.object("video"));

        r.add("vas/OpenysDeviceAction!findToken.action", req -> {
            JsonObject v = d.object("video");
            if (!Records.bool(v, "enabled", false)) {
                return Router.ok(new JsonPrimitive("null"));
            }
            String token = Data.text(v, "accessToken", "");
            return Router.ok(new JsonPrimitive(token.isEmpty() ? newToken(v) : token));
        });
        r.add("vas/OpenysDeviceAction!createToken.action", req -> {
            JsonObject v = d.object("video");
            if (!Records.bool(v, "enabled", false)) {
                return Router.ok(new JsonPrimitive("null"));
            }
            return Router.ok(new JsonPrimitive(newToken(v)));
        });
        r.addOpen("api/lapp/device/ptz/start", req -> ptz(d, req, true));
        r.addOpen("api/lapp/device/ptz/stop", req -> ptz(d, req, false));
    }

    private static String newToken(JsonObject video) {
        String token = "at." + UUID.randomUUID().toString().replace("-", "");
        video.addProperty("accessToken", token);
        video.addProperty("tokenTime", Records.now());
        return token;
    }

    /** The EZVIZ cloud reply. */
    private static JsonObject cloud(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static Object ptz(Data d, Router.Req req, boolean start) {
        String token = req.param("accessToken", "");
        String serial = req.param("deviceSerial", "").trim();
        String channel = req.param("channelNo", "").trim();
        int direction = req.intParam("direction", -1);
        int speed = req.intParam("speed", start ? -1 : 0);
        if (token.isEmpty() || serial.isEmpty() || channel.isEmpty() || req.param("direction") == null
                || (start && req.param("speed") == null)) {
            return cloud("10001", "参数错误");
        }
        JsonObject video = d.object("video");
        if (!Records.bool(video, "enabled", false) || !token.equals(Data.text(video, "accessToken", ""))) {
            return cloud("10002", "accessToken过期或异常");
        }
        JsonObject device = null;
        for (JsonObject e : Records.objects(d.list("equipment"))) {
            if (serial.equalsIgnoreCase(Data.text(e, "videoSerial", ""))) {
                device = e;
            }
        }
        if (device == null) {
            return cloud("20002", "设备不存在");
        }
        if (!Records.bool(device, "online", true)) {
            return cloud("20007", "设备不在线");
        }
        if (direction < 0 || direction > 11) {
            return cloud("60020", "不支持该命令");
        }
        if (speed < 0 || speed > 2) {
            return cloud("10001", "参数错误");
        }
        JsonElement all = video.get("ptz");
        if (all == null || !all.isJsonObject()) {
            all = new JsonObject();
            video.add("ptz", all);
        }
        JsonObject state = new JsonObject();
        state.addProperty("moving", start);
        state.addProperty("direction", direction);
        if (start) {
            state.addProperty("speed", speed);
        }
        state.addProperty("channelNo", channel);
        state.addProperty("gmtModified", Records.now());
        all.getAsJsonObject().add(serial, state);
        return cloud("200", "操作成功!");
    }
}
