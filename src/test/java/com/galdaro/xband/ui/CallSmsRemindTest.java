package com.galdaro.xband.ui;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galdaro.xband.BandLink;
import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.cache.DeviceCache;
import com.galdaro.xband.cache.MessageEntity;
import com.galdaro.xband.db.bean.PushSoftware;
import com.galdaro.xband.service.HeroBandNotificationService;
import com.galdaro.xband.ui.activity.DeviceCallSmsRemindActivity;
import com.galdaro.xband.ui.activity.DeviceRemindActivity;
import com.lanriren.api.OdmHandle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.StandInBand;

import static com.galdaro.xband.BandLink.idle;
import static com.galdaro.xband.ui.DeviceTabTest.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DeviceCallSmsRemindActivity and the app list it opens, with the stand-in band. */
@RunWith(RobolectricTestRunner.class)
public class CallSmsRemindTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        BandLink.reset();
        DeviceCache.getInstanse().put(18, null);
    }

    private void grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS);
    }

    /** The listener is allowed in the settings and its service runs. */
    private void listenerRunning() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, HeroBandNotificationService.class).flattenToString());
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, HeroBandNotificationService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    private static boolean checked(DeviceCallSmsRemindActivity a, int switchId) {
        return ((CompoundButton) a.findViewById(switchId)).isChecked();
    }

    @Test
    public void readsTheMaskAndWritesItWholeWithOneBitChanged() {
        grantAll();
        listenerRunning();
        BandLink.connect();
        // SMS (1) and WeChat (3) on the band
        OdmHandle.getInstance(app).executeReqCmd(new MessageEntity(0x0A).getMessageInput(), null);
        idle();
        DeviceCallSmsRemindActivity a = Robolectric.setupActivity(DeviceCallSmsRemindActivity.class);
        idle();
        assertFalse(checked(a, R.id.tgl_alarm_incoming));
        assertTrue(checked(a, R.id.tgl_alarm_message_incoming));
        assertFalse(checked(a, R.id.tgl_alarm_qq));
        assertTrue(checked(a, R.id.tgl_alarm_wechat));

        click(a, R.id.tgl_alarm_qq);
        List<byte[]> sent = StandInBand.get().received(0x60);
        assertArrayEquals(new byte[]{0, 0x0E}, Arrays.copyOf(sent.get(sent.size() - 1), 2));
        click(a, R.id.tgl_alarm_wechat);
        sent = StandInBand.get().received(0x60);
        assertArrayEquals(new byte[]{0, 0x06}, Arrays.copyOf(sent.get(sent.size() - 1), 2));

        click(a, R.id.social_layout);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DeviceRemindActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutBandItSaysSoAndCloses() {
        grantAll();
        listenerRunning();
        DeviceCallSmsRemindActivity a = Robolectric.setupActivity(DeviceCallSmsRemindActivity.class);
        assertEquals(app.getString(R.string.personal_center_015), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingPermissionsShowThePermissionDialog() {
        listenerRunning();
        BandLink.connect();
        DeviceCallSmsRemindActivity a = Robolectric.setupActivity(DeviceCallSmsRemindActivity.class);
        idle();
        Dialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView tip = (TextView) d.findViewById(R.id.tip);
            if (d.isShowing() && tip != null && tip.getText().toString().equals(app.getString(R.string.permission_phone))) {
                dialog = d;
            }
        }
        dialog.findViewById(R.id.ok).performClick();
        idle();
        List<String> asked = Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.READ_SMS));
        assertTrue(asked.contains(Manifest.permission.READ_CONTACTS));
    }

    @Test
    public void otherAppsListStoresTheCheckedApps() {
        ResolveInfo chat = new ResolveInfo();
        chat.nonLocalizedLabel = "Chat";
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Main";
        chat.activityInfo.applicationInfo = new ApplicationInfo();
        chat.activityInfo.applicationInfo.packageName = "com.example.chat";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), chat);
        DeviceRemindActivity a = Robolectric.setupActivity(DeviceRemindActivity.class);
        idle();
        ListView list = (ListView) a.findViewById(R.id.app_list);
        assertEquals("Chat", ((TextView) list.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.app_switch).performClick();
        List<PushSoftware> rows = MyApplication.getInstance().getDaoSession().getPushSoftwareDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("com.example.chat", rows.get(0).getPackageName());
        list.getChildAt(0).findViewById(R.id.app_switch).performClick();
        assertEquals(0, MyApplication.getInstance().getDaoSession().getPushSoftwareDao().count());
    }
}
