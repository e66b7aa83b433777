/*
 * One stored sport record holding the start time, sport type, duration, step count, distance,
 * calories, a rateValue string and the id of the source device. All measurements are ints, while
 * the start time is a long.
 */
package com.galdaro.xband.db.bean;

/** A sport record shown by the sport list, from the band or the server; start in ms. */
public class SportPlusCache {

    private Long id;
    /**
     * Milliseconds, unlike AppConfig's sync marker, which is in seconds. For example, 60 s there
     * is 60000 here.
     */
    private long startTime;
    private int sportType;
    private int duration;
    private int steps;
    private int distance;
    private int calories;
    /**
     * Stored as a String, the same type as BandSport.rateValue.
     */
    private String rateValue;
    /**
     * The source device's id as text; null when it is not set.
     */
    private String deviceId;

    public SportPlusCache() {
    }

    /**
     * Nine parameters in field order. The five neighbouring ints (sportType, duration, steps,
     * distance, calories) would still compile if misordered.
     */
    public SportPlusCache(Long id, long startTime, int sportType, int duration, int steps, int distance, int calories, String rateValue, String deviceId) {
        this.id = id;
        this.startTime = startTime;
        this.sportType = sportType;
        this.duration = duration;
        this.steps = steps;
        this.distance = distance;
        this.calories = calories;
        this.rateValue = rateValue;
        this.deviceId = deviceId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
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

    public String getRateValue() {
        return rateValue;
    }

    public void setRateValue(String rateValue) {
        this.rateValue = rateValue;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
