/*
 * A stored ECG test outcome: its time, the mode that ran, a result code and a rate.
 */
package com.galdaro.xband.db.bean;

/** An ECG test result (mode 1 fast, 2 long; result 1..3). */
public class EcgCache {

    private Long id;
    private long time;
    private int mode;
    private int result;
    private int rate;

    public EcgCache() {
    }

    /**
     * Parameters follow field order, and mode, result and rate are all ints, so a misordered call
     * still compiles. For example, (null, t, 1, 3, 72) stores fast mode, result 3 and rate 72.
     */
    public EcgCache(Long id, long time, int mode, int result, int rate) {
        this.id = id;
        this.time = time;
        this.mode = mode;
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

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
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
