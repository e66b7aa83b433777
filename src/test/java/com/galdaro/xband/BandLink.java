package com.galdaro.xband;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.galdaro.xband.service.MyConnModel;
import com.galdaro.xband.thread.ThreadManager;
import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.JPackageManager;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.file.FileHandle;
import com.lanriren.api.rsp.BaseRspCmd;
import com.lanriren.api.rsp.CameraNotifyRsp;
import com.lanriren.api.rsp.ReadANCSRsp;
import com.lanriren.api.rsp.ReadSportRsp;
import com.lanriren.api.rsp.SimpleStatusRsp;
import com.lanriren.ble.base.BleOperateManager;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.StandInBand;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: a fresh band link per test (the singletons outlive a test), recording callbacks. */
public class BandLink {
    public static final String MAC = "C0:FF:EE:00:00:01";

    public static void reset() throws Exception {
        // The app's start woke the old reconnect thread: let it finish before a test saves a band.
        settle();
        for (Class<?> c : new Class<?>[]{BleOperateManager.class, StandInBand.class, ThreadManager.class, FileHandle.class}) {
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        OdmHandle.reset();
        JPackageManager.getInstance().setLength(20);
        System.setProperty("band.data", "data/band.json");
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
        shadowOf(((Handler) f.get(ThreadManager.getInstance())).getLooper()).idle();
        idle();
    }

    public static class Rec<T extends BaseRspCmd> {
        public final List<T> data = new ArrayList<>();
        public final List<Integer> results = new ArrayList<>();

        public void onDataResponse(T d) {
            data.add(d);
        }

        public void onActionResult(int r) {
            results.add(r);
        }
    }

    public static class SportRec extends Rec<ReadSportRsp> implements IOdmOpResponse<ReadSportRsp> {
    }

    public static class CameraRec extends Rec<CameraNotifyRsp> implements IOdmOpResponse<CameraNotifyRsp> {
    }

    public static class StatusRec extends Rec<SimpleStatusRsp> implements IOdmOpResponse<SimpleStatusRsp> {
    }

    public static class AncsRec extends Rec<ReadANCSRsp> implements IOdmOpResponse<ReadANCSRsp> {
    }
}
