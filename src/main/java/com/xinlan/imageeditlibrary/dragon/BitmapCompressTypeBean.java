/*
 * Pairs a Bitmap.CompressFormat with a type string and a file suffix, so the chosen encoding and
 * its file extension travel together as one Serializable value.
 */
package com.xinlan.imageeditlibrary.dragon;

import android.graphics.Bitmap;

import java.io.Serializable;

public class BitmapCompressTypeBean implements Serializable {

    private Bitmap.CompressFormat mFormat;
    private String type;
    /**
     * The two-argument constructor leaves this at .png whatever format it is given, so a JPEG or
     * WEBP format needs the three-argument constructor or setSuffix.
     */
    private String suffix = ".png";

    public BitmapCompressTypeBean(String type,Bitmap.CompressFormat format) {
        this.type = type;
        this.mFormat = format;
    }
    public BitmapCompressTypeBean(String type,Bitmap.CompressFormat format,String suffix) {
        this.type = type;
        this.mFormat = format;
        this.suffix = suffix;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Bitmap.CompressFormat getFormat() {
        return mFormat;
    }

    public void setFormat(Bitmap.CompressFormat format) {
        this.mFormat = format;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
