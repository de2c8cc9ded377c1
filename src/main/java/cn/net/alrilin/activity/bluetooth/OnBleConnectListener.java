package cn.net.alrilin.activity.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import cn.net.alrilin.activity.bluetooth.commonbean.CommandWithData;

import java.util.List;

/**
 * Callbacks for one BLE connection: connect and disconnect, incoming messages, writes, service
 * discovery, RSSI and MTU. Each status is passed through as received.
 */
public interface OnBleConnectListener {
    /**
     * 连接蓝牙中
     * @param bluetoothGatt
     * @param device
     */
    void onConnecting(BluetoothGatt bluetoothGatt, BluetoothDevice device);

    /**
     * 连接成功
     * @param gatt
     * @param device
     * @param status
     */
    void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status);

    /**
     * 连接失败
     * @param gatt
     * @param device
     * @param status
     */
    void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String msg, int status);

    /**
     * 断开连接中
     * @param bluetoothGatt
     * @param device
     */
    void onDisConnecting(BluetoothGatt bluetoothGatt, BluetoothDevice device);

    /**
     * 断开连接成功
     * @param bluetoothGatt
     * @param device
     */
    void onDisConnectSuccess(BluetoothGatt bluetoothGatt, BluetoothDevice device, int status);

    /**
     * 收到某特征/属性发来的消息
     * @param bluetoothGatt
     * @param characteristic
     * @param hex 以16进制字符串返回
     */
    void onReceiveMessage(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice,BluetoothGattCharacteristic characteristic, String hex);

    /**
     * 收到错误消息
     * @param s
     */
    void onReceiveError(String s);

    /**
     * 写入成功，返回执行的指令
     *
     * @param gatt
     * @param sorce
     * @param command
     */
    void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice sorce, byte[] command);

    /**
     * 写入失败，返回执行的指令
     *
     * @param gatt
     * @param sorce
     * @param command
     * @param msg
     */
    void onWriteFailure(BluetoothGatt gatt, BluetoothDevice sorce, byte[] command, String msg);

    /**
     * 读取服务失败
     *
     * @param gatt
     * @param sorce
     * @param msg
     */
    void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice sorce, String msg);

    /**
     * 读取服务成功
     *
     * @param gatt
     * @param sorce
     * @param status
     */
    void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice sorce, int status);

    /**
     * 读取RSSI的回调
     *
     * @param gatt
     * @param rssi 信号强度
     * @param status
     */
    void onReadRssi(BluetoothGatt gatt, int rssi, int status);

    /**
     * Receives the characteristics found for the connection. No order or filtering is defined
     * here.
     */
    void setCharacteristics(List<BluetoothGattCharacteristic> characteristicList);

    void onCharacteristicRead(BluetoothGattCharacteristic characteristic);

    /**
     * Unlike the other callbacks, the source here is a String, not a BluetoothDevice.
     */
    void onMTUSetSuccess(String sorce, int mtu);

    void onMTUSetFailure(String msg);

    /**
     * Called when no reply to currentCommand arrived in time. The command is handed back so the
     * receiver knows which one timed out.
     */
    void respondTimeOut(CommandWithData currentCommand);
}
