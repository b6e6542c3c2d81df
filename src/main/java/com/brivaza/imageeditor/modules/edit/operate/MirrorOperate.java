/*
 * Flips the bitmap horizontally, vertically or both by drawing it through a mirroring matrix into
 * a new bitmap of the same size and config. With both flags false, the result is a plain copy.
 */
package com.brivaza.imageeditor.modules.edit.operate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class MirrorOperate implements Operate {

    private final boolean mHorizontalMirror;
    private final boolean mVerticalMirror;
    private Paint mPaint;
    private final Matrix mMatrix;

    public MirrorOperate(boolean mHorizontalMirror, boolean mVerticalMirror) {
        this.mHorizontalMirror = mHorizontalMirror;
        this.mVerticalMirror = mVerticalMirror;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mMatrix = new Matrix();
    }

    @Override
    public Bitmap operate(Bitmap bitmap) {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        // The matrix is a field, so it is reset before each use.
        mMatrix.reset();
        if (mHorizontalMirror) {
            mMatrix.postScale(-1, 1);
            // Scaling by -1 sends x to -x, and translating by the width brings it back into
            // bounds: with width 100, x=10 ends at 90.
            mMatrix.postTranslate(bitmap.getWidth(), 0);
        }
        if (mVerticalMirror) {
            mMatrix.postScale(1, -1);
            mMatrix.postTranslate(0, bitmap.getHeight());
        }
        canvas.drawBitmap(bitmap, mMatrix, mPaint);
        canvas.save();
        return newBitmap;
    }
}
