/*
 * Steps counted in one hour of one day. date is a String and hour an int, so one day's data is
 * several rows sharing the same date.
 */
package com.galdaro.xband.db.bean;

/** Steps of one hour of a day, from the band. */
public class StepDetails {

    private Long id;
    private String date;
    private int hour;
    private int steps;

    public StepDetails() {
    }

    /**
     * For example, 350 steps in hour 8 is (null, date, 8, 350). The caller decides the date text
     * format.
     */
    public StepDetails(Long id, String date, int hour, int steps) {
        this.id = id;
        this.date = date;
        this.hour = hour;
        this.steps = steps;
    }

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

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
