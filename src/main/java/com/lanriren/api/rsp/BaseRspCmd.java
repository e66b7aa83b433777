package com.lanriren.api.rsp;

public abstract class BaseRspCmd {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Takes the 14 payload bytes of one frame; true when more frames follow. */
    public abstract boolean acceptData(byte[] data);

    static int read(byte[] data, int from, int len) {
        int v = 0;
        for (int i = from; i < from + len; i++) {
            v = (v << 8) | (data[i] & 0xFF);
        }
        return v;
    }
}
