/*
 * Decodes one step-totals frame into four integers that the getters expose; until acceptData runs,
 * each getter returns zero.
 */
package com.lanriren.api.rsp;

/** Today's step totals (key 0x30); distance in m, calories in kcal. */
public class StepTotalRsp extends BaseRspCmd {
    private int steps;
    private int distance;
    private int calories;
    private int minutes;

    @Override
    public boolean acceptData(byte[] data) {
        // Fields sit back to back: steps in bytes 0–3, distance 4–7, calories 8–11 and minutes in
        // the two bytes 12–13.
        steps = read(data, 0, 4);
        distance = read(data, 4, 4);
        calories = read(data, 8, 4);
        minutes = read(data, 12, 2);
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

    public int getMinutes() {
        return minutes;
    }
}
