/*
 * Custom view that shows a bitmap inside a mapped rectangle and lets the user cut shapes out of it
 * through a CutoutChain. Touches inside the image go to the chain, each frame the image is drawn
 * into an offscreen bitmap that the chain masks, and a listener is told after each change whether
 * back and forward are possible. Touching and drawing do nothing until setBitmap has been called.
 */
package com.brivaza.imageeditor.modules.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class CutoutView extends View {
    private CutoutChain mCutoutChain;
    /**
     * Shape modes passed to the chain; MODE_CHANIN is what the chain itself reports as its mode.
     */
    public final static int MODE_NORMAL = 0;
    public final static int MODE_POLYGON = 1;
    public final static int MODE_RECT = 2;
    public final static int MODE_OVAL = 3;
    public final static int MODE_CHANIN = -1;
    private Context mContext;
    private int mode = MODE_NORMAL;
    private float mCurrentX;
    private float mCurrentY;
    private int mMeasuredWidth;
    private int mMeasuredHeight;
    private int mRealWidth;
    private int mRealHeight;
    private Bitmap mBitmap;
    private Matrix mMatrix;
    private Bitmap mBackBitmap;
    private Canvas mBackCanvas;
    /**
     * Image bounds in view coordinates, after the matrix was applied in setBitmap; touches outside
     * it are ignored.
     */
    private RectF mRectF;

    public CutoutView(Context context) {
        super(context);
        init(context);
    }


    public CutoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CutoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private OnStatuChangeListener mOnStatuChangeListener;

    private void init(Context context) {
        mContext = context;
    }

    public void setOnStatuChangeListener(OnStatuChangeListener onStatuChangeListener) {
        this.mOnStatuChangeListener = onStatuChangeListener;
    }

    public void setPaintColor(int color) {
        Log.d("CutoutView", "mCutoutChain:" + mCutoutChain);
        if (mCutoutChain != null) {
            mCutoutChain.setPaintColor(color);
        }
    }

    /**
     * Needs the view measured, since the chain's cache bitmap takes the measured size and a zero
     * size makes bitmap creation throw. The passed rectangle is mapped through the matrix in place
     * and kept, so the caller's object changes too.
     */
    public void setBitmap(Bitmap bitmap, RectF rectF, Matrix matrix) {
        mCutoutChain = new CutoutChain(getMeasuredWidth(), getMeasuredHeight());
        mBitmap = bitmap;
        mMatrix = matrix;
        mRectF = rectF;
        mMatrix.mapRect(mRectF);
        if (mCutoutChain == null) {
            mCutoutChain = new CutoutChain(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPaintMode(boolean isClipInner) {
        if (mCutoutChain != null) {
            mCutoutChain.setClipInner(isClipInner);
        }
    }

    public RectF getRectF() {
        return mRectF;
    }

    public CutoutChain getCutoutChain() {

        return mCutoutChain;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        /**
         * 在这里确保已经获取到了width 和 height
         */
        mMeasuredWidth = getMeasuredWidth();
        mMeasuredHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if (mBitmap == null || mRectF == null) {
            return;
        }
        if (mBackBitmap == null) {
            // Created once at the first drawn size and reused on later frames.
            mBackBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            mBackCanvas = new Canvas(mBackBitmap);

        }
        // The image is drawn into a cleared offscreen layer so the chain's DST_IN mask erases only
        // image pixels, leaving transparent areas that show whatever is behind the view.
        mBackCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mBackCanvas.drawBitmap(mBitmap, null, mRectF, null);
        if (mCutoutChain != null) {
            mCutoutChain.draw(mBackCanvas);
        }
        canvas.drawBitmap(mBackBitmap, 0, 0, null);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mCurrentX = event.getX();
        mCurrentY = event.getY();
        //如果按下的个区域不在画面内，那么就不去分发事件
        if (mRectF == null) {
            return false;
        }
        // A DOWN outside the image returns false, so the view receives no more events of that
        // gesture; later points outside are dropped one by one.
        if (mCurrentX < mRectF.left || mCurrentX > mRectF.right || mCurrentY < mRectF.top || mCurrentY > mRectF.bottom) {
            return false;
        }
        if (mCutoutChain != null) {
            mCutoutChain.dispatchTouch(event, mode);
            invalidate();
        }
        // The listener is called on every accepted touch, so it must be set before the user
        // touches the view.
        mOnStatuChangeListener.canBackAndForward(mCutoutChain.canBack(), mCutoutChain.canForward());
        return true;
    }

    public void back() {
        mCutoutChain.back();
        mOnStatuChangeListener.canBackAndForward(mCutoutChain.canBack(), mCutoutChain.canForward());
        invalidate();
    }

    public void forward() {
        mCutoutChain.forward();
        mOnStatuChangeListener.canBackAndForward(mCutoutChain.canBack(), mCutoutChain.canForward());
        invalidate();
    }

    /**
     * 完成绘制
     */
    public void doCutout() {
        // Completes the top shape, which marks the chain for a mask rebuild on the redraw below.
        mCutoutChain.setCompleted(true);
        mOnStatuChangeListener.canBackAndForward(mCutoutChain.canBack(), mCutoutChain.canForward());
        invalidate();
    }

    /**
     * Empties both stacks without redrawing or telling the listener.
     */
    public void reset() {
        if (mCutoutChain != null) {
            mCutoutChain.release();
        }
    }


    /**
     * With the bitmap cleared, onDraw returns before drawing anything until setBitmap is called
     * again.
     */
    public void clearCanvas() {
        reset();
        mBitmap = null;
        mOnStatuChangeListener.canBackAndForward(mCutoutChain.canBack(), mCutoutChain.canForward());
        invalidate();
    }

    public interface OnStatuChangeListener {
        void canBackAndForward(boolean canBack, boolean canForward);
    }
}
