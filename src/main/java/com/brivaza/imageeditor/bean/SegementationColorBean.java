/*
 * Pairs a color int with a selection flag; both fields are public and can be changed directly.
 */
package com.brivaza.imageeditor.bean;

public class SegementationColorBean {
    public int color;
    public boolean isSelected;
    public SegementationColorBean(int color,boolean isSelected) {
        this.color = color;
        this.isSelected = isSelected;
    }
}
