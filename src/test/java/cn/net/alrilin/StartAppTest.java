/*
 * Launches the welcome screen through the launcher intent and the real application class, and
 * checks that the application's static context was set. It then draws the window's decor view into
 * a bitmap with native graphics and writes it to target/screen.png. It prints the activity class
 * and the server's base URL, and passes only if the file has bytes.
 */
package cn.net.alrilin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/**
 * The README's start command: starts the launcher activity through the real EmcpApplication
 * against the stand-in server, saves the screen as target/screen.png and prints the activity.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTest {

    @Test
    public void launcherShowsWelcome() throws Exception {
        Activity activity = start(WelcomeActivity.class, launcherIntent());
        assertTrue(EmcpApplication.context != null);
        View root = activity.getWindow().getDecorView();
        // Math.max(1, …) guards a root that has not been measured yet, since createBitmap rejects
        // a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + " against " + server.baseUrl() + "; screen saved to " + png.getPath());
        // A non-empty file shows that compress actually wrote image data through the stream.
        assertTrue(png.length() > 0);
    }
}
