/*
 * Drives a Bluetooth LE session with one peripheral: it scans for advertisements whose
 * manufacturer data matches fixed patterns, connects over GATT, finds a service with a read and a
 * write characteristic, enables notifications, and then exchanges JSON commands and replies.
 * Outgoing commands are serialized with Gson, split into pages of sendDataCount bytes and written
 * one page every 300 ms on mHandler, after which the activity's handler arms a heartbeat and a
 * reply timeout. Incoming notifications are reassembled from an AA BB header carrying a two-byte
 * total length, then handed either to the listener as a string or, in log mode, to EventBus. Scan,
 * connect and service-discovery timeouts are Runnables on mHandler that the matching success paths
 * remove. Commands are dropped until setupService has found the write characteristic, so the usual
 * order is initBle, startDiscoveryDevice, connectBleDevice, then sending.
 */
package cn.net.alrilin.activity.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;

import cn.net.alrilin.activity.bluetooth.activitys.ConnectBlueToothActivity;
import cn.net.alrilin.activity.bluetooth.commonbean.CommandWithData;
import cn.net.alrilin.activity.bluetooth.resultbean.LogBean;
import cn.net.alrilin.activity.bluetooth.resultbean.TimeOutBean;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.Tools;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance keeps one session's state in fields shared by the scan, GATT and send paths; its
 * own timers run on mHandler, which binds to the Looper of the thread that constructs the manager.
 */
public class BLEManager {
    private static final String TAG = "BLEManager";
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetooth4Adapter;
    private OnDeviceSearchListener onDeviceSearchListener;
    private OnBleConnectListener onBleConnectListener;
    /**
     * Set once connectGatt returns and cleared by the connect timeout, the discovery timeout or
     * any connection state change; while true, connectBleDevice refuses a new attempt.
     */
    private boolean isConnectIng = false;
    /**
     * Used only as the service-discovery timeout, counted from the moment the link reports
     * connected.
     */
    private static final long  MAX_CONNECT_TIME = 10*1000;
    /**
     * GATT callbacks arrive on a binder thread, so timeout and page-send work is posted here to
     * run on this handler's thread instead.
     */
    private Handler mHandler = new Handler();
    private String writeUUID;
    private String readUUID;
    private String serviceUUID;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic readCharacteristic;
    private BluetoothGattService bluetoothGattService;
    private BluetoothDevice curConnDevice;
    /**
     * mBluetoothGatt is the handle returned by connectGatt and is used for writes, reads and
     * disconnect; mybluetoothGatt is set by setupService to the handle passed to
     * onServicesDiscovered and is the one enableNotification uses.
     */
    private BluetoothGatt mBluetoothGatt;
    private BluetoothGatt mybluetoothGatt;
    private boolean isOpenLog;
    /**
     * Counts consecutive rejected writeCharacteristic calls across pages; only sendAllSuccess
     * resets it, and once it passes 10 the current page is abandoned.
     */
    public int  repetSendCount = 0;
    /**
     * MTU requested in onServicesDiscovered; the listener later receives the granted value minus
     * 3.
     */
    public int setMTU = 510;
    /**
     * Page size for outgoing commands, passed to the Tools paging helpers.
     */
    public int sendDataCount = 240;
    private Gson gson;
    /**
     * Reassembly state for notifications: dataLength is the total payload length from the latest
     * AA BB header, tempDatabytes the payload part of that header packet, and mergedArray the
     * accumulated payload once a second packet arrives; resetGetDAta clears all three.
     */
    private int dataLength = 0;
    private byte[] tempDatabytes = null;
    private byte[] mergedArray = null;

    /**
     * Activity-owned handler and Runnables; the manager only posts and removes them, so with the
     * no-arg constructor every null-guarded timer step is skipped.
     */
    ConnectBlueToothActivity.MyHandler activityHandler;
    Runnable heartBeatRunnable;
    Runnable commandRunnable;

    public BLEManager(){

    }
    public BLEManager(ConnectBlueToothActivity.MyHandler activityHandler, Runnable heartBeatRunnable, Runnable commandRunnable) {
        this.activityHandler = activityHandler;
        this.heartBeatRunnable = heartBeatRunnable;
        this.commandRunnable = commandRunnable;
    }

    /**
     * Called for every scan result; for each manufacturer-specific entry it hex-encodes the bytes
     * and, when they equal one of two fixed patterns, reports the device with its RSSI to the
     * search listener. Nothing here de-duplicates, so the same device can be reported once per
     * advertisement received.
     */
    private void parseManufacturerData(ScanResult result) {
        if (result == null){
            return;
        }
        ScanRecord scanRecord = result.getScanRecord();
        SparseArray<byte[]> manufacturerSpecificData = scanRecord.getManufacturerSpecificData();
        if (manufacturerSpecificData == null || manufacturerSpecificData.size() == 0){
            return;
        }
        for (int i = 0; i < manufacturerSpecificData.size(); i++) {
            int manufacturerId = manufacturerSpecificData.keyAt(i);
            byte[] manufacturerData = manufacturerSpecificData.valueAt(i);
            // 将字节数组转换为十六进制字符串，方便查看
            String hexData = bytesToHex(manufacturerData);
            Log.e("Manufacturer", "Manufacturer ID: 0x" + String.format("%04X", manufacturerId));
            Log.e("Manufacturer", "Data: " + hexData + "  data="+ new String(manufacturerData));
            // The comparison is against the upper-case hex produced by bytesToHex, so both
            // patterns must stay upper case; the manufacturer ID is logged but not checked.
            if (hexData.equals("000000000000000000000000000000000000000000000000000000") || hexData.equals("B6048896")){
                Log.e(TAG, "发现了app要链接的蓝牙");
                BluetoothDevice device = result.getDevice();
                MyDevice myDevice = new MyDevice(device, result.getRssi());
                if (!TextUtils.isEmpty(device.getName())){
                    // A name starting with BT has its first three characters dropped to form the
                    // serial, e.g. the name "BT_A1" gives sn "A1"; other names leave sn unset.
                    if (device.getName().startsWith("BT")){
                       String sn = device.getName().substring(3);
                       myDevice.setSn(sn);
                    }
                }
                if (onDeviceSearchListener != null){
                    onDeviceSearchListener.onDeviceFound(myDevice);
                }
            }
        }
    }

    /**
     * Two upper-case hex digits per byte, e.g. {0x0A, 0x1F} gives "0A1F"; for a negative byte %02X
     * prints its unsigned 8-bit value, so -1 yields "FF".
     */
    private String bytesToHex(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            hexString.append(String.format("%02X", b));
        }
        return hexString.toString();
    }

    /**
     * Fires outTime ms after connectBleDevice unless a connection state change removes it first;
     * it disconnects and closes the handle, clears isConnectIng and reports failure code -1.
     */
    private Runnable connectOutTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBluetoothGatt == null){
                Log.e(TAG, "connectOuttimeRunnable-->mBluetoothGatt == null");
                return;
            }
            isConnectIng = false;
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            if (onBleConnectListener != null){
                onBleConnectListener.onConnectFailure(mBluetoothGatt, curConnDevice, "连接超时！", -1);
            }
        }
    };
    /**
     * Fires MAX_CONNECT_TIME after a connected state unless onServicesDiscovered or a disconnect
     * removes it; it only disconnects, leaving the close to the disconnected branch of
     * onConnectionStateChange, and reports code -1.
     */
    private Runnable serviceDiscoverOutTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBluetoothGatt == null){
                Log.e(TAG, "connectOuttimeRunnable-->mBluetoothGatt == null");
                return;
            }
            isConnectIng = false;
            mBluetoothGatt.disconnect();
            if (onBleConnectListener != null){
                onBleConnectListener.onConnectFailure(mBluetoothGatt, curConnDevice, "发现服务超时！", -1);
            }
        }
    };

    //扫描结果
    private ScanCallback mScanCallBack = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) { //扫描到一个蓝牙就会返回一次
            if (result == null){
                return;
            }
            if (result.getDevice() == null){
                return;
            }
            parseManufacturerData(result);

        }
    };

    /**
     * Posted by startDiscoveryDevice after maxScanTime; tells the listener the scan window ended,
     * then stops the scan.
     */
    private Runnable stopScanRunnable = new Runnable() {
        @Override
        public void run() {
            if (onDeviceSearchListener != null){
                onDeviceSearchListener.onDiscoveryOutTime();
            }
            stopDiscoveryDevice();
        }
    };

    /**
     * 重置数据
     */
    private void resetGetDAta() {
        // Runs after each delivered reply: cancelling commandRunnable stops the reply timeout, and
        // zeroing sendCount restarts the retry budget for the next command.
        if (activityHandler != null && commandRunnable != null){
            activityHandler.removeCallbacks(commandRunnable);
        }
        dataLength = 0;
        tempDatabytes = null;
        sendCount = 0;
        mergedArray = null;
    }

    public BluetoothAdapter getBluetooth4Adapter() {
        return bluetooth4Adapter;
    }

    /**
     * Only checks that an LE adapter is available and stores it; it does not switch Bluetooth on
     * or check permissions.
     */
    public boolean initBle(AppCompatActivity appCompatActivity){
        boolean b = checkBle(appCompatActivity);
        if (!b){
            return false;
        }
        return true;
    }

    /**
     * 搜索设备
     * @return
     */
    public boolean startDiscoveryDevice(OnDeviceSearchListener onDeviceSearchListener, long maxScanTime){
        // Returns false without an adapter, on API levels below 18, or when the LE scanner is
        // unavailable, for example while Bluetooth is off; otherwise the scan runs until
        // maxScanTime passes or stopDiscoveryDevice is called.
        if (bluetooth4Adapter == null){
            Log.e(TAG, "startDiscoveryDevice-->bluetooth4Adapter == null");
            return  false;
        }
        this.onDeviceSearchListener = onDeviceSearchListener;
        if (Build.VERSION.SDK_INT >= 18){
            Log.e(TAG, "开始扫描设备");
            BluetoothLeScanner bluetoothLeScanner = bluetooth4Adapter.getBluetoothLeScanner();
            if (bluetoothLeScanner == null){
                Log.e(TAG, "startDiscoveryDevice-->bluetoothLeScanner == null");
                return false;
            }
            //设置过滤的条件，只扫描制定uuid的设备
            List<ScanFilter> filters = new ArrayList<>();
            // The two filters are alternatives: Android reports a result that advertises either
            // service UUID, and parseManufacturerData then narrows further by manufacturer data.
            ScanFilter.Builder builder = new ScanFilter.Builder();
            builder.setServiceUuid(new ParcelUuid(UUID.fromString("00002800-0000-1000-8000-00805f9b34fb")));
            filters.add(builder.build());

            ScanFilter.Builder builder1 = new ScanFilter.Builder();
            builder1.setServiceUuid(new ParcelUuid(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")));
            filters.add(builder1.build());

            ScanSettings.Builder scanSetting = new ScanSettings.Builder();
            scanSetting.setScanMode(ScanSettings.SCAN_MODE_BALANCED);//设置模式

            //设置过滤条件，参数1列表，参数2模式，参数3回调
            bluetoothLeScanner.startScan(filters,scanSetting.build(), mScanCallBack);
            // Removing before posting leaves a single pending stop even if a scan is restarted, so
            // the window is measured from the latest start.
            mHandler.removeCallbacks(stopScanRunnable);
            mHandler.postDelayed(stopScanRunnable, maxScanTime);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 停止搜索
     */
    public void stopDiscoveryDevice(){
        // Cancelling the timer first keeps onDiscoveryOutTime from firing after a manual stop.
        if (stopScanRunnable != null){
            mHandler.removeCallbacks(stopScanRunnable);
        }
        if (bluetooth4Adapter == null){
            Log.e(TAG, "stopDiscoveryDevice-->bluetooth4Adapter == null");
            return;
        }
        if (mScanCallBack == null){
            Log.e(TAG, "stopDiscoveryDevice-->mScanCallBack == null");
            return;
        }
        BluetoothLeScanner bluetoothLeScanner = bluetooth4Adapter.getBluetoothLeScanner();
        if (bluetoothLeScanner == null){
            return;
        }
        bluetoothLeScanner.stopScan(mScanCallBack);
        // Also cancels classic discovery, which isDiscovery may have started; the logged value is
        // the result of that call.
        boolean b = bluetooth4Adapter.cancelDiscovery();
        Log.e(TAG, "停止扫描设备  b="+b);
    }

    /**
     * Starts one GATT connection with autoConnect false and arms the connect timeout; returns null
     * for a missing device or while another attempt is pending. If connectGatt throws, the
     * exception is logged, the timeout is still posted and the previous mBluetoothGatt is
     * returned.
     */
    public BluetoothGatt connectBleDevice(Context context, BluetoothDevice bluetoothDevice, long outTime, OnBleConnectListener onBleConnectListener){
        if (bluetoothDevice == null){
            Log.e(TAG, "connectBleDevice()-->bluetoothDevice == null");
            return null;
        }
        if (isConnectIng){
            Log.e(TAG, "connectBleDevice()-->isConnectIng = true");
            return null;
        }
        this.onBleConnectListener = onBleConnectListener;
        // curConnDevice is what the timeout Runnables and disConnectDevice report, since they
        // receive no device of their own.
        curConnDevice = bluetoothDevice;
        Log.e(TAG, "开始准备连接："+bluetoothDevice.getName()+"-->"+bluetoothDevice.getAddress());
        try {
            mBluetoothGatt = bluetoothDevice.connectGatt(context, false, bluetoothGattCallback);
            mBluetoothGatt.connect();
            isConnectIng = true;
        } catch (Exception e) {
            Log.e(TAG, "e:" + e.getMessage());
        }
        mHandler.postDelayed(connectOutTimeRunnable, outTime);
        return  mBluetoothGatt;
    }

    /**
     * Receives every GATT event for the connected handle; the connection, discovery, notification
     * and MTU callbacks carry the logic, while the PHY and descriptor callbacks only log.
     */
    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            Log.e(TAG, "---------->BluetoothGatt");
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            Log.e(TAG, "---------->onPhyRead");
            super.onPhyRead(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.e(TAG, "status:" + status);
            Log.e(TAG, "newState:" + newState);
            // The status switch only logs; the outcome is decided below from newState and, for
            // disconnects, the raw status value.
            switch (status){
                case BluetoothGatt.GATT_SUCCESS:
                    Log.e(TAG, "BluetoothGatt.GATT_SUCCESS");
                    break;
                default:
                    switch (status){
                        case BluetoothGatt.GATT_FAILURE:
                            Log.e(TAG, "BluetoothGatt.GATT_FAILURE");
                            break;
                        case BluetoothGatt.GATT_READ_NOT_PERMITTED:
                            Log.e(TAG, "BluetoothGatt.GATT_READ_NOT_PERMITTED");
                            break;
                        case BluetoothGatt.GATT_CONNECTION_CONGESTED:
                            Log.e(TAG, "BluetoothGatt.GATT_CONNECTION_CONGESTED");
                            break;
                        case BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION:
                            Log.e(TAG, "BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION");
                            break;
                        case BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION:
                            Log.e(TAG, "BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION");
                            break;
                        case BluetoothGatt.GATT_INVALID_OFFSET:
                            Log.e(TAG, "BluetoothGatt.GATT_INVALID_OFFSET");
                            break;
                        case BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED:
                            Log.e(TAG, "BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED");
                            break;
                    }
                    break;
            }
            BluetoothDevice device = gatt.getDevice();
            Log.e(TAG, "连接的设备："+device.getName()+"  "+device.getAddress());
            // Any state change ends the pending attempt, so the connect timeout is removed whether
            // the link came up or dropped.
            isConnectIng = false;
            mHandler.removeCallbacks(connectOutTimeRunnable);
            if (newState == BluetoothGatt.STATE_CONNECTED){
                Log.e(TAG, "连接成功");
                // Discovery starts before the listener hears of the connection; its result arrives
                // in onServicesDiscovered, which removes the timeout posted next.
                gatt.discoverServices();
                mHandler.postDelayed(serviceDiscoverOutTimeRunnable, MAX_CONNECT_TIME);
                if (onBleConnectListener != null){
                    onBleConnectListener.onConnectSuccess(gatt, device, status);
                }
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED){
                // On disconnect every timer tied to this link is cancelled, the device cache is
                // refreshed and the handle is closed before the listener is told.
                mHandler.removeCallbacks(serviceDiscoverOutTimeRunnable);
                if (activityHandler != null && heartBeatRunnable != null && commandRunnable != null){
                    activityHandler.removeCallbacks(heartBeatRunnable);
                    activityHandler.removeCallbacks(commandRunnable);
                }
                ClsUtils.refreshDeviceCache(gatt);
                Log.e(TAG, "断开连接status:"+status);
                gatt.close();
                // Statuses 133 and 62 are reported as connection failures; every other status,
                // including 0, goes to onDisConnectSuccess, so the branches for 0, 8 and 34 behave
                // the same as the final else.
                if (status == 133){
                    if (onBleConnectListener != null){
                        gatt.close();
                        onBleConnectListener.onConnectFailure(gatt, device, "连接异常！", status);
                        Log.e(TAG, "连接失败status："+status+"  "+device.getAddress());
                    }
                } else if (status == 62) {//所有服务未发现断开
                    if (onBleConnectListener != null){
                        gatt.close();
                        onBleConnectListener.onConnectFailure(gatt, device, "连接成功服务未发现断开！", status);
                        Log.e(TAG, "连接成功服务未发现断开status:"+status);
                    }
                } else if (status == 0){
                    if (onBleConnectListener != null){
                        onBleConnectListener.onDisConnectSuccess(gatt, device, status);
                    }
                } else if (status == 8){
                    if (onBleConnectListener != null){
                        onBleConnectListener.onDisConnectSuccess(gatt, device, status);
                    }
                } else if (status == 34) {
                    if (onBleConnectListener != null){
                        onBleConnectListener.onDisConnectSuccess(gatt, device, status);
                    }
                }else {
                    if (onBleConnectListener != null){
                        onBleConnectListener.onDisConnectSuccess(gatt, device, status);
                    }
                }
            } else if (newState == BluetoothGatt.STATE_CONNECTING){
                Log.e(TAG, "正在连接...");
                if (onBleConnectListener != null){
                    onBleConnectListener.onConnecting(gatt, device);
                }
            } else if (newState == BluetoothGatt.STATE_DISCONNECTING){
                Log.e(TAG, "正在断开...");
                if (onBleConnectListener != null){
                    onBleConnectListener.onDisConnecting(gatt, device);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // The MTU request is issued before setupService writes descriptors and enables
            // notifications; its result comes back in onMtuChanged.
            gatt.requestMtu(setMTU);
            mHandler.removeCallbacks(serviceDiscoverOutTimeRunnable);
            Log.e(TAG, "移除发现服务超时");
            Log.e(TAG, "发现服务");
            // setupService must find the service and both characteristics; otherwise the listener
            // gets a discovery failure even though services were discovered.
            if (setupService(gatt)){
                if (onBleConnectListener != null){
                    onBleConnectListener.onServiceDiscoverySucceed(gatt, gatt.getDevice(), status);
                }
            } else {
                if (onBleConnectListener != null){
                    onBleConnectListener.onServiceDiscoveryFailed(gatt, gatt.getDevice(), "获取服务特征异常");
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            Log.e(TAG, "读status: "+status);
            // Logs each descriptor's cached value before the characteristic is forwarded to the
            // listener.
            List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
            for (int i = 0; i < descriptors.size(); i++) {
                BluetoothGattDescriptor descriptor = descriptors.get(i);
                byte[] bytes = descriptor.getValue();
                Log.e(TAG, "onCharacteristicRead==>" + new String(bytes));
            }
            onBleConnectListener.onCharacteristicRead(characteristic);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // The written value is read back from the characteristic, so a null value ends
            // handling without any listener call.
            if (characteristic.getValue() == null){
                Log.e(TAG, "characteristic.getValue() == null");
                return;
            }
            String data = new String(characteristic.getValue());
            // Only GATT_SUCCESS and GATT_FAILURE reach the listener; write-not-permitted is only
            // logged and any other status is ignored.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (onBleConnectListener != null){
                    onBleConnectListener.onWriteSuccess(gatt, gatt.getDevice(), characteristic.getValue());
                }
            } else {
                if (status == BluetoothGatt.GATT_FAILURE){
                    Log.e(TAG, "写入失败："+data);
                    if (onBleConnectListener != null){
                        onBleConnectListener.onWriteFailure(gatt, gatt.getDevice(), characteristic.getValue(), "写入失败");
                    }
                } else if (status == BluetoothGatt.GATT_WRITE_NOT_PERMITTED){
                    Log.e(TAG, "没有权限！");
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            byte[] datByteArray = characteristic.getValue();
            Log.e(TAG, "接受到的数据为:" + new String(datByteArray));
            Log.e(TAG, "接受到的数据为:" + TypeConversion.bytes2HexString(datByteArray));
            // Any notification counts as a reply, so the reply timeout is cancelled before the
            // packet is even checked.
            if (activityHandler != null && commandRunnable != null){
                Log.e(TAG, "开始计时结束");
                activityHandler.removeCallbacks(commandRunnable);
            }
            // A packet of more than three bytes starting AA BB begins a new message:
            // TypeConversion.getUnignedShort turns bytes 2 and 3 into the total payload length,
            // the rest is the first part of the payload, and any message still being collected is
            // discarded.
            if (datByteArray.length > 3 && datByteArray[0] == (byte)0xAA && datByteArray[1] == (byte)0xBB){ //数据对了
                byte[] dataTempByteArray = {datByteArray[2], datByteArray[3]};
                int lengthTemp = TypeConversion.getUnignedShort(dataTempByteArray);//拿到数据总长度
                dataLength = lengthTemp;
                mergedArray = null;
                Log.e(TAG, "数据的长度为="+ dataLength);
                byte[] newByteData = Arrays.copyOfRange(datByteArray, 4, datByteArray.length);
                //判断是否是完整的一包数据
                if (newByteData.length == dataLength) {
                    Log.e(TAG, "这是一个完整的一包数据");
                    sendCallBackData(newByteData,  gatt, characteristic);
                } else {//非完整数据的处理
                    tempDatabytes = newByteData;
                    Log.e(TAG, "分包的第一包数据:" + new String(tempDatabytes)+" 长度为="+tempDatabytes.length);
                }
            } else {    //数据不完整
                // A continuation packet with no header packet before it cannot be placed, so it is
                // dropped.
                if (mergedArray == null && tempDatabytes == null) {
                    Log.e(TAG, "没有第一包数据，忽略本包数据");
                    return;
                }
                // The second packet is appended to the header packet's payload; each later packet
                // is appended to mergedArray by copying the whole array into a larger one.
                if (mergedArray == null && tempDatabytes != null) {
                    mergedArray = new byte[tempDatabytes.length + datByteArray.length];
                    // 将第一个数组的数据复制到合并后的数组中
                    System.arraycopy(tempDatabytes, 0, mergedArray, 0, tempDatabytes.length);
                    // 将第二个数组的数据复制到合并后的数组中，从第一个数组长度开始
                    System.arraycopy(datByteArray, 0, mergedArray, tempDatabytes.length, datByteArray.length);
                    Log.e(TAG, "第二部返回完数据了" + " mergedArray.length=" + mergedArray.length+" dataLength="+dataLength);
                }  else {//是完整数据的第三个包或第四个包
                    Log.e(TAG, "第三包之后的数据");
                    byte[] mer = new byte[mergedArray.length + datByteArray.length];
                    System.arraycopy(mergedArray, 0, mer, 0, mergedArray.length);
                    System.arraycopy(datByteArray, 0, mer, mergedArray.length, datByteArray.length);
                    mergedArray = mer;
                    Log.e(TAG, "第三包之后的数据" + " mergedArray.length=" + mergedArray.length+" dataLength="+dataLength);
                }
                // Continuing the example: 16 + 20 = 36 is still short of 40, and a third 20-byte
                // packet makes 56, which is delivered whole; bytes beyond dataLength are not
                // trimmed.
                if (mergedArray.length >= dataLength){
                    sendCallBackData(mergedArray, gatt, characteristic);
                } else {
                    Log.e(TAG, "继续等待数据");
                }
            }
        }

        // Delivers one reassembled payload: in log mode it parses JSON into LogBean.LogObj and
        // posts its data to EventBus only when the log text is non-empty, otherwise it passes the
        // payload as a String to onReceiveMessage. Either way resetGetDAta then clears the buffers
        // and the reply timeout.
        private void sendCallBackData(byte[] newByteData, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Log.e(TAG, "isOpenLog ="+isOpenLog);
            if (isOpenLog){
                if (gson == null){
                    gson = new Gson();
                }
                LogBean.LogObj logObj = null;
                try {
                    // Malformed JSON is logged and leaves logObj null, so that payload is dropped
                    // without reaching any receiver.
                    logObj = gson.fromJson(new String(newByteData), LogBean.LogObj.class);
                } catch (JsonSyntaxException e) {
                    Log.e(TAG, "e:" + e.getMessage());
                }
                if (logObj != null && logObj.data != null && !TextUtils.isEmpty(logObj.data.log)) {
                    EventBus.getDefault().post(logObj.data);
                }
            } else {
                String returnData = new String(newByteData);
                Log.e(TAG, "要返回的数据:" + returnData);
                if (onBleConnectListener != null){
                    onBleConnectListener.onReceiveMessage(gatt, gatt.getDevice(), characteristic, returnData);
                }
            }
            resetGetDAta();
        }
        // Copies `to` bytes starting at index `from`, so `to` is a length, not an end index.
        public byte[] sliceArray(byte[] original, int from, int to) {
            byte[] tempArray = new byte[to];
            System.arraycopy(original, from, tempArray, 0, to);
            return tempArray;
        }
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.e(TAG, "---------->onDescriptorRead");
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.e(TAG, "---------->onDescriptorWrite");
            super.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
            Log.e(TAG, "onReliableWriteCompleted");
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            Log.e(TAG, "---------->onReadRemoteRssi");
            super.onReadRemoteRssi(gatt, rssi, status);
            // Only success reaches the listener; GATT_FAILURE is logged and other statuses are
            // ignored.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.e(TAG, "读取RSSI值成功，RSSI值：" + rssi+",status"+status);
                if (onBleConnectListener != null){
                    onBleConnectListener.onReadRssi(gatt, rssi, status);
                }
            } else if (status == BluetoothGatt.GATT_FAILURE){
                Log.e(TAG, "读取RSSI值失败，status：" + status);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The granted MTU includes the 3-byte ATT header, so the usable payload is mtu -
                // 3; e.g. a granted 510 is reported as 507.
                int newMTU = mtu-3;
                Log.e(TAG, "设置MTU成功，新的MTU值：" + newMTU+",status"+status);
                if (onBleConnectListener != null){
                    onBleConnectListener.onMTUSetSuccess("设置后新的MTU值 = " + newMTU+"   status = "+status, newMTU);
                }
            } else if (status == BluetoothGatt.GATT_FAILURE){
                int newMTU = mtu-3;
                Log.e(TAG, "设置MTU值失败："+newMTU+",status"+status);
                if (onBleConnectListener != null){
                    onBleConnectListener.onMTUSetFailure("设置MTU值失败："+newMTU+"   status："+status);
                }
            }
        }
    };

    /**
     * Saves the handle for enableNotification, picks the first service whose UUID equals one of
     * two fixed values, then scans its characteristics for a read and a write UUID from either of
     * two fixed pairs. Returns true only when the service and both characteristics are found,
     * after writing the enable-notification value to the write characteristic's descriptors and
     * scheduling notification setup for the read characteristic 1 s later.
     */
    private boolean setupService(BluetoothGatt bluetoothGatt) {
        mybluetoothGatt = bluetoothGatt;
        if (bluetoothGatt == null) {
            Log.e(TAG, "setupService()-->bluetoothGatt == null");
            return false;
        }
        List<BluetoothGattService> servicesList = bluetoothGatt.getServices();
        // break stops at the first matching service in the order getServices returns them.
        for (BluetoothGattService bluetoothGattService: servicesList) {
            Log.e(TAG, "service = " + bluetoothGattService.getUuid().toString());
            if (bluetoothGattService.getUuid().toString().equals("00002800-0000-1000-8000-00805f9b34fb")) {
                this.bluetoothGattService = bluetoothGattService;
                serviceUUID = "00002800-0000-1000-8000-00805f9b34fb";
                break;
            } else {
                if (bluetoothGattService.getUuid().toString().equals("0000fff0-0000-1000-8000-00805f9b34fb")){
                    this.bluetoothGattService = bluetoothGattService;
                    serviceUUID = "0000fff0-0000-1000-8000-00805f9b34fb";
                    break;
                }
            }

        }
        if (this.bluetoothGattService == null) {
            Log.e(TAG, "setupService()-->bluetoothGattService == null");
            return false;
        }
        Log.e(TAG, "setupService()-->bluetoothGattService = " + this.bluetoothGattService.toString());
        onBleConnectListener.setCharacteristics(bluetoothGattService.getCharacteristics());
        List<BluetoothGattCharacteristic> characteristics = bluetoothGattService.getCharacteristics();
        // The two if blocks are independent, so when several characteristics match a role the last
        // one in the list is kept.
        for (BluetoothGattCharacteristic bluetoothGattCharacteristic : characteristics) {
            Log.e(TAG, "characteristic = " + bluetoothGattCharacteristic.getUuid().toString());
            if (bluetoothGattCharacteristic.getUuid().toString().equals("00002817-0000-1000-8000-00805f9b34fb")) {
                this.readCharacteristic = bluetoothGattCharacteristic;
                readUUID = "00002817-0000-1000-8000-00805f9b34fb";
            } else {
                if (bluetoothGattCharacteristic.getUuid().toString().equals("00002816-0000-1000-8000-00805f9b34fb")){
                    this.writeCharacteristic = bluetoothGattCharacteristic;
                    writeUUID = "00002816-0000-1000-8000-00805f9b34fb";
                }
            }
            if (bluetoothGattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                this.readCharacteristic = bluetoothGattCharacteristic;
                readUUID = "0000fff1-0000-1000-8000-00805f9b34fb";
            } else {
                if (bluetoothGattCharacteristic.getUuid().toString().equals("0000fff2-0000-1000-8000-00805f9b34fb")){
                    this.writeCharacteristic = bluetoothGattCharacteristic;
                    writeUUID = "0000fff2-0000-1000-8000-00805f9b34fb";
                }
            }
        }
        if (this.readCharacteristic == null){
            Log.e(TAG, "setupService()-->readCharacteristic == null");
            return false;
        }

        if (this.writeCharacteristic == null){
            Log.e(TAG, "setupService()-->writeCharacteristic == null");
            return false;
        }
        List<BluetoothGattDescriptor> descriptorList = this.writeCharacteristic.getDescriptors();
        for (BluetoothGattDescriptor descriptor : descriptorList) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(descriptor);
            try {
                TimeUnit.MICROSECONDS.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Runs on mHandler 1000 ms later, after this discovery callback has returned and the
        // listener has been told of success.
        mHandler.postDelayed(() -> {
            enableNotification(0, true, readCharacteristic);
        },1000);

        return true;
    }

    /**
     *
     * @param count
     * @param enable
     * @param characteristic
     */
    public void enableNotification(int count, boolean enable, BluetoothGattCharacteristic characteristic){
        // count is the attempt number; each failed setCharacteristicNotification recurses with
        // count+1, so at most six attempts (0 to 5) are made. The descriptors are then written
        // with the enable or disable value on the handle saved by setupService.
        if (count > 5){
           return;
        }
        if (this.mybluetoothGatt == null) {
            Log.e(TAG, "enableNotification-->gatt == null");
            return;
        }
        if (characteristic == null){
            Log.e(TAG, "enableNotification-->characteristic == null");
            return;
        }
        boolean b = mybluetoothGatt.setCharacteristicNotification(characteristic, enable);
        String order = enable?"打开日志的通知的结果":"关闭日志的通知的结果";
        Log.e(TAG,order + "---->" + b);
        if (!b){
            try {
                TimeUnit.MICROSECONDS.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            enableNotification(count+1, enable, characteristic);
        }
        List<BluetoothGattDescriptor> descriptorList = characteristic.getDescriptors();
        for (BluetoothGattDescriptor descriptor : descriptorList) {
            descriptor.setValue(enable?BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE:BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            mybluetoothGatt.writeDescriptor(descriptor);
            try {
                TimeUnit.MICROSECONDS.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * sendCount is the retry number of the command held in commandWithData; resetGetDAta zeroes it
     * when a reply arrives, and commandWithData is what sendMessageObjRepeat resends.
     */
    public int sendCount;
    public CommandWithData commandWithData;
    /**
     * Records sendCount and the command, serializes it to JSON, converts it with
     * TypeConversion.getCommondbyteArray and starts writing at page 1. A sendCount above 3 instead
     * reports a reply timeout to the listener and EventBus, cancels commandRunnable and resets the
     * count without sending.
     */
    public void sendMessageObj(CommandWithData commandWithData, int sendCount){
        this.sendCount = sendCount;
        Log.e(TAG, "sendCount = "+sendCount);
        if (this.sendCount > 3){//如果已经发送了3次了，就弹提示框了
            Log.e(TAG, "发送超过了3次指令仍然失败，弹提示窗口");
            onBleConnectListener.respondTimeOut(commandWithData);
            EventBus.getDefault().post(new TimeOutBean());
            activityHandler.removeCallbacks(commandRunnable);
            this.sendCount = 0;
            return;
        }
        this.commandWithData = commandWithData;
        if (writeCharacteristic == null){
            Log.e(TAG, "sendMessage(byte[])-->writeGattCharacteristic == null");
            return;
        }
        if (mBluetoothGatt == null){
            Log.e(TAG, "sendMessage(byte[])-->mBluetoothGatt == null");
            return;
        }
        String json = new Gson().toJson(commandWithData);
        byte[] commondbyteArray = TypeConversion.getCommondbyteArray(json);
        Log.e("发送的命令的总长度为", ""+commondbyteArray.length);
        // Tools.hasYushu decides from the byte length and page size whether the command fits in
        // one page; a one-page command calls sendAllSuccess right after its first accepted write,
        // while a longer command chains pages.
        boolean onlyOnePage = Tools.hasYushu(commondbyteArray, sendDataCount)[0] == 0;
        writeCharacteristice(1, commondbyteArray, onlyOnePage);
    }



    /**
     * 封包写入发送
     * @param page
     * @param datas
     */
    public void writeCharacteristice(int page, byte[] datas, boolean isOnlyOnePage){
        // Writes page number page (1-based) of datas as cut by Tools.getSubPackageData; a null
        // page means every page has been sent, so sendAllSuccess arms the timers. A rejected write
        // is retried after 50 ms until repetSendCount passes 10, and an accepted page schedules
        // the next one 300 ms later on mHandler.
        Log.e(TAG, "发送的是第 "+page+" 包数据");
        if (mBluetoothGatt == null){
            Log.e(TAG, "writeCharacteristice-->mBluetoothGatt == null");
            return;
        }
        byte[] subPackageData = Tools.getSubPackageData(page, sendDataCount, datas);
        if (subPackageData != null) {
            Log.e("发送的命令为", TypeConversion.bytes2HexString(subPackageData));
            Log.e("发送的命令的长度为", ""+subPackageData.length);
            writeCharacteristic.setValue(subPackageData);
            // A false return means the write was not queued, for example while an earlier write is
            // still pending, not that the peripheral rejected it.
            boolean b = mBluetoothGatt.writeCharacteristic(writeCharacteristic);
            if (!b){
                Log.e("ConnectActivity", "---->写入特征值失败了要重新发送一下==>"+repetSendCount);
                repetSendCount++;
                if (repetSendCount <= 10){
                    try {
                        TimeUnit.MILLISECONDS.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    writeCharacteristice(page, datas, isOnlyOnePage);
                } else {
                    Log.e("ConnectActivity", "---->写入特征值==>彻底失败了");
                }
            } else {
                if (isOnlyOnePage){
                    sendAllSuccess();
                } else {
                    int finalPage = page+1;
                    mHandler.postDelayed(() -> {writeCharacteristice(finalPage, datas, false);
                    },300);
                }
            }
        } else {
            sendAllSuccess();
        }
    }

    /**
     * After a whole command has been written, the heartbeat is pushed back to 60 s from now and
     * the 16 s reply timeout is restarted; any incoming notification cancels that timeout.
     */
    private void sendAllSuccess() {
        Log.e(TAG, "发送成功了");
        if (activityHandler != null && heartBeatRunnable != null && commandRunnable != null){
            activityHandler.removeCallbacks(heartBeatRunnable);
            activityHandler.postDelayed(heartBeatRunnable, 60*1000);
            Log.e(TAG, "开始计时");
            activityHandler.removeCallbacks(commandRunnable);
            activityHandler.postDelayed(commandRunnable, 16 * 1000);
        }
        repetSendCount = 0;
    }

    /**
     * Resends the saved command with sendCount incremented; starting from 0, resends carry counts
     * 1, 2 and 3, and the fourth call passes 4, which sendMessageObj turns into a timeout report.
     * A count already above 3 is only reset.
     */
    public void sendMessageObjRepeat() {
        if (activityHandler != null)
        if (commandRunnable != null){
            activityHandler.removeCallbacks(commandRunnable);
        }
        if (sendCount > 3){
            sendCount = 0;
        } else {
            CommandWithData commandWithData = this.commandWithData;
            sendCount++;
            sendMessageObj(commandWithData, sendCount);
            Log.e(TAG, "指令响应超时了，重新发送指令sendCount = "+sendCount);
        }
    }

    /**
     * Writes msg as a single write without paging, retries or timers, returning whether the write
     * was queued.
     */
    public boolean sendMessageWaitTrue(byte[] msg){
        if (writeCharacteristic == null){
            Log.e(TAG, "sendMessage(byte[])-->writeGattCharacteristic == null");
            return false;
        }
        if (mBluetoothGatt == null){
            Log.e(TAG, "sendMessage(byte[])-->mBluetoothGatt == null");
            return false;
        }
        writeCharacteristic.setValue(msg);
        return mBluetoothGatt.writeCharacteristic(writeCharacteristic);
    }

    /**
     * Requests a read of the read characteristic; the value arrives in onCharacteristicRead.
     */
    public boolean readCharacteristic(){
        if (readCharacteristic == null){
            Log.e(TAG, "sendMessage(byte[])-->writeGattCharacteristic == null");
            return false;
        }
        if (mBluetoothGatt == null){
            Log.e(TAG, "sendMessage(byte[])-->mBluetoothGatt == null");
            return false;
        }
        return mBluetoothGatt.readCharacteristic(readCharacteristic);
    }
    /**
     * Disconnects and closes at once, tells the listener it is disconnecting, drops the handle so
     * later sends and reads return early, and cancels the activity's heartbeat and reply timers.
     */
    public void disConnectDevice(){
        if (mBluetoothGatt == null){
            Log.e(TAG, "disConnectDevice-->bluetoothGatt == null");
            return;
        }
        mBluetoothGatt.disconnect();
        mBluetoothGatt.close();
        Log.e(TAG, "断开连接");
        onBleConnectListener.onDisConnecting(mBluetoothGatt, curConnDevice);
        mBluetoothGatt = null;
        if (activityHandler != null && heartBeatRunnable != null && commandRunnable != null){
            activityHandler.removeCallbacks(heartBeatRunnable);
            activityHandler.removeCallbacks(commandRunnable);
        }
    }

    /**
     * Stores the system BluetoothManager and its adapter; returns false on API levels below 18 or
     * when either is missing.
     */
    private boolean checkBle(Activity appCompatActivity) {
        if (Build.VERSION.SDK_INT >= 18) {
            bluetoothManager = (BluetoothManager) appCompatActivity.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null){
                return false;
            }
            bluetooth4Adapter = bluetoothManager.getAdapter();
            if (bluetooth4Adapter == null) {
                return false;
            } else {
                Log.e(TAG, "该设备支持蓝牙4.0");
            }
        } else {
            return false;
        }
        return true;
    }
    /**
     * Returns false when no adapter was found as well as when Bluetooth is off, so callers cannot
     * tell those two cases apart.
     */
    public boolean isEnable(){
        if (bluetooth4Adapter == null){
           return false;
        }
        return bluetooth4Adapter.isEnabled();
    }

    /**
     * 打开蓝牙
     * @param isFast
     */
    public void openBluetooth(Context appCompatActivity, boolean isFast){
        // With isFast the adapter is switched on directly; otherwise the system request asking the
        // user to enable Bluetooth is started from the given context.
        if (!isEnable()){
            if (isFast){
                Log.e(TAG, "直接打开手机蓝牙");
                bluetooth4Adapter.enable();
            } else {
                Log.e(TAG, "提示用户去打开手机蓝牙");
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                appCompatActivity.startActivity(enableBtIntent);
            }
        } else {
            Log.e(TAG, "手机蓝牙状态已开");
        }
    }

    public void closeBluetooth(){
        if (bluetooth4Adapter == null){
            return;
        }
        bluetooth4Adapter.disable();
    }
    /**
     * Starts classic (non-LE) discovery and returns whether it started; false when no adapter was
     * found.
     */
    public boolean isDiscovery(){
        if (bluetooth4Adapter == null){
            return false;
        }
        return bluetooth4Adapter.startDiscovery();
    }

    /**
     * While true, sendCallBackData routes every reassembled payload to the log path instead of
     * onReceiveMessage.
     */
    public void openLog(boolean isOpenLog){
        this.isOpenLog = isOpenLog;
    }
}
