/*
 * Draws one crop-ratio thumbnail. When the ratio is not -1 it strokes a rounded rectangle of that
 * width-to-height ratio, centred on the canvas and coloured by selection. When the ratio is -1 it
 * stretches one of two icon bitmaps over the padded area, chosen by selection. setRatio and
 * setSelected each store their value and invalidate, so onDraw always reads both current values.
 */
package com.brivaza.imageeditor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brivaza.puzzle.R;

/**
 * 裁剪比例自定义view
 */

public class ClipView extends View {
    /**
     * Selection is kept in this field and read only by onDraw; the setSelected override stores it
     * here instead of passing it to View's own selected state.
     */
    private boolean isSelected;

    /*当宽高比例为-1时，绘制图标*/
    private float ratio = 1;
    private Context mContext;
    private Paint mPaint;
    /**
     * Inset in pixels applied on every side, so the shape never touches the canvas edge.
     */
    private int padding = 5;


    public ClipView(Context context) {
        super(context);
        init(context);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = null;
        float mWidht = canvas.getWidth();
        float mHeight = canvas.getHeight();

        RectF mRectF = null;
        if (ratio != -1) {
            float width = 0;
            float height = 0;
            // Wide or square ratios fill the padded width and derive the height; taller ratios
            // fill the padded height. Example: a 100x100 canvas with ratio 16/9 gives width 90 and
            // height 50.625, with top about 24.7.
            if (ratio >= 1) {
                width = mWidht - padding * 2;
                height = width / ratio;
            } else {
                height = mHeight - padding * 2;
                width = height * ratio;
            }
            float left = (mWidht - width) / 2;
            float top = (mHeight - height) / 2;


            mRectF = new RectF(left, top, left + width, top + height);

            if (isSelected) {
                mPaint.setColor(Color.parseColor("#F5C539"));
            } else {
                mPaint.setColor(Color.parseColor("#cccccc"));
            }
            // Corner radius is a fixed 10 px, not scaled by density.
            canvas.drawRoundRect(mRectF, 10, 10, mPaint);
        } else {
            // A ratio of -1 is the free-ratio case, where an icon is drawn instead of a shape.
            mRectF = new RectF(padding, padding, mWidht - padding, mHeight - padding);
            if (isSelected) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_clip_random_selected);
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_clip_random_normal);
            }
            // A null source rect scales the whole icon into the padded rectangle, so its aspect
            // ratio follows the view.
            canvas.drawBitmap(bitmap, null, mRectF, mPaint);
        }

    }
}
