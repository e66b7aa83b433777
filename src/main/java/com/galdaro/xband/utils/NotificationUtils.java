/*
 * Wraps a Context and fetches the NotificationManager once, in the constructor.
 * initBandNotification posts one persistent notification under the fixed id QCNotification that
 * opens MainActivity, stores it in notification and returns it. sendNotification posts dismissable
 * notifications, each under a fresh id taken from the static counter mIndex, which every instance
 * shares. On API 26 and later, both first call createNotificationChannel, because a notification
 * can only be posted to a channel that exists.
 */
package com.galdaro.xband.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.galdaro.xband.R;
import com.galdaro.xband.ui.activity.MainActivity;

public class NotificationUtils extends ContextWrapper {

    /**
     * A fixed id, so each call to initBandNotification replaces the same notification rather than
     * adding another.
     */
    public static final int QCNotification = 95279528;
    private static final String id = "com.galdaro.channel_1";
    private static final String TAG = "NotifDev";
    private static final String name = "com.galdaro.channel_name_1";

    /**
     * Used as both the notification id and the PendingIntent request code, and raised after each
     * post: the first post uses 11, the next 12. Because it is static, ids stay distinct across
     * instances.
     */
    private static int mIndex = 11;

    private NotificationManager mManager;
    /**
     * Holds the last notification built by initBandNotification. It is null until that method
     * first builds one.
     */
    public Notification notification;

    public NotificationUtils(Context base) {
        super(base);
        initManager();
    }

    private void initManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * Builds and posts the persistent notification and returns it. It returns null if building or
     * posting throws.
     */
    public Notification initBandNotification() {

        try {
            // Removes any earlier copy first. A failure here is only printed, so posting still
            // goes ahead.
            mManager.cancel(QCNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                createNotificationChannel();
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id);
                Intent intent = new Intent(this, MainActivity.class);
                // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse and update a
                // single PendingIntent.
                PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent
                                .FLAG_UPDATE_CURRENT);
                builder.setSmallIcon(R.drawable.logo_launcher).setContentTitle(getResources()
                        .getString(R.string.x_name))
                        .setContentText(getResources().getString(R.string.personal_center_052))
                        .setContentIntent(contentIntent).setOngoing(true).setWhen(System
                        .currentTimeMillis()).setPriority(Notification.PRIORITY_DEFAULT);
                notification = builder.build();
                mManager.notify(QCNotification, notification);
                return notification;
            } else {
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                // Below API 26 there is no channel to silence it, so sound, lights and vibration
                // are switched off on the notification itself.
                builder.setSmallIcon(R.drawable.logo_launcher)
                        .setContentTitle(getResources().getString(R.string.x_name))
                        .setContentText(getResources().getString(R.string.personal_center_052))
                        .setContentIntent(pendingIntent)
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(true)
                        .setSound(null)
                        .setLights(0, 0, 0)
                        .setVibrate(null);

                notification = builder.build();
                // Plain assignment replaces whatever flags the builder set. The next two lines
                // then OR in no-clear and foreground-service, so the user cannot swipe the
                // notification away.
                notification.flags = Notification.FLAG_ONGOING_EVENT;
                notification.flags |= Notification.FLAG_NO_CLEAR;
                notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
                mManager.notify(QCNotification, notification);
                return notification;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Posts a notification that dismisses itself when tapped and launches intent through a task
     * stack. The intent must not be null, because it is added to the stack as it is.
     */
    public void sendNotification(String title, String content, Intent intent) {
        Log.i(TAG, "NotificationUtils -> sendNotification.. mIndex: " + mIndex + ", title: " +
                title + ", content: " + content);
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel();
            Notification.Builder builder = new Notification.Builder(this, id)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(content)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.logo_launcher);
            TaskStackBuilder taskBuilder = TaskStackBuilder.create(this);
            taskBuilder.addNextIntent(intent);
            // Using mIndex as the request code gives each notification its own PendingIntent, so
            // FLAG_UPDATE_CURRENT does not overwrite the intents of earlier notifications.
            PendingIntent contentIntent = taskBuilder.getPendingIntent(mIndex, PendingIntent.FLAG_IMMUTABLE
                    | PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
            Notification notification = builder.build();
            mManager.notify(mIndex, notification);
            // Raised only after notify returns, so if notify throws, the next call reuses the same
            // id.
            mIndex++;
        } else {
            // Unlike the channel path, this path plays the default notification sound.
            NotificationCompat.Builder builder = new NotificationCompat
                    .Builder(this)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(content)
                    .setAutoCancel(true)
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setSmallIcon(R.drawable.logo_launcher);
            TaskStackBuilder taskBuilder = TaskStackBuilder.create(this);
            taskBuilder.addNextIntent(intent);
            PendingIntent contentIntent = taskBuilder.getPendingIntent(mIndex, PendingIntent
                    .FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
            Notification notification = builder.build();
            mManager.notify(mIndex, notification);
            mIndex++;
        }
    }

    /**
     * Both callers here invoke this only on API 26 or later, which NotificationChannel requires.
     * Creating a channel again with an existing id does not reset the user's settings for that
     * channel.
     */
    public void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager
                .IMPORTANCE_DEFAULT);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setSound(null, null);
        mManager.createNotificationChannel(channel);
    }

}
