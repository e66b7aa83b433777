/*
 * Robolectric tests of the app's shell: its start screen, the About and profile pages,
 * notifications, image saving, value thresholds, sharing, logging, third-party sign-in and app
 * updates. Tests that need HTTP call serve(), which writes files into a temporary folder, starts a
 * StandInServer on it once and points AppConfig at it; tearDown stops that server. Settings go
 * straight into the xband_config preferences through setConfig. Asynchronous work is awaited with
 * BandLink.await, which drains the main looper between polls so callbacks posted there can run.
 */
package com.galdaro.xband;

import static com.galdaro.xband.BandLink.await;
import static com.galdaro.xband.BandLink.click;
import static com.galdaro.xband.BandLink.idle;
import static com.galdaro.xband.BandLink.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galdaro.watch.Constant;
import com.galdaro.xband.R;
import com.galdaro.xband.cache.UserInfo;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.common.SaveBitmapTask;
import com.galdaro.xband.event.RedPointEvent;
import com.galdaro.xband.service.UpdateAppService;
import com.galdaro.xband.third.ShareUtil;
import com.galdaro.xband.third.ThirdLoginHelper;
import com.galdaro.xband.ui.activity.AboutActivity;
import com.galdaro.xband.ui.activity.DebugActivity;
import com.galdaro.xband.ui.activity.LoginActivity;
import com.galdaro.xband.ui.activity.MainActivity;
import com.galdaro.xband.ui.activity.UserInfoActivity;
import com.galdaro.xband.ui.view.run.SignalView.SignalType;
import com.galdaro.xband.utils.LogUtil;
import com.galdaro.xband.utils.NotificationUtils;
import com.galdaro.xband.utils.SignalConvertUtils;
import com.galdaro.xband.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * The Robolectric application whose preferences, services and started activities the
     * assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Created lazily by serve() and stopped in tearDown; null means no server is running.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Writes into the same xband_config preferences the app reads. Only Boolean and Integer values
     * are handled, since any other type fails the cast to Integer. commit() writes synchronously,
     * so the next read already sees the value.
     */
    private void setConfig(String key, Object value) {
        android.content.SharedPreferences.Editor editor = app.getSharedPreferences("xband_config", Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putInt(key, (Integer) value);
        }
        editor.commit();
    }

    @Test
    public void startShowsMainActivityWithItsTabBar() {
        // Checks that the manifest's launcher entry really is MainActivity before building it from
        // that intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.main_tab);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(4, tabs.getChildCount());
        for (int i = 0; i < 4; i++) {
            // A positive width and height show that each of the four tabs was laid out, not just
            // inflated.
            assertTrue(tabs.getChildAt(i).getWidth() > 0 && tabs.getChildAt(i).getHeight() > 0);
        }
        assertEquals(R.id.tab_step, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void aboutShowsVersionStoresAdStateFollowsFlagsAndOpensDebugOnFiveTaps() {
        // Both flags are set before setup, so the page reads them while it is created.
        AppConfig.setNeedUpdate(true);
        setConfig("has_feedback", true);
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity about = controller.get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_ver)).getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.im_has_feed_back).getVisibility());

        CompoundButton adSwitch = about.findViewById(R.id.ad_switch);
        // The switch stores 1 when checked and 0 when not.
        adSwitch.setChecked(true);
        assertEquals(1, AppConfig.getAdState());
        adSwitch.setChecked(false);
        assertEquals(0, AppConfig.getAdState());

        View update = about.findViewById(R.id.update_layout);
        assertEquals(View.VISIBLE, update.getVisibility());
        // Clicking the row starts UpdateAppService and hides the row.
        update.performClick();
        assertEquals(UpdateAppService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(View.GONE, update.getVisibility());

        // a RedPointEvent of type 1 re-reads the flag; another type does not
        EventBus.getDefault().post(new RedPointEvent(1));
        assertEquals(View.VISIBLE, update.getVisibility());
        // With the flag now false, a type-2 event leaves the row visible; only the next type-1
        // event hides it.
        AppConfig.setNeedUpdate(false);
        EventBus.getDefault().post(new RedPointEvent(2));
        assertEquals(View.VISIBLE, update.getVisibility());
        EventBus.getDefault().post(new RedPointEvent(1));
        assertEquals(View.GONE, update.getVisibility());

        setConfig("has_feedback", false);
        // Pausing and resuming makes the page read has_feedback again; false hides the marker as
        // INVISIBLE, not GONE.
        controller.pause().resume();
        assertEquals(View.INVISIBLE, about.findViewById(R.id.im_has_feed_back).getVisibility());

        View icon = about.findViewById(R.id.debug_icon);
        // Four taps start nothing. The fifth opens DebugActivity, which is then built from that
        // intent to check it sets up.
        for (int i = 0; i < 4; i++) {
            icon.performClick();
        }
        assertNull(shadowOf(about).getNextStartedActivity());
        icon.performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(DebugActivity.class, next).setup();
        controller.destroy();
    }

    @Test
    public void notificationsUseTheBandIdAndNumberedIds() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationUtils utils = new NotificationUtils(app);
        // The band notification is posted under the fixed QCNotification id with
        // FLAG_ONGOING_EVENT set.
        Notification band = utils.initBandNotification();
        assertTrue((shadowOf(manager).getNotification(NotificationUtils.QCNotification).flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(band, shadowOf(manager).getNotification(NotificationUtils.QCNotification));
        // Posting the band notification again reuses its id, so after two messages the manager
        // holds three notifications, not four.
        utils.initBandNotification();
        utils.sendNotification("a", "first", new Intent(app, MainActivity.class));
        utils.sendNotification("b", "second", new Intent(app, MainActivity.class));
        assertEquals(3, shadowOf(manager).size());
        List<Integer> ids = new ArrayList<>();
        for (android.service.notification.StatusBarNotification sbn : manager.getActiveNotifications()) {
            // Each content intent, the band one included, must be immutable.
            assertTrue(shadowOf(sbn.getNotification().contentIntent).isImmutable());
            if (sbn.getId() != NotificationUtils.QCNotification) {
                ids.add(sbn.getId());
            }
        }
        // The two message ids must be consecutive. The order of active notifications is not relied
        // on, hence the absolute difference.
        assertEquals(1, Math.abs(ids.get(0) - ids.get(1)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveBitmapTaskWritesDownscaledJpegsInInputOrder() throws Exception {
        List<String> sources = new ArrayList<>();
        // The inputs come in non-alphabetical order, b before a, so output sorted by name would
        // fail the order check.
        for (String name : Arrays.asList("b.png", "a.png")) {
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            sources.add(file.getPath());
        }
        // A path to a file that does not exist still yields an output path in its place.
        sources.add(new File(app.getCacheDir(), "missing.png").getPath());
        List<String> result = new ArrayList<>();
        // get() waits for the background work; idling the main looper then delivers the callback
        // that fills result.
        new SaveBitmapTask(sources, result::addAll).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        String dir = app.getExternalFilesDir(null) + Constant.APP_PHOTO;
        // Output files keep the input names, .png ending included, under the external files dir
        // plus Constant.APP_PHOTO.
        assertEquals(Arrays.asList(dir + "b.png", dir + "a.png", dir + "missing.png"), result);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.get(0), opts);
        // A 1000x600 source comes back 500 pixels wide, so the task downscales it.
        assertEquals(500, opts.outWidth);
        byte[] head = Files.readAllBytes(new File(result.get(0)).toPath());
        // 0xFFD8 is the JPEG start-of-image marker, so the file named .png holds JPEG data.
        assertEquals(0xFFD8, ((head[0] & 0xFF) << 8) | (head[1] & 0xFF));
    }

    @Test
    public void signalBandsShareUrlNicknameLogAndWxEntry() {
        // The RSSI boundary lies between -54, which is STRONG, and -55, which is already NORMAL.
        // -80 is WEEK and -100 is NONE. For GPS, 0 is NONE, 3 is WEEK, 10 is NORMAL and 11 is
        // STRONG.
        assertEquals(SignalType.STRONG, SignalConvertUtils.getRssiSignalType(-54));
        assertEquals(SignalType.NORMAL, SignalConvertUtils.getRssiSignalType(-55));
        assertEquals(SignalType.WEEK, SignalConvertUtils.getRssiSignalType(-80));
        assertEquals(SignalType.NONE, SignalConvertUtils.getRssiSignalType(-100));
        assertEquals(SignalType.NONE, SignalConvertUtils.getGpsSignalType(0));
        assertEquals(SignalType.WEEK, SignalConvertUtils.getGpsSignalType(3));
        assertEquals(SignalType.NORMAL, SignalConvertUtils.getGpsSignalType(10));
        assertEquals(SignalType.STRONG, SignalConvertUtils.getGpsSignalType(11));

        ShareUtil share = new ShareUtil(app);
        // The same share is made twice, first with default units and again after system_unit is
        // set to 1. The URLs are read back from log lines tagged ShareSDK, in that order.
        share.shareStep("en", 5000, 3000, 120, 40, "0", "2026-12-17");
        setConfig("system_unit", 1);
        share.shareStep("en", 5000, 3000, 120, 40, "0", "2026-12-17");
        List<String> urls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareSDK")) {
            urls.add(item.msg);
        }
        // The default gives unit=metric and system_unit 1 gives unit=imperial; the step count 5000
        // shows up as a steps parameter.
        assertTrue(urls.get(0).contains("&steps=5000&") && urls.get(0).endsWith("&unit=metric"));
        assertTrue(urls.get(1).endsWith("&unit=imperial"));

        UserInfo info = new UserInfo();
        // The string "null" and the empty string both fall back to the same non-empty default
        // nickname, while a real name is kept.
        info.setNickname("null");
        String fallback = info.getNickname();
        assertTrue(fallback.length() > 0 && !"null".equals(fallback));
        info.setNickname("");
        assertEquals(fallback, info.getNickname());
        info.setNickname("Ann");
        assertEquals("Ann", info.getNickname());

        ShadowLog.clear();
        // printStackTrace(2) logs two lines under LogUtil.TAG, the second starting with "2: ".
        // printStackTrace(0) adds none, so the count stays at 2.
        LogUtil.printStackTrace(2);
        assertEquals(2, ShadowLog.getLogsForTag(LogUtil.TAG).size());
        assertTrue(ShadowLog.getLogsForTag(LogUtil.TAG).get(1).msg.startsWith("2: "));
        LogUtil.printStackTrace(0);
        assertEquals(2, ShadowLog.getLogsForTag(LogUtil.TAG).size());

        // Only checks that WXEntryActivity sets up and has a window.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().getWindow() != null);
    }

    /**
     * Takes alternating path and content pairs relative to the temporary folder and creates parent
     * folders as needed; an odd count throws on files[i + 1]. The server starts on the first call
     * only, so later calls just write files into the folder it was given.
     */
    private void serve(String... files) throws Exception {
        for (int i = 0; i < files.length; i += 2) {
            File f = new File(tmp.getRoot(), files[i]);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), files[i + 1].getBytes("UTF-8"));
        }
        if (server == null) {
            server = new StandInServer(tmp.getRoot());
            AppConfig.setServerAddress(server.getAddress());
        }
    }

    /** Runs ThirdLoginHelper.login() and returns "failure" or "accountId|body". */
    private String login(String platform) throws Exception {
        // The AtomicReference carries the result from whichever thread calls the listener back.
        final AtomicReference<String> result = new AtomicReference<>();
        new ThirdLoginHelper(app, platform, new LoginActivity.ThirdLoginListener() {
            @Override
            public void onLoginFailure() {
                result.set("failure");
            }

            @Override
            public void onLoginThirdSuccess(String accountId, String rsp) {
                result.set(accountId + "|" + rsp);
            }
        }).login();
        await(() -> result.get() != null);
        return result.get();
    }

    private boolean newAccount() {
        // Reads new_account from the same preferences that setConfig writes.
        return app.getSharedPreferences("xband_config", Context.MODE_PRIVATE).getBoolean("new_account", false);
    }

    @Test
    public void thirdLoginFailuresReachListener() throws Exception {
        serve();
        String address = server.getAddress();
        // First failure: the address points to a path the server does not have.
        AppConfig.setServerAddress(address + "missing/");
        assertEquals("failure", login(ThirdLoginHelper.FACEBOOK));
        // Second failure: the server is stopped, so nothing answers at the original address.
        // Nulling the field keeps tearDown from stopping it again.
        server.stop();
        server = null;
        AppConfig.setServerAddress(address);
        assertEquals("failure", login(ThirdLoginHelper.FACEBOOK));
    }

    @Test
    public void deviceTabRowsOpenAboutProfileAndOneTapSignIn() throws Exception {
        serve();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // click idles the main looper after each tap, so any started activity is recorded before
        // the checks.
        click(main, R.id.tab_device);
        click(main, R.id.about);
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.profile);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        click(a, R.id.login_twitter);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(newAccount());
        assertEquals("Twitter user", AppConfig.getUserInfo().getNickname());
        // Once signed in, the same profile row opens UserInfoActivity instead of LoginActivity.
        click(main, R.id.profile);
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the row's edit panel, types the value into et_user_name and confirms with the positive
     * button.
     */
    private static void editOnPage(Activity a, int row, String value) {
        click(a, row);
        ((TextView) a.findViewById(R.id.et_user_name)).setText(value);
        click(a, R.id.positive);
    }

    @Test
    public void profileShowsEditsKeepsAndLogsOut() throws Exception {
        UserInfo u = new UserInfo();
        u.setUserId(1001);
        u.setNickname("Ann");
        u.setMobile("5550100");
        u.setPassword("pw-5550100");
        // toString leaves the password out.
        assertFalse(u.toString().contains("pw-"));
        AppConfig.setUserInfo(u);
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("Ann", text(a, R.id.user_name));
        assertEquals("ID: 1001", text(a, R.id.user_id));
        assertEquals("5550100", text(a, R.id.phone_value));

        editOnPage(a, R.id.user_name, "Bob");
        editOnPage(a, R.id.height, "180");
        editOnPage(a, R.id.weight, "75");
        editOnPage(a, R.id.email, "bob@example.org");
        editOnPage(a, R.id.phone, "5550199");
        editOnPage(a, R.id.pressure, "90-139/60-89");
        editOnPage(a, R.id.pressure, "90/60");  // malformed: kept open, nothing changes
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_dialog).getVisibility());
        // The negative button closes the panel.
        click(a, R.id.negative);
        assertEquals(View.GONE, a.findViewById(R.id.layout_dialog).getVisibility());
        click(a, R.id.sex);
        // Item 1 of the list dialog is stored as gender 1 and later shown as Female.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(a, R.id.birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the stored birthday becomes
        // 1990-05-06.
        picker.updateDate(1990, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        UserInfo kept = AppConfig.getUserInfo();
        // Reads back everything kept in AppConfig. The accepted pressure text 90-139/60-89 was
        // stored as SbpFrom-SbpTo 90-139 and DbpFrom-DbpTo 60-89.
        assertEquals("Bob|180|75|bob@example.org|5550199|1|1990-05-06|90-139/60-89", kept.getNickname() + "|" + kept.getHeight()
                + "|" + kept.getWeight() + "|" + kept.getEmail() + "|" + kept.getMobile() + "|" + kept.getGender() + "|" + kept.getBirthday()
                + "|" + kept.getSbpFrom() + "-" + kept.getSbpTo() + "/" + kept.getDbpFrom() + "-" + kept.getDbpTo());
        // A fresh page shows the kept values with cm and kg units, so they outlive the first page.
        UserInfoActivity b = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("Bob Female 1990-05-06 180 cm 75 kg bob@example.org 90-139/60-89", text(b, R.id.user_name) + " "
                + text(b, R.id.sex_value) + " " + text(b, R.id.birthday_value) + " " + text(b, R.id.height_value) + " "
                + text(b, R.id.weight_value) + " " + text(b, R.id.email_value) + " " + text(b, R.id.pressure_value));

        // Logout clears the stored user, opens LoginActivity and finishes the page.
        click(b, R.id.logout);
        assertNull(AppConfig.getUserInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertTrue(b.isFinishing());
    }

    @Test
    public void appUpdateShowsRowDownloadsAndInstalls() throws Exception {
        // The server offers versionCode 2 with its apk under files/. Starting MainActivity makes
        // the app fetch version.json, and await waits until that sets the update flag.
        serve("version.json", "{\"versionCode\":2,\"versionName\":\"2.0\",\"url\":\"xband-2.0.apk\"}",
                "files/xband-2.0.apk", "APK 2.0");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(AppConfig::getNeedUpdate);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.VISIBLE, about.findViewById(R.id.update_layout).getVisibility());

        click(about, R.id.update_layout);
        Intent start = shadowOf(about).getNextStartedService();
        assertEquals(UpdateAppService.class.getName(), start.getComponent().getClassName());
        // The started service is not run by Robolectric, so it is created and sent its start
        // command by hand with flags 0 and start id 1.
        Robolectric.buildService(UpdateAppService.class, start).create().startCommand(0, 1);
        // The download ends with an ACTION_VIEW intent of UpdateAppService.APK_TYPE. The file
        // lands under the external files dir plus Constant.APP_UPDATE and holds the served bytes.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(UpdateAppService.APK_TYPE, install.getType());
        File apk = new File(app.getExternalFilesDir(null) + Constant.APP_UPDATE + "xband-2.0.apk");
        assertEquals("APK 2.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

        // Serving versionCode 1 to the running server and starting MainActivity again clears the
        // flag, so the row is GONE.
        serve("version.json", "{\"versionCode\":1,\"versionName\":\"1.0\",\"url\":\"xband-1.0.apk\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> !AppConfig.getNeedUpdate());
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.GONE, about.findViewById(R.id.update_layout).getVisibility());
    }
}
