/*
 * Tests of the main tab screen and its Me tab: which tabs and entries show for the user's auth
 * codes, the unread alarm count, the profile, the language switch, the notification prompt and the
 * hidden engineering mode. main() logs in as admin and expects to land on MainActivity. content
 * waits until the ContentFragment under MainActivity.FRAG_CONTENT exists and has a view. meTab
 * taps the Me button and waits until none of the other three pages is showing. SettingsTest reuses
 * meTab. ActivityCreated lets a test capture an activity that the system rebuilds.
 */
package cn.net.alrilin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.RadioButton;

import cn.net.alrilin.activity.bluetooth.activitys.BlueToothIndexActivity;
import cn.net.alrilin.engmode.EngModeActivity;
import cn.net.alrilin.utils.CacheTool;

import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.MessageActivity;
import cn.net.alrilin.fragment.ContentFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15, 13, 16, 22, 23: the main tab screen and the Me tab. */
public class ShellTest extends AppTest {

    /**
     * Fails the test if the admin login lands on any screen other than MainActivity.
     */
    protected MainActivity main() {
        Activity landing = loginAs("admin", "admin123");
        assertEquals(MainActivity.class, landing.getClass());
        return (MainActivity) landing;
    }

    /** The tab screen, once MainActivity has built it (after the auth codes came back). */
    protected static ContentFragment content(MainActivity main) {
        // The fragment can be added before its view exists, so both must be present before callers
        // use the view.
        waitFor("the tab screen", () -> tabScreen(main) != null && tabScreen(main).getView() != null);
        return tabScreen(main);
    }

    private static ContentFragment tabScreen(MainActivity main) {
        // Returns null until MainActivity has added the fragment under this tag.
        return (ContentFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAG_CONTENT);
    }

    /** Opens the Me tab by its tab button. */
    protected static View meTab(MainActivity main) {
        View root = content(main).getView();
        root.findViewById(R.id.rb_main_me).performClick();
        // The Me tab has no flag of its own. It counts as shown once the equipment,
        // multi-equipment and map pages are all hidden.
        waitFor("the Me tab", () -> !main.isEquipmentPagerShow() && !main.isMultiEquipmentPagerShow() && !main.isMapPagerShow());
        // Returns the whole content view, not a Me-only view, so callers find the Me tab's rows by
        // id under it.
        return root;
    }

    @Test
    public void mainTabsAndEntries() {
        MainActivity main = main();
        ContentFragment content = content(main);
        assertNotNull(content);
        View root = content.getView();
        // admin holds every auth code: all four tabs and all entries show; the equipment list comes first
        for (int id : new int[]{R.id.rb_main_equipment, R.id.rb_main_map, R.id.rb_main_eg, R.id.rb_main_me,
                R.id.tv_entry_data_center, R.id.tv_entry_map, R.id.tv_entry_my_order, R.id.tv_entry_my_repair,
                R.id.tv_entry_recharge_order}) {
            assertEquals(View.VISIBLE, root.findViewById(id).getVisibility());
        }
        // Before any tap the equipment list page is the one shown.
        assertTrue(main.isEquipmentPagerShow());
        root.findViewById(R.id.rb_main_eg).performClick();
        assertTrue(main.isMultiEquipmentPagerShow());
        root.findViewById(R.id.rb_main_map).performClick();
        assertTrue(main.isMapPagerShow());

        // the alarm-message entry shows the server's unread count and hands it to the message center
        int unread = countUnread("alarm");
        TextView alarms = root.findViewById(R.id.tv_msg_alarm);
        // When nothing is unread, the text is not checked.
        waitFor("the unread counts", () -> unread == 0 || alarms.getText().toString().endsWith("(" + unread + ")"));
        alarms.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("alarm", next.getStringExtra("type"));
        // The count reaches the message center as a string extra, not an int.
        assertEquals(String.valueOf(unread), next.getStringExtra("messageCount"));
    }

    @Test
    public void tabsFollowAuthCodesAndGroupSetting() {
        // viewer (user 2) has chosen "show equipment by group" in the settings before
        CacheTool.setBoolean(RuntimeEnvironment.getApplication(), "2_group_enable", true);
        MainActivity main = (MainActivity) loginAs("viewer", "viewer123");
        View root = content(main).getView();
        // viewer lacks the project, work-order, repair and card-order codes
        for (int id : new int[]{R.id.tv_entry_data_center, R.id.tv_entry_my_order, R.id.tv_entry_my_repair,
                R.id.tv_entry_recharge_order}) {
            assertEquals(View.GONE, root.findViewById(id).getVisibility());
        }
        // The multi-equipment tab stays visible even without those codes.
        assertEquals(View.VISIBLE, root.findViewById(R.id.rb_main_eg).getVisibility());
        assertTrue(main.isEquipmentPagerShow());
        // the equipment tab is the grouped list
        boolean grouped = false;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Any fragment of the grouped class is enough, whatever its position in the manager.
            grouped |= f instanceof cn.net.alrilin.fragment.EGGroupFramgment;
        }
        assertTrue(grouped);
    }

    /**
     * Counts messages for user 1 of the given type that are not marked read. A message with no
     * isRead field counts as unread, and one with isRead false counts too.
     */
    private int countUnread(String type) {
        int n = 0;
        for (com.google.gson.JsonElement e : server.data().list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("userId").getAsInt() == 1 && type.equals(m.get("type").getAsString())
                    && !(m.has("isRead") && m.get("isRead").getAsBoolean())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void profileOnMeTab() {
        JsonObject admin = server.data().find("users", "loginname", "admin");
        // Set before login so the profile the app loads carries this avatar name.
        admin.addProperty("avatarUrl", "default_women.jpg");
        MainActivity main = main();
        View root = meTab(main);
        TextView phone = root.findViewById(R.id.tex_username);
        // The phone number is shown in tex_username, and the login name in tex_username_stroke.
        waitFor("the profile", () -> "13800000001".equals(phone.getText().toString()));
        assertEquals("admin", ((TextView) root.findViewById(R.id.tex_username_stroke)).getText().toString());
        ImageView avatar = root.findViewById(R.id.roundimg);
        // The avatar named default_women.jpg is shown from the app's own default_women drawable.
        assertEquals(R.drawable.default_women, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void switchLanguageRecreatesInEnglish() {
        MainActivity main = main();
        View root = meTab(main);
        root.findViewById(R.id.btn_exchange).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A one-element array, because the lambda below can only write through a variable it does
        // not reassign.
        MainActivity[] rebuiltMain = new MainActivity[1];
        // Registered before the language is picked, so the callback sees the MainActivity created
        // by the rebuild.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityCreated(a -> {
            if (a instanceof MainActivity) {
                rebuiltMain[0] = (MainActivity) a;
            }
        }));
        sheet.findViewById(R.id.dialog_language_en).performClick();
        // The choice is stored at once, before the screen is rebuilt.
        assertEquals("en", CacheTool.getString(main, "sys_language"));
        // Running the main looper lets the pending rebuild happen. Without it, main would not be
        // destroyed yet.
        shadowOf(Looper.getMainLooper()).idle();
        // the screen is rebuilt in English and comes back on the Me tab
        assertTrue(main.isDestroyed());
        MainActivity now = rebuiltMain[0];
        View rebuilt = content(now).getView();
        // A different view shows the tab screen was built anew in the rebuilt activity.
        assertTrue(rebuilt != root);
        assertEquals("Me", ((TextView) rebuilt.findViewById(R.id.rb_main_me)).getText().toString());
        assertEquals("English", ((TextView) rebuilt.findViewById(R.id.more_language_current)).getText().toString());
        // The rebuilt screen returns to the Me tab, not the default equipment tab.
        assertTrue(((RadioButton) rebuilt.findViewById(R.id.rb_main_me)).isChecked());
    }

    @Test
    public void notificationPermissionPrompt() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are switched off before login, so the main screen opens with the
        // permission prompt.
        shadowOf(nm).setNotificationsEnabled(false);
        MainActivity main = main();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(main.getString(R.string.notification_permission_title),
                ((TextView) prompt.findViewById(R.id.tv_alert_title)).getText().toString());
        prompt.findViewById(R.id.bt_alert_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the system permission screen is asked for the notification permission
        Intent asked = shadowOf(main).getNextStartedActivity();
        // Tapping the prompt's confirm button starts the system permission request for
        // POST_NOTIFICATIONS alone.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void engineeringModeLeadsToBluetoothSetup() {
        MainActivity main = main();
        View root = meTab(main);
        View title = root.findViewById(R.id.tv_eng_mode_layout);
        // Five taps on the title start nothing. The sixth opens engineering mode.
        for (int i = 0; i < 5; i++) {
            title.performClick();
        }
        assertNull(shadowOf(main).peekNextStartedActivity());
        title.performClick();
        EngModeActivity eng = follow(main, EngModeActivity.class);
        eng.findViewById(R.id.ll_blue_tooth_config).performClick();
        follow(eng, BlueToothIndexActivity.class);
    }

    /** Tells of each Activity the system creates (e.g. one rebuilt by recreate()). */
    static class ActivityCreated implements Application.ActivityLifecycleCallbacks {
        /**
         * Called with each activity as it is created. The other lifecycle events are ignored.
         */
        private final java.util.function.Consumer<Activity> created;

        ActivityCreated(java.util.function.Consumer<Activity> created) {
            this.created = created;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            created.accept(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
