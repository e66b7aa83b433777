/*
 * Edits the watch face through three int fields: background, masking and complication. show turns
 * these fields into the selected state of the image options. initData draws the current fields at
 * once, then asks the band for its values and redraws when the reply has status 0. Each tap
 * changes one field, redraws, and sends all three values back in a TimeViewReq.
 */
package com.galdaro.xband.ui.activity.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdaro.xband.R;
import com.galdaro.xband.ui.activity.base.DeviceBaseActivity;
import com.galdaro.xband.ui.view.TitleBar;
import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.req.SimpleKeyReq;
import com.lanriren.api.req.TimeViewReq;
import com.lanriren.api.rsp.SettingDataRsp;

public class CommonTimeViewActivity extends DeviceBaseActivity {

    ViewGroup mLayout;
    TitleBar mTitleBar;
    ImageView mNormal;
    ImageView mPicture;
    ImageView mMaskingNone;
    ImageView mMaskingYes;
    ImageView mDistance;
    ImageView mCalorie;
    ImageView mWeather;
    ImageView mRate;

    private int mBackground;
    private int mMasking;
    private int mComplication;
    private OdmHandle mOdm;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_common_time_view);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        mOdm = OdmHandle.getInstance(this);
        // Drawn before the reply, so the first option in each group appears selected until the
        // band answers, because the fields start at 0.
        show();
        mOdm.executeReqCmd(new SimpleKeyReq((byte) 0x65), new IOdmOpResponse<SettingDataRsp>() {
            @Override
            public void onDataResponse(SettingDataRsp rsp) {
                if (rsp.getStatus() == 0) {
                    // Bytes 0, 1 and 2 of the reply are read as background, masking and
                    // complication, in that order.
                    mBackground = rsp.getData()[0];
                    mMasking = rsp.getData()[1];
                    mComplication = rsp.getData()[2];
                    show();
                }
            }
        });
    }

    @Override
    public void initListener() {
        finishOnBack(mTitleBar);
    }

    /**
     * Selection is by equality, so a field outside its option range leaves every image in that
     * group unselected.
     */
    private void show() {
        ImageView[] complications = {mDistance, mCalorie, mWeather, mRate};
        mNormal.setSelected(mBackground == 0);
        mPicture.setSelected(mBackground == 1);
        mMaskingNone.setSelected(mMasking == 0);
        mMaskingYes.setSelected(mMasking == 1);
        // The complication index follows the array order: 0 distance, 1 calorie, 2 weather, 3
        // rate, matching the values set in onViewClicked.
        for (int i = 0; i < complications.length; i++) {
            complications[i].setSelected(mComplication == i);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.normal:
                mBackground = 0;
                break;
            case R.id.picture:
                mBackground = 1;
                break;
            case R.id.masking_none:
                mMasking = 0;
                break;
            case R.id.masking_yes:
                mMasking = 1;
                break;
            case R.id.distance:
                mComplication = 0;
                break;
            case R.id.calorie:
                mComplication = 1;
                break;
            case R.id.weather:
                mComplication = 2;
                break;
            case R.id.rate:
                mComplication = 3;
                break;
        }
        // Runs after every click, including an unmatched id, in which case the unchanged values
        // are sent again.
        show();
        sendSetting(new TimeViewReq(mBackground, mMasking, mComplication));
    }
}
