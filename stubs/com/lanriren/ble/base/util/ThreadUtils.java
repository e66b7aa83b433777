// Stand-in for the BLE library com.lanriren.ble.base: delayed tasks on the main thread.
package com.lanriren.ble.base.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static Handler sHandler;

    private static synchronized Handler handler() {
        if (sHandler == null || sHandler.getLooper() != Looper.getMainLooper()) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    public abstract static class TimeTask implements Runnable {
        protected abstract void task();

        @Override
        public void run() {
            task();
        }
    }

    public static void postDelay(TimeTask task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }

    public static void cancel(TimeTask task) {
        handler().removeCallbacks(task);
    }
}
