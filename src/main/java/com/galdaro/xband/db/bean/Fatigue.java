package com.galdaro.xband.db.bean;

public class Fatigue {

    private Long id;

    public Fatigue() {
    }

    public Fatigue(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
