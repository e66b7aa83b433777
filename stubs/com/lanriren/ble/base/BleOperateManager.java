// Stand-in for the BLE library com.lanriren.ble.base: the link manager; its device is the band stand-in standin.StandInBand.
package com.lanriren.ble.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanriren.ble.base.request.BaseRequest;
import com.lanriren.ble.base.request.EnableNotifyRequest;
import com.lanriren.ble.base.request.WriteRequest;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInBand;

public class BleOperateManager implements IBleManagerSrv {

    private static BleOperateManager sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SimpleConnectionChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<UUID, OnGattEventCallback> notifying = new ConcurrentHashMap<>();
    private volatile boolean connected;
    private volatile boolean connecting;

    private final StandInBand.Link link = new StandInBand.Link() {
        @Override
        public void notifyValue(final UUID charUuid, final byte[] value) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OnGattEventCallback callback = notifying.get(charUuid);
                    if (connected && callback != null) {
                        callback.onReceivedData(charUuid, value);
                    }
                }
            });
        }
    };

    public static synchronized BleOperateManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BleOperateManager();
        }
        return sInstance;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void addOnConnectionChangeListener(SimpleConnectionChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeOnConnectionChangeListener(SimpleConnectionChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void connect(final BleConnModel model) {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SimpleConnectionChangeListener l : listeners) {
                    l.onConnecting();
                }
                boolean ok = StandInBand.get().connect(model.getTheDeviceAddress(), link);
                connected = ok;
                connecting = false;
                for (SimpleConnectionChangeListener l : listeners) {
                    if (ok) {
                        l.onConnected();
                    } else {
                        l.onConnectedFailed(-1);
                    }
                }
            }
        });
    }

    @Override
    public void disconnect() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    return;
                }
                connected = false;
                notifying.clear();
                StandInBand.get().disconnect();
                for (SimpleConnectionChangeListener l : listeners) {
                    l.onDisconnected();
                }
            }
        });
    }

    @Override
    public void execute(final BaseRequest request, final OnGattEventCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    callback.onOpResult(request, -1);
                    return;
                }
                if (request instanceof EnableNotifyRequest) {
                    if (((EnableNotifyRequest) request).isEnable()) {
                        notifying.put(request.getCharUUID(), callback);
                    } else {
                        notifying.remove(request.getCharUUID());
                    }
                } else if (request instanceof WriteRequest) {
                    StandInBand.get().write(request.getCharUUID(), ((WriteRequest) request).getValue());
                }
                callback.onOpResult(request, 0);
            }
        });
    }
}
