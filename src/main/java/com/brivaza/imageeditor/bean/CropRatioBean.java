/*
 * Holds one crop-ratio option: a display text, a float ratio, and a selection flag that starts
 * false and changes only through setSelected.
 */
package com.brivaza.imageeditor.bean;

public class CropRatioBean {
    private String descript;
    /**
     * Stored as given; nothing checks it, so zero or negative values pass through unchanged.
     */
    private float ratio;
    private boolean isSelected;

    public CropRatioBean(String descript, float ratio) {
        this.descript = descript;
        this.ratio = ratio;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
