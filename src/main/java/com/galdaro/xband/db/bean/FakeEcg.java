package com.galdaro.xband.db.bean;

public class FakeEcg {

    private Long id;

    public FakeEcg() {
    }

    public FakeEcg(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
