/*
 * Opens an equipment's alarm screen from its row and checks the server data twice: every unread
 * alarm message for that equipment and user becomes read, and confirming an alarm sets its state
 * and confirm time.
 */
package cn.net.alrilin;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import cn.net.alrilin.activity.MultiAlarmDataActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 35: an equipment's alarms. */
public class AlarmsTest extends EgScreenTest {

    @Test
    public void openingMarksReadAndConfirmConfirmsTheAlarm() {
        Activity main = loginAs("admin", "admin123");
        rowOption(main, "城南加压泵站", R.id.rad_alarm);
        MultiAlarmDataActivity alarms = follow(main, MultiAlarmDataActivity.class);
        RecyclerView list = alarms.findViewById(R.id.listview);
        waitFor("the alarm rows", () -> shows(alarms, "出水压力过高"));
        // The check is true once no matching message is unread, which also holds if no such
        // message exists at all.
        waitFor("the equipment's alarm messages read", () -> {
            for (com.google.gson.JsonElement m : server.data().list("messages")) {
                JsonObject o = m.getAsJsonObject();
                if ("alarm".equals(o.get("type").getAsString()) && o.get("dataId").getAsInt() == 2 && o.get("userId").getAsInt() == 1
                        && !o.get("isRead").getAsBoolean()) {
                    return false;
                }
            }
            return true;
        });
        View confirm = null;
        // Only rows already laid out are searched, and rows whose confirm button is hidden are
        // skipped; the last shown button found is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View b = list.getChildAt(i).findViewById(R.id.alarm_remove_btn);
            if (b != null && b.isShown()) {
                confirm = b;
            }
        }
        assertTrue(confirm != null);
        confirm.performClick();
        // Once state is true, gmtConfirm must also hold a value rather than JSON null.
        waitFor("the alarm confirmed", () -> server.data().findById("alarms", 3).get("state").getAsBoolean());
        assertFalse(server.data().findById("alarms", 3).get("gmtConfirm").isJsonNull());
    }
}
