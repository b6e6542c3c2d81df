/*
 * A small view that shows the current pen as a filled dot centred in its bounds. The colour and
 * width setters redraw it at once, and the width can be read back.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of the pen: a dot of the stroke's colour whose diameter is the stroke width.
 */
public class PaintModeView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 0, so nothing shows until setPaintStrokeWidth is called.
     */
    private float mStrokeWidth;

    public PaintModeView(Context context) {
        this(context, null);
    }

    public PaintModeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaintModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setPaintStrokeColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setPaintStrokeWidth(float width) {
        mStrokeWidth = width;
        invalidate();
    }

    public float getStokenWidth() {
        return mStrokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the stroke width, so a width of 20 draws a dot 20 pixels across.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mStrokeWidth / 2f, mPaint);
    }
}
