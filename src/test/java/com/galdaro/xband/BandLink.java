package com.galdaro.xband;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.galdaro.xband.service.MyConnModel;
import com.galdaro.xband.thread.ThreadManager;
import com.lanriren.api.JPackageManager;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.file.FileHandle;
import com.lanriren.ble.base.BleOperateManager;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInBand;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: a fresh band link per test (the singletons outlive a test), the wall clock at today. */
public class BandLink {
    public static final String MAC = "C0:FF:EE:00:00:01";

    public static void reset() throws Exception {
        // The app's start woke the old reconnect thread: let it finish before a test saves a band.
        settle();
        // Each class keeps its singleton in a static field named sInstance, so nulling it by
        // reflection makes the next getInstance build a new one. A class without that field makes
        // getDeclaredField throw, and reset fails.
        for (Class<?> c : new Class<?>[]{BleOperateManager.class, StandInBand.class, ThreadManager.class, FileHandle.class}) {
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // Sets Robolectric's shadowed SystemClock wall time to the host's current time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        OdmHandle.reset();
        JPackageManager.getInstance().setLength(20);
        System.setProperty("band.data", "data/band.json");
        // Rebuilt against this test's application, after the singleton fields were cleared above.
        OdmHandle.getInstance(RuntimeEnvironment.getApplication());
        ThreadManager.getInstance();
    }

    /** Robolectric runs no bound service by itself: hand FileDownloader its service's binder. */
    public static void bindDownloads() {
        Class<FileDownloadService.SeparateProcessService> service = FileDownloadService.SeparateProcessService.class;
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), service),
                Robolectric.buildService(service).create().get().onBind(new Intent()));
    }

    public static BleOperateManager ble() {
        return BleOperateManager.getInstance(RuntimeEnvironment.getApplication());
    }

    public static void connect() {
        // Connects to the fixed MAC, then drains the main looper so callbacks posted by the
        // connect run before the test goes on.
        ble().connect(new MyConnModel("XB", MAC, false));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets ThreadManager's background reconnect run, then the main thread. */
    public static void settle() throws Exception {
        Field f = ThreadManager.class.getDeclaredField("mHandler");
        f.setAccessible(true);
        // The handler's looper is not the main one, so it is idled on its own first; idle() then
        // runs whatever those tasks posted to the main looper.
        shadowOf(((Handler) f.get(ThreadManager.getInstance())).getLooper()).idle();
        idle();
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        // Polls at most 400 times with a 10 ms sleep, about four seconds plus idling time, and
        // drains the main looper each round so callbacks posted from other threads can arrive. The
        // last check asserts the condition, so a timeout fails the test.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
        idle();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first bytes of the last frame the band was sent with this command. */
    public static byte[] last(int cmd, int length) {
        List<byte[]> sent = StandInBand.get().received(cmd);
        // With no frame for cmd, get(-1) on the empty list throws. copyOf pads with zero bytes
        // when length exceeds the frame and cuts the frame when it is shorter.
        return Arrays.copyOf(sent.get(sent.size() - 1), length);
    }
}
