/*
 * Holds one light bar inside a group, keyed by name and MAC address, plus two UI flags for its
 * light and loading states. Connection state is not stored here; isConnected asks
 * TGBluetoothManager each time using the MAC.
 */
package com.sellalio.lightbar.entity;

import com.sellalio.lightbar.ble.TGBluetoothManager;

/**
 * 分组中的一个灯条
 */
public class BleBinder {
    private String bleDeviceName;
    private String bleDeviceMac;
    private boolean light;
    private boolean loading;

    public BleBinder(String bleDeviceName, String bleDeviceMac) {
        this.bleDeviceName = bleDeviceName;
        this.bleDeviceMac = bleDeviceMac;
    }

    public String getBleDeviceName() {
        return bleDeviceName;
    }

    public String getBleDeviceMac() {
        return bleDeviceMac;
    }

    public boolean isConnected() {
        // Result can change between calls as the shared manager connects or drops the device, so
        // it should not be cached.
        return TGBluetoothManager.INSTANCE.isDeviceConnect(bleDeviceMac);
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public String toString() {
        return "BleBinder{name=" + bleDeviceName + ", mac=" + bleDeviceMac + ", light=" + light + ", loading=" + loading + "}";
    }
}
