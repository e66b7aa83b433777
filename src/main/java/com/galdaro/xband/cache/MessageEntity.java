/*
 * Holds the band's 14 reminder switches and converts them to and from a bit mask.
 */
package com.galdaro.xband.cache;

import com.lanriren.api.req.BaseReqCmd;
import com.lanriren.api.req.SimpleKeyReq;

/** Reminders: 0 call, 1 SMS, 2..12 the apps of DeviceCallSmsRemindActivity in its order, 13 other apps. */
public class MessageEntity {
    public boolean[] states = new boolean[14];

    public MessageEntity(int stateMask) {
        for (int i = 0; i < states.length; i++) {
            // Bit i of the mask sets slot i. For example, mask 5 (binary 101) turns on call and
            // slot 2.
            states[i] = ((stateMask >> i) & 1) == 1;
        }
    }

    public BaseReqCmd getMessageInput() {
        int mask = 0;
        for (int i = 0; i < states.length; i++) {
            mask |= states[i] ? 1 << i : 0;
        }
        // The high byte comes first: slots 8..13 go in the first byte and slots 0..7 in the
        // second. For example, with only SMS on the bytes are {0x00, 0x02}.
        return new SimpleKeyReq((byte) 0x60, new byte[]{(byte) (mask >> 8), (byte) mask});
    }
}
