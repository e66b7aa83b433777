/*
 * Sets the band clock to the phone's local time, read when the frame is built rather than when the
 * request is created.
 */
package com.lanriren.api.req;

import java.util.Calendar;

public class SetTimeReq extends BaseReqCmd {
    public SetTimeReq() {
        super((byte) 0x01);
    }

    @Override
    protected byte[] getSubData() {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; the year is sent as an offset from 2000.
        return new byte[]{(byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
                (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND)};
    }
}
