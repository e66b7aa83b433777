/*
 * Reads the band's packet length into mData as a 16-bit value, most significant byte first.
 */
package com.lanriren.api.rsp;

public class PackageLengthRsp extends BaseRspCmd {
    public int mData;

    @Override
    public boolean acceptData(byte[] data) {
        mData = read(data, 0, 2);
        return false;
    }
}
