package com.lanriren.api.rsp;

/** An ECG test (key 0x33): mode 1 fast, 2 long, 3 quick; result class 1..3. */
public class EcgRsp extends BaseRspCmd {
    private int mode;
    private int result;
    private int rate;

    @Override
    public boolean acceptData(byte[] data) {
        mode = data[0] & 0xFF;
        result = data[1] & 0xFF;
        rate = data[2] & 0xFF;
        return false;
    }

    public int getMode() {
        return mode;
    }

    public int getResult() {
        return result;
    }

    public int getRate() {
        return rate;
    }
}
