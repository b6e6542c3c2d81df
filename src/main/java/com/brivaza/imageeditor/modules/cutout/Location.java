/*
 * Holds a mutable x, y touch point; updateLocation moves the same instance instead of allocating a
 * new one.
 */
package com.brivaza.imageeditor.modules.cutout;

/**
 * A touch point.
 */
public class Location {
    public float x;
    public float y;

    public Location(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void updateLocation(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
