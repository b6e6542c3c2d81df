/*
 * Lets the user draw freehand lines, arrows or eraser strokes by touch, with undo and redo of
 * whole strokes. Each touch-down creates a HandPaint for the current mode and appends it to
 * handPaints, and later moves extend or rebuild its path. Every onDraw clears an offscreen cache
 * bitmap, replays all strokes into it in order and then draws it, so an eraser affects only the
 * strokes before it. Undone strokes move to handCachePaints, the redo stack, which is emptied
 * whenever a new stroke ends.
 */
package com.brivaza.imageeditor.modules.handpaint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class HandPaintView extends View {
    public final static int MODE_NORMAL = 0;
    public final static int MODE_ARROW = 1;
    public final static int MODE_ERASER = 2;
    //初始模式为正常绘图
    private int mode = MODE_NORMAL;
    private int color = Color.RED;
    private int width = 30;
    private int eraserWidth = 30;
    /**
     * Strokes currently shown, oldest first. Order matters because an eraser stroke clears only
     * what was drawn before it.
     */
    private List<HandPaint> handPaints = new ArrayList<>();
    /**
     * Redo stack: back pushes onto its end and forward pops from its end.
     */
    private List<HandPaint> handCachePaints = new ArrayList<>();
    private HandPaint handPaint;

    private Bitmap mCacheBitmap;
    private Canvas mCacheCanvas = null;

    private float mDownX;
    private float mDownY;
    private Path mPath;

    public HandPaintView(Context context) {
        super(context);
    }

    public HandPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandPaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOperateCallback(OperateCallback operateCallback) {
        this.operateCallback = operateCallback;
    }

    private OperateCallback operateCallback;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setEraserWidth(int eraserWidth) {
        this.eraserWidth = eraserWidth;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Creates the cache bitmap once at the measured size and on later calls only clears it to
     * transparent. It is not recreated if the view size changes.
     */
    private void generatorBit() {
        if (mCacheBitmap == null) {
            mCacheBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            mCacheCanvas = new Canvas(mCacheBitmap);
        } else {
            mCacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        generatorBit();
        for (HandPaint handPaint : handPaints) {
            handPaint.draw(mCacheCanvas);
        }

        if (mCacheBitmap != null) {
            canvas.drawBitmap(mCacheBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                // The new Path is shared with the stroke object, so later lineTo calls on mPath
                // change what that stroke draws.
                mPath = new Path();
                if (mode == MODE_NORMAL) {
                    handPaint = new NormalHandPaint();
                    handPaint.setColor(color);
                    handPaint.setWidth(width);
                } else if (mode == MODE_ARROW) {
                    handPaint = new ArrowHandPaint();
                    // Arrows take only a color; their size comes from the mode argument passed to
                    // drawArrow.
                    handPaint.setColor(color);
                } else if (mode == MODE_ERASER) {
                    handPaint = new EraserHandPaint();
                    handPaint.setWidth(eraserWidth);
                }
                handPaint.setPath(mPath);
                // The stroke is listed at touch-down, so it can be undone even if the finger never
                // moves.
                handPaints.add(handPaint);
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_ARROW) {
                    // On every move the arrow is rebuilt from the down point to the current point
                    // with size mode 5, rather than extended.
                    mPath = ((ArrowHandPaint) handPaint).drawArrow(mDownX, mDownY, x, y, 5);
                    handPaint.setPath(mPath);
                } else {
                    mPath.lineTo(x, y);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Finishing a new stroke discards any redo history.
                handCachePaints.clear();
                if (operateCallback != null) {
                    operateCallback.currentState(canBack(), canForward());
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    public void back() {
        if (handPaints.size() > 0) {
            // Example: with strokes A, B, C, two calls to back leave only A shown and the redo
            // stack [C, B]. Forward then restores B first.
            HandPaint handPaint = handPaints.get(handPaints.size() - 1);
            handCachePaints.add(handPaint);

            handPaints.remove(handPaint);
        }
        invalidate();
        if (operateCallback != null) {
            operateCallback.currentState(canBack(), canForward());
        }
    }

    public void forward() {
        if (handCachePaints.size() > 0) {
            HandPaint handPaint = handCachePaints.get(handCachePaints.size() - 1);
            handPaints.add(handPaint);
            handCachePaints.remove(handPaint);
        }
        invalidate();
        if (operateCallback != null) {
            operateCallback.currentState(canBack(), canForward());
        }
    }

    public boolean canBack() {
        return handPaints.size() > 0 ? true : false;
    }

    public boolean canForward() {
        return handCachePaints.size() > 0 ? true : false;
    }

    public void reset() {
        handPaints.clear();
        handCachePaints.clear();
        if (operateCallback != null) {
            operateCallback.currentState(canBack(), canForward());
        }
    }

    /**
     * The argument is only checked for null. The result is a copy of the cache bitmap from the
     * last onDraw, or null when there are no strokes, and all strokes and redo history are cleared
     * afterwards.
     */
    public Bitmap getPaintBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        if (handPaints.size() == 0) {
            return null;
        }
        Bitmap dstBitmap = mCacheBitmap.copy(Bitmap.Config.ARGB_8888, false);
        reset();
        return dstBitmap;
    }

    public interface OperateCallback {
        void currentState(boolean backable, boolean forwardable);
    }
}
