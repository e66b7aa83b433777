package com.lanriren.api.rsp;

/** Band music key: 1 play/pause, 2 previous, 3 next, 4 volume up, 5 volume down. */
public class MusicCommandRsp extends BaseRspCmd {
    private int action;

    @Override
    public boolean acceptData(byte[] data) {
        action = data[0] & 0xFF;
        return false;
    }

    public int getAction() {
        return action;
    }
}
