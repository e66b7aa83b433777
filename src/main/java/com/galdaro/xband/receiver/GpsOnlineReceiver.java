/*
 * Checks the GPS provider state on each broadcast and replies to the band with one status byte
 * through OdmHandle, ignoring the band's acknowledgement.
 */
package com.galdaro.xband.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.req.SimpleKeyReq;
import com.lanriren.api.rsp.SimpleStatusRsp;

/** The band asked about GPS: answer whether the phone's location provider is enabled (1) or not (0). */
public class GpsOnlineReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS off rather than causing a failure.
        boolean on = lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // The payload is a single byte, 1 or 0, and the empty onDataResponse means the band's
        // reply is received but not acted on.
        OdmHandle.getInstance(context).executeReqCmd(new SimpleKeyReq((byte) 84, new byte[]{(byte) (on ? 1 : 0)}),
                new IOdmOpResponse<SimpleStatusRsp>() {
                    @Override
                    public void onDataResponse(SimpleStatusRsp data) {
                    }
                });
    }
}
