package com.galdaro.xband.db.dal;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.db.bean.SportPlusCache;
import com.galdaro.xband.db.dao.SportPlusCacheDao;

import java.util.List;

/** The stored sport records: from the band and from the server, one per start time. */
public class SportPlusCacheDAL {

    private static SportPlusCacheDao dao() {
        return MyApplication.getInstance().getDaoSession().getSportPlusCacheDao();
    }

    /** Newest first. */
    public static List<SportPlusCache> queryAll() {
        return dao().queryBuilder().orderDesc(SportPlusCacheDao.Properties.StartTime).list();
    }

    /** Stores the records whose start time is not stored yet. */
    public static void insertNew(List<SportPlusCache> list) {
        for (SportPlusCache sport : list) {
            if (dao().queryBuilder().where(SportPlusCacheDao.Properties.StartTime.eq(sport.getStartTime())).count() == 0) {
                sport.setId(null);
                dao().insert(sport);
            }
        }
    }
}
