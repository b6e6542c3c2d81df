/*
 * Adjusts colors by drawing the bitmap into a new ARGB_8888 bitmap through a Paint. The Paint's
 * color filter combines a brightness scale, a saturation change and a hue rotation, all built once
 * in the constructor. The input bitmap is left as it is.
 */
package com.brivaza.imageeditor.modules.edit.operate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class IncreaseOperate implements Operate {

    private float mBrightness_value;
    private float mSaturation_value;
    private float mContrast_valus;

    private ColorMatrix mBrightMatrix;
    private ColorMatrix mSaturationMatrix;
    private ColorMatrix mContrastMatrix;
    private ColorMatrix mAllMatrix;

    private Paint mPaint;

    public IncreaseOperate(float brightness_value, float saturation_value, float contrast_value) {
        this.mBrightness_value = brightness_value;
        this.mSaturation_value = saturation_value;
        this.mContrast_valus = contrast_value;

        mBrightMatrix = new ColorMatrix();
        // Multiplies red, green and blue by the value and keeps alpha: 1.2 turns a channel of 100
        // into 120.
        mBrightMatrix.setScale(mBrightness_value, mBrightness_value, mBrightness_value, 1);

        mSaturationMatrix = new ColorMatrix();
        mSaturationMatrix.setSaturation(mSaturation_value);

        mContrastMatrix = new ColorMatrix();
        // The contrast value is used as a rotation angle in degrees about the red, green and blue
        // axes in turn.
        mContrastMatrix.setRotate(0, mContrast_valus);
        ColorMatrix axisMatrix = new ColorMatrix();
        axisMatrix.setRotate(1, mContrast_valus);
        mContrastMatrix.postConcat(axisMatrix);
        axisMatrix.setRotate(2, mContrast_valus);
        mContrastMatrix.postConcat(axisMatrix);

        mAllMatrix = new ColorMatrix();
        // postConcat places each new matrix after the earlier ones, so colors get brightness
        // first, then saturation, then the rotation.
        mAllMatrix.postConcat(mBrightMatrix);
        mAllMatrix.postConcat(mSaturationMatrix);
        mAllMatrix.postConcat(mContrastMatrix);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColorFilter(new ColorMatrixColorFilter(mAllMatrix));
    }

    @Override
    public Bitmap operate(Bitmap bitmap) {
        Bitmap dst = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        canvas.drawBitmap(bitmap, 0, 0, mPaint);
        canvas.save();
        return dst;
    }
}
