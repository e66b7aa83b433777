package com.galdaro.xband.ui.activity.main_device;

import com.galdaro.xband.cache.CustomPlateBean;

/** Taps on a plate of the list: the icon sends it to the band, the cross deletes it there. */
public interface CustomPlateCallback {
    void onIconClick(int position, CustomPlateBean bean);

    void onDeleteClick(int position, CustomPlateBean bean);
}
