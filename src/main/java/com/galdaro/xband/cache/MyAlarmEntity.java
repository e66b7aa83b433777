/*
 * One band alarm and the five-byte 0x23 request that carries it.
 */
package com.galdaro.xband.cache;

import com.lanriren.api.req.BaseReqCmd;
import com.lanriren.api.req.SimpleKeyReq;

/** One band alarm; weekMask bit 0 is Monday. */
public class MyAlarmEntity {
    public int index;
    public boolean enable;
    public int hour;
    public int minute;
    public int weekMask;
    public String name;

    public MyAlarmEntity(int index, boolean enable, int hour, int minute, int weekMask) {
        this.index = index;
        this.enable = enable;
        this.hour = hour;
        this.minute = minute;
        this.weekMask = weekMask;
    }

    public BaseReqCmd getAlarmInput() {
        // The bytes are, in order, index, enable as 1 or 0, hour, minute and weekMask. Each is
        // cast to a byte and keeps only its low eight bits. For example, Monday plus Sunday is
        // weekMask 0x41.
        return new SimpleKeyReq((byte) 0x23,
                new byte[]{(byte) index, (byte) (enable ? 1 : 0), (byte) hour, (byte) minute, (byte) weekMask});
    }
}
