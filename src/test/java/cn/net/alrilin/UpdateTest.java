package cn.net.alrilin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.VersionUpdateActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: update check, download and install. */
public class UpdateTest extends AppTest {

    @Test
    public void updateDownloadAndInstall() throws Exception {
        // the server now offers a newer version than the app's v4.7.1
        server.data().object("appVersion").addProperty("myVersion", "v4.8.0");
        String appUrl = server.data().object("appVersion").get("appUrl").getAsString();
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_version_code)).getText().toString().contains("v4.8.0"));
        dialog.findViewById(R.id.ll_start_notification_lay).performClick();
        Activity update = follow(main, VersionUpdateActivity.class);

        File apk = new File(update.getFilesDir(), appUrl);
        waitFor("the download", () -> apk.exists()
                && update.findViewById(R.id.load_start).getVisibility() == android.view.View.VISIBLE);
        assertEquals("stand-in update package " + appUrl, new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals("100%", ((TextView) update.findViewById(R.id.load_schedule)).getText().toString());

        // installing hands the package to the system installer
        shadowOf(update.getPackageManager()).setCanRequestPackageInstalls(true);
        update.findViewById(R.id.load_start).performClick();
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("cn.net.alrilin.fileprovider", install.getData().getAuthority());
    }
}
