/*
 * Holds the display state of one device group together with the light bars in it. The binder list
 * is never null, because the constructor and setBleBinders both replace null with a new empty
 * list, so findBinderOfMac and callers of getBleBinders can iterate without a check. The
 * showRefresh, showAdd and showPen flags are fixed at construction; the other flags and the name
 * have setters.
 */
package com.sellalio.lightbar.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备分组，第 0 组为“我的设备”
 */
public class GroupManager {
    private boolean selected;
    private boolean upDown;
    private boolean light;
    private String name;
    private boolean showRefresh;
    private boolean showAdd;
    private boolean showPen;
    private boolean scanning;
    private List<BleBinder> bleBinders;

    public GroupManager(boolean selected, boolean upDown, boolean light, String name, boolean showRefresh,
                        boolean showAdd, boolean showPen, boolean scanning, List<BleBinder> bleBinders) {
        this.selected = selected;
        this.upDown = upDown;
        this.light = light;
        this.name = name;
        this.showRefresh = showRefresh;
        this.showAdd = showAdd;
        this.showPen = showPen;
        this.scanning = scanning;
        setBleBinders(bleBinders);
    }

    /**
     * Linear scan that returns the first binder whose MAC equals mac, so with duplicate MACs only
     * the earliest entry is found; returns null when nothing matches, including on an empty list.
     */
    public BleBinder findBinderOfMac(String mac) {
        for (BleBinder binder : bleBinders) {
            if (binder.getBleDeviceMac().equals(mac)) {
                return binder;
            }
        }
        return null;
    }

    /**
     * Returns the group's own list rather than a copy, so adding or removing through it changes
     * this group directly.
     */
    public List<BleBinder> getBleBinders() {
        return bleBinders;
    }

    public void setBleBinders(List<BleBinder> bleBinders) {
        // A null argument becomes a fresh empty list, which keeps the non-null rule the other
        // methods rely on.
        this.bleBinders = bleBinders == null ? new ArrayList<>() : bleBinders;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isUpDown() {
        return upDown;
    }

    public void setUpDown(boolean upDown) {
        this.upDown = upDown;
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowRefresh() {
        return showRefresh;
    }

    public boolean isShowAdd() {
        return showAdd;
    }

    public boolean isShowPen() {
        return showPen;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }
}
