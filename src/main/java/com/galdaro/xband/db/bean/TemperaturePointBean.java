package com.galdaro.xband.db.bean;

public class TemperaturePointBean {

    private Long id;

    public TemperaturePointBean() {
    }

    public TemperaturePointBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
