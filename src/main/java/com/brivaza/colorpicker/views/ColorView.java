/*
 * Draws a rounded rectangle filled with the view's background color and outlined by a 1 dp stroke
 * in a settable border color. onMeasure sizes the rectangle to the whole view. onDraw moves a
 * ColorDrawable background's color into the fill paint, then clears the background so only the
 * rounded shape shows.
 */
package com.brivaza.colorpicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.brivaza.colorpicker.utils.DensityUtils;

public class ColorView extends View {
    private int borderColor = Color.GRAY;
    private Paint mPaint = new Paint();
    private Paint mBorderPaint = new Paint();
    /**
     * Null until the first measure, so onDraw depends on onMeasure having run first.
     */
    private RectF mRectF;


    /**
     * Corner radius shared by the fill and the outline.
     */
    private int radius = DensityUtils.dp2px(3);

    private int mMeasuredWidth;
    private int mMeasuredHeight;

    public ColorView(Context context) {
        super(context);
        init(context);
    }

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);

        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setDither(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStrokeWidth(DensityUtils.dp2px(1));
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        this.mBorderPaint.setColor(borderColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasuredWidth = getMeasuredWidth();
        mMeasuredHeight = getMeasuredHeight();
        mRectF = new RectF(0, 0, mMeasuredWidth, mMeasuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getBackground();
        if (drawable instanceof ColorDrawable) {
            int color = ((ColorDrawable) drawable).getColor();
            mPaint.setColor(color);
            // Without this the square background would paint behind the rounded corners. mPaint
            // keeps the color, so later draws reuse it until a new ColorDrawable background is
            // set.
            setBackgroundDrawable(null);
        }
        canvas.drawRoundRect(mRectF, radius, radius, mPaint);
        // The outline is drawn after the fill so it sits on top of it.
        canvas.drawRoundRect(mRectF, radius, radius, mBorderPaint);
    }
}
