// Stand-in for the BLE library com.lanriren.ble.base: describes the device to connect to.
package com.lanriren.ble.base;

public abstract class BleConnModel {
    public abstract boolean needScanBefore();

    public abstract boolean needConnect();

    public abstract String getTheDeviceAddress();

    public abstract String getTheDeviceName();
}
