// Stand-in for the monitoring platform's shared record handling (times in the platform's zone,
// seed dates relative to the start, paging, filters, the caller's user and equipment look-ups) as
// the work-order, message, payment and video areas of the stand-in server use it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Times are text "yyyy-MM-dd HH:mm:ss" in Asia/Shanghai (the app converts from that zone).
 * Seed values may be written relative to the server start: "${now}", "${now-3d}",
 * "${now+2h}", "${now-30m}" (date and time) or "${date+20d}" (date only, "yyyy-MM-dd").
 */
final class Records {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    static final String DAY = "yyyy-MM-dd";
    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    static final long MINUTE = 60_000L;
    static final long HOUR = 60 * MINUTE;
    static final long DAY_MS = 24 * HOUR;

    private static final Pattern RELATIVE = Pattern.compile("\\$\\{(now|date)((?:[+-]\\d+[dhm])*)}");
    private static final Pattern STEP = Pattern.compile("([+-])(\\d+)([dhm])");

    private Records() {
    }

    // ------------------------------------------------------------------ times

    static String format(long millis, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(ZONE);
        return f.format(new Date(millis));
    }

    static String now() {
        return format(System.currentTimeMillis(), TIME);
    }

    /** Millis of a platform time ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"); -1 if none. */
    static long parse(String s) {
        if (s == null || s.trim().isEmpty()) {
            return -1;
        }
        for (String p : new String[]{TIME, "yyyy-MM-dd HH:mm", DAY}) {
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

    /** Adds months to a platform date, keeping the pattern. */
    static String addMonths(long base, int months, String pattern) {
        Calendar c = Calendar.getInstance(ZONE, Locale.ROOT);
        c.setTimeInMillis(base);
        c.add(Calendar.MONTH, months);
        return format(c.getTimeInMillis(), pattern);
    }

    /** Replaces the relative seed times below e (in place), computed from now. */
    static void resolveDates(JsonElement e) {
        long now = System.currentTimeMillis();
        if (e == null) {
            return;
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    String r = resolve(v.getAsString(), now);
                    if (r != null) {
                        en.setValue(new JsonPrimitive(r));
                    }
                } else {
                    resolveDates(v);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement v = a.get(i);
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    String r = resolve(v.getAsString(), now);
                    if (r != null) {
                        a.set(i, new JsonPrimitive(r));
                    }
                } else {
                    resolveDates(v);
                }
            }
        }
    }

    private static String resolve(String s, long now) {
        Matcher m = RELATIVE.matcher(s);
        if (!m.matches()) {
            return null;
        }
        long t = now;
        Matcher step = STEP.matcher(m.group(2));
        while (step.find()) {
            long n = Long.parseLong(step.group(2)) * ("-".equals(step.group(1)) ? -1 : 1);
            char unit = step.group(3).charAt(0);
            t += n * (unit == 'd' ? DAY_MS : unit == 'h' ? HOUR : MINUTE);
        }
        return format(t, "date".equals(m.group(1)) ? DAY : TIME);
    }

    /** True when time lies in [from, end]; a blank bound is open. A blank time fails a set bound. */
    static boolean inRange(String time, String from, String end) {
        long f = parse(from);
        long e = parse(end);
        if (f < 0 && e < 0) {
            return true;
        }
        long t = parse(time);
        return t >= 0 && (f < 0 || t >= f) && (e < 0 || t <= e);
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

    /** Newest first by a time field. */
    static void newestFirst(List<JsonObject> l, String field) {
        l.sort(Comparator.comparing((JsonObject o) -> Data.text(o, field, "")).reversed()
                .thenComparing(Comparator.comparingInt((JsonObject o) -> Data.integer(o, "id", 0)).reversed()));
    }

    /** Items of page pagenum (1-based) of count rows. */
    static JsonArray page(List<JsonObject> all, int pagenum, int count) {
        int size = count > 0 ? count : 10;
        int from = Math.max(0, (Math.max(1, pagenum) - 1) * size);
        JsonArray a = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            a.add(all.get(i));
        }
        return a;
    }

    /** {totalCount, totalPage, list} of one page of already shaped rows. */
    static JsonObject pageData(List<JsonObject> all, int pagenum, int count) {
        int size = count > 0 ? count : 10;
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", all.size());
        o.addProperty("totalPage", (all.size() + size - 1) / size);
        o.addProperty("pagenum", Math.max(1, pagenum));
        o.add("list", page(all, pagenum, size));
        return o;
    }

    /** Case-insensitive "contains"; a blank needle matches everything. */
    static boolean contains(String hay, String needle) {
        if (needle == null || needle.trim().isEmpty()) {
            return true;
        }
        return hay != null && hay.toLowerCase(Locale.ROOT).contains(needle.trim().toLowerCase(Locale.ROOT));
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Integer ids of a comma list ("3,5, 8"); bad parts are skipped. */
    static List<Integer> ids(String csv) {
        List<Integer> l = new ArrayList<>();
        if (csv == null) {
            return l;
        }
        for (String p : csv.split(",")) {
            try {
                l.add(Integer.parseInt(p.trim()));
            } catch (NumberFormatException ignored) {
                // skipped
            }
        }
        return l;
    }

    static JsonArray intArray(List<Integer> l) {
        JsonArray a = new JsonArray();
        for (Integer i : l) {
            a.add(i);
        }
        return a;
    }

    /** The element or JSON null (never Java null), as a copy. */
    static JsonElement get(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    static boolean bool(JsonObject o, String field, boolean def) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) {
            return e.getAsBoolean();
        }
        String s = e.getAsString();
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    static double number(JsonObject o, String field, double def) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    /** Money rounded to cents. */
    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ------------------------------------------------------------------ users, auths, equipment

    /** The caller's user record. */
    static JsonObject user(Data d, Router.Req req) {
        JsonObject u = d.find("users", "loginname", req.session.loginname);
        if (u == null) {
            throw new IllegalStateException("session of unknown user " + req.session.loginname);
        }
        return u;
    }

    static int userId(JsonObject u) {
        return Data.integer(u, "userId", 0);
    }

    static int orgId(JsonObject u) {
        return Data.integer(u, "orgId", 0);
    }

    static boolean hasAuth(JsonObject u, String code) {
        JsonElement a = u.get("auths");
        if (a != null && a.isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray()) {
                if (code.equals(e.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The equipment record (list "equipment"), or null. */
    static JsonObject equipment(Data d, int id) {
        return id <= 0 ? null : d.findById("equipment", id);
    }

    static String equipTitle(Data d, int id) {
        return Data.text(equipment(d, id), "title", "设备" + id);
    }

    /**
     * Location fields of an equipment as the work-order beans name them: equipTitle,
     * equipAddress, equipLongitude, equipLatitude, openStationLocation, gatewayStationAddress,
     * gatewayStationLongitude, gatewayStationLatitude.
     */
    static void putEquipment(Data d, int id, JsonObject into) {
        JsonObject e = equipment(d, id);
        into.addProperty("equipTitle", equipTitle(d, id));
        into.addProperty("equipAddress", Data.text(e, "address", ""));
        into.add("equipLongitude", coordinate(e, "longitude"));
        into.add("equipLatitude", coordinate(e, "latitude"));
        into.addProperty("openStationLocation", bool(e, "openStationLocation", false));
        into.addProperty("gatewayStationAddress", Data.text(e, "gatewayStationAddress", ""));
        into.addProperty("gatewayStationLongitude", number(e, "gatewayStationLongitude", 0));
        into.addProperty("gatewayStationLatitude", number(e, "gatewayStationLatitude", 0));
    }

    /** A coordinate as a number, or JSON null when missing or blank. */
    static JsonElement coordinate(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        if (v == null || v.isJsonNull() || v.getAsString().trim().isEmpty()) {
            return JsonNull.INSTANCE;
        }
        try {
            return new JsonPrimitive(Double.parseDouble(v.getAsString().trim()));
        } catch (NumberFormatException e) {
            return JsonNull.INSTANCE;
        }
    }
}
