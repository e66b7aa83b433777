package com.galdaro.xband.ui.activity;

import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioGroup;

import com.galdaro.xband.R;
import com.galdaro.xband.ui.activity.base.HomeBaseActivity;
import com.galdaro.xband.ui.fragment.MainDeviceFragment;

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
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    /** The tab's fragment, or null where the tab has none. */
    private Fragment newTabFragment(int tabId) {
        if (tabId == R.id.tab_device) {
            return new MainDeviceFragment();
        }
        return null;
    }

}
