/*
 * Holds one plate name from the band's plate list.
 */
package com.lanriren.api.file;

public class PlateEntity {
    public final String mName;

    public PlateEntity(String name) {
        this.mName = name;
    }
}
