/*
 * Scans for nearby Bluetooth Low Energy devices and lists them, so the user can pick one and open
 * a connection screen. A setup pass (initData, checkSwitch, isSupportBLE, openSwtich) confirms
 * hardware support, asks the system to turn Bluetooth on when it is off and requests runtime
 * permissions. getBlueTooth then clears the list and starts a 60 second scan through BLEManager.
 * Search callbacks become Messages on MyHandler, which merges found devices into the shared
 * adapter by name and ends the scan on timeout. The isScaning flag, the posted timeout Runnable
 * and the two rotation animators are shared state that the start, stop and teardown paths must
 * keep in step.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.bluetooth.BLEManager;
import cn.net.alrilin.activity.bluetooth.MyDevice;
import cn.net.alrilin.activity.bluetooth.OnDeviceSearchListener;
import cn.net.alrilin.activity.bluetooth.adapters.ScanBlueToothAdapter;
import cn.net.alrilin.activity.bluetooth.commonbean.ScanRefresnBean;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.widget.MyToast;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlueToothIndexActivity extends BaseNewActivity {

    /**
     * Request code for the system enable-Bluetooth prompt; onActivityResult matches on it to
     * resume the scan flow.
     */
    private static final int REQUEST_ENABLE_BT = 1000;


    /**
     * animator spins the large scan icon only for the first second of a scan; animatorInner spins
     * the small icon for the whole scan and is cancelled in disSanBlueTooth.
     */
    private ObjectAnimator animator, animatorInner;
    @BindView(R.id.ll_scan_view)
    LinearLayout ll_scan_view;
    
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    
    @BindView(R.id.iv_scan_ing)
    ImageView iv_scan_ing;
    
    @BindView(R.id.tv_loding_txt)
    TextView tv_loding_txt;
    @BindView(R.id.recycler_blueTooth)
    RecyclerView recycler_blueTooth;
    /**
     * Static, so the device list is shared by every instance of this screen and outlives any one
     * of them; getBlueTooth clears it at the start of each scan.
     */
    public static ScanBlueToothAdapter adapter = new ScanBlueToothAdapter(R.layout.blue_tooth_item);
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    
    @BindView(R.id.tv_blue_tooth_count)
    TextView tv_blue_tooth_count;
    /**
     * True from getBlueTooth until the timeout or disSanBlueTooth; the pull-to-refresh listener
     * reads it to refuse a second scan while one is running.
     */
    public boolean isScaning = false;

    @BindView(R.id.ll_blue_swtich_viwe)
    LinearLayout ll_blue_swtich_viwe;


    private AlertDialog customDialog;


    private static final String TAG ="ToothIndexActivity";
    /**
     * Static and created lazily in scanBlueTooth, so one BLEManager is reused across scans and
     * instances; it is null until the first scan, hence the null checks before stopping discovery.
     */
    private static BLEManager bleManager;

    private PermissionAlert permissionAlert;

    /**
     * Message codes for MyHandler. In this class only DISCOVERY_DEVICE and DISCOVERY_OUT_TIME are
     * sent, both from onDeviceSearchListener; the other codes only log or do nothing.
     */
    private static final int CONNECT_SUCCESS = 1;
    private static final int CONNECT_FAILURE = 2;
    private static final int DISCONNECT_SUCCESS = 3;
    private static final int SEND_FAILURE = 5;
    private static final int RECEIVE_SUCCESS = 6;
    private static final int RECEIVE_FAILURE = 7;
    private static final int START_DISCOVERY = 8;
    private static final int STOP_DISCOVERY = 9;
    private static final int DISCOVERY_DEVICE = 10;
    private static final int DISCOVERY_OUT_TIME = 11;
    private static final int SELECT_DEVICE = 12;
    private static final int BT_OPENED = 13;
    private static final int BT_CLOSED = 14;
    private  BluetoothAdapter bluetoothAdapter;
    /**
     * Created during field initialisation with no explicit Looper, so it binds to the thread that
     * builds the activity, the main thread, and its messages and posted Runnables run where views
     * may be touched.
     */
    private  MyHandler myHandler = new MyHandler(this);
    /**
     * Ends a scan 60000 ms after getBlueTooth posts it, matching the timeout passed to
     * startDiscoveryDevice; whichever fires first calls disSanBlueTooth, and a second call only
     * repeats the same stop steps.
     */
    private final Runnable scanTimeoutRunnable = () -> {
        isScaning = false;
        disSanBlueTooth();
    };
    /**
     * Puts the UI in its finished state: halts discovery if a manager exists, stops the inner
     * spinner, shows the end text and reveals the empty view when nothing was found. Called on
     * timeout, on the handler's stop messages and before opening a device.
     */
    public void disSanBlueTooth(){
        if (bleManager!=null){
            bleManager.stopDiscoveryDevice();
        }
        if (animatorInner !=null) animatorInner.cancel();
        tv_loding_txt.setText(getResources().getString(R.string.scan_blue_info_end));
        isScaning = false;
        if (adapter.getData()==null || adapter.getData().size()==0){
            ll_empty_view.setVisibility(View.VISIBLE);
        }
       
        // The refresh spinner is cleared through the handler rather than inline, so it runs on the
        // main thread after the current work returns.
        myHandler.post(() -> {
            swiperefreshlayout.setRefreshing(false); 
        });
        
    }

    /**
     * 主线程用handler 确保和主线程同步
     *
     */
    public class MyHandler extends Handler {
        /**
         * Weak, so a queued message does not by itself keep a finished activity reachable;
         * handleMessage drops messages once it has been cleared.
         */
        private WeakReference<BlueToothIndexActivity> weakReference;

        public MyHandler(BlueToothIndexActivity activity) {

            weakReference = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null){
                return;
            }

            switch (msg.what) {
                case CONNECT_SUCCESS:
                    Log.e(TAG,"连接成功");
                    break;
                case CONNECT_FAILURE:
                    Log.e(TAG,"连接失败");
                    break;
                case DISCONNECT_SUCCESS:
                    Log.e(TAG,"断开成功");
                    break;
                case SEND_FAILURE:
                    break;
                case RECEIVE_SUCCESS:
                    break;
                case RECEIVE_FAILURE:
                    break;
                case START_DISCOVERY:
                    Log.e(TAG,"开始搜索设备...");
                    break;
                case DISCOVERY_OUT_TIME:
                case STOP_DISCOVERY:
                {
                    Log.e(TAG,"停止搜索设备...");
                    weakReference.get().disSanBlueTooth();
                }
                    break;
                // Merges one search result into the list, keyed by device name rather than
                // address. Example: the list holds A (rssi -70) and B (-80). A result for A at -60
                // sets A to -60, refreshes row 0 with payload 1 and leaves the count alone. A
                // result for C is appended, and the count text becomes 3.
                case DISCOVERY_DEVICE:
                    BlueToothIndexActivity blueToothIndexActivity =weakReference.get(); 
                    blueToothIndexActivity.ll_empty_view.setVisibility(View.GONE);
                    MyDevice  myDevice = (MyDevice) msg.obj;
                    BluetoothDevice device = myDevice.getDevice();
                    // Devices with no name are skipped, although the empty view has already been
                    // hidden above.
                    if (!TextUtils.isEmpty(device.getName())) {
                        boolean find = false;
                        // The loop does not stop at the first match, so every entry that shares
                        // the name gets the new rssi.
                        for (int i = 0; i < adapter.getData().size(); i++){
                            MyDevice  device1 = adapter.getData().get(i);
                            String name = device1.getDevice().getName();
                            if (device.getName().equals(name)) {
                                find = true;
                                int rssi = myDevice.getRssi();
                                device1.setRssi(rssi);
                                // Passing a payload lets the adapter rebind only part of that row
                                // instead of all of it.
                                adapter.notifyItemChanged(i,1);
                                Log.e(TAG,"更新了------"+"rssi="+rssi+" name="+name);
                            }

                        }
                        if (!find){
                            adapter.addData(myDevice);
                            Log.e(TAG,"添加了------"+"rssi"+myDevice.getRssi());
                            tv_blue_tooth_count.setText(blueToothIndexActivity.getResources().getString(R.string.blue_tooth_count,""+adapter.getData().size()));
                        }
                    }

                    break;
                case SELECT_DEVICE:
                    break;
                case BT_OPENED:
                    Log.e(TAG,"打开了蓝牙");
                    break;
                case BT_CLOSED:
                    Log.e(TAG,"关闭了蓝牙");
                    break;
            }
        }
    }

    public OnDeviceSearchListener onDeviceSearchListener = new OnDeviceSearchListener() {
        @Override
        public void onDeviceFound(MyDevice bleDevice) {
            // Search callbacks are wrapped in Messages, so whatever thread BLEManager calls them
            // on, the list and views are changed from MyHandler's thread.
            Message message = new Message();
            message.what = DISCOVERY_DEVICE;
            message.obj = bleDevice;
            myHandler.sendMessage(message);
        }

        @Override
        public void onDiscoveryOutTime() {
            Message message = new Message();
            message.what = DISCOVERY_OUT_TIME;
            myHandler.sendMessage(message);
        }
    };
    
    /**
     * Teardown first stops discovery. It then drops every pending message and Runnable (the scan
     * timeout, the one-second overlay hide, the refresh resets) so none runs after destruction.
     * Last, it cancels the endless animators and unregisters from EventBus, matching the register
     * call in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bleManager != null)bleManager.stopDiscoveryDevice();
        myHandler.removeCallbacksAndMessages(null);
        if (animator != null) animator.cancel();
        if (animatorInner != null) animatorInner.cancel();
        EventBus.getDefault().unregister(this);
      
    }

    /**
     * A new intent to a reused instance restarts the setup flow from initData, including the intro
     * dialog when it has not been suppressed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG,"xxxxxxxxxxxx0000000000");
        initData();
    }

    /**
     * Starts the setup flow. When the persisted showSetNetFlag is true, the intro dialog is
     * skipped and checkSwitch runs at once; otherwise checkSwitch waits for the dialog's button.
     * The count text is reset to 0 on both paths.
     */
    @Override
    protected void initData() {
        boolean showSetNetFLag = CacheTool.getBoolean(this,"showSetNetFlag",false);
        if (showSetNetFLag){
            checkSwitch();
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_pop_set_net_show, null);
            customDialog = builder.create();
            customDialog.setView(contentView);
            customDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Window window = customDialog.getWindow();
            window.setBackgroundDrawable(new BitmapDrawable());
            // An outside tap therefore cannot close the dialog without going through the button
            // that leads into checkSwitch.
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.show();
            // Size attributes are changed after show() and written back with setAttributes; the
            // content view gets full width minus a 5 dp margin on each side.
            WindowManager.LayoutParams params = customDialog.getWindow().getAttributes();
            params.width =ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height =ViewGroup.LayoutParams.WRAP_CONTENT;
            FrameLayout.LayoutParams llContent = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llContent.setMargins(Tools.dip2px(this,5),0,Tools.dip2px(this,5),0);
            
            contentView.setLayoutParams(llContent);
            window.setAttributes(params);
            CheckBox selected = contentView.findViewById(R.id.check_net_selected);
            contentView.findViewById(R.id.bt_use_blue_tooth).setOnClickListener(view2 -> {
                // Ticking the box persists the flag so later visits skip this dialog; leaving it
                // unticked shows the dialog again the next time initData runs.
                if (selected.isChecked()) CacheTool.setBoolean(this,"showSetNetFlag",true);
                customDialog.dismiss();
                checkSwitch();
            });

        }
        tv_blue_tooth_count.setText(getResources().getString(R.string.blue_tooth_count,"0"));
    }
    
    
    /**
     * Runs isSupportBLE, which also fills bluetoothAdapter, and stops with a toast when BLE is
     * unavailable; otherwise it hands on to openSwtich. Returns true on the unsupported path and
     * false after handing on.
     */
    private boolean checkSwitch(){
        if (!isSupportBLE()){
            MyToast.showToastEvery(this,getResources().getString(R.string.ble_not_supported));
            return true;
        }
        openSwtich();
        return false;
    }

    /**
     * Back closes the screen, the open button re-enters the enable flow, and rescan reruns
     * initData from the top.
     */
    @OnClick({R.id.head_left, R.id.bt_open_blue_tooth,R.id.bt_reScan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.bt_open_blue_tooth:
                openSwtich();
                break;
            case R.id.bt_reScan:
                initData();
                break;
        }
    }
    /**
     * Shows an explanation alert and, on confirm, requests the runtime permissions. getDevice
     * picks what follows a grant: true goes to getDevices to scan, false goes to openBlueSwitch to
     * ask for Bluetooth to be turned on. Cancel only closes the alert.
     */
    private void checkPermission(boolean getDevice){
        if (permissionAlert==null) permissionAlert = new PermissionAlert(this, false);
        String title = getResources().getString(R.string.notice_text);
        String msg = getResources().getString(R.string.location_permission_notice);
        permissionAlert.showAlert(title, msg, "", "", new PermissionAlert.OnAlertClickListener() {
            private RxPermissions rxPermissions;

            @Override
            public void onCanCel() {
                permissionAlert.dismiss();
            }

            @Override
            public void onSure(String data) {
                permissionAlert.dismiss();

                if (rxPermissions == null) rxPermissions = new RxPermissions(BlueToothIndexActivity.this);
                String[] permissionsLocation;
                // VERSION_CODES.R is API 30, so this branch covers API 31 and up, where scanning
                // and connecting need BLUETOOTH_SCAN and BLUETOOTH_CONNECT besides location.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R){
                    permissionsLocation = new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT
                    };
                }else {
                    permissionsLocation = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                }
                
                // RxPermissions emits one boolean that is true only when every requested
                // permission is granted; any refusal ends with the refusal toast.
                rxPermissions.request(permissionsLocation).subscribe(granted -> {
                    if (granted) {
                        if (getDevice){
                            getDevices();
                        }else {
                            openBlueSwitch();
                        }
                        
                    } else {
                        MyToast.showToastEvery(BlueToothIndexActivity.this, R.string.refuse_permission);
                    }
                });


            }
        });
    }
    /**
     * When Bluetooth is on, goes to the permission check and scan. When it is off, shows the
     * switch panel and asks to enable it. On API 31 and up the enable request needs
     * BLUETOOTH_CONNECT, so missing permissions are requested first through
     * checkPermission(false).
     */
    private void openSwtich(){
        
        if (isEnable()) {
            checkPermissionAndGetDevice();
        } else {
            ll_blue_swtich_viwe.setVisibility(View.VISIBLE);
            if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.R){
                if (Tools.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        && Tools.hasPermission(this, Manifest.permission.BLUETOOTH_SCAN)
                        && Tools.hasPermission(this, Manifest.permission.BLUETOOTH_CONNECT)) {
                    openBlueSwitch();
                }else {
                    checkPermission(false);
                }
            }else {
                openBlueSwitch();
            }

        }
        
    }
    /**
     * Explains why Bluetooth is needed; confirming launches the system enable prompt through
     * openBlueSwitch(false), and the answer arrives in onActivityResult.
     */
    private void openBlueSwitch(){
        if (permissionAlert==null) permissionAlert = new PermissionAlert(this, false);
        String title = getResources().getString(R.string.app_use_blueTooth);
        String msg = getResources().getString(R.string.app_use_blueTooth_info);
        permissionAlert.showAlert(title, msg, getResources().getString(R.string.app_use_blueTooth_info_no), getResources().getString(R.string.app_use_blueTooth_info_yes), new PermissionAlert.OnAlertClickListener() {

            @Override
            public void onCanCel() {
               permissionAlert.dismiss();
            }

            @Override
            public void onSure(String data) {
                permissionAlert.dismiss();
                openBlueSwitch(false);
            }
        });
    }
    /**
     * Hides the switch panel, then scans if the needed permissions are held, or asks for them with
     * checkPermission(true). Below API 31 only fine location is checked.
     */
    private void checkPermissionAndGetDevice() {
        ll_blue_swtich_viwe.setVisibility(View.GONE);
        if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.R){
            if (Tools.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    && Tools.hasPermission(this, Manifest.permission.BLUETOOTH_SCAN)
                    && Tools.hasPermission(this, Manifest.permission.BLUETOOTH_CONNECT)) {
                getDevices();
            }else {
                 checkPermission(true);
            }
        }else {
            if (Tools.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                getDevices();
            }else {
                checkPermission(true);
            }
        }
      
    }
    
    /**
     * A null adapter counts as off; that covers the time before isSupportBLE has run and devices
     * that have no adapter.
     */
    private boolean isEnable(){
        if (bluetoothAdapter == null) return false;
        return bluetoothAdapter.isEnabled();
    }
    /**
     * true turns Bluetooth on directly through the adapter, which must already be set; false
     * starts the system prompt, whose answer comes back under REQUEST_ENABLE_BT.
     */
    private void openBlueSwitch(boolean isQuickOpenBlue) {
        if (isQuickOpenBlue){
            bluetoothAdapter.enable();
        }else {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
        
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ENABLE_BT) {
            // -1 is Activity.RESULT_OK, meaning the user turned Bluetooth on, so the flow
            // continues to the permission check and scan.
            if (resultCode == -1){
                checkPermissionAndGetDevice();
            }else {
                MyToast.showToastEvery(this,R.string.open_bluetooth_failed);
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        
    }

    /**
     * Re-checks the same permissions as checkPermissionAndGetDevice and does nothing when any is
     * missing, so each path into a scan passes this gate.
     */
    private void getDevices() {
        ll_blue_swtich_viwe.setVisibility(View.GONE);
       
        if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.R){
            if (Tools.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    && Tools.hasPermission(this, Manifest.permission.BLUETOOTH_SCAN)
                    && Tools.hasPermission(this, Manifest.permission.BLUETOOTH_CONNECT)) {
                getBlueTooth();
            }
        }else {
            if (Tools.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                getBlueTooth();
            }
        }
    }

    /**
     * Starts a fresh scan: marks scanning, clears the shared list and count, shows the scan
     * overlay with the outer spinner for 1000 ms, arms the 60000 ms timeout and starts discovery.
     */
    private void getBlueTooth() {
        isScaning = true;
        adapter.setNewData(null);
        adapter.notifyDataSetChanged();
        tv_blue_tooth_count.setText(getResources().getString(R.string.blue_tooth_count,""+adapter.getData().size()));
        tv_loding_txt.setText(getResources().getString(R.string.scan_blue_info));
       
       
        ll_scan_view.setVisibility(View.VISIBLE);
        if (animator!=null)animator.start();
        myHandler.postDelayed(() -> {
            ll_scan_view.setVisibility(View.GONE); 
            if (animator !=null)animator.cancel();
        },1000);
    
        // Any timeout left from an earlier scan is removed first, so it cannot end this new scan
        // before its own 60 seconds are up.
        myHandler.removeCallbacks(scanTimeoutRunnable);
        myHandler.postDelayed(scanTimeoutRunnable,60000);
     

    
        scanBlueTooth();

    }

    /**
     * Starts the inner spinner, creates the shared BLEManager on first use and starts a 60000 ms
     * discovery that reports to onDeviceSearchListener. Returns whether discovery started. When
     * initBle fails, it shows a toast and returns false, and the spinner keeps turning until the
     * posted timeout runs disSanBlueTooth.
     */
    public boolean scanBlueTooth(){
        if (animatorInner !=null) animatorInner.start();
        if (bleManager==null) bleManager = new BLEManager();
        boolean scanResult = false;
        if(bleManager.initBle(this)){
            scanResult = bleManager.startDiscoveryDevice(onDeviceSearchListener,60000);
        }else {
            MyToast.showToastEvery(this,getResources().getString(R.string.unknow));
        }
        
        return scanResult;
    }

    /**
     * Checks the BLE system feature, then gets the adapter (through BluetoothManager on API 18 and
     * up, the default adapter below) and stores it in bluetoothAdapter. Each failed check shows
     * the not-supported toast and returns false.
     */
    private boolean isSupportBLE() {

        if (!this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            MyToast.showToastEvery(this, R.string.ble_not_supported);
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            final BluetoothManager bluetoothManager =
                    (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                MyToast.showToastEvery(this, R.string.ble_not_supported);
                return false;
            }
            bluetoothAdapter = bluetoothManager.getAdapter();
        } else {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        }

        if (bluetoothAdapter == null) {
            MyToast.showToastEvery(this, R.string.ble_not_supported);
            return false;
        }
        return true;

    }

    /**
     * Builds the animators before anything can start them, then wires the shared adapter into the
     * list, sets up item taps and pull-to-refresh, and registers for EventBus events, which
     * onDestroy unregisters.
     */
    @Override
    protected void initView() {
        initAnimatin();
        recycler_blueTooth.setLayoutManager(new LinearLayoutManager(this));
        recycler_blueTooth.setAdapter(adapter);
        // A tap opens the connection screen only when Bluetooth is on, hasPermissionBlue passes
        // and the list is non-empty. The first two checks show their own toast on failure; an
        // empty list does nothing.
        adapter.setOnItemClickListener((adatper, view, position) -> {
            if (isEnable()){
                if (Tools.hasPermissionBlue(this)){
                    if ( adatper.getData().size()>0){
                        MyDevice  myDevice = (MyDevice ) adatper.getData().get(position);
                        // The running scan is stopped before the chosen device is handed to
                        // ConnectBlueToothActivity.
                        disSanBlueTooth();
                        
                        Intent intent = new Intent(this, ConnectBlueToothActivity.class);
                        intent.putExtra("device",myDevice);
                        startActivity(intent);
                    }
                }else {
                    MyToast.showToastEvery(this,getResources().getString(R.string.bluetooth_permission_not_all_ok));
                    
                }
            }else {
                MyToast.showToastEvery(this,R.string.open_bluetooth_failed);
                
            }
          
            
        });
        
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // While a scan is running, pulling only clears the spinner and shows a toast. Otherwise it
        // clears the spinner and reruns checkSwitch, which bypasses the intro dialog in initData.
        swiperefreshlayout.setOnRefreshListener(() -> {
            if (isScaning){
                myHandler.post(() -> {
                    swiperefreshlayout.setRefreshing(false);
                    MyToast.showToastEvery(this,getResources().getString(R.string.isScaningBlueTooth));
                });
            }else {
               
                myHandler.post(() -> {
                    swiperefreshlayout.setRefreshing(false);
                });
                checkSwitch();
            }
            
        });
        EventBus.getDefault().register(this);

    }
    
    /**
     * Delivered on the main thread; a ScanRefresnBean event reruns the support, enable and
     * permission checks, which lead to a new scan when all of them pass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConnectedState(ScanRefresnBean scanRefresnBean) {
        checkSwitch();
    }

    /**
     * Each animator turns its icon a full 360 degrees per 1000 ms at constant speed and repeats
     * until cancelled; the later INFINITE setting replaces the repeat count of 1.
     */
    private void initAnimatin() {
        animator = ObjectAnimator.ofFloat(iv_scan,"rotation",0f,360f);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());// 匀速
        animator.setRepeatCount(1);
        animator.setRepeatCount(ObjectAnimator.INFINITE);// 无限循环
        
        animatorInner = ObjectAnimator.ofFloat(iv_scan_ing,"rotation",0f,360f);
        animatorInner.setDuration(1000);
        animatorInner.setInterpolator(new LinearInterpolator());// 匀速
        animatorInner.setRepeatCount(1);
        animatorInner.setRepeatCount(ObjectAnimator.INFINITE);// 无限循环
    }

    @Override
    protected int getlayout() {
        return R.layout.activity_tooth_index;
    }

}
