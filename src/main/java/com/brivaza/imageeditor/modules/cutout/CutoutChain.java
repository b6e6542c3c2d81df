/*
 * Stacks cutout shapes into a mask over an image: touches go to the top shape or start a new one,
 * completed shapes become clips on an offscreen bitmap, and that bitmap is applied to the target
 * canvas with DST_IN. Back moves the top shape to a redo stack and forward moves it back; any new
 * DOWN empties the redo stack. The mask is rebuilt only after a change sets isNeedRefresh.
 */
package com.brivaza.imageeditor.modules.cutout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class CutoutChain implements Cutout {
    /**
     * Active shapes in drawing order; the last one is the top that receives touches and draws its
     * outline.
     */
    private List<Cutout> mCutouts;
    /**
     * Redo stack of completed shapes removed by back; forward takes from its end.
     */
    private List<Cutout> mCacheCutouts;
    /**
     * Set after any change that alters the mask; draw rebuilds the cache only while it is true.
     */
    private boolean isNeedRefresh = true;
    private Paint mPaint;
    private Bitmap mCacheBitmap;
    private Canvas mCacheCanvas;
    private int mPaintColor;
    private boolean mClipInner = true;

    public CutoutChain(int width, int height) {
        mCutouts = new ArrayList<>();
        mCacheCutouts = new ArrayList<>();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(30);
        createCacheCanvas(width, height);
    }

    private void createCacheCanvas(int width, int height) {
        mCacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCacheCanvas = new Canvas(mCacheBitmap);
    }

    /**
     * Only an unfinished shape takes the current clip side; a complete one keeps the side it was
     * finished with.
     */
    public void addCutout(Cutout cutout) {
        mCutouts.add(cutout);
        isNeedRefresh = true;
        if (!cutout.isCompleted()) {
            cutout.setClipInner(mClipInner);
        }
    }

    public void removeTop() {
        Cutout cutout = getTopCutout();
        if (cutout != null) {
            mCutouts.remove(cutout);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isNeedRefresh) {
            Log.e("CutoutChain", "绘制缓存");
            drawClipCanvas(canvas);
            return;
        }
        Log.e("CutoutChain", "重新绘制");
        // The clips below are undone by restoreToCount, so each rebuild starts from an unclipped
        // cache.
        int i = mCacheCanvas.save();
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mCacheCanvas.drawPaint(mPaint);
        mPaint.setXfermode(null);
        // Each shape intersects the clip with its own region, so after an inner freehand loop and
        // an outer oval only the part of the loop outside the oval stays.
        for (Cutout cutout : mCutouts) {
            cutout.draw(mCacheCanvas);
        }
        // Fills whatever the clips left with an opaque color, so that area becomes the mask's
        // opaque part and the rest stays transparent; with no completed shapes the whole cache is
        // filled and the image is kept whole.
        mCacheCanvas.drawColor(0xFF00FF00);
        isNeedRefresh = false;
        mCacheCanvas.restoreToCount(i);
        drawClipCanvas(canvas);
    }

    private void drawClipCanvas(Canvas canvas) {
        if (mCacheBitmap == null) {
            return;
        }
        // DST_IN keeps the canvas's pixels scaled by the mask's alpha: opaque mask pixels keep the
        // image, transparent ones erase it.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mCacheBitmap, 0, 0, mPaint);
        mPaint.setXfermode(null);
        // The top shape's outline is drawn after the mask so it is not erased by it.
        drawPath(canvas);
    }

    @Override
    public void setPaintColor(int color) {
        Cutout topCutout = getTopCutout();
        if (topCutout != null) {
            topCutout.setPaintColor(color);
        }
        // Remembered so shapes made by createCutOut start with this color.
        mPaintColor = color;
    }

    @Override
    public void drawPath(Canvas canvas) {
        if (mCutouts != null && mCutouts.size() > 0) {
            mCutouts.get(mCutouts.size() - 1).drawPath(canvas);
        }
    }

    @Override
    public void setCompleted(boolean isCompleted) {
        Cutout topCutout = getTopCutout();
        if (topCutout != null) {
            topCutout.setCompleted(isCompleted);
            isNeedRefresh = true;
        }
    }

    @Override
    public void setClipInner(boolean clipInner) {
        mClipInner = clipInner;
        Cutout topCutout = getTopCutout();
        if (topCutout == null) {
            return;
        }
        if (topCutout.isCompleted() == false) {
            topCutout.setClipInner(mClipInner);
        }
    }

    @Override
    public boolean isCompleted() {
        Cutout topCutout = getTopCutout();
        if (topCutout == null) {
            return true;
        }
        return topCutout.isCompleted();
    }

    public void release() {
        mCutouts.clear();
        mCacheCutouts.clear();
        isNeedRefresh = true;
    }

    public boolean canBack() {
        if (mCutouts == null || mCutouts.size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * An unfinished top shape is simply dropped; only a completed one is kept on the redo stack
     * for forward.
     */
    public boolean back() {
        if (canBack() == false) {
            return false;
        }
        Cutout cutout = mCutouts.get(mCutouts.size() - 1);
        if (cutout.isCompleted()) {
            mCutouts.remove(cutout);
            mCacheCutouts.add(cutout);
        } else {
            mCutouts.remove(cutout);
        }
        isNeedRefresh = true;
        return true;
    }

    public boolean canForward() {
        if (mCacheCutouts == null || mCacheCutouts.size() <= 0) {
            return false;
        }
        return true;
    }

    public boolean forward() {
        if (canForward() == false) {
            return false;
        }

        Cutout cutout = mCacheCutouts.get(mCacheCutouts.size() - 1);
        mCacheCutouts.remove(cutout);
        mCutouts.add(cutout);
        isNeedRefresh = true;
        return true;
    }

    private Cutout getTopCutout() {
        if (mCutouts == null || mCutouts.size() == 0) {
            return null;
        }
        return mCutouts.get(mCutouts.size() - 1);
    }

    /**
     * New shapes take the stored paint color; a mode other than the four listed throws.
     */
    public Cutout createCutOut(int mode) {
        if (mode == CutoutView.MODE_NORMAL) {
            NormalCutout normalCutout = new NormalCutout();
            normalCutout.setPaintColor(mPaintColor);
            return normalCutout;
        } else if (mode == CutoutView.MODE_POLYGON) {
            PolygonCutout polygonCutout = new PolygonCutout();
            polygonCutout.setPaintColor(mPaintColor);
            return polygonCutout;
        } else if (mode == CutoutView.MODE_RECT) {
            RectCutout rectCutout = new RectCutout();
            rectCutout.setPaintColor(mPaintColor);
            return rectCutout;
        } else if (mode == CutoutView.MODE_OVAL) {
            OvalCutout ovalCutout = new OvalCutout();
            ovalCutout.setPaintColor(mPaintColor);
            return ovalCutout;
        }
        throw new RuntimeException("no support mode =" + mode);
    }

    @Override
    public int getMode() {
        return CutoutView.MODE_CHANIN;
    }

    /**
     * Non-DOWN events only reach the current top shape. A DOWN starts a new shape when there is
     * none or the top is complete, replaces an unfinished top drawn in another mode, and otherwise
     * continues the unfinished top.
     */
    @Override
    public void dispatchTouch(MotionEvent event, int mode) {
        Cutout cutout = getTopCutout();
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            if (cutout != null) {
                cutout.dispatchTouch(event, mode);
            }
            return;
        }
        mCacheCutouts.clear();//只要有新的操作，那么以前的撤销记录也就清除了
        if (cutout == null || cutout.isCompleted()) {
            Cutout childCutout = createCutOut(mode);
            childCutout.dispatchTouch(event, mode);
            addCutout(childCutout);
            return;
        }
        int childMode = cutout.getMode();
        if (childMode != mode) {//要绘制的模式，与当前的模式不一样
            Cutout childCutout = createCutOut(mode);
            childCutout.dispatchTouch(event, mode);
            // Removing before adding keeps the new shape as the top; the reverse order would
            // remove the new shape.
            removeTop();
            addCutout(childCutout);
            return;
        }
        cutout.dispatchTouch(event, mode);
    }

    public Bitmap getCacheBitmap() {
        return mCacheBitmap;
    }
}
