/*
 * Reads a 32-bit feature bitmask from the first four payload bytes, most significant byte first.
 */
package com.lanriren.api.rsp;

public class DeviceSupportRsp extends BaseRspCmd {
    private int features;

    @Override
    public boolean acceptData(byte[] data) {
        features = read(data, 0, 4);
        return false;
    }

    public int getFeatures() {
        return features;
    }
}
