/*
 * Keeps the payload array of a single frame as the same reference, without copying.
 */
package com.lanriren.api.rsp;

public class SettingDataRsp extends BaseRspCmd {
    private byte[] data;

    @Override
    public boolean acceptData(byte[] data) {
        this.data = data;
        return false;
    }

    public byte[] getData() {
        return data;
    }
}
