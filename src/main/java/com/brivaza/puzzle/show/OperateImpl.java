/*
 * Holds the state that the split-puzzle operators share: the view size, the two beans, paints, the
 * divider coordinate, touch tracking and the ready flag. It also stores the callback that
 * subclasses call to request a redraw.
 */
package com.brivaza.puzzle.show;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.brivaza.puzzle.bean.PuzzleBean;

/**
 *     desc   : 拼图操作接口实现
 */
public abstract class OperateImpl implements Operate {

    public Context mContext;
    public int mMeasuredWidth;
    public int mMeasuredHeight;
    public PuzzleBean mAboveBean;
    public PuzzleBean mBelowBean;
    public Paint mMiddlePaint;
    public Paint mBitmapPaint;
    public Paint mBlankPaint;
    /**
     * Subclasses set this to half the measured width or height.
     */
    public int mMiddlePosition;
    protected float downX;
    protected float downY;
    protected float lastX;
    protected float lastY;

    //构建完成，可绘制
    protected boolean isReady;

    public OperateImpl(Context ctx, int measuredWidth, int measuredHeight, PuzzleBean aboveBean, PuzzleBean belowBean) {
        mContext = ctx;
        mMeasuredWidth = measuredWidth;
        mMeasuredHeight = measuredHeight;
        mAboveBean = aboveBean;
        mBelowBean = belowBean;

        mMiddlePaint = new Paint();
        mMiddlePaint.setAntiAlias(true);
        // The divider is drawn in red.
        mMiddlePaint.setColor(Color.RED);

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);

        mBlankPaint = new Paint();
        mBlankPaint.setAntiAlias(true);
    }

    /**
     * Both init's result and every accepted drag call render on this without a null check.
     */
    protected OperateImpl.OperateCallback mOperateCallback;
    @Override
    public void setOperateCallback(OperateCallback operateCallback) {
        mOperateCallback = operateCallback;
    }

    public interface OperateCallback {
        void render();
    }
}
