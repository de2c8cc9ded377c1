// Stand-in for the monitoring platform's web server plumbing (the part every area of the platform
// shares): routes, request parameters (query, form, multipart), the {code, message, data} reply
// envelope, login sessions (JSESSIONID cookie + token), uploaded files and the plain web pages
// the app's WebViews open. Plain JDK (com.sun.net.httpserver) + Gson.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Route registry and shared request machinery. Paths are registered without a leading slash,
 * exactly as the app's path constants read (e.g. "lfscada/user/loadAuths"). Any HTTP method
 * reaches a route. Requests are handled one at a time (under the {@link Data} lock), so handlers
 * may change the data tree freely.
 */
public final class Router implements HttpHandler {

    /** Session expired / not logged in: the app answers it with a silent auto-login. */
    public static final String CODE_SESSION = "1006";

    public interface Handler {
        /** Returns an envelope (see {@link #ok}, {@link #fail}) or a {@link Reply}. */
        Object handle(Req req) throws Exception;
    }

    /** One login: the session id the app sends back as cookie JSESSIONID, its token and user. */
    public static final class Session {
        public final String id;
        public final String token;
        public final String loginname;
        /** Per-session values (e.g. a sent verification code). */
        public final Map<String, String> attrs = new ConcurrentHashMap<>();

        Session(String id, String token, String loginname) {
            this.id = id;
            this.token = token;
            this.loginname = loginname;
        }
    }

    /** A stored file; served at GET userimg/&lt;path&gt;. */
    public static final class Upload {
        public final int id;
        /** Relative to userimg/, e.g. "upload/3-photo.jpg". */
        public final String path;
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        Upload(int id, String path, String name, String contentType, byte[] bytes) {
            this.id = id;
            this.path = path;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A raw (non-envelope) reply. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** The parsed request. */
    public static final class Req {
        public final String method;
        /** Path without leading slash. */
        public final String path;
        /** Query, form and multipart text fields, by name (repeated names keep every value). */
        public final Map<String, List<String>> params;
        /** Multipart file parts by field name. */
        public final Map<String, Upload> files;
        /** The caller's session, or null (only on routes that need none). */
        public final Session session;

        Req(String method, String path, Map<String, List<String>> params, Map<String, Upload> files, Session session) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.files = files;
            this.session = session;
        }

        /** First value, or null when absent. */
        public String param(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        public String param(String name, String def) {
            String v = param(name);
            return v == null ? def : v;
        }

        public List<String> params(String name) {
            List<String> v = params.get(name);
            return v == null ? Collections.<String>emptyList() : v;
        }

        /** Integer value; def when absent, blank or not a number. */
        public int intParam(String name, int def) {
            String v = param(name);
            if (v == null) {
                return def;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Data data;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> needSession = new HashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** token -> login name; a token outlives its session (auto-login). */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Upload> files = new ConcurrentHashMap<>();
    private final AtomicInteger uploadIds = new AtomicInteger(0);

    public Router(Data data) {
        this.data = data;
    }

    // ------------------------------------------------------------------ registration

    /** A route that needs a valid session (else code 1006). */
    public void add(String path, Handler handler) {
        routes.put(normalize(path), handler);
        needSession.put(normalize(path), Boolean.TRUE);
    }

    /** A route that works without a session (login, captcha, version …). */
    public void addOpen(String path, Handler handler) {
        routes.put(normalize(path), handler);
        needSession.put(normalize(path), Boolean.FALSE);
    }

    // ------------------------------------------------------------------ envelope

    public static JsonObject ok(JsonElement data) {
        return envelope("200", "操作成功", data);
    }

    public static JsonObject ok(String message, JsonElement data) {
        return envelope("200", message, data);
    }

    public static JsonObject fail(String code, String message) {
        return envelope(code, message, JsonNull.INSTANCE);
    }

    public static JsonObject envelope(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    public static Reply raw(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    public static JsonPrimitive str(String s) {
        return new JsonPrimitive(s);
    }

    // ------------------------------------------------------------------ sessions

    /** Starts a new session with a new token for this user. */
    public Session login(String loginname) {
        Session s = new Session(UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT),
                UUID.randomUUID().toString(), loginname);
        sessions.put(s.id, s);
        tokens.put(s.token, loginname);
        return s;
    }

    public Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    /** The user a token belongs to, or null. */
    public String tokenOwner(String token) {
        return token == null ? null : tokens.get(token);
    }

    public void dropToken(String token) {
        if (token != null) {
            tokens.remove(token);
        }
    }

    public void dropSession(Session s) {
        if (s != null) {
            sessions.remove(s.id);
        }
    }

    /** Ends every session but keeps the tokens: the next call answers 1006, auto-login works. */
    public void expireSessions() {
        sessions.clear();
    }

    // ------------------------------------------------------------------ files

    /** Stores an uploaded file under userimg/upload/&lt;id&gt;-&lt;name&gt;. */
    public Upload store(String name, String contentType, byte[] bytes) {
        int id = uploadIds.incrementAndGet();
        String safe = (name == null || name.isEmpty() ? "file" : name).replaceAll("[^A-Za-z0-9._-]", "_");
        Upload u = new Upload(id, "upload/" + id + "-" + safe, safe, contentType, bytes);
        files.put(u.path, u);
        return u;
    }

    /** Puts a file at a fixed place (path relative to userimg/). */
    public Upload putFile(String path, String contentType, byte[] bytes) {
        String p = normalize(path);
        Upload u = new Upload(uploadIds.incrementAndGet(), p, p.substring(p.lastIndexOf('/') + 1), contentType, bytes);
        files.put(p, u);
        return u;
    }

    /** A stored upload by id, or null. */
    public Upload upload(int id) {
        for (Upload u : files.values()) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ dispatch

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            // The raw request target: a path starting "//" must not be read as a host.
            String target = ex.getRequestURI().toString();
            if (target.matches("(?i)https?://.*")) {
                int slash = target.indexOf('/', target.indexOf("//") + 2);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            int q = target.indexOf('?');
            String path = normalize(q < 0 ? target : target.substring(0, q));
            path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
            Map<String, List<String>> params = new LinkedHashMap<>();
            Map<String, Upload> parts = new LinkedHashMap<>();
            parseUrlEncoded(q < 0 ? null : target.substring(q + 1), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && body.length > 0) {
                String lower = type.toLowerCase(Locale.ROOT);
                if (lower.startsWith("application/x-www-form-urlencoded")) {
                    parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
                } else if (lower.startsWith("multipart/")) {
                    parseMultipart(type, body, params, parts);
                }
            }
            Session session = session(cookie(ex, "JSESSIONID"));
            Object result;
            synchronized (data) {
                result = dispatch(ex.getRequestMethod(), path, params, parts, session);
            }
            send(ex, result);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, raw(500, "application/json;charset=UTF-8",
                    GSON.toJson(fail("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8)));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(String method, String path, Map<String, List<String>> params,
                            Map<String, Upload> parts, Session session) throws Exception {
        Handler h = routes.get(path);
        if (h != null) {
            if (needSession.get(path) && session == null) {
                return fail(CODE_SESSION, "登录已失效，请重新登录");
            }
            return h.handle(new Req(method, path, params, parts, session));
        }
        if (path.startsWith("userimg/")) {
            Upload u = files.get(path.substring("userimg/".length()));
            if (u != null) {
                return raw(200, u.contentType == null ? "application/octet-stream" : u.contentType, u.bytes);
            }
        } else if (path.startsWith("merge/") || path.endsWith(".html") || path.startsWith("AndroidAction!")) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(path)
                    + "</title></head><body><h1>" + escape(path) + "</h1></body></html>";
            return raw(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        }
        return raw(404, "text/plain;charset=UTF-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, Object result) throws IOException {
        Reply r;
        if (result instanceof Reply) {
            r = (Reply) result;
        } else {
            JsonElement e = result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result);
            r = raw(200, "application/json;charset=UTF-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", r.contentType);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        if (r.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(r.body);
            }
        }
    }

    // ------------------------------------------------------------------ parsing

    /** No leading slashes, no doubled slashes ("//lfscada/x" -> "lfscada/x"). */
    static String normalize(String path) {
        if (path == null) {
            return "";
        }
        String p = path.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                    return part.substring(eq + 1).trim();
                }
            }
        }
        return null;
    }

    private static void parseUrlEncoded(String s, Map<String, List<String>> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            add(into, URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void add(Map<String, List<String>> into, String k, String v) {
        List<String> l = into.get(k);
        if (l == null) {
            l = new ArrayList<>();
            into.put(k, l);
        }
        l.add(v);
    }

    /** multipart/form-data: text parts go to params, file parts (with a filename) are stored. */
    private void parseMultipart(String contentType, byte[] body, Map<String, List<String>> params,
                                Map<String, Upload> parts) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = p.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipCrlf(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd >= 0 && headerEnd <= end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int contentStart = headerEnd + 4;
                byte[] content = new byte[Math.max(0, end - contentStart)];
                System.arraycopy(body, contentStart, content, 0, content.length);
                String name = null;
                String filename = null;
                String partType = null;
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        name = headerParam(line, "name");
                        filename = headerParam(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        partType = line.substring("content-type:".length()).trim();
                    }
                }
                if (name != null) {
                    if (filename != null) {
                        parts.put(name, store(filename, partType, content));
                    } else {
                        add(params, name, new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') {
            return i + 2;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
