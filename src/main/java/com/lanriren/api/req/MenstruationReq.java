/*
 * Key 0x5E frame of cycle settings, built once in the constructor. It holds an enable flag, the
 * cycle and period lengths, a start date and the alert settings, one byte each.
 */
package com.lanriren.api.req;

public class MenstruationReq extends BaseReqCmd {
    private final byte[] sub;

    public MenstruationReq(boolean enable, int cycle, int period, int year, int month, int day,
                           boolean watchAlert, int periodAlert, int ovulationAlert, int alertHour, int alertMinute) {
        super((byte) 0x5E);
        // The year is sent minus 2000, so it fits the byte unsigned only for 2000..2255.
        sub = new byte[]{(byte) (enable ? 1 : 0), (byte) cycle, (byte) period, (byte) (year - 2000),
                (byte) month, (byte) day, (byte) (watchAlert ? 1 : 0), (byte) periodAlert,
                (byte) ovulationAlert, (byte) alertHour, (byte) alertMinute};
    }

    @Override
    protected byte[] getSubData() {
        return sub;
    }
}
