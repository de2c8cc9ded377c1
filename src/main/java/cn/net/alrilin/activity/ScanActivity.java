package cn.net.alrilin.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 扫码页面（Android 13 及以下），由 AddEquipActivity 通过 IntentIntegrator.setCaptureActivity 打开，
 * 结果按 IntentIntegrator 的方式返回
 */
public class ScanActivity extends CaptureActivity {
}
