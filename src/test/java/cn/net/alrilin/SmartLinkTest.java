/*
 * Drives the Wi-Fi SmartLink screen with no module answering. The test logs in, opens the Me tab
 * and then the Wi-Fi screen, and submits a password. It checks that a progress dialog appears.
 * After the clock is moved past the search time, it checks that the status line shows the timeout
 * text and the dialog is closed.
 */
package cn.net.alrilin;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.net.alrilin.activity.WiFiActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 79: Wi-Fi SmartLink from the Me tab; the SmartLink stand-in finds no module, so the run times out. */
public class SmartLinkTest extends AppTest {

    @Test
    public void job79_smartLinkTimesOutWithoutModule() {
        Activity main = loginAs("admin", "admin123");
        waitFor("the main tabs", () -> main.findViewById(R.id.rb_main_me) != null);
        main.findViewById(R.id.rb_main_me).performClick();
        // Runs the tab switch's queued work so the Me page's Wi-Fi button exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_wifi).performClick();
        WiFiActivity wifi = follow(main, WiFiActivity.class);
        ((EditText) wifi.findViewById(R.id.wifi_password)).setText("secret99");
        wifi.findViewById(R.id.wifi_commit).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Advances the paused main looper's clock by 61 seconds, running every delayed task due in
        // that span, so the timeout fires without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(wifi.getString(R.string.hiflying_smartlinker_timeout),
                ((TextView) wifi.findViewById(R.id.wifi_status)).getText().toString());
        // Read again after the timeout: the same dialog must now be dismissed, not just covered.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
