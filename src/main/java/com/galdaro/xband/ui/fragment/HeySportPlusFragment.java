/*
 * Shows a list of cached sport records and lets the user pull down to sync new records from a
 * connected band. A pull refresh picks one of two presenters by device feature, disables the
 * host's sync control through mSyncBleListener and arms a 3-second timeout;
 * obtainSportPlusComplete or the timeout ends the refresh and re-enables the control. Without a
 * connection or a supported feature, only the local cache is reloaded. Both presenters deliver
 * rows through onLoad callbacks into mAdapter. initData must create the presenters and
 * setInitListener must supply the listener before any refresh runs.
 */
package com.galdaro.xband.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.andview.refreshview.XRefreshViewHeader;
import com.iwown.awlog.AwLog;
import com.lanriren.api.sport.SportPlusEntity;
import com.lanriren.ble.base.BleOperateManager;
import com.galdaro.xband.R;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.db.bean.SportPlusCache;
import com.galdaro.xband.models.DeviceFeatures;
import com.galdaro.xband.mvp.presenter.SportPlusDetailsPresenter;
import com.galdaro.xband.mvp.presenter.SportPlusFuturePresenter;
import com.galdaro.xband.ui.activity.MainActivity;
import com.galdaro.xband.ui.activity.base.HomeBaseFragment;
import com.galdaro.xband.ui.adapter.SportPlusAdapter;
import com.galdaro.xband.ui.view.SportLayoutManager;

import java.util.List;

public class HeySportPlusFragment extends HomeBaseFragment implements SportPlusDetailsPresenter.SportPlusDetailsView,
        SportPlusFuturePresenter.SportPlusFutureView {

    /**
     * Bound to the main looper so mTimeOut runs on the UI thread, where it may touch the refresh
     * view.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @BindView(R.id.refresh_layout)
    XRefreshView mXRefreshView;
    @BindView(R.id.sport_list)
    RecyclerView mSportList;
    
    private SportPlusAdapter mAdapter;

    /**
     * Dereferenced without a null check in the sync branches, in mTimeOut and in
     * obtainSportPlusComplete, so setInitListener must be called before any of these can run.
     */
    private MainActivity.RequestListener mSyncBleListener;
    private SportPlusFuturePresenter mSportPlusPresenter;
    private SportPlusDetailsPresenter mSportPresenter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPageName = getClass().getSimpleName();
        View view = inflater.inflate(R.layout.fragment_hey_sport_plus, container, false);
        ButterKnife.bind(this, view);
        initUIView();
        return view;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Only pull-down refresh is enabled; the load-more footer is switched off.
     */
    private void initUIView() {
        mAdapter = new SportPlusAdapter(getContext());
        mSportList.setLayoutManager(new SportLayoutManager(getContext()));
        mSportList.setAdapter(mAdapter);
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setPullRefreshEnable(true);
        mXRefreshView.setXRefreshViewListener(mRefreshListener);
    }

    /**
     * Paints every direct child with window_bg, but recurses only into the header and footer so
     * their inner views match as well. Because onHeaderMove calls it, it runs on every step of a
     * drag.
     */
    private void setNewBackground(ViewGroup group) {
        for (int index = 0; index < group.getChildCount(); index++) {
            View child = group.getChildAt(index);
            child.setBackgroundColor(getResources().getColor(R.color.window_bg));
            if (child instanceof XRefreshViewHeader || child instanceof XRefreshViewFooter) {
                setNewBackground((ViewGroup) child);
            }
        }
    }

    /**
     * Fallback if no completion callback arrives within 3000 ms: it ends the spinner and
     * re-enables the host's sync control. The null check skips the whole block once the view is
     * unbound.
     */
    private Runnable mTimeOut = new Runnable() {
        @Override
        public void run() {
            if (mXRefreshView != null) {
                mXRefreshView.stopRefresh();
                mSyncBleListener.onEnable();
            }
        }
    };

    private final XRefreshView.SimpleXRefreshListener mRefreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(boolean isPullDown) {
            AwLog.i("HeZhiYuan", "onRefresh.. isConnected: " + BleOperateManager
                    .getInstance(getActivity()).isConnected());
            AwLog.i("HeZhiYuan", "onRefresh.. isSupportSportV2: " + DeviceFeatures
                    .isSupportSportV2());
            AwLog.i("HeZhiYuan", "onRefresh.. isSupportSport: " + DeviceFeatures
                    .isSupportSport());
            // Connected and V2 support goes to the future presenter; connected with plain sport
            // support asks the details presenter for records since the stored sync time. Any other
            // case just shows cached data.
            if (checkBleConnected()) {
                if (DeviceFeatures.isSupportSportV2()) {
                    mSyncBleListener.onUnEnable();
                    mSportPlusPresenter.start();
                    // Removing before posting keeps a single pending timeout, so a second pull
                    // restarts the 3000 ms deadline instead of adding another.
                    mHandler.removeCallbacks(mTimeOut);
                    mHandler.postDelayed(mTimeOut, 3000);
                } else if (DeviceFeatures.isSupportSport()) {
                    mSyncBleListener.onUnEnable();
                    mSportPresenter.obtainBandSport(AppConfig.getSyncBandSportTime());
                    mHandler.removeCallbacks(mTimeOut);
                    mHandler.postDelayed(mTimeOut, 3000);
                } else {
                    mXRefreshView.stopRefresh();
                    mSportPlusPresenter.loadLocalSportPlusData();
                }
            } else {
                mXRefreshView.stopRefresh();
                mSportPlusPresenter.loadLocalSportPlusData();
            }
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
            setNewBackground(mXRefreshView);
        }
    };

    /**
     * Reloads only the cache, with no band request and no timeout.
     */
    public void xRefreshViewStartRefresh() {
        mSportPlusPresenter.loadLocalSportPlusData();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        // The presenters are created here, and the refresh listener depends on them, so this must
        // run before any pull.
        mSportPresenter = new SportPlusDetailsPresenter(this);
        mSportPresenter.loadNetworkSportPlusData();
        mSportPlusPresenter = new SportPlusFuturePresenter(this);
        mSportPlusPresenter.loadLocalSportPlusData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        // Cancels a pending timeout so it cannot fire against a destroyed view.
        mHandler.removeCallbacks(mTimeOut);
        super.onDestroyView();
    }

    @Override
    public void obtainSportFutureSummary(List<SportPlusEntity> list) {

    }

    @Override
    public void obtainSportFutureDetails(List<SportPlusEntity> list) {

    }

    @Override
    public void obtainSportFutureFailure() {
    }

    /**
     * The reloaded rows come back through onLoadSportPlusSuccess.
     */
    @Override
    public void onSyncSportPlusSuccess() {
        mSportPlusPresenter.loadLocalSportPlusData();
    }

    /**
     * This and onLoadSportFutureSuccess both replace the adapter's data, so whichever callback
     * arrives last decides what is shown.
     */
    @Override
    public void onLoadSportPlusSuccess(List<SportPlusCache> dataList) {
        mAdapter.setData(dataList);
    }

    @Override
    public void obtainSportPlusFailure() {
    }

    /**
     * Ends a sync: it refreshes from the cache, cancels the timeout, then re-enables the control
     * and the spinner. If any step throws, the exception is printed and the steps after it are
     * skipped.
     */
    @Override
    public void obtainSportPlusComplete() {
        try {
            mSportPlusPresenter.loadLocalSportPlusData();
            mHandler.removeCallbacks(mTimeOut);
            mSyncBleListener.onEnable();
            mXRefreshView.stopRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadSportFutureSuccess(List<SportPlusCache> dataList) {
        mAdapter.setData(dataList);
    }

    public void setInitListener(MainActivity.RequestListener listener) {
        mSyncBleListener = listener;
    }
}
