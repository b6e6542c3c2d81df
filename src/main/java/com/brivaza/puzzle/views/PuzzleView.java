/*
 * Hosts a two-piece puzzle whose layout, drawing and touch handling are all delegated to an
 * Operate object chosen by mode. setData builds that object with the view's current measured size,
 * routes its render callback to invalidate() and initialises it. onDraw and onTouchEvent then
 * forward to the object, and clear() passes on the release.
 */
package com.brivaza.puzzle.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivaza.puzzle.bean.PuzzleBean;
import com.brivaza.puzzle.show.HorizontalOperate;
import com.brivaza.puzzle.show.Operate;
import com.brivaza.puzzle.show.OperateImpl;
import com.brivaza.puzzle.show.VerticalOperate;

public class PuzzleView extends View {

    private Operate mOperate;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PuzzleView(Context context) {
        super(context);
    }

    /**
     * 传入数据源
     *
     * @param mode
     * @param mLeftBean
     * @param mRightBean
     */
    public void setData(int mode, PuzzleBean mLeftBean, PuzzleBean mRightBean) {

        // Mode 0 or 2 selects VerticalOperate and any other value HorizontalOperate, the same
        // split GuideView uses.
        if (mode == 0 || mode == 2) {
            // getMeasuredWidth and getMeasuredHeight are 0 until the view is measured, so calling
            // setData earlier passes zero sizes.
            mOperate = new VerticalOperate(getContext(), getMeasuredWidth(), getMeasuredHeight(), mLeftBean, mRightBean);
        } else {
            mOperate = new HorizontalOperate(getContext(), getMeasuredWidth(), getMeasuredHeight(), mLeftBean, mRightBean);
        }

        mOperate.setOperateCallback(new OperateImpl.OperateCallback() {
            @Override
            public void render() {
                invalidate();
            }
        });

        // The callback is registered first, so it is in place before init() runs.
        mOperate.init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mOperate != null) {
            // 开始绘制
            mOperate.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOperate == null) {
            // Before setData, touches fall back to default View handling.
            return super.onTouchEvent(event);
        }
        return mOperate.onTouchEvent(event);
    }

    /**
     * 清除资源
     */
    public void clear() {
        if (mOperate != null) {
            mOperate.clear();
        }
    }
}
