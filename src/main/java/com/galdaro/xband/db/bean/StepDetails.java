package com.galdaro.xband.db.bean;

public class StepDetails {

    private Long id;

    public StepDetails() {
    }

    public StepDetails(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
