package com.lanriren.api.rsp;

/** The band's battery level in percent, payload byte 0. */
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
