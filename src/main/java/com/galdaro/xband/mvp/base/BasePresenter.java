/*
 * Declares the single start entry point that presenters implement.
 */
package com.galdaro.xband.mvp.base;

public interface BasePresenter {
    void start();
}
