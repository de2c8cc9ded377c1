package cn.net.alrilin;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import cn.net.alrilin.activity.MultiAlarmDataActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.activity.MultiSiteActivity;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.utils.JsToAndroid;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 56–61: the SCADA page's calls into the app. WebViews run no script here, so each test plays
 * the page: it calls the method of the object the app registered as "Android" on the page.
 */
public class BridgeTest extends AppTest {

    private MultiCurrentDateActivity page;
    private android.webkit.WebView web;
    private JsToAndroid android;

    @Before
    public void freshAuths() throws Exception {
        dropCachedAuths();
        onWorkingNetwork();
    }

    /** The operator lands on equipment 1's page; returns the bridge the page sees as window.Android. */
    private void openPage() {
        page = (MultiCurrentDateActivity) loginAs("operator", "operator123");
        web = (android.webkit.WebView) EquipmentPageTest.webViews(page.getWindow().getDecorView()).get(0).getView();
        android = (JsToAndroid) shadowOf(web).getJavascriptInterface("Android");
        assertNotNull(android);
        EquipmentPageTest.waitTicking("the gateway state", () -> page.equipmentIsOnline());
    }

    /** Job 56: alarmPage opens the native alarm list of the equipment. */
    @Test
    public void pageOpensTheAlarmScreen() {
        openPage();
        android.alarmPage("1", "eg");
        waitFor("the alarm screen", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MultiAlarmDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("equipmentId", 0));
    }

    /** Job 56: jumpEquip opens another equipment's page (its SN is read as a number on the way). */
    @Test
    public void pageJumpsToAnotherEquipment() {
        openPage();
        android.jumpEquip("2");
        waitFor("the jump", () -> shadowOf(page).peekNextStartedActivity() != null);
        MultiSiteActivity site = follow(page, MultiSiteActivity.class);
        waitFor("the equipment page", () -> shadowOf(site).peekNextStartedActivity() != null);
        Intent next = shadowOf(site).getNextStartedActivity();
        assertEquals(MultiCurrentDateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((EquipmentNew.DataBean.ListBean) next.getSerializableExtra("equ")).getId());
        assertEquals("城南加压泵站", next.getStringExtra("equipmentName"));
    }

    /** Job 57: a drop-down menu; the choice goes back to the page and its click action runs. */
    @Test
    public void pageMenuAnswersThePageAndRunsTheAction() {
        openPage();
        android.openSelectMeun("{\"listData\":[{\"text\":\"告警\",\"indexId\":1,\"clickEvent\":{\"config\":"
                + "{\"action\":\"function\",\"functionPage\":\"alarm\",\"pressType\":\"click\"}}}]}", "w1", "菜单", "eg", "1", true);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_select);
        items.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 800, 1200);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("the alarm screen", () -> shadowOf(page).peekNextStartedActivity() != null);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:setSelectNamew1(") && js.contains("告警"));
        assertEquals(MultiAlarmDataActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 58: a fixed-value write from the page: confirm dialog, writeVal, callback polling; the server holds the value. */
    @Test
    public void pageWritesAFixedValue() {
        openPage();
        android.writeData("102", "fixed", "0", "false", "",
                "{\"dataType\":\"boolean\",\"title\":\"1号泵运行\",\"signalVal\":\"1\",\"checkMapsFalse\":\"停止\","
                        + "\"checkMapsTrue\":\"运行\",\"unit\":\"\",\"note\":\"\",\"writeFormula\":\"\",\"scale\":0,\"feedback\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_commit).performClick();
        EquipmentPageTest.waitTicking("the written value", () -> {
            synchronized (server.data()) {
                return "0".equals(server.data().findById("signals", 102).get("value").getAsString());
            }
        });
    }

    /** Job 59: openVideo plays the equipment's camera in the player screen. */
    @Test
    public void pagePlaysVideo() {
        openPage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        android.openVideo("E12345678", "1", "false", "eg");
        EquipmentPageTest.waitTicking("the player", () -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("cn.net.alrilin.realplay.EZRealPlayActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 60: openFrame pops up a page of the platform host; closeActivityOrDialog closes the popup, then the screen. */
    @Test
    public void pageOpensAFrameAndClosesIt() throws Exception {
        openPage();
        android.openFrame("300", "200", "merge/mobile/monitor/configuration/12", "泵房", "eg");
        shadowOf(Looper.getMainLooper()).idle();
        Object pop = field(page, "pop");
        assertNotNull(pop);
        android.webkit.WebView popWeb = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) field(pop, "webview")).getView();
        waitFor("the frame page", () -> shadowOf(popWeb).getLastLoadedUrl() != null);
        assertEquals(HttpUrl.parse(server.baseUrl()).resolve("merge/mobile/monitor/configuration/12/new").toString(),
                shadowOf(popWeb).getLastLoadedUrl());
        android.closeActivityOrDialog("eg");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        android.closeActivityOrDialog("eg");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    /** Job 61: expiredTimeDialog sends the user to the renewal page in the browser; other schemes are ignored. */
    @Test
    public void expiredServiceOpensTheRenewalPage() {
        openPage();
        android.expiredTimeDialog("javascript:alert(1)");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).peekNextStartedActivity());
        String renew = server.baseUrl() + "renew";
        android.expiredTimeDialog(renew);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse(renew), next.getData());
    }

    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
