package com.galdaro.xband.db.bean;

public class TemperatureBean {

    private Long id;

    public TemperatureBean() {
    }

    public TemperatureBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
