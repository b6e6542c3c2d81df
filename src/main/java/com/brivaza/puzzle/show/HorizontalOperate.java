/*
 * Places two bitmaps side by side so they meet at a vertical divider in the middle of the view,
 * and lets horizontal drags crop each one. init lays out both beans on an IO thread, then on the
 * main thread requests a render and sets isReady, which gates both drawing and drag handling. Each
 * bean keeps an uncropped screen rect and bitmap rect plus a current pair, and draw maps the
 * current bitmap rect onto the current screen rect. A drag starting right of centre narrows the
 * right image, otherwise the left one, and the crop amount is kept in the bean's offsets.
 */
package com.brivaza.puzzle.show;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.brivaza.colorpicker.utils.DensityUtils;
import com.brivaza.puzzle.bean.PuzzleBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 *     desc   : 左右拼图操作实现
 */
public class HorizontalOperate extends OperateImpl {

    /**
     * Height in pixels given to both images; each width follows from its bitmap's aspect ratio.
     */
    private int fixedHeight;

    public HorizontalOperate(Context ctx, int measuredWidth, int measuredHeight, PuzzleBean aboveBean, PuzzleBean belowBean) {
        super(ctx, measuredWidth, measuredHeight, aboveBean, belowBean);
        fixedHeight = DensityUtils.dp2px(mContext, 303);
        mMiddlePosition = mMeasuredWidth / 2;
    }

    @Override
    public void init() {

        // setOperateCallback must have been called first, because the main-thread result calls
        // render with no null check.
        Observable
                .create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        initPuzzleBean(mAboveBean, 0);
                        initPuzzleBean(mBelowBean, 1);
                        emitter.onNext(0);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        // isReady is set only here, so draw and drags do nothing until both beans
                        // are laid out.
                        mOperateCallback.render();
                        isReady = true;
                    }
                });
    }

    /**
     * 初始化拼图数据
     * @param orientation 0--左图 1--右图
     */
    public void initPuzzleBean(PuzzleBean bean, int orientation) {
        // Null and big-picture beans get no rectangles; draw and the drag handlers skip them by
        // the same tests.
        if (bean == null) {
            return;
        }
        if (bean.isBigPicture()) {
            return;
        }
        // The first pass builds the rects; later passes only shift the existing rects back against
        // the divider, so any crop is kept.
        if (!bean.isCliped()) {
            bean.setCliped(true);
            Bitmap bitmap = bean.getBitmap();
            int bitmapWidth = bean.getBitmapWidth();
            int bitmapHeight = bean.getBitmapHeight();
            // Example: a 1000x1500 bitmap with fixedHeight 900 gives rate 0.667 and fixedWidth
            // 600; in a 1080x1600 view offsetTop is 350, so showRect starts as 0,350,600,1250.
            float rate = bitmapWidth * 1.0f / bitmapHeight;
            int fixedWidth = (int) (fixedHeight * rate);

            RectF showRect = new RectF();
            int offsetTop = ((mMeasuredHeight - fixedHeight) / 2);
            showRect.set(0, offsetTop, fixedWidth, offsetTop + fixedHeight);
            // In the example the left image spans -60..540 and the right one 540..1140, so either
            // may run past the view edge.
            if (orientation == 0) {
                showRect.offset(mMeasuredWidth / 2 - showRect.width(), 0);
            }else {
                showRect.offset(mMeasuredWidth / 2, 0);
            }

            Rect imageRect = new Rect();
            if (bitmap != null) {
                imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }

            // The copies hold the uncropped geometry that the drag handlers scale against, while
            // showRect and imageRect are edited in place.
            Rect originalImageRect = new Rect(imageRect);
            RectF originalShowRect = new RectF(showRect);

            bean.setImageRect(imageRect);
            bean.setShowRect(showRect);
            bean.setOriginalShowRect(originalShowRect);
            bean.setOriginalImageRect(originalImageRect);
        }else {
            //偏移量处理
            RectF originalShowRect = bean.getOriginalShowRect();
            Rect originalImageRect = bean.getOriginalImageRect();
            RectF showRect = bean.getShowRect();
            Rect imageRect = bean.getImageRect();
            // Moves the inner edge onto mMiddlePosition: the right edge of the left image, the
            // left edge of the right image.
            if (orientation == 0) {
                originalShowRect.offset(mMiddlePosition - originalShowRect.right, 0);
                showRect.offset(mMiddlePosition - showRect.right, 0);
            }else {
                originalShowRect.offset(mMiddlePosition - originalShowRect.left, 0);
                showRect.offset(mMiddlePosition - showRect.left, 0);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isReady) {
            return;
        }

        if (mAboveBean != null && !mAboveBean.isBigPicture()) {
            Bitmap bitmap = mAboveBean.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap,
                        mAboveBean.getImageRect(),
                        mAboveBean.getShowRect(),
                        mBitmapPaint);
            }
        }
        if (mBelowBean != null && !mBelowBean.isBigPicture()) {
            Bitmap bitmap = mBelowBean.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap,
                        mBelowBean.getImageRect(),
                        mBelowBean.getShowRect(),
                        mBitmapPaint);
            }
        }
        // The divider is drawn last so it stays on top of both images.
        canvas.drawLine(mMiddlePosition, 0, mMiddlePosition, mMeasuredHeight, mMiddlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point decides which image the whole gesture edits; lastX is the
                // reference for each incremental move delta.
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isReady) {
                    break;
                }
                if (downX > mMeasuredWidth / 2) {
                    handlerRight(lastX, x);
                }else {
                    handlerLeft(lastX, x);
                }
                lastX = x;
                lastY = y;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Crops the left image: dragging right gives a positive offsetX, moves showRect's left edge
     * right and cuts the bitmap's right-hand columns at the same scale. Example: original width
     * 600, bitmap width 1000, leftOffset 0, drag 60: rightOffset 60, showRect width 540,
     * imageRect.right = 1000 * 540 / 600 = 900.
     */
    private void handlerLeft(float sx, float ex) {
        if (mAboveBean == null) {
            return;
        }
        if (mAboveBean.isBigPicture()) {
            return;
        }

        float offsetX = ex - sx;
        RectF showRect = mAboveBean.getShowRect();
        Rect imageRect = mAboveBean.getImageRect();
        RectF originalShowRect = mAboveBean.getOriginalShowRect();
        Rect originalImageRect = mAboveBean.getOriginalImageRect();

        // The move is dropped whole if rightOffset would pass the width left after leftOffset or
        // go below zero.
        if (mAboveBean.getRightOffset() + offsetX > originalShowRect.width() - mAboveBean.getLeftOffset()) { //边界校验
            return;
        }

        if (mAboveBean.getRightOffset() + offsetX < 0) { //只可向左滑
            return;
        }

        showRect.left = showRect.left + offsetX;
        showRect.right = mMiddlePosition;

        float fixedWidth = showRect.width() + mAboveBean.getLeftOffset();
        imageRect.right = (int) (originalImageRect.left + originalImageRect.width() * (fixedWidth / originalShowRect.width()));
        mAboveBean.setRightOffset(mAboveBean.getRightOffset() + offsetX);
        mOperateCallback.render();
    }

    /**
     * Crops the right image: dragging left gives a positive offsetX, pulls showRect's right edge
     * in and cuts the bitmap's left-hand columns. Example: width 600, bitmap width 1000, drag 60
     * left: leftOffset 60, imageRect.left = 60 / 600 * 1000 = 100.
     */
    private void handlerRight(float sx, float ex) {
        if (mBelowBean == null) {
            return;
        }
        if (mBelowBean.isBigPicture()) {
            return;
        }

        float offsetX = sx - ex;
        RectF showRect = mBelowBean.getShowRect();
        Rect imageRect = mBelowBean.getImageRect();
        RectF originalShowRect = mBelowBean.getOriginalShowRect();
        Rect originalImageRect = mBelowBean.getOriginalImageRect();

        if (mBelowBean.getLeftOffset() + offsetX < 0) { //边界校验
            return;
        }

        if (Math.abs(mBelowBean.getLeftOffset() + offsetX) > originalShowRect.width() - mBelowBean.getRightOffset()) {
            return;
        }

        // mMeasuredWidth / 2 equals mMiddlePosition, so the left edge stays on the divider.
        showRect.left = mMeasuredWidth / 2;
        showRect.right -= offsetX;
        mBelowBean.setLeftOffset(mBelowBean.getLeftOffset() + offsetX);
        float offsetLeft = mBelowBean.getLeftOffset();
        imageRect.left = (int) (originalImageRect.left + offsetLeft / originalShowRect.width() * originalImageRect.width());
        mOperateCallback.render();
    }

    @Override
    public void clear() {
        // With both beans gone, draw paints only the divider once isReady is set.
        mAboveBean = null;
        mBelowBean = null;
        mOperateCallback.render();
    }
}
