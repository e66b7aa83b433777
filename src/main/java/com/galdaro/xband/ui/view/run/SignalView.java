package com.galdaro.xband.ui.view.run;

/**
 * Signal strength levels shown for the band's RSSI and the GPS signal.
 */
public class SignalView {

    public enum SignalType {
        NONE, WEEK, NORMAL, STRONG
    }
}
