// Stand-in for the BLE library com.lanriren.ble.base: turns notifications of a characteristic on or off.
package com.lanriren.ble.base.request;

import java.util.UUID;

public class EnableNotifyRequest extends BaseRequest {
    private boolean enable;

    public EnableNotifyRequest(UUID uuidService, UUID uuidChar) {
        super(uuidService, uuidChar);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
