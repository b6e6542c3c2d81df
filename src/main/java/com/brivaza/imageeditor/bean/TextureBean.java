/*
 * Pairs an image path with a Bitmap; both fields start null.
 */
package com.brivaza.imageeditor.bean;

import android.graphics.Bitmap;

public class TextureBean {
    public String mPath;
    public Bitmap mBitmap;
}
