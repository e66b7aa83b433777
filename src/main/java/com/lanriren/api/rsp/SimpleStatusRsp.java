/*
 * A status-only response that ignores the payload and takes a single frame.
 */
package com.lanriren.api.rsp;

public class SimpleStatusRsp extends BaseRspCmd {
    @Override
    public boolean acceptData(byte[] data) {
        return false;
    }
}
