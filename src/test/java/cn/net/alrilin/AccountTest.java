/*
 * Robolectric tests that drive the real start, login and logout screens against the test server
 * inherited from AppTest. Each test starts an activity, clicks its views and waits with waitFor
 * for asynchronous replies. It moves to the next screen with follow, then checks the screens,
 * toasts, CacheTool values and the router's token and session records. A @Before hook resets a
 * static flag in Tools by reflection before every test. The private helpers at the end reach the
 * login screen, fill the form, wait for a view, lay out a list and read toast text.
 */
package cn.net.alrilin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cn.net.alrilin.activity.ConfigHostActivity;
import cn.net.alrilin.activity.HomeGuideActivity;
import cn.net.alrilin.activity.LoginActivity;
import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.activity.NoPermissionActivity;
import cn.net.alrilin.activity.ShowDataCetnerActivity;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.room.respository.user.UserRespository;
import server.Router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1–11 and 14: start, consent, guide, policy pages, server address, login, accounts, session, landing, logout. */
public class AccountTest extends AppTest {

    /**
     * The value the asserts expect CacheTool.getString to return for a key that was removed or
     * never set.
     */
    private static final String UNSET = "undefindkey";

    /** Tools' in-flight auto-login flag is static: a test that ended mid-request must not block the next. */
    @Before
    public void clearAutoLoginFlag() throws Exception {
        // The field is static, so setBoolean is called with a null target. setAccessible lets the
        // test write the field whatever its declared access.
        Field flag = Tools.class.getDeclaredField("isAutoLoging");
        flag.setAccessible(true);
        flag.setBoolean(null, false);
    }

    // ------------------------------------------------------------------ jobs

    /** Job 1: first start asks for consent; unticked agree stays, cancel quits, ticked agree opens the guide. */
    @Test
    public void firstStartAsksPrivacyConsent() {
        // With nothing stored yet, the first start is expected to show the consent dialog at once.
        Activity welcome = start(WelcomeActivity.class, launcherIntent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Agree with the box unticked: the dialog must stay open and a toast must ask for consent.
        dialog.findViewById(R.id.button_sure).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(welcome.getString(R.string.agress_private_message), toastText());
        // Cancel finishes Welcome and must leave the consent flag unset.
        dialog.findViewById(R.id.button_cancel).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(CacheTool.getBoolean(welcome, "priviceNotice", false));

        Activity again = start(WelcomeActivity.class, launcherIntent());
        Dialog second = ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) second.findViewById(R.id.check_selected)).setChecked(true);
        second.findViewById(R.id.button_sure).performClick();
        assertTrue(CacheTool.getBoolean(again, "priviceNotice", false));
        follow(again, HomeGuideActivity.class);
    }

    /** Job 2: the guide's skip stores start_main and returns to Welcome, which then routes to login. */
    @Test
    public void guideSkipReturnsToWelcomeThenLogin() {
        // Consent is stored beforehand, so Welcome skips the dialog; the wait covers its deferred
        // start of the guide.
        CacheTool.setBoolean(RuntimeEnvironment.getApplication(), "priviceNotice", true);
        Activity welcome = start(WelcomeActivity.class, launcherIntent());
        waitFor("the guide", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        HomeGuideActivity guide = follow(welcome, HomeGuideActivity.class);
        guide.findViewById(R.id.tv_skip).performClick();
        assertTrue(CacheTool.getBoolean(guide, WelcomeActivity.START_MAIN));
        assertTrue(guide.isFinishing());
        // Back on Welcome with START_MAIN now set, the next screen must be login rather than the
        // guide.
        Activity back = follow(guide, WelcomeActivity.class);
        waitFor("the login screen", () -> shadowOf(back).peekNextStartedActivity() != null);
        follow(back, LoginActivity.class);
    }

    /** Job 3: the consent dialog's agreement link opens the agreement page loaded from the platform. */
    @Test
    public void agreementLinkOpensPolicyPage() {
        Activity welcome = start(WelcomeActivity.class, launcherIntent());
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_show_private_message);
        Spanned spanned = (Spanned) text.getText();
        // The spans come back in text order: spans[0] is the agreement link and spans[1] the
        // privacy link.
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        spans[0].onClick(text);
        ProtectedActivity page = follow(welcome, ProtectedActivity.class);
        assertEquals(page.getString(R.string.user_protected),
                ((TextView) page.findViewById(R.id.head_title)).getText().toString());
        // The agreement page loads from the server's base URL, with the relative path and query
        // appended.
        assertEquals(server.baseUrl() + "help/user/terms/agreement.html?v=v4.7.1",
                ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.web_load)).getUrl());
        spans[1].onClick(text);
        ProtectedActivity privacy = follow(welcome, ProtectedActivity.class);
        assertEquals(privacy.getString(R.string.user_protected_list),
                ((TextView) privacy.findViewById(R.id.head_title)).getText().toString());
    }

    /** Job 4: the user types the server address (refused without the final "/"), it is stored with history. */
    @Test
    public void serverAddressIsTypedAndKept() {
        // Clears the stored server address, so the login screen starts without one.
        CacheTool.remove(RuntimeEnvironment.getApplication(), "");
        LoginActivity login = loginScreen();
        assertEquals("Server address", ((TextView) login.findViewById(R.id.tv_set_pot)).getText().toString());
        login.findViewById(R.id.tv_set_pot).performClick();
        ConfigHostActivity config = follow(login, ConfigHostActivity.class);
        EditText ip = config.findViewById(R.id.et_ip);
        String base = server.baseUrl();
        // The base URL minus its last character, that is without the trailing "/", must be refused
        // with a toast and start nothing.
        ip.setText(base.substring(0, base.length() - 1));
        config.findViewById(R.id.bt_next).performClick();
        assertEquals("域名或IP以 / 结尾", toastText());
        assertNull(shadowOf(config).peekNextStartedActivity());
        // Runs the main looper's pending work before the corrected address is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ip.setText(base);
        config.findViewById(R.id.bt_next).performClick();
        // The accepted address is stored exactly as typed.
        assertEquals(base, CacheTool.getString(config, ""));
        LoginActivity again = follow(config, LoginActivity.class);
        // A full login with the new address; afterwards a fresh config screen must list the
        // address as its first history row.
        fillAndCommit(again, "admin", "admin123");
        waitFor("the landing screen", () -> shadowOf(again).peekNextStartedActivity() != null);
        followAny(again);

        ConfigHostActivity history = start(ConfigHostActivity.class, new Intent());
        history.findViewById(R.id.Ib_more_ip).performClick();
        RecyclerView list = history.findViewById(R.id.recycler);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Forces a 1080×1920 measure and layout so the RecyclerView creates its rows and
        // getChildAt(0) is not null.
        layout(list);
        assertEquals(base, ((TextView) list.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
    }

    /** Job 5: wrong passwords show the server's message, the third one brings the captcha row, then login lands. */
    @Test
    public void loginWithCaptchaAfterThreeFailures() {
        LoginActivity login = loginScreen();
        // Three wrong passwords in a row. Each round waits for the server's error toast, then
        // resets the toast log so the next round sees a new toast.
        for (int i = 0; i < 3; i++) {
            fillAndCommit(login, "admin", "wrong");
            // The lambda needs an effectively final copy of the loop counter.
            int n = i;
            waitFor("the error toast " + n, () -> login.getString(R.string.login_error_info).equals(toastText()));
            ShadowToast.reset();
        }
        View codeRow = login.findViewById(R.id.ll_vs_code);
        waitFor("the captcha row", () -> codeRow.getVisibility() == View.VISIBLE);
        assertNotNull(shadowOf(((ImageView) login.findViewById(R.id.vs_code_img)).getDrawable()));
        // Committing with the captcha field empty must be refused by a toast before any request is
        // sent.
        login.findViewById(R.id.btn_commit).performClick();
        assertEquals(login.getString(R.string.input_vercode), toastText());

        ((EditText) login.findViewById(R.id.login_password)).setText("admin123");
        ((EditText) login.findViewById(R.id.login_vs_code)).setText(server.captcha("admin"));
        // server.captcha returns the code the test server issued for admin, so the right password
        // plus this code passes.
        login.findViewById(R.id.btn_commit).performClick();
        waitFor("the landing screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, MainActivity.class);
        // A successful login caches the user's name, id and role, together with a token the server
        // maps to admin and a session id the server knows.
        assertEquals("admin", CacheTool.getString(login, "user_name"));
        assertEquals("1", CacheTool.getString(login, "user_id"));
        assertEquals("company", CacheTool.getString(login, "role_type"));
        assertEquals("admin", server.router().tokenOwner(CacheTool.getString(login, "emcp_token")));
        assertNotNull(server.router().session(CacheTool.getString(login, "emcp_sessionid")));
    }

    /** Job 6: "remember" saves the account; the arrow lists it, a tap fills the form, X deletes it. */
    @Test
    public void rememberedAccountListedPickedDeleted() {
        LoginActivity login = loginScreen();
        ((android.widget.CheckBox) login.findViewById(R.id.che_remenber)).setChecked(true);
        fillAndCommit(login, "viewer", "viewer123");
        waitFor("the landing screen", () -> shadowOf(login).peekNextStartedActivity() != null);

        // A one-element array lets the repository callback pass the count out of the lambda; it
        // holds -1 until the first answer arrives.
        int[] saved = {-1};
        UserRespository users = new UserRespository(login);
        // Saving happens asynchronously, so the count is polled. Each try queries the repository,
        // idles 100 ms for the answer and passes at exactly one stored account.
        waitFor("the account saved", () -> {
            users.getAllUserNews(all -> saved[0] = all == null ? 0 : ((List<?>) all).size());
            idleFor(Duration.ofMillis(100));
            return saved[0] == 1;
        });

        LoginActivity next = start(LoginActivity.class, new Intent());
        ViewGroup accounts = next.findViewById(R.id.login_usercontener);
        // The arrow button fills the account container with saved accounts, and that happens
        // asynchronously.
        next.findViewById(R.id.imgbtn_login_username).performClick();
        waitFor("the saved account", () -> accounts.getChildCount() > 0);
        assertEquals(1, accounts.getChildCount());
        View row = accounts.getChildAt(0);
        assertEquals("viewer", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        row.performClick();
        assertEquals("viewer", ((EditText) next.findViewById(R.id.login_username)).getText().toString());
        assertEquals("viewer123", ((EditText) next.findViewById(R.id.login_password)).getText().toString());

        // Reopens the list, then the row's clear button deletes the account.
        next.findViewById(R.id.imgbtn_login_username).performClick();
        waitFor("the list again", () -> accounts.getChildCount() == 1);
        accounts.getChildAt(0).findViewById(R.id.user_clear).performClick();
        waitFor("the account deleted", () -> accounts.getChildCount() == 0);
        // A fresh login screen still lists nothing after 500 ms, which shows the delete reached
        // storage and not just the view.
        LoginActivity third = start(LoginActivity.class, new Intent());
        third.findViewById(R.id.imgbtn_login_username).performClick();
        idleFor(Duration.ofMillis(500));
        assertEquals(0, ((ViewGroup) third.findViewById(R.id.login_usercontener)).getChildCount());
    }

    /** Job 7: a later start logs in with the stored token; a 1006 reply brings a silent re-login. */
    @Test
    public void autoLoginAtStartAndSilentReloginOn1006() {
        // The login leaves a stored token. The next Welcome start logs in with it, and the server
        // must issue a new token and forget the old one.
        loginAs("admin", "admin123");
        String oldToken = CacheTool.getString(RuntimeEnvironment.getApplication(), "emcp_token");
        Activity welcome = start(WelcomeActivity.class, launcherIntent());
        waitFor("the landing screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        MainActivity main = follow(welcome, MainActivity.class);
        String token = CacheTool.getString(main, "emcp_token");
        assertNotEquals(oldToken, token);
        assertNull(server.router().tokenOwner(oldToken));

        // The refresh request meets a session the server no longer accepts. The wait passes once a
        // different session id is stored, and the server must know that id and map the new token
        // to admin.
        server.expireSessions();
        String expired = CacheTool.getString(main, "emcp_sessionid");
        main.findViewById(R.id.bt_refresh).performClick();
        waitFor("the silent re-login", () -> !expired.equals(CacheTool.getString(main, "emcp_sessionid")));
        assertNotNull(server.router().session(CacheTool.getString(main, "emcp_sessionid")));
        assertEquals("admin", server.router().tokenOwner(CacheTool.getString(main, "emcp_token")));
    }

    /** Job 8: user/info's landing: operator → equipment page. */
    @Test
    public void landingFollowsUserInfo() {
        // The operator account lands on the equipment page, and its cached auth list includes
        // monitor_multi.
        Activity operator = loginAs("operator", "operator123");
        assertEquals(MultiCurrentDateActivity.class, operator.getClass());
        assertTrue(CacheTool.getString(operator, "auth_list").contains("monitor_multi"));
    }

    /** Project landing: manager → project page. */
    @Test
    public void managerLandsOnProjectPage() {
        Activity manager = loginAs("manager", "manager123");
        assertEquals(ShowDataCetnerActivity.class, manager.getClass());
    }

    /** Job 9: MainActivity caches the auth list; with the server gone "refresh" shows the no-network layer. */
    @Test
    public void mainLoadsAuthsAndShowsNoNetworkLayer() {
        Activity main = loginAs("admin", "admin123");
        assertEquals(MainActivity.class, main.getClass());
        waitFor("the tabs built on loadAuths", () -> ((MainActivity) main).getSupportFragmentManager()
                .findFragmentByTag(MainActivity.FRAG_CONTENT) != null);
        assertTrue(CacheTool.getString(main, "auth_list").contains("monitor_project"));
        View layer = main.findViewById(R.id.not_net_lay);
        assertEquals(View.GONE, layer.getVisibility());
        // With the server stopped, the refresh request cannot connect, and the no-network layer
        // must become visible.
        server.stop();
        main.findViewById(R.id.bt_refresh).performClick();
        waitFor("the no-network layer", () -> layer.getVisibility() == View.VISIBLE);
    }

    /** Job 9: a first auth answer other than 200 is retried 5 s later, and that retry builds the tabs. */
    @Test
    public void mainBuildsTabsWhenFirstAuthsFail() {
        AtomicInteger asked = new AtomicInteger();
        // Route override: the first loadAuths call (counter 0) answers code 500 with "busy". Every
        // later call answers with a deep copy of the admin user's stored auths.
        server.router().add("lfscada/user/loadAuths", req -> asked.getAndIncrement() == 0 ? Router.fail("500", "busy")
                : Router.ok(server.data().find("users", "loginname", "admin").get("auths").deepCopy()));
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        // The failed answer is cached as code and message joined by "--", which gives 500--busy
        // here.
        waitFor("the failed first answer", () -> "500--busy".equals(CacheTool.getString(main, "auth_list_code_message")));
        // Advances the main looper's clock by 5 s, so the scheduled retry runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("the tabs built on the retry", () -> main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAG_CONTENT) != null);
        // Exactly two calls are expected: the failed one and the retry.
        assertEquals(2, asked.get());
        assertTrue(CacheTool.getString(main, "auth_list").contains("monitor_project"));
    }

    /** Job 10: a landing page that is not the equipment's opens the no-permission page, whose exit logs out. */
    @Test
    public void landingMismatchShowsNoPermissionPage() {
        // Adds an appLandingEquipPageId to the operator's server record, so the landing check no
        // longer matches the equipment page.
        server.data().find("users", "loginname", "operator").addProperty("appLandingEquipPageId", 13);
        Activity page = loginAs("operator", "operator123");
        assertEquals(NoPermissionActivity.class, page.getClass());
        assertEquals(page.getString(R.string.pageOrPermissionDenay),
                ((TextView) page.findViewById(R.id.tv_no_permission)).getText().toString());
        String token = CacheTool.getString(page, "emcp_token");
        page.findViewById(R.id.cur_btn_exit).performClick();
        // Exit opens a confirmation dialog; tv_exit_app inside it confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_app).performClick();
        waitFor("the login screen", () -> shadowOf(page).peekNextStartedActivity() != null);
        follow(page, LoginActivity.class);
        // Logout must remove the token on the server and reset the local copy.
        assertNull(server.router().tokenOwner(token));
        assertEquals(UNSET, CacheTool.getString(page, "emcp_token"));
    }

    /** Job 11: Me tab's exit logs out on the server, clears the local state, turns push off and shows login. */
    @Test
    public void logoutFromMeTab() {
        Activity main = loginAs("admin", "admin123");
        String token = CacheTool.getString(main, "emcp_token");
        View exit = waitForView(main, R.id.btn_exit);
        exit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_app).performClick();
        waitFor("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        follow(main, LoginActivity.class);
        assertNull(server.router().tokenOwner(token));
        // Every listed key must read as UNSET. The key is passed as the assert message, so a
        // failure names it.
        for (String key : new String[]{"emcp_sessionid", "emcp_token", "auth_list", "user_name", "user_password", "user_id", "getui_alias"}) {
            assertEquals(key, UNSET, CacheTool.getString(main, key));
        }
        // Logout must also turn push off for this device.
        assertFalse(PushManager.getInstance().isPushTurnedOn(main));
    }

    /** Job 14: screen on with an expired session re-logs in silently; screen off does nothing. */
    @Test
    public void screenOnRenewsExpiredSession() {
        Activity main = loginAs("admin", "admin123");
        waitFor("the tabs built on loadAuths", () -> ((MainActivity) main).getSupportFragmentManager()
                .findFragmentByTag(MainActivity.FRAG_CONTENT) != null);
        // Idles 2 s before the sessions are expired.
        idleFor(Duration.ofSeconds(2));
        server.expireSessions();
        String expired = CacheTool.getString(main, "emcp_sessionid");
        // Screen off must leave the stale session id untouched.
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleFor(Duration.ofMillis(500));
        assertEquals(expired, CacheTool.getString(main, "emcp_sessionid"));
        // Screen on must replace the stale session id with one the server knows.
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        waitFor("the new session", () -> !expired.equals(CacheTool.getString(main, "emcp_sessionid")));
        assertNotNull(server.router().session(CacheTool.getString(main, "emcp_sessionid")));
    }

    // ------------------------------------------------------------------ rules

    /** Login refuses empty fields before any request. */
    @Test
    public void loginChecksEmptyFields() {
        LoginActivity login = loginScreen();
        // Empty user name, then empty password: each gets its own toast, and no screen starts.
        fillAndCommit(login, "", "x");
        assertEquals(login.getString(R.string.loginname_null), toastText());
        fillAndCommit(login, "admin", "");
        assertEquals(login.getString(R.string.password_null), toastText());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /** A start whose stored token the server no longer knows clears the credentials and opens login. */
    @Test
    public void autoLoginWithUnknownTokenGoesToLogin() {
        loginAs("admin", "admin123");
        // The server forgets the stored token, so the next start's automatic login fails.
        server.router().dropToken(CacheTool.getString(RuntimeEnvironment.getApplication(), "emcp_token"));
        Activity welcome = start(WelcomeActivity.class, launcherIntent());
        // The login start is looked for in the application's log of started activities.
        waitFor("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, unlike the peek used in the wait.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(UNSET, CacheTool.getString(welcome, "emcp_token"));
        assertEquals(UNSET, CacheTool.getString(welcome, "user_name"));
    }

    // ------------------------------------------------------------------ helpers

    /** A returning user's start from the launcher up to the login screen. */
    private LoginActivity loginScreen() {
        // With both consent and START_MAIN stored, Welcome goes straight to the login screen.
        CacheTool.setBoolean(RuntimeEnvironment.getApplication(), "priviceNotice", true);
        CacheTool.setBoolean(RuntimeEnvironment.getApplication(), WelcomeActivity.START_MAIN, true);
        Activity welcome = start(WelcomeActivity.class, launcherIntent());
        waitFor("the login screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        return follow(welcome, LoginActivity.class);
    }

    /**
     * Sets both fields and clicks commit without waiting; callers wait for the outcome themselves.
     */
    private static void fillAndCommit(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_username)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.btn_commit).performClick();
    }

    /**
     * Polls until the view exists, for example a tab's button built after asynchronous loading.
     * The array carries the found view out of the lambda.
     */
    private static View waitForView(Activity activity, int id) {
        View[] found = new View[1];
        waitFor("view " + id, () -> (found[0] = activity.findViewById(id)) != null);
        return found[0];
    }

    /**
     * Lays the view out at a fixed 1080×1920 size, whatever its parent is.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The text of the latest toast (MyToast puts it in its own view). */
    private static String toastText() {
        // Returns null when no toast has been shown.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A MyToast carries a custom view with tvToast. A plain toast has no such view and falls
        // back to ShadowToast's recorded text.
        if (toast.getView() != null) {
            TextView tv = toast.getView().findViewById(R.id.tvToast);
            if (tv != null) {
                return tv.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
