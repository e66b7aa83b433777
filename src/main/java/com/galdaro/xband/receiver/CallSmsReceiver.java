/*
 * Forwards incoming SMS text and incoming-call state to the band through OdmHandle. The static
 * sRinging remembers the number of the call that last rang. Any later phone-state broadcast that
 * is not ringing is then sent as that call's end and clears it.
 */
package com.galdaro.xband.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import com.lanriren.api.OdmHandle;

/** An incoming SMS, or a ringing call and its end, pushed to the band. */
public class CallSmsReceiver extends BroadcastReceiver {
    /**
     * Kept in a static field so a later broadcast, handled by a different receiver instance, can
     * still see the number.
     */
    private static String sRinging;

    @Override
    public void onReceive(Context context, Intent intent) {
        OdmHandle odm = OdmHandle.getInstance(context);
        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            // A long SMS arrives in several parts, and their bodies are joined in order before
            // sending.
            StringBuilder body = new StringBuilder();
            for (SmsMessage part : parts) {
                body.append(part.getMessageBody());
            }
            // The sender is taken from the first part and prefixed to the text as "sender: body".
            odm.pushSmsMsg(1, parts[0].getOriginatingAddress() + ": " + body, 0);
        } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            // "null" (no number yet) is dropped by pushCallMsg.
            sRinging = String.valueOf(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
            odm.pushCallMsg(0, sRinging);
        } else if (sRinging != null) {
            // Any non-ringing state after a ring, such as off-hook or idle, reports the remembered
            // number with type 4 and then clears it, so the end is sent only once.
            odm.pushCallMsg(4, sRinging);
            sRinging = null;
        }
    }
}
