package com.galdaro.xband.mvp.base;

/** A screen's presenter; start() loads what the screen shows. */
public interface BasePresenter {
    void start();
}
