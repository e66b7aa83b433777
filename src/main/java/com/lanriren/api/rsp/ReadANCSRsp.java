package com.lanriren.api.rsp;

/** The band's message reminder mask: bit i is MessageEntity state i. */
public class ReadANCSRsp extends BaseRspCmd {
    private int stateMask;

    @Override
    public boolean acceptData(byte[] data) {
        stateMask = read(data, 0, 2);
        return false;
    }

    public int getStateMask() {
        return stateMask;
    }
}
