// Stand-in for the BLE library com.lanriren.ble.base: receives notified values and request results.
package com.lanriren.ble.base;

import com.lanriren.ble.base.request.BaseRequest;

import java.util.UUID;

public interface OnGattEventCallback {
    void onReceivedData(UUID charUUID, byte[] data);

    void onOpResult(BaseRequest request, int result);
}
