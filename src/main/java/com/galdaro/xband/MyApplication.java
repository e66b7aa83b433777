/*
 * Application setup: it prepares the image loader, the file downloader, the greenDAO session, the
 * band handle, the thread manager and the band notification channel, then subscribes itself to
 * EventBus. Each posted notification is mapped from its package to a band reminder slot, passed
 * through the other-apps filters and pushed to the band through OdmHandle. The static instance and
 * the DaoSession are shared with AppConfig and the DAL classes, so both are valid only after
 * onCreate has run. Static helpers check whether HeroBandNotificationService is running and ask
 * the system to bind it again.
 */
package com.galdaro.xband;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.db.dao.DaoMaster;
import com.galdaro.xband.db.dao.DaoSession;
import com.galdaro.xband.db.dao.PushSoftwareDao;
import com.galdaro.xband.service.HeroBandNotificationService;
import com.galdaro.xband.thread.ThreadManager;
import com.galdaro.xband.utils.NotificationUtils;
import com.lanriren.api.OdmHandle;
import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;

public class MyApplication extends Application {

    /** The apps of MessageEntity's slots 2..12, in DeviceCallSmsRemindActivity's order; other apps are slot 13. */
    private static final List<String> PUSH_APPS = Arrays.asList("com.tencent.mobileqq", "com.tencent.mm",
            "com.facebook.katana", "com.whatsapp", "com.twitter.android", "com.skype.raider", "jp.naver.line.android",
            "com.linkedin.android", "com.instagram.android", "com.tencent.tim", "com.snapchat.android");

    /**
     * Null until onCreate runs, so AppConfig and every other getInstance caller depend on the
     * application having been created.
     */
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
        // Assigned before any other setup, so getInstance already works for anything started
        // below.
        sInstance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        FileDownloader.setup(this);
        // Opens or creates the xband.db database. The one session lives for the whole process, and
        // getDaoSession hands this same session to the DAL classes.
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "xband.db").getWritableDb()).newSession();
        OdmHandle.getInstance(this);
        ThreadManager.getInstance().wakeUp();
        new NotificationUtils(this).initBandNotification();
        // Registered last because the handler queries mDaoSession, which must exist before any
        // event arrives.
        EventBus.getDefault().register(this);
    }

    /** A notification from HeroBandNotificationService: its title and text go to the band. */
    @Subscribe
    public void onNotificationPosted(StatusBarNotification sbn) {
        String app = sbn.getPackageName();
        // indexOf gives -1 for an unlisted package, so slot becomes 1 and marks an other app. For
        // example, com.tencent.mm is index 1, which gives slot 3.
        int slot = PUSH_APPS.indexOf(app) + 2;
        // An other app is dropped when it is this app itself, when the other-apps switch is off,
        // or when the PushSoftware table has no row for its package. Listed apps skip all three
        // checks.
        if (slot == 1 && (app.equals(getPackageName()) || !AppConfig.getOtherSoft() || mDaoSession.getPushSoftwareDao()
                .queryBuilder().where(PushSoftwareDao.Properties.PackageName.eq(app)).count() == 0)) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        // Other apps go out as slot 13, and the message is the title and the text joined by ": ".
        OdmHandle.getInstance(this).pushMsg(slot == 1 ? 13 : slot,
                extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    public static boolean isNotificationServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service entry. A full class name match returns
        // true, and no match returns false.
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
        // Disabling and then re-enabling the listener component, with DONT_KILL_APP so the process
        // keeps running, makes the system drop the listener and register it again. requestRebind
        // then asks for a new binding.
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        NotificationListenerService.requestRebind(component);
    }
}
