/*
 * Interface through which the plate grid reports taps on a plate's icon or its delete control,
 * passing the row position and the bean.
 */
package com.galdaro.xband.ui.activity.main_device;

import com.galdaro.xband.cache.CustomPlateBean;

public interface CustomPlateCallback {
    void onIconClick(int position, CustomPlateBean bean);

    void onDeleteClick(int position, CustomPlateBean bean);
}
