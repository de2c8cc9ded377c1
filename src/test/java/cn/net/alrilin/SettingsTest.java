/*
 * UI tests of the screens reached from the Me tab: settings switches, both ways of changing the
 * password, feedback and the about pages. Each test logs in with loginAs, opens a screen through
 * meEntry or ShellTest.meTab, and then checks the result on screen (toasts, visibility, drawables)
 * and in the fake server's or CacheTool's stored values. The class's own click drains the main
 * looper before each tap so taps are handled one after another. toastText reads the last toast
 * whether it uses the app's layout or plain text. Some tests replace routes on server.router() so
 * the server fails, or holds its reply until the test releases it.
 */
package cn.net.alrilin;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import cn.net.alrilin.activity.AboutActivity;
import cn.net.alrilin.activity.AboutSystemActivity;
import cn.net.alrilin.activity.FeedBackActivity;
import cn.net.alrilin.activity.LoginActivity;
import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.SettingActivity;
import cn.net.alrilin.activity.changePassword.ChangeEndActivity;
import cn.net.alrilin.activity.changePassword.ChangePasswordActivity;
import cn.net.alrilin.activity.changePassword.PhoneChangeActivity;
import cn.net.alrilin.activity.changePassword.PhoneOrEmailChangePasswordActivity;
import cn.net.alrilin.utils.CacheTool;
import server.AccountApi;
import server.Router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17, 12, 19, 20: settings, change password, feedback, about. */
public class SettingsTest extends AppTest {

    /**
     * Logs in and opens the Me tab. It then taps the entry with the given id and returns the
     * screen of the given class that the tap started. The cast fails if login lands anywhere other
     * than MainActivity.
     */
    private Activity meEntry(String user, String password, int entryId, Class<? extends Activity> screen) {
        Activity landing = loginAs(user, password);
        MainActivity main = (MainActivity) landing;
        ShellTest.meTab(main).findViewById(entryId).performClick();
        return follow(main, screen);
    }

    /** The text of the last toast: plain or in the app's own toast layout. */
    static String toastText() {
        // Returns null when no toast has been shown yet, so equality checks against a string then
        // fail.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View v = ShadowToast.getLatestToast().getView();
        // The app's own layout keeps its text in tvToast. Only when that view is absent is the
        // plain toast text used.
        if (v != null && v.findViewById(R.id.tvToast) != null) {
            return ((TextView) v.findViewById(R.id.tvToast)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks as a user does, one tap after another (ButterKnife ignores a tap until the previous one is through). */
    static void click(View v) {
        // Running all pending main-thread work first lets the previous tap's handling finish, so
        // this tap is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Presses the confirm button of the app's alert dialog. */
    private static void confirm() {
        // The most recent dialog is taken to be the app's confirmation dialog with its tv_exit_app
        // button.
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.tv_exit_app));
    }

    @Test
    @Config(shadows = {WebStoresShadow.IconDatabase.class, WebStoresShadow.Geolocation.class})
    public void settingsToggles() {
        Activity settings = meEntry("admin", "admin123", R.id.btn_setting, SettingActivity.class);
        // Several settings are stored under keys prefixed with the user id, so the id is read once
        // here.
        String uid = CacheTool.getString(settings, "user_id");
        // push off asks first, then turns Getui off for this user
        click(settings.findViewById(R.id.push_imgbtn));
        // Push is turned off only after the dialog is confirmed. Without confirm() the stored flag
        // stays unset.
        confirm();
        assertTrue(CacheTool.getBoolean(settings, uid + "_push_unable"));
        assertFalse(PushManager.getInstance().isPushTurnedOn(settings));
        // Turning push back on needs no confirmation: the next line already sees it on.
        click(settings.findViewById(R.id.push_imgbtn));
        assertTrue(PushManager.getInstance().isPushTurnedOn(settings));
        // portrait lock under its literal key, group display per user
        click(settings.findViewById(R.id.screen_imgbtn));
        assertTrue(CacheTool.getBoolean(settings, "true"));
        click(settings.findViewById(R.id.group_imgbtn));
        assertTrue(CacheTool.getBoolean(settings, uid + "_group_enable"));
        // The group switch's image comes from the btnopen drawable once it is on.
        assertEquals(R.drawable.btnopen, shadowOf(((ImageView) settings.findViewById(R.id.group_imgbtn)).getDrawable()).getCreatedFromResId());
        // the browser kernel row is hidden from API 29 on
        assertEquals(View.GONE, settings.findViewById(R.id.ll_web_setting).getVisibility());
        // clear web cache
        click(settings.findViewById(R.id.btn_setting));
        confirm();
        // The toast appears only after the confirmation dialog is accepted.
        assertEquals(settings.getString(R.string.clear_cache_finish), toastText());
    }

    @Test
    public void changePasswordBySmsCode() {
        // admin has a phone bound, so the change-password button leads to the phone or e-mail
        // choice.
        Activity settings = meEntry("admin", "admin123", R.id.btn_setting, SettingActivity.class);
        click(settings.findViewById(R.id.btn_change_password));
        waitFor("the choice of phone or e-mail", () -> shadowOf(settings).peekNextStartedActivity() != null);
        Activity choose = follow(settings, PhoneOrEmailChangePasswordActivity.class);
        click(choose.findViewById(R.id.ll_change_by_phone));
        Activity phone = follow(choose, PhoneChangeActivity.class);
        click(phone.findViewById(R.id.btGetSmsCode));
        // The fake server keeps the code it sent for admin by SMS. The test reads it back instead
        // of receiving a message.
        waitFor("the SMS code", () -> server.sentCode("sms", "admin") != null);
        ((EditText) phone.findViewById(R.id.et_sms)).setText(server.sentCode("sms", "admin"));
        click(phone.findViewById(R.id.bt_commit));
        waitFor("the new-password screen", () -> shadowOf(phone).peekNextStartedActivity() != null);
        Activity end = follow(phone, ChangeEndActivity.class);
        setNewPassword(end, "Newpass123");
        // The fake server stores the password as plain text, so the change can be compared
        // directly.
        assertEquals("Newpass123", userOf("admin").get("password").getAsString());
    }

    @Test
    public void changePasswordByOldPassword() {
        // viewer has neither phone nor e-mail bound
        Activity settings = meEntry("viewer", "viewer123", R.id.btn_setting, SettingActivity.class);
        click(settings.findViewById(R.id.btn_change_password));
        waitFor("the old-password screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        // With nothing bound, the change leads straight to the old-password screen instead of the
        // phone or e-mail choice.
        Activity old = follow(settings, ChangePasswordActivity.class);
        ((EditText) old.findViewById(R.id.login_password)).setText("wrong-one");
        click(old.findViewById(R.id.bt_commit));
        // The wrong old password is refused by the server with a toast, and the screen stays open.
        waitFor("the refusal", () -> "原密码错误".equals(toastText()));
        ((EditText) old.findViewById(R.id.login_password)).setText("viewer123");
        click(old.findViewById(R.id.bt_commit));
        waitFor("the new-password screen", () -> shadowOf(old).peekNextStartedActivity() != null);
        Activity end = follow(old, ChangeEndActivity.class);
        // a weak or too long password is refused on the phone, with the rule it breaks
        ((EditText) end.findViewById(R.id.login_password)).setText("abcdefgh");
        ((EditText) end.findViewById(R.id.login_password_again)).setText("abcdefgh");
        click(end.findViewById(R.id.bt_change));
        // abcdefgh uses only lower-case letters, one class of four, so the three-of-four rule
        // refuses it.
        assertEquals("The password must contain at least three of: upper-case letters, lower-case letters, digits, special characters", toastText());
        ((EditText) end.findViewById(R.id.login_password)).setText("Viewer2024xxxxxx");
        click(end.findViewById(R.id.bt_change));
        assertEquals("The password must have 8 to 15 characters", toastText());
        // Both refusals happen on the phone: the server's stored password is still the old one.
        assertEquals("viewer123", userOf("viewer").get("password").getAsString());
        // Viewer2024x has 11 characters and three classes, so it passes both rules.
        setNewPassword(end, "Viewer2024x");
        assertEquals("Viewer2024x", userOf("viewer").get("password").getAsString());
    }

    /** Job 12: leaving the settings screen before the change-password check comes back is quiet. */
    @Test
    public void changePasswordReplyAfterLeavingSettings() {
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        // This tap only starts the settings screen. The screen is built by hand below so its
        // lifecycle can be driven.
        click(ShellTest.meTab(main).findViewById(R.id.btn_setting));
        CountDownLatch left = new CountDownLatch(1);
        // Replaces the current-user route with one that blocks until the latch is released. The
        // reply then arrives only after the settings screen is destroyed.
        server.router().add("lfscada/password/getCurrentUser", req -> {
            left.await();
            return Router.ok(JsonParser.parseString("{\"isBindtel\":false,\"isBindemail\":false}"));
        });
        // Built from the intent the Me tab started, through a controller that the test can pause,
        // stop and destroy.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Sends the change-password check, which now hangs on the latch.
        click(settings.get().findViewById(R.id.btn_change_password));
        settings.get().findViewById(R.id.head_left).performClick();
        // The screen goes through its full teardown while the request is still pending.
        settings.pause().stop().destroy();
        // Releasing the latch lets the held reply through. The test fails if handling it on the
        // destroyed screen throws.
        assertNoCrashWhile(left::countDown);
    }

    /**
     * Enters the same password twice, submits, and expects the success toast and a jump to the
     * login screen. The wait's message includes the current toast, so a refusal shows why.
     */
    private void setNewPassword(Activity end, String password) {
        ((EditText) end.findViewById(R.id.login_password)).setText(password);
        ((EditText) end.findViewById(R.id.login_password_again)).setText(password);
        click(end.findViewById(R.id.bt_change));
        waitFor("the login screen (" + toastText() + ")", () -> shadowOf(end).peekNextStartedActivity() != null);
        assertEquals(end.getString(R.string.change_password_success), toastText());
        assertEquals(LoginActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the user's record in the fake server by login name.
     */
    private JsonObject userOf(String loginname) {
        return server.data().find("users", "loginname", loginname);
    }

    @Test
    public void sendFeedback() {
        Activity feedback = meEntry("admin", "admin123", R.id.btn_feedback, FeedBackActivity.class);
        ((RadioGroup) feedback.findViewById(R.id.feedback_type)).check(R.id.feedback_type_2);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("加载很慢");
        click(feedback.findViewById(R.id.feedback_commit));
        // 加载很慢 has 4 characters, under the 10 required, so it is refused on the phone before any
        // request.
        assertEquals("Feedback must have at least 10 characters (400 at most)", toastText());
        String text = "设备列表加载偶尔很慢，希望优化";
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText(text);
        // the server fails (HTTP 500): the screen says so and stays
        server.router().add("lfscada/feedback/add", req -> Router.raw(500, "text/plain", new byte[0]));
        click(feedback.findViewById(R.id.feedback_commit));
        waitFor("the failure toast", () -> feedback.getString(R.string.feedback_err_commit).equals(toastText()));
        // After the failure the screen stays open, so the text can be sent again.
        assertFalse(feedback.isFinishing());
        // Registering the account routes again replaces the failing feedback route with the normal
        // one.
        AccountApi.register(server.router(), server.data()); // the server answers again
        click(feedback.findViewById(R.id.feedback_commit));
        waitFor("the feedback screen to close", feedback::isFinishing);
        // The newest feedback is the last element of the server's feedback list.
        JsonElement last = server.data().list("feedback").get(server.data().list("feedback").size() - 1);
        assertEquals(text, last.getAsJsonObject().get("feedbackContent").getAsString());
        assertEquals("02", last.getAsJsonObject().get("feedbackOri").getAsString());
        assertEquals("02", last.getAsJsonObject().get("feedbackType").getAsString());
    }

    @Test
    public void aboutAndAboutSystem() {
        // Set before login so the app reads this version when the about screens load.
        server.data().object("appVersion").addProperty("myVersion", "v4.8.0");
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        View me = ShellTest.meTab(main);
        click(me.findViewById(R.id.btn_about));
        Activity about = follow(main, AboutActivity.class);
        assertEquals(about.getString(R.string.sc_about), ((TextView) about.findViewById(R.id.head_title)).getText().toString());
        // On the Me tab, ll_setting opens the about-system screen, not settings.
        click(me.findViewById(R.id.ll_setting));
        Activity system = follow(main, AboutSystemActivity.class);
        // the server's newer version shows as badge and text; the update button shows
        assertEquals(View.VISIBLE, system.findViewById(R.id.iv_version_notice).getVisibility());
        assertTrue(((TextView) system.findViewById(R.id.txt_version)).getText().toString().endsWith("v4.8.0"));
        assertEquals(View.VISIBLE, system.findViewById(R.id.btn_update).getVisibility());
        assertEquals(View.VISIBLE, system.findViewById(R.id.ll_private).getVisibility());

        // the stored version is no longer newer than the versionCode the app sends (no number, job 5):
        // "update" finds none, says so and drops the badge
        server.data().object("appVersion").addProperty("versionCode", "0");
        click(system.findViewById(R.id.btn_update));
        waitFor("the up-to-date toast", () -> system.getString(R.string.newVersion).equals(toastText()));
        // Finding no update also hides the version badge that was visible before.
        assertEquals(View.GONE, system.findViewById(R.id.iv_version_notice).getVisibility());
    }
}
