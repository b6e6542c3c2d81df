/*
 * Freehand cutout shape: touches build a path of straight segments from the DOWN point, the
 * outline is drawn while unfinished, and once complete the closed path clips the canvas inside or
 * outside.
 */
package com.brivaza.imageeditor.modules.cutout;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.view.MotionEvent;

/**
 * 手绘路径抠图
 */
public class NormalCutout extends CutoutImpl {
    private Path mBasePath;

    public NormalCutout() {
        mBasePath = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mIsCompleted) {
            // Closing joins the last point back to the first so the clip region is the enclosed
            // loop.
            mBasePath.close();
            if (mClipInner) {
                canvas.clipPath(mBasePath);
            }else{
                canvas.clipPath(mBasePath, Region.Op.DIFFERENCE);
            }
        }
    }

    @Override
    public void drawPath(Canvas canvas) {
        if (mIsCompleted == false) {
            canvas.drawPath(mBasePath, mPaint);
        }
    }

    @Override
    public void dispatchTouch(MotionEvent event, int mode) {
        //如果已经完成了，那么就不在分发手势
        if (isCompleted()) {
            throw new RuntimeException("count is completed");
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            mBasePath.lineTo(event.getX(), event.getY());
            return;
        }
        // A fresh DOWN discards any earlier points and starts the path at the touch.
        mBasePath.reset();
        mBasePath.moveTo(event.getX(), event.getY());
    }

    @Override
    public int getMode() {
        return CutoutView.MODE_NORMAL;
    }
}
