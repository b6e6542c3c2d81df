package com.brivaza.imageeditor.modules.edit.operate;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Rotates the image by the given degrees about its centre into a new bitmap whose size is the
 * rotated bounding box.
 */
public class RotateOperate implements Operate {
    private final int mDegrees;

    public RotateOperate(int degrees) {
        mDegrees = degrees;
    }

    @Override
    public Bitmap operate(Bitmap bitmap) {
        // The input bitmap is not recycled.
        Matrix matrix = new Matrix();
        matrix.setRotate(mDegrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
