package com.lanriren.api;

/** The packet length the band accepts (at least 20 bytes); FileHandle cuts files into packets of it. */
public class JPackageManager {
    private static final JPackageManager INSTANCE = new JPackageManager();
    private volatile int length = 20;

    public static JPackageManager getInstance() {
        return INSTANCE;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
