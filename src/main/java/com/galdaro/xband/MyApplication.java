package com.galdaro.xband;

import android.app.Application;

import com.galdaro.xband.db.dao.DaoMaster;
import com.galdaro.xband.db.dao.DaoSession;
import com.galdaro.xband.thread.ThreadManager;
import com.lanriren.api.OdmHandle;
import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {

    private static MyApplication sInstance;
    private DaoSession mDaoSession;

    public static MyApplication getInstance() {
        return sInstance;
    }

    /** The app's one database session, opened in onCreate. */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        FileDownloader.setup(this);
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "xband.db").getWritableDb()).newSession();
        OdmHandle.getInstance(this);
        ThreadManager.getInstance().wakeUp();
    }
}
