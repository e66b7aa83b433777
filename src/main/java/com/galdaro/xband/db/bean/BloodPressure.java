/*
 * A stored blood pressure reading: a time plus systolic and diastolic values held as separate
 * ints.
 */
package com.galdaro.xband.db.bean;

/** A blood pressure measured on the band (mmHg). */
public class BloodPressure {

    private Long id;
    private long time;
    private int systolic;
    private int diastolic;

    public BloodPressure() {
    }

    /**
     * The argument order is id, time, systolic, diastolic. Swapping the last two still compiles
     * but stores the pair reversed, so 120/80 must be passed as 120, 80.
     */
    public BloodPressure(Long id, long time, int systolic, int diastolic) {
        this.id = id;
        this.time = time;
        this.systolic = systolic;
        this.diastolic = diastolic;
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

    public int getSystolic() {
        return systolic;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }
}
