/*
 * Drives the watch-face screen under Robolectric against a local StandInServer that serves a
 * market list and face files from a temporary folder. open() reaches the screen through the main
 * activity's device tab and keeps a live reference to the adapter's plate list. The wait helpers
 * run the main looper until that list reads as expected. The tests cover downloading a market face
 * and sending it to the band, sending custom time-view choices and a picked picture, deleting a
 * face the band already holds, failed downloads and unwritable targets, and keeping the plate
 * table in step with the latest market list. setUp resets and connects BandLink before the server
 * starts, and tearDown stops the server.
 */
package com.galdaro.xband.ui.activity.main_device;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdaro.watch.Constant;
import com.galdaro.xband.BandLink;
import com.galdaro.xband.R;
import com.galdaro.xband.cache.CustomPlateBean;
import com.galdaro.xband.cache.DeviceCache;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.db.bean.PlateBean;
import com.galdaro.xband.db.dal.PlateBeanDAL;
import com.galdaro.xband.ui.activity.MainActivity;
import com.galdaro.xband.ui.activity.device.BandFileUpdateActivity;
import com.lanriren.api.file.FileHandle;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInBand;
import standin.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomViewActivityTest {
    /**
     * A one-entry market record whose face file and image names match the files setUp writes under
     * files/.
     */
    private static final String SUN = "{\"mPlateName\":\"sun.bin\",\"mPlateFile\":\"sun.bin\",\"mPlateImage\":\"sun.png\"}";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private File data;
    private CustomViewActivity activity;
    private RecyclerView list;
    /**
     * This is the adapter's own backing list, so names() sees every change without fetching it
     * again.
     */
    private List<CustomPlateBean> plates;

    @Before
    public void setUp() throws Exception {
        BandLink.bindDownloads();
        BandLink.reset();
        // Clears device cache entry 2 before connecting. The market file written below is named
        // XB01.json, the hardware version that OdmHandleTest finds in entry 2 after connect.
        DeviceCache.getInstance().put(2, null);
        BandLink.connect();
        data = tmp.newFolder();
        market("[" + SUN + "]");
        // 300 zero bytes; the first test checks that the downloaded copy is exactly this long.
        write("files/sun.bin", new byte[300]);
        // A real PNG from the app resources, so decoding the image and converting it both succeed.
        write("files/sun.png", Files.readAllBytes(new File("src/main/res/mipmap/marekt_default.png").toPath()));
        server = new StandInServer(data);
        // The app sends its requests to the server only after this address is set.
        AppConfig.setServerAddress(server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Overwrites the market list on disk; the next open() reads the new list through the server.
     */
    private void market(String json) throws Exception {
        write("watchface/XB01.json", json.getBytes(StandardCharsets.UTF_8));
    }

    private void write(String name, byte[] bytes) throws Exception {
        File f = new File(data, name);
        // Creates subfolders such as files/ or watchface/ on first use.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
    }

    private File update(String name) {
        // The path is built by plain string concatenation, so Constant.APP_UPDATE must carry its
        // own separators.
        return new File(app.getExternalFilesDir(null) + Constant.APP_UPDATE + name);
    }

    /** Runs the main looper (frames included) until done. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 300 rounds of 20 ms looper time plus 10 ms real sleep. That gives roughly 6 s of
        // looper time and at least 3 s of wall time to network and file threads.
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Checks once more so that a timeout fails here, with the condition still false.
        assertTrue(done.call());
        // Lets posts that follow the condition, such as adapter refreshes, run before the test
        // reads views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for the plate list to read e.g. "sun.bin* sun.bin" (* deletable). */
    private void awaitPlates(String expected) throws Exception {
        await(() -> names().equals(expected));
    }

    private String names() {
        StringBuilder sb = new StringBuilder();
        // Two beans, sun.bin deletable and sun.bin not, give "sun.bin* sun.bin". trim drops the
        // trailing space, and an empty list gives "".
        for (CustomPlateBean b : plates) {
            sb.append(b.mName).append(b.mDeletable ? "* " : " ");
        }
        return sb.toString().trim();
    }

    private void open() {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.tab_device));
        click(main.findViewById(R.id.time_view));
        // Builds the screen from the intent that the time_view click started, so it gets the same
        // extras as in the app.
        activity = Robolectric.buildActivity(CustomViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.plate_list);
        plates = ((CustomViewAdapter) list.getAdapter()).getmPlateArray();
        // Selects the face list tab; the first test checks that the time layout is visible
        // afterwards.
        click(activity.findViewById(R.id.tab_2));
    }

    /** ButterKnife takes no other click until the main looper has run. */
    private static void click(View view) {
        view.performClick();
        BandLink.idle();
    }

    private View item(int position, int id) {
        // Throws if the position has no bound view holder yet, so call it only after awaitPlates.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void marketPlateIsDownloadedSentAndListedByTheBand() throws Exception {
        open();
        assertEquals(View.VISIBLE, activity.mLayoutTime.getVisibility());
        assertEquals(View.GONE, activity.mLayoutCustom.getVisibility());
        // Before any download, only the market entry is listed and it is not deletable.
        awaitPlates("sun.bin");
        List<Integer> progress = new ArrayList<>();
        // Records the first plate's progress on each item change to check below that it rises.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                progress.add(plates.get(0).mProgress);
            }
        });
        item(0, R.id.icon).performClick();
        // The click sets mLoading at once, before any download work runs.
        assertTrue(plates.get(0).mLoading);
        // When the send finishes, the band's copy appears first and is deletable, ahead of the
        // market entry.
        awaitPlates("sun.bin* sun.bin");
        assertEquals(300, update("sun.bin").length());
        // At least two progress values are seen, the first rising to the second and the last equal
        // to 100.
        assertTrue(progress.size() > 1 && progress.get(0) < progress.get(1));
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertFalse(plates.get(1).mLoading);
        // The face image is stored beside the face file with the .qcpng suffix.
        assertTrue(update("sun.png.qcpng").exists());
        assertEquals(View.VISIBLE, item(0, R.id.delete).getVisibility());
        assertEquals(View.GONE, item(1, R.id.delete).getVisibility());
        // Waits until the image loader's memory cache holds a bitmap for the converted image's
        // file URI.
        await(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri("file://" + update("sun.png.qcpng"),
                ImageLoader.getInstance().getMemoryCache()).isEmpty());

        // a firmware update afterwards is heard by its own screen only: the face list is not read again
        Files.write(update("firmware_1.0.4.bin").toPath(), new byte[40]);
        // Counts the 0x44 frames the band has received so far; clicking progress on the update
        // screen must not add one.
        int lists = StandInBand.get().received(0x44).size();
        click(Robolectric.setupActivity(BandFileUpdateActivity.class).findViewById(R.id.progress));
        assertEquals(lists, StandInBand.get().received(0x44).size());
    }

    @Test
    public void customChoicesAndAPictureAreSent() throws Exception {
        open();
        // tab_1 shows the custom layout, with the normal background selected by default.
        click(activity.findViewById(R.id.tab_1));
        assertEquals(View.VISIBLE, activity.mLayoutCustom.getVisibility());
        assertTrue(activity.mNormal.isSelected());
        click(activity.mMaskingYes);
        click(activity.mWeather);
        // After masking and weather, the last 0x64 frame starts 0, 1, 2. Choosing a picture later
        // changes only the first byte, to 1.
        assertArrayEquals(new byte[]{0, 1, 2}, lastTimeView());
        assertTrue(activity.mWeather.isSelected() && activity.mMaskingYes.isSelected());
        assertFalse(activity.mDistance.isSelected() || activity.mMaskingNone.isSelected());

        click(activity.mPicture);
        // The picture button starts a GET_CONTENT pick for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File beach = tmp.newFile("beach.png");
        Files.copy(new File("src/main/res/mipmap/marekt_default.png").toPath(), beach.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(beach)));
        // The picked picture is sent and listed as a deletable beach.png ahead of the market face.
        awaitPlates("beach.png* sun.bin");
        File thumbnail = new File(app.getExternalFilesDir(null) + Constant.APP_PHOTO + "beach.png");
        assertTrue(thumbnail.length() > 0);
        assertArrayEquals(new byte[]{1, 1, 2}, lastTimeView());
        assertTrue(activity.mPicture.isSelected());
        assertFalse(activity.mNormal.isSelected());
    }

    private static byte[] lastTimeView() {
        List<byte[]> sent = StandInBand.get().received(0x64);
        // Fails with an index error if no 0x64 frame has been sent.
        return Arrays.copyOf(sent.get(sent.size() - 1), 3);
    }

    @Test
    public void bandPlateIsDeletedFromTheBand() throws Exception {
        File moon = tmp.newFile("moon.bin");
        Files.write(moon.toPath(), new byte[50]);
        FileHandle handle = FileHandle.getInstance(app);
        // Puts moon.bin on the band through FileHandle before the screen opens, so the band's list
        // already holds it.
        assertTrue(handle.executeFilePrepare(moon.getPath()));
        handle.executeFileInit("moon.bin", 54);
        open();
        awaitPlates("moon.bin* sun.bin");
        // Deleting removes the band's copy and leaves only the market entry.
        item(0, R.id.delete).performClick();
        awaitPlates("sun.bin");
    }

    @Test
    public void failedDownloadsAndUnreadableFilesReachTheFailureCallbacks() throws Exception {
        // this server breaks off each answer after three bytes
        ServerSocket cut = new ServerSocket(0);
        // Each connection reads one request and answers with a chunked body that has one 3-byte
        // chunk and no final zero chunk, then closes. accept throws once cut.close() runs, which
        // ends the loop.
        new Thread(() -> {
            while (true) {
                try (Socket s = cut.accept()) {
                    s.getInputStream().read(new byte[4096]);
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n3\r\nabc\r\n".getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
        // sun.bin exists on the server but its target is made a directory, rain.bin has no file on
        // the server, and cut.bin points at the breaking server.
        market("[" + SUN + ",{\"mPlateName\":\"rain.bin\",\"mPlateFile\":\"rain.bin\",\"mPlateImage\":\"rain.png\"},"
                + "{\"mPlateName\":\"cut.bin\",\"mPlateFile\":\"http://localhost:" + cut.getLocalPort() + "/cut.bin\"}]");
        // A directory at the download target makes writing sun.bin fail.
        assertTrue(update("sun.bin").mkdirs());
        open();
        awaitPlates("sun.bin rain.bin cut.bin");
        // Each click must set mLoading and then see it cleared through its failure path.
        for (int i = 0; i < 3; i++) {
            CustomPlateBean bean = plates.get(i);
            item(i, R.id.icon).performClick();
            assertTrue(bean.mLoading);
            await(() -> !bean.mLoading);
        }
        // None of the failed downloads adds a plate or leaves a file behind.
        assertEquals("sun.bin rain.bin cut.bin", names());
        assertFalse(update("rain.bin").exists());
        assertFalse(update("cut.bin").exists());
        cut.close();
        // Drops earlier toasts so the check below sees only the one from this open.
        ShadowToast.reset();
        server.stop();
        open();
        // With the server stopped, fetching the market list fails and the failure toast is shown.
        await(() -> activity.getString(R.string.custom_download_failure).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void plateTableFollowsTheLastMarketList() throws Exception {
        open();
        awaitPlates("sun.bin");
        assertEquals("[sun.bin]", table());
        // A new list of two faces replaces sun.bin in both the adapter and the table.
        market("[{\"mPlateName\":\"moon.bin\",\"mPlateFile\":\"moon.bin\"},{\"mPlateName\":\"star.bin\",\"mPlateFile\":\"star.bin\"}]");
        open();
        awaitPlates("moon.bin star.bin");
        assertEquals("[moon.bin, star.bin]", table());
        // An empty market list empties both the list and the table.
        market("[]");
        open();
        awaitPlates("");
        assertEquals("[]", table());
    }

    private static String table() {
        List<String> names = new ArrayList<>();
        for (PlateBean bean : new PlateBeanDAL().queryAll()) {
            names.add(bean.getMPlateName());
        }
        return names.toString();
    }
}
