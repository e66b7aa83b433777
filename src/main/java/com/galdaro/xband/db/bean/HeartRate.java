package com.galdaro.xband.db.bean;

public class HeartRate {

    private Long id;

    public HeartRate() {
    }

    public HeartRate(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
