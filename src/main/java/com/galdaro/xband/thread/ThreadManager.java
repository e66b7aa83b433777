/*
 * Keeps the band connection alive and refreshes band data whenever it connects, using one
 * process-wide instance created on first use. The constructor starts a background looper thread
 * and registers a connection listener once. A connect fires readBandInfo, whose replies fill
 * DeviceCache and DeviceFeatures. A disconnect rebuilds the band notification. wakeUp queues a
 * reconnect attempt on the background thread; the attempt does nothing if the band is already
 * connected or no MAC address is stored.
 */
package com.galdaro.xband.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.cache.DeviceCache;
import com.galdaro.xband.cache.VersionEntity;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.models.DeviceFeatures;
import com.galdaro.xband.service.MyConnModel;
import com.galdaro.xband.utils.NotificationUtils;
import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.req.SimpleKeyReq;
import com.lanriren.api.rsp.DeviceSupportRsp;
import com.lanriren.api.rsp.DeviceVersionRsp;
import com.lanriren.ble.base.BleOperateManager;
import com.lanriren.ble.base.IBleManagerSrv;
import com.lanriren.ble.base.SimpleConnectionChangeListener;

public class ThreadManager {
    private static ThreadManager sInstance;
    private final Handler mHandler;

    /**
     * Runs on the "band-reconnect" looper thread. It reconnects to the stored device only when no
     * link exists and a MAC is saved, so repeated wake-ups cannot start a second connection.
     */
    private final Runnable mReconnect = new Runnable() {
        @Override
        public void run() {
            String mac = AppConfig.getDeviceMacAddress();
            IBleManagerSrv srv = BleOperateManager.getInstance(MyApplication.getInstance());
            if (!srv.isConnected() && !TextUtils.isEmpty(mac)) {
                srv.connect(new MyConnModel(AppConfig.getDeviceName(), mac, false));
            }
        }
    };

    private ThreadManager() {
        // A dedicated looper thread means reconnect attempts never block the caller's thread.
        HandlerThread thread = new HandlerThread("band-reconnect");
        thread.start();
        mHandler = new Handler(thread.getLooper());
        // Registered once per process, because the constructor only runs the first time
        // getInstance is called.
        BleOperateManager.getInstance(MyApplication.getInstance())
                .addOnConnectionChangeListener(new SimpleConnectionChangeListener() {
                    @Override
                    public void onConnected() {
                        readBandInfo();
                    }

                    @Override
                    public void onDisconnected() {
                        new NotificationUtils(MyApplication.getInstance()).initBandNotification();
                    }
                });
    }

    public static synchronized ThreadManager getInstance() {
        if (sInstance == null) {
            sInstance = new ThreadManager();
        }
        return sInstance;
    }

    public void wakeUp() {
        // Removing any pending run first means a burst of wakeUp calls leaves at most one queued
        // attempt.
        mHandler.removeCallbacks(mReconnect);
        mHandler.post(mReconnect);
    }

    private void readBandInfo() {
        // Both requests are sent back to back without waiting. Each reply is kept only when its
        // status is 0, so a failed read leaves the earlier cache value in place.
        OdmHandle odm = OdmHandle.getInstance(MyApplication.getInstance());
        odm.executeReqCmd(new SimpleKeyReq((byte) 0x08), new IOdmOpResponse<DeviceVersionRsp>() {
            @Override
            public void onDataResponse(DeviceVersionRsp data) {
                if (data.getStatus() == 0) {
                    DeviceCache.getInstance().put(2, new VersionEntity(data.getHwVersion(), data.getFwVersion()));
                }
            }
        });
        odm.executeReqCmd(new SimpleKeyReq((byte) 0x0A), new IOdmOpResponse<DeviceSupportRsp>() {
            @Override
            public void onDataResponse(DeviceSupportRsp data) {
                if (data.getStatus() == 0) {
                    DeviceFeatures.setFeatures(data.getFeatures());
                }
            }
        });
    }
}
