// Stand-in for the monitoring platform's database: the whole state of the stand-in server as one
// Gson tree, read fresh from the plain data file stubs/server/data.json at every server start and
// changed in memory by the write endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The data tree (top-level keys: users, organisation, appVersion, feedback, and the lists later
 * areas fill: equipment, signals, alarms, projects, workOrders, messages, cards, orders, wallet).
 * The server handles requests under this object's lock; a test reading the tree while the app
 * runs may do the same ({@code synchronized (server.data()) {...}}).
 */
public final class Data {

    /** System property naming the data file; default stubs/server/data.json (working dir). */
    public static final String PROPERTY = "platform.data";
    public static final String DEFAULT_PATH = "stubs/server/data.json";

    private final JsonObject root;
    /** Runtime values that are no part of the stored data (captcha texts, sent codes …). */
    private final Map<String, String> notes = new ConcurrentHashMap<>();

    private Data(JsonObject root) {
        this.root = root;
    }

    /** Reads a fresh copy of the data file. */
    public static Data load() {
        String p = System.getProperty(PROPERTY);
        Path path = Paths.get(p == null || p.isEmpty() ? DEFAULT_PATH : p);
        try {
            String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
            return new Data(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("platform data file not readable: " + path.toAbsolutePath(), e);
        }
    }

    public JsonObject root() {
        return root;
    }

    /** The top-level list under key (created empty when missing). */
    public JsonArray list(String key) {
        JsonElement e = root.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            root.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** The top-level object under key (created empty when missing). */
    public JsonObject object(String key) {
        JsonElement e = root.get(key);
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            root.add(key, o);
            return o;
        }
        return e.getAsJsonObject();
    }

    /** First element of list key whose field, as text, equals value; or null. */
    public JsonObject find(String key, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list(key)) {
            if (e.isJsonObject()) {
                JsonElement f = e.getAsJsonObject().get(field);
                if (f != null && f.isJsonPrimitive() && f.getAsString().equals(value)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    public JsonObject findById(String key, int id) {
        return find(key, "id", String.valueOf(id));
    }

    /** One more than the largest numeric "id" in list key. */
    public int nextId(String key) {
        int max = 0;
        for (JsonElement e : list(key)) {
            if (e.isJsonObject()) {
                JsonElement f = e.getAsJsonObject().get("id");
                if (f != null && f.isJsonPrimitive()) {
                    try {
                        max = Math.max(max, f.getAsInt());
                    } catch (NumberFormatException ignored) {
                        // not numeric
                    }
                }
            }
        }
        return max + 1;
    }

    /** A runtime note, or null. */
    public String note(String key) {
        return notes.get(key);
    }

    /** Sets (value != null) or removes (null) a runtime note. */
    public void note(String key, String value) {
        if (value == null) {
            notes.remove(key);
        } else {
            notes.put(key, value);
        }
    }

    // ------------------------------------------------------------------ field helpers

    public static String text(JsonObject o, String field, String def) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    public static int integer(JsonObject o, String field, int def) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }
}
