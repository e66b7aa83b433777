/*
 * Watches posted notifications and media playback for a paired band. Every notification is posted
 * on the EventBus. While the band is disconnected, a notification wakes ThreadManager at most once
 * every two minutes, and the app's own notification schedules a delayed reconnect wake-up.
 * RemoteController callbacks fill in track metadata and a shared playing flag, then pass the
 * current MusicBean to cmdToDevice, which skips a bean equal to the last one sent. onCreate
 * registers mRemoteController, which onDestroy unregisters.
 */
package com.galdaro.xband.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteController;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.iwown.awlog.AwLog;
import com.lanriren.ble.base.BleOperateManager;
import com.lanriren.ble.base.util.DateUtil;
import com.galdaro.xband.MyApplication;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.common.PrefUtil;
import com.galdaro.xband.music.MusicBean;
import com.galdaro.xband.music.MusicManager;
import com.galdaro.xband.thread.ThreadManager;
import com.galdaro.xband.utils.NotificationUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听通知类
 */

public class HeroBandNotificationService extends NotificationListenerService
        implements RemoteController.OnClientUpdateListener {
    private static final String TAG = "MsgPush";              //通知的标记

    /**
     * Current track, built only from metadata updates; it stays null until the first one, so
     * earlier playback changes only update playing.
     */
    private MusicBean musicBean;
    /**
     * Last reported play state, kept apart from the bean because metadata and playback callbacks
     * arrive separately.
     */
    private boolean playing;

    /**
     * Main-looper handler used to delay and collapse reconnect wake-ups.
     */
    private Handler myHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy of the last bean sent; it starts as an empty MusicBean, so the first real bean is
     * compared against that.
     */
    private MusicBean lastBean = new MusicBean();

    /**
     * 服务创建
     */
    @Override
    public void onCreate() {
        super.onCreate();
        registerRemoteController();
        Log.i(TAG, "HeroBandNotificationService.onCreate()");
    }

    @Override
    public void onDestroy() {
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).unregisterRemoteController(mRemoteController);
        super.onDestroy();
    }

    /**
     * 重新启动服务，返回START_STICKY
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /**
     * 当收到一条消息的时候回调，sbn是收到的消息
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Log.i(TAG, "onNotificationPosted().. ticket: " + sbn.getNotification().tickerText);
        // Every notification goes to subscribers before any connection check, so this happens
        // while connected too.
        EventBus.getDefault().post(sbn);
        // Holds the earliest Unix time in seconds at which another wake-up is allowed; the default
        // 0 lets the first one through.
        long time = PrefUtil.getLong(MyApplication.getInstance(), "com.qc.Notification_Thread_WakeUp", 0);
        if (!BleOperateManager.getInstance(MyApplication.getInstance()).isConnected() && new DateUtil().getUnixTimestamp() > time) {
            AwLog.i("BandDebug", "---------通知唤醒线程--------");
            ThreadManager.getInstance().wakeUp();
            // Blocks wake-ups for 120 seconds, e.g. a wake at 1000 blocks any more until after
            // 1120.
            PrefUtil.save(MyApplication.getInstance(), "com.qc.Notification_Thread_WakeUp", new DateUtil().getUnixTimestamp() + 2 * 60);
        }
        // Only the app's own notification id triggers this, and only when a device MAC is stored.
        if (sbn.getId() == NotificationUtils.QCNotification && !TextUtils.isEmpty(AppConfig.getDeviceMacAddress())) {
            if (!BleOperateManager.getInstance(MyApplication.getInstance()).isConnected()) {
                // Removing first keeps a single pending run, so several posts within a second give
                // one wake-up, a second after the last post.
                myHandler.removeCallbacks(runnable);
                myHandler.postDelayed(runnable, 1000);
            }
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            wakeUpReConnect();
        }
    };

    private void wakeUpReConnect() {
        AwLog.e("BandDebug", "mac: " + AppConfig.getDeviceMacAddress() + ", name: " + AppConfig.getDeviceName());
        // Checked again because the link may have come back during the delay.
        if (!BleOperateManager.getInstance(MyApplication.getInstance()).isConnected()) {
            ThreadManager.getInstance().wakeUp();
        }
    }

    /**
     * 当一条消息被删除的时候回调,sbn是被删除的消息
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    @Override
    public void onClientPlaybackStateUpdate(int state) {
        AwLog.i("BandDebug", state);
        // Only states 2 and 3 change anything; any other state is logged and ignored.
        if (state == 2) {
            //pause
            playing = false;
            // The bean is changed in place, but it is still sent because lastBean is a separate
            // copy.
            if (musicBean != null) {
                musicBean.playing = false;
                cmdToDevice(musicBean);
            }
        } else if (state == 3) {
            //play
            playing = true;
            if (musicBean != null) {
                musicBean.playing = true;
                cmdToDevice(musicBean);
            }
        }
    }

    /**
     * Same handling as the one-argument overload; time, position and speed are ignored.
     */
    @Override
    public void onClientPlaybackStateUpdate(int state, long stateChangeTime,
                                            long currentPosMs, float speed) {
        AwLog.i("BandDebug", state);
        if (state == 2) {
            //pause
            playing = false;

            if (musicBean != null) {
                musicBean.playing = false;
                cmdToDevice(musicBean);
            }
        } else if (state == 3) {
            //play
            playing = true;

            if (musicBean != null) {
                musicBean.playing = true;
                cmdToDevice(musicBean);
            }
        }
    }

    @Override
    public void onClientChange(boolean clearing) {
    }

    @Override
    public void onClientTransportControlUpdate(int transportControlFlags) {
    }

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
        // Missing fields become the literal text "null", and a missing duration becomes -1.
        String artist =
                metadataEditor.
                        getString(MediaMetadataRetriever.METADATA_KEY_ARTIST, "null");
        String album =
                metadataEditor.
                        getString(MediaMetadataRetriever.METADATA_KEY_ALBUM, "null");
        String track =
                metadataEditor.
                        getString(MediaMetadataRetriever.METADATA_KEY_TITLE, "null");
        long dura =
                metadataEditor.
                        getLong(MediaMetadataRetriever.METADATA_KEY_DURATION, -1L);

        // 封装对象 记录
        musicBean = new MusicBean();
        musicBean.artistName = artist;
        musicBean.album = album;
        musicBean.track = track;
        musicBean.duration = dura;
        // Metadata carries no play state, so the new bean takes the last one reported.
        musicBean.playing = playing;

        AwLog.i("BandDebug", musicBean);
        cmdToDevice(musicBean);

    }

    public void registerRemoteController() {
        // Created before registration is tried, so onDestroy has a controller to unregister even
        // if registration failed.
        mRemoteController = new RemoteController(this, this);
        boolean result = false;
        try {
            // A NullPointerException or SecurityException is logged, which leaves result false.
            result = ((AudioManager) getSystemService(Context.AUDIO_SERVICE))
                    .registerRemoteController(mRemoteController);

        } catch (NullPointerException ex) {
            Log.w(TAG, "registerRemoteController", ex);
        } catch (SecurityException ex) {
            Log.w(TAG, "registerRemoteController", ex);
        } finally {
            // Artwork size and sync mode are set only after a successful registration; an
            // IllegalArgumentException there is printed and ignored.
            if (result) {
                try {
                    mRemoteController.setArtworkConfiguration(100, 100);
                    mRemoteController.setSynchronizationMode(RemoteController.POSITION_SYNCHRONIZATION_CHECK);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                }
                //controller has been successfully registered
            }
        }
    }

    private void cmdToDevice(MusicBean bean) {
        // An equal bean is not resent, so repeated identical callbacks send nothing to the band.
        if (bean.equals(lastBean)) {
            return;
        }
        // 记录上一次
        lastBean = bean.copy();
        // 处理封装
        MusicManager.getInstance().sendMusicToBand(bean, this);
    }

    /**
     * Assigned in registerRemoteController and unregistered in onDestroy.
     */
    private RemoteController mRemoteController;
}
