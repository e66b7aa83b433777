package com.galdaro.xband.db.bean;

public class SportPlusCache {

    private Long id;

    public SportPlusCache() {
    }

    public SportPlusCache(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
