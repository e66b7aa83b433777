package com.galdaro.xband.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioGroup;

import com.galdaro.xband.R;
import com.galdaro.xband.models.DeviceFeatures;
import com.galdaro.xband.ui.activity.base.HomeBaseActivity;
import com.galdaro.xband.ui.fragment.HeyHealth2Fragment;
import com.galdaro.xband.ui.fragment.HeyHealthFragment;
import com.galdaro.xband.ui.fragment.HeySportPlusFragment;
import com.galdaro.xband.ui.fragment.HeyStepFragment;

/**
 * The launcher: a bottom tab bar over one fragment container.
 */
public class MainActivity extends HomeBaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Handed to the sport tab: disables the tab bar while a band sync runs.
     */
    public interface RequestListener {
        void onEnable();

        void onUnEnable();
    }

    private RadioGroup mTabBar;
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
        mPageName = getClass().getSimpleName();
        setContentView(R.layout.activity_main);
        mTabBar = (RadioGroup) findViewById(R.id.main_tab);
    }

    @Override
    public void initData() {
        mTabBar.check(R.id.tab_step);
        showTab(R.id.tab_step);
    }

    @Override
    public void initListener() {
        mTabBar.setOnCheckedChangeListener(this);
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showTab(checkedId);
    }

    private void showTab(int tabId) {
        Fragment fragment = mFragments.get(tabId);
        if (fragment == null) {
            fragment = newTabFragment(tabId);
            if (fragment == null) {
                return;
            }
            mFragments.put(tabId, fragment);
        }
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    /** Shows a page over the current tab; back returns to the tab. */
    public void showSubPage(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment)
                .addToBackStack(null).commit();
    }

    private void setTabsEnabled(boolean enabled) {
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            mTabBar.getChildAt(i).setEnabled(enabled);
        }
    }

    /** The tab's fragment, or null where the tab has none. */
    private Fragment newTabFragment(int tabId) {
        switch (tabId) {
            case R.id.tab_step:
                return new HeyStepFragment();
            case R.id.tab_sport:
                HeySportPlusFragment sport = new HeySportPlusFragment();
                sport.setInitListener(mRequestListener);
                return sport;
            case R.id.tab_health:
                return DeviceFeatures.isSupportEcg() ? new HeyHealth2Fragment() : new HeyHealthFragment();
            default:
                return null;
        }
    }

}
