package cn.net.alrilin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.VersionUpdateActivity;
import cn.net.alrilin.service.DownLoadService;
import cn.net.alrilin.utils.room.respository.fileinfo.FileRespository;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: update check, download and install. */
public class UpdateTest extends AppTest {

    /** FileProvider keeps its roots in a static cache; each test here has fresh app directories. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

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

    /** Runs, as the system would, the next service start the app asked for. */
    private void runNextServiceStart() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), next.getComponent().getClassName());
        if (service == null) {
            service = Robolectric.buildService(DownLoadService.class, next).create();
        }
        service.withIntent(next).startCommand(0, 1);
    }

    private ServiceController<DownLoadService> service;

    @Test
    public void downloadServiceFromVersionNotification() throws Exception {
        server.data().object("appVersion").addProperty("myVersion", "v4.8.0");
        // the package is not on the server yet: the first download fails
        String appUrl = "emcp-v4.8.0-later.apk";
        server.data().object("appVersion").addProperty("appUrl", appUrl);
        // the version-push notification opens the update screen without a version: it asks the server
        Activity update = start(VersionUpdateActivity.class, new Intent(RuntimeEnvironment.getApplication(), VersionUpdateActivity.class));
        waitFor("the update screen", () -> update.findViewById(R.id.load_start) != null);
        TextView button = update.findViewById(R.id.load_start);
        // first tap pauses (nothing runs yet), the second continues: DownLoadService loads with ranges
        button.performClick();
        runNextServiceStart();
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        runNextServiceStart();
        waitFor("the failed download", () -> update.getString(R.string.download_err_net)
                .contentEquals(((TextView) update.findViewById(R.id.load_msg)).getText()));
        // the screen stopped the service, so the system ends it
        service.destroy();
        service = null;
        // once it is there, a tap continues the download
        server.router().putFile("app/" + appUrl, "application/vnd.android.package-archive",
                ("stand-in update package " + appUrl).getBytes(StandardCharsets.UTF_8));
        assertEquals(update.getString(R.string.download_continue), button.getText().toString());
        button.performClick();
        runNextServiceStart();
        File apk = new File(update.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), appUrl);
        waitFor("the download", () -> update.getString(R.string.download_install).contentEquals(button.getText()));
        assertEquals("stand-in update package " + appUrl, new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // the finished download leaves no resume record in emcpupdatefile
        Object[] row = {"none"};
        new FileRespository(update).queryFileByUrl(NetUtilsTools.getBaseUrl() + "userimg/app/" + appUrl, o -> row[0] = o);
        waitFor("the record query", () -> !"none".equals(row[0]));
        assertNull(row[0]);

        shadowOf(update.getPackageManager()).setCanRequestPackageInstalls(true);
        button.performClick();
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the installer gets the downloaded file (external files, Download/)
        assertEquals("/external_files/" + Environment.DIRECTORY_DOWNLOADS + "/" + appUrl, install.getData().getPath());
    }
}
