package com.galdaro.xband;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.service.notification.NotificationListenerService;

import com.galdaro.xband.db.dao.DaoMaster;
import com.galdaro.xband.db.dao.DaoSession;
import com.galdaro.xband.service.HeroBandNotificationService;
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

    public static boolean isNotificationServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (HeroBandNotificationService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void trySetupNotifyService(Context context) {
        ComponentName component = new ComponentName(context, HeroBandNotificationService.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        NotificationListenerService.requestRebind(component);
    }
}
