/*
 * Per-day totals of steps, distance, calories and minutes under a date string, plus a syncTime
 * long. It has only the implicit no-argument constructor, so every value is set through setters.
 * The measurements are ints while syncTime is a long.
 */
package com.galdaro.xband.db.bean;

public class StepTotal {

    private Long id;
    /**
     * Text key of the day the totals describe.
     */
    private String date;
    private int steps;
    private int distance;
    private int calories;
    private int minutes;
    /**
     * Kept as a long, apart from the date string.
     */
    private long syncTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }
}
