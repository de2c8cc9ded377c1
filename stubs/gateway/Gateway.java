// Stand-in for the gateway device's Bluetooth LE command service (its firmware side): it takes the
// pages the app writes to the write characteristic, joins them into frames 0xAA 0xBB len(2) JSON,
// answers each JSON command {id, method, data} with {id, code:"200", data} and splits the framed
// reply into pages for the notify characteristic. What a "set" stores a later "read" returns.
package gateway;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Gateway {
    /** Settings by topic: "wifi", "wifi/ip", "wan", "gateway/apn", "mqtt/server", ... ; "info" is what gateway/query shows, "resource" what gateway/hardware/resource shows. */
    private final JsonObject state;
    private final int pageSize;
    private final List<String> methods = new ArrayList<>();
    private byte[] frame;
    private int frameLength;
    private int reboots;

    public Gateway(String sn, int pageSize) {
        this.pageSize = pageSize;
        state = JsonParser.parseString("{"
                + "info:{hardware:'GW-4G',system:'V1.2.0',version:'V1.2.0',netmode:'WLAN','wifi-rssi':'80','4G-rssi':'73',"
                + "iccid:'89860000000000000000',imei:'860000000000000',is4GSupport:true,isWanSupport:true,isLanSupport:true,"
                + "'isWifi2.4GSupport':true,isWifi5GSupport:false,isServerConfigSupport:true,isCmdDbgSupport:true,isLogReportSupport:true,"
                + "isMQTTServerConfigSupport:true,isSensorSupport:true,isLowPowerSupport:false,isBatteryResetSupport:true,"
                + "battery:'0.9',emcpServer:{onLine:1,server:'platform:10861'},mqttCfgServer:{onLine:1,server:'platform:1883'}},"
                + "resource:{cpu:'12%',cpu0:'15%',cpu1:'9%',memory:'38%'},"
                + "wifi:{ssid:'',password:'',encrypt:'NONE'},"
                + "'wifi/ip':{dhcp:0,ip:'192.168.10.1',subnet:'255.255.255.0',gateway:'192.168.10.1',dns1:'192.168.10.1',dns2:''},"
                + "wan:{dhcp:1,ip:'',subnet:'',gateway:'',dns1:'',dns2:'',wanMac:'00:11:22:33:44:56'},"
                + "'gateway/apn':{isOpen:false,apnName:'',userName:'',password:'',authType:0},"
                + "'gateway/server':{hostname:'',port:10861,password:''},"
                + "'mqtt/server':{mqtt_server:'',mqtt_port:1883,mqtt_user:'',mqtt_pwd:'',mqtt_client_id:''},"
                + "sensor:{press_unit:0,press_upper:1.6,press_upper_hysteresis:0.05,press_lower:0.1,press_lower_hysteresis:0.05,"
                + "tempe_unit:0,tempe_upper:60,tempe_upper_hysteresis:1,tempe_lower:0,tempe_lower_hysteresis:1},"
                + "system:{interval_sampling:60,interval_update:300},battery:{batt_cap:19000},"
                + "'gateway/log':{level:'info',local:true,ssh:false,bleLog:false},"
                + "'calibration/press':{ad_min:'0',ad_max:'4095',cali_min:'0',cali_max:'1.6',a0:'1',b0:'0',offset:'0'}"
                + "}").getAsJsonObject();
        state.getAsJsonObject("info").addProperty("sn", sn);
    }

    /** The settings of a topic as now held (for tests of what the app wrote). */
    public JsonObject get(String topic) {
        return state.getAsJsonObject(topic);
    }

    /** Methods received so far, in order. */
    public List<String> methods() {
        return methods;
    }

    public int reboots() {
        return reboots;
    }

    /** One page written by the app; returns the reply pages once a whole frame has arrived. */
    public List<byte[]> receive(byte[] page) {
        if (page.length > 3 && page[0] == (byte) 0xAA && page[1] == (byte) 0xBB) {
            frameLength = ((page[2] & 0xFF) << 8) | (page[3] & 0xFF);
            frame = Arrays.copyOfRange(page, 4, page.length);
        } else if (frame != null) {
            byte[] joined = Arrays.copyOf(frame, frame.length + page.length);
            System.arraycopy(page, 0, joined, frame.length, page.length);
            frame = joined;
        } else {
            return new ArrayList<>();
        }
        if (frame.length < frameLength) {
            return new ArrayList<>();
        }
        String json = new String(frame, 0, frameLength, StandardCharsets.UTF_8);
        frame = null;
        return pages(answer(JsonParser.parseString(json).getAsJsonObject()));
    }

    /** A line of the gateway's own log: sent to the app as a frame {method, data:{log}} only while the Bluetooth log is on. */
    public List<byte[]> log(String line) {
        if (!state.getAsJsonObject("gateway/log").get("bleLog").getAsBoolean()) {
            return new ArrayList<>();
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("method", "gateway/log");
        JsonObject data = new JsonObject();
        data.addProperty("log", line);
        entry.add("data", data);
        return pages(entry);
    }

    private JsonObject answer(JsonObject command) {
        String method = command.get("method").getAsString();
        JsonElement data = command.get("data");
        methods.add(method);
        JsonObject reply = new JsonObject();
        reply.add("id", command.get("id"));
        reply.addProperty("code", "200");
        if (method.equals("gateway/query")) {
            reply.add("data", state.get("info"));
        } else if (method.equals("gateway/hardware/resource")) {
            reply.add("data", state.get("resource"));
        } else if (method.equals("sn/set")) {
            state.getAsJsonObject("info").add("sn", data.getAsJsonObject().get("serialno"));
        } else if (method.equals("battery/reset")) {
            state.getAsJsonObject("info").addProperty("battery", "1");
        } else if (method.equals("gateway/reboot")) {
            reboots++;
        } else if (method.equals("gateway/cmd")) {
            JsonObject result = new JsonObject();
            result.addProperty("result", "$ " + data.getAsJsonObject().get("cmd").getAsString());
            reply.add("data", result);
        } else if (method.equals("calibration/press/on") || method.equals("calibration/press/off")) {
            state.getAsJsonObject("calibration/press").addProperty("on", method.endsWith("/on"));
        } else if (method.endsWith("/read") || method.endsWith("/readip")) {
            JsonObject held = state.getAsJsonObject(topic(method));
            if (held == null) {
                reply.addProperty("code", "404");
            } else {
                reply.add("data", held);
            }
        } else if (method.endsWith("/set") || method.endsWith("/setip")) {
            JsonObject held = state.getAsJsonObject(topic(method));
            if (held == null || data == null || !data.isJsonObject()) {
                reply.addProperty("code", "400");
            } else {
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                    held.add(e.getKey(), e.getValue());
                }
            }
        }
        return reply;
    }

    private static String topic(String method) {
        if (method.equals("wifi/readip") || method.equals("wifi/setip")) {
            return "wifi/ip";
        }
        return method.substring(0, method.lastIndexOf('/'));
    }

    private List<byte[]> pages(JsonObject reply) {
        byte[] payload = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        byte[] all = new byte[payload.length + 4];
        all[0] = (byte) 0xAA;
        all[1] = (byte) 0xBB;
        all[2] = (byte) (payload.length >> 8);
        all[3] = (byte) payload.length;
        System.arraycopy(payload, 0, all, 4, payload.length);
        List<byte[]> pages = new ArrayList<>();
        for (int i = 0; i < all.length; i += pageSize) {
            pages.add(Arrays.copyOfRange(all, i, Math.min(all.length, i + pageSize)));
        }
        return pages;
    }
}
