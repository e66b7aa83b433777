/*
 * A holder built by ReadSportRsp.getBleSport from one record's frames. Every field is final, set
 * once in the constructor and read through getters.
 */
package com.lanriren.api.entity;

/** One sport record read from the band; start time in band seconds. */
public class BleSport {
    private final int sportType;
    /**
     * An unsigned 32-bit value that ReadSportRsp widens to a long.
     */
    private final long startTime;
    private final int duration;
    private final int stepCount;
    private final int distance;
    private final int calories;
    /**
     * One rate byte per sample, each 0..255. The array is stored and returned as the same
     * reference, so changes made through getRateValue show in this object.
     */
    private final int[] rateValue;

    public BleSport(int sportType, long startTime, int duration, int stepCount, int distance,
                    int calories, int[] rateValue) {
        this.sportType = sportType;
        this.startTime = startTime;
        this.duration = duration;
        this.stepCount = stepCount;
        this.distance = distance;
        this.calories = calories;
        this.rateValue = rateValue;
    }

    public int getSportType() {
        return sportType;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }

    public int[] getRateValue() {
        return rateValue;
    }
}
