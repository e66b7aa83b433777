/*
 * Shows and changes the call, SMS and per-app message reminder flags of a connected band, and
 * obtains the phone permissions and notification-listener access these reminders need. The flags
 * live in a MessageEntity cached in DeviceCache under key 18. obtainMessageSettings reads them
 * from the band, onGetMessageSuccess caches them, and updateMessageByCache copies them into the
 * toggles. Toggle changes return through setMessageReminder, which edits the cached flags and
 * sends the whole set back to the band. Flag 0 is the call toggle, flag 1 the SMS toggle, and
 * flags 2 to 12 are the mSocialMessage entries in order. Two tip dialogs, each built once and
 * reused, ask for permissions or lead the user to notification-listener settings.
 */
package com.galdaro.xband.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iwown.awlog.AwLog;
import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.req.SimpleKeyReq;
import com.lanriren.api.rsp.ReadANCSRsp;
import com.lanriren.api.rsp.SimpleStatusRsp;
import com.lanriren.ble.base.BleOperateManager;
import com.lanriren.ble.base.IBleManagerSrv;
import com.lanriren.ble.base.util.ThreadUtils;
import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.cache.DeviceCache;
import com.galdaro.xband.cache.MessageEntity;
import com.galdaro.xband.cache.MyAlarmEntity;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.ui.activity.base.DeviceBaseActivity;
import com.galdaro.xband.ui.view.SettingItemView;
import com.galdaro.xband.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own check-change listener for every toggle, so each programmatic toggle update must
 * run with the listeners detached (see setCheckListener), or it would be sent back to the band as
 * if the user had changed it.
 */
public class DeviceCallSmsRemindActivity extends DeviceBaseActivity
        implements SettingItemView.CheckChangeListener,
        SettingItemView.ItemClickListener {

    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;

    @BindView(R.id.mLayout)
    ViewGroup mLayout;
    @BindView(R.id.tgl_alarm_phone)
    SettingItemView mPhone;
    @BindView(R.id.tgl_alarm_msm)
    SettingItemView mMsm;

    /**
     * Social-app toggles; entry i shows flag 2 + i of the cached MessageEntity, so the order built
     * in initUI must match the indices used in onToggleCheckedChanged.
     */
    private SettingItemView[] mSocialMessage;

    private IBleManagerSrv iBleManagerSrv;
    private OdmHandle odmHandle;

    /**
     * Permissions that the last false-returning checkAllPermission call found missing; the phone
     * dialog's cancel listener requests exactly these.
     */
    private List<String> mRequest = new ArrayList<>();
    SettingItemView socialSwitch;
    private Dialog mPhoneDialog;
    /**
     * True when Build.BRAND equals LeEco, ignoring case; set by getPhoneInfo and only logged by
     * checkAllPermission.
     */
    private boolean mLeEco = false;
    private Dialog mNoticeDialog;
    RelativeLayout layout;

    @Override
    public void initUI() {

        setContentView(R.layout.activity_call_sms_alarm_remind);
        ButterKnife.bind(this);

        mPageName = getClass().getSimpleName();

        // Eleven entries, so qq_switch maps to flag 2 and snap_switch to flag 12.
        mSocialMessage = new SettingItemView[] {
                findViewById(R.id.qq_switch),
                findViewById(R.id.wechat_switch),
                findViewById(R.id.facebook_switch),
                findViewById(R.id.whatsapp_switch),
                findViewById(R.id.twitter_switch),
                findViewById(R.id.skype_switch),
                findViewById(R.id.line_switch),
                findViewById(R.id.link_switch),
                findViewById(R.id.instagram_switch),
                findViewById(R.id.tim_switch),
                findViewById(R.id.snap_switch),
        };

        socialSwitch = findViewById(R.id.social_switch);
        // The saved state is applied before the listener is attached, so restoring it is not
        // reported to onToggleCheckedChanged.
        socialSwitch.setToggleChecked(AppConfig.getOtherSoft());
        socialSwitch.setOnCheckChangeListener(this);
        AwLog.i("HeZhiYuan", AppConfig.getOtherSoft());

    }

    @Override
    public void initData() {
        // onResume calls isConnected on this field, so it must be assigned before the first
        // resume.
        iBleManagerSrv = BleOperateManager.getInstance(MyApplication.getInstance());
        odmHandle = OdmHandle.getInstance(this);

        // Runs first so mLeEco is set when checkAllPermission logs it.
        getPhoneInfo();

        // Besides deciding whether to show the dialog, checkAllPermission refills mRequest, which
        // the dialog's cancel listener later requests.
        if (!checkAllPermission()) {
            showPhoneDialog();
        }
    }

    @Override
    public void initListener() {
        mPhone.setOnItemClickListener(this);
        mMsm.setOnItemClickListener(this);

        mTitleBar.setOnTitleBarClickListener(new TitleBar.SimpleTitleBarClickListener() {
            @Override
            public void onLeftImageClick() {
                finish();
            }
        });

    }

    /**
     * Attaches or detaches this activity as the check listener of the call, SMS and social
     * toggles, but not socialSwitch. updateMessageByCache detaches them while it sets toggles from
     * the cache, so restored values are not written back to the band.
     */
    private void setCheckListener(boolean enable) {

        if (enable) {
            mPhone.setOnCheckChangeListener(this);
            mMsm.setOnCheckChangeListener(this);
        } else {
            mPhone.setOnCheckChangeListener(null);
            mMsm.setOnCheckChangeListener(null);
        }

        if (enable) {
            for (SettingItemView child : mSocialMessage) {
                child.setOnCheckChangeListener(this);
            }
        } else {
            for (SettingItemView child : mSocialMessage) {
                child.setOnCheckChangeListener(null);
            }
        }

    }

    private void setRichText(TextView tv, String text, String pattern, final int color, final View.OnClickListener listener) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(color);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannableStringBuilder);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens the per-app reminder screen only when notification access is complete. If the listener
     * is not enabled in settings, the permission notice is shown; if it is enabled but the service
     * is not running, the service notice is shown instead.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.social_layout:

                boolean enabled = isNotificationListenerEnabled();
                boolean isRunning = MyApplication.isNotificationServiceRunning(this);
                Log.i("DeviceBaseActivity", "Notification.. enabled: " + enabled + ", isRunning: " + isRunning);

                if (!enabled) {
                    showNoticeDialog(false);
                } else if (!isRunning) {
                    showNoticeDialog(true);
                } else {
                    startActivity(new Intent(this, DeviceRemindActivity.class));
                }

                break;
        }
    }

    /**
     * Reads the secure setting of enabled notification listeners, a colon-separated list of
     * flattened component names, and returns true if any entry belongs to this app's package. For
     * example, with package c.d and the value "a.b/.S:c.d/.T", the second entry matches. An empty
     * or missing value, or entries that cannot be unflattened, give false.
     */
    private boolean isNotificationListenerEnabled() {
        String packageName = this.getPackageName();
        String flat = Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            String[] names = flat.split(":");

            for (int i = 0; i < names.length; ++i) {
                ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null && TextUtils.equals(packageName, cn.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The enable flag picks the message: true shows the service-not-running text, false the
     * permission notice. The early return keeps a dialog from being shown on a finishing or
     * destroyed activity.
     */
    private void showNoticeDialog(final boolean enable) {
        Log.i("DeviceBaseActivity", "showNoticeDialog.. enable: " + enable);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mNoticeDialog == null) {
            // The builder is configured in an instance initializer so the custom view and cancel
            // listener are set before create(). The dialog is built once and reused on later
            // calls with their message.
            mNoticeDialog = new AlertDialog.Builder(this) {
                {
                    View view = LayoutInflater.from(getApplication()).inflate(R.layout.dialog_tip, mLayout, false);
                    TextView textView = view.findViewById(R.id.tip);
                    textView.setText(enable ? R.string.x_band_device_109 : R.string.permission_notice);
                    (view.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses cancel, not dismiss, so the cancel listener below runs and
                            // opens the settings screen.
                            if (mNoticeDialog != null) {
                                mNoticeDialog.cancel();
                            }
                        }
                    });
                    setView(view);
                    // Runs for the OK button and for a back-press cancel alike. A device without
                    // the listener settings screen only logs the failure, and the notify service
                    // setup is still tried afterwards.
                    setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            try {
                                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                            } catch (ActivityNotFoundException e) {
                                Log.i("DeviceBaseActivity", "通知使用权界面不存在.. e: " + e);
                            }
                            MyApplication.trySetupNotifyService(DeviceCallSmsRemindActivity.this);
                        }
                    });
                }
            }.create();
        } else {
            ((TextView) mNoticeDialog.findViewById(R.id.tip)).setText(enable ? R.string.x_band_device_109 : R.string.permission_notice);
        }
        mNoticeDialog.show();
    }

    /**
     * A disconnected band closes the screen at once. Otherwise the band is queried again after 100
     * ms and the cached values are shown right away. When the cache is empty, the settings are
     * read both below and by that delayed task.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i("DeviceBaseActivity", "DeviceAlarmRemindActivity.. onResume.. isConnected: " + iBleManagerSrv.isConnected());
        if (!iBleManagerSrv.isConnected()) {
            showToast(R.string.personal_center_015);
            finish();
            return;
        } else {

            ThreadUtils.postDelay(new ThreadUtils.TimeTask() {
                @Override
                protected void task() {
                    tryLoadInfo();
                }
            }, 100);

            updateMessageByCache();
            // Sets flag 13 to true and pushes every flag to the band on each resume, though no
            // toggle on this screen writes that index. Does nothing while no MessageEntity is
            // cached.
            setMessageReminder(13,true);
        }

        Object cache = DeviceCache.getInstance().get(18);
        // With nothing cached, reads the settings from the band and shows the progress dialog;
        // onGetMessageSuccess or onGetMessageFailed closes it.
        if (cache == null || !(cache instanceof MessageEntity)) {
            obtainMessageSettings();
            showMyDialog();
        } else {
            updateMessageByCache();
        }

        boolean isRunning = MyApplication.isNotificationServiceRunning(this);
        Log.i("DeviceBaseActivity", ", isRunning: " + isRunning);
        // Uses the service text even when listener access itself is off; onViewClicked is the path
        // that tells the two cases apart.
        if (!isRunning) {
            showNoticeDialog(true);
        }

        ThreadUtils.postDelay(new ThreadUtils.TimeTask() {
            @Override
            protected void task() {
                checkXiaoMiSMS();
            }
        }, 0);
    }

    private void checkXiaoMiSMS() {
        List<String> perms = new ArrayList<>();
        perms.add(Manifest.permission.READ_SMS);
        perms.add(Manifest.permission.RECEIVE_SMS);
        for (String value : perms) {
            PermissionChecker.checkSelfPermission(this, value);
        }
    }

    private void tryLoadInfo() {
        obtainMessageSettings();
    }

    /**
     * With every permission granted, the call and SMS toggles follow the cached flags. Otherwise
     * the call toggle shows whether checkPhone passes, whatever the cached flag says, and SMS
     * still follows the cache. Social toggle i takes flag 2 + i. Without a cached MessageEntity no
     * toggle changes, but checkAllPermission may still refill mRequest.
     */
    private void updateMessageByCache() {
        setCheckListener(false);
        {
            Object cache = DeviceCache.getInstance().get(18);
            if (cache != null && cache instanceof MessageEntity) {

                if (checkAllPermission()) {
                    mPhone.setToggleChecked(((MessageEntity) cache).states[0]);
                    mMsm.setToggleChecked(((MessageEntity) cache).states[1]);
                } else {
                    if (!checkPhone()) {
                        mPhone.setToggleChecked(false);
                    } else {
                        mPhone.setToggleChecked(true);
                    }
                    mMsm.setToggleChecked(((MessageEntity) cache).states[1]);
                }

                for (int i = 0; i < mSocialMessage.length; ++i) {
                    mSocialMessage[i].setToggleChecked(((MessageEntity) cache).states[2 + i]);
                }

            }
        }

        // Reattached even when nothing was cached, so later user taps are still reported.
        setCheckListener(true);
    }

    private void getPhoneInfo() {
        mLeEco = Build.BRAND.equalsIgnoreCase("LeEco");
        Log.i("DeviceBaseActivity", "getPhoneInfo.. MODEL: " + Build.MODEL + ", BRAND: " + Build.BRAND);
    }

    /**
     * Returns true only when READ_SMS, RECEIVE_SMS, CALL_PHONE and READ_CONTACTS are granted, plus
     * READ_CALL_LOG on API 27 and up and ANSWER_PHONE_CALLS on API 26 and up. A false result also
     * rebuilds mRequest with every missing permission; a true result returns early and leaves
     * mRequest as it was.
     */
    private boolean checkAllPermission() {
        int sms = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_SMS);
        int phone = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        int phoneState = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        int contacts = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS);

        Log.i("DeviceBaseActivity", "checkAllPermission.. sms: " + sms
                + ", phone: " + phone + ", phoneState: " + phoneState + ", contacts: " + contacts + ", mLeEco: " + mLeEco);

        boolean hasCallLog;
        // Below API 27 the call-log permission is not checked and counts as granted.
        if (Build.VERSION.SDK_INT >= 27) {
            hasCallLog = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
        } else {
            hasCallLog = true;
        }

        boolean hasEndCall;
        // ANSWER_PHONE_CALLS exists only from API 26, so older devices count it as granted.
        if (Build.VERSION.SDK_INT >= 26) {
            hasEndCall = ContextCompat.checkSelfPermission(this, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED;
        } else {
            hasEndCall = true;
        }

        int receive_sms = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);

        Log.i("DeviceBaseActivity", "checkAllPermission.. SDK_INT: " + Build.VERSION.SDK_INT);
        Log.i("DeviceBaseActivity", "checkAllPermission.. hasCallLog: " + hasCallLog + ", hasEndCall: " + hasEndCall + ", receiveSms: " + receive_sms);

        // READ_PHONE_STATE is requested below but not required here
        if (hasCallLog && hasEndCall
                && receive_sms == PackageManager.PERMISSION_GRANTED
                && sms == PackageManager.PERMISSION_GRANTED
                && phone == PackageManager.PERMISSION_GRANTED
                && contacts == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        // Cleared first so repeated calls do not add duplicate entries.
        mRequest.clear();

        if (!hasCallLog) {
            mRequest.add(Manifest.permission.READ_CALL_LOG);
        }
        if (!hasEndCall) {
            mRequest.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }
        if (receive_sms != PackageManager.PERMISSION_GRANTED) {
            mRequest.add(Manifest.permission.RECEIVE_SMS);
        }
        if (sms != PackageManager.PERMISSION_GRANTED) {
            mRequest.add(Manifest.permission.READ_SMS);
        }
        if (phone != PackageManager.PERMISSION_GRANTED) {
            mRequest.add(Manifest.permission.CALL_PHONE);
        }
        if (phoneState != PackageManager.PERMISSION_GRANTED) {
            mRequest.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (contacts != PackageManager.PERMISSION_GRANTED) {
            mRequest.add(Manifest.permission.READ_CONTACTS);
        }

        return false;
    }

    /**
     * Call-side subset of checkAllPermission: CALL_PHONE and READ_CONTACTS plus the same API-gated
     * call-log and answer-call checks. Unlike checkAllPermission, it never touches mRequest.
     */
    private boolean checkPhone() {
        int phone = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        int contacts = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS);

        boolean hasCallLog;
        if (Build.VERSION.SDK_INT >= 27) {
            hasCallLog = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
        } else {
            hasCallLog = true;
        }

        boolean hasEndCall;
        if (Build.VERSION.SDK_INT >= 26) {
            hasEndCall = ContextCompat.checkSelfPermission(this, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED;
        } else {
            hasEndCall = true;
        }

        if (hasCallLog && hasEndCall
                && phone == PackageManager.PERMISSION_GRANTED
                && contacts == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }

    /**
     * True only when both READ_SMS and RECEIVE_SMS are granted.
     */
    private boolean checkMessage() {
        int sms = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_SMS);
        int receive_message = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECEIVE_SMS);

        if (sms == PackageManager.PERMISSION_GRANTED && receive_message == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * The cancel listener requests whatever mRequest holds from the latest false-returning
     * checkAllPermission call, not what the caller just checked. When that list is empty, nothing
     * is requested and no flag changes.
     */
    private void showPhoneDialog() {
        Log.i("DeviceBaseActivity", "showPhoneDialog.. ");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mPhoneDialog == null) {
            mPhoneDialog = new AlertDialog.Builder(this) {
                {
                    View view = LayoutInflater.from(getApplication()).inflate(R.layout.dialog_tip, mLayout, false);
                    ((TextView) view.findViewById(R.id.tip)).setText(R.string.permission_phone);
                    (view.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mPhoneDialog != null) {
                                mPhoneDialog.cancel();
                            }
                        }
                    });
                    setView(view);
                    setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Log.i("DeviceBaseActivity", "mRequest: " + mRequest);
                            // Before the request, the call and SMS flags are set to true and sent
                            // to the band, whatever the user then answers in the permission
                            // prompt.
                            if (mRequest != null && mRequest.size() > 0) {
                                setMessageReminder(0,true);
                                setMessageReminder(1,true);
                                ActivityCompat.requestPermissions(DeviceCallSmsRemindActivity.this, mRequest.toArray(new String[mRequest.size()]), 1);
                            }
                        }
                    });
                }
            }.create();
        }
        mPhoneDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dismiss, not cancel: the cancel listeners would act for a closed screen
        if (mPhoneDialog != null) {
            mPhoneDialog.dismiss();
        }
        if (mNoticeDialog != null) {
            mNoticeDialog.dismiss();
        }
    }

    @Override
    protected void processClick(View v) {
    }

    /**
     * 读取消息提醒设置
     */
    private void obtainMessageSettings() {
        // Sends a one-byte key request and parses the reply as ReadANCSRsp. A reply with status 0
        // is cached and shown. Any other status, or a nonzero action result, counts as failure.
        // Either outcome closes the progress dialog.
        odmHandle.executeReqCmd(new SimpleKeyReq((byte) 0x61), new IOdmOpResponse<ReadANCSRsp>() {
            @Override
            public void onDataResponse(ReadANCSRsp rsp) {
                if (rsp.getStatus() == 0) {
                    onGetMessageSuccess(rsp);
                } else {
                    onGetMessageFailed();
                }
            }

            @Override
            public void onActionResult(int i) {
                if (i != 0)
                    onGetMessageFailed();
            }
        });
    }

    /**
     * Only RESULT_OK refreshes the toggles from the cache; any other result leaves them unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("DeviceBaseActivity", "onActivityResult.. requestCode: " + requestCode + ", resultCode: " + resultCode);
        switch (resultCode) {
            case RESULT_OK:
                updateMessageByCache();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps each toggle id to a MessageEntity flag: incoming call 0, SMS 1, then qq 2 through snap
     * 12 in mSocialMessage order. A call or SMS change is written only when its permissions are
     * granted; otherwise the phone dialog opens and the flag stays as it was. The social switch is
     * saved only in AppConfig and is not sent to the band.
     */
    @Override
    public void onToggleCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.tgl_alarm_incoming) {
            if (!checkPhone()) {
                showPhoneDialog();
            } else {
                setMessageReminder(0, isChecked);
            }
        } else if (id == R.id.tgl_alarm_message_incoming) {
            if (!checkMessage()) {
                checkXiaoMiSMS();
                showPhoneDialog();

            } else {
                checkXiaoMiSMS();
                setMessageReminder(1, isChecked);
            }
        } else if (id == R.id.tgl_alarm_qq) {
            setMessageReminder(2, isChecked);
        } else if (id == R.id.tgl_alarm_wechat) {
            setMessageReminder(3, isChecked);
        } else if (id == R.id.tgl_alarm_facebook) {
            setMessageReminder(4, isChecked);
        } else if (id == R.id.tgl_alarm_whatsapp) {
            setMessageReminder(5, isChecked);
        } else if (id == R.id.tgl_alarm_twitter) {
            setMessageReminder(6, isChecked);
        } else if (id == R.id.tgl_alarm_skype) {
            setMessageReminder(7, isChecked);
        } else if (id == R.id.tgl_alarm_line) {
            setMessageReminder(8, isChecked);
        } else if (id == R.id.tgl_alarm_link) {
            setMessageReminder(9, isChecked);
        } else if (id == R.id.tgl_alarm_instagram) {
            setMessageReminder(10, isChecked);
        } else if (id == R.id.tgl_alarm_tim) {
            setMessageReminder(11, isChecked);
        } else if (id == R.id.tgl_alarm_snap) {
            setMessageReminder(12, isChecked);
        } else if (id == R.id.tgl_social) {
            AppConfig.setOtherSoft(isChecked);
        }
    }

    private void setAlarmReminder(final int position, final boolean isChecked) {
        Object cache = DeviceCache.getInstance().get(DeviceCache.sAlarmArray[position]);
        if (cache != null && cache instanceof MyAlarmEntity) {
            MyAlarmEntity mCache = (MyAlarmEntity) cache;
            mCache.enable = isChecked;
            DeviceCache.getInstance().put(DeviceCache.sAlarmArray[position], mCache);

            odmHandle.executeReqCmd(mCache.getAlarmInput(), new IOdmOpResponse<SimpleStatusRsp>() {

                @Override
                public void onDataResponse(SimpleStatusRsp simpleStatusRsp) {
                    dismissMyDialog();
                }

                @Override
                public void onActionResult(int i) {
                    dismissMyDialog();
                }
            });
            showMyDialog();
        }
    }

    @Override
    public void onItemClick(View view) {
        view.getId();
    }

    /**
     * Sets one flag in the cached MessageEntity, stores the entity again under key 18, and sends
     * the full flag set from getMessageInput, not just the changed flag. The progress dialog opens
     * after the command is issued and closes on either callback. Nothing is sent without a cached
     * MessageEntity. A position outside states throws ArrayIndexOutOfBoundsException.
     */
    private void setMessageReminder(final int position, final boolean isChecked) {
        Object cache = DeviceCache.getInstance().get(18);
        if (cache != null && cache instanceof MessageEntity) {
            MessageEntity mCache = (MessageEntity) cache;
            mCache.states[position] = isChecked;
            DeviceCache.getInstance().put(18, mCache);
            odmHandle.executeReqCmd(mCache.getMessageInput(), new IOdmOpResponse<SimpleStatusRsp>() {
                @Override
                public void onDataResponse(SimpleStatusRsp simpleStatusRsp) {
                    dismissMyDialog();
                }

                @Override
                public void onActionResult(int i) {
                    dismissMyDialog();
                }
            });
            showMyDialog();
        }
    }

    /**
     * 缓存读取到的消息提醒设置并刷新界面
     */
    private void onGetMessageSuccess(ReadANCSRsp rsp) {
        // Closes the progress dialog first, then replaces any cached settings with a new
        // MessageEntity built from the reply's state mask.
        tryDismissDialog();
        MessageEntity cache = new MessageEntity(rsp.getStateMask());
        DeviceCache.getInstance().put(18, cache);
        updateMessageByCache();
    }

    private void tryDismissDialog() {
        dismissMyDialog();
    }

    private void onGetMessageFailed() {
        tryDismissDialog();
    }

    @Override
    public void onDisconnectBle() {
        Log.i("DeviceBaseActivity", "DeviceAlarmRemindActivity.. onDisconnectBle");
        // Leaves the screen on disconnect, as onResume does, because each toggle change is sent to
        // the band.
        finish();
    }
}
