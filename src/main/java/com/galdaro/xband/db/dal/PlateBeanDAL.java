package com.galdaro.xband.db.dal;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.db.bean.PlateBean;
import com.galdaro.xband.db.dao.PlateBeanDao;

import java.util.List;

/** The market's watch faces kept in the PLATE_BEAN table of the app's session. */
public class PlateBeanDAL {

    private final PlateBeanDao mDao = MyApplication.getInstance().getDaoSession().getPlateBeanDao();

    public List<PlateBean> queryAll() {
        return mDao.loadAll();
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    /** Rows with an id replace the stored row of that id; rows without one are added and get one. */
    public void insertOrUpdateAll(List<PlateBean> list) {
        mDao.insertOrReplaceInTx(list);
    }
}
