package com.lanriren.api.rsp;

/** Band camera notification; action 1 asks the phone to show its camera view. */
public class CameraNotifyRsp extends BaseRspCmd {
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
