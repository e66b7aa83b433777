package com.lanriren.api.req;

/** Turns one of the band's on/off settings on or off; its read command is key + 1. */
public class SwitchSettingReq extends BaseReqCmd {
    public static final byte DISTURB = 0x50;
    public static final byte HEART_RATE = 0x52;
    public static final byte PRESSURE = 0x62;
    public static final byte SEDENTARY = 0x56;
    public static final byte DRINK = 0x58;

    private final boolean on;

    public SwitchSettingReq(byte key, boolean on) {
        super(key);
        this.on = on;
    }

    @Override
    protected byte[] getSubData() {
        return new byte[]{(byte) (on ? 1 : 0)};
    }
}
