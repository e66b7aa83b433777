package com.galdaro.xband.account;

import static com.galdaro.xband.BandLink.await;
import static com.galdaro.xband.BandLink.click;
import static com.galdaro.xband.BandLink.idle;
import static com.galdaro.xband.BandLink.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galdaro.watch.Constant;
import com.galdaro.xband.R;
import com.galdaro.xband.cache.UserInfo;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.service.UpdateAppService;
import com.galdaro.xband.third.ThirdLoginHelper;
import com.galdaro.xband.ui.activity.AboutActivity;
import com.galdaro.xband.ui.activity.LoginActivity;
import com.galdaro.xband.ui.activity.MainActivity;
import com.galdaro.xband.ui.activity.UserInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import standin.StandInSignIn;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private void serve(String... files) throws Exception {
        for (int i = 0; i < files.length; i += 2) {
            File f = new File(tmp.getRoot(), files[i]);
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(files[i + 1].getBytes("UTF-8"));
            }
        }
        if (server == null) {
            server = new StandInServer(tmp.getRoot());
            AppConfig.setServerAddress(server.getAddress());
        }
    }

    /** Runs ThirdLoginHelper.login() and returns "failure" or "accountId|body". */
    private static String login(String platform) throws Exception {
        final AtomicReference<String> result = new AtomicReference<>();
        new ThirdLoginHelper(RuntimeEnvironment.getApplication(), platform, new LoginActivity.ThirdLoginListener() {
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

    private static boolean newAccount() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("xband_config", Context.MODE_PRIVATE)
                .getBoolean("new_account", false);
    }

    @Test
    public void thirdLoginRegistersThenLogsIn() throws Exception {
        serve();
        new ThirdLoginHelper(RuntimeEnvironment.getApplication(), ThirdLoginHelper.QQ, null).login();
        await(AccountTest::newAccount);

        String openId = StandInSignIn.signIn(ThirdLoginHelper.QQ);
        String[] rsp = login(ThirdLoginHelper.QQ).split("\\|");
        assertEquals("QQ:" + openId, rsp[0]);
        assertTrue(rsp[1], rsp[1].contains("\"openId\":\"" + openId + "\"") && rsp[1].contains("\"userId\":"));
    }

    @Test
    public void thirdLoginFailuresReachListener() throws Exception {
        serve();
        String address = server.getAddress();
        AppConfig.setServerAddress(address + "missing/");
        assertEquals("failure", login(ThirdLoginHelper.FACEBOOK));
        server.stop();
        server = null;
        AppConfig.setServerAddress(address);
        assertEquals("failure", login(ThirdLoginHelper.FACEBOOK));
    }

    @Test
    public void loginActivityOpensMainOnSuccess() throws Exception {
        String openId = StandInSignIn.signIn(ThirdLoginHelper.TWITTER);
        serve("accounts.json", "[{\"platform\":\"Twitter\",\"openId\":\"" + openId + "\",\"userId\":7,\"nickname\":\"Kim\"}]");
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.login_twitter);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Kim", AppConfig.getUserInfo().getNickname());
        assertEquals(7, AppConfig.getUserInfo().getUserId());
    }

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
        AppConfig.setUserInfo(u);
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("Ann", text(a, R.id.user_name));
        assertEquals("ID: 1001", text(a, R.id.user_id));
        assertEquals("5550100", text(a, R.id.phone_value));

        editOnPage(a, R.id.user_name, "Bob");
        editOnPage(a, R.id.height, "180");
        editOnPage(a, R.id.weight, "75");
        editOnPage(a, R.id.email, "bob@example.org");
        editOnPage(a, R.id.pressure, "90-139/60-89");
        editOnPage(a, R.id.pressure, "90/60");  // malformed: kept open, nothing changes
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_dialog).getVisibility());
        click(a, R.id.negative);
        assertEquals(View.GONE, a.findViewById(R.id.layout_dialog).getVisibility());
        click(a, R.id.sex);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(a, R.id.birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        UserInfo kept = AppConfig.getUserInfo();
        assertEquals("Bob|180|75|bob@example.org|1|1990-05-06|90-139/60-89", kept.getNickname() + "|" + kept.getHeight()
                + "|" + kept.getWeight() + "|" + kept.getEmail() + "|" + kept.getGender() + "|" + kept.getBirthday()
                + "|" + kept.getSbpFrom() + "-" + kept.getSbpTo() + "/" + kept.getDbpFrom() + "-" + kept.getDbpTo());
        UserInfoActivity b = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("Bob Female 1990-05-06 180 cm 75 kg bob@example.org 90-139/60-89", text(b, R.id.user_name) + " "
                + text(b, R.id.sex_value) + " " + text(b, R.id.birthday_value) + " " + text(b, R.id.height_value) + " "
                + text(b, R.id.weight_value) + " " + text(b, R.id.email_value) + " " + text(b, R.id.pressure_value));

        click(b, R.id.logout);
        assertNull(AppConfig.getUserInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertTrue(b.isFinishing());
    }

    @Test
    public void appUpdateShowsRowDownloadsAndInstalls() throws Exception {
        serve("version.json", "{\"versionCode\":2,\"versionName\":\"2.0\",\"url\":\"xband-2.0.apk\"}",
                "files/xband-2.0.apk", "APK 2.0");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(AppConfig::getNeedUpdate);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.VISIBLE, about.findViewById(R.id.update_layout).getVisibility());

        click(about, R.id.update_layout);
        Intent start = shadowOf(about).getNextStartedService();
        assertEquals(UpdateAppService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(UpdateAppService.class, start).create().startCommand(0, 1);
        final Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(UpdateAppService.APK_TYPE, install.getType());
        File apk = new File(app.getExternalFilesDir(null) + Constant.APP_UPDATE + "xband-2.0.apk");
        assertEquals("APK 2.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

        serve("version.json", "{\"versionCode\":1,\"versionName\":\"1.0\",\"url\":\"xband-1.0.apk\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> !AppConfig.getNeedUpdate());
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.GONE, about.findViewById(R.id.update_layout).getVisibility());
    }
}
