package com.galdaro.xband.ui.activity.base;

import android.os.Bundle;

import com.galdaro.xband.MyApplication;
import com.lanriren.ble.base.BleOperateManager;
import com.lanriren.ble.base.SimpleConnectionChangeListener;

/**
 * Base of the screens that talk to the band: onDisconnectBle() runs when the band disconnects.
 */
public abstract class DeviceBaseActivity extends HomeBaseActivity {

    private final SimpleConnectionChangeListener mConnectionListener = new SimpleConnectionChangeListener() {
        @Override
        public void onDisconnected() {
            onDisconnectBle();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BleOperateManager.getInstance(MyApplication.getInstance()).addOnConnectionChangeListener(mConnectionListener);
    }

    @Override
    protected void onDestroy() {
        BleOperateManager.getInstance(MyApplication.getInstance()).removeOnConnectionChangeListener(mConnectionListener);
        super.onDestroy();
    }

    public abstract void onDisconnectBle();
}
