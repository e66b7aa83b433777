package com.galdaro.xband;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.thread.ThreadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/** The app's start (see README), not a test: surefire's default includes do not match it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandInServer server = new StandInServer(new File(System.getProperty("server.data", "data/server")));
        AppConfig.setServerAddress(server.getAddress());
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name.startsWith(".") ? context.getPackageName() + ".ui.activity" + name : name);
        // The default band data file is set only when none was given, so a value passed on the
        // command line wins.
        if (System.getProperty("band.data") == null) {
            System.setProperty("band.data", "data/band.json");
        }
        String band = System.getProperty("band", "");
        if (!band.isEmpty()) {
            AppConfig.setDeviceMacAddress(band);
            AppConfig.setDeviceName("XBand");
            // Waking the thread manager lets it reconnect to the saved band. The loop waits at
            // most 50 rounds of a 20 ms sleep plus a main-looper drain, about one second. The
            // result is printed, not asserted, so the launch goes on even without a connection.
            ThreadManager.getInstance().wakeUp();
            for (int i = 0; i < 50 && !BandLink.ble().isConnected(); i++) {
                Thread.sleep(20);
                BandLink.idle();
            }
            System.out.println("band " + band + " connected: " + BandLink.ble().isConnected());
        }
        // Bound before the activity is built, so the activity's creation already sees
        // FileDownloader's service.
        BandLink.bindDownloads();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        BandLink.idle();

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which setup() and the @Config
        // qualifiers fix; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/launch.png").getAbsoluteFile();
        try (OutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        File tree = new File("target/launch-tree.txt").getAbsoluteFile();
        try (PrintWriter out = new PrintWriter(tree, "UTF-8")) {
            dump(root, "", out);
        }
        System.out.println("launched " + type.getName() + ": " + png + ", view tree " + tree);
        server.stop();
    }

    /**
     * Writes one line per view, depth first, indented two spaces per level, to both stdout and the
     * tree file. Each line holds the class name, the id's resource entry name or its hex value,
     * the text of any TextView, and GONE or INVISIBLE for hidden views.
     */
    private static void dump(View v, String indent, PrintWriter out) {
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" id=").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) {
            sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() != View.VISIBLE) {
            sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        }
        System.out.println(sb);
        out.println(sb);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
