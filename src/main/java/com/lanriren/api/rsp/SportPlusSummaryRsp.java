/*
 * Collects one SportPlusEntity per frame, each with its type, unsigned start time and duration,
 * until index + 1 reaches the frame count.
 */
package com.lanriren.api.rsp;

import com.lanriren.api.sport.SportPlusEntity;

import java.util.ArrayList;
import java.util.List;

public class SportPlusSummaryRsp extends BaseRspCmd {
    private final List<SportPlusEntity> list = new ArrayList<>();

    @Override
    public boolean acceptData(byte[] data) {
        int count = data[1] & 0xFF;
        // A count of 0 means no records: the list stays empty and no more frames are expected.
        if (count == 0) {
            return false;
        }
        SportPlusEntity entity = new SportPlusEntity();
        entity.setSportType(data[2] & 0xFF);
        entity.setStartTime(read(data, 3, 4) & 0xFFFFFFFFL);
        entity.setDuration(read(data, 7, 4));
        list.add(entity);
        return (data[0] & 0xFF) + 1 < count;
    }

    public List<SportPlusEntity> getList() {
        return list;
    }
}
