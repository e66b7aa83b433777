/*
 * Reads cached sport records with the newest start time first, and inserts only those whose start
 * time is not already stored.
 */
package com.galdaro.xband.db.dal;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.db.bean.SportPlusCache;
import com.galdaro.xband.db.dao.SportPlusCacheDao;

import java.util.List;

public class SportPlusCacheDAL {

    private static SportPlusCacheDao dao() {
        return MyApplication.getInstance().getDaoSession().getSportPlusCacheDao();
    }

    public static List<SportPlusCache> queryAll() {
        return dao().queryBuilder().orderDesc(SportPlusCacheDao.Properties.StartTime).list();
    }

    public static void insertNew(List<SportPlusCache> list) {
        for (SportPlusCache sport : list) {
            if (dao().queryBuilder().where(SportPlusCacheDao.Properties.StartTime.eq(sport.getStartTime())).count() == 0) {
                // Nulling the id lets the table assign a fresh key. A start time repeated later in
                // the same list is skipped, because earlier inserts are already visible to the
                // count query.
                sport.setId(null);
                dao().insert(sport);
            }
        }
    }
}
