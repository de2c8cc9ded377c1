/*
 * Drives the add-equipment form end to end and checks both the screens and the records on the
 * local platform server. Each test logs in, opens the form from the equipment tab and fills it. It
 * opens each picker with follow and hands the picker's result back to the form with receiveResult,
 * so the request Intent must be kept from the moment the picker is asked for. It then submits,
 * reads the page Intent the form starts and looks the new record up on the server by the id that
 * Intent carries. Before each test the static database instance is cleared and the network is
 * marked validated.
 */
package cn.net.alrilin;

import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import cn.net.alrilin.activity.AddEquipActivity;
import cn.net.alrilin.activity.AddressActivity;
import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.activity.QRScanActivity;
import cn.net.alrilin.activity.TemplateActivity;
import cn.net.alrilin.adapter.MultiEquipPagerQuickAdapter;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.fragment.EGFramgment;
import cn.net.alrilin.utils.room.EmcpDataBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 28: adding an EG equipment. */
@Config(shadows = WorkTest.PhoneGeocoder.class)
public class AddEquipmentTest extends AppTest {

    /** Each test is a new app start with new files: the app's static Room database opens afresh. */
    @Before
    public void freshDatabase() throws ReflectiveOperationException {
        // The field is static, so set(null, null) takes null as its target; the next EmcpDataBase
        // access then has no instance to return and builds one.
        Field instance = EmcpDataBase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void networkUp() {
        // Gives the active network the INTERNET and VALIDATED capabilities, which the app checks
        // before any request reaches the server.
        onWorkingNetwork();
    }

    /** The user's pull: SwipeRefreshLayout calls its listener (held in its field mListener). */
    static void pullToRefresh(SwipeRefreshLayout pull) {
        try {
            // The listener has no getter, so it is read reflectively; setRefreshing(true) comes
            // first so the layout is in the refreshing state a real pull leaves it in.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            pull.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test at once, and callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    /**
     * "+" on the equipment tab opens the form; name, SN and code typed, a template picked for the
     * gateway, submitted: the server holds the new equipment, the app opens its page.
     */
    @Test
    public void addEquipmentFromTemplate() {
        // The cast holds only if this user lands on MainActivity; any other landing screen fails
        // here with a ClassCastException.
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        EquipmentListTest.egList(main);
        main.findViewById(R.id.image_btn_add_equipment).performClick();
        // Starts the Intent the "+" click queued and fails if it is not for AddEquipActivity.
        AddEquipActivity form = follow(main, AddEquipActivity.class);
        ((EditText) form.findViewById(R.id.et_equip_name)).setText("东区水质站");
        ((EditText) form.findViewById(R.id.et_sn_code)).setText("LF2024000105");
        ((EditText) form.findViewById(R.id.et_verification)).setText("295173");
        // no template chosen yet: the form is refused
        SettingsTest.click(form.findViewById(R.id.bt_add_repair_commit));
        // With name, SN and code all filled, the missing template alone causes the refusal, shown
        // as the choice_template1 toast.
        assertEquals(form.getString(R.string.choice_template1), SettingsTest.toastText());
        // Nothing is queued, so the refused form did not move on.
        assertNull(shadowOf(form).peekNextStartedActivity());

        SettingsTest.click(form.findViewById(R.id.et_equipment_template));
        // peek leaves the Intent queued for follow on the next line, while this reference is kept
        // because receiveResult needs the original request.
        Intent ask = shadowOf(form).peekNextStartedActivityForResult().intent;
        TemplateActivity picker = follow(form, TemplateActivity.class);
        RecyclerView rv = picker.findViewById(R.id.recycler_template);
        // The templates arrive from the server asynchronously; exactly one is expected for this
        // gateway.
        waitFor("templates for the gateway", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        EquipmentListTest.frames();
        // findViewHolderForAdapterPosition gives null for rows that are not laid out yet, so the
        // rows must be laid out before this click.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // The dialog's signal_close button sets the picker's result and finishes it, which the
        // isFinishing check confirms.
        confirm.findViewById(R.id.signal_close).performClick();
        assertTrue(picker.isFinishing());
        // The test, not the framework, carries the picker's result code and Intent back to the
        // form together with the original request Intent.
        shadowOf(form).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("水质监测模板", ((TextView) form.findViewById(R.id.et_equipment_template)).getText().toString());

        // the address: the phone's geocoder knows the place typed; its nearby candidate is picked
        Address place = new Address(Locale.CHINA);
        place.setFeatureName("东区水厂");
        place.setAddressLine(0, "北京市朝阳区东坝路 8 号");
        place.setLatitude(39.9631);
        place.setLongitude(116.5552);
        // The geocoder shadow registered in @Config returns this list, so the map's keyword search
        // finds exactly this one place.
        WorkTest.PhoneGeocoder.answer = Collections.singletonList(place);
        form.findViewById(R.id.et_equipment_address).performClick();
        Intent where = shadowOf(form).peekNextStartedActivityForResult().intent;
        AddressActivity map = follow(form, AddressActivity.class);
        ((EditText) map.findViewById(R.id.et_keyWord)).setText("东区水厂");
        RecyclerView keyResults = map.findViewById(R.id.recycler_key_result);
        // One keyword result is expected; clicking it fills the nearby list below.
        waitFor("the place found", () -> keyResults.getAdapter().getItemCount() == 1);
        EquipmentListTest.frames();
        keyResults.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView nearby = map.findViewById(R.id.recycler_poi_result);
        waitFor("the place nearby", () -> nearby.getAdapter().getItemCount() == 1);
        EquipmentListTest.frames();
        // The nearby row joins address line and feature name with a hyphen: "北京市朝阳区东坝路 8 号" plus
        // "东区水厂".
        assertEquals("北京市朝阳区东坝路 8 号-东区水厂",
                ((TextView) nearby.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text)).getText().toString());
        nearby.findViewHolderForAdapterPosition(0).itemView.performClick();
        WorkTest.click(map.findViewById(R.id.tv_sure));
        shadowOf(form).receiveResult(where, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The form keeps only the address line, without the feature name shown in the nearby row.
        assertEquals("北京市朝阳区东坝路 8 号", ((TextView) form.findViewById(R.id.et_equipment_address)).getText().toString());

        form.findViewById(R.id.bt_add_repair_commit).performClick();
        // Submitting sends a request to the server, so the test waits until the form has queued
        // its next screen.
        waitFor("the equipment page", () -> shadowOf(form).peekNextStartedActivity() != null);
        Intent page = shadowOf(form).getNextStartedActivity();
        assertEquals(MultiCurrentDateActivity.class.getName(), page.getComponent().getClassName());
        // The "equ" extra carries the created equipment; its id is the key for the server lookup
        // below.
        EquipmentNew.DataBean.ListBean equ = (EquipmentNew.DataBean.ListBean) page.getSerializableExtra("equ");
        assertEquals("东区水质站", equ.getTitle());
        // Reading under the lock on server.data() keeps this lookup from interleaving with other
        // code that locks the same object.
        synchronized (server.data()) {
            JsonObject added = server.data().findById("equipment", equ.getId());
            assertEquals("LF2024000105", added.get("sn").getAsString());
            // The record stores the template as its server id, not as the name the form displayed.
            assertEquals("2", added.get("templateId").getAsString());
            assertEquals("北京市朝阳区东坝路 8 号", added.get("address").getAsString());
        }

        // back on the list, a pull to refresh shows the new equipment
        EGFramgment eg = EquipmentListTest.egList(main);
        SwipeRefreshLayout pull = eg.getView().findViewById(R.id.swiperefreshlayout);
        // The refresh fetches the list again, so the added equipment can appear without reopening
        // the tab.
        pullToRefresh(pull);
        MultiEquipPagerQuickAdapter list = (MultiEquipPagerQuickAdapter)
                ((RecyclerView) eg.getView().findViewById(R.id.recycler_equipment)).getAdapter();
        // Waits until the refetched titles include the new equipment's name.
        waitFor("the new equipment in the list", () -> EquipmentListTest.titles(list).contains("东区水质站"));
    }

    /**
     * SN and code scanned ("sn,code"), copy mode: another equipment on the same gateway series is
     * copied with copyEquipOnlyDB; the gateway is online, the sync offer is declined, the page opens.
     */
    @Test
    public void addEquipmentByScanAndCopy() {
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        EquipmentListTest.egList(main);
        main.findViewById(R.id.image_btn_add_equipment).performClick();
        AddEquipActivity form = follow(main, AddEquipActivity.class);
        ((EditText) form.findViewById(R.id.et_equip_name)).setText("城北2号泵站");
        // Granted before the scan click; the test expects the scanner Intent straight after that
        // click.
        shadowOf(form.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        form.findViewById(R.id.ll_scan).performClick();
        Intent scan = shadowOf(form).peekNextStartedActivityForResult().intent;
        // Removes the scanner Intent from the queue without starting QRScanActivity; the test
        // delivers the scan results itself.
        shadowOf(form).getNextStartedActivity();
        assertEquals(QRScanActivity.class.getName(), scan.getComponent().getClassName());
        // a label with nothing after its comma gives the SN alone
        shadowOf(form).receiveResult(scan, 1005, new Intent().putExtra("qrCode", "LF2024000104,"));
        assertEquals("LF2024000104", ((EditText) form.findViewById(R.id.et_sn_code)).getText().toString());
        assertEquals("", ((EditText) form.findViewById(R.id.et_verification)).getText().toString());
        // the scanner reads the gateway's label
        shadowOf(form).receiveResult(scan, 1005, new Intent().putExtra("qrCode", "LF2024000104,834512"));
        assertEquals("LF2024000104", ((EditText) form.findViewById(R.id.et_sn_code)).getText().toString());
        assertEquals("834512", ((EditText) form.findViewById(R.id.et_verification)).getText().toString());

        ((RadioGroup) form.findViewById(R.id.rg)).getChildAt(1).performClick();
        EquipmentListTest.frames();
        form.findViewById(R.id.et_equipment_template).performClick();
        Intent ask = shadowOf(form).peekNextStartedActivityForResult().intent;
        TemplateActivity picker = follow(form, TemplateActivity.class);
        RecyclerView rv = picker.findViewById(R.id.recycler_template);
        // Two equipments of the same gateway series are expected; the first is copied.
        waitFor("equipment of the same series", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        EquipmentListTest.frames();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.signal_close).performClick();
        shadowOf(form).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // In copy mode the field shows the copied equipment's title.
        assertEquals("城北1号泵站", ((TextView) form.findViewById(R.id.et_equipment_template)).getText().toString());

        // a wrong code: the server's refusal is shown
        ((EditText) form.findViewById(R.id.et_verification)).setText("000000");
        form.findViewById(R.id.bt_add_repair_commit).performClick();
        // The message shown is the server's reply text, which the app toasts as given.
        waitFor("the refusal", () -> "网关验证码错误".equals(SettingsTest.toastText()));
        ((EditText) form.findViewById(R.id.et_verification)).setText("834512");
        form.findViewById(R.id.bt_add_repair_commit).performClick();
        // The latest dialog may still be the earlier picker dialog, which has no tv_cancel_exit,
        // so the wait checks for that view rather than for any dialog.
        waitFor("the sync offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_exit) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_exit).performClick();
        Intent page = shadowOf(form).getNextStartedActivity();
        assertEquals(MultiCurrentDateActivity.class.getName(), page.getComponent().getClassName());
        EquipmentNew.DataBean.ListBean equ = (EquipmentNew.DataBean.ListBean) page.getSerializableExtra("equ");
        synchronized (server.data()) {
            JsonObject added = server.data().findById("equipment", equ.getId());
            assertEquals("城北2号泵站", added.get("title").getAsString());
            assertEquals("LF2024000104", added.get("sn").getAsString());
            // The copy carries two pages, taken from the equipment it was copied from.
            assertEquals(2, added.getAsJsonArray("pages").size());
        }
    }
}
