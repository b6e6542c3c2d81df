/*
 * Fills a rounded rectangle covering the whole view with a colour taken from its background, then
 * strokes a 1dp border over the same shape. The first draw that finds a ColorDrawable background
 * copies its colour into the fill paint and removes the background. The view therefore paints only
 * the rounded shape, not a square behind it. onMeasure must run before onDraw, because the
 * rectangle is built there.
 */
package com.brivaza.imageeditor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.brivaza.base.utils.UIUtils;
import com.brivaza.puzzle.base.BaseApplication;

/**
 * 圆角颜色view
 */
public class ColorView extends View {
    private Paint mPaint;
    private RectF mRectF;
    private Paint mBorderPaint;
    /**
     * Defaults to gray; setBorderColor updates the paint but does not invalidate, so a new colour
     * shows only on the next redraw.
     */
    private int borderColor = Color.GRAY;
    private int radius = 0;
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
        // The corner radius is 3dp, converted to pixels once at construction.
        radius = UIUtils.dip2px(BaseApplication.applicationContext, 3);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);


        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setDither(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStrokeWidth(UIUtils.dip2px(getContext(), 1));
    }

    public void setBorderColor(int color) {
        borderColor = color;
        mBorderPaint.setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasuredWidth = getMeasuredWidth();
        mMeasuredHeight = getMeasuredHeight();
        // The rectangle spans the full measured size, so half of the centred border stroke falls
        // outside the view bounds.
        mRectF = new RectF(0, 0, mMeasuredWidth, mMeasuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            // 取背景色作为填充色，并移除背景
            int color = ((ColorDrawable) background).getColor();
            mPaint.setColor(color);
            // After removal the stored paint colour is reused. A later ColorDrawable background is
            // picked up again on the next draw.
            setBackgroundDrawable(null);
        }

        canvas.drawRoundRect(mRectF, radius, radius, mPaint);
        canvas.drawRoundRect(mRectF, radius, radius, mBorderPaint);
    }
}
