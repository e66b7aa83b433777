/*
 * A stored heart rate sample. A boxed id, which may be null, sits beside a primitive time and
 * value.
 */
package com.galdaro.xband.db.bean;

/** A heart rate measured on the band (bpm). */
public class HeartRate {

    private Long id;
    private long time;
    private int value;

    public HeartRate() {
    }

    /**
     * Same id, time, value layout as BloodOxygen, so a reading of 72 is built as new
     * HeartRate(null, t, 72).
     */
    public HeartRate(Long id, long time, int value) {
        this.id = id;
        this.time = time;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
