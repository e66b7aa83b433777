/*
 * Reads two ASCII version strings of up to seven bytes each: hardware from bytes 0..6 and firmware
 * from bytes 7..13.
 */
package com.lanriren.api.rsp;

import java.nio.charset.Charset;

public class DeviceVersionRsp extends BaseRspCmd {
    private String hwVersion;
    private String fwVersion;

    @Override
    public boolean acceptData(byte[] data) {
        hwVersion = text(data, 0);
        fwVersion = text(data, 7);
        return false;
    }

    private static String text(byte[] data, int from) {
        int end = from;
        // Stops at the first zero byte or after seven bytes, so a full field needs no terminator.
        while (end < from + 7 && data[end] != 0) {
            end++;
        }
        return new String(data, from, end - from, Charset.forName("US-ASCII"));
    }

    public String getHwVersion() {
        return hwVersion;
    }

    public String getFwVersion() {
        return fwVersion;
    }
}
