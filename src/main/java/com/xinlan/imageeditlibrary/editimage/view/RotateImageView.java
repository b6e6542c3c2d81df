package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Live preview of the rotate tool: the bitmap turned about its centre and scaled so that the
 * turned image fits the view, as the rotated result will be shown.
 */
public class RotateImageView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF mImageRect = new RectF();
    private final RectF mDrawRect = new RectF();
    private Bitmap mBitmap;
    private int mDegrees;

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * imageRect is where the unrotated image is shown, in this view's coordinates.
     */
    public void addBit(Bitmap bitmap, RectF imageRect) {
        mBitmap = bitmap;
        mImageRect.set(imageRect);
        mDegrees = 0;
        invalidate();
    }

    public void rotateImage(int degrees) {
        mDegrees = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mBitmap.isRecycled() || mImageRect.isEmpty()) {
            return;
        }
        float w = mImageRect.width(), h = mImageRect.height();
        double rad = Math.toRadians(mDegrees);
        float cos = (float) Math.abs(Math.cos(rad)), sin = (float) Math.abs(Math.sin(rad));
        // bounding box of the turned image rect
        float boxW = w * cos + h * sin, boxH = w * sin + h * cos;
        float areaW = getWidth() > 0 ? getWidth() : w, areaH = getHeight() > 0 ? getHeight() : h;
        float scale = Math.min(areaW / boxW, areaH / boxH);
        mDrawRect.set(-w / 2, -h / 2, w / 2, h / 2);
        canvas.save();
        canvas.translate(mImageRect.centerX(), mImageRect.centerY());
        canvas.rotate(mDegrees);
        canvas.scale(scale, scale);
        canvas.drawBitmap(mBitmap, null, mDrawRect, mPaint);
        canvas.restore();
    }
}
