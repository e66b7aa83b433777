/*
 * Coordinates watch-face plate data among the connected band, a remote market list and local
 * storage, and reports each outcome to a view callback held through a SoftReference. The
 * constructor registers mCallback with the shared FileHandle, so band events (plate list, delete
 * result, transfer progress and completion) are forwarded to the view, while obtainBandPlate and
 * executeFileDelete only start those band operations. start reads the hardware version from
 * DeviceCache, fetches the market list over HTTP, stores it through PlateBeanDAL and queues
 * downloads of missing plate files and previews. executeFileSend makes sure a plate file exists
 * locally, downloading it on an IO thread if needed, before preparing it and starting the transfer
 * through FileHandle. Every file path is checked with isInUpdateFolder so it stays inside the
 * app's update folder.
 */
package com.galdaro.xband.ui.activity.main_device.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iwown.awlog.AwLog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.lanriren.api.file.FileHandle;
import com.lanriren.api.file.ICallback;
import com.lanriren.api.file.PlateEntity;
import com.lanriren.api.file.SimpleCallback;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.galdaro.watch.Constant;
import com.galdaro.xband.MyApplication;
import com.galdaro.xband.cache.DeviceCache;
import com.galdaro.xband.cache.VersionEntity;
import com.galdaro.xband.db.bean.PlateBean;
import com.galdaro.xband.db.dal.PlateBeanDAL;
import com.galdaro.xband.http.OkHttpUtils;
import com.galdaro.xband.mvp.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class CustomViewPresenter implements BasePresenter{

    private static final String TAG = "WatchFaceLog";
    /**
     * Shared instance from FileHandle.getInstance; every band operation and every band event goes
     * through it.
     */
    private FileHandle mFileHandle;

    /**
     * Last list parsed from a 200 market response; it stays null until one arrives and is
     * overwritten by each later response.
     */
    private List<PlateBean> mPlateArray;
    private PlateBeanDAL mPlateBeanDal;
    private Gson gson = new Gson();
    /**
     * The view may be garbage-collected while requests are pending, so every notification checks
     * get() first and a cleared reference drops the event silently.
     */
    private SoftReference<CustomViewCallback> mCustomViewCallback;

    /**
     * Success and failure pairs for band read, band delete and network load, plus progress and
     * completion for sending; onLoadNetworkDataFailure is also used for download-queue errors and
     * unreadable files.
     */
    public interface CustomViewCallback {
        void onObtainBandDataSuccess(List<PlateEntity> obj);
        void onObtainBandDataFailure(String reason);
        void onDeleteBandDataSuccess();
        void onDeleteBandDataFailure(String reason);
        void onLoadNetworkDataSuccess(List<PlateBean> datas);
        void onLoadNetworkDataFailure(String reason);
        void onSendBandDataProgress(int offset);
        void onSendBandDataComplete();
    }

    public CustomViewPresenter(CustomViewCallback callback) {
        this.mPlateBeanDal = new PlateBeanDAL();
        this.mCustomViewCallback = new SoftReference<>(callback);
        this.mFileHandle = FileHandle.getInstance(MyApplication.getInstance());
        // Registering here means band events are forwarded from construction on, before any
        // request is made.
        this.registerCallback();
    }

    /**
     * 注册响应的回调
     */
    public void registerCallback() {
        this.mFileHandle.registerCallback(mCallback);
    }

    /**
     * Each override calls super first and then forwards to the view; integer error codes are
     * turned into strings with code + "".
     */
    private ICallback mCallback = new SimpleCallback() {

        @Override
        public void onUpdatePlate(List<PlateEntity> array) {
            super.onUpdatePlate(array);
            if(mCustomViewCallback.get() != null) {
                mCustomViewCallback.get().onObtainBandDataSuccess(array);
            }
        }

        @Override
        public void onUpdatePlateError(int code) {
            super.onUpdatePlateError(code);
            AwLog.i(TAG, "onUpdatePlateError.. code: " + code);
            if(mCustomViewCallback.get() != null) {
                mCustomViewCallback.get().onObtainBandDataFailure(code + "");
            }
        }

        @Override
        public void onDeletePlate() {
            super.onDeletePlate();
            AwLog.i(TAG, "onDeletePlate.. ");
            if(mCustomViewCallback.get() != null) {
                mCustomViewCallback.get().onDeleteBandDataSuccess();
            }
        }

        @Override
        public void onDeletePlateError(int code) {
            super.onDeletePlateError(code);
            AwLog.i(TAG, "onDeletePlateError.. code: " + code);
            if(mCustomViewCallback.get() != null) {
                mCustomViewCallback.get().onDeleteBandDataFailure(code + "");
            }
        }

        @Override
        public void onProgress(int progress) {
            super.onProgress(progress);
            if(mCustomViewCallback.get() != null) {
                mCustomViewCallback.get().onSendBandDataProgress(progress);
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            AwLog.i(TAG, "onComplete.. ");
            if(mCustomViewCallback.get() != null) {
                mCustomViewCallback.get().onSendBandDataComplete();
            }
        }
    };

    /**
     * 从设备上获取表盘信息
     */
    public void obtainBandPlate() {
        // Only starts the read; the result comes back later through onUpdatePlate or
        // onUpdatePlateError in mCallback.
        this.mFileHandle.startObtainPlate();
    }

    @Override
    public void start() {
        // Only a VersionEntity stored under key 2 is used; any other object leaves the version
        // empty.
        Object obj = DeviceCache.getInstance().get(2);
        String versionHardware = "";
        if(obj instanceof VersionEntity) {
            versionHardware = ((VersionEntity)obj).hwVersion;
        }
        // With no hardware version no request is sent and the view gets neither success nor
        // failure.
        if(TextUtils.isEmpty(versionHardware)) return;

        AwLog.i(TAG, "downloadWatchFaceMarketList.. start.. hardware: " + versionHardware);
        OkHttpUtils.downloadWatchFaceMarketList(versionHardware, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
                AwLog.i(TAG, "downloadWatchFaceMarketList.. onFailure.. request: " + request + "e: " + e.getMessage());
                if(mCustomViewCallback.get() != null) {
                    mCustomViewCallback.get().onLoadNetworkDataFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                AwLog.i(TAG, "downloadWatchFaceMarketList.. onResponse.. response: " + response);
                final int code = response.code();
                // The body is consumed before the status check, so it is read for non-200 replies
                // too; those replies report a failure.
                final String body = response.body().string();
                if(code == 200) {
                    // Malformed JSON makes Gson throw out of onResponse; a null result skips
                    // storing and downloading but is still reported as success with a null list.
                    mPlateArray = gson.fromJson(body, new TypeToken<ArrayList<PlateBean>>(){}.getType());
                    if(mPlateArray != null) {
                        // The table is cleared before inserting, so plates missing from the new
                        // list do not linger; downloads start only after the list is stored.
                        mPlateBeanDal.deleteAll();
                        mPlateBeanDal.insertOrUpdateAll(mPlateArray);
                        loadFileArrays(mPlateArray);
                    }
                    // Success fires as soon as downloads are queued, not when they finish.
                    if(mCustomViewCallback.get() != null) {
                        mCustomViewCallback.get().onLoadNetworkDataSuccess(mPlateArray);
                    }
                } else if(mCustomViewCallback.get() != null) {
                    mCustomViewCallback.get().onLoadNetworkDataFailure("HTTP " + code);
                }
            }
        });
    }

    /**
     * One listener serves the whole queue; only error reaches the view, once per task that fails
     * after the single automatic retry, and every other event is only logged.
     */
    private FileDownloadListener mQueueTarget = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            AwLog.i(TAG, "pending.. task: " + task + ", soFarBytes: " + soFarBytes + ", totalBytes: " + totalBytes);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            AwLog.i(TAG, "connected.. task: " + task + ", etag: " + etag + ", isContinue: " + isContinue
                    + ", soFarBytes: " + soFarBytes + ", totalBytes: " + totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            AwLog.i(TAG, "progress.. task: " + task + ", soFarBytes: " + soFarBytes + ", totalBytes: " + totalBytes);
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            AwLog.i(TAG, "blockComplete.. task: " + task);
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
            AwLog.i(TAG, "retry.. task: " + task + ", ex: " + ex.getMessage() + ", retryingTimes: " + retryingTimes
                    + ", soFarBytes: " + soFarBytes);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            AwLog.i(TAG, "completed.. task: " + task);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            AwLog.i(TAG, "paused.. task: " + task + ", soFarBytes: " + soFarBytes + ", totalBytes: " + totalBytes);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            AwLog.i(TAG, "error.. task: " + task + ", e: " + e.getMessage());
            if(mCustomViewCallback.get() != null) {
                mCustomViewCallback.get().onLoadNetworkDataFailure(e.getMessage());
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            AwLog.i(TAG, "warn.. task: " + task);
        }
    };

    /**
     * For each bean it queues up to two tasks: the plate file at the update folder plus its name,
     * and the preview at the part of the name before the first dot plus ".png.qcpng", so
     * "face1.bin" gives "face1.png.qcpng". Files that already exist or resolve outside the folder
     * are skipped. Both tasks of a bean share the 1-based tag i + 1.
     */
    private void loadFileArrays(List<PlateBean> array) {
        AwLog.i(TAG, "loadFiles start..");
        List<BaseDownloadTask> queueSet = new ArrayList<>();
        for(int i=0; i<array.size(); i++) {
            PlateBean bean = array.get(i);
            String url = bean.mPlateFile;
            String path = bean.getMPlateName();

            File fileWatch = new File(MyApplication.getInstance().getExternalFilesDir(null) + Constant.APP_UPDATE + path);
            if(isInUpdateFolder(fileWatch) && !fileWatch.exists()) {
                queueSet.add(FileDownloader.getImpl().create(url)
                        .setPath(MyApplication.getInstance().getExternalFilesDir(null) + Constant.APP_UPDATE + path)
                        .setTag(i + 1));
            }

            // An exception here, such as a null name reaching split, is logged and skips only this
            // bean's preview; the loop carries on.
            try {
                url = bean.mPlateImage;
                path = bean.getMPlateName();
                // split drops trailing empty strings, so a name made only of dots such as "..."
                // yields an empty array, and the length check prevents strings[0] from throwing.
                String[] strings = path.split("\\.");

                if(strings.length > 0) {
                    File file = new File(MyApplication.getInstance().getExternalFilesDir(null) + Constant.APP_UPDATE + strings[0] + ".png.qcpng");
                    if(isInUpdateFolder(file) && !file.exists()) {
                        queueSet.add(FileDownloader.getImpl().create(url)
                                .setPath(MyApplication.getInstance().getExternalFilesDir(null) + Constant.APP_UPDATE + strings[0] + ".png.qcpng")
                                .setTag(i + 1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With nothing missing no queue is built and the listener receives no events.
        if(queueSet.size() > 0) {
            final FileDownloadQueueSet downloadQueueSet = new FileDownloadQueueSet(mQueueTarget);
            // Progress callbacks are turned off for the queue, which keeps the progress log quiet.
            downloadQueueSet.disableCallbackProgressTimes();
            // 所有任务在下载失败的时候都自动重试一次
            downloadQueueSet.setAutoRetryTimes(1);

            // Tasks run in parallel rather than one after another, and nothing begins until
            // start() is called.
            downloadQueueSet.downloadTogether(queueSet);
            downloadQueueSet.start();
        }
    }

    /** 获取本地存储的表盘数据 */
    public List<PlateBean> loadLocalPlateData() {
        // Returns whatever start last stored, or the earlier stored contents if no fetch has
        // succeeded yet.
        return this.mPlateBeanDal.queryAll();
    }

    /**
     * 删除单个表盘
     * @param fileName 表盘文件名
     */
    public void executeFileDelete(String fileName) {
        // The outcome arrives later through onDeletePlate or onDeletePlateError in mCallback.
        this.mFileHandle.executeFileDelete(fileName);
    }

    /** 传输单个表盘 */
    public void executeFileSend(final String name, final String url) {
        // An empty url returns at once with no callback to the view.
        if(TextUtils.isEmpty(url)) return;
        // The "http" prefix also matches "https"; any other value is treated as a local path and
        // handed straight to executeFileInit.
        if(url.startsWith("http")) {
            // map runs on an IO thread because of subscribeOn, and observeOn delivers the path to
            // the main thread, so executeFileInit runs there.
            Observable.just(url)
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String url) {
                            File target = new File(MyApplication.getInstance().getExternalFilesDir(null) + Constant.APP_UPDATE
                                    + name);
                            // An existing file is reused without a network request; a name that
                            // escapes the folder falls through to loadFiles, which rejects it and
                            // returns "".
                            if (isInUpdateFolder(target) && target.exists()) {
                                AwLog.i(TAG, "executeFileSend.. file exists");
                                return MyApplication.getInstance().getExternalFilesDir(null) + Constant.APP_UPDATE + name;
                            } else {
                                AwLog.i(TAG, "executeFileSend.. execute loadFiles");
                                // On failure loadFiles returns "", which is still passed on, and
                                // executeFileInit's prepare check decides what happens next.
                                return loadFiles(name, url);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String url) throws Exception {
                            AwLog.i(TAG, "" + url);
                            executeFileInit(name, url);
                        }
                    });
        } else {
            AwLog.i(TAG, "" + url);
            executeFileInit(name, url);
        }
    }

    /**
     * Downloads url into the update folder under name and returns that path, or "" when it fails
     * (a partial file is removed).
     */
    private String loadFiles(String name, String url) {
        // Does blocking network and disk I/O, so it is only called from the IO-thread map in
        // executeFileSend.
        InputStream in = null;
        OutputStream out = null;
        try {
            AwLog.i(TAG, "============下载文件开始");
            File fileWatchName = new File(MyApplication.getInstance().getExternalFilesDir(null) + Constant.APP_UPDATE + name);
            // The name is checked before any connection is opened, so a rejected name costs no
            // network traffic.
            if(!isInUpdateFolder(fileWatchName)) {
                throw new IOException("invalid file name: " + name);
            }
            URLConnection connection = new URL(url).openConnection();
            connection.connect();
            in = new BufferedInputStream(connection.getInputStream());
            // The update folder is created if missing, before the output stream opens; the mkdirs
            // result is only logged.
            File fileWatch = new File(MyApplication.getInstance().getExternalFilesDir(null) + Constant.APP_UPDATE);
            if(!fileWatch.exists()) {
                boolean b = fileWatch.mkdirs();
                AwLog.i(TAG, "loadFiles.. mkdirs: " + b);
            }

            out = new FileOutputStream(fileWatchName);
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
            out.close();
            in.close();
            AwLog.i(TAG, "============下载文件完成");
        } catch (Exception e) {
            AwLog.i(TAG, "============下载文件失败: " + e.getMessage());
            e.printStackTrace();
            try {
                if(in != null) in.close();
                // The partial file is deleted only if the output stream was opened, so a failure
                // while connecting leaves any existing file untouched.
                if(out != null) {
                    out.close();
                    new File(MyApplication.getInstance().getExternalFilesDir(null) + Constant.APP_UPDATE + name).delete();
                }
            } catch (IOException ignored) {
            }
            return "";
        }
        return MyApplication.getInstance().getExternalFilesDir(null) + Constant.APP_UPDATE + name;
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before comparing. Adding the
     * separator rejects the folder itself and look-alike siblings: with a base of "/x/update",
     * "/x/update2/a" fails the test. An IOException counts as outside.
     */
    private boolean isInUpdateFolder(File file) {
        try {
            String base = new File(MyApplication.getInstance().getExternalFilesDir(null) + Constant.APP_UPDATE).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * executeFilePrepare must succeed before executeFileInit is called with the name and 18 * 3,
     * which is 54; a failed prepare is reported to the view with the path.
     */
    private void executeFileInit(String name, String path) {
        if(mFileHandle.executeFilePrepare(path)) {
            mFileHandle.executeFileInit(name, 18 * 3);
        } else if(mCustomViewCallback.get() != null) {
            mCustomViewCallback.get().onLoadNetworkDataFailure("unreadable file: " + path);
        }
    }
}
