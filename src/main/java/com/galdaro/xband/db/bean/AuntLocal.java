package com.galdaro.xband.db.bean;

public class AuntLocal {

    private Long id;

    public AuntLocal() {
    }

    public AuntLocal(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
