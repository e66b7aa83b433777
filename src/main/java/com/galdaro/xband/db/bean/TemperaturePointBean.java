/*
 * Holds only a boxed Long id with its getter and setter.
 */
package com.galdaro.xband.db.bean;

public class TemperaturePointBean {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
