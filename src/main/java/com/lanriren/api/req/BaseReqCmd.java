/*
 * Builds one 16-byte request frame: the key byte, the subclass payload, and a one-byte sum of the
 * first 15 bytes.
 */
package com.lanriren.api.req;

import com.lanriren.api.Constants;

public abstract class BaseReqCmd {
    private final byte key;

    protected BaseReqCmd(byte key) {
        this.key = key;
    }

    protected abstract byte[] getSubData();

    public byte[] getData() {
        byte[] data = new byte[Constants.CMD_DATA_LENGTH];
        data[0] = key;
        byte[] sub = getSubData();
        if (sub != null) {
            // The payload is cut to 14 bytes to leave room for the checksum; a null or short
            // payload leaves zeros.
            System.arraycopy(sub, 0, data, 1, Math.min(sub.length, data.length - 2));
        }
        int sum = 0;
        for (int i = 0; i < data.length - 1; i++) {
            // Signed bytes are summed and only the low byte is kept; e.g. key 0x01 with a single
            // payload byte 0x02 gives 0x03.
            sum += data[i];
        }
        data[data.length - 1] = (byte) sum;
        return data;
    }
}
