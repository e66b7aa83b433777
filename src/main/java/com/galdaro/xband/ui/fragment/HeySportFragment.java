/*
 * Shows a pull-to-refresh list of sport records read from a connected band. A pull-down refresh
 * checks the connection and the device feature flag, tells the activity's listener to disable
 * syncing, requests records starting at the last saved sync time, and arms a 25-second timeout.
 * Each non-final reply issues the next request from that record's start time and saves that time,
 * so records arrive one by one. A reply carrying the end flag cancels the timeout, stops the
 * refresh and re-enables syncing. setInitListener must be called before any refresh, because these
 * paths use the listener without a null check.
 */
package com.galdaro.xband.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.andview.refreshview.XRefreshViewHeader;
import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.entity.BleSport;
import com.lanriren.api.req.ReadBandSportReq;
import com.lanriren.api.rsp.ReadSportRsp;
import com.galdaro.xband.R;
import com.galdaro.xband.cache.BandSport;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.models.DeviceFeatures;
import com.galdaro.xband.ui.activity.MainActivity;
import com.galdaro.xband.ui.activity.base.HomeBaseFragment;
import com.galdaro.xband.ui.adapter.SportAdapter;
import com.galdaro.xband.ui.api.SportApi;
import com.galdaro.xband.ui.api.impl.SportApiImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 已停用，请勿在使用。
 *
 */
@Deprecated
public class HeySportFragment extends HomeBaseFragment {

    private SportApi mSportApi = new SportApiImpl();
    private SportAdapter mAdapter;
    private ListView mSportList;
    private XRefreshView mXRefreshView;
    /**
     * Its ZONE_OFFSET converts band start times in onGetSportSuccess. The instance is taken once,
     * so a later change of the default time zone is not seen.
     */
    private Calendar mCalendar = Calendar.getInstance();

    /**
     * Set in initData; obtainSport relies on initData having run first.
     */
    private OdmHandle odmHandle;



    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPageName = getClass().getSimpleName();
        View view = inflater.inflate(R.layout.fragment_hey_sport, container, false);
        initUIView(view);
        return view;
    }

    private void initUIView(View view) {
        mXRefreshView = view.findViewById(R.id.refresh_layout);
        // Only pull-down refresh is enabled; there is no load-more at the bottom.
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setPullRefreshEnable(true);
        mXRefreshView.setXRefreshViewListener(mRefreshListener);
        mSportList = view.findViewById(R.id.sport_list);
    }

    public void xRefreshViewStartRefresh(){
        mXRefreshView.startRefresh();
    }

    @Override
    protected void initData() {
        mAdapter = new SportAdapter(getContext());
        mSportList.setAdapter(mAdapter);
        odmHandle = OdmHandle.getInstance(getContext());
    }

    @Override
    protected void initListener() {
        // Tapping a record flips its open state and closes every record with a different id. With
        // ids 1, 2, 3 and record 2 open, tapping 3 opens 3 and closes 2; tapping 2 again closes
        // it. Records that share an id all flip together. The list is redrawn even when the tapped
        // item is not a BandSport.
        mSportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Object item = adapterView.getAdapter().getItem(position);
                if (item != null && item instanceof BandSport) {
                    BandSport info = (BandSport) item;
                    List<BandSport> allData = mAdapter.getAllData();
                    for (BandSport sport : allData) {
                        if (info.getId() == sport.getId()) {
                            sport.setOpen(!sport.getOpen());
                        } else {
                            sport.setOpen(false);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void processClick(View v) {
    }
    @Override
    public void onResume() {
        super.onResume();
        startLoadData();
    }

    public void startLoadData() {
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending timeout so it cannot stop the refresh or call the listener after the
        // view is gone.
        mHandler.removeCallbacks(mTimeOut);
        super.onDestroyView();
    }

    /**
     * With null or empty data, the adapter gets a one-element list whose item has view type 0
     * instead of an empty list, so the list still shows one row.
     */
    private void onLoadComplete(List<BandSport> data) {
        Log.i("Jxr35", "HeySportFragment -> onLoadComplete.. data: "+data);
        if (data == null || data.size() == 0) {
            List<BandSport> temp = new ArrayList<>();
            BandSport info = new BandSport();
            info.setViewType(0);
            temp.add(info);
            mAdapter.setData(temp);
        } else {
            mAdapter.setData(data);
        }
    }

    private MainActivity.RequestListener mSyncBleListener;
    /**
     * Bound to the main looper so the timeout runs on the UI thread, where it touches the refresh
     * view.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Armed once per refresh, not once per chained request, so the whole sync must end within 25
     * s. If it does not, this stops the spinner and re-enables syncing even though the transfer
     * did not finish.
     */
    private Runnable mTimeOut = new Runnable() {
        @Override
        public void run() {
            if (mXRefreshView != null){
                mXRefreshView.stopRefresh();
                mSyncBleListener.onEnable();
            }
        }
    };
    public void setInitListener(MainActivity.RequestListener listener){
        mSyncBleListener = listener;
    }

    private boolean mHasSetBackground = false;

    private final XRefreshView.SimpleXRefreshListener mRefreshListener = new XRefreshView.SimpleXRefreshListener() {

        @Override
        public void onRefresh() {
            // Three outcomes: with no connection, or a band without sport support, the refresh
            // ends at once; otherwise the sync starts.
            if (checkBleConnected()) {
                if (DeviceFeatures.isSupportSport()){
                    // Syncing is disabled first, then the request is sent. Any pending timeout is
                    // replaced with a fresh 25000 ms one, so only one is ever queued.
                    mSyncBleListener.onUnEnable();
                    obtainSport(AppConfig.getSyncBandSportTime());
                    mHandler.removeCallbacks(mTimeOut);
                    mHandler.postDelayed(mTimeOut,25000);
                }else {
                    mXRefreshView.stopRefresh();
                }
            } else {
                mXRefreshView.stopRefresh();
            }
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
            // setNewBackground repaints while the flag is false; a header offset of 0 clears the
            // flag again.
            if (!mHasSetBackground) {
                setNewBackground(mXRefreshView);
            }
            if (offsetY == 0) {
                mHasSetBackground = false;
            }
        }
    };

    /**
     * Paints each direct child with window_bg and recurses only into header and footer children,
     * so their inner views get the same colour. Descendants of other children keep their own
     * backgrounds.
     */
    private void setNewBackground(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            child.setBackgroundColor(getResources().getColor(R.color.window_bg));
            if (child instanceof XRefreshViewHeader || child instanceof XRefreshViewFooter) {
                setNewBackground((ViewGroup) child);
            }
        }
    }

    private void obtainSport(long time) {
        odmHandle.executeReqCmd(new ReadBandSportReq(time), new IOdmOpResponse<ReadSportRsp>() {
            @Override
            public void onDataResponse(ReadSportRsp data) {
                // Replies can arrive after the fragment is detached; those are dropped because the
                // handlers touch views and resources.
                if (isNotAttach()){
                    return;
                }
                // Status 0 is the success path here: an end flag finishes the sync, and otherwise
                // the reply carries one record. Any other status counts as a failure.
                if (data.getStatus()==0){
                    if (data.isEndFlag()) {
                        Log.i("Jxr35","运动 + 同步结束");
                        mHandler.removeCallbacks(mTimeOut);
                        mXRefreshView.stopRefresh();
                        mSyncBleListener.onEnable();
                        onSaveStepComplete();
                    }else{
                        onGetSportSuccess(data.getBleSport());
                    }
                }else {
                    onGetSportFailed();
                }
            }

            @Override
            public void onActionResult(int code) {
                if (isNotAttach()){
                    return;
                }
                // A non-zero action code counts as a failure; code 0 leaves the outcome to
                // onDataResponse.
                if (code != 0) {
                    onGetSportFailed();
                }
            }
        });
    }

    public void onGetSportSuccess(BleSport bleSport) {
        Log.i("Jxr35","运动+ 同步设备成功");
        // The next request is sent before this record is processed. It uses this record's start
        // time as the new starting point, which walks the band's records forward.
        obtainSport(bleSport.getStartTime());

        BandSport info = new BandSport();
        //心率值拼接上
        if (bleSport.getRateValue()!=null&&bleSport.getRateValue().length>0){
            for (int i : bleSport.getRateValue()) {
                Log.i("Jxr35","运动心率 = "+i);
            }
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < bleSport.getRateValue().length; i++) {
                str.append(bleSport.getRateValue()[i]).append(",");
            }
            info.setRateValue(str.toString().substring(0, str.length() - 1));
        }else{
            Log.i("Jxr35","运动心率没有");
        }
        // ZONE_OFFSET is the raw zone offset in milliseconds, without daylight saving, and
        // dividing by 1000 gives seconds. At UTC+8 it is 28800, so a start time of 1000000 s
        // becomes 971200 s here and 971200000 ms when set below.
        long zoneOffset = mCalendar.get(Calendar.ZONE_OFFSET) / 1000;
        long localSportTime = bleSport.getStartTime() - zoneOffset;

        // The saved value is the device's start time, as the chained request above uses it.
        AppConfig.setSyncBandSportTime(bleSport.getStartTime());

        info.setSportType(bleSport.getSportType());
        info.setStepCount(bleSport.getStepCount());
        info.setCalories(bleSport.getCalories());
        info.setDistance(bleSport.getDistance());
        info.setDuration(bleSport.getDuration());
        info.setStartTime(localSportTime * 1000);
        info.setDeviceType("TECNO Watch");
        info.setDeviceId(AppConfig.getDeviceMacAddress());
    }

    /**
     * Only logs. The refresh keeps spinning and syncing stays disabled until the timeout fires.
     */
    private void onGetSportFailed() {
        Log.i("Jxr35","运动+ 同步设备失败");
    }

    private void onSaveStepComplete() {
    }

}
