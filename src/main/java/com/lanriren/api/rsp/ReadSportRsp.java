/*
 * Fills one sport record from numbered frames. Frame 0 holds the type, start, duration and rate
 * count, and frame 1 holds steps, distance and calories. Frames 2 and on carry twelve rate bytes
 * each.
 */
package com.lanriren.api.rsp;

import com.lanriren.api.entity.BleSport;

/** One sport record over several frames; frame count 0: no more records. */
public class ReadSportRsp extends BaseRspCmd {
    private boolean endFlag;
    private int type;
    private long start;
    private int duration;
    private int steps;
    private int distance;
    private int calories;
    private int[] rates = new int[0];

    @Override
    public boolean acceptData(byte[] data) {
        int index = data[0] & 0xFF;
        int count = data[1] & 0xFF;
        if (count == 0) {
            endFlag = true;
            return false;
        }
        if (index == 0) {
            type = data[2] & 0xFF;
            // Masked so the 32-bit start time stays unsigned in the long.
            start = read(data, 3, 4) & 0xFFFFFFFFL;
            duration = read(data, 7, 4);
            // This byte sets the rate array length; later rate frames fill the array, and bytes
            // past its end are ignored.
            rates = new int[data[11] & 0xFF];
        } else if (index == 1) {
            steps = read(data, 2, 4);
            distance = read(data, 6, 4);
            calories = read(data, 10, 4);
        } else {
            // Frame index 2 fills rates 0..11 and index 3 fills rates 12..23; e.g. 30 rates need
            // frames 2, 3 and 4.
            for (int i = 0; i < 12 && (index - 2) * 12 + i < rates.length; i++) {
                rates[(index - 2) * 12 + i] = data[2 + i] & 0xFF;
            }
        }
        return index + 1 < count;
    }

    public boolean isEndFlag() {
        return endFlag;
    }

    public BleSport getBleSport() {
        return new BleSport(type, start, duration, steps, distance, calories, rates);
    }
}
