/*
 * Fills 24 hourly step counts with six 16-bit values per frame, frame index i covering hours
 * 6i..6i+5, so four frames fill the day.
 */
package com.lanriren.api.rsp;

public class StepDetailsRsp extends BaseRspCmd {
    private final int[] hours = new int[24];

    @Override
    public boolean acceptData(byte[] data) {
        int index = data[0] & 0xFF;
        for (int i = 0; i < 6 && index * 6 + i < 24; i++) {
            hours[index * 6 + i] = read(data, 2 + i * 2, 2);
        }
        return index + 1 < (data[1] & 0xFF);
    }

    public int[] getHours() {
        return hours;
    }
}
