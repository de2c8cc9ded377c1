/*
 * Drives the app's Bluetooth LE gateway screens end to end under Robolectric. Before each test,
 * bluetooth() grants permissions, enables the adapter and makes a shadow device whose GATT
 * connections go through wire. wire sends each written page to an in-memory Gateway and posts the
 * reply pages back to the app as notifications on the main looper. scanFromEngMode, open and
 * connect build the shared path: log in, scan, tap the gateway, then wait for the overview. Tests
 * then change settings on one screen and check both the UI and what the Gateway stored; notifier
 * is set only once a connection is wired, so it is used only after connect.
 */
package cn.net.alrilin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.UUID;

import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.bluetooth.activitys.BlueToothIndexActivity;
import cn.net.alrilin.activity.bluetooth.activitys.ConnectBlueToothActivity;
import cn.net.alrilin.activity.bluetooth.activitys.CalibrationActivity;
import cn.net.alrilin.activity.bluetooth.activitys.MqttActivity;
import cn.net.alrilin.activity.bluetooth.activitys.SensorActivity;
import cn.net.alrilin.activity.bluetooth.activitys.SetSnctivity;
import cn.net.alrilin.activity.bluetooth.activitys.SetWifiActivity;
import cn.net.alrilin.activity.bluetooth.activitys.more.BlueToothDetailActivity;
import cn.net.alrilin.activity.bluetooth.activitys.more.ServiceConfigActivity;
import cn.net.alrilin.activity.bluetooth.activitys.SystemSettingActivity;
import cn.net.alrilin.engmode.EngModeActivity;
import gateway.Gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 80–86: a gateway found and configured over Bluetooth LE, the gateway stand-in behind Robolectric's GATT shadows. */
public class GatewayTest extends AppTest {
    /**
     * Primary service that wire makes discoverable; NOTIFY is the characteristic whose changes
     * carry replies to the app, and WRITE is the writable one beside it.
     */
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    /**
     * Built fresh before each test. Tests may change its sections, such as info, before connect so
     * that the first query reply already reflects the change. Afterwards they read back what the
     * app wrote and the list of methods it received.
     */
    private Gateway gateway;
    /**
     * The single shadow device: the scan result in scanFromEngMode and the GATT interceptor both
     * refer to it, so tapping the listed entry connects through wire.
     */
    private BluetoothDevice device;
    /** Sends pages to the app as notifications of the connected gateway. */
    private java.util.function.Consumer<java.util.List<byte[]>> notifier;
    /** When set, the gateway's replies are lost on the way back. */
    private boolean repliesLost;

    /**
     * Runs before every test. It grants the location and Bluetooth scan/connect permissions,
     * reports BLE as a system feature and enables the adapter, so none of these is missing when
     * the app scans.
     */
    @Before
    public void bluetooth() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(adapter()).setEnabled(true);
        // small pages so that replies come in several notifications
        gateway = new Gateway("GW0001", 100);
        device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName("BT-GW0001");
        // Every GATT connection opened to this device is handed to wire, which installs the
        // service and reroutes the callbacks.
        shadowDevice.setGattConnectionInterceptor(this::wire);
    }

    /**
     * The current application's adapter, looked up through BluetoothManager; setEnabled in
     * bluetooth() and the LE scanner in scanFromEngMode both go through it.
     */
    private static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /**
     * Gives a new GATT connection the gateway's service, and carries written pages to the gateway and its replies back as
     * notifications. The shadow calls back inside connect()/discoverServices(); a device answers later, so callbacks are posted.
     */
    private void wire(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        // Both characteristics sit under one service, so after discovery the app finds them
        // together.
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        shadowGatt.addDiscoverableService(service);
        // Marks notify as one the shadow lets the app enable notifications on.
        shadowGatt.allowCharacteristicNotification(notify);
        // The app's own callback is captured before setGattCallback replaces it below; every
        // relayed event and notification ends up here.
        BluetoothGattCallback app = shadowGatt.getGattCallback();
        // Posting to the main looper defers each callback to a later looper turn, so tests must
        // idle the looper, or wait, before the effects show.
        Handler main = new Handler(Looper.getMainLooper());
        // Each page is posted separately and in order. setValue runs inside the posted runnable,
        // just before onCharacteristicChanged, so a later page cannot overwrite an earlier one
        // before the app reads it.
        notifier = pages -> {
            for (byte[] page : pages) {
                main.post(() -> {
                    notify.setValue(page);
                    app.onCharacteristicChanged(gatt, notify);
                });
            }
        };
        // Relay that replaces the app's callback: connection, discovery and MTU events are
        // re-posted to the app's callback, while writes are handled at once.
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                main.post(() -> app.onConnectionStateChange(g, status, newState));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                main.post(() -> app.onServicesDiscovered(g, status));
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                main.post(() -> app.onMtuChanged(g, mtu, status));
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // The app gets its write acknowledgement first. The written bytes then go to
                // gateway.receive, and its list of reply pages is sent through notifier. With
                // repliesLost set, nothing is sent back, but the gateway has still recorded the
                // request, which the timeout test counts.
                app.onCharacteristicWrite(g, c, status);
                java.util.List<byte[]> reply = gateway.receive(c.getValue());
                if (!repliesLost) {
                    notifier.accept(reply);
                }
            }
        });
    }

    /** admin → Me tab → six taps on the engineering-mode label → Bluetooth configuration → the scan lists the gateway. */
    private BlueToothIndexActivity scanFromEngMode() {
        // The cast expects the admin login to land on MainActivity.
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        waitFor("the main tabs", () -> main.findViewById(R.id.rb_main_me) != null);
        main.findViewById(R.id.rb_main_me).performClick();
        // Idling finishes the tab switch, so the Me page's engineering-mode label exists before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View label = main.findViewById(R.id.tv_eng_mode_layout);
        for (int i = 0; i < 6; i++) {
            label.performClick();
        }
        EngModeActivity eng = follow(main, EngModeActivity.class);
        eng.findViewById(R.id.ll_blue_tooth_config).performClick();
        // follow takes the activity that started the next screen and the class expected for that
        // screen.
        BlueToothIndexActivity index = follow(eng, BlueToothIndexActivity.class);
        // the gateway advertises; the scan starts when the notice is confirmed
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter().getBluetoothLeScanner());
        // The result is registered with the shadow scanner at −50 dBm with timestamp 0.
        // advertisement() must pass the app's scan filter, or the list stays empty and open()
        // fails its count.
        scanner.addScanResult(new ScanResult(device, advertisement(), -50, 0));
        // The notice is the latest dialog shown once the index screen opens; bt_use_blue_tooth is
        // a button in its layout.
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        notice.findViewById(R.id.bt_use_blue_tooth).performClick();
        // Idling runs the scan callbacks and list updates before the index screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return index;
    }

    /** Flags, the 16-bit service UUID 0xFFF0 and the manufacturer data B6 04 88 96 the app's filter asks for. */
    private static ScanRecord advertisement() {
        byte[] bytes = {2, 0x01, 0x06, 3, 0x03, (byte) 0xF0, (byte) 0xFF, 7, (byte) 0xFF, 0x01, 0x00,
                (byte) 0xB6, 0x04, (byte) 0x88, (byte) 0x96};
        // ScanRecord.parseFromBytes is hidden API, so it is called by reflection to turn the raw
        // advertising bytes into the record the ScanResult carries.
        return ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, bytes));
    }

    /**
     * Shared setup for most tests: it opens the connection screen, advances the clock past the
     * delayed query, then waits until the overview shows GW0001, the serial given to the Gateway
     * in bluetooth().
     */
    private ConnectBlueToothActivity connect() {
        ConnectBlueToothActivity connect = open();
        // services found → the gateway query goes out 1 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the gateway overview", () -> "GW0001".contentEquals(((TextView) connect.findViewById(R.id.tv_sn)).getText()));
        return connect;
    }

    /**
     * Scans, checks that exactly one device is listed and taps it. It is kept apart from connect
     * so the timeout test can start without waiting for a reply.
     */
    private ConnectBlueToothActivity open() {
        BlueToothIndexActivity index = scanFromEngMode();
        RecyclerView list = index.findViewById(R.id.recycler_blueTooth);
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates no row views until it is measured and laid out; the fixed
        // 1080×1920 size leaves room for the single row, so getChildAt(0) is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        return follow(index, ConnectBlueToothActivity.class);
    }

    @Test
    public void job80_scanFindsGatewayAndConnects() {
        ConnectBlueToothActivity connect = connect();
        // The query must be the first method the gateway received, so nothing is written before
        // it.
        assertEquals("gateway/query", gateway.methods().get(0));
    }

    @Test
    public void job81_overviewAndReboot() {
        ConnectBlueToothActivity connect = connect();
        // Version, network mode and signal text are filled from the query reply; with WIFI as the
        // mode, the Wi-Fi entry is visible.
        assertEquals("V1.2.0", ((TextView) connect.findViewById(R.id.tv_soft_code)).getText().toString());
        assertEquals("WIFI", ((TextView) connect.findViewById(R.id.tv_net_method)).getText().toString());
        assertEquals("73%", ((TextView) connect.findViewById(R.id.tv_4g_singal)).getText().toString());
        assertEquals(View.VISIBLE, connect.findViewById(R.id.ll_wifi).getVisibility());
        connect.findViewById(R.id.ll_more_info).performClick();
        BlueToothDetailActivity detail = follow(connect, BlueToothDetailActivity.class);
        // The CPU figure is awaited on the detail screen; once it shows, memory is checked
        // directly.
        waitFor("CPU and memory", () -> "12%".contentEquals(((TextView) detail.findViewById(R.id.tv_cpu)).getText()));
        assertEquals("38%", ((TextView) detail.findViewById(R.id.tv_memory)).getText().toString());
        connect.findViewById(R.id.rl_reboot).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // tv_exit_app is the confirming button of the reboot dialog; the serial test taps the same
        // id in its dialog.
        confirm.findViewById(R.id.tv_exit_app).performClick();
        // Exactly one reboot request must reach the gateway before the screen finishes and returns
        // to the scan.
        waitFor("the reboot", () -> gateway.reboots() == 1);
        waitFor("back to the scan", () -> connect.isFinishing());
        // The next started activity must be the scan screen, which the app opens after the reboot.
        assertEquals(BlueToothIndexActivity.class.getName(), shadowOf(connect).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job82_wifiSetThenRead() {
        ConnectBlueToothActivity connect = connect();
        connect.findViewById(R.id.ll_wifi).performClick();
        SetWifiActivity wifi = follow(connect, SetWifiActivity.class);
        // The progress panel hides once the read reply is handled; the encryption field shows NONE
        // before any change.
        waitFor("the wifi/read reply", () -> wifi.findViewById(R.id.ll_progress).getVisibility() == View.GONE);
        assertEquals("NONE", ((TextView) wifi.findViewById(R.id.et_secret_method)).getText().toString());
        ((EditText) wifi.findViewById(R.id.et_ssid)).setText("plant-ap");
        // Tapping the security toggle moves the encryption away from NONE, which is what puts
        // WPA/WPA2-Personal into the stored set checked below.
        wifi.findViewById(R.id.tv_is_secret).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per looper turn
        ((EditText) wifi.findViewById(R.id.et_password)).setText("secret99");
        wifi.findViewById(R.id.bt_confirm).performClick();
        waitFor("the wifi/set reply", () -> wifi.findViewById(R.id.ll_progress).getVisibility() == View.GONE);
        assertEquals("plant-ap", gateway.get("wifi").get("ssid").getAsString());
        assertEquals("WPA/WPA2-Personal", gateway.get("wifi").get("encrypt").getAsString());
        // Finishing and reopening makes the screen read again, so the values shown the second
        // time, password included, come from what the gateway stored.
        wifi.finish();
        connect.findViewById(R.id.ll_wifi).performClick();
        SetWifiActivity again = follow(connect, SetWifiActivity.class);
        waitFor("the stored Wi-Fi", () -> "plant-ap".contentEquals(((TextView) again.findViewById(R.id.et_ssid)).getText()));
        assertEquals("secret99", ((TextView) again.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void job82_wifiListAsksForPreciseLocation() {
        ConnectBlueToothActivity connect = connect();
        // only approximate location: the Wi-Fi list needs the precise one
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        // Fine location is denied only after connecting, so the scan was not affected, while the
        // Wi-Fi screen sees coarse location only.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        connect.findViewById(R.id.ll_wifi).performClick();
        SetWifiActivity wifi = follow(connect, SetWifiActivity.class);
        // Each check in the chain guards the next, since while the screen starts the latest dialog
        // may be absent, not yet showing, or built from another layout.
        waitFor("the location permission notice", () -> ShadowAlertDialog.getLatestDialog() != null
                && ShadowAlertDialog.getLatestDialog().isShowing()
                && ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_alert_title) != null
                && wifi.getString(R.string.location_permission).contentEquals(
                        ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_alert_title)).getText()));
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.bt_alert_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes taps again
        // The permission request must ask for fine location and nothing else.
        assertEquals(java.util.Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION),
                java.util.Arrays.asList(shadowOf(wifi).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void job85_systemIntervalsOnLowPowerGateway() {
        // Set before connect so the query reply already marks the gateway as low-power, the case
        // this test runs in.
        gateway.get("info").addProperty("isLowPowerSupport", true);
        ConnectBlueToothActivity connect = connect();
        // Battery is shown with two decimals as a percentage.
        assertEquals("90.00%", ((TextView) connect.findViewById(R.id.tv_battery)).getText().toString());
        connect.findViewById(R.id.ll_systemsetting).performClick();
        SystemSettingActivity system = follow(connect, SystemSettingActivity.class);
        // The read reply fills the sampling field with 60 and the report field with 300.
        waitFor("the system/read reply", () -> "60".contentEquals(((TextView) system.findViewById(R.id.et_collection)).getText()));
        assertEquals("300", ((TextView) system.findViewById(R.id.et_report)).getText().toString());
        ((EditText) system.findViewById(R.id.et_collection)).setText("30");
        ((EditText) system.findViewById(R.id.et_report)).setText("4");
        // With 4 below the range 5–50000, the app shows the toast; 120 on the next try lies inside
        // it.
        SettingsTest.click(system.findViewById(R.id.bt_confirm));
        assertEquals("The report interval is out of range (5–50000)", SettingsTest.toastText());
        ((EditText) system.findViewById(R.id.et_report)).setText("120");
        SettingsTest.click(system.findViewById(R.id.bt_confirm));
        waitFor("the system/set reply", () -> system.findViewById(R.id.ll_progress).getVisibility() == View.GONE);
        // Both intervals must reach the gateway as numbers under interval_sampling and
        // interval_update.
        assertEquals(30, gateway.get("system").get("interval_sampling").getAsInt());
        assertEquals(120, gateway.get("system").get("interval_update").getAsInt());
    }

    @Test
    public void job83_mqttSetThenRead() {
        ConnectBlueToothActivity connect = connect();
        connect.findViewById(R.id.ll_communication).performClick();
        MqttActivity mqtt = follow(connect, MqttActivity.class);
        // 1883 is the port the gateway holds before the change, so seeing it means the read reply
        // was handled.
        waitFor("the mqtt/server/read reply", () -> "1883".contentEquals(((TextView) mqtt.findViewById(R.id.et_port)).getText()));
        ((EditText) mqtt.findViewById(R.id.et_ip_domain)).setText("broker.example.org");
        ((EditText) mqtt.findViewById(R.id.et_port)).setText("8883");
        ((EditText) mqtt.findViewById(R.id.et_client_id)).setText("gw-0001");
        ((EditText) mqtt.findViewById(R.id.et_user_name)).setText("plant");
        mqtt.findViewById(R.id.bt_confirm).performClick();
        waitFor("the mqtt/server/set reply", () -> mqtt.findViewById(R.id.ll_progress).getVisibility() == View.GONE);
        assertEquals("broker.example.org", gateway.get("mqtt/server").get("mqtt_server").getAsString());
        assertEquals(8883, gateway.get("mqtt/server").get("mqtt_port").getAsInt());
        // Reopening reads the settings again, so the port and client id shown come from the
        // gateway.
        mqtt.finish();
        connect.findViewById(R.id.ll_communication).performClick();
        MqttActivity again = follow(connect, MqttActivity.class);
        waitFor("the stored MQTT server", () -> "8883".contentEquals(((TextView) again.findViewById(R.id.et_port)).getText()));
        assertEquals("gw-0001", ((TextView) again.findViewById(R.id.et_client_id)).getText().toString());
    }

    @Test
    public void job86_commandDebug() {
        ConnectBlueToothActivity connect = connect();
        Activity advanced = advancedSettings(connect);
        advanced.findViewById(R.id.ll_command).performClick();
        Activity debug = followAny(advanced);
        // The memInfo label sends gateway/cmd; the result shows the command after a $ prompt, and
        // it must be the last method the gateway received.
        debug.findViewById(R.id.tv_memInfo_lable).performClick();
        waitFor("the gateway/cmd reply", () -> debug.findViewById(R.id.ll_progress).getVisibility() == View.GONE);
        assertEquals("$ memInfo", ((TextView) debug.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("gateway/cmd", gateway.methods().get(gateway.methods().size() - 1));
    }

    @Test
    public void job84_pressureCalibration() {
        ConnectBlueToothActivity connect = connect();
        connect.findViewById(R.id.ll_sensor).performClick();
        SensorActivity sensor = follow(connect, SensorActivity.class);
        // This first wait covers only the read, so the progress panel is already hidden before the
        // unit is changed.
        waitFor("the sensor/read reply", () -> sensor.findViewById(R.id.ll_progress).getVisibility() == View.GONE);
        // the unit picked in the chooser goes to the gateway (1 = kPa)
        sensor.findViewById(R.id.iv_show_unit).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per looper turn
        sensor.findViewById(R.id.tv_qian_pa).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sensor.findViewById(R.id.bt_confirm).performClick();
        // Waiting on the progress panel alone could pass before sensor/set is sent, since the
        // panel is already hidden after the read; the method check makes the wait cover the set.
        waitFor("the sensor/set reply", () -> gateway.methods().contains("sensor/set")
                && sensor.findViewById(R.id.ll_progress).getVisibility() == View.GONE);
        assertEquals(1, gateway.get("sensor").get("press_unit").getAsInt());
        sensor.findViewById(R.id.calibration).performClick();
        CalibrationActivity calibration = follow(sensor, CalibrationActivity.class);
        // Opening calibration turns calibration on at the gateway and then reads it; 4095 as the
        // AD maximum shows the read was handled.
        waitFor("calibration on, then read", () -> "4095".contentEquals(((TextView) calibration.findViewById(R.id.tv_ad_max)).getText()));
        assertTrue(gateway.get("calibration/press").get("on").getAsBoolean());
        ((EditText) calibration.findViewById(R.id.et_cali_max)).setText("2.5");
        calibration.findViewById(R.id.bt_confirm).performClick();
        // First the value must be stored, then the re-read must clear the progress panel, so the
        // field shows the value read back.
        waitFor("the stored calibration", () -> "2.5".equals(gateway.get("calibration/press").get("cali_max").getAsString()));
        waitFor("the re-read", () -> calibration.findViewById(R.id.ll_progress).getVisibility() == View.GONE);
        assertEquals("2.5", ((TextView) calibration.findViewById(R.id.et_cali_max)).getText().toString());
    }

    @Test
    public void job83_snSetWithPlatformMqttCredentials() {
        // Low-power support is set before connect, and the serial edit icon must then be visible.
        gateway.get("info").addProperty("isLowPowerSupport", true);
        ConnectBlueToothActivity connect = connect();
        assertEquals(View.VISIBLE, connect.findViewById(R.id.iv_sn_edit).getVisibility());
        connect.findViewById(R.id.iv_sn_edit).performClick();
        SetSnctivity sn = follow(connect, SetSnctivity.class);
        ((EditText) sn.findViewById(R.id.et_sn)).setText("LF2023000101");
        sn.findViewById(R.id.bt_confirm).performClick();
        waitFor("the confirm dialog", () -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_exit_app).performClick();
        // The screen finishes only after both requests: sn/set, then mqtt/server/set with the new
        // serial as client id and port 1883.
        waitFor("sn/set, then mqtt/server/set", () -> sn.isFinishing());
        assertEquals("LF2023000101", gateway.get("info").get("sn").getAsString());
        assertEquals("LF2023000101", gateway.get("mqtt/server").get("mqtt_client_id").getAsString());
        assertEquals(1883, gateway.get("mqtt/server").get("mqtt_port").getAsInt());
        // The overview reads again and shows the new serial.
        waitFor("the overview re-read", () -> "LF2023000101".contentEquals(((TextView) connect.findViewById(R.id.tv_sn)).getText()));
    }

    /** Overview → more information → more settings. */
    private Activity advancedSettings(ConnectBlueToothActivity connect) {
        connect.findViewById(R.id.ll_more_info).performClick();
        Activity detail = followAny(connect);
        // Two seconds let the detail screen's own requests finish before more settings is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        detail.findViewById(R.id.ll_more_setting).performClick();
        return followAny(detail);
    }

    @Test
    public void job83_serverConfigBehindTapsAndPassword() {
        ConnectBlueToothActivity connect = connect();
        Activity advanced = advancedSettings(connect);
        // Three taps on the icon bring up the password dialog; each tap needs its own looper turn.
        for (int i = 0; i < 3; i++) {
            advanced.findViewById(R.id.iv_show_alert).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per looper turn
        }
        android.app.Dialog password = ShadowAlertDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_alert)).setText("9876");
        password.findViewById(R.id.bt_alert_sure).performClick();
        ServiceConfigActivity config = follow(advanced, ServiceConfigActivity.class);
        // 10861 is the port stored before the change, so seeing it means the read reply was
        // handled.
        waitFor("the gateway/server/read reply", () -> "10861".contentEquals(((TextView) config.findViewById(R.id.et_port)).getText()));
        ((EditText) config.findViewById(R.id.et_service)).setText("platform.example.org");
        ((EditText) config.findViewById(R.id.et_port)).setText("10870");
        config.findViewById(R.id.bt_writ).performClick();
        waitFor("the gateway/server/set reply", () -> config.findViewById(R.id.ll_progress).getVisibility() == View.GONE);
        assertEquals("platform.example.org", gateway.get("gateway/server").get("hostname").getAsString());
        assertEquals(10870, gateway.get("gateway/server").get("port").getAsInt());
    }

    @Test
    public void job86_bluetoothLogToFile() {
        ConnectBlueToothActivity connect = connect();
        Activity advanced = advancedSettings(connect);
        advanced.findViewById(R.id.ll_log).performClick();
        Activity logs = followAny(advanced);
        // As in the sensor test, the progress check alone could pass early; requiring
        // gateway/log/read makes it wait for the read.
        waitFor("the gateway/log/read reply", () -> gateway.methods().contains("gateway/log/read")
                && logs.findViewById(R.id.ll_progress).getVisibility() == View.GONE);
        logs.findViewById(R.id.iv_log_switch).performClick();
        // The switch sends a set that turns bleLog on at the gateway.
        waitFor("the log switched on", () -> gateway.get("gateway/log").get("bleLog").getAsBoolean());
        // One more second lets the switch's reply settle before a log line is pushed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Pushes an unasked-for notification: gateway.log turns the line into pages, sent through
        // the same notifier as replies.
        notifier.accept(gateway.log("mqtt connected"));
        waitFor("the log line", () -> ((TextView) logs.findViewById(R.id.tv_log)).getText().toString().startsWith("mqtt connected"));
        // The line must also be appended to the file at Constant.BLUE_LOG, after a newline.
        assertTrue(readFile(cn.net.alrilin.utils.Constant.BLUE_LOG).endsWith("\nmqtt connected"));
    }

    /**
     * Reads the whole file as UTF-8; a missing or unreadable file fails the test with the
     * IOException as its cause.
     */
    private static String readFile(String path) {
        try {
            return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void job85_batteryCapacitySetAndReset() {
        gateway.get("info").addProperty("isLowPowerSupport", true);
        // With battery at 0.2 before connect, a later 100.00% can only come from the overview read
        // again after the reset.
        gateway.get("info").addProperty("battery", "0.2");
        ConnectBlueToothActivity connect = connect();
        connect.findViewById(R.id.ll_more_info).performClick();
        Activity detail = followAny(connect);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        detail.findViewById(R.id.ll_reset_battery).performClick();
        Activity battery = followAny(detail);
        // The read reply shows a capacity starting with 19000, the value before the change.
        waitFor("the battery/read reply", () -> ((TextView) battery.findViewById(R.id.tv_battery_capacity)).getText().toString().startsWith("19000"));
        battery.findViewById(R.id.bt_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per looper turn
        ((EditText) battery.findViewById(R.id.et_value)).setText("20000");
        // One confirming tap leads to the capacity set, the battery reset and a new overview
        // query, in that order.
        battery.findViewById(R.id.bt_alert_sure).performClick();
        waitFor("set, reset, then the overview re-read", () -> "100.00%".contentEquals(((TextView) connect.findViewById(R.id.tv_battery)).getText()));
        assertEquals(20000, gateway.get("battery").get("batt_cap").getAsInt());
        assertTrue(gateway.methods().contains("battery/reset"));
    }

    @Test
    public void job82_wanManualAddress() {
        ConnectBlueToothActivity connect = connect();
        connect.findViewById(R.id.ll_wan).performClick();
        Activity wan = followAny(connect);
        // The read reply leaves automatic addressing checked; rb_custom switches to the manual
        // fields.
        waitFor("the wan/read reply", () -> ((android.widget.RadioButton) wan.findViewById(R.id.rb_auto)).isChecked());
        wan.findViewById(R.id.rb_custom).performClick();
        ((EditText) wan.findViewById(R.id.et_custom_ip)).setText("192.168.1.20");
        ((EditText) wan.findViewById(R.id.et_custom_subnet)).setText("255.255.255.0");
        ((EditText) wan.findViewById(R.id.et_custom_default_gateway)).setText("192.168.1.1");
        ((EditText) wan.findViewById(R.id.et_custom_first_dns)).setText("192.168.1.1");
        ((EditText) wan.findViewById(R.id.et_custom_backup_dns)).setText("192.168.1.2");
        // Idling lets the radio change and field edits settle before confirm is tapped, one click
        // per looper turn.
        shadowOf(Looper.getMainLooper()).idle();
        wan.findViewById(R.id.bt_confirm).performClick();
        // The method check keeps the wait from passing on the progress panel that the read already
        // hid.
        waitFor("the wan/set reply", () -> gateway.methods().contains("wan/set") && wan.findViewById(R.id.ll_progress).getVisibility() == View.GONE);
        // The stored dhcp value is 0 after the manual address is chosen.
        assertEquals(0, gateway.get("wan").get("dhcp").getAsInt());
        assertEquals("192.168.1.20", gateway.get("wan").get("ip").getAsString());
        assertEquals("192.168.1.1", gateway.get("wan").get("gateway").getAsString());
    }

    @Test
    public void job80_unansweredQueryIsResentThenTimesOut() {
        // Replies are dropped, so the query is written but never answered.
        repliesLost = true;
        ConnectBlueToothActivity connect = open();
        // Two seconds cover the delayed first query; each of the three 16-second steps then gives
        // a resend or the final timeout time to happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        }
        // Exactly three queries must reach the gateway, the first send plus two resends, before
        // the error panel shows.
        assertEquals(3, gateway.methods().stream().filter("gateway/query"::equals).count());
        assertEquals(View.VISIBLE, connect.findViewById(R.id.ll_get_gateway_error).getVisibility());
    }
}
