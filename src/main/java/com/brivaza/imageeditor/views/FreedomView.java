/*
 * Shows a bitmap fitted and centred in the view over a backdrop bitmap. One finger drags it and
 * two fingers pinch-zoom it. initRange computes the fitted base rectangle rectF once, on the first
 * draw after construction or reset. The matrix accumulates gestures and is mapped onto rectF on
 * every draw to give the on-screen rectangle dst. getRectF and getMatrix return copies of both so
 * callers can reproduce the shown placement, and setReset clears the gestures and forces a refit.
 */
package com.brivaza.imageeditor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.brivaza.puzzle.R;

/**
 * 自由裁剪view
 */

public class FreedomView extends View {
    private Context mContext;
    private Paint mPaint;

    private Bitmap mBackBitmap;
    private Bitmap mBitmap;
    /**
     * 缩放手指之间的距离
     */
    private float lastSpacing;
    /**
     * Set to 1 on ACTION_DOWN and to 2 when a second pointer lands. Up events are not handled, so
     * it stays 2 until the next ACTION_DOWN.
     */
    private int point_num = 0;
    //放大和缩小的比例限制
    private float SCALE_MAX = 8.0f;
    /**
     * Both bounds are exclusive: the accumulated scale must stay strictly between 0.3 and 8.
     */
    private float SCALE_MIN = 0.3f;
    private float downX = 0;
    private float downY = 0;

    private float lastX = 0;
    private float lastY = 0;
    /**
     * 平移拉伸后的Matrix
     */
    private Matrix matrix = new Matrix();

    /**
     * Source rectangle into the backdrop bitmap, reused on every draw.
     */
    private Rect mBackRect;

    /**
     * 存储图片绘制区域
     */
    private RectF rectF = new RectF();
    private RectF dst = new RectF();

    /**
     * 标记是否需要初始化rectF范围
     */
    private boolean isNeedInit = true;
    /**
     * 累计缩放比例
     */
    private float scale = 1.0f;
    /**
     * When false, onTouchEvent returns false so the view consumes no touches.
     */
    private boolean canTouch = true;

    public FreedomView(Context context) {
        super(context);
        onViewCreated(context);
    }

    public FreedomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onViewCreated(context);
    }

    public FreedomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onViewCreated(context);
    }


    private void onViewCreated(Context context) {
        mContext = context;
        mBackBitmap = ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.icon_photo_back)).getBitmap();
        mBackRect = new Rect();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
        invalidate();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * The argument is ignored; any call resets and redraws.
     */
    public void setReset(boolean reset) {
        reset();
        invalidate();
    }

    /**
     * 重置
     */
    private void reset() {
        scale = 1.0f;
        isNeedInit = true;
        matrix = new Matrix();
        // Zeroed so the next draw refits it through initRange, because isNeedInit is now true.
        rectF.set(0, 0, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 初始化rect范围
     */
    private void initRange() {
        // Fits the bitmap inside the measured size while keeping its aspect ratio. Example: a
        // 1000x500 view (ratio 2) and an 800x800 bitmap (ratio 1) take the height branch, giving
        // 500x500 with left 250 and top 0.
        if (isNeedInit && mBitmap != null) {
            int drawableWight = getMeasuredWidth();
            int drawableHeight = getMeasuredHeight();
            //控件截取区域的宽高比例
            float viewRatio = drawableWight * 1.0f / drawableHeight;
            //图片的宽高比例
            float bitmapRatio = mBitmap.getWidth() * 1.0f / mBitmap.getHeight();
            // 图片宽度大于控件裁剪区域宽度
            float resultWidth, resultHeight;
            if (bitmapRatio > viewRatio) {
                resultWidth = drawableWight;
                resultHeight = drawableWight / bitmapRatio;
            } else if (bitmapRatio < viewRatio) {
                resultWidth = drawableHeight * bitmapRatio;
                resultHeight = drawableHeight;
            } else {
                resultWidth = drawableWight;
                resultHeight = drawableHeight;
            }

            //计算图片左上角坐标和右下角坐标
            float left, top, right, bottom;
            left = (drawableWight - resultWidth) / 2;
            top = (drawableHeight - resultHeight) / 2;
            right = left + resultWidth;
            bottom = top + resultHeight;
            Log.e("FreedomView", "left:" + left + "  top:" + top + " right:" + right + "  bottom:" + bottom);
            rectF.set(left, top, right, bottom);
            isNeedInit = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        initRange();

        if (mBitmap != null && !mBitmap.isRecycled()) {
            // dst is the base rectangle after all drags and zooms.
            matrix.mapRect(dst, rectF);
            // When the backdrop is larger than dst, a top-left crop of dst's size is drawn at 1:1
            // so the backdrop is not scaled. Otherwise the whole backdrop is stretched.
            if (mBackBitmap.getWidth() > (int) dst.width() && mBackBitmap.getHeight() > dst.height()) {
                mBackRect.set(0, 0, (int) dst.width(), (int) dst.height());
                canvas.drawBitmap(mBackBitmap, mBackRect, dst, null);
            } else {
                canvas.drawBitmap(mBackBitmap, null, dst, null);
            }
            canvas.drawBitmap(mBitmap, null, dst, null);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) return false;

        float x = event.getX();
        float y = event.getY();
        // Masking strips the pointer index so ACTION_POINTER_DOWN is recognised for any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                point_num = 1;
                downX = x;
                downY = y;
                // Starting lastX/lastY at the touch point makes the first move delta relative to
                // where the finger landed.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pinch starts only with exactly two pointers; a third finger does not restart it.
                if (event.getPointerCount() == 2) {
                    lastSpacing = calculateSpacing(event);
                    point_num = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Drag uses the delta since the previous event, so each move adds a small
                // translation.
                if (point_num == 1) {
                    float dx = x - lastX;
                    float dy = y - lastY;

                    lastX = x;
                    lastY = y;

                    translate(dx, dy);
                } else if (point_num == 2) {
                    //计算手指距离
                    float newDist = calculateSpacing(event);
                    if (lastSpacing <= 0) {
                        //异常手指距离
                        return true;
                    }
                    //计算缩放比
                    float scaleSize = (newDist - lastSpacing) / lastSpacing;
                    // newDist is 0 when the pointer count is not two, which makes scaleSize -1 and
                    // the factor 0; the event is skipped.
                    if (scaleSize == -1) {
                        return true;
                    }
                    // Scale is applied tentatively. Example: spacing 200 to 220 gives factor 1.1,
                    // so scale 1.0 becomes 1.1 and is applied. From 7.5 the result would be 8.25,
                    // so it is divided back to 7.5 and nothing is applied.
                    scale = scale * (1 + scaleSize);
                    if (scale > SCALE_MIN && scale < SCALE_MAX) {
                        setScale(1 + scaleSize);
                    } else {
                        //超出范围缩放处理
                        scale = scale / (1 + scaleSize);
                    }
                    // Updated even when the zoom is rejected, so the next factor is measured from
                    // the current finger spacing.
                    lastSpacing = newDist;
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;//此处返回true，不然分发有误
    }

    public void setScale(float scaleSize) {
        // The pivot is the centre of the untransformed base rectangle, so after a drag the zoom
        // pivots around the original centre, not the moved image.
        matrix.postScale(scaleSize, scaleSize, rectF.centerX(), rectF.centerY());
    }


    /**
     * 计算两个手指间的距离
     */
    private float calculateSpacing(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
        return 0;
    }

    /**
     * 手指拖动
     *
     * @param dx 偏移坐标
     * @param dy 偏移坐标
     */
    private void translate(float dx, float dy) {
        //根据平移的方向和距离调整初始位置
        matrix.postTranslate(dx, dy);
    }

    public RectF getRectF() {
        return new RectF(rectF);
    }


    @Override
    public Matrix getMatrix() {
        // Overrides View.getMatrix to return a copy of the gesture matrix instead of the view's
        // own transform.
        Matrix finalMatrix = new Matrix();
        finalMatrix.set(matrix);
        return finalMatrix;
    }
}
