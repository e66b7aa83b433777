/*
 * Shows a read-only debug summary: the app version name, the saved device name and MAC, and
 * whether the band is connected right now.
 */
package com.galdaro.xband.ui.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.galdaro.xband.R;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.ui.activity.base.HomeBaseActivity;
import com.lanriren.ble.base.BleOperateManager;

public class DebugActivity extends HomeBaseActivity {

    @Override
    public void initUI() {
        setContentView(R.layout.activity_debug);
    }

    @Override
    public void initData() {
        // If the package lookup fails, the version stays an empty string and the screen still
        // fills.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.debug_info)).setText(getString(R.string.debug_info, version,
                AppConfig.getDeviceName(), AppConfig.getDeviceMacAddress(),
                getString(BleOperateManager.getInstance(this).isConnected() ? R.string.band_connected : R.string.band_not_connected)));
    }

    @Override
    public void initListener() {
        finishOnBack(findViewById(R.id.title_bar));
    }
}
