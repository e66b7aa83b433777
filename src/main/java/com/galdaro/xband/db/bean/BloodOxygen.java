/*
 * A stored blood oxygen reading with its time. id is a boxed Long and may be null, while time and
 * value are primitives.
 */
package com.galdaro.xband.db.bean;

/** A blood oxygen value measured on the band (%). */
public class BloodOxygen {

    private Long id;
    private long time;
    private int value;

    public BloodOxygen() {
    }

    /**
     * The arguments are id, time and value, in field order.
     */
    public BloodOxygen(Long id, long time, int value) {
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
