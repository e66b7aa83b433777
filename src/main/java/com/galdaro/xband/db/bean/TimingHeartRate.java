package com.galdaro.xband.db.bean;

public class TimingHeartRate {

    private Long id;

    public TimingHeartRate() {
    }

    public TimingHeartRate(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
