package com.lanriren.api.req;

/** How many seconds the band's screen stays on; read back with key 0x5B. */
public class DisplayTimeReq extends BaseReqCmd {
    private final int seconds;

    public DisplayTimeReq(int seconds) {
        super((byte) 0x5A);
        this.seconds = seconds;
    }

    @Override
    protected byte[] getSubData() {
        return new byte[]{(byte) seconds};
    }
}
