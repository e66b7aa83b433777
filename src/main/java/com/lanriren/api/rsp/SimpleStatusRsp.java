package com.lanriren.api.rsp;

/** A reply that carries only its status. */
public class SimpleStatusRsp extends BaseRspCmd {
    @Override
    public boolean acceptData(byte[] data) {
        return false;
    }
}
