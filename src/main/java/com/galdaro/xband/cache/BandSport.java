/*
 * Holds one sport record together with its list-row state. viewType picks the row layout, and open
 * is a per-row flag that setOpen changes and getOpen reads. Measurements and source device fields
 * are written through setters only.
 */
package com.galdaro.xband.cache;

/** A sport record of the deprecated sport list; view type 0 is the "no records" row. */
public class BandSport {
    private long id;
    private boolean open;
    /**
     * Defaults to 1, the normal record row, so only the placeholder row needs setViewType(0).
     */
    private int viewType = 1;
    /**
     * Stored as a String, the same type as SportPlusCache.rateValue.
     */
    private String rateValue;
    private int sportType;
    private int stepCount;
    private int calories;
    private int distance;
    private int duration;
    /**
     * A long, unlike the int measurements above it.
     */
    private long startTime;
    private String deviceType;
    private String deviceId;

    public long getId() {
        return id;
    }

    /**
     * The boolean getter is named getOpen, not isOpen, so callers must use this name.
     */
    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getRateValue() {
        return rateValue;
    }

    public void setRateValue(String rateValue) {
        this.rateValue = rateValue;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
