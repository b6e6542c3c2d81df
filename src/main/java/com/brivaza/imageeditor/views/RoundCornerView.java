/*
 * Draws a bitmap clipped to a rounded rectangle inset by 2dp, with a 5dp stroked border on top
 * when selected. An offscreen layer receives the rounded rectangle as a mask, then the bitmap with
 * SRC_IN so only pixels inside the mask remain, and the layer is then restored onto the canvas.
 * Nothing at all is drawn, not even the border, while no bitmap is set.
 */
package com.brivaza.imageeditor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brivaza.base.utils.UIUtils;
import com.brivaza.puzzle.base.BaseApplication;

/**
 * 圆角View
 */

public class RoundCornerView extends View {
    private Context mContext;

    // 画笔
    private Paint mPaint;
    private Paint mBorderPaint;

    private int radius = 0;
    /**
     * Padding and radius are pixel values, converted from dp once in init.
     */
    private int padding = 0;

    // bitmap
    private Bitmap mBitmap;
    private boolean isSelected;


    public RoundCornerView(Context context) {
        super(context);
        init(context);
    }

    public RoundCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;

        padding = UIUtils.dip2px(BaseApplication.applicationContext, 2);
        radius = UIUtils.dip2px(BaseApplication.applicationContext, 6);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setDither(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);

        mBorderPaint.setStrokeWidth(UIUtils.dip2px(getContext(), 5));
        mBorderPaint.setColor(Color.parseColor("#F5C539"));

    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int measuredWidth = canvas.getWidth();
        int measuredHeight = canvas.getHeight();

        RectF rectF = new RectF(padding, padding, measuredWidth - padding, measuredHeight - padding);

        if (mBitmap != null) {
            // The layer makes SRC_IN composite only against the mask, not against anything already
            // drawn beneath the view.
            int i = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);

            // 先画圆角矩形作遮罩，再以SRC_IN画图片
            mPaint.setColor(Color.GREEN);
            canvas.drawRoundRect(rectF, radius, radius, mPaint);

            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(mBitmap, null, rectF, mPaint);
            // Cleared because the paint is reused as the plain mask paint on the next draw.
            mPaint.setXfermode(null);


            canvas.restoreToCount(i);

            // The border is drawn after the restore so the mask does not clip it. Its 5dp stroke
            // is centred on the rectangle edge, reaching 2.5dp outward, past the 2dp padding.
            if (isSelected) {
                canvas.drawRoundRect(rectF, radius, radius, mBorderPaint);
            }
        }
    }
}
