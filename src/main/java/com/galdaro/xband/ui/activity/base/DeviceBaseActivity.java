/*
 * Base for screens that need a connected band. It listens for BLE disconnects and closes the
 * screen on one. It also closes the screen when no band is connected at creation. It offers two
 * send paths: sendWithDialog blocks the UI with the progress dialog and hands the band's status to
 * onStatus, while sendSetting only shows a toast on failure.
 */
package com.galdaro.xband.ui.activity.base;

import android.os.Bundle;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.req.BaseReqCmd;
import com.lanriren.api.rsp.SimpleStatusRsp;
import com.lanriren.ble.base.BleOperateManager;
import com.lanriren.ble.base.SimpleConnectionChangeListener;

public abstract class DeviceBaseActivity extends HomeBaseActivity {

    /**
     * Kept in a field so that onDestroy can remove the same instance it added.
     */
    private final SimpleConnectionChangeListener mConnectionListener = new SimpleConnectionChangeListener() {
        @Override
        public void onDisconnected() {
            onDisconnectBle();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BleOperateManager.getInstance(MyApplication.getInstance()).addOnConnectionChangeListener(mConnectionListener);
        // super.onCreate has already run initUI, initData and initListener, so a subclass's
        // initData may already have sent requests before this check closes the screen.
        if (!isConnected(R.string.personal_center_015)) {
            finish();
        }
    }

    /** Says this message when no band is connected. */
    protected boolean isConnected(int message) {
        boolean connected = BleOperateManager.getInstance(MyApplication.getInstance()).isConnected();
        if (!connected) {
            showToast(message);
        }
        return connected;
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so disconnect callbacks no longer reach a destroyed
        // screen.
        BleOperateManager.getInstance(MyApplication.getInstance()).removeOnConnectionChangeListener(mConnectionListener);
        super.onDestroy();
    }

    public void onDisconnectBle() {
        finish();
    }

    /** Sends req behind the progress dialog; the band's answer goes to onStatus. */
    protected void sendWithDialog(BaseReqCmd req) {
        OdmHandle.getInstance(this).executeReqCmd(req, new IOdmOpResponse<SimpleStatusRsp>() {
            @Override
            public void onDataResponse(SimpleStatusRsp rsp) {
                dismissMyDialog();
                onStatus(rsp.getStatus());
            }

            @Override
            public void onActionResult(int result) {
                // Only a non-zero action result closes the dialog here; on zero it stays up until
                // onDataResponse arrives.
                if (result != 0) {
                    dismissMyDialog();
                }
            }
        });
        showMyDialog();
    }

    protected void sendSetting(BaseReqCmd req) {
        OdmHandle.getInstance(this).executeReqCmd(req, new IOdmOpResponse<SimpleStatusRsp>() {
            @Override
            public void onDataResponse(SimpleStatusRsp rsp) {
                if (rsp.getStatus() != 0) {
                    showToast(R.string.set_failed);
                }
            }
        });
    }

    /**
     * A status of 0 shows the success toast and any other value the failure toast; subclasses
     * override this to add steps after the toast.
     */
    protected void onStatus(int status) {
        showToast(status == 0 ? R.string.set_ok : R.string.set_failed);
    }
}
