package com.galdaro.xband.db.bean;

public class StepTotal {

    private Long id;

    public StepTotal() {
    }

    public StepTotal(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
