package com.lanriren.api.req;

import com.lanriren.ble.base.DataTransferUtils;

/** Asks for the first sport record that started after the given band time (seconds). */
public class ReadBandSportReq extends BaseReqCmd {
    private final long time;

    public ReadBandSportReq(long time) {
        super((byte) 0x13);
        this.time = time;
    }

    @Override
    protected byte[] getSubData() {
        return DataTransferUtils.intToBytes((int) time);
    }
}
