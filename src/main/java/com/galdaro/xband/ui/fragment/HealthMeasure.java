/*
 * Runs a chain of band health measurements, storing each result in its own greenDAO table, and
 * reads back the newest values for display. measure sends one request per type, saves the response
 * and only then requests the next type, so the requests never overlap. The Listener hears each
 * success and an end event. latest and latestTime read the newest row per type through last.
 */
package com.galdaro.xband.ui.fragment;

import android.content.Context;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.db.bean.BloodOxygen;
import com.galdaro.xband.db.bean.BloodPressure;
import com.galdaro.xband.db.bean.Fatigue;
import com.galdaro.xband.db.bean.HeartRate;
import com.galdaro.xband.db.dao.BloodOxygenDao;
import com.galdaro.xband.db.dao.BloodPressureDao;
import com.galdaro.xband.db.dao.DaoSession;
import com.galdaro.xband.db.dao.FatigueDao;
import com.galdaro.xband.db.dao.HeartRateDao;
import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.req.SimpleKeyReq;
import com.lanriren.api.rsp.HealthMeasureRsp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

class HealthMeasure {

    /**
     * Type codes, sent as the one-byte request payload and matched against the response type when
     * saving.
     */
    static final int RATE = 1;
    static final int OXYGEN = 2;
    static final int PRESSURE = 3;
    static final int FATIGUE = 4;
    /**
     * All four types, in the order a full measurement runs.
     */
    static final int[] ALL = {RATE, OXYGEN, PRESSURE, FATIGUE};

    private static final byte KEY_MEASURE = 0x32;

    /**
     * onMeasured gets the type the band reported and how many requests have succeeded so far.
     * onMeasureEnd marks the end of the chain, after success or failure.
     */
    interface Listener {
        void onMeasured(int type, int done);

        void onMeasureEnd();
    }

    /** Measures types[index..] in order; stops at the first failure. */
    static void measure(final Context context, final int[] types, final int index, final Listener listener) {
        // Past the last type the chain is finished; this also covers an empty types array.
        if (index >= types.length) {
            listener.onMeasureEnd();
            return;
        }
        OdmHandle.getInstance(context).executeReqCmd(new SimpleKeyReq(KEY_MEASURE, new byte[]{(byte) types[index]}),
                new IOdmOpResponse<HealthMeasureRsp>() {
                    @Override
                    public void onDataResponse(HealthMeasureRsp rsp) {
                        // A non-zero status stops the chain, and later types are not measured.
                        if (rsp.getStatus() != 0) {
                            listener.onMeasureEnd();
                            return;
                        }
                        // Saved before notifying, so a listener that reads latest() sees the new
                        // value. Example with ALL: after the oxygen step, onMeasured gets done =
                        // 2.
                        save(rsp);
                        listener.onMeasured(rsp.getType(), index + 1);
                        // The next request is sent from inside this callback, recursing with index
                        // + 1.
                        measure(context, types, index + 1, listener);
                    }

                    @Override
                    public void onActionResult(int code) {
                        // A failed action ends the chain; code 0 waits for the data response.
                        if (code != 0) {
                            listener.onMeasureEnd();
                        }
                    }
                });
    }

    private static DaoSession session() {
        return MyApplication.getInstance().getDaoSession();
    }

    private static void save(HealthMeasureRsp rsp) {
        long now = System.currentTimeMillis();
        // Dispatch uses the type in the response; an unknown type is not stored, but the chain
        // still continues.
        switch (rsp.getType()) {
            case RATE:
                session().getHeartRateDao().insert(new HeartRate(null, now, rsp.getValue()));
                break;
            case OXYGEN:
                session().getBloodOxygenDao().insert(new BloodOxygen(null, now, rsp.getValue()));
                break;
            case PRESSURE:
                // Pressure stores two values, which latest reads back through getSystolic and
                // getDiastolic.
                session().getBloodPressureDao().insert(new BloodPressure(null, now, rsp.getValue(), rsp.getValue2()));
                break;
            case FATIGUE:
                session().getFatigueDao().insert(new Fatigue(null, now, rsp.getValue()));
                break;
        }
    }

    private static <T> T last(AbstractDao<T, Long> dao, Property time) {
        // Newest row by the given time property, or null when the table is empty. limit(1) means
        // unique() never sees more than one row.
        return dao.queryBuilder().orderDesc(time).limit(1).unique();
    }

    static String latest(Context context, int type) {
        String none = context.getString(R.string.no_value);
        switch (type) {
            case RATE:
                HeartRate rate = last(session().getHeartRateDao(), HeartRateDao.Properties.Time);
                return rate == null ? none : context.getString(R.string.rate_format, rate.getValue());
            case OXYGEN:
                BloodOxygen oxygen = last(session().getBloodOxygenDao(), BloodOxygenDao.Properties.Time);
                return oxygen == null ? none : context.getString(R.string.oxygen_format, oxygen.getValue());
            case PRESSURE:
                BloodPressure pressure = last(session().getBloodPressureDao(), BloodPressureDao.Properties.Time);
                return pressure == null ? none
                        : context.getString(R.string.pressure_format, pressure.getSystolic(), pressure.getDiastolic());
            // Any type other than 1 to 3 falls through to fatigue.
            default:
                Fatigue fatigue = last(session().getFatigueDao(), FatigueDao.Properties.Time);
                return fatigue == null ? none : context.getString(R.string.fatigue_format, fatigue.getValue());
        }
    }

    /** Time (ms) of the latest stored measurement of any type, 0 when none. */
    static long latestTime() {
        HeartRate rate = last(session().getHeartRateDao(), HeartRateDao.Properties.Time);
        BloodOxygen oxygen = last(session().getBloodOxygenDao(), BloodOxygenDao.Properties.Time);
        BloodPressure pressure = last(session().getBloodPressureDao(), BloodPressureDao.Properties.Time);
        Fatigue fatigue = last(session().getFatigueDao(), FatigueDao.Properties.Time);
        // Each empty table contributes 0 to the max. Example: a rate at time 5000 and oxygen at
        // 7000, with the other tables empty, gives 7000.
        return Math.max(Math.max(rate == null ? 0 : rate.getTime(), oxygen == null ? 0 : oxygen.getTime()),
                Math.max(pressure == null ? 0 : pressure.getTime(), fatigue == null ? 0 : fatigue.getTime()));
    }
}
