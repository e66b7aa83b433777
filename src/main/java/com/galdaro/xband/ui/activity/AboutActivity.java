/*
 * Shows the app's About screen with the version name, an update entry, a feedback marker, an ad
 * switch and links to detail, option and introduction screens. initUI finds the views and sets
 * their starting visibility from AppConfig flags. initListener routes row clicks to processClick,
 * and onResume refreshes the feedback marker each time the screen returns. A RedPointEvent of type
 * 1, delivered on the main thread, re-reads the update flag. Tapping the debug icon five times
 * within two seconds opens DebugActivity; the taps are counted in static fields that a posted
 * Runnable resets.
 */
package com.galdaro.xband.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdaro.xband.R;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.common.UIHelper;
import com.galdaro.xband.event.RedPointEvent;
import com.galdaro.xband.service.UpdateAppService;
import com.galdaro.xband.ui.activity.base.HomeBaseActivity;
import com.galdaro.xband.ui.view.SettingItemView;
import com.galdaro.xband.ui.view.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutActivity extends HomeBaseActivity implements SettingItemView.CheckChangeListener{

    private RelativeLayout mAboutLayout;
    private RelativeLayout mOptionLayout;
    private RelativeLayout mIntroductionLayout;
    private ViewGroup mUpdateLayout;
    private SettingItemView mSwitch;
    private ImageView im_has_feed_back;
    private ImageView debugIcon;

    /**
     * These fields are static, so every instance of this screen shares them and they keep their
     * values when the screen is recreated.
     */
    private static int max_click_times = 5;
    private static boolean is_title_clicked;
    private static int click_title_times;
    /**
     * Ends the current tap window. It is posted 2000 ms after the first tap and removed if the
     * fifth tap arrives first.
     */
    private final Runnable mResetClicks = new Runnable() {
        @Override
        public void run() {
            is_title_clicked = false;
            click_title_times = 0;
        }
    };

    @Override
    public void initUI() {

        mPageName = getClass().getSimpleName();
        setContentView(R.layout.activity_about);
        im_has_feed_back = findViewById(R.id.im_has_feed_back);
        mAboutLayout = findViewById(R.id.rel_about);
        mOptionLayout = findViewById(R.id.rel_option);
        mSwitch = findViewById(R.id.ad_setting);
        debugIcon = findViewById(R.id.debug_icon);

        mIntroductionLayout = findViewById(R.id.rel_faq);
        mUpdateLayout = findViewById(R.id.update_layout);
        // The update row appears only while the need-update flag is set; onEventMainThread applies
        // the same rule later.
        if (AppConfig.getNeedUpdate()) {
            mUpdateLayout.setVisibility(View.VISIBLE);
        }else {
            mUpdateLayout.setVisibility(View.GONE);
        }
        mIntroductionLayout.setVisibility(View.GONE);

        // The installed version name fills tv_ver. If the package lookup fails, the text view
        // keeps the text from its layout.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            String version = pInfo.versionName;
            TextView mTvVer = findViewById(R.id.tv_ver);
            mTvVer.setText(version);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (AppConfig.isChinese(this) && !AppConfig.isChineseTw(this)) {
            findViewById(R.id.ad_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ad_layout).setVisibility(View.GONE);
        }
        // The ad switch shows as checked only when the stored ad state is exactly 1.
        mSwitch.setToggleChecked(AppConfig.getAdState() == 1);
        debugIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first tap opens a 2000 ms window. The reset runs on the main thread, so taps
                // 2 to 5 must land before it fires.
                if (!is_title_clicked) {
                    is_title_clicked = true;
                    click_title_times = 1;
                    debugIcon.postDelayed(mResetClicks, 2 * 1000);
                } else {
                    // Example: taps at 0, 0.4, 0.8, 1.2 and 1.6 s reach 5 and open the debug
                    // screen. If the fifth tap lands at 2.1 s, the reset has already set the count
                    // to 0, so that tap starts a new window with a count of 1.
                    click_title_times++;
                    // The counter and the pending reset are cleared before launching so the next
                    // sequence starts fresh.
                    if (click_title_times == max_click_times) {
                        debugIcon.removeCallbacks(mResetClicks);
                        is_title_clicked = false;
                        click_title_times = 0;

                        startActivity(new Intent(AboutActivity.this,DebugActivity.class));
                    }
                }

            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
        // INVISIBLE rather than GONE keeps the marker's space, so the surrounding layout does not
        // shift when it toggles.
        if (AppConfig.getHasFeedback()) {
            im_has_feed_back.setVisibility(View.VISIBLE);
        }else {
            im_has_feed_back.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

        mAboutLayout.setOnClickListener(this);
        mOptionLayout.setOnClickListener(this);
        mIntroductionLayout.setOnClickListener(this);
        mUpdateLayout.setOnClickListener(this);
        mSwitch.setOnCheckChangeListener(this);

        TitleBar mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setOnTitleBarClickListener(new TitleBar.SimpleTitleBarClickListener() {
            @Override
            public void onLeftImageClick() {

                finish();
            }
        });
    }

    @Override
    protected void processClick(View v) {

        if (v.getId() == R.id.rel_faq) {
            UIHelper.showIntroduction(this, 1);
        } else if (v.getId() == R.id.rel_about) {
            UIHelper.showAboutDetail(this);
        } else if (v.getId() == R.id.rel_option) {
            UIHelper.showOption(AboutActivity.this);
        } else if (v.getId() == R.id.update_layout) {
            // Starting the update service hides the row at once; the RedPointEvent handler can
            // show it again if the need-update flag is still set.
            startService(new Intent(this, UpdateAppService.class));
            mUpdateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onToggleCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Checked stores ad state 1 and unchecked stores 0, which initUI reads back the next time
        // the screen opens. Other ids are ignored.
        switch (buttonView.getId()) {
            case R.id.ad_switch:
                if (isChecked) {
                    AppConfig.setAdState(1);
                } else  {
                    AppConfig.setAdState(0);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedPointEvent event) {
        // Only point type 1 is handled; every other type is ignored.
        switch (event.mPointType) {
            case 1:
                mUpdateLayout.setVisibility(AppConfig.getNeedUpdate() ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
