/*
 * Hosts the main tab bar. Each tab's fragment is created on first selection and kept in mFragments
 * for reuse. Switching tabs clears any sub pages that showSubPage pushed on the back stack, then
 * swaps in the tab fragment. On start it also checks the server for a newer app version and
 * records the result in AppConfig. The sport fragment gets mRequestListener, which lets it enable
 * or disable every tab.
 */
package com.galdaro.xband.ui.activity;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.widget.RadioGroup;

import com.galdaro.xband.R;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.event.RedPointEvent;
import com.galdaro.xband.http.OkHttpUtils;
import com.galdaro.xband.models.DeviceFeatures;
import com.galdaro.xband.ui.activity.base.HomeBaseActivity;
import com.galdaro.xband.ui.fragment.HeyHealth2Fragment;
import com.galdaro.xband.ui.fragment.HeyHealthFragment;
import com.galdaro.xband.ui.fragment.HeySportPlusFragment;
import com.galdaro.xband.ui.fragment.HeyStepFragment;
import com.galdaro.xband.ui.fragment.MainDeviceFragment;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class MainActivity extends HomeBaseActivity implements RadioGroup.OnCheckedChangeListener {

    public interface RequestListener {
        void onEnable();

        void onUnEnable();
    }

    private RadioGroup mTabBar;
    /**
     * Keyed by tab view id, so each tab keeps one fragment instance for the whole life of the
     * activity.
     */
    private final SparseArray<Fragment> mFragments = new SparseArray<>();
    private final RequestListener mRequestListener = new RequestListener() {
        @Override
        public void onEnable() {
            setTabsEnabled(true);
        }

        @Override
        public void onUnEnable() {
            setTabsEnabled(false);
        }
    };

    @Override
    public void initUI() {
        setContentView(R.layout.activity_main);
        mTabBar = findViewById(R.id.main_tab);
    }

    @Override
    public void initData() {
        mTabBar.check(R.id.tab_step);
        // The first tab is shown directly instead of through the check listener, which is only
        // attached in initListener.
        showTab(R.id.tab_step);
        OkHttpUtils.checkAppUpdate(mUpdateCheck);
    }

    private final Callback mUpdateCheck = new Callback() {
        @Override
        public void onFailure(Request request, IOException e) {
        }

        @Override
        public void onResponse(Response response) throws IOException {
            // The body is read before the status check. A non-200 reply is then ignored and leaves
            // the stored update flag as it was.
            String body = response.body().string();
            if (response.code() != 200) {
                return;
            }
            try {
                int versionCode = new JSONObject(body).getInt("versionCode");
                // A server versionCode above the installed one marks an update. For example, 12
                // against 11 gives true, and 11 against 11 gives false.
                boolean newer = versionCode > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                AppConfig.setNeedUpdate(newer);
                if (newer) {
                    // The red-point event is posted only when an update exists. The flag is stored
                    // in both cases, so an old true is cleared.
                    EventBus.getDefault().post(new RedPointEvent(1));
                }
            } catch (JSONException | PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void initListener() {
        mTabBar.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showTab(checkedId);
    }

    private void showTab(int tabId) {
        Fragment fragment = mFragments.get(tabId);
        if (fragment == null) {
            fragment = newTabFragment(tabId);
            mFragments.put(tabId, fragment);
        }
        // Popping with a null name and the inclusive flag empties the whole back stack, so sub
        // pages never stay under a new tab.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    public void showSubPage(Fragment fragment) {
        // Added to the back stack, so Back returns to the tab fragment it replaced.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment)
                .addToBackStack(null).commit();
    }

    private void setTabsEnabled(boolean enabled) {
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            mTabBar.getChildAt(i).setEnabled(enabled);
        }
    }

    private Fragment newTabFragment(int tabId) {
        switch (tabId) {
            case R.id.tab_step:
                return new HeyStepFragment();
            case R.id.tab_sport:
                HeySportPlusFragment sport = new HeySportPlusFragment();
                sport.setInitListener(mRequestListener);
                return sport;
            case R.id.tab_health:
                // Chosen once, when the tab is first created. Because it is then cached, a later
                // change in ECG support does not swap the fragment.
                return DeviceFeatures.isSupportEcg() ? new HeyHealth2Fragment() : new HeyHealthFragment();
            // Any id not listed, including the device tab, gets MainDeviceFragment.
            default:
                return new MainDeviceFragment();
        }
    }
}
