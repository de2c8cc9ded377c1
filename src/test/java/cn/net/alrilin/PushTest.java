/*
 * Feeds pass-through push payloads straight into the app's push service and checks the
 * notifications it posts through Robolectric's notification manager shadow. The single test logs
 * in first, builds the service once, then sends three payloads in turn, each checked by
 * notification id and by the intent its content PendingIntent carries. The msgType field picks the
 * branch: 1 opens an equipment's alarm list, 2 opens the update screen, and 3 falls to the plain
 * case.
 */
package cn.net.alrilin;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;

import cn.net.alrilin.activity.AlarmDataActivity;
import cn.net.alrilin.activity.VersionUpdateActivity;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.service.MyGTIntentService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: Getui pass-through messages become the app's notifications. */
public class PushTest extends AppTest {

    /**
     * Calls the SDK callback directly with the service as its own context; the message id comes
     * from the payload's hash, so different payloads get different ids, and the body is the
     * payload's UTF-8 bytes.
     */
    private static void pass(MyGTIntentService service, String json) {
        service.onReceiveMessageData(service, new GTTransmitMessage("task-1", "msg-" + json.hashCode(),
                json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void passThroughMessagesNotify() {
        // The login runs before the service is built, so the service starts up with a logged-in
        // session.
        loginAs("admin", "admin123");
        MyGTIntentService service = Robolectric.buildService(MyGTIntentService.class).create().get();
        ShadowNotificationManager nm = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

        // 1: an equipment alarm opens that equipment's alarm list
        pass(service, "{\"msgType\":1,\"id\":77,\"msg\":\"出水压力过高\",\"value\":\"1.25\",\"equipId\":2,"
                + "\"equipName\":\"二号泵站\",\"ruleId\":5,\"dtuSn\":\"DTU0002\"}");
        // The alarm notification is posted under the payload's own id field (77), so each alarm
        // keeps its own notification.
        Notification alarm = nm.getNotification(77);
        assertNotNull(alarm);
        assertTrue(alarm.extras.getCharSequence(Notification.EXTRA_TITLE).toString().startsWith("二号泵站"));
        Intent open = shadowOf(alarm.contentIntent).getSavedIntent();
        assertEquals(AlarmDataActivity.class.getName(), open.getComponent().getClassName());
        // The Equipment carried in the "equ" extra takes its id from the payload's equipId (2).
        assertEquals(Integer.valueOf(2), ((Equipment) open.getSerializableExtra("equ")).getId());

        // 2: a new version opens the update screen, which asks the server for the latest version
        server.data().object("appVersion").addProperty("myVersion", "v4.8.0");
        // The server's appVersion is set to v4.8.0 before this message, so the update screen
        // started below reads that version back from the server.
        pass(service, "{\"msgType\":2,\"title\":\"新版本 v4.8.0\",\"msg\":\"修复已知问题\"}");
        // The version notification is expected under id 1 and the plain one under id 0, apart from
        // the alarm's payload-driven id.
        Notification version = nm.getNotification(1);
        assertEquals("新版本 v4.8.0", version.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent update = shadowOf(version.contentIntent).getSavedIntent();
        assertEquals(VersionUpdateActivity.class.getName(), update.getComponent().getClassName());
        // Starts the saved intent as a real activity, because the version text only appears once
        // the screen has fetched it.
        Activity screen = start(VersionUpdateActivity.class, update);
        waitFor("the update screen", () -> screen.findViewById(R.id.load_curversion) != null);
        assertTrue(((android.widget.TextView) screen.findViewById(R.id.load_curversion)).getText().toString().endsWith("v4.8.0"));

        // any other type: a plain notification
        pass(service, "{\"msgType\":3,\"title\":\"平台公告\",\"msg\":\"今晚升级\"}");
        // Any msgType other than 1 or 2 is expected here, with the payload's title and msg as the
        // notification's title and text.
        Notification plain = nm.getNotification(0);
        assertEquals("平台公告", plain.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("今晚升级", plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
