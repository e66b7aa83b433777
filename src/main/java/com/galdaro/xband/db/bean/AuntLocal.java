/*
 * Entity holding one set of cycle settings: an on switch, the cycle and period lengths, the last
 * start date, and the alert options. The full constructor takes every column in field order. The
 * no-argument constructor leaves id null, the booleans false and the numbers 0.
 */
package com.galdaro.xband.db.bean;

/** The cycle settings sent to the band; lastDate in ms, alerts in days before. */
public class AuntLocal {

    /**
     * A boxed Long, so unlike every other field here it can be null.
     */
    private Long id;
    private boolean enable;
    private int cycle;
    private int period;
    /**
     * Stays 0 until it is set, because the no-argument constructor leaves it at the long default.
     */
    private long lastDate;
    private boolean watchAlert;
    /**
     * periodAlert and ovulationAlert are plain day counts. For example, 2 means two days before.
     */
    private int periodAlert;
    private int ovulationAlert;
    /**
     * alertHour and alertMinute give a time of day, kept apart from the day counts above.
     */
    private int alertHour;
    private int alertMinute;

    public AuntLocal() {
    }

    /**
     * Ten parameters in field order. Several neighbouring ints (cycle and period, the two alert
     * counts, hour and minute) would still compile if swapped, so their order must be kept.
     */
    public AuntLocal(Long id, boolean enable, int cycle, int period, long lastDate, boolean watchAlert, int periodAlert, int ovulationAlert, int alertHour, int alertMinute) {
        this.id = id;
        this.enable = enable;
        this.cycle = cycle;
        this.period = period;
        this.lastDate = lastDate;
        this.watchAlert = watchAlert;
        this.periodAlert = periodAlert;
        this.ovulationAlert = ovulationAlert;
        this.alertHour = alertHour;
        this.alertMinute = alertMinute;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Boolean getters use the getX form, not isX.
     */
    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public long getLastDate() {
        return lastDate;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public boolean getWatchAlert() {
        return watchAlert;
    }

    public void setWatchAlert(boolean watchAlert) {
        this.watchAlert = watchAlert;
    }

    public int getPeriodAlert() {
        return periodAlert;
    }

    public void setPeriodAlert(int periodAlert) {
        this.periodAlert = periodAlert;
    }

    public int getOvulationAlert() {
        return ovulationAlert;
    }

    public void setOvulationAlert(int ovulationAlert) {
        this.ovulationAlert = ovulationAlert;
    }

    public int getAlertHour() {
        return alertHour;
    }

    public void setAlertHour(int alertHour) {
        this.alertHour = alertHour;
    }

    public int getAlertMinute() {
        return alertMinute;
    }

    public void setAlertMinute(int alertMinute) {
        this.alertMinute = alertMinute;
    }
}
