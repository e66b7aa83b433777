/*
 * One key 0x72 message fragment: the type, the fragment count and the index, then up to 11 content
 * bytes. Longer content is cut, and shorter content leaves zeros.
 */
package com.lanriren.api.req;

public class PushMsgUnitReq extends BaseReqCmd {
    private final byte[] sub = new byte[14];

    public PushMsgUnitReq(byte type, int count, int index, byte[] content) {
        super((byte) 0x72);
        sub[0] = type;
        sub[1] = (byte) count;
        sub[2] = (byte) index;
        System.arraycopy(content, 0, sub, 3, Math.min(content.length, 11));
    }

    @Override
    protected byte[] getSubData() {
        return sub;
    }
}
