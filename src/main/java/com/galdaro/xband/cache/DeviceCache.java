package com.galdaro.xband.cache;

import java.util.HashMap;
import java.util.Map;

/** What was last read from or sent to the band, by key: 2 VersionEntity, 18 MessageEntity, sAlarmArray MyAlarmEntity. */
public class DeviceCache {
    public static final int[] sAlarmArray = {30, 31, 32};

    private static final DeviceCache INSTANCE = new DeviceCache();
    private final Map<Integer, Object> mCache = new HashMap<>();

    public static DeviceCache getInstance() {
        return INSTANCE;
    }

    public synchronized Object get(int key) {
        return mCache.get(key);
    }

    public synchronized void put(int key, Object value) {
        mCache.put(key, value);
    }
}
