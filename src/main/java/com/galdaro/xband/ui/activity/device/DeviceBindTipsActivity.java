/*
 * Help screen for binding a band. Two animated GIFs play only while the screen is in the
 * foreground. Buttons ask for the phone, SMS and contacts permissions, open this app's system
 * settings page, unbind the band or restart it. It extends HomeBaseActivity, not
 * DeviceBaseActivity, so it opens and stays open without a connected band.
 */
package com.galdaro.xband.ui.activity.device;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.ui.activity.base.HomeBaseActivity;
import com.galdaro.xband.ui.view.Fsgifview;
import com.galdaro.xband.ui.view.TitleBar;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.req.SimpleKeyReq;
import com.lanriren.ble.base.BleOperateManager;

public class DeviceBindTipsActivity extends HomeBaseActivity {

    /**
     * Keys sent as a SimpleKeyReq by the detach and restart buttons.
     */
    static final byte KEY_UNBIND = 0x66;
    static final byte KEY_RESTART = 0x67;

    TitleBar mTitleBar;
    Fsgifview mGif1;
    Fsgifview mGif2;
    ImageView mImage;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_device_bind_tips);
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {
        finishOnBack(mTitleBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback starts in onResume and stops in onPause, so the animations never run while the
        // screen is hidden.
        mGif1.setPlaying(true);
        mGif2.setPlaying(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGif1.setPlaying(false);
        mGif2.setPlaying(false);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.request:
                // Request code 1 is not handled anywhere in this class, so the outcome only shows
                // in the permission state afterwards.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS,
                        Manifest.permission.RECEIVE_SMS, Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS}, 1);
                break;
            case R.id.to_settings:
                // A "package" URI with this app's package name opens its own details page in
                // system settings.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null)));
                break;
            case R.id.detach:
                // No callback is given, so the band's reply is ignored; the saved device name and
                // address are cleared and the link dropped right away, without waiting.
                OdmHandle.getInstance(this).executeReqCmd(new SimpleKeyReq(KEY_UNBIND), null);
                AppConfig.setDeviceMacAddress("");
                AppConfig.setDeviceName("");
                BleOperateManager.getInstance(MyApplication.getInstance()).disconnect();
                finish();
                break;
            case R.id.restart:
                // Also sent with no callback; the screen stays open.
                OdmHandle.getInstance(this).executeReqCmd(new SimpleKeyReq(KEY_RESTART), null);
                break;
        }
    }
}
