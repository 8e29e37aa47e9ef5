/*
 * Pairs a device MAC address with a checkbox state; the check flag is the only value that can
 * change after construction.
 */
package com.sellalio.lightbar.entity;

/**
 * 添加设备到分组时，列表中的一个可勾选设备
 */
public class BleCheck {
    private boolean check;
    private String macAddress;

    public BleCheck(boolean check, String macAddress) {
        this.check = check;
        this.macAddress = macAddress;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
