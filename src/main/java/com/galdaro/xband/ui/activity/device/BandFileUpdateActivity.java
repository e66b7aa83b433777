/*
 * Sends a firmware file to the band. findFirmware picks a file from the app's update folder. A tap
 * prepares FileHandle and then starts the transfer. The registered callback moves the progress
 * ring and text, and on completion deletes the file. mSending gates the callbacks, so only a
 * transfer started from this screen updates it.
 */
package com.galdaro.xband.ui.activity.device;

import butterknife.ButterKnife;

import com.galdaro.watch.Constant;
import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.ui.activity.base.DeviceBaseActivity;
import com.galdaro.xband.ui.view.ProgressCircle;
import com.galdaro.xband.ui.view.StrokeTextView;
import com.galdaro.xband.ui.view.TitleBar;
import com.lanriren.api.file.FileHandle;
import com.lanriren.api.file.SimpleCallback;

import java.io.File;

public class BandFileUpdateActivity extends DeviceBaseActivity {

    static final String FIRMWARE_PREFIX = "firmware";
    static final int TYPE_FIRMWARE = 1;

    TitleBar mTitleBar;
    ProgressCircle mCircle;
    StrokeTextView mProgress;

    private File mFile;
    private boolean mSending;

    public static File findFirmware() {
        // listFiles returns null when the folder is missing or is not a directory, which the loop
        // condition guards against; its order is not defined, so with several matching files the
        // one picked is not fixed.
        File[] files = new File(MyApplication.getInstance().getExternalFilesDir(null) + Constant.APP_UPDATE).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isFile() && files[i].getName().startsWith(FIRMWARE_PREFIX)) {
                return files[i];
            }
        }
        return null;
    }

    @Override
    public void initUI() {
        setContentView(R.layout.activity_band_file_update);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        mFile = findFirmware();
        mProgress.setText(mFile == null ? R.string.update_no_file : R.string.update_start);
        // Progress and completion reach the screen through this callback, not through the calls
        // made in onViewClicked.
        FileHandle.getInstance(this).registerCallback(new SimpleCallback() {
            @Override
            public void onProgress(int progress) {
                if (mSending) {
                    mCircle.setProgress(progress);
                    mProgress.setText(getString(R.string.update_progress, progress));
                }
            }

            @Override
            public void onComplete() {
                if (mSending) {
                    mSending = false;
                    // Deleting the file stops findFirmware from offering it again; with mFile
                    // null, the next tap shows the no-file message.
                    mFile.delete();
                    mFile = null;
                    mCircle.setProgress(100);
                    mProgress.setText(R.string.update_done);
                }
            }
        });
    }

    @Override
    public void initListener() {
        finishOnBack(mTitleBar);
    }

    public void onViewClicked() {
        // Ignores taps while a transfer is running, so a second init is never started.
        if (mSending) {
            return;
        }
        FileHandle handle = FileHandle.getInstance(this);
        // A failed prepare shows the same message as a missing file.
        if (mFile == null || !handle.executeFilePrepare(mFile.getPath())) {
            showToast(R.string.update_no_file);
            return;
        }
        mSending = true;
        mCircle.setProgress(0);
        mProgress.setText(getString(R.string.update_progress, 0));
        // The file name and TYPE_FIRMWARE are passed here, after prepare has already taken the
        // path.
        handle.executeFileInit(mFile.getName(), TYPE_FIRMWARE);
    }

    @Override
    protected void onDestroy() {
        // Cleared so callbacks that arrive after the screen closes leave its views alone.
        mSending = false;
        super.onDestroy();
    }
}
