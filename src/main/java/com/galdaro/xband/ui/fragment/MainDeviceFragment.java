/*
 * Shows the band's connection state, battery, firmware version and three on/off settings, and
 * sends item clicks to the device setting screens. A connection listener, added in initListener
 * and removed in onDestroyView, redraws the state and calls readBand on connect; onResume does the
 * same when already connected. readBand reads the battery, the version (from DeviceCache key 2
 * when present) and the disturb, heart-rate and pressure switches. Replies update views only when
 * their status is 0 and the fragment is attached. A toggle sends the inverse of the last shown
 * value and shows the new value only after the band accepts it.
 */
package com.galdaro.xband.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.cache.DeviceCache;
import com.galdaro.xband.cache.VersionEntity;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.models.DeviceFeatures;
import com.galdaro.xband.ui.activity.AboutActivity;
import com.galdaro.xband.ui.activity.DeviceAlarmActivity;
import com.galdaro.xband.ui.activity.DeviceAlarmRemindActivity;
import com.galdaro.xband.ui.activity.LoginActivity;
import com.galdaro.xband.ui.activity.UserInfoActivity;
import com.galdaro.xband.ui.activity.aunt.AuntSettingActivity;
import com.galdaro.xband.ui.activity.base.HomeBaseFragment;
import com.galdaro.xband.ui.activity.common.CommonTimeViewActivity;
import com.galdaro.xband.ui.activity.device.BandFileUpdateActivity;
import com.galdaro.xband.ui.activity.device.DeviceBindTipsActivity;
import com.galdaro.xband.ui.activity.device.DisplayTimeActivity;
import com.galdaro.xband.ui.activity.device.ScheduleRemindActivity;
import com.galdaro.xband.ui.view.InnerDonutsView;
import com.jxr202.colorful_ui.ItemView;
import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.req.SimpleKeyReq;
import com.lanriren.api.req.SwitchSettingReq;
import com.lanriren.api.rsp.BatteryRsp;
import com.lanriren.api.rsp.DeviceVersionRsp;
import com.lanriren.api.rsp.SettingDataRsp;
import com.lanriren.api.rsp.SimpleStatusRsp;
import com.lanriren.ble.base.BleOperateManager;
import com.lanriren.ble.base.IBleManagerSrv;
import com.lanriren.ble.base.SimpleConnectionChangeListener;

public class MainDeviceFragment extends HomeBaseFragment {

    InnerDonutsView mPowerCircle;
    ImageView mStateLogo;
    ImageView mPoint1;
    ImageView mPoint2;
    ImageView mPoint3;
    TextView mStateText;
    TextView mPowerLevel;
    ItemView mTimeView;
    ItemView mPressureGroup;
    ItemView mHeartRateGroup;
    TextView mDisturbState;
    TextView mPressureState;
    TextView mHeartRateState;
    TextView mVersionInfo;
    ImageView mUpdateToast;
    ItemView mAunt;
    TextView mReminderText;

    /**
     * Set in initData; initListener, onResume and onDestroyView dereference them, so they rely on
     * initData having run first.
     */
    private IBleManagerSrv mBle;
    private OdmHandle mOdm;
    /**
     * Last switch states read from or accepted by the band; toggle sends their inverse, so each
     * stays false until a read succeeds.
     */
    private boolean mDisturb;
    private boolean mHeartRate;
    private boolean mPressure;

    /**
     * Kept in a field so the same instance that was added can be removed in onDestroyView.
     */
    private final SimpleConnectionChangeListener mConnectionListener = new SimpleConnectionChangeListener() {
        @Override
        public void onConnected() {
            // On connect the state is drawn as not connecting, and battery, version and switches
            // are read again.
            if (!isNotAttach()) {
                showConnection(false);
                readBand();
            }
        }

        @Override
        public void onConnecting() {
            if (!isNotAttach()) {
                showConnection(true);
            }
        }

        @Override
        public void onDisconnected() {
            if (!isNotAttach()) {
                showConnection(false);
            }
        }
    };

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_device, container, false);
        ButterKnife.bind(this, view);
        view.findViewById(R.id.profile).setOnClickListener(this);
        view.findViewById(R.id.about).setOnClickListener(this);
        return view;
    }

    @Override
    protected void initData() {
        mBle = BleOperateManager.getInstance(MyApplication.getInstance());
        mOdm = OdmHandle.getInstance(MyApplication.getInstance());
    }

    @Override
    protected void initListener() {
        mBle.addOnConnectionChangeListener(mConnectionListener);
    }

    @Override
    public void onDestroyView() {
        // Paired with initListener, so a recreated view does not leave an extra listener on the
        // shared manager.
        mBle.removeOnConnectionChangeListener(mConnectionListener);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the state display; when disconnected this also clears the battery left from an
        // earlier connection.
        showConnection(false);
        // The update badge shows whenever BandFileUpdateActivity.findFirmware returns a non-null
        // result.
        mUpdateToast.setVisibility(BandFileUpdateActivity.findFirmware() != null ? View.VISIBLE : View.GONE);
        if (mBle.isConnected()) {
            readBand();
        }
    }

    private void showConnection(boolean connecting) {
        // Connected status comes from the manager, not the argument: when connected, the text
        // reads connected even if connecting is true, while the dots still follow the argument.
        boolean connected = mBle.isConnected();
        mStateLogo.setSelected(connected);
        mStateText.setText(connected ? R.string.device_connected
                : connecting ? R.string.device_connecting : R.string.device_disconnected);
        int points = connecting ? View.VISIBLE : View.INVISIBLE;
        mPoint1.setVisibility(points);
        mPoint2.setVisibility(points);
        mPoint3.setVisibility(points);
        // Battery label and ring are cleared only when disconnected; while connected they keep the
        // last reading until readBattery replaces it.
        if (!connected) {
            mPowerLevel.setText("");
            mPowerCircle.setProgress(0);
            mPowerCircle.setCenterText("");
        }
    }

    private void readBand() {
        readBattery();
        // A cached VersionEntity under key 2 saves a band request; otherwise command 0x08 is sent,
        // and a successful reply fills the cache for later calls.
        Object version = DeviceCache.getInstance().get(2);
        if (version instanceof VersionEntity) {
            mVersionInfo.setText(((VersionEntity) version).fwVersion);
        } else {
            mOdm.executeReqCmd(new SimpleKeyReq((byte) 0x08), new IOdmOpResponse<DeviceVersionRsp>() {
                @Override
                public void onDataResponse(DeviceVersionRsp rsp) {
                    if (rsp.getStatus() == 0 && !isNotAttach()) {
                        DeviceCache.getInstance().put(2, new VersionEntity(rsp.getHwVersion(), rsp.getFwVersion()));
                        mVersionInfo.setText(rsp.getFwVersion());
                    }
                }
            });
        }
        // Each switch is read with its own request, and showSwitch sorts each reply by key, so the
        // order of replies does not matter.
        readSwitch(SwitchSettingReq.DISTURB);
        readSwitch(SwitchSettingReq.HEART_RATE);
        readSwitch(SwitchSettingReq.PRESSURE);
    }

    private void readBattery() {
        mOdm.executeReqCmd(new SimpleKeyReq((byte) 0x03), new IOdmOpResponse<BatteryRsp>() {
            @Override
            public void onDataResponse(BatteryRsp rsp) {
                if (rsp.getStatus() == 0 && !isNotAttach()) {
                    String text = getString(R.string.device_power, rsp.getBattery());
                    mPowerLevel.setText(text);
                    // The battery value is a percentage: 80 gives a progress of 0.8, with the same
                    // formatted text in the label and the ring centre.
                    mPowerCircle.setProgress(rsp.getBattery() / 100f);
                    mPowerCircle.setCenterText(text);
                }
            }
        });
    }

    private void readSwitch(final byte key) {
        // Reads use the setting key plus one, while SwitchSettingReq writes with the key itself;
        // the first data byte holds the state, and non-zero means on.
        mOdm.executeReqCmd(new SimpleKeyReq((byte) (key + 1)), new IOdmOpResponse<SettingDataRsp>() {
            @Override
            public void onDataResponse(SettingDataRsp rsp) {
                if (rsp.getStatus() == 0 && !isNotAttach()) {
                    showSwitch(key, rsp.getData()[0] != 0);
                }
            }
        });
    }

    /**
     * Stores the state for the next toggle and shows on or off in the matching text; any key other
     * than DISTURB or HEART_RATE is treated as PRESSURE.
     */
    private void showSwitch(byte key, boolean on) {
        TextView state;
        if (key == SwitchSettingReq.DISTURB) {
            mDisturb = on;
            state = mDisturbState;
        } else if (key == SwitchSettingReq.HEART_RATE) {
            mHeartRate = on;
            state = mHeartRateState;
        } else {
            mPressure = on;
            state = mPressureState;
        }
        state.setText(on ? R.string.device_on : R.string.device_off);
    }

    private void toggle(final byte key, boolean current) {
        if (!checkBleConnected()) {
            return;
        }
        // The field and view change only on a status-0 reply, so a rejected write leaves both
        // showing the previous state.
        final boolean on = !current;
        mOdm.executeReqCmd(new SwitchSettingReq(key, on), new IOdmOpResponse<SimpleStatusRsp>() {
            @Override
            public void onDataResponse(SimpleStatusRsp rsp) {
                if (rsp.getStatus() == 0 && !isNotAttach()) {
                    showSwitch(key, on);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.power_circle:
                if (checkBleConnected()) {
                    readBattery();
                }
                break;
            case R.id.disturb_mode:
                toggle(SwitchSettingReq.DISTURB, mDisturb);
                break;
            case R.id.heart_rate_monitor:
                toggle(SwitchSettingReq.HEART_RATE, mHeartRate);
                break;
            case R.id.pressure_monitor:
                toggle(SwitchSettingReq.PRESSURE, mPressure);
                break;
            case R.id.time_view:
                // Bands reporting plate-market support open a screen named by a class-name string;
                // all other bands get CommonTimeViewActivity.
                if (DeviceFeatures.isSupportPlateMarket()) {
                    startActivity(new Intent().setClassName(getActivity(),
                            "com.galdaro.xband.ui.activity.main_device.CustomViewActivity"));
                } else {
                    open(CommonTimeViewActivity.class);
                }
                break;
            case R.id.common_settings:
                open(DisplayTimeActivity.class);
                break;
            case R.id.band_manager:
                open(DeviceAlarmActivity.class);
                break;
            case R.id.display_aunt:
                open(AuntSettingActivity.class);
                break;
            case R.id.schedule_remind:
                open(ScheduleRemindActivity.class);
                break;
            case R.id.reminder_settings:
                open(DeviceAlarmRemindActivity.class);
                break;
            case R.id.stability:
                open(DeviceBindTipsActivity.class);
                break;
            case R.id.firmware_version:
                open(BandFileUpdateActivity.class);
                break;
        }
    }

    @Override
    protected void processClick(View v) {
        // Receives the profile and about clicks wired in initView: about opens AboutActivity;
        // profile opens UserInfoActivity when a user is stored, otherwise LoginActivity.
        open(v.getId() == R.id.about ? AboutActivity.class
                : AppConfig.getUserInfo() != null ? UserInfoActivity.class : LoginActivity.class);
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(getActivity(), screen));
    }
}
