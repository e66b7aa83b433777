/*
 * A frame with a key and an optional raw payload; with no payload the payload bytes stay zero and
 * the checksum equals the key.
 */
package com.lanriren.api.req;

public class SimpleKeyReq extends BaseReqCmd {
    private final byte[] payload;

    public SimpleKeyReq(byte key) {
        this(key, null);
    }

    public SimpleKeyReq(byte key, byte[] payload) {
        super(key);
        this.payload = payload;
    }

    @Override
    protected byte[] getSubData() {
        return payload;
    }
}
