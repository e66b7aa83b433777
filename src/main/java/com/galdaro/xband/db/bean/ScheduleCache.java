/*
 * One stored schedule entry: a title, start and end times of day kept as separate hour and minute
 * fields, a repeat flag and a weekday mask.
 */
package com.galdaro.xband.db.bean;

/** A schedule sent to the band; weekMask bit 0 is Monday, used when repeat is set. */
public class ScheduleCache {

    private Long id;
    private String title;
    /**
     * For example, 9:30 to 11:00 is startHour 9, startMinute 30, endHour 11, endMinute 0.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private boolean repeat;
    /**
     * Monday to Friday is bits 0..4, which is 0x1F. Saturday and Sunday alone is 0x60.
     */
    private int weekMask;

    public ScheduleCache() {
    }

    /**
     * The four time ints sit side by side, so the order start hour, start minute, end hour, end
     * minute must be kept. A swap compiles silently.
     */
    public ScheduleCache(Long id, String title, int startHour, int startMinute, int endHour, int endMinute, boolean repeat, int weekMask) {
        this.id = id;
        this.title = title;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.repeat = repeat;
        this.weekMask = weekMask;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public boolean getRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public int getWeekMask() {
        return weekMask;
    }

    public void setWeekMask(int weekMask) {
        this.weekMask = weekMask;
    }
}
