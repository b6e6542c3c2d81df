/*
 * Applies skin smoothing and then skin whitening to the given bitmap with the strengths passed at
 * construction, and returns that same Bitmap instance rather than a copy.
 */
package com.brivaza.imageeditor.modules.edit.operate;

import android.graphics.Bitmap;

import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;

public class BeautyOperate implements Operate {
    private int smooth;
    private int white;

    public BeautyOperate(int smooth, int white) {
        this.smooth = smooth;
        this.white = white;
    }

    @Override
    public Bitmap operate(Bitmap bitmap) {
        PhotoProcessing.handleSmooth(bitmap, smooth);
        PhotoProcessing.handleWhiteSkin(bitmap, white);
        return bitmap;
    }
}
