/*
 * Syncs sport records from the band in two stages and then shows everything stored locally. start
 * requests summaries for the saved sync time. obtainDetails then walks that list one entry per
 * request, filling steps, distance and calories into each entity, and after the last entry save
 * writes all of them to SportPlusCacheDAL and advances the sync time to the newest start. The view
 * receives the summaries, then the completed details, then the full local list; a failed request
 * stops the chain with obtainSportFutureFailure.
 */
package com.galdaro.xband.mvp.presenter;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.db.bean.SportPlusCache;
import com.galdaro.xband.db.dal.SportPlusCacheDAL;
import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.req.SimpleKeyReq;
import com.lanriren.api.rsp.SportPlusDetailsRsp;
import com.lanriren.api.rsp.SportPlusSummaryRsp;
import com.lanriren.api.sport.SportPlusEntity;
import com.lanriren.ble.base.DataTransferUtils;

import java.util.ArrayList;
import java.util.List;

public class SportPlusFuturePresenter {

    public interface SportPlusFutureView {
        void obtainSportFutureSummary(List<SportPlusEntity> list);

        void obtainSportFutureDetails(List<SportPlusEntity> list);

        void obtainSportFutureFailure();

        void onLoadSportFutureSuccess(List<SportPlusCache> dataList);
    }

    /**
     * Command keys passed to SimpleKeyReq, one for the summary list and one for a single record's
     * details.
     */
    private static final byte KEY_SUMMARY = 0x14;
    private static final byte KEY_DETAILS = 0x15;

    private final SportPlusFutureView mView;

    public SportPlusFuturePresenter(SportPlusFutureView view) {
        mView = view;
    }

    private static OdmHandle odm() {
        return OdmHandle.getInstance(MyApplication.getInstance());
    }

    public void start() {
        // The saved sync time is narrowed to int before being turned into bytes, so it must fit in
        // 32 bits, as band times in seconds do.
        byte[] time = DataTransferUtils.intToBytes((int) AppConfig.getSyncBandSportTime());
        odm().executeReqCmd(new SimpleKeyReq(KEY_SUMMARY, time), new IOdmOpResponse<SportPlusSummaryRsp>() {
            @Override
            public void onDataResponse(SportPlusSummaryRsp data) {
                if (data.getStatus() != 0) {
                    mView.obtainSportFutureFailure();
                    return;
                }
                // The view gets the summary list before the details arrive; the same list objects
                // are then filled in place.
                mView.obtainSportFutureSummary(data.getList());
                obtainDetails(data.getList(), 0);
            }

            @Override
            public void onActionResult(int code) {
                if (code != 0) {
                    mView.obtainSportFutureFailure();
                }
            }
        });
    }

    private void obtainDetails(final List<SportPlusEntity> list, final int index) {
        // Once index passes the end, including an empty list at index 0, the list is saved, shown
        // and followed by a reload of local data.
        if (index >= list.size()) {
            save(list);
            mView.obtainSportFutureDetails(list);
            loadLocalSportPlusData();
            return;
        }
        final SportPlusEntity entity = list.get(index);
        // Each details request is keyed by the entry's own start time.
        byte[] start = DataTransferUtils.intToBytes((int) entity.getStartTime());
        odm().executeReqCmd(new SimpleKeyReq(KEY_DETAILS, start), new IOdmOpResponse<SportPlusDetailsRsp>() {
            @Override
            public void onDataResponse(SportPlusDetailsRsp data) {
                if (data.getStatus() != 0) {
                    mView.obtainSportFutureFailure();
                    return;
                }
                entity.setSteps(data.getSteps());
                entity.setDistance(data.getDistance());
                entity.setCalories(data.getCalories());
                // Recursing only from the response keeps requests sequential, so the next entry is
                // requested after the previous one is filled.
                obtainDetails(list, index + 1);
            }

            @Override
            public void onActionResult(int code) {
                if (code != 0) {
                    mView.obtainSportFutureFailure();
                }
            }
        });
    }

    private static void save(List<SportPlusEntity> list) {
        List<SportPlusCache> caches = new ArrayList<>();
        // Starting from the stored time keeps the bookmark from moving backwards, e.g. stored 500
        // with starts 480 and 620 ends at 620.
        long last = AppConfig.getSyncBandSportTime();
        for (SportPlusEntity e : list) {
            // Details records have no rate string, so null goes where the band sync path in
            // SportPlusDetailsPresenter stores its comma list.
            caches.add(new SportPlusCache(null, SportPlusDetailsPresenter.toMillis(e.getStartTime()), e.getSportType(),
                    e.getDuration(), e.getSteps(), e.getDistance(), e.getCalories(), null, AppConfig.getDeviceMacAddress()));
            last = Math.max(last, e.getStartTime());
        }
        // Insertion comes before the bookmark moves, so if insertNew throws, the old sync time
        // stays in place.
        SportPlusCacheDAL.insertNew(caches);
        AppConfig.setSyncBandSportTime(last);
    }

    public void loadLocalSportPlusData() {
        // Passes every stored record, whichever path saved it, to the view on the caller's thread.
        mView.onLoadSportFutureSuccess(SportPlusCacheDAL.queryAll());
    }
}
