package com.galdaro.xband.db.bean;

public class BloodOxygen {

    private Long id;

    public BloodOxygen() {
    }

    public BloodOxygen(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
