/*
 * Reads steps, distance and calories as three 32-bit values from payload bytes 0..11, most
 * significant byte first, in a single frame.
 */
package com.lanriren.api.rsp;

public class SportPlusDetailsRsp extends BaseRspCmd {
    private int steps;
    private int distance;
    private int calories;

    @Override
    public boolean acceptData(byte[] data) {
        steps = read(data, 0, 4);
        distance = read(data, 4, 4);
        calories = read(data, 8, 4);
        return false;
    }

    public int getSteps() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }
}
