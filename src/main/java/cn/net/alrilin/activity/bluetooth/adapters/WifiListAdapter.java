/*
 * Binds one WiFi scan result per row of the given layout, which must hold a tv_ssid view; the
 * adapter starts empty and gets its rows from data set later.
 */
package cn.net.alrilin.activity.bluetooth.adapters;

import android.net.wifi.ScanResult;

import cn.net.alrilin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 扫描到的 WiFi 列表，每行显示 SSID
 */
public class WifiListAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {

    public WifiListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanResult item) {
        helper.setText(R.id.tv_ssid, item.SSID);
    }
}
