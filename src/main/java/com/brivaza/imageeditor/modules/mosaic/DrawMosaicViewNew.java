/*
 * Shows a base image fitted into the view and lets the user paint mosaic or eraser strokes over
 * it, with undo and redo delegated to a MosaicChain. Touch points inside the image rect become
 * MosaicPath objects handed to the chain. onDraw paints the base bitmap into the rect, then draws
 * the chain inside an offscreen layer bounded by that rect. Set the background before calling
 * setMosaicResource, because setting it calls reset, which recycles the cover bitmap and resets
 * the chain. Both export methods render the chain again offscreen.
 */
package com.brivaza.imageeditor.modules.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class DrawMosaicViewNew extends View {
    public final static String TAG = "MosaicView";


    private Context mContext;

    //图片仅供显示使用
    // 图层1：底部原始图片
    private Bitmap bmBaseLayer;
    // 图层2：顶部虚化图片
    private Bitmap bmMosaicLayer;
    // 顶部是马赛克图片
    private Bitmap bmCoverLayer;
    private Paint mPaint;

    /**
     * Stroke width in pixels, converted from dp when set. Each new path keeps the width in effect
     * at its touch-down.
     */
    private int mBrushWidth;
    private OnStateChangeListener mOnStateChangeListener;

    // 记录bmBaseLayer 绘制的相对坐标
    private RectF mImageRect;
    private MosaicChain mMosaicController;

    // 默认为马赛克,可以设置为模糊
    private MosaicUtil.MosaicType mMosaicType = MosaicUtil.MosaicType.MOSAIC;
    private static final int PATH_WIDTH = 30;

    public DrawMosaicViewNew(Context context) {
        super(context);
        this.mContext = context;
        initDrawView();
    }

    public DrawMosaicViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initDrawView();
    }

    private void initDrawView() {
        mBrushWidth = dp2px(PATH_WIDTH);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6);
        mPaint.setColor(0xff2a5caa);
        setWillNotDraw(false);
        setMosaicType(MosaicUtil.MosaicType.MOSAIC);

        //for DST
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mMosaicController = new MosaicChain();
    }

    /**
     * Takes the image's on-screen rect from the caller instead of computing a fit. Touches and
     * drawing are limited to that rect.
     */
    public void setMosaicBackgroundResource(Bitmap bitmap, RectF imageRect) {
        if (bitmap == null) {
            return;
        }
        // Resetting first recycles the previous cover and mosaic bitmaps and empties the chain, so
        // earlier strokes do not carry over to the new image.
        reset();

        bmBaseLayer = bitmap;
        //bitmap 的实际坐标
        mImageRect = imageRect;
        requestLayout();
        invalidate();
    }

    public void setMosaicBackgroundResource(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        reset();

        bmBaseLayer = bitmap;
        float sWidth = bitmap.getWidth();
        float sHeight = bitmap.getHeight();
        // Fits the bitmap inside the measured view, keeping its aspect ratio and centering it on
        // the axis with spare room, so a finished measure pass is needed. With zero measured size
        // vRatio is NaN, both comparisons fail and the rect is empty.
        float sRatio = (sWidth * 1.0f) / sHeight;

        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        float vRatio = (width * 1.0f) / height;
        float left, top, right, bottom;
        if (sRatio > vRatio) {
            //图片宽度大于view宽度，需要垂直方向上（高度）移动
            width = getMeasuredWidth();
            // Example: a 2000x1000 bitmap in a 1080x1920 view gives width 1080, height 540 and top
            // (1920-540)/2 = 690, so the rect is (0, 690, 1080, 1230).
            height = (int) (width / sRatio);
            left = 0;
            top = (getMeasuredHeight() - (int) height) / 2;
            right = width;
            bottom = top + height;
        } else if (sRatio < vRatio) {
            //图片宽度小于view宽度，需要水平方向移动（宽度）
            width = (int) (height * sRatio);
            height = getMeasuredHeight();
            left = (getMeasuredWidth() - (int) width) / 2;
            top = 0;
            right = left + width;
            bottom = height;
        } else {
            width = getMeasuredWidth();
            height = getMeasuredHeight();
            left = 0;
            top = 0;
            right = width;
            bottom = height;
        }
        //bitmap 的实际坐标
        mImageRect = new RectF(left, top, right, bottom);
        requestLayout();
        invalidate();
    }

    public void setMosaicType(MosaicUtil.MosaicType mosaicType) {
        mMosaicType = mosaicType;
    }

    public void setMosaicResource(Bitmap bitmap) {
        setMosaicType(MosaicUtil.MosaicType.MOSAIC);
        // The mosaic layer receives mImageRect as it is now. The bitmap is kept as bmCoverLayer so
        // that reset can recycle it later.
        mMosaicController.addMosic(new NormalMosaic(bitmap, MosaicUtil.MosaicType.MOSAIC, mImageRect));
        bmCoverLayer = bitmap;
        invalidate();
    }

    public interface OnStateChangeListener {
        void change(boolean backAble, boolean forwardAble);
    }

    public void setOnStateChangeListener(OnStateChangeListener mOnStateChangeListener) {
        this.mOnStateChangeListener = mOnStateChangeListener;
    }

    public void setMosaicBrushWidth(int width) {
        mBrushWidth = dp2px(width);

    }

    public void setEraser() {
        mMosaicController.addMosic(new EraserMosaic());
    }

    /**
     * Recycles the cover and mosaic bitmaps, clears the chain and reports the new undo state; it
     * always returns true.
     */
    public boolean reset() {
        if (bmCoverLayer != null) {
            bmCoverLayer.recycle();
            bmCoverLayer = null;
        }

        if (bmMosaicLayer != null) {
            bmMosaicLayer.recycle();
            bmMosaicLayer = null;
        }
        mMosaicController.reset();
        if (mOnStateChangeListener != null)
            mOnStateChangeListener.change(mMosaicController.canBack(), mMosaicController.canForward());

        return true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // bitmap为空,不不响应.
        if (bmBaseLayer == null) {
            // Returning false while no base image is set means this view does not take the
            // gesture.
            return false;
        }
        onPathEvent(event.getAction(), (int) event.getX(), (int) event.getY());
        return true;
    }

    private MosaicPath touchPath;

    private void onPathEvent(int action, int x, int y) {

        if (action == MotionEvent.ACTION_DOWN) {
            // Clearing this before the bounds check means a gesture that starts outside the image
            // keeps touchPath null. Its moves are then ignored, even after they enter the image.
            touchPath = null;
        }
        // Points outside the image rect are dropped, so a finger that leaves and re-enters draws a
        // straight segment across the gap. An UP outside the rect sends no state change.
        if (x < mImageRect.left) {
            return;
        }
        if (x > mImageRect.right) {
            return;
        }
        if (y < mImageRect.top) {
            return;
        }
        if (y > mImageRect.bottom) {
            return;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchPath = new MosaicPath();
                touchPath.drawPath = new Path();
                touchPath.drawPath.moveTo(x, y);
                touchPath.paintWidth = mBrushWidth;
                // The chain gets the path object at touch-down, and later lineTo calls grow that
                // same object in place.
                mMosaicController.updatePath(touchPath);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchPath != null) {
                    touchPath.drawPath.lineTo(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mOnStateChangeListener != null)
                    mOnStateChangeListener.change(mMosaicController.canBack(), mMosaicController.canForward());
                break;
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bmBaseLayer == null) {
            return;
        }
        canvas.drawBitmap(bmBaseLayer, null, mImageRect, null);
        // An offscreen layer bounded by the image rect keeps mosaic drawing inside the image.
        // Eraser layers, which paint with Porter-Duff modes, then act on this layer and not on the
        // base bitmap underneath.
        int sc = canvas.saveLayer(mImageRect.left, mImageRect.top, mImageRect.right, mImageRect.bottom, null, Canvas.ALL_SAVE_FLAG);
        mMosaicController.draw(canvas);
        canvas.restoreToCount(sc);
    }

    public int getMosaicCount() {
        return mMosaicController.getMosaicCount();
    }

    //得到该图像的所有的图层信息。
    public Bitmap getMosaicBitmap() {

        // Renders the chain at view size, crops the image rect, scales it to the base bitmap size,
        // then draws it over the base. For example, a 1080x540 image rect and a 2160x1080 bitmap
        // give scales 2 and 2.
        int vWidth = this.getWidth();
        int vHeight = this.getHeight();

        //生成一个画布，画布的背景是透明色
        Bitmap mosaicBmp = Bitmap.createBitmap(vWidth, vHeight, Bitmap.Config.ARGB_8888);
        Canvas canvasFrontMosaic = new Canvas(mosaicBmp);

        int sc = canvasFrontMosaic.saveLayer(
                0,
                0,
                canvasFrontMosaic.getWidth(),
                canvasFrontMosaic.getHeight(),
                null,
                Canvas.ALL_SAVE_FLAG);

        mMosaicController.draw(canvasFrontMosaic);

        canvasFrontMosaic.restoreToCount(sc);
        canvasFrontMosaic.save();

        int bgWidth = bmBaseLayer.getWidth();
        int bgHeight = bmBaseLayer.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int rLeft = (int) mImageRect.left;
        int rTop = (int) mImageRect.top;
        int rWidth = (int) mImageRect.width();
        int rHeight = (int) mImageRect.height();
        Matrix matrix = new Matrix();
        matrix.postScale(bgWidth / (float) rWidth, bgHeight / (float) rHeight);
        // Rect edges are truncated to ints, and the crop must lie inside the view-size bitmap or
        // createBitmap throws. The matrix scales the cropped region to the base bitmap's pixel
        // size.
        Bitmap transform = Bitmap.createBitmap(mosaicBmp, rLeft, rTop, rWidth, rHeight, matrix, false);
        mosaicBmp.recycle();

        Rect rect = new Rect();
        rect.set(0, 0, bgWidth, bgHeight);

        Log.e(TAG, "bmBaseLayer.getWidth():" + bmBaseLayer.getWidth());
        Log.e(TAG, "bmBaseLayer.getHeight():" + bmBaseLayer.getHeight());

        Log.e(TAG, "transform.getWidth():" + transform.getWidth());
        Log.e(TAG, "transform.getHeight():" + transform.getHeight());

        // The base goes down first at full resolution, then the mosaic overlay is drawn over it;
        // both fill the whole output.
        canvas.drawBitmap(bmBaseLayer, null, rect, null);
        canvas.drawBitmap(transform, null, rect, null);
        canvas.save();

        return bitmap;

    }

    //将当前画布中的马赛克内容绘制为位图
    public Bitmap getCacheBitmap() {

        // Renders the chain offscreen as getMosaicBitmap does, but returns it at view size in view
        // coordinates. It is transparent wherever the chain draws nothing, and the caller owns the
        // returned bitmap.
        int vWidth = this.getWidth();
        int vHeight = this.getHeight();

        //生成一个画布，画布的背景是透明色
        Bitmap mosaicBmp = Bitmap.createBitmap(vWidth, vHeight, Bitmap.Config.ARGB_8888);
        Canvas canvasFrontMosaic = new Canvas(mosaicBmp);

        int sc = canvasFrontMosaic.saveLayer(
                0,
                0,
                canvasFrontMosaic.getWidth(),
                canvasFrontMosaic.getHeight(),
                null,
                Canvas.ALL_SAVE_FLAG);

        mMosaicController.draw(canvasFrontMosaic);

        canvasFrontMosaic.restoreToCount(sc);
        canvasFrontMosaic.save();

        return mosaicBmp;
    }


    /**
     * Example: 30 dp at a density of 3 gives 90 px.
     */
    private int dp2px(int value) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics()));
    }

    /**
     * Redo is delegated to the chain and followed by a redraw; callers query canBack and
     * canForward for the new state.
     */
    public void forward() {
        mMosaicController.forward();
        invalidate();
    }

    public boolean canForward() {
        return mMosaicController.canForward();
    }

    public void back() {
        mMosaicController.back();
        invalidate();
    }

    public boolean canBack() {
        return mMosaicController.canBack();
    }
}
