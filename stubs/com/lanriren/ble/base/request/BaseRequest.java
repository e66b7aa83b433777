// Stand-in for the BLE library com.lanriren.ble.base: an operation on one characteristic.
package com.lanriren.ble.base.request;

import java.util.UUID;

public class BaseRequest {
    private final UUID uuidService;
    private final UUID uuidChar;

    public BaseRequest(UUID uuidService, UUID uuidChar) {
        this.uuidService = uuidService;
        this.uuidChar = uuidChar;
    }

    public UUID getServiceUUID() {
        return uuidService;
    }

    public UUID getCharUUID() {
        return uuidChar;
    }
}
