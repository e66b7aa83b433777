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

/**
 * Measures heart rate, oxygen, pressure and fatigue on the band one after another and stores each
 * result as its own row; reads back the latest stored values.
 */
class HealthMeasure {

    static final int RATE = 1;
    static final int OXYGEN = 2;
    static final int PRESSURE = 3;
    static final int FATIGUE = 4;
    static final int[] ALL = {RATE, OXYGEN, PRESSURE, FATIGUE};

    private static final byte KEY_MEASURE = 0x32;

    interface Listener {
        void onMeasured(int type, int done);

        void onMeasureEnd();
    }

    /** Measures types[index..] in order; stops at the first failure. */
    static void measure(final Context context, final int[] types, final int index, final Listener listener) {
        if (index >= types.length) {
            listener.onMeasureEnd();
            return;
        }
        OdmHandle.getInstance(context).executeReqCmd(new SimpleKeyReq(KEY_MEASURE, new byte[]{(byte) types[index]}),
                new IOdmOpResponse<HealthMeasureRsp>() {
                    @Override
                    public void onDataResponse(HealthMeasureRsp rsp) {
                        if (rsp.getStatus() != 0) {
                            listener.onMeasureEnd();
                            return;
                        }
                        save(rsp);
                        listener.onMeasured(rsp.getType(), index + 1);
                        measure(context, types, index + 1, listener);
                    }

                    @Override
                    public void onActionResult(int code) {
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
        switch (rsp.getType()) {
            case RATE:
                session().getHeartRateDao().insert(new HeartRate(null, now, rsp.getValue()));
                break;
            case OXYGEN:
                session().getBloodOxygenDao().insert(new BloodOxygen(null, now, rsp.getValue()));
                break;
            case PRESSURE:
                session().getBloodPressureDao().insert(new BloodPressure(null, now, rsp.getValue(), rsp.getValue2()));
                break;
            case FATIGUE:
                session().getFatigueDao().insert(new Fatigue(null, now, rsp.getValue()));
                break;
            default:
                break;
        }
    }

    /** The latest stored value of the type as shown text, or "--". */
    static String latest(Context context, int type) {
        switch (type) {
            case RATE:
                HeartRate rate = session().getHeartRateDao().queryBuilder()
                        .orderDesc(HeartRateDao.Properties.Time).limit(1).unique();
                return rate == null ? context.getString(R.string.no_value)
                        : context.getString(R.string.rate_format, rate.getValue());
            case OXYGEN:
                BloodOxygen oxygen = session().getBloodOxygenDao().queryBuilder()
                        .orderDesc(BloodOxygenDao.Properties.Time).limit(1).unique();
                return oxygen == null ? context.getString(R.string.no_value)
                        : context.getString(R.string.oxygen_format, oxygen.getValue());
            case PRESSURE:
                BloodPressure pressure = session().getBloodPressureDao().queryBuilder()
                        .orderDesc(BloodPressureDao.Properties.Time).limit(1).unique();
                return pressure == null ? context.getString(R.string.no_value)
                        : context.getString(R.string.pressure_format, pressure.getSystolic(), pressure.getDiastolic());
            default:
                Fatigue fatigue = session().getFatigueDao().queryBuilder()
                        .orderDesc(FatigueDao.Properties.Time).limit(1).unique();
                return fatigue == null ? context.getString(R.string.no_value)
                        : context.getString(R.string.fatigue_format, fatigue.getValue());
        }
    }

    /** Time (ms) of the latest stored measurement of any type, 0 when none. */
    static long latestTime() {
        long time = 0;
        HeartRate rate = session().getHeartRateDao().queryBuilder().orderDesc(HeartRateDao.Properties.Time).limit(1).unique();
        BloodOxygen oxygen = session().getBloodOxygenDao().queryBuilder().orderDesc(BloodOxygenDao.Properties.Time).limit(1).unique();
        BloodPressure pressure = session().getBloodPressureDao().queryBuilder().orderDesc(BloodPressureDao.Properties.Time).limit(1).unique();
        Fatigue fatigue = session().getFatigueDao().queryBuilder().orderDesc(FatigueDao.Properties.Time).limit(1).unique();
        time = Math.max(time, rate == null ? 0 : rate.getTime());
        time = Math.max(time, oxygen == null ? 0 : oxygen.getTime());
        time = Math.max(time, pressure == null ? 0 : pressure.getTime());
        return Math.max(time, fatigue == null ? 0 : fatigue.getTime());
    }
}
