/*
 * Maps a raw signal reading to one of four SignalType levels, using fixed thresholds for RSSI and
 * for GPS.
 */
package com.galdaro.xband.utils;

import com.galdaro.xband.ui.view.run.SignalView.SignalType;

public class SignalConvertUtils {

    /**
     * Every bound is exclusive: -54 gives STRONG, -55 gives NORMAL, -80 gives WEEK, and -100 or
     * lower gives NONE.
     */
    public static SignalType getRssiSignalType(int rssi) {
        if (rssi > -55) {
            return SignalType.STRONG;
        } else if (rssi > -80) {
            return SignalType.NORMAL;
        } else if (rssi > -100) {
            return SignalType.WEEK;
        } else {
            return SignalType.NONE;
        }
    }

    /**
     * Zero or negative values give NONE, 1 to 3 give WEEK, 4 to 10 give NORMAL, and 11 or more
     * give STRONG.
     */
    public static SignalType getGpsSignalType(int signal) {
        SignalType type = SignalType.NONE;
        if (signal > 0 && signal <= 3) {
            type = SignalType.WEEK;
        } else if (signal > 3 && signal <= 10) {
            type = SignalType.NORMAL;
        } else if (signal > 10) {
            type = SignalType.STRONG;
        }
        return type;
    }

}
