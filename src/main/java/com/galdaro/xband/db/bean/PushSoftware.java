package com.galdaro.xband.db.bean;

public class PushSoftware {

    private Long id;

    public PushSoftware() {
    }

    public PushSoftware(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
