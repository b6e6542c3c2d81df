/*
 * A horizontal ruler of max+1 ticks that the user drags sideways, with a thicker marker that stays
 * at the screen center while the ticks slide under it. Touch moves become relative scrolls on a
 * Scroller. computeScroll copies the scroller position into the view's scroll, and drawMidlle
 * reads the scroller's target to place the marker, work out the selected tick and notify the
 * listener. On release the target is snapped to the nearest whole tick. Ticks fade over the outer
 * quarter at each end, and the center tick is drawn red and longer.
 */
package com.brivaza.colorpicker.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.brivaza.colorpicker.R;
import com.brivaza.colorpicker.utils.DensityUtils;

public class ScaleView extends View {

    private int mMeasuredWidth;
    private int mMeasuredHeight;
    private Paint scalePaint, middlePaint;
    private int scaleColor;
    private int middleColor;
    private int offsetX = 0;
    private int lastPosition;
    private int max;
    /**
     * Pixel gap between neighbouring ticks, which is also the scroll distance of one tick.
     */
    private int scaleMargin;
    private int mMiddlePosition;
    private Context mContext;
    protected Scroller mScroller;
    /**
     * The scroller target read on the last draw, in pixels from the center tick.
     */
    private int finalX;
    private OnScaleChangeListener mOnScaleChangeListener;
    /**
     * Selected tick index in 0..max, updated only while drawing. It starts at 0, so with max 90
     * the first draw computes index 45, sees a change and fires onChange(0).
     */
    private int mCountScale;

    public void setOnScaleChangeListener(OnScaleChangeListener OnScaleChangeListener) {
        this.mOnScaleChangeListener = OnScaleChangeListener;
    }

    public ScaleView(Context context) {
        super(context);
        init(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ScaleView);
        // With the default of 90 the ruler has 91 ticks and tick 45 is the center.
        max = obtainStyledAttributes.getInt(R.styleable.ScaleView_max_scale, 90);
        middleColor = obtainStyledAttributes.getColor(R.styleable.ScaleView_middle_color, Color.YELLOW);
        scaleColor = obtainStyledAttributes.getColor(R.styleable.ScaleView_scale_color, Color.BLACK);
        scaleMargin = (int) obtainStyledAttributes.getDimension(R.styleable.ScaleView_scaleMargin, DensityUtils.dp2px(10));
        obtainStyledAttributes.recycle();
        mScroller = new Scroller(getContext());
        scalePaint = new Paint();
        scalePaint.setAntiAlias(true);
        scalePaint.setDither(true);
        scalePaint.setStyle(Paint.Style.STROKE);
        scalePaint.setStrokeWidth(DensityUtils.dp2px(2));
        scalePaint.setColor(scaleColor);
        scalePaint.setStrokeCap(Cap.ROUND);
        middlePaint = new Paint();
        middlePaint.setAntiAlias(true);
        middlePaint.setColor(middleColor);
        middlePaint.setDither(true);
        middlePaint.setStrokeWidth(DensityUtils.dp2px(4));
        middlePaint.setStrokeCap(Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasuredHeight = getMeasuredHeight();

        mMeasuredWidth = getMeasuredWidth();
        mMiddlePosition = mMeasuredWidth / 2;
        offsetX = mMiddlePosition - max / 2 * scaleMargin;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScale(canvas);
        drawMidlle(canvas);
    }

    private void drawMidlle(Canvas canvas) {
        int startX = mMeasuredWidth / 2;
        finalX = mScroller.getFinalX();
        // Rounds the target to whole ticks. With scaleMargin 30 and finalX 44, 44/30 is about
        // 1.47, which rounds to 1, so index = 45+1 = 46 for max 90. The listener gets this signed
        // offset, which is not clamped, rather than the index.
        int scale = (int) Math.rint(finalX * 1.0 / scaleMargin);
        int index = Math.max(Math.min(max / 2 + scale, max), 0);
        // Fires only when the clamped index changes, not on every frame.
        if (mCountScale != index) {
            mCountScale = index;
            if (mOnScaleChangeListener != null) {
                mOnScaleChangeListener.onChange(scale);
            }
        }
        int startY = mMeasuredHeight / 2;
        // Position in content coordinates. computeScroll scrolls the view to the scroller
        // position, so once the scroll settles this lands back at the screen center.
        int endX = startX + finalX;
        int stopY = startY - DensityUtils.dp2px(10);
        int bottomY = startY + DensityUtils.dp2px(10);
        canvas.drawLine(endX, stopY, endX, bottomY, middlePaint);
    }

    private void drawScale(Canvas canvas) {
        int startX = mMeasuredWidth / 2;
        int startY = mMeasuredHeight / 2;
        // Leftmost tick, placed so that tick max/2 falls at the center. With max 90 and margin 30
        // this is 1350 px left of center.
        int currentX = startX - scaleMargin * max / 2;
        for (int i = 0; i <= max; i++) {
            if (i < max / 4) {
                // Fades in over the first quarter. With max 90, max/4 is 22, so tick 0 gets
                // 1/22*255 = 11 and tick 21 gets 255.
                int alpha = (int) ((float) (i + 1) / (max / 4) * 255f);
                scalePaint.setAlpha(alpha);
            } else if (i > max * 3 / 4) {
                // Mirrors the fade at the right end: tick 90 gets (90-90+1)/22*255 = 11.
                int alpha = (int) ((float) (max - i + 1) / (max / 4) * 255f);
                scalePaint.setAlpha(alpha);
            } else {
                scalePaint.setAlpha(255);
            }
            // The alpha is read back because setColor below resets it from the color. Reapplying
            // it afterwards keeps the fade.
            int fade = scalePaint.getAlpha();
            if (i == max / 2) {
                scalePaint.setColor(Color.RED);
                scalePaint.setAlpha(fade);
                canvas.drawLine(currentX + i * scaleMargin, startY - DensityUtils.dp2px(8), currentX
                        + i * scaleMargin, startY + DensityUtils.dp2px(8), scalePaint);
            } else {
                scalePaint.setColor(scaleColor);
                scalePaint.setAlpha(fade);
                canvas.drawLine(currentX + i * scaleMargin, startY - DensityUtils.dp2px(5), currentX
                        + i * scaleMargin, startY + DensityUtils.dp2px(5), scalePaint);
            }
        }
    }

    private boolean isReset = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int moveX = (int) event.getX();
        // Any touch re-arms reset(), so the next call to it acts again.
        isReset = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mScroller != null && !mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                lastPosition = moveX;
                // Returning true on down keeps the move and up events of this gesture coming to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive delta, which moves the target right,
                // toward higher ticks.
                int scroll = lastPosition - moveX;
                lastPosition = moveX;
                // The invalidate below still runs when scrolling is refused, so the index is
                // recomputed either way.
                if (canScroll(scroll))
                    smoothScrollBy(scroll, 0);
                postInvalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (mCountScale < 0) {
                    mCountScale = 0;
                }
                if (mCountScale > max) {
                    mCountScale = max;
                }
                // Snaps the target to the selected tick. With max 90, index 47 and margin 30,
                // finalX = (47-45)*30 = 60. setFinalX changes the end of the running animation.
                int finalX = (mCountScale - max / 2) * scaleMargin;
                mScroller.setFinalX(finalX);
                postInvalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Refuses a move only at an end and in the outward direction: at index 0 with scroll <= 0, or
     * at index max with scroll >= 0. The index comes from the last drawn frame.
     */
    private boolean canScroll(int scroll) {
        if (mCountScale < max / 2 && (mCountScale <= 0 && scroll <= 0)) {
            return false;
        }
        if (mCountScale >= max / 2 && (mCountScale >= max && scroll >= 0)) {
            return false;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // While the scroller is animating, this moves the view to its current offset and asks for
        // another frame, which keeps the animation going.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Animates from the previous target to destX, measured in the same units as finalX, where 0 is
     * the center tick.
     */
    public void smoothScrollToX(float destX) {
        int scrollX = mScroller.getFinalX();
        int delta = (int) (destX - mScroller.getFinalX());
        mScroller.startScroll(scrollX, mScroller.getFinalY(), delta, 0);
    }

    /**
     * Each call starts from the previous target, so rapid move events add up even when the
     * animation lags behind.
     */
    public void smoothScrollBy(int dx, int dy) {
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);
    }

    /**
     * Sends the target back to 0, the center tick. Further calls do nothing until a touch event
     * re-arms it.
     */
    public void reset() {
        if (!isReset) {
            mScroller.setFinalX(0);
            postInvalidate();
        }
        isReset = true;
    }


    /**
     * onChange receives the rounded tick offset from the center tick: negative is left, positive
     * is right.
     */
    public interface OnScaleChangeListener {
        void onChange(int position);
    }
}
