/*
 * Extends the health page with two ECG entries. Clicks on item_ecg and item_fake_ecg open
 * HealthEcgFragment and HealthFakeEcgFragment as sub-pages, and every other click falls through to
 * the parent's measurement handling. showValues refreshes the parent's readings first, then fills
 * the two extra texts from each sub-page's static latestText.
 */
package com.galdaro.xband.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdaro.xband.R;
import com.galdaro.xband.ui.activity.MainActivity;
import com.jxr202.colorful_ui.ItemView;

public class HeyHealth2Fragment extends HeyHealthFragment {

    ViewGroup mLayout;
    ItemView mItemEcg;
    ItemView mItemFakeEcg;
    ItemView mItemPressure;
    ItemView mHeart;
    ItemView oxygen;
    ItemView fatigue;
    TextView mEcgValue;
    TextView mFakeEcgValue;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hey_health2;
    }

    @Override
    public void onViewClicked(View view) {
        // The casts require the host activity to be a MainActivity, since sub-pages are opened
        // through its showSubPage.
        switch (view.getId()) {
            case R.id.item_ecg:
                ((MainActivity) getActivity()).showSubPage(new HealthEcgFragment());
                break;
            case R.id.item_fake_ecg:
                ((MainActivity) getActivity()).showSubPage(new HealthFakeEcgFragment());
                break;
            default:
                super.onViewClicked(view);
                break;
        }
    }

    @Override
    protected void showValues() {
        // Calling super first keeps the rate, oxygen, pressure, fatigue, ring text and measure
        // time current before the two ECG lines are set.
        super.showValues();
        mEcgValue.setText(HealthEcgFragment.latestText(getContext()));
        mFakeEcgValue.setText(HealthFakeEcgFragment.latestText(getContext()));
    }
}
