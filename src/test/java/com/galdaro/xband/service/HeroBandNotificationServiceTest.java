/*
 * Robolectric tests drive HeroBandNotificationService directly: they post StatusBarNotifications,
 * send SMS and phone-state broadcasts, and feed remote-controller metadata. They then check what
 * reaches EventBus, how many BLE connection attempts the band link reports, and which payloads
 * StandInBand recorded per command. setUp resets BandLink, counts onConnecting callbacks, saves a
 * band address and name, and registers this test on EventBus, and only after that creates the
 * service. Each test advances time with settle, idle or idleFor so that delayed work in the
 * service runs before the assertions.
 */
package com.galdaro.xband.service;

import android.app.Notification;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.RemoteController;
import android.os.Bundle;
import android.os.Process;
import android.provider.Telephony;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.galdaro.xband.BandLink;
import com.galdaro.xband.MyApplication;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.common.PrefUtil;
import com.galdaro.xband.db.bean.PushSoftware;
import com.galdaro.xband.thread.ThreadManager;
import com.lanriren.ble.base.SimpleConnectionChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInBand;

import static com.galdaro.xband.BandLink.idle;
import static com.galdaro.xband.BandLink.idleFor;
import static com.galdaro.xband.BandLink.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lanriren")
public class HeroBandNotificationServiceTest {
    /**
     * Preference key that the burst test sets to Long.MAX_VALUE before posting; with it in place,
     * the test expects no reconnect until the burst has been quiet long enough.
     */
    private static final String WAKE_KEY = "com.qc.Notification_Thread_WakeUp";
    /**
     * Filled by onPosted in delivery order; tests compare its size with the number of
     * notifications posted.
     */
    private final List<StatusBarNotification> posted = new ArrayList<>();
    /**
     * Counts onConnecting callbacks since setUp, so each reconnect the service starts adds one.
     */
    private int attempts;
    private HeroBandNotificationService service;

    /**
     * Registered on the default bus in setUp, so every StatusBarNotification the service publishes
     * there is collected.
     */
    @Subscribe
    public void onPosted(StatusBarNotification sbn) {
        posted.add(sbn);
    }

    @Before
    public void setUp() throws Exception {
        BandLink.reset();
        BandLink.ble().addOnConnectionChangeListener(new SimpleConnectionChangeListener() {
            @Override
            public void onConnecting() {
                attempts++;
            }
        });
        // wakeUp reconnects to this saved address; the first test clears it to show that no
        // reconnect happens without one.
        AppConfig.setDeviceMacAddress(BandLink.MAC);
        AppConfig.setDeviceName("XB");
        EventBus.getDefault().register(this);
        // Created last so the service starts with the listener, the saved band and the EventBus
        // subscriber already in place.
        service = Robolectric.setupService(HeroBandNotificationService.class);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void post(int id) {
        post("com.example.chat", id);
    }

    /**
     * Every notification has title "Ann" and text "Hi"; the push test expects the band to receive
     * them joined as "Ann: Hi".
     */
    private void post(String app, int id) {
        Notification n = new Notification();
        n.extras.putString(Notification.EXTRA_TITLE, "Ann");
        n.extras.putString(Notification.EXTRA_TEXT, "Hi");
        service.onNotificationPosted(new StatusBarNotification(app, app, id, null,
                1000, 1, n, Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    @Test
    public void wakeUpReconnectsToTheSavedBand() throws Exception {
        // The first wakeUp connects to the saved band; the second runs while connected and must
        // not start another attempt, so attempts stays at 1.
        ThreadManager.getInstance().wakeUp();
        settle();
        assertTrue(BandLink.ble().isConnected());
        ThreadManager.getInstance().wakeUp();
        settle();
        assertEquals(1, attempts);

        // With the link down and the saved address emptied, wakeUp must leave the band
        // disconnected.
        BandLink.ble().disconnect();
        AppConfig.setDeviceMacAddress("");
        ThreadManager.getInstance().wakeUp();
        settle();
        assertFalse(BandLink.ble().isConnected());
    }

    @Test
    public void notificationGoesToEventBusAndWakesAtMostEvery120s() throws Exception {
        post(1);
        settle();
        assertEquals(1, posted.size());
        assertTrue(BandLink.ble().isConnected());

        // After the disconnect, post 2 comes within 120 s of the first connect, so attempts stays
        // 1; after 121 s, post 3 starts a second attempt, while all three posts still reach
        // EventBus.
        BandLink.ble().disconnect();
        idle();
        post(2);
        settle();
        assertEquals(1, attempts);
        idleFor(121 * 1000);
        post(3);
        settle();
        assertEquals(2, attempts);
        assertEquals(3, posted.size());
    }

    @Test
    public void burstOfTheReconnectIdGivesOneReconnectAfterOneSecond() throws Exception {
        PrefUtil.save(MyApplication.getInstance(), WAKE_KEY, Long.MAX_VALUE);
        // Three posts with the same id, 500 ms apart: 900 ms after the last one there is still no
        // attempt (1900 ms after the first), and at 1000 ms exactly one reconnect has happened, so
        // the wait restarts with each post.
        post(95279528);
        idleFor(500);
        post(95279528);
        idleFor(500);
        post(95279528);
        idleFor(900);
        settle();
        assertEquals(0, attempts);
        idleFor(100);
        settle();
        assertEquals(1, attempts);
        assertTrue(BandLink.ble().isConnected());
    }

    @Test
    public void notificationsSmsAndCallsArePushedToTheBand() throws Exception {
        BandLink.connect();
        // Of these five notifications only two reach the band, judging by the two "Ann: Hi"
        // entries expected below; which ones depends on the package, setOtherSoft and the
        // PushSoftware table.
        post("com.whatsapp", 1);
        post("com.example.chat", 2);
        AppConfig.setOtherSoft(true);
        post("com.example.chat", 3);
        MyApplication.getInstance().getDaoSession().getPushSoftwareDao().insert(new PushSoftware(null, "com.example.chat", "Chat"));
        post("com.example.chat", 4);
        post(MyApplication.getInstance().getPackageName(), 5);
        // an SMS-DELIVER from 5550100 saying "Hi" in UCS-2
        byte[] pdu = {0, 4, 7, (byte) 0x81, 0x55, 0x05, 0x01, (byte) 0xF0, 0, 8, 0x62, 0x21, 0x71, 0x21, 0, 0, 0, 4, 0, 'H', 0, 'i'};
        // Expected on the band as "5550100: Hi", the sender and the message body.
        service.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", new Object[]{pdu})
                .putExtra("format", "3gpp"));
        Intent call = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100");
        // A ring and then, 1000 ms later, an idle state for the same number; each gives its own
        // entry holding only the number.
        service.sendBroadcast(new Intent(call).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        idleFor(1000);
        service.sendBroadcast(new Intent(call).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        idleFor(20);
        List<String> pushed = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        // Reassembles messages: each packet carries 11 text bytes from offset 3 with NUL padding
        // removed, and a packet whose bytes 1 and 2 are equal closes the message, which is
        // recorded as its byte 0, "|" and the joined text.
        for (byte[] p : StandInBand.get().received(0x72)) {
            text.append(new String(p, 3, 11, StandardCharsets.UTF_8).replace("\0", ""));
            if (p[1] == p[2]) {
                pushed.add(p[0] + "|" + text);
                text.setLength(0);
            }
        }
        assertEquals(Arrays.asList("5|Ann: Hi", "13|Ann: Hi", "1|5550100: Hi", "0|5550100", "4|5550100"), pushed);
    }

    @Test
    public void musicGoesToTheBandOncePerChange() throws Exception {
        BandLink.connect();
        StandInBand band = StandInBand.get();
        RemoteController rc = new RemoteController(service, service);
        Bundle meta = new Bundle();
        meta.putString(String.valueOf(MediaMetadataRetriever.METADATA_KEY_TITLE), "Song");
        meta.putLong(String.valueOf(MediaMetadataRetriever.METADATA_KEY_DURATION), 200000L);
        // Sending the same metadata twice yields one 0x45 packet, whose byte 5 is 200, the 200000
        // ms duration in seconds.
        service.onClientMetadataUpdate(rc.new MetadataEditor(meta, 0L) { });
        service.onClientMetadataUpdate(rc.new MetadataEditor(meta, 0L) { });
        idle();
        assertEquals(1, band.received(0x45).size());
        assertEquals(200, band.received(0x45).get(0)[5] & 0xFF);
        // State 3, playing in RemoteController, is reported through both overloads but gives a
        // single new packet with byte 0 set to 1.
        service.onClientPlaybackStateUpdate(3);
        service.onClientPlaybackStateUpdate(3, 0, 0, 1f);
        idle();
        assertEquals(2, band.received(0x45).size());
        assertEquals(1, band.received(0x45).get(1)[0]);
        // State 2, paused, gives a third packet with byte 0 set to 0.
        service.onClientPlaybackStateUpdate(2);
        idle();
        assertEquals(0, band.received(0x45).get(2)[0]);
    }
}
