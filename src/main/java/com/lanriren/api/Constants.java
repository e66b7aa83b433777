package com.lanriren.api;

import java.util.UUID;

public class Constants {
    public static final UUID UUID_SERVICE = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_WRITE = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_READ = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    /** Every frame: command byte, 14 payload bytes, checksum byte. */
    public static final int CMD_DATA_LENGTH = 16;
    /** Bit 0x80 of the command byte, set when the band reports an error; a byte, so masks keep the command's sign. */
    public static final byte FLAG_MASK_ERROR = (byte) 0x80;
}
