/*
 * Holds only the SignalType enum of signal strength levels.
 */
package com.galdaro.xband.ui.view.run;

public class SignalView {

    public enum SignalType {
        NONE, WEEK, NORMAL, STRONG
    }
}
