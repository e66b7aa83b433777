/*
 * Sets how long the band's screen stays on. SECONDS lists the allowed values and the picker shows
 * them, starting on index 1 (5 s). initData asks the band for its current value and selects the
 * matching entry. The button sends the chosen seconds through sendWithDialog.
 */
package com.galdaro.xband.ui.activity.device;

import android.widget.Button;

import butterknife.ButterKnife;

import com.galdaro.xband.R;
import com.galdaro.xband.ui.activity.base.DeviceBaseActivity;
import com.galdaro.xband.ui.view.PickerView;
import com.galdaro.xband.ui.view.TitleBar;
import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.req.DisplayTimeReq;
import com.lanriren.api.req.SimpleKeyReq;
import com.lanriren.api.rsp.SettingDataRsp;

import java.util.ArrayList;
import java.util.List;

public class DisplayTimeActivity extends DeviceBaseActivity {

    /**
     * The picker index and this array index are the same, so any reordering here changes what both
     * show and send.
     */
    static final int[] SECONDS = {3, 5, 8, 10, 15, 20, 30};

    TitleBar mTitleBar;
    PickerView mPickView;
    Button mSettings;

    private OdmHandle mOdm;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_display_time);
        ButterKnife.bind(this);
        List<String> items = new ArrayList<>();
        for (int s : SECONDS) {
            items.add(getString(R.string.display_seconds, s));
        }
        mPickView.setData(items);
        mPickView.setSelected(1);
    }

    @Override
    public void initData() {
        mOdm = OdmHandle.getInstance(this);
        mOdm.executeReqCmd(new SimpleKeyReq((byte) 0x5B), new IOdmOpResponse<SettingDataRsp>() {
            @Override
            public void onDataResponse(SettingDataRsp rsp) {
                // The status check in the loop condition skips the whole search on a failed reply;
                // a value not in SECONDS leaves the selection unchanged.
                for (int i = 0; rsp.getStatus() == 0 && i < SECONDS.length; i++) {
                    if (SECONDS[i] == rsp.getData()[0]) {
                        mPickView.setSelected(i);
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        finishOnBack(mTitleBar);
    }

    public void onViewClicked() {
        // Maps the picker index back to seconds; index 3 sends 10.
        sendWithDialog(new DisplayTimeReq(SECONDS[mPickView.getSelected()]));
    }
}
