/*
 * BleConnModel holding a fixed device name and MAC and a choice to scan before connecting;
 * needConnect always returns false.
 */
package com.galdaro.xband.service;

import com.lanriren.ble.base.BleConnModel;

public class MyConnModel extends BleConnModel {
    private String address;//提供扫描设备的mac
    private String name;

    private boolean scanBefore = false;

    public MyConnModel(String name, String address, boolean scanBefore) {
        this.address = address;
        this.name = name;
        this.scanBefore = scanBefore;
    }

    @Override
    public boolean needScanBefore() {
        // Set only by the constructor; the field default is false.
        return scanBefore;
    }

    @Override
    public boolean needConnect() {
        return false;
    }

    @Override
    public String getTheDeviceAddress() {
        return address;
    }

    @Override
    public String getTheDeviceName() {
        return name;
    }
}
