/*
 * A thin wrapper over the PlateBeanDao from the application's shared DaoSession. The field is set
 * when an instance is built, so instances must be created after MyApplication.onCreate.
 */
package com.galdaro.xband.db.dal;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.db.bean.PlateBean;
import com.galdaro.xband.db.dao.PlateBeanDao;

import java.util.List;

public class PlateBeanDAL {

    private final PlateBeanDao mDao = MyApplication.getInstance().getDaoSession().getPlateBeanDao();

    public List<PlateBean> queryAll() {
        return mDao.loadAll();
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public void insertOrUpdateAll(List<PlateBean> list) {
        // Runs in one transaction, replacing any row whose key already exists.
        mDao.insertOrReplaceInTx(list);
    }
}
