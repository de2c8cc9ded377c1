/*
 * Two equipment-video checks. One finds a named station's row in the equipment list's second tab,
 * opens its replay action and expects the player titled with that equipment's camera serial. The
 * other opens an equipment page and calls the web page's Android bridge to open the PTZ pad. It
 * then presses and releases the pad's up button, watching the server's recorded PTZ state for that
 * serial start and stop moving. Server data is read under a lock on server.data(), and ptz returns
 * a copy so later writes cannot change what a check reads.
 */
package cn.net.alrilin;

import android.Manifest;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;
import org.robolectric.RuntimeEnvironment;

import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.utils.JsToAndroid;

import cn.net.alrilin.realplay.EZRealPlayActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 44: equipment video. */
public class VideoTest extends EgScreenTest {

    @Test
    public void videoButtonOpensThePlayerOnTheEquipmentsCamera() {
        // The player path runs with READ_PHONE_STATE already held, granted before any screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity main = loginAs("admin", "admin123");
        TabLayout tabs = main.findViewById(R.id.tab_equip);
        tabs.getTabAt(1).select();
        // A one-slot array lets the waitFor lambda hand back the row it found, since a lambda
        // cannot assign a local.
        View[] row = new View[1];
        waitFor("the GM row with a camera", () -> {
            for (View v : all(main.getWindow().getDecorView())) {
                if (v.getId() == R.id.recycler_equipment && v instanceof RecyclerView) {
                    RecyclerView rv = (RecyclerView) v;
                    // The list is laid out before its children are read, because getChildCount
                    // only covers rows that are attached.
                    layout(rv);
                    for (int i = 0; i < rv.getChildCount(); i++) {
                        if (all(rv.getChildAt(i)).stream().anyMatch(t -> t instanceof TextView
                                && ((TextView) t).getText().toString().equals("东区加压站"))) {
                            // If several rows carry the station name, the last match wins; the
                            // check only needs one.
                            row[0] = rv.getChildAt(i);
                        }
                    }
                }
            }
            return row[0] != null;
        });
        // The replay action is reached through the row's more menu, so that menu is opened first.
        row[0].findViewById(R.id.rl_more_image).performClick();
        row[0].findViewById(R.id.rad_replay).performClick();
        // peekNextStartedActivity does not consume the intent, so follow can still take it on the
        // next line.
        waitFor("the player", () -> shadowOf(main).peekNextStartedActivity() != null);
        EZRealPlayActivity player = follow(main, EZRealPlayActivity.class);
        // The player's title is the camera serial tied to this equipment in the server data.
        assertEquals("E87654321", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void ptzPadOnTheEquipmentPageMovesTheCameraThroughTheCloudApi() {
        Activity main = loginAs("admin", "admin123");
        egRow(main, "城北1号泵站").performClick();
        MultiCurrentDateActivity page = follow(main, MultiCurrentDateActivity.class);
        WebView[] web = new WebView[1];
        // Only the WebView that has the "Android" JavaScript interface registered is kept; it
        // carries the page's bridge.
        waitFor("the page's web view with its bridge", () -> {
            for (View v : all(page.getWindow().getDecorView())) {
                if (v instanceof WebView && shadowOf((WebView) v).getJavascriptInterface("Android") != null) {
                    web[0] = (WebView) v;
                }
            }
            return web[0] != null;
        });
        String token;
        // The token is read under the server data's lock, so the read does not overlap a write
        // made under the same lock.
        synchronized (server.data()) {
            token = server.data().object("video").get("accessToken").getAsString();
        }
        // the page's script opens the PTZ pad for its camera
        ((JsToAndroid) shadowOf(web[0]).getJavascriptInterface("Android")).openPtz(token, "E12345678", "1");
        // The pad is a popup that exists only after openPtz has run, so both its presence and
        // isShowing are awaited.
        waitFor("the PTZ pad", () -> ptzPad(page) != null && ptzPad(page).isShowing());
        View up = ptzPad(page).getContentView().findViewById(R.id.ptz_top_btn);
        // ACTION_DOWN alone starts the move; the arguments are downTime, eventTime, action, x, y
        // and metaState, all zero except the action.
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor("the camera moving up", () -> ptz("E12345678") != null && ptz("E12345678").get("moving").getAsBoolean());
        // The server records direction 0 for the pad's top button.
        assertEquals(0, ptz("E12345678").get("direction").getAsInt());
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Lifting the finger must send a stop, which clears the moving flag.
        waitFor("the camera stopped", () -> !ptz("E12345678").get("moving").getAsBoolean());
    }

    /** The page's PTZ popup (the screen's popup window, not reachable from its view tree). */
    private static PopupWindow ptzPad(MultiCurrentDateActivity page) {
        // Reads the screen's private popup field by reflection; any lookup failure becomes an
        // AssertionError so the test fails instead of returning null.
        try {
            Field f = MultiCurrentDateActivity.class.getDeclaredField("mPtzPopupWindow");
            f.setAccessible(true);
            return (PopupWindow) f.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns null when the video data has no ptz object yet or has no entry for this serial.
     * Otherwise it returns a deep copy taken under the lock, so the caller's checks see a fixed
     * snapshot.
     */
    private JsonObject ptz(String serial) {
        synchronized (server.data()) {
            JsonObject all = server.data().object("video").getAsJsonObject("ptz");
            return all == null || !all.has(serial) ? null : all.getAsJsonObject(serial).deepCopy();
        }
    }
}
