/*
 * A stored quick ECG outcome with a time, a result code and a rate. Unlike EcgCache it has no
 * mode.
 */
package com.galdaro.xband.db.bean;

/** A quick ECG result (result 1..2). */
public class FakeEcg {

    private Long id;
    private long time;
    private int result;
    private int rate;

    public FakeEcg() {
    }

    /**
     * Takes id, time, result and rate in that order; id may be null.
     */
    public FakeEcg(Long id, long time, int result, int rate) {
        this.id = id;
        this.time = time;
        this.result = result;
        this.rate = rate;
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

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
