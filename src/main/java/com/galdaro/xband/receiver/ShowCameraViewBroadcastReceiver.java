package com.galdaro.xband.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.req.SimpleKeyReq;
import com.lanriren.api.rsp.SimpleStatusRsp;

/** The band asked for the camera: tell it the phone's camera view can be shown (camera action 2). */
public class ShowCameraViewBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        OdmHandle.getInstance(context).executeReqCmd(new SimpleKeyReq((byte) 2, new byte[]{2}),
                new IOdmOpResponse<SimpleStatusRsp>() {
                    @Override
                    public void onDataResponse(SimpleStatusRsp data) {
                    }
                });
    }
}
