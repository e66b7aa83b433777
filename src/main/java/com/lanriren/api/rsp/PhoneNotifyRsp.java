package com.lanriren.api.rsp;

/** Band phone notification; 1 asks the phone to reject the incoming call. */
public class PhoneNotifyRsp extends BaseRspCmd {
    private boolean reject;

    @Override
    public boolean acceptData(byte[] data) {
        reject = data[0] == 1;
        return false;
    }

    public boolean isReject() {
        return reject;
    }
}
