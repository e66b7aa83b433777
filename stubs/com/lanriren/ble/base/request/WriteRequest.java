// Stand-in for the BLE library com.lanriren.ble.base: writes a value to a characteristic.
package com.lanriren.ble.base.request;

import java.util.UUID;

public class WriteRequest extends BaseRequest {
    private byte[] value;

    public WriteRequest(UUID uuidService, UUID uuidChar) {
        super(uuidService, uuidChar);
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }
}
