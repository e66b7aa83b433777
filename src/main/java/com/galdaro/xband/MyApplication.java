package com.galdaro.xband;

import android.app.Application;

import com.galdaro.xband.thread.ThreadManager;
import com.lanriren.api.OdmHandle;
import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {

    private static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        FileDownloader.setup(this);
        OdmHandle.getInstance(this);
        ThreadManager.getInstance().wakeUp();
    }
}
