package com.galdaro.xband.db.bean;

public class SleepDetails {

    private Long id;

    public SleepDetails() {
    }

    public SleepDetails(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
