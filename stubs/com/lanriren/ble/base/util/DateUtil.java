// Stand-in for the BLE library com.lanriren.ble.base: date helpers.
package com.lanriren.ble.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private final Date date = new Date(System.currentTimeMillis());

    public long getUnixTimestamp() {
        return date.getTime() / 1000;
    }

    public String getY_M_D() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
