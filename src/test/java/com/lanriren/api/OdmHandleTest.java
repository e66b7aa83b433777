/*
 * Tests OdmHandle's request and notify handling against StandInBand. Robolectric instruments the
 * com.lanriren classes and installs CountingTelecom so that ended calls can be counted. setUp
 * resets and connects BandLink, then takes the OdmHandle and StandInBand singletons. The tests
 * cover multi-frame replies, frame checks and routing between pending requests and listeners, the
 * connect handshake and disconnect, band notifications acting on the phone, and how pushMsg,
 * pushSmsMsg and pushCallMsg split and time their packages. The Rec subclasses collect callbacks
 * for the assertions.
 */
package com.lanriren.api;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.media.AudioManager;
import android.telecom.TelecomManager;
import android.view.KeyEvent;

import com.galdaro.xband.BandLink;
import com.galdaro.xband.cache.DeviceCache;
import com.galdaro.xband.cache.VersionEntity;
import com.galdaro.xband.models.DeviceFeatures;
import com.lanriren.api.entity.BleSport;
import com.lanriren.api.req.ReadBandSportReq;
import com.lanriren.api.req.SimpleKeyReq;
import com.lanriren.api.rsp.BaseRspCmd;
import com.lanriren.api.rsp.CameraNotifyRsp;
import com.lanriren.api.rsp.ReadANCSRsp;
import com.lanriren.api.rsp.ReadSportRsp;
import com.lanriren.api.rsp.SimpleStatusRsp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowTelecomManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import standin.StandInBand;

import static com.galdaro.xband.BandLink.idle;
import static com.galdaro.xband.BandLink.idleFor;
import static com.galdaro.xband.BandLink.last;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lanriren", shadows = OdmHandleTest.CountingTelecom.class)
public class OdmHandleTest {

    @Implements(TelecomManager.class)
    public static class CountingTelecom extends ShadowTelecomManager {
        /**
         * Static and never reset by the shadow, so the test sets it to 0 before checking.
         */
        static int ended;

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    private OdmHandle odm;
    private StandInBand band;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        BandLink.reset();
        BandLink.connect();
        odm = OdmHandle.getInstance(app);
        band = StandInBand.get();
    }

    @Test
    public void requestGetsItsReplyOnceAllFramesArrived() {
        SportRec rec = new SportRec();
        // A start time of 0 asks for records from the beginning. The reply arrives as one response
        // only once all its frames are in, with result 0.
        odm.executeReqCmd(new ReadBandSportReq(0), rec);
        idle();
        assertEquals(1, rec.data.size());
        assertEquals(Arrays.asList(0), rec.results);
        BleSport s = rec.data.get(0).getBleSport();
        assertEquals(1718000000L, s.getStartTime());
        assertEquals(3200, s.getStepCount());
        assertEquals(14, s.getRateValue().length);
        // 14 rate values, the last of which is 112.
        assertEquals(112, s.getRateValue()[13]);
        SportRec end = new SportRec();
        // Asking from the newest record's start time gives a reply with the end flag set.
        odm.executeReqCmd(new ReadBandSportReq(1718090000L), end);
        idle();
        assertTrue(end.data.get(0).isEndFlag());
    }

    @Test
    public void framesAreCheckedThenGoToRequestsBeforeListeners() {
        CameraRec cam = new CameraRec();
        odm.addNotifyListener(2, cam);
        byte[] frame = new SimpleKeyReq((byte) 2, new byte[]{1}).getData();
        // A frame cut to 15 bytes is dropped.
        band.send(Arrays.copyOf(frame, 15));
        byte[] bad = frame.clone();
        // Changing byte 15 must make the frame check reject it, so the listener gets nothing.
        bad[15]++;
        band.send(bad);
        idle();
        assertTrue(cam.data.isEmpty());

        // A command with the error flag still reaches the listener, with FLAG_MASK_ERROR as its
        // status.
        band.notify(2 | Constants.FLAG_MASK_ERROR, 1);
        idle();
        assertEquals(Constants.FLAG_MASK_ERROR, cam.data.get(0).getStatus());
        assertEquals(1, cam.data.get(0).getAction());

        StatusRec req = new StatusRec();
        // While a request with key 2 is pending, the reply goes to that request and the listener
        // count stays at 1.
        odm.executeReqCmd(new SimpleKeyReq((byte) 2, new byte[]{5}), req);
        idle();
        assertEquals(1, req.data.size());
        assertEquals(1, cam.data.size());
        // With a null callback, the reply falls through to the listener.
        odm.executeReqCmd(new SimpleKeyReq((byte) 2, new byte[]{5}), null);
        idle();
        assertEquals(2, cam.data.size());
    }

    @Test
    public void connectSendsClockAndReadsBandDisconnectFailsPending() {
        byte[] time = band.received(0x01).get(0);
        Calendar c = Calendar.getInstance();
        // The clock frame carries the year less 2000 and the month counted from 1.
        assertEquals(c.get(Calendar.YEAR) - 2000, time[0]);
        assertEquals(c.get(Calendar.MONTH) + 1, time[1]);
        // Connecting reads the version into cache entry 2 and sets the device features.
        assertEquals("XB01", ((VersionEntity) DeviceCache.getInstance().get(2)).hwVersion);
        assertTrue(DeviceFeatures.isSupportEcg());
        assertFalse(DeviceFeatures.isSupportSportV2());

        // Command 47 with 180 sets the package length to 180, and a disconnect sets it back to 20.
        band.notify(47, 0, 180);
        idle();
        assertEquals(180, JPackageManager.getInstance().getLength());
        AncsRec pending = new AncsRec();
        odm.executeReqCmd(new SimpleKeyReq((byte) 0x61), pending);
        BandLink.ble().disconnect();
        idle();
        // The pending request gets 0 and then -2 on disconnect, with no data.
        assertEquals(Arrays.asList(0, -2), pending.results);
        assertTrue(pending.data.isEmpty());
        assertEquals(20, JPackageManager.getInstance().getLength());

        int sent = band.received(0x61).size();
        AncsRec late = new AncsRec();
        odm.executeReqCmd(new SimpleKeyReq((byte) 0x61), late);
        idle();
        // After a disconnect, requests are neither sent nor answered.
        assertEquals(sent, band.received(0x61).size());
        assertTrue(late.results.isEmpty());
    }

    @Test
    public void bandNotificationsReachThePhone() {
        band.notify(2, 1);
        idle();
        // The phone answers command 2 with a frame whose first byte is 2.
        assertEquals(2, last(2, 1)[0]);
        band.notify(2, 0);
        band.notify(2 | Constants.FLAG_MASK_ERROR, 1);
        idle();
        // Action 0 and error-flagged notifications get no answer, so only one frame is seen.
        assertEquals(1, band.received(2).size());
        CameraRec cam = new CameraRec();
        // With a listener registered, the listener takes the notification and the phone sends no
        // answer of its own.
        odm.addNotifyListener(2, cam);
        band.notify(2, 1);
        idle();
        assertEquals(1, cam.data.size());
        assertEquals(1, band.received(2).size());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        ShadowAudioManager sa = shadowOf(audio);
        // keys is indexed by action 1 to 3. Each action dispatches two events, the second of which
        // is ACTION_UP.
        int[] keys = {0, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_NEXT};
        for (int action = 1; action <= 3; action++) {
            sa.clearDispatchedMediaKeyEvents();
            band.notify(29, action);
            idle();
            List<KeyEvent> ev = sa.getDispatchedMediaKeyEvents();
            assertEquals(2, ev.size());
            assertEquals(keys[action], ev.get(0).getKeyCode());
            assertEquals(KeyEvent.ACTION_UP, ev.get(1).getAction());
        }
        // 0x45 is sent only while music is active.
        assertTrue(band.received(0x45).isEmpty());
        sa.setIsMusicActive(true);
        band.notify(29, 1);
        idle();
        assertEquals(1, band.received(0x45).size());
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        band.notify(29, 4);
        idle();
        // Action 4 raises the volume from 5 to 6; two action 5 notifications lower it to 4.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        band.notify(29, 5);
        band.notify(29, 5);
        idle();
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
        CountingTelecom.ended = 0;
        band.notify(17, 0);
        idle();
        // Action 0 leaves the call alone, and action 1 ends it.
        assertEquals(0, CountingTelecom.ended);
        band.notify(17, 1);
        idle();
        assertTrue(CountingTelecom.ended > 0);

        band.notify(47, 0, 10);
        idle();
        // A length of 10 leaves the package length at 20.
        assertEquals(20, JPackageManager.getInstance().getLength());

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        band.notify(84);
        idle();
        // With GPS on, the phone answers 84 with 1 and with GPS off with 0. The error-flagged 84
        // gets no answer, so 2 frames are seen.
        assertEquals(1, last(84, 1)[0]);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        band.notify(84);
        band.notify(84 | Constants.FLAG_MASK_ERROR);
        idle();
        assertEquals(2, band.received(84).size());
        assertEquals(0, last(84, 1)[0]);
    }

    @Test
    public void pushMsgCutsIntoNumberedPackagesAndSkipsRepeats() {
        String text = "Hello from the band link test";
        odm.pushMsg(2, text);
        idle();
        List<byte[]> p = band.received(0x72);
        // 29 characters fill three packages of 11 payload bytes, each headed by type, package
        // count and index, and padded with zero bytes.
        assertEquals(3, p.size());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(new byte[]{2, 3, (byte) (i + 1)}, Arrays.copyOf(p.get(i), 3));
            sb.append(new String(p.get(i), 3, 11, StandardCharsets.UTF_8));
        }
        assertEquals(text, sb.toString().replace("\0", ""));

        odm.pushMsg(2, text.toUpperCase());
        odm.pushMsg(1, "same");
        odm.pushMsg(1, "same");
        idle();
        // The count of 5 means the upper-cased repeat adds nothing, while both type-1 "same"
        // messages are sent.
        assertEquals(5, band.received(0x72).size());
        odm.pushMsg(2, "other");
        odm.pushMsg(2, text);
        idle();
        // After "other", the text is no longer the last message, so it is sent again: 1 + 3 more
        // packages.
        assertEquals(9, band.received(0x72).size());
        // After more than ten minutes, a repeat is sent again.
        idleFor(10 * 60 * 1000 + 1000);
        odm.pushMsg(3, new String(new char[200]).replace('\0', 'a'));
        odm.pushMsg(2, text);
        idle();
        assertEquals(9 + 12 + 3, band.received(0x72).size());
        // The 200-character message takes 12 packages, and its last one holds 7 characters, so 11
        // × 11 + 7 = 128 characters reach the band.
        assertEquals(12, band.received(0x72).get(9)[1]);
        assertEquals(7, new String(band.received(0x72).get(20), 3, 11, StandardCharsets.UTF_8).replace("\0", "").length());
    }

    @Test
    public void smsAndCallPushFollowTheirTimingRules() {
        odm.pushSmsMsg(1, "Meeting at noon", 0);
        odm.pushSmsMsg(1, "Meeting at noon", 0);
        idleFor(2500);
        odm.pushSmsMsg(1, "Re: Meeting at noon", 0);
        idle();
        // The duplicate SMS is skipped, and the different text after 2500 ms is sent.
        assertEquals(2, band.received(0x72).size());
        odm.pushSmsMsg(1, "Lunch?", 0);
        odm.pushSmsMsg(1, "Dinner?", 0);
        idle();
        // For two SMS in quick succession, only one package is added.
        assertEquals(3, band.received(0x72).size());

        odm.pushCallMsg(0, "Alice");
        idleFor(590);
        // A call push waits: nothing has been sent at 590 ms, and the frame is there by 610 ms.
        assertEquals(3, band.received(0x72).size());
        idleFor(20);
        assertEquals(0, last(0x72, 1)[0]);
        idleFor(2000);
        odm.pushCallMsg(0, "Bob");
        idleFor(300);
        odm.pushCallMsg(4, "Bob");
        idleFor(1000);
        odm.pushCallMsg(0, "Carl");
        idleFor(1000);
        // Only one frame is added for the Bob, Bob and Carl pushes together.
        assertEquals(4, band.received(0x72).size());
        odm.pushCallMsg(4, "Dave");
        idleFor(20);
        byte[] dave = last(0x72, 7);
        // A type-4 call push with a new name is sent within 20 ms, with the name after the 3-byte
        // header.
        assertEquals(4, dave[0]);
        assertEquals("Dave", new String(dave, 3, 4, StandardCharsets.UTF_8));
    }

    /**
     * Subclasses fix T and implement IOdmOpResponse, so these public methods serve as the
     * interface's callbacks.
     */
    private static class Rec<T extends BaseRspCmd> {
        public final List<T> data = new ArrayList<>();
        public final List<Integer> results = new ArrayList<>();

        public void onDataResponse(T d) {
            data.add(d);
        }

        public void onActionResult(int r) {
            results.add(r);
        }
    }

    private static class SportRec extends Rec<ReadSportRsp> implements IOdmOpResponse<ReadSportRsp> {
    }

    private static class CameraRec extends Rec<CameraNotifyRsp> implements IOdmOpResponse<CameraNotifyRsp> {
    }

    private static class StatusRec extends Rec<SimpleStatusRsp> implements IOdmOpResponse<SimpleStatusRsp> {
    }

    private static class AncsRec extends Rec<ReadANCSRsp> implements IOdmOpResponse<ReadANCSRsp> {
    }
}
