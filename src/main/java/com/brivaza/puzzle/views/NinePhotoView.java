/*
 * Lays out and draws a list of photos in a three-column grid inside a square view. onMeasure
 * squares the view, and setNinePhotoBeans computes a RectF for each bean on a posted Runnable.
 * onSizeChanged reruns that layout, and onDraw paints each bean's bitmap into its rect.
 */
package com.brivaza.puzzle.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brivaza.puzzle.bean.NinePhotoBean;

import java.util.List;

/**
 * Description: 九宫格图片显示view
 */

public class NinePhotoView extends View {

    /**
     * 当前view的测量宽度
     */
    private int mMeasuredWidth;

    /**
     * 当前view的测量高度
     */
    private int mMeasuredHeight;
    /**
     * 每一块的间距
     */
    private int mPadding;
    /**
     * 显示view的9张图片
     */
    private List<NinePhotoBean> mNinePhotoBeans;

    public NinePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NinePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NinePhotoView(Context context) {
        super(context);
    }

    /**
     * 主要是对view做测量
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These are the sizes super chose, recorded before squaring; their minimum equals the
        // final square side.
        mMeasuredWidth = getMeasuredWidth();
        mMeasuredHeight = getMeasuredHeight();

        int size = Math.min(mMeasuredWidth, mMeasuredHeight);

        // Forces a square whose side is the smaller measured dimension.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes every cell rect for the new size; nothing happens here before the first
        // setNinePhotoBeans call.
        if (mNinePhotoBeans != null) {
            setNinePhotoBeans(mNinePhotoBeans);
        }
    }

    /**
     * 设置数据源
     *
     * @param ninePhotoBeans
     */
    public void setNinePhotoBeans(final List<NinePhotoBean> ninePhotoBeans) {
        // The list is stored only inside this Runnable, so onDraw draws nothing until the Runnable
        // has run and every bean has its rect.
        post(new Runnable() {
            @Override
            public void run() {
                mPadding = 14;
                int size = Math.min(mMeasuredWidth, mMeasuredHeight);
                // Three cells plus two 14 px gaps fill the square; a side of 1000 gives (1000 -
                // 28) / 3 = 324 after integer division.
                size = (size - mPadding * 2) / 3;

                mNinePhotoBeans = ninePhotoBeans;

                for (int i = 0; i < mNinePhotoBeans.size(); i++) {
                    NinePhotoBean ninePhotoBean = mNinePhotoBeans.get(i);

                    // Items fill the grid row by row across three columns. Item 4 lands in column
                    // 1, row 1, so with cell 324 its rect runs from 338,338 to 662,662, and items
                    // past index 8 fall below the square.
                    int clo = i % 3;
                    int row = i / 3;

                    float left = clo * size + mPadding * clo;
                    float top = row * size + mPadding * row;
                    float right = left + size;
                    float bottom = top + size;

                    ninePhotoBean.mRectF = new RectF(left, top, right, bottom);
                }
                invalidate();
            }
        });

    }

    /**
     * 绘制view(这里是绘制图片)
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mNinePhotoBeans == null) {
            return;
        }

        for (NinePhotoBean ninePhotoBean : mNinePhotoBeans) {
            // Every bean needs a non-null bitmap, and the null Paint means default drawing.
            canvas.drawBitmap(ninePhotoBean.mBitmap, null, ninePhotoBean.mRectF, null);
        }
    }
}
