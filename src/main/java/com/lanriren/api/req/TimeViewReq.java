/*
 * Key 0x64 frame carrying three one-byte values for background, masking and complication; a value
 * above 255 keeps only its low byte.
 */
package com.lanriren.api.req;

public class TimeViewReq extends BaseReqCmd {
    private final int background;
    private final int masking;
    private final int complication;

    public TimeViewReq(int background, int masking, int complication) {
        super((byte) 0x64);
        this.background = background;
        this.masking = masking;
        this.complication = complication;
    }

    @Override
    protected byte[] getSubData() {
        return new byte[]{(byte) background, (byte) masking, (byte) complication};
    }
}
