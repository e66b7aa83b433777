/*
 * Key 0x5C frame for one schedule slot. Seven bytes hold the index, the enable flag, the start and
 * end times and the weekday mask, followed by the title's first seven bytes.
 */
package com.lanriren.api.req;

/** Weekday mask bit 0 is Monday; 0: once. */
public class ScheduleReq extends BaseReqCmd {
    private final byte[] sub = new byte[14];

    public ScheduleReq(int index, boolean enable, int startHour, int startMinute, int endHour, int endMinute,
                       int weekMask, byte[] title) {
        super((byte) 0x5C);
        byte[] head = {(byte) index, (byte) (enable ? 1 : 0), (byte) startHour, (byte) startMinute,
                (byte) endHour, (byte) endMinute, (byte) weekMask};
        System.arraycopy(head, 0, sub, 0, head.length);
        // Title bytes beyond seven are dropped, and a shorter title leaves zeros.
        System.arraycopy(title, 0, sub, 7, Math.min(7, title.length));
    }

    @Override
    protected byte[] getSubData() {
        return sub;
    }
}
