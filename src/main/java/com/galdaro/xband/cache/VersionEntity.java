package com.galdaro.xband.cache;

/** The band's versions, read on connect and kept in DeviceCache under key 2. */
public class VersionEntity {
    public String hwVersion;
    public String fwVersion;

    public VersionEntity(String hwVersion, String fwVersion) {
        this.hwVersion = hwVersion;
        this.fwVersion = fwVersion;
    }
}
