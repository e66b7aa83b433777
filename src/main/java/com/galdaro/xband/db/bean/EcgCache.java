package com.galdaro.xband.db.bean;

public class EcgCache {

    private Long id;

    public EcgCache() {
    }

    public EcgCache(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
