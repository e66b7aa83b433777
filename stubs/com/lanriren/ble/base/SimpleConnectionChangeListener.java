// Stand-in for the BLE library com.lanriren.ble.base: connection state listener with empty bodies.
package com.lanriren.ble.base;

public class SimpleConnectionChangeListener {
    public void onConnected() {
    }

    public void onConnecting() {
    }

    public void onDisconnected() {
    }

    public void onConnectedFailed(int errorCode) {
    }
}
