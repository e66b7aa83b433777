package com.galdaro.xband.db.bean;

public class RunLocation {

    private Long id;

    public RunLocation() {
    }

    public RunLocation(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
