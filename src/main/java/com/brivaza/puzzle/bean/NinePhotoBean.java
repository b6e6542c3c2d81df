/*
 * Public-field holder pairing an image path with its rectangle and bitmap.
 */
package com.brivaza.puzzle.bean;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class NinePhotoBean {
    public String path;
    public RectF mRectF;
    public Bitmap mBitmap;

}
