package com.lanriren.api.req;

/**
 * The band's own watch face: background (0 normal, 1 picture), masking (0 none, 1 mask) and what
 * it shows (0 distance, 1 calorie, 2 weather, 3 heart rate). Read back with key 0x65.
 */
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
