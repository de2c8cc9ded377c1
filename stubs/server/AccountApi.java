// Stand-in for the monitoring platform's account and session endpoints (login with captcha after
// failed tries, auto-login by token, logout, user info and auth codes, password change by phone /
// email code or old password, app version, feedback), as the app's NetWorkService calls them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Users live in data list "users": loginname, password, name, tel, telPrefix, email, avatarUrl,
 * userId, orgId, deptId, roleId, roleType, auths[], appLandingType (equip|project|absent),
 * appLandingEquipId, appLandingEquipPageId, appLandingProjectId, appLandingProjectPageId.
 * Runtime notes (see {@link Data#note}): "loginFailures:&lt;name&gt;", "captcha:&lt;name&gt;",
 * "smsCode:&lt;loginname&gt;", "emailCode:&lt;loginname&gt;".
 */
public final class AccountApi {

    /** Failed logins of one name after which newLogin demands the captcha. */
    public static final int FAILS_BEFORE_CAPTCHA = 3;

    static final String MSG_BAD_LOGIN = "您输入的手机号/用户名与密码不匹配";
    static final String MSG_BAD_CODE = "验证码错误";

    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    public static void register(Router r, Data d) {
        r.addOpen("lfscada/user/app/newLogin", req -> newLogin(r, d, req));
        r.addOpen("lfscada/user/app/showVcode", req -> showVcode(d, req));
        r.addOpen("lfscada/user/app/autoLogin", req -> autoLogin(r, d, req));
        r.addOpen("lfscada/user/app/logout", req -> {
            r.dropToken(req.param("token"));
            r.dropSession(req.session);
            return Router.ok(JsonNull.INSTANCE);
        });
        r.add("lfscada/user/info", req -> Router.ok(userInfo(user(d, req))));
        r.add("lfscada/user/loadAuths", req -> Router.ok(auths(user(d, req))));
        r.add("lfscada/user/getCurrentUser", req -> Router.ok(currentUser(d, user(d, req))));
        r.add("lfscada/password/getCurrentUser", req -> Router.ok(bindInfo(user(d, req))));
        r.add("lfscada/password/authCurrentUserPwd", req -> {
            JsonObject u = user(d, req);
            if (!Data.text(u, "password", "").equals(req.param("password", ""))) {
                return Router.fail("1001", "原密码错误");
            }
            req.session.attrs.put("pwdVerified", "true");
            return Router.ok(JsonNull.INSTANCE);
        });
        r.add("lfscada/user/security/resetpwd/sendSmsCode", req -> sendCode(d, req, "tel", "sms", "未绑定手机号"));
        r.add("lfscada/user/security/resetpwd/checkSmsCode", req -> checkCode(req, "sms"));
        r.add("lfscada/user/security/resetpwd/sendEmailCode", req -> sendCode(d, req, "email", "email", "未绑定邮箱"));
        r.add("lfscada/user/security/resetpwd/checkEmailCode", req -> checkCode(req, "email"));
        r.add("lfscada/user/security/resetpwd", req -> resetPassword(d, req));
        r.addOpen("lfscada/sys/appVersion/queryLatest", req -> Router.ok(version(d, req)));
        r.add("lfscada/feedback/add", req -> feedback(d, req));

        // The update package the version points at (downloaded from userimg/app/<appUrl>).
        String appUrl = Data.text(d.object("appVersion"), "appUrl", "");
        if (!appUrl.isEmpty()) {
            // The update package served here is only a short UTF-8 text naming appUrl, not a real
            // Android package, even though it is served with the APK content type. An app that
            // downloads it gets that text instead of an installable update.
            r.putFile("app/" + appUrl, "application/vnd.android.package-archive",
                    ("stand-in update package " + appUrl).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------------ login

    /** A user by login name or phone number. */
    static JsonObject findUser(Data d, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        JsonObject u = d.find("users", "loginname", name);
        return u != null ? u : d.find("users", "tel", name);
    }

    private static int failures(Data d, String name) {
        String n = d.note("loginFailures:" + name);
        return n == null ? 0 : Integer.parseInt(n);
    }

    private static Object newLogin(Router r, Data d, Router.Req req) {
        String name = req.param("loginname", "").trim();
        if (name.isEmpty()) {
            return Router.fail("1001", MSG_BAD_LOGIN);
        }
        if (failures(d, name) >= FAILS_BEFORE_CAPTCHA) {
            String expected = d.note("captcha:" + name);
            d.note("captcha:" + name, null); // one try per captcha image
            if (expected == null || !expected.equalsIgnoreCase(req.param("verifycode", "").trim())) {
                return Router.fail("1002", MSG_BAD_CODE);
            }
        }
        JsonObject u = findUser(d, name);
        if (u == null || !Data.text(u, "password", "").equals(req.param("password", ""))) {
            d.note("loginFailures:" + name, String.valueOf(failures(d, name) + 1));
            return Router.fail("1001", MSG_BAD_LOGIN);
        }
        d.note("loginFailures:" + name, null);
        d.note("captcha:" + name, null);
        return Router.ok(loginData(d, req, u, r.login(Data.text(u, "loginname", name))));
    }

    private static Object autoLogin(Router r, Data d, Router.Req req) {
        String token = req.param("token");
        String owner = r.tokenOwner(token);
        JsonObject u = owner == null ? null : d.find("users", "loginname", owner);
        String name = req.param("loginname", "").trim();
        if (u == null || !(owner.equals(name) || name.equals(Data.text(u, "tel", null)))) {
            return Router.fail("1003", "登录已失效，请重新登录");
        }
        r.dropToken(token);
        return Router.ok(loginData(d, req, u, r.login(owner)));
    }

    private static JsonObject loginData(Data d, Router.Req req, JsonObject u, Router.Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", s.id);
        o.addProperty("token", s.token);
        o.addProperty("userId", Data.integer(u, "userId", 0));
        o.addProperty("orgId", Data.integer(u, "orgId", 0));
        o.addProperty("roleType", Data.text(u, "roleType", ""));
        o.add("version", version(d, req));
        JsonObject key = new JsonObject();
        key.addProperty("appKey", Data.text(d.object("organisation"), "openysAppKey", ""));
        o.add("openysAppKey", key);
        return o;
    }

    /** showVcode?loginname: a fresh captcha once the name has failed too often. */
    private static Object showVcode(Data d, Router.Req req) {
        String name = req.param("loginname", "").trim();
        JsonObject o = new JsonObject();
        if (!name.isEmpty() && failures(d, name) >= FAILS_BEFORE_CAPTCHA) {
            String code = digits(4);
            d.note("captcha:" + name, code);
            o.addProperty("show", true);
            o.addProperty("base64Str", Base64.getEncoder().encodeToString(captchaPng(code)));
        } else {
            o.addProperty("show", false);
            o.addProperty("base64Str", "");
        }
        return Router.ok(o);
    }

    // ------------------------------------------------------------------ user data

    private static JsonObject user(Data d, Router.Req req) {
        JsonObject u = d.find("users", "loginname", req.session.loginname);
        if (u == null) {
            throw new IllegalStateException("session of unknown user " + req.session.loginname);
        }
        return u;
    }

    private static JsonArray auths(JsonObject u) {
        JsonElement a = u.get("auths");
        return a != null && a.isJsonArray() ? a.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** GET user/info: the landing decision fields and the auth codes. */
    private static JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("loginname", Data.text(u, "loginname", ""));
        o.addProperty("tel", Data.text(u, "tel", ""));
        o.addProperty("userId", Data.integer(u, "userId", 0));
        o.addProperty("orgId", Data.integer(u, "orgId", 0));
        o.addProperty("deptId", Data.integer(u, "deptId", 0));
        o.addProperty("roleId", Data.integer(u, "roleId", 0));
        o.addProperty("roleType", Data.text(u, "roleType", ""));
        o.add("auths", auths(u));
        for (String f : new String[]{"appLandingType", "appLandingEquipId", "appLandingEquipPageId",
                "appLandingProjectId", "appLandingProjectPageId"}) {
            JsonElement e = u.get(f);
            o.add(f, e == null ? JsonNull.INSTANCE : e.deepCopy());
        }
        return o;
    }

    /** user/getCurrentUser: the profile shown on the Me tab. */
    private static JsonObject currentUser(Data d, JsonObject u) {
        String tel = Data.text(u, "tel", "");
        String email = Data.text(u, "email", "");
        JsonObject o = new JsonObject();
        o.addProperty("id", Data.integer(u, "userId", 0));
        o.addProperty("emcpUsername", Data.text(u, "loginname", ""));
        o.addProperty("roleId", Data.integer(u, "roleId", 0));
        o.addProperty("roleType", Data.text(u, "roleType", ""));
        o.addProperty("orgId", Data.integer(u, "orgId", 0));
        o.addProperty("deptId", Data.integer(u, "deptId", 0));
        o.addProperty("contact", Data.text(u, "name", ""));
        o.addProperty("company", Data.text(d.object("organisation"), "title", ""));
        o.addProperty("address", Data.text(d.object("organisation"), "address", ""));
        o.addProperty("isBindtel", !tel.isEmpty());
        o.addProperty("telPrefix", Data.text(u, "telPrefix", ""));
        o.addProperty("tel", tel);
        o.addProperty("isBindweixin", false);
        o.addProperty("isBindemail", !email.isEmpty());
        o.addProperty("email", email);
        o.addProperty("avatarType", "default");
        o.addProperty("avatarUrl", Data.text(u, "avatarUrl", "default_man.jpg"));
        o.addProperty("isSetquestion", false);
        o.addProperty("state", true);
        return o;
    }

    /** password/getCurrentUser: which ways of proving identity the user has. */
    private static JsonObject bindInfo(JsonObject u) {
        String tel = Data.text(u, "tel", "");
        String email = Data.text(u, "email", "");
        JsonObject o = new JsonObject();
        o.addProperty("isBindtel", !tel.isEmpty());
        o.addProperty("tel", tel);
        o.addProperty("isBindemail", !email.isEmpty());
        o.addProperty("email", email);
        o.addProperty("isSetquestion", false);
        o.addProperty("emcpUsername", Data.text(u, "loginname", ""));
        return o;
    }

    // ------------------------------------------------------------------ password

    private static Object sendCode(Data d, Router.Req req, String field, String channel, String unbound) {
        JsonObject u = user(d, req);
        if (Data.text(u, field, "").isEmpty()) {
            return Router.fail("90001", unbound);
        }
        String code = digits(6);
        req.session.attrs.put(channel + "Code", code);
        // No SMS or email goes out. The six-digit code is only kept in the session, for checkCode,
        // and in the runtime note "smsCode:" or "emailCode:" plus the login name, where a test can
        // read it. The platform, by contrast, delivers the code to the bound phone or mailbox.
        d.note(channel + "Code:" + req.session.loginname, code);
        return Router.ok("验证码已发送", JsonNull.INSTANCE);
    }

    private static Object checkCode(Router.Req req, String channel) {
        String expected = req.session.attrs.get(channel + "Code");
        if (expected == null || !expected.equals(req.param("code", "").trim())) {
            return Router.fail("1002", MSG_BAD_CODE);
        }
        req.session.attrs.remove(channel + "Code");
        req.session.attrs.put("pwdVerified", "true");
        return Router.ok(JsonNull.INSTANCE);
    }

    /** resetpwd (form password): only after the old password or a sent code was checked. */
    private static Object resetPassword(Data d, Router.Req req) {
        if (!"true".equals(req.session.attrs.get("pwdVerified"))) {
            return Router.fail("90003", "请先完成身份验证");
        }
        String password = req.param("password", "");
        if (password.trim().isEmpty() || password.length() < 8 || password.length() > 15) {
            return Router.fail("90001", "密码格式不正确");
        }
        user(d, req).addProperty("password", password);
        req.session.attrs.remove("pwdVerified");
        return Router.ok("修改成功", JsonNull.INSTANCE);
    }

    // ------------------------------------------------------------------ version, feedback

    /**
     * The four version strings the app reads: the stored version's when its versionCode is newer
     * than the versionCode sent (one that is not a number counts as 0), empty ones otherwise.
     */
    private static JsonObject version(Data d, Router.Req req) {
        JsonObject v = d.object("appVersion");
        boolean newer = Data.integer(v, "versionCode", 0) > req.intParam("versionCode", 0);
        JsonObject o = new JsonObject();
        for (String f : new String[]{"versionCode", "remark", "appUrl", "myVersion"}) {
            o.addProperty(f, newer ? Data.text(v, f, "") : "");
        }
        return o;
    }

    /** feedback/add?feedbackType&feedbackContent&feedbackOri: stored in list "feedback". */
    private static Object feedback(Data d, Router.Req req) {
        String type = req.param("feedbackType", "");
        String content = req.param("feedbackContent", "");
        if (!type.matches("0[0-5]") || content.trim().isEmpty() || content.length() > 400) {
            return Router.fail("90001", "反馈内容不正确");
        }
        JsonObject u = user(d, req);
        JsonObject f = new JsonObject();
        f.addProperty("id", d.nextId("feedback"));
        f.addProperty("userId", Data.integer(u, "userId", 0));
        f.addProperty("loginname", Data.text(u, "loginname", ""));
        f.addProperty("feedbackType", type);
        f.addProperty("feedbackContent", content);
        f.addProperty("feedbackOri", req.param("feedbackOri", ""));
        f.addProperty("gmtCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        d.list("feedback").add(f);
        return Router.ok(JsonNull.INSTANCE);
    }

    // ------------------------------------------------------------------ captcha image

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append((char) ('0' + RANDOM.nextInt(10)));
        }
        return sb.toString();
    }

    /** 5x7 glyphs of the digits 0-9, one string of 7 rows of 5 bits each. */
    private static final String[] GLYPHS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11111000100010000010000011000101110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    /** A small RGB PNG showing the code, with some noise. */
    static byte[] captchaPng(String code) {
        final int scale = 4;
        final int w = 8 + code.length() * (5 * scale + 4);
        final int h = 7 * scale + 16;
        byte[][] px = new byte[h][w * 3];
        for (byte[] row : px) {
            java.util.Arrays.fill(row, (byte) 0xF4);
        }
        for (int i = 0; i < 40; i++) { // noise dots
            int x = RANDOM.nextInt(w), y = RANDOM.nextInt(h);
            setPx(px, x, y, 150 + RANDOM.nextInt(80), 150 + RANDOM.nextInt(80), 150 + RANDOM.nextInt(80));
        }
        for (int c = 0; c < code.length(); c++) {
            String g = GLYPHS[code.charAt(c) - '0'];
            int ox = 6 + c * (5 * scale + 4);
            int oy = 4 + RANDOM.nextInt(9);
            int r = RANDOM.nextInt(120), gr = RANDOM.nextInt(120), b = RANDOM.nextInt(120);
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if (g.charAt(row * 5 + col) == '1') {
                        for (int dy = 0; dy < scale; dy++) {
                            for (int dx = 0; dx < scale; dx++) {
                                setPx(px, ox + col * scale + dx, oy + row * scale + dy, r, gr, b);
                            }
                        }
                    }
                }
            }
        }
        int y0 = RANDOM.nextInt(h), y1 = RANDOM.nextInt(h); // one noise line
        for (int x = 0; x < w; x++) {
            setPx(px, x, y0 + (y1 - y0) * x / w, 90, 90, 160);
        }
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (byte[] row : px) {
                    z.write(0); // filter: none
                    z.write(row);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8 bit, RGB
            chunk(png, "IHDR", ihdr.toByteArray());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setPx(byte[][] px, int x, int y, int r, int g, int b) {
        if (y >= 0 && y < px.length && x >= 0 && x * 3 + 2 < px[y].length) {
            px[y][x * 3] = (byte) r;
            px[y][x * 3 + 1] = (byte) g;
            px[y][x * 3 + 2] = (byte) b;
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        writeInt(out, body.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
