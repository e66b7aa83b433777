package com.lanriren.api.rsp;

/** The packet length the band accepts. */
public class PackageLengthRsp extends BaseRspCmd {
    public int mData;

    @Override
    public boolean acceptData(byte[] data) {
        mData = read(data, 0, 2);
        return false;
    }
}
