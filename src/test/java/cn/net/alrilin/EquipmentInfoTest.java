/*
 * Walks the equipment information, template, position and operation-log screens from an equipment
 * page. Each test logs in, opens the page of a seeded equipment from the EG list and follows each
 * started activity. It then checks shown text, the started intents, or the server data after an
 * action. One test holds the gateway-info response behind a latch until the screen is destroyed,
 * to check that the late answer causes no crash.
 */
package cn.net.alrilin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

import cn.net.alrilin.activity.EquipPostionActivity;
import cn.net.alrilin.activity.EquipmentInfoNewActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.activity.OperateActivity;
import cn.net.alrilin.activity.TemplateActivity;
import server.Router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 36 (equipment and gateway information, template change), 40 (operation log), 45 (position and navigation). */
public class EquipmentInfoTest extends EgScreenTest {

    /**
     * Reaches the information screen through the equipment page and waits until the equipment
     * details have loaded.
     */
    private EquipmentInfoNewActivity openInfo() {
        Activity main = loginAs("admin", "admin123");
        egRow(main, "城北1号泵站").performClick();
        MultiCurrentDateActivity page = follow(main, MultiCurrentDateActivity.class);
        page.findViewById(R.id.cur_btn_equ_info).performClick();
        EquipmentInfoNewActivity info = follow(page, EquipmentInfoNewActivity.class);
        waitFor("the equipment details", () -> shows(info, "示例泵业有限公司"));
        return info;
    }

    /**
     * Fails unless the most recent dialog is showing, and then returns its view with the given id.
     */
    private static View dialogView(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d.findViewById(id);
    }

    @Test
    public void infoShowsEquipmentAndGatewayAndChangesTemplate() {
        EquipmentInfoNewActivity info = openInfo();
        assertTrue(shows(info, "标准泵站模板"));
        android.widget.TextView sn = info.findViewById(R.id.activity_gateway_sn);
        android.widget.TextView iccid = info.findViewById(R.id.tv_ccid_show);
        // Gateway SN and ICCID come from a separate request and may arrive after the equipment
        // details.
        waitFor("the gateway details", () -> sn.getText().toString().contains("LF2023000101")
                && iccid.getText().toString().contains("89860000000000000001"));
        assertEquals("V3.2.1", ((android.widget.TextView) info.findViewById(R.id.activity_gateway_version)).getText().toString());
        // change the template: confirm, pick one on the template screen, confirm there
        shadowOf(android.os.Looper.getMainLooper()).idle();
        info.findViewById(R.id.ll_change_template).performClick();
        dialogView(R.id.tv_exit_app).performClick();
        // Peeks at the for-result intent before follow consumes it; receiveResult needs this same
        // intent.
        Intent pick = shadowOf(info).peekNextStartedActivityForResult().intent;
        TemplateActivity templates = follow(info, TemplateActivity.class);
        RecyclerView list = templates.findViewById(R.id.recycler_template);
        View[] row = new View[1];
        waitFor("the templates", () -> {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (all(list.getChildAt(i)).stream().anyMatch(v -> v instanceof android.widget.TextView
                        && ((android.widget.TextView) v).getText().toString().equals("简易泵站模板"))) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        dialogView(R.id.signal_close).performClick();
        assertTrue(templates.isFinishing());
        // Hands the template screen's result back to the information screen by hand.
        shadowOf(info).receiveResult(pick, shadowOf(templates).getResultCode(), shadowOf(templates).getResultIntent());
        // The binding must reach the server before the screen is expected to show the new name.
        waitFor("the template bound", () -> "3".equals(server.data().findById("equipment", 1).get("templateId").getAsString()));
        waitFor("the new template shown", () -> shows(info, "简易泵站模板"));
    }

    /** Job 36: leaving the information screen before the gateway details come back is quiet. */
    @Test
    public void gatewayDetailsAfterLeavingTheInfoScreen() {
        Activity main = loginAs("admin", "admin123");
        egRow(main, "城北1号泵站").performClick();
        MultiCurrentDateActivity page = follow(main, MultiCurrentDateActivity.class);
        // The gateway-info route blocks on this latch, so its answer comes only after the screen
        // is gone.
        CountDownLatch left = new CountDownLatch(1);
        server.router().add("lfscada/monitor/multi/gateway/info", req -> {
            left.await();
            return Router.ok(JsonParser.parseString(
                    "{\"sn\":\"LF2023000101\",\"version\":\"V3.2.1\",\"online\":true}"));
        });
        page.findViewById(R.id.cur_btn_equ_info).performClick();
        // Built with a controller so the test can destroy the screen itself.
        ActivityController<EquipmentInfoNewActivity> info = Robolectric.buildActivity(EquipmentInfoNewActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        info.get().findViewById(R.id.head_left).performClick();
        info.pause().stop().destroy();
        // Releasing the latch lets the held response arrive, which must cause no crash.
        assertNoCrashWhile(left::countDown);
    }

    @Test
    public void positionGuidesWithTheMapApp() {
        EquipmentInfoNewActivity info = openInfo();
        info.findViewById(R.id.activity_equipment_info_address_detail).performClick();
        EquipPostionActivity position = follow(info, EquipPostionActivity.class);
        // Registers the map app's package, so the guide dialog finds it installed.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(position.getPackageManager()).installPackage(amap);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        position.findViewById(R.id.ll_guid).performClick();
        // Picks the map-app option in the guide dialog.
        dialogView(R.id.dialog_gaode).performClick();
        Intent nav = shadowOf(position).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertEquals("amapuri", nav.getData().getScheme());
        double lat = Double.parseDouble(nav.getData().getQueryParameter("dlat"));
        assertEquals(31.19, lat, 0.02); // BD09 converted to GCJ02, near the seeded point
    }

    @Test
    public void operationLogListsTheEquipmentsOperations() {
        Activity main = loginAs("admin", "admin123");
        egRow(main, "城北1号泵站").performClick();
        MultiCurrentDateActivity page = follow(main, MultiCurrentDateActivity.class);
        // Opens the operation log of equipment 1 from its page.
        page.findViewById(R.id.cur_btn_operate).performClick();
        OperateActivity log = follow(page, OperateActivity.class);
        // Both rows must be present: the gateway binding and the value write.
        waitFor("the operation rows", () -> shows(log, "绑定网关 LF2023000101") && shows(log, "写入变量【1号泵运行】值：1"));
    }
}
