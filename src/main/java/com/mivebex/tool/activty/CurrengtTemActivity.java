/*
 * Shows the battery temperature on the shared info layout and keeps it current. A receiver
 * registered in initData for the battery-changed broadcast rewrites the text each time one
 * arrives, and onDestroy unregisters it.
 */
package com.mivebex.tool.activty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.widget.TextView;

import com.mivebex.tool.R;
import com.mivebex.tool.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Locale;

/**
 * 温度: the battery temperature, kept current from the battery broadcast.
 */
public class CurrengtTemActivity extends BaseActivity {
    private TextView tvContent;
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast gives tenths of a degree Celsius.
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
            // Integer.MIN_VALUE is the default when the extra is absent, so the placeholder text
            // stays.
            if (temperature != Integer.MIN_VALUE) {
                // Dividing by 10f keeps the fraction: 365 becomes 36.5°C.
                tvContent.setText(String.format(Locale.CHINA, "电池温度：%.1f°C", temperature / 10f));
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("温度");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        tvContent = findViewById(R.id.tv_content);
        tvContent.setText("正在读取电池温度…");
        // The battery-changed broadcast is sticky, so registering also delivers the current value
        // at once.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData, so no update reaches the text view after the
        // activity is gone.
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }
}
