/*
 * A plain mutable holder for one sport record, where each of the six fields has a getter and
 * setter that store any value, negatives included, without checks.
 */
package com.lanriren.api.sport;

/** One sport record of the band's second sport protocol; start time in band seconds. */
public class SportPlusEntity {
    /**
     * Every field defaults to zero until its setter runs, so a record that is never filled reads
     * as all zeros.
     */
    private int sportType;
    private long startTime;
    private int duration;
    private int steps;
    private int distance;
    private int calories;

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }
}
