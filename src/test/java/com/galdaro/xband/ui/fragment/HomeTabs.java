package com.galdaro.xband.ui.fragment;

import android.view.View;

import com.galdaro.xband.BandLink;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.ui.activity.MainActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Test helper: band data for the stand-in band, MainActivity with the band connected, clicks. */
class HomeTabs {

    /** Writes the band's data file and points the band stand-in at it. */
    static void bandData(String json) throws IOException {
        File f = File.createTempFile("band", ".json");
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty("band.data", f.getPath());
    }

    static MainActivity start(String json, boolean connect) throws Exception {
        BandLink.reset();
        bandData(json);
        // no server unless a test starts one: calls are refused at once
        AppConfig.setServerAddress("http://127.0.0.1:9/");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (connect) {
            BandLink.connect();
            BandLink.idle();
        }
        return activity;
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        BandLink.idle();
    }

    static String text(MainActivity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(MainActivity activity, int id) {
        View v = activity.findViewById(id);
        return v != null && v.isShown();
    }
}
