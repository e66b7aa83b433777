package com.galdaro.xband.event;

/**
 * Posted on EventBus when a red point (1: app update) must be re-read.
 */
public class RedPointEvent {
    public int mPointType;

    public RedPointEvent(int pointType) {
        mPointType = pointType;
    }
}
