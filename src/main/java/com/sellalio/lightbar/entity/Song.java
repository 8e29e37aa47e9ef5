/*
 * Read-only name and selected flag; nothing in this class ever assigns them.
 */
package com.sellalio.lightbar.entity;

public class Song {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
