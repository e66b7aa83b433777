package com.lanriren.api.rsp;

/** A setting read back from the band: the payload it was last set with (zeros before). */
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
