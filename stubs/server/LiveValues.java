// Stand-in for the monitoring platform's live-value push (the WebSocket at
// lfscada/websocket/monitor?token=…): short-lived tokens per equipment, the open connections, and
// the message {signalVal:{"<id>":{time, value, code}}, signalAlarm:{"<id>":<unconfirmed alarms>}}
// sent on connect and after every value change.
package server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class LiveValues {

    private final Data data;
    /** token -> equipment id. */
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** open connection -> equipment id. */
    private final Map<SocketFront.WebSocket, Integer> open = new ConcurrentHashMap<>();

    LiveValues(Data data) {
        this.data = data;
    }

    /** A token for websocket/monitor/token?equipmentId. */
    String newToken(int equipmentId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, equipmentId);
        return token;
    }

    /** A connection with a known token joins and gets the current values; false: refused. */
    boolean open(String token, SocketFront.WebSocket ws) {
        Integer equipmentId = token == null ? null : tokens.get(token);
        if (equipmentId == null) {
            return false;
        }
        open.put(ws, equipmentId);
        String text;
        synchronized (data) {
            text = message(data, equipmentId).toString();
        }
        ws.send(text);
        return true;
    }

    void closed(SocketFront.WebSocket ws) {
        open.remove(ws);
    }

    /** Sends the equipment's current values to everyone watching it. */
    void push(int equipmentId) {
        String text = null;
        for (Map.Entry<SocketFront.WebSocket, Integer> en : open.entrySet()) {
            if (en.getValue() == equipmentId) {
                if (text == null) {
                    text = message(data, equipmentId).toString();
                }
                en.getKey().send(text);
            }
        }
    }

    /** Ends every connection (server stop). */
    void closeAll() {
        for (SocketFront.WebSocket ws : open.keySet()) {
            ws.close();
        }
        open.clear();
    }

    static JsonObject message(Data d, int equipmentId) {
        JsonObject values = new JsonObject();
        JsonObject alarms = new JsonObject();
        for (JsonObject s : Monitoring.where(d, "signals", "equipmentId", equipmentId)) {
            int id = Data.integer(s, "id", 0);
            JsonObject v = new JsonObject();
            v.addProperty("time", Data.text(s, "time", ""));
            v.add("value", Monitoring.copy(s, "value"));
            v.addProperty("code", Monitoring.valueCode(d, s));
            values.add(String.valueOf(id), v);
            alarms.addProperty(String.valueOf(id), Monitoring.alarmCount(d, equipmentId, id));
        }
        JsonObject m = new JsonObject();
        m.add("signalVal", values);
        m.add("signalAlarm", alarms);
        return m;
    }
}
