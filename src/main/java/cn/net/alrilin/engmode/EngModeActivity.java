/*
 * Engineering-mode screen with a single entry: once the language and layout are set up, the
 * header's left button closes it and the Bluetooth-config row opens BlueToothIndexActivity.
 */
package cn.net.alrilin.engmode;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.bluetooth.activitys.BlueToothIndexActivity;
import cn.net.alrilin.utils.PublicTool;

/**
 * 工程模式（"我的"页隐藏入口）：只有一个入口，通过蓝牙配置网关
 */
public class EngModeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicTool.changeAppLanguage(this);
        setContentView(R.layout.activity_eng_mode);
        PublicTool.paddingTopRootView(this, findViewById(R.id.tmpid_ll_head));
        findViewById(R.id.head_left).setOnClickListener(v -> finish());
        // No finish() follows, so this screen stays on the back stack and Back returns here.
        findViewById(R.id.ll_blue_tooth_config).setOnClickListener(v ->
                startActivity(new Intent(EngModeActivity.this, BlueToothIndexActivity.class)));
    }
}
