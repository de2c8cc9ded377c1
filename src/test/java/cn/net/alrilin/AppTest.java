package cn.net.alrilin;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.net.alrilin.activity.LoginActivity;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.PublicTool;
import server.PlatformServer;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the job tests: the stand-in platform server on 127.0.0.1, the app pointed at it
 * through the server-address setting (as ConfigHostActivity stores it), and helpers that follow the
 * Intents the screens send.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    protected PlatformServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        server = PlatformServer.start(0);
        CacheTool.setString(RuntimeEnvironment.getApplication(), "", server.baseUrl());
    }

    @After
    public void stopServer() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        server.stop();
    }

    /** PublicTool keeps an AuthsTools (and its context) in a static field: drop the one of an earlier test's app. */
    protected static void dropCachedAuths() throws ReflectiveOperationException {
        Field f = PublicTool.class.getDeclaredField("authsTools");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Idles the main looper until the condition holds (network replies arrive on io threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Idles the main looper for this long of wall time, as answers on io threads come in. */
    protected static void idleFor(Duration d) {
        long end = System.currentTimeMillis() + d.toMillis();
        waitFor("time to pass", () -> System.currentTimeMillis() >= end);
    }

    /** Runs the step and idles 2 s: what reaches the main thread's uncaught handler (a crash on a phone) fails the test. */
    protected static void assertNoCrashWhile(Runnable step) {
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler was = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            step.run();
            idleFor(Duration.ofSeconds(2));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(was);
        }
        assertNull(String.valueOf(crash[0]), crash[0]);
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Starts, as the system would, the next Activity the given one asked for. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from.getClass().getSimpleName(), next != null);
        assertTrue("expected " + expected.getSimpleName() + " but got " + next.getComponent(),
                next.getComponent().getClassName().equals(expected.getName()));
        return start(expected, next);
    }

    /** Starts the next Activity the given one asked for, whatever it is. */
    protected Activity followAny(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from.getClass().getSimpleName(), next != null);
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A returning user (privacy consent given and the guide seen, as jobs 1 and 2 store them) starts
     * the app from the launcher, logs in on the login screen and lands; returns the landing screen.
     */
    protected Activity loginAs(String user, String password) {
        CacheTool.setBoolean(RuntimeEnvironment.getApplication(), "priviceNotice", true);
        CacheTool.setBoolean(RuntimeEnvironment.getApplication(), WelcomeActivity.START_MAIN, true);
        Activity welcome = start(WelcomeActivity.class, launcherIntent());
        waitFor("the login screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        LoginActivity login = follow(welcome, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_username)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.btn_commit).performClick();
        waitFor("the landing screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return followAny(login);
    }

    /** The phone's network is up and validated (Tools.isNetworkAvailable asks before a request). */
    protected static void onWorkingNetwork() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    protected static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName("cn.net.alrilin", WelcomeActivity.class.getName());
        return intent;
    }
}
