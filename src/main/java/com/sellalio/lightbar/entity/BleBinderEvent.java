/*
 * Carries a tapped light bar together with the tap type as one event; neither value changes after
 * construction.
 */
package com.sellalio.lightbar.entity;

/**
 * 点击分组中的灯条：1 连接图标，2 灯泡图标，3 加载图标
 */
public class BleBinderEvent {
    private BleBinder bleBinder;
    private int clickType;

    public BleBinderEvent(BleBinder bleBinder, int clickType) {
        this.bleBinder = bleBinder;
        this.clickType = clickType;
    }

    public BleBinder getBleBinder() {
        return bleBinder;
    }

    public int getClickType() {
        return clickType;
    }
}
