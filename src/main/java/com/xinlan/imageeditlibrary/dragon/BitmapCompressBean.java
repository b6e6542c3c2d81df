/*
 * Plain mutable holder of output settings with getters and setters only. It is Serializable, so it
 * can be carried as an Intent extra; at run time its BitmapCompressTypeBean field must be
 * Serializable too, or writing it fails.
 */
package com.xinlan.imageeditlibrary.dragon;

import java.io.Serializable;

/**
 * Output settings of the editor: quality, size and format.
 */
public class BitmapCompressBean implements Serializable {
    /**
     * No range is enforced here; ints that are never set stay 0.
     */
    private int quality;
    private int width;
    private int height;
    private BitmapCompressTypeBean bitmapCompressTypeBean;

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public BitmapCompressTypeBean getBitmapCompressTypeBean() {
        return bitmapCompressTypeBean;
    }

    public void setBitmapCompressTypeBean(BitmapCompressTypeBean bitmapCompressTypeBean) {
        this.bitmapCompressTypeBean = bitmapCompressTypeBean;
    }
}
