package com.galdaro.xband.db.bean;

public class SportLocation {

    private Long id;

    public SportLocation() {
    }

    public SportLocation(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
