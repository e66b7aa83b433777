package com.galdaro.xband.db.bean;

public class BloodPressure {

    private Long id;

    public BloodPressure() {
    }

    public BloodPressure(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
