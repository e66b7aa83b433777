/*
 * Fills the local sport-record store from two sources and reports progress to a view.
 * obtainBandSport reads band records one per request, saving each and asking again from its start
 * time until the band signals the end. loadNetworkSportPlusData downloads the account's list from
 * the server and saves it. Both write through SportPlusCacheDAL.insertNew, network outcomes reach
 * the view on the main thread through mHandler, and toMillis is shared with
 * SportPlusFuturePresenter for converting band times.
 */
package com.galdaro.xband.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.db.bean.SportPlusCache;
import com.galdaro.xband.db.dal.SportPlusCacheDAL;
import com.galdaro.xband.http.OkHttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.entity.BleSport;
import com.lanriren.api.req.ReadBandSportReq;
import com.lanriren.api.rsp.ReadSportRsp;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public class SportPlusDetailsPresenter {

    public interface SportPlusDetailsView {
        void onSyncSportPlusSuccess();

        void onLoadSportPlusSuccess(List<SportPlusCache> dataList);

        void obtainSportPlusFailure();

        void obtainSportPlusComplete();
    }

    private final SportPlusDetailsView mView;
    /**
     * Bound to the main looper so post() delivers network outcomes on the UI thread, since OkHttp
     * callbacks arrive on a worker thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SportPlusDetailsPresenter(SportPlusDetailsView view) {
        mView = view;
    }

    /** Band seconds (the band counts local time) to epoch milliseconds. */
    static long toMillis(long bandSeconds) {
        // Subtracts the default zone's raw offset in seconds before scaling, e.g. at UTC+8, band
        // time 1000000 gives (1000000 - 28800) * 1000 = 971200000 ms.
        return (bandSeconds - TimeZone.getDefault().getRawOffset() / 1000) * 1000;
    }

    /**
     * Each data response does one of three things: it stops with failure, it completes on the end
     * flag, or it stores one record and calls this method again with that record's start time.
     */
    public void obtainBandSport(long time) {
        OdmHandle.getInstance(MyApplication.getInstance()).executeReqCmd(new ReadBandSportReq(time),
                new IOdmOpResponse<ReadSportRsp>() {
                    @Override
                    public void onDataResponse(ReadSportRsp data) {
                        // A non-zero status ends the chain, but records already inserted stay
                        // stored and the sync time keeps the last saved start.
                        if (data.getStatus() != 0) {
                            mView.obtainSportPlusFailure();
                        } else if (data.isEndFlag()) {
                            mView.obtainSportPlusComplete();
                        } else {
                            BleSport sport = data.getBleSport();
                            SportPlusCacheDAL.insertNew(Collections.singletonList(toCache(sport)));
                            // The stored start time is the bookmark SportPlusFuturePresenter.start
                            // later sends to the band, so it advances with each record saved.
                            AppConfig.setSyncBandSportTime(sport.getStartTime());
                            obtainBandSport(sport.getStartTime());
                        }
                    }

                    @Override
                    public void onActionResult(int code) {
                        // Code 0 leaves the view untouched; only a non-zero action code is
                        // reported as failure.
                        if (code != 0) {
                            mView.obtainSportPlusFailure();
                        }
                    }
                });
    }

    private static SportPlusCache toCache(BleSport sport) {
        // Joins the rate values with commas and no trailing separator, e.g. 72, 75 and 80 become
        // "72,75,80", and an empty array gives an empty string.
        StringBuilder rates = new StringBuilder();
        for (int rate : sport.getRateValue()) {
            rates.append(rates.length() == 0 ? "" : ",").append(rate);
        }
        // The record carries the start time converted to epoch milliseconds and is tagged with the
        // current device MAC address.
        return new SportPlusCache(null, toMillis(sport.getStartTime()), sport.getSportType(), sport.getDuration(),
                sport.getStepCount(), sport.getDistance(), sport.getCalories(), rates.toString(),
                AppConfig.getDeviceMacAddress());
    }

    public void loadNetworkSportPlusData() {
        OkHttpUtils.downloadSportRecords(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                post(false);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // A non-successful HTTP status is reported as failure without reading the body.
                if (!response.isSuccessful()) {
                    post(false);
                    return;
                }
                try {
                    // A malformed body makes Gson throw JsonSyntaxException, a RuntimeException
                    // caught below and turned into failure.
                    List<SportPlusCache> list = new Gson().fromJson(response.body().string(),
                            new TypeToken<List<SportPlusCache>>() {
                            }.getType());
                    // An empty body parses to null, which still posts success with nothing
                    // inserted.
                    if (list != null) {
                        SportPlusCacheDAL.insertNew(list);
                    }
                    // Success uses onSyncSportPlusSuccess regardless of how many records were
                    // added.
                    post(true);
                } catch (RuntimeException e) {
                    post(false);
                }
            }
        });
    }

    /**
     * Moves to the main thread and maps the outcome to one of two view callbacks; ok is final so
     * the Runnable can capture it.
     */
    private void post(final boolean ok) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    mView.onSyncSportPlusSuccess();
                } else {
                    mView.obtainSportPlusFailure();
                }
            }
        });
    }
}
