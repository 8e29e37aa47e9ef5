/*
 * Carries one public, mutable flag saying whether a Bluetooth connection is up.
 */
package com.sellalio.lightbar.entity.event;

public class BleConnection {

    public boolean isConnected;

    public BleConnection(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
