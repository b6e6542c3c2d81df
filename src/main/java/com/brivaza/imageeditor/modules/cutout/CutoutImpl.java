/*
 * Shared base for single cutout shapes: holds the outline paint, the completion flag and the
 * inside-or-outside clip choice, leaving touch handling and drawing to subclasses.
 */
package com.brivaza.imageeditor.modules.cutout;

import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;

import com.brivaza.base.utils.UIUtils;
import com.brivaza.puzzle.base.BaseApplication;

public abstract class CutoutImpl implements Cutout{
    protected Paint mPaint;
    /**
     * False until set, so a new shape starts unfinished and accepts touches.
     */
    protected boolean mIsCompleted;
    /**
     * True clips to the inside of the shape; false keeps the area outside it.
     */
    protected boolean mClipInner = true;

    public CutoutImpl() {
        init();
    }

    public void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        // Outline width is 5 dp converted to pixels via the application context; rounded caps,
        // joins and corners soften the drawn stroke.
        mPaint.setStrokeWidth(UIUtils.dip2px(BaseApplication.applicationContext,5));
        mPaint.setColor(Color.RED);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setPathEffect(new CornerPathEffect(5));

    }

    @Override
    public void setCompleted(boolean isCompleted) {
        mIsCompleted = isCompleted;
    }

    @Override
    public boolean isCompleted() {
        return mIsCompleted;
    }

    /**
     * 设置镂空,外切，还是内切
     */
    @Override
    public void setClipInner(boolean clipInner) {
        mClipInner = clipInner;
    }

    @Override
    public void setPaintColor(int color) {
        mPaint.setColor(color);
    }


}
