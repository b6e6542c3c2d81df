/*
 * Draws a bitmap fitted in the view through a paint whose colour filter combines three ColorMatrix
 * adjustments: per-channel scaling, saturation, and rotation about the R, G and B axes. Each
 * setter converts a 0–254 style value, rebuilds its own matrix, then recombines all three in a
 * fixed order into mAllMatrix and installs a new filter. The latest values of all three therefore
 * always apply together. genarateImage redraws a full-size bitmap through the same paint to bake
 * the adjustments in.
 */
package com.brivaza.imageeditor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 亮度，对比度，饱和度view
 */

public class IncreaseView extends View {
    private Paint mPaint;
    private Bitmap mBitmap;

    /**
     * Size in pixels of the fitted image, set by calculateRange.
     */
    private int mRealWidth, mRealHeight;
    // 控件的测量宽高
    private int mMeasuredWidth, mMeasuredHeight;


    private ColorMatrix mBrightMatrix, mSaturationMatrix, mContrastMatrix, mAllMatrix;


    /**
     * Despite its name this is an integer Rect. It stays null until a draw finds a bitmap, and is
     * then computed once.
     */
    private Rect mRectF;

    // 调节R,G,B分量
    private float mBrightness_value = 1;

    /**
     * 饱和度的值
     */
    private float mSaturation_value = 0f;

    /**
     * 色相旋转角度
     */
    private float mContrast_valus = 0f;

    public float getBrightness_value() {
        return mBrightness_value;
    }

    public float getSaturation_value() {
        return mSaturation_value;
    }

    public float getContrast_valus() {
        return mContrast_valus;
    }

    public IncreaseView(Context context) {
        super(context);
        init(context);
    }

    public IncreaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IncreaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);


        // A fresh ColorMatrix is identity, so an adjustment whose setter was never called passes
        // colours through unchanged.
        mBrightMatrix = new ColorMatrix();
        mSaturationMatrix = new ColorMatrix();
        mContrastMatrix = new ColorMatrix();
        mAllMatrix = new ColorMatrix();
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * 亮度
     */
    public void setBrightness_value(float brightness) {
        // Dividing by 127 makes 127 the neutral value. Example: 127 gives scale 1, 254 gives 2 and
        // 0 gives black, while alpha stays 1.
        mBrightness_value = brightness * 1f / 127;
        mBrightMatrix.setScale(mBrightness_value, mBrightness_value,
                mBrightness_value, 1);

        // Reset to identity first so previous combinations do not stack on top of each other.
        mAllMatrix.reset();
        mAllMatrix.postConcat(mBrightMatrix);
        mAllMatrix.postConcat(mSaturationMatrix);
        mAllMatrix.postConcat(mContrastMatrix);

        mPaint.setColorFilter(new ColorMatrixColorFilter(mAllMatrix));
        invalidate();
    }

    /**
     * 饱和度
     */
    public void setSaturation_value(float saturation) {
        // 127 gives saturation 1 (unchanged) and 0 gives grayscale.
        mSaturation_value = saturation * 1.0f / 127;
        mSaturationMatrix.setSaturation(mSaturation_value);

        mAllMatrix.reset();
        mAllMatrix.postConcat(mBrightMatrix);
        mAllMatrix.postConcat(mSaturationMatrix);
        mAllMatrix.postConcat(mContrastMatrix);
        mPaint.setColorFilter(new ColorMatrixColorFilter(mAllMatrix));
        invalidate();
    }

    /**
     * rotate为旋转。与shift不同，shift只改变图片色彩值，而rotate改变的是色相位
     */
    public void setContrast_valus(float valus) {
        // Maps 127 to 0 degrees. Example: 255 gives (128/255)*180, about 90.4 degrees, and 0 gives
        // about -89.6.
        mContrast_valus = (valus - 127) * 1f / 255 * 180;
        // setRotate replaces the matrix, so the rotation is rebuilt from scratch; rotations about
        // the green and blue axes are then concatenated after the red one.
        mContrastMatrix.setRotate(0, mContrast_valus);
        ColorMatrix rotate = new ColorMatrix();
        rotate.setRotate(1, mContrast_valus);
        mContrastMatrix.postConcat(rotate);
        rotate.setRotate(2, mContrast_valus);
        mContrastMatrix.postConcat(rotate);

        mAllMatrix.reset();
        mAllMatrix.postConcat(mBrightMatrix);
        mAllMatrix.postConcat(mSaturationMatrix);
        mAllMatrix.postConcat(mContrastMatrix);
        mPaint.setColorFilter(new ColorMatrixColorFilter(mAllMatrix));
        invalidate();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stored here for calculateRange, which needs the laid-out size before the first draw.
        mMeasuredWidth = getMeasuredWidth();
        mMeasuredHeight = getMeasuredHeight();
    }


    /**
     * Fits the bitmap inside the view while keeping its ratio. Example: a 1080x1080 view and a
     * 4000x3000 bitmap (ratio 1.333) give 1080x810 with top 135.
     */
    private void calculateRange() {
        if (mBitmap == null) return;
        float widthScale = (mBitmap.getWidth() * 1f) / mBitmap.getHeight();
        float containerScale = mMeasuredWidth * 1f / mMeasuredHeight;
        mRectF = new Rect();
        if (widthScale > containerScale) {
            mRealWidth = mMeasuredWidth;
            mRealHeight = (int) (mMeasuredWidth / widthScale);
            int top = (mMeasuredHeight - mRealHeight) / 2;
            mRectF.set(0, top, mMeasuredWidth, mRealHeight + top);
        } else if (widthScale < containerScale) {
            mRealHeight = mMeasuredHeight;
            mRealWidth = (int) (mMeasuredHeight * widthScale);
            int left = (mMeasuredWidth - mRealWidth) / 2;
            mRectF.set(left, 0, mRealWidth + left, mMeasuredHeight);
        } else {
            // With equal ratios the bitmap fills the whole view rectangle.
            mRealWidth = Math.min(mMeasuredWidth, mMeasuredHeight);
            mRealHeight = Math.min(mMeasuredWidth, mMeasuredHeight);
            mRectF.set(0, 0, mMeasuredWidth, mMeasuredHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing in this class clears mRectF, so the rectangle from the first bitmap drawn is
        // kept. If no bitmap was set yet, it stays null and is retried on the next draw.
        if (mRectF == null) {
            calculateRange();
        }
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, null, mRectF, mPaint);
        }

    }

    /**
     * 生成图片
     */
    public Bitmap genarateImage(Bitmap bitmap) {
        // Output matches the input's full resolution and is independent of the on-screen fit; only
        // the paint's colour filter is applied.
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(bitmap, 0, 0, mPaint);
        canvas.save();
        return bmp;
    }
}
