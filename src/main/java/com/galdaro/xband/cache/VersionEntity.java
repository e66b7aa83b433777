/*
 * A pair of hardware and firmware version strings read from the band.
 */
package com.galdaro.xband.cache;

public class VersionEntity {
    public String hwVersion;
    public String fwVersion;

    public VersionEntity(String hwVersion, String fwVersion) {
        this.hwVersion = hwVersion;
        this.fwVersion = fwVersion;
    }
}
