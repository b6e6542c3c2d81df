/*
 * Stacks two bitmaps so they meet at a horizontal divider at half the view height, and lets
 * vertical drags crop each one. Each image is scaled to the full view width. init computes the
 * rectangles on an IO thread, then on the main thread requests a render and sets isReady, which
 * gates drawing and drag handling. Crops are kept in each bean both as pixel offsets and as top
 * and bottom fractions, and initPuzzleBean builds the first crop from those fractions. A drag that
 * starts below centre edits the lower image, otherwise the upper one.
 */
package com.brivaza.puzzle.show;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.brivaza.puzzle.bean.PuzzleBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 *     desc   : 上下拼图操作实现
 */
public class VerticalOperate extends OperateImpl {

    public VerticalOperate(Context ctx, int measuredWidth, int measuredHeight, PuzzleBean aboveBean, PuzzleBean belowBean) {
        super(ctx, measuredWidth, measuredHeight, aboveBean, belowBean);
        mMiddlePosition = mMeasuredHeight / 2;
    }

    @Override
    public void init() {

        // setOperateCallback must come first, since the main-thread result calls render with no
        // null check.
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
                        mOperateCallback.render();
                        isReady = true;
                    }
                });
    }

    /**
     * 初始化拼图bean
     * @param orientation 0--上图 1--下图
     */
    public void initPuzzleBean(PuzzleBean bean, int orientation) {
        // Null and big-picture beans get no rectangles; draw and the handlers skip them by the
        // same tests.
        if (bean == null) {
            return;
        }
        if (bean.isBigPicture()) {
            return;
        }
        // The uncropped screen rect is created once and reused. Example: a 2160x3000 bitmap in a
        // 1080-wide view gives rate 2 and height 1500.
        RectF originalShowRect = bean.getOriginalShowRect();
        if (originalShowRect == null) {
            int bitmapWidth = bean.getBitmapWidth();
            int bitmapHeight = bean.getBitmapHeight();
            float rate = bitmapWidth * 1.0f / mMeasuredWidth;
            //图片实际尺寸按需缩放后大小
            int fixedHeight = (int) (bitmapHeight / rate);

            originalShowRect = new RectF();
            originalShowRect.set(0, 0, mMeasuredWidth, fixedHeight);
            bean.setOriginalShowRect(originalShowRect);
        }

        Rect originalImageRect = bean.getOriginalImageRect();
        Bitmap bitmap = bean.getBitmap();
        // Without a usable bitmap, the method stops after originalShowRect is set and leaves
        // showRect and imageRect unset; the drag handlers check for that null.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        if (originalImageRect == null) {
            originalImageRect = new Rect();
            originalImageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            bean.setOriginalImageRect(originalImageRect);
        }

        RectF showRect = bean.getShowRect();
        Rect imageRect = bean.getImageRect();

        // Example: top 0.2 and bottom 0.9 with height 1500 and bitmap height 3000 give showRect
        // rows 300..1350, imageRect rows 600..2700, topOffset 300 and bottomOffset 150.
        if (!bean.isCliped()) {
            bean.setCliped(true);
            float top = bean.getTopPosition();
            float bottom = bean.getBottomPosition();

            showRect = new RectF(originalShowRect.left,
                    originalShowRect.height() * top,
                    originalShowRect.right,
                    originalShowRect.height() * bottom);
            bean.setShowRect(showRect);

            imageRect = new Rect(originalImageRect.left,
                    (int)(originalImageRect.height() * top),
                    originalImageRect.right,
                    (int)(originalImageRect.height() * bottom));
            bean.setImageRect(imageRect);

            //上下位置
            bean.setTopOffset(originalShowRect.height() * top);
            bean.setBottomOffset(originalShowRect.height() * (1 - bottom));
        }

        //偏移量处理
        if (orientation == 0) {
            originalShowRect.offset(0, mMiddlePosition - originalShowRect.bottom);
            showRect.offset(0, mMiddlePosition - showRect.bottom);
        }else {
            originalShowRect.offset(0, mMiddlePosition - originalShowRect.top);
            showRect.offset(0, mMiddlePosition - showRect.top);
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

        // The divider is drawn last so it stays on top.
        canvas.drawLine(0, mMiddlePosition, mMeasuredWidth, mMiddlePosition, mMiddlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isReady) {
                    break;
                }
                // The image is chosen by where the gesture began, not where the finger is now.
                if (downY > mMeasuredHeight / 2) {
                    handleBelow(lastY, y);
                }else {
                    handlerAbove(lastY, y);
                }
                lastX = x;
                lastY = y;
                break;
        }
        return true;
    }

    /**
     * Crops the lower image: dragging up gives a positive offsetY, raises showRect's bottom and
     * cuts the bitmap's top rows. Example: height 1500, bitmap height 3000, topOffset 300, drag 50
     * up: topOffset 350, topPosition about 0.233, imageRect.top 700.
     */
    private void handleBelow(float sy, float ey) {
        if (mBelowBean == null) {
            return;
        }
        if (mBelowBean.isBigPicture()) {
            return;
        }

        float offsetY = sy - ey;
        RectF showRect = mBelowBean.getShowRect();
        Rect imageRect = mBelowBean.getImageRect();
        RectF originalShowRect = mBelowBean.getOriginalShowRect();
        Rect originalImageRect = mBelowBean.getOriginalImageRect();
        if (showRect == null || imageRect == null) {
            return;
        }

        // topOffset must stay between 0 and the height left after bottomOffset, or the move is
        // ignored.
        if (mBelowBean.getTopOffset() + offsetY < 0) { //边界校验
            return;
        }

        if (Math.abs(mBelowBean.getTopOffset() + offsetY) > originalShowRect.height() - mBelowBean.getBottomOffset()) {
            return;
        }

        // mMeasuredHeight / 2 equals mMiddlePosition, so the top stays on the divider.
        showRect.top = mMeasuredHeight / 2;
        showRect.bottom -= offsetY;
        mBelowBean.setTopOffset(mBelowBean.getTopOffset() + offsetY);
        // Keeps the fraction in step with the pixel offset, because initPuzzleBean builds first
        // crops from these fractions.
        mBelowBean.setTopPosition(mBelowBean.getTopOffset() * 1.0f / originalShowRect.height());
        float offsetTop = mBelowBean.getTopOffset();
        imageRect.top = (int) (originalImageRect.top + offsetTop / originalShowRect.height() * originalImageRect.height());
        mOperateCallback.render();
    }

    /**
     * Crops the upper image: dragging down gives a positive offsetY, lowers showRect's top and
     * cuts the bitmap's bottom rows. Example: height 1500, bitmap height 3000, topOffset 300,
     * bottomOffset 150, showRect height 1050, drag 50: height 1000, fixedHeight 1300,
     * imageRect.bottom 2600, bottomOffset 200, bottomPosition about 0.867.
     */
    private void handlerAbove(float sy, float ey) {
        if (mAboveBean == null) {
            return;
        }
        if (mAboveBean.isBigPicture()) {
            return;
        }

        float offsetY = ey - sy;
        RectF showRect = mAboveBean.getShowRect();
        Rect imageRect = mAboveBean.getImageRect();
        RectF originalShowRect = mAboveBean.getOriginalShowRect();
        Rect originalImageRect = mAboveBean.getOriginalImageRect();
        if (showRect == null || imageRect == null) {
            return;
        }

        // An out-of-range move sets bottomOffset to the nearest limit and returns, leaving the
        // rects unchanged.
        if (mAboveBean.getBottomOffset() + offsetY > originalShowRect.height() - mAboveBean.getTopOffset()) { //边界校验
            mAboveBean.setBottomOffset(originalShowRect.height() - mAboveBean.getTopOffset());
            return;
        }

        if (mAboveBean.getBottomOffset() + offsetY < 0) { //只可向上滑
            mAboveBean.setBottomOffset(0);
            return;
        }

        showRect.top = showRect.top + offsetY;
        // The bottom edge is pinned to the divider.
        showRect.bottom = mMiddlePosition;

        float fixedHeight = showRect.height() + mAboveBean.getTopOffset();
        imageRect.bottom = (int) (originalImageRect.top + originalImageRect.height() * (fixedHeight / originalShowRect.height()));
        mAboveBean.setBottomOffset(mAboveBean.getBottomOffset() + offsetY);
        mAboveBean.setBottomPosition(1 - mAboveBean.getBottomOffset() * 1.0f / originalShowRect.height());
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
