/*
 * Drives a watch-face screen with two panes: one sets the band's time view (background, masking,
 * complication) and the other lists plates in a three-column grid. Time-view choices are kept in
 * three int fields, redrawn by showTimeView and pushed to the band through sendTimeView, and
 * initData first reads the current values back from the band. The plate grid is rebuilt by
 * CustomViewAdapterHelper from the band's plate list and the market list, and CustomViewPresenter
 * callbacks fill both. Plate sends run one at a time: mSending holds the plate in flight and
 * blocks grid rebuilds and new sends. stopSending clears it on completion, on a network-data
 * failure or on disconnect.
 */
package com.galdaro.xband.ui.activity.main_device;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdaro.xband.R;
import com.galdaro.xband.cache.CustomPlateBean;
import com.galdaro.xband.common.SaveBitmapTask;
import com.galdaro.xband.db.bean.PlateBean;
import com.galdaro.xband.ui.activity.base.DeviceBaseActivity;
import com.galdaro.xband.ui.activity.main_device.presenter.CustomViewPresenter;
import com.galdaro.xband.ui.view.TitleBar;
import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.file.PlateEntity;
import com.lanriren.api.req.SimpleKeyReq;
import com.lanriren.api.req.TimeViewReq;
import com.lanriren.api.rsp.SettingDataRsp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import butterknife.ButterKnife;

/** Watch faces: tab_1 the band's own face, tab_2 the band's plates and the market's. */
public class CustomViewActivity extends DeviceBaseActivity
        implements CustomViewPresenter.CustomViewCallback, CustomPlateCallback {
    /**
     * Request code for the image picker, checked again in onActivityResult.
     */
    private static final int REQUEST_PICTURE = 1;

    ViewGroup mLayoutRoot;
    ViewGroup mLayoutCustom;
    ViewGroup mLayoutTime;
    TitleBar mTitleBar;
    TextView mTab1;
    TextView mTab2;
    ImageView mNormal;
    ImageView mPicture;
    ImageView mMaskingNone;
    ImageView mMaskingYes;
    ImageView mDistance;
    ImageView mCalorie;
    ImageView mWeather;
    ImageView mRate;

    /**
     * Current time-view selection as indexes: mBackground 0 or 1, mMasking 0 or 1, and
     * mComplication a position in complications() (0 to 3). Each starts at 0 until the band
     * reports its values.
     */
    private int mBackground;
    private int mMasking;
    private int mComplication;
    private OdmHandle mOdm;
    private CustomViewPresenter mPresenter;
    private CustomViewAdapter mAdapter;
    private final CustomViewAdapterHelper mHelper = new CustomViewAdapterHelper();
    /**
     * Both lists start empty, so buildPlates has something to read before the presenter answers.
     * The callbacks below replace these lists rather than changing them.
     */
    private List<PlateEntity> mBandPlates = new ArrayList<>();
    private List<PlateBean> mMarketPlates = new ArrayList<>();
    /**
     * Plate whose file is being sent, or null when idle. Its row is found again by identity, so it
     * must be the same object the adapter holds.
     */
    private CustomPlateBean mSending;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_custom_view);
        ButterKnife.bind(this);
        RecyclerView list = findViewById(R.id.plate_list);
        // Three plates per row. The adapter is given this activity, which implements
        // CustomPlateCallback.
        list.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new CustomViewAdapter(this);
        list.setAdapter(mAdapter);
        // Starts with the first tab selected.
        showTab(true);
    }

    @Override
    public void initData() {
        mOdm = OdmHandle.getInstance(this);
        // Draws the default all-zero selection, so the panel is consistent before the band
        // answers.
        showTimeView();
        // Asks the band for its time-view settings. A response with status 0 carries background,
        // masking and complication in its first three data values, which replace the fields and
        // are redrawn. Any other status leaves the defaults.
        mOdm.executeReqCmd(new SimpleKeyReq((byte) 0x65), new IOdmOpResponse<SettingDataRsp>() {
            @Override
            public void onDataResponse(SettingDataRsp rsp) {
                if (rsp.getStatus() == 0) {
                    mBackground = rsp.getData()[0];
                    mMasking = rsp.getData()[1];
                    mComplication = rsp.getData()[2];
                    showTimeView();
                }
            }
        });
        mPresenter = new CustomViewPresenter(this);
        // Cached market plates fill the grid at once. The band's installed plates arrive later
        // through onObtainBandDataSuccess, which rebuilds the grid.
        mMarketPlates = mPresenter.loadLocalPlateData();
        refreshPlates();
        mPresenter.obtainBandPlate();
        mPresenter.start();
    }

    @Override
    public void initListener() {
        finishOnBack(mTitleBar);
    }

    @Override
    public void onDisconnectBle() {
        // Abandons any send in progress, so the grid row and the dialog do not stay in a loading
        // state.
        stopSending();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_1:
            case R.id.tab_2:
                // Both tabs share one branch: tab_1 shows mLayoutCustom and tab_2 shows
                // mLayoutTime.
                showTab(view == mTab1);
                break;
            case R.id.picture:
                // Opens a picker for any image type; the result arrives in onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE);
                break;
            case R.id.normal:
                // The normal background sends 0 and keeps the current masking and complication.
                sendTimeView(0, mMasking, mComplication);
                break;
            case R.id.masking_none:
            case R.id.masking_yes:
                // Only masking changes: 1 for masking_yes, 0 for masking_none.
                sendTimeView(mBackground, view == mMaskingYes ? 1 : 0, mComplication);
                break;
            case R.id.distance:
            case R.id.calorie:
            case R.id.weather:
            case R.id.rate:
                // The value sent is the tapped view's position in complications(); for example,
                // weather sends 2 and rate sends 3.
                sendTimeView(mBackground, mMasking, Arrays.asList(complications()).indexOf(view));
                break;
            default:
                break;
        }
    }

    /** Background 0 normal, 1 picture. */
    private void sendTimeView(int background, int masking, int complication) {
        // Fields and selection are updated before the request goes out, so the panel shows the
        // choice immediately, whatever the band replies.
        mBackground = background;
        mMasking = masking;
        mComplication = complication;
        showTimeView();
        sendSetting(new TimeViewReq(background, masking, complication));
    }

    /**
     * Selects one option per group. A value outside a group's range (say background 2) leaves that
     * group with nothing selected.
     */
    private void showTimeView() {
        ImageView[] complications = complications();
        mNormal.setSelected(mBackground == 0);
        mPicture.setSelected(mBackground == 1);
        mMaskingNone.setSelected(mMasking == 0);
        mMaskingYes.setSelected(mMasking == 1);
        for (int i = 0; i < complications.length; i++) {
            complications[i].setSelected(mComplication == i);
        }
    }

    private ImageView[] complications() {
        // This order defines the complication index sent to the band, so reordering it changes
        // what each button sends.
        return new ImageView[]{mDistance, mCalorie, mWeather, mRate};
    }

    private void showTab(boolean custom) {
        // The tab highlight and the pane visibility switch together, so only one pane is visible
        // at a time.
        mTab1.setSelected(custom);
        mTab2.setSelected(!custom);
        mLayoutCustom.setVisibility(custom ? View.VISIBLE : View.GONE);
        mLayoutTime.setVisibility(custom ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for another request code, a cancelled pick, a missing uri, or when
        // isConnected reports no band.
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null
                || !isConnected(R.string.band_not_connected)) {
            return;
        }
        try {
            // The picked image is first turned into a local file, then passed to SaveBitmapTask.
            // On completion the first saved path is previewed, the background switches to picture
            // (1), a dialog opens, and the file is sent under its own name. This send does not set
            // mSending, so progress callbacks ignore it and stopSending's dialog dismissal ends
            // it.
            new SaveBitmapTask(Collections.singletonList(localPath(data.getData())), new SaveBitmapTask.SaveCallback() {
                @Override
                public void onComplete(List<String> paths) {
                    String path = paths.get(0);
                    mPicture.setImageBitmap(BitmapFactory.decodeFile(path));
                    sendTimeView(1, mMasking, mComplication);
                    showMyDialog();
                    mPresenter.executeFileSend(new File(path).getName(), path);
                }
            }).execute();
        } catch (IOException e) {
            // Copying the picked content can throw IOException; the user then gets a toast and
            // nothing is sent.
            showToast(R.string.custom_download_failure);
        }
    }

    /** A content uri is copied into the cache first. */
    private String localPath(Uri uri) throws IOException {
        // A file uri already points at a readable path, so no copy is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Every content pick is copied to this same cache file, overwriting the previous one.
        File file = new File(getCacheDir(), "picture.jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // Copies in 4096-byte chunks until read returns -1. Try-with-resources closes both
            // streams even if a write fails.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }

    private void refreshPlates() {
        // Rebuilds are skipped while a send runs, because buildPlates creates new bean objects and
        // mSending's row could then no longer be found by indexOf.
        if (mSending == null) {
            mAdapter.updateData(mHelper.buildPlates(mBandPlates, mMarketPlates));
        }
    }

    private void stopSending() {
        if (mSending != null) {
            // Resets the in-flight plate's loading flag and redraws the whole grid. The dialog is
            // dismissed in every case, which also ends a picture send.
            mSending.mLoading = false;
            mSending = null;
            mAdapter.notifyDataSetChanged();
        }
        dismissMyDialog();
    }

    @Override
    public void onIconClick(int position, CustomPlateBean bean) {
        // Only plates with a market entry of the same name can be sent, because the file path
        // comes from that PlateBean.
        PlateBean plate = mHelper.findMarketPlate(mMarketPlates, bean.mName);
        // A tap is ignored while another send runs, when the plate has no market entry, or when
        // the band is not connected.
        if (mSending != null || plate == null || !isConnected(R.string.band_not_connected)) {
            return;
        }
        // Claims the single send slot and shows the row loading at progress 0 before the transfer
        // starts.
        mSending = bean;
        bean.mLoading = true;
        bean.mProgress = 0;
        mAdapter.notifyItemChanged(position);
        mPresenter.executeFileSend(bean.mName, plate.mPlateFile);
    }

    @Override
    public void onDeleteClick(int position, CustomPlateBean bean) {
        // On success, onDeleteBandDataSuccess re-reads the band's list, which rebuilds the grid.
        mPresenter.executeFileDelete(bean.mName);
    }

    @Override
    public void onObtainBandDataSuccess(List<PlateEntity> obj) {
        // Replaces the band list and rebuilds the grid, unless a send is running.
        mBandPlates = obj;
        refreshPlates();
    }

    @Override
    public void onObtainBandDataFailure(String reason) {
        showToast(R.string.custom_band_failure);
    }

    @Override
    public void onDeleteBandDataSuccess() {
        mPresenter.obtainBandPlate();
    }

    @Override
    public void onDeleteBandDataFailure(String reason) {
        showToast(R.string.custom_delete_failure);
    }

    @Override
    public void onLoadNetworkDataSuccess(final List<PlateBean> datas) {
        // The new list and the grid rebuild are handed to the UI thread before the adapter is
        // touched.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMarketPlates = datas;
                refreshPlates();
            }
        });
    }

    @Override
    public void onLoadNetworkDataFailure(String reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failure also ends any send in progress and closes its dialog.
                stopSending();
                showToast(R.string.custom_download_failure);
            }
        });
    }

    @Override
    public void onSendBandDataProgress(int offset) {
        // Progress arriving with no plate in flight (for example a picture send) is dropped.
        // Otherwise the offset is stored on the bean and only its row is redrawn, found by
        // identity in the adapter's list.
        if (mSending != null) {
            mSending.mProgress = offset;
            mAdapter.notifyItemChanged(mAdapter.getmPlateArray().indexOf(mSending));
        }
    }

    @Override
    public void onSendBandDataComplete() {
        // Clears the send state before re-reading the band's list, so the rebuild in refreshPlates
        // is not skipped.
        stopSending();
        showToast(R.string.custom_send_done);
        mPresenter.obtainBandPlate();
    }
}
