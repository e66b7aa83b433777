package com.galdaro.xband.db.bean;

public class RunDisplay {

    private Long id;

    public RunDisplay() {
    }

    public RunDisplay(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
