/*
 * Reads the battery level from the first payload byte, unsigned 0..255, in a single frame.
 */
package com.lanriren.api.rsp;

public class BatteryRsp extends BaseRspCmd {
    private int battery;

    @Override
    public boolean acceptData(byte[] data) {
        battery = data[0] & 0xFF;
        return false;
    }

    public int getBattery() {
        return battery;
    }
}
