// Stand-in for the BLE library com.lanriren.ble.base: the link service the app talks to.
package com.lanriren.ble.base;

import com.lanriren.ble.base.request.BaseRequest;

public interface IBleManagerSrv {
    boolean isConnected();

    void execute(BaseRequest request, OnGattEventCallback callback);

    void addOnConnectionChangeListener(SimpleConnectionChangeListener listener);

    void removeOnConnectionChangeListener(SimpleConnectionChangeListener listener);

    void connect(BleConnModel model);

    void disconnect();
}
