/*
 * Holds the band's feature bitmask, written by setFeatures and tested by the isSupport methods,
 * each of which checks one bit.
 */
package com.galdaro.xband.models;

public class DeviceFeatures {
    /**
     * volatile so a value set on one thread is seen by readers on others; e.g. 5 sets the bits for
     * 1 and 4, so sport and ECG report true.
     */
    private static volatile int sFeatures;

    public static void setFeatures(int features) {
        sFeatures = features;
    }

    public static boolean isSupportSport() {
        return (sFeatures & 1) != 0;
    }

    public static boolean isSupportSportV2() {
        return (sFeatures & 2) != 0;
    }

    public static boolean isSupportEcg() {
        return (sFeatures & 4) != 0;
    }

    public static boolean isSupportPlateMarket() {
        return (sFeatures & 8) != 0;
    }
}
