/*
 * Draws a pair of gesture hint images that slide toward the view's centre, either above and below
 * it or left and right of it, depending on the mode. The four bitmaps are decoded once in the
 * constructors. onMeasure caches the view size, and onDraw lazily builds a RectF for each image
 * from that size and the current offset. guide() then moves those same rect objects in place on
 * each animation frame and redraws. clear() drops the rects and recycles the bitmaps, and the
 * isDraw flag gates all drawing.
 */
package com.brivaza.puzzle.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.brivaza.base.utils.UIUtils;
import com.brivaza.puzzle.R;

/**
 * Description: 拼图操作前的引导手势
 */
public class GuideView extends View {

    /**
     * Kept for resource decoding in init and for the dp-to-px conversion in guide().
     */
    private Context mContext;

    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * 上侧引导手势 bitmap
     */
    private Bitmap mGuideTopBitmap;

    /**
     * 下测引导手势bitmap
     */
    private Bitmap mGuideBottomBitmap;

    /**
     * 左侧引导手势bitmap
     */
    private Bitmap mGuideLeftBitmap;

    /**
     * 右侧引导手势bitmap
     */
    private Bitmap mGuideRightBitmap;

    /**
     * 上侧引导手势的矩形范围
     */
    private RectF mTopRect;

    /**
     * 下测引导手势矩形范围
     */
    private RectF mBottomRect;

    /**
     * 左侧引导手势矩形范围
     */
    private RectF mLeftRect;

    /**
     * 右侧引导手势矩形范围
     */
    private RectF mRightRect;

    /**
     * 显示模式，水平放置、竖直放置
     */
    private int mMode;

    /**
     * 手势偏移量
     */
    private int offset = 0;

    /**
     * 当前view宽度
     */
    private int mMeasuredWidth;
    /**
     * 当前view高度
     */
    private int mMeasuredHeight;

    /**
     * 是否绘制图片
     */
    private boolean isDraw = true;

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GuideView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // decodeResource returns null when a resource cannot be decoded, which is why onDraw
        // checks each bitmap before drawing it.
        mGuideBottomBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_guide_bottom);
        mGuideTopBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_guide_top);
        mGuideRightBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_guide_right);
        mGuideLeftBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_guide_left);
    }

    /**
     * 测量view
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These cached sizes feed the init*Rect methods and the animation; rects already built are
        // not rebuilt when the size changes.
        mMeasuredWidth = getMeasuredWidth();
        mMeasuredHeight = getMeasuredHeight();
    }

    /**
     * 设置模式
     *
     * @param mode
     */
    public void setMode(int mode) {
        // Read on every draw and animation frame: 0 or 2 selects the vertical pair and any other
        // value the horizontal pair; rects built for the other pair are kept as they are.
        this.mMode = mode;
    }

    /**
     * 绘制图片
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mMode == 0 || mMode == 2) {
            // 竖直放置：绘制上下手势
            if (mTopRect == null) {
                // Each rect is built on first draw with the offset current at that moment, then
                // kept; it changes afterwards only through the animation or clear().
                initTopRect();
            }

            if (mBottomRect == null) {
                initBottomRect();
            }

            if (mGuideBottomBitmap != null && isDraw) {
                // The images are crossed: the bottom-facing bitmap goes in the upper rect and the
                // top-facing one in the lower rect, and each rect is sized from the bitmap drawn
                // in it.
                canvas.drawBitmap(mGuideBottomBitmap, null, mTopRect, mPaint);
            }

            if (mGuideTopBitmap != null && isDraw) {
                canvas.drawBitmap(mGuideTopBitmap, null, mBottomRect, mPaint);
            }

        } else {
            // 水平放置，绘制左右手势
            if (mLeftRect == null) {
                initLeftRect();
            }

            if (mRightRect == null) {
                initRightRect();
            }

            if (mGuideLeftBitmap != null && isDraw) {
                // Same crossing horizontally: the left-facing bitmap fills the right rect, and the
                // right-facing one fills the left rect.
                canvas.drawBitmap(mGuideLeftBitmap, null, mRightRect, mPaint);
            }

            if (mGuideRightBitmap != null && isDraw) {
                canvas.drawBitmap(mGuideRightBitmap, null, mLeftRect, mPaint);
            }
        }
    }

    /**
     * 初始化底部引导手势范围
     */
    private void initBottomRect() {
        // Centred horizontally. Example: width 1080, height 1600, bitmap 120x120, offset 0 gives
        // left 480, top 800, right 600, bottom 920.
        int left = (mMeasuredWidth - mGuideTopBitmap.getWidth()) / 2;
        int top = mMeasuredHeight / 2 + offset;
        int right = left + mGuideTopBitmap.getWidth();
        int bottom = top + mGuideTopBitmap.getHeight();

        mBottomRect = new RectF(left, top, right, bottom);
    }

    /**
     * 初始化顶部引导手势
     */
    private void initTopRect() {
        int left = (mMeasuredWidth - mGuideBottomBitmap.getWidth()) / 2;
        // The upper rect ends offset pixels above the vertical centre; with height 1600, bitmap
        // height 120 and offset 0 it spans 680 to 800.
        int top = mMeasuredHeight / 2 - mGuideBottomBitmap.getHeight() - offset;
        int right = left + mGuideBottomBitmap.getWidth();
        int bottom = top + mGuideBottomBitmap.getHeight();

        mTopRect = new RectF(left, top, right, bottom);
    }

    /**
     * 初始化左侧手势范围
     */
    private void initLeftRect() {
        // Mirrors the vertical case along x: the right edge sits offset pixels left of centre, and
        // the rect is centred vertically.
        int left = mMeasuredWidth / 2 - mGuideRightBitmap.getWidth() - offset;
        int top = (mMeasuredHeight - mGuideRightBitmap.getHeight()) / 2;
        int right = left + mGuideRightBitmap.getWidth();
        int bottom = top + mGuideRightBitmap.getHeight();

        mLeftRect = new RectF(left, top, right, bottom);
    }

    /**
     * 初始化右侧手势范围
     */
    private void initRightRect() {
        // The left edge sits offset pixels right of centre.
        int left = mMeasuredWidth / 2 + offset;
        int top = (mMeasuredHeight - mGuideLeftBitmap.getHeight()) / 2;
        int right = left + mGuideLeftBitmap.getWidth();
        int bottom = top + mGuideLeftBitmap.getHeight();

        mRightRect = new RectF(left, top, right, bottom);
    }

    /**
     * 开启引导动画
     */
    public void guide() {
        // Posting defers the setup to the view's message queue instead of running it inside the
        // caller.
        post(new Runnable() {
            @Override
            public void run() {
                // Turns drawing back on in case an earlier run switched it off.
                isDraw = true;
                // offset becomes the slide distance, and any rect built after this starts at the
                // animation's starting position.
                offset = UIUtils.dip2px(mContext, 50);
                ValueAnimator animator = ValueAnimator.ofFloat(0, offset);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // A pixel distance from 0 to offset.
                        float shift = (float) animation.getAnimatedValue();
                        if (mMode != 0 && mMode != 2) {
                            // 水平放置，左右手势
                            if (mLeftRect == null || mRightRect == null) {
                                // If onDraw has not yet built the rects for this mode, the frame
                                // is skipped entirely, including the time check and invalidate().
                                return;
                            }
                            // Both rects slide toward the centre until they touch it. Example:
                            // width 1080, bitmap 120, offset 150: the left rect moves from 270–390
                            // at shift 0 to 420–540 at shift 150, and the right rect from 690–810
                            // to 540–660.
                            mLeftRect.left = mMeasuredWidth / 2 - mGuideRightBitmap.getWidth() - offset + shift;
                            mLeftRect.right = mLeftRect.left + mGuideRightBitmap.getWidth();

                            mRightRect.right = mMeasuredWidth / 2 + mGuideLeftBitmap.getWidth() + offset - shift;
                            mRightRect.left = mRightRect.right - mGuideLeftBitmap.getWidth();

                        } else {
                            // 竖直放置，上下手势
                            if (mTopRect == null || mBottomRect == null) {
                                return;
                            }

                            // Same approach vertically: the upper rect moves down by shift, the
                            // lower one moves up by the same amount.
                            mTopRect.top = mMeasuredHeight / 2 - mGuideBottomBitmap.getHeight() - offset + shift;
                            mTopRect.bottom = mTopRect.top + mGuideBottomBitmap.getHeight();

                            mBottomRect.bottom = mMeasuredHeight / 2 + mGuideTopBitmap.getHeight() + offset - shift;
                            mBottomRect.top = mBottomRect.bottom - mGuideTopBitmap.getHeight();
                        }

                        // Once the reported play time passes 1300 * 10 - 100 = 12900 ms, isDraw
                        // goes false and later frames draw nothing, though the animator keeps
                        // running.
                        long currentPlayTime = animation.getCurrentPlayTime();
                        Log.d("GuideView", "currentPlayTime:" + currentPlayTime);
                        if (currentPlayTime > 1300 * 10 - 100) {
                            isDraw = false;
                        }
                        invalidate();
                    }
                });
                // Ten repeats give eleven 1300 ms passes, and each pass restarts the slide from 0
                // under the default restart mode.
                animator.setRepeatCount(10);
                animator.setDuration(1300);
                animator.start();
            }
        });
    }

    /**
     * 清除资源
     */
    public void clear() {
        // With the rects nulled, the next onDraw rebuilds them from the current size and offset.
        mTopRect = null;
        mBottomRect = null;
        mLeftRect = null;
        mRightRect = null;

        // The isRecycled checks let clear() run again without recycling a bitmap twice.
        if (mGuideTopBitmap != null && !mGuideTopBitmap.isRecycled()) {
            mGuideTopBitmap.recycle();
        }
        if (mGuideBottomBitmap != null && !mGuideBottomBitmap.isRecycled()) {
            mGuideBottomBitmap.recycle();
        }
        if (mGuideLeftBitmap != null && !mGuideLeftBitmap.isRecycled()) {
            mGuideLeftBitmap.recycle();
        }
        if (mGuideRightBitmap != null && !mGuideRightBitmap.isRecycled()) {
            mGuideRightBitmap.recycle();
        }
    }
}
