/*
 * Fills one row of the Bluetooth scan list from a MyDevice. When a serial number is present, the
 * row shows it under a serial-number label; otherwise it shows a gateway-name label and the device
 * name. A signal-strength percentage is clamped for display, and convertPayloads handles partial
 * refreshes by rewriting only that percentage.
 */
package cn.net.alrilin.activity.bluetooth.adapters;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.bluetooth.MyDevice;
import cn.net.alrilin.utils.Tools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScanBlueToothAdapter extends BaseQuickAdapter<MyDevice, BaseViewHolder> {

    /**
     * The layout must contain tv_gatew_title, tv_blue_tooth_sn and tv_blue_rssi, since both bind
     * methods look them up.
     */
    public ScanBlueToothAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDevice item) {
        BluetoothDevice bluetoothDevice = item.getDevice();
        TextView tv_title = (TextView) helper.getView(R.id.tv_gatew_title);
        TextView tv_blue = (TextView) helper.getView(R.id.tv_blue_tooth_sn);

        if (!TextUtils.isEmpty(item.getSn())) {
            tv_blue.setText(item.getSn());
            tv_title.setText(helper.itemView.getContext().getResources().getString(R.string.sn_code));
        } else {
            tv_title.setText(helper.itemView.getContext().getResources().getString(R.string.gateway_name));
            tv_blue.setText(bluetoothDevice.getName());
        }

        // 信号强度百分比,超出范围时显示为 10% 或 90%
        String rssi_percent = Tools.getRssi(item.getRssi());
        // Integer.parseInt throws if Tools.getRssi returns anything but an integer string. For
        // example, "-3" shows 10%, "120" shows 90% and "45" shows 45%.
        if (Integer.parseInt(rssi_percent) < 0) {
            helper.setText(R.id.tv_blue_rssi, "10%");
        } else if (Integer.parseInt(rssi_percent) > 99) {
            helper.setText(R.id.tv_blue_rssi, "90%");
        } else {
            helper.setText(R.id.tv_blue_rssi, rssi_percent + "%");
        }
        helper.setText(R.id.tv_blue_tooth_sn, TextUtils.isEmpty(item.getSn()) ? bluetoothDevice.getName() : item.getSn());
    }


    @Override
    protected void convertPayloads(BaseViewHolder helper, MyDevice item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        // The title and name keep what the full bind set; only the percentage is recomputed, using
        // the same clamping as in convert.
        if (payloads != null) {
            String rssi_percent = Tools.getRssi(item.getRssi());
            if (Integer.parseInt(rssi_percent) < 0) {
                helper.setText(R.id.tv_blue_rssi, "10%");
            } else if (Integer.parseInt(rssi_percent) > 99) {
                helper.setText(R.id.tv_blue_rssi, "90%");
            } else {
                helper.setText(R.id.tv_blue_rssi, rssi_percent + "%");
            }
        }
    }
}
