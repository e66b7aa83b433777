/*
 * Builds grid rows from the band's and the market's plate lists, matching them by exact plate
 * name.
 */
package com.galdaro.xband.ui.activity.main_device;

import com.galdaro.xband.cache.CustomPlateBean;
import com.galdaro.xband.db.bean.PlateBean;
import com.lanriren.api.file.PlateEntity;

import java.util.ArrayList;
import java.util.List;

/** Builds the plate list: the band's plates (deletable) first, then the market's. */
public class CustomViewAdapterHelper {

    /**
     * Band rows come first with flag true and borrow the image of the market plate with the same
     * name, or "" when none matches. Every market plate is then appended with flag false, so a
     * plate on both lists shows twice: band [A] and market [A, B] give A(true), A(false),
     * B(false). A null list counts as empty.
     */
    public List<CustomPlateBean> buildPlates(List<PlateEntity> band, List<PlateBean> market) {
        List<CustomPlateBean> list = new ArrayList<>();
        if (band != null) {
            for (PlateEntity entity : band) {
                PlateBean bean = findMarketPlate(market, entity.mName);
                list.add(new CustomPlateBean(entity.mName, bean == null ? "" : bean.mPlateImage, true));
            }
        }
        if (market != null) {
            for (PlateBean bean : market) {
                list.add(new CustomPlateBean(bean.getMPlateName(), bean.mPlateImage, false));
            }
        }
        return list;
    }

    public PlateBean findMarketPlate(List<PlateBean> market, String name) {
        if (market != null) {
            for (PlateBean bean : market) {
                if (bean.getMPlateName() != null && bean.getMPlateName().equals(name)) {
                    return bean;
                }
            }
        }
        return null;
    }
}
