package com.lanriren.api.file;

/** A watch face (plate) file on the band. */
public class PlateEntity {
    public final String mName;

    public PlateEntity(String name) {
        this.mName = name;
    }
}
