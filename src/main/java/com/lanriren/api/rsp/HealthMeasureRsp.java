package com.lanriren.api.rsp;

/** A measurement (key 0x32): type 1 heart rate, 2 oxygen, 3 pressure, 4 fatigue. */
public class HealthMeasureRsp extends BaseRspCmd {
    private int type;
    private int value;
    private int value2;

    @Override
    public boolean acceptData(byte[] data) {
        type = data[0] & 0xFF;
        value = data[1] & 0xFF;
        value2 = data[2] & 0xFF;
        return false;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    /** The diastolic value of a pressure measurement. */
    public int getValue2() {
        return value2;
    }
}
