/*
 * A stored fatigue reading: a boxed id, a time and one integer value, with no unit or range given
 * in this class.
 */
package com.galdaro.xband.db.bean;

public class Fatigue {

    private Long id;
    private long time;
    private int value;

    public Fatigue() {
    }

    /**
     * The arguments are id, time and value, in field order.
     */
    public Fatigue(Long id, long time, int value) {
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
