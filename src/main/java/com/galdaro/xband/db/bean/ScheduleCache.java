package com.galdaro.xband.db.bean;

public class ScheduleCache {

    private Long id;

    public ScheduleCache() {
    }

    public ScheduleCache(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
