/*
 * Turns a press-and-drag gesture into an axis-aligned rectangle cutout. The press anchors one
 * corner, and each later event moves the opposite corner and rebuilds a single-rectangle path.
 * drawPath outlines that path while the cutout is in progress, and draw uses it as a clip once it
 * is completed.
 */
package com.brivaza.imageeditor.modules.cutout;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

public class RectCutout extends CutoutImpl {
    private Location mStartLocation;
    private Location mCurrentLocation;
    Path mPath = new Path();
    private RectF mBitmapRectF = new RectF();

    @Override
    public void draw(Canvas canvas) {
        if (mIsCompleted) {
            if (mClipInner) {
                canvas.clipPath(mPath);
            } else {
                canvas.clipPath(mPath, Region.Op.DIFFERENCE);
            }
        }
    }

    @Override
    public void drawPath(Canvas canvas) {
        if (!mIsCompleted) {
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    public int getMode() {
        return CutoutView.MODE_RECT;
    }

    @Override
    public void dispatchTouch(MotionEvent motionEvent, int mode) {
        if (isCompleted()) {
            throw new RuntimeException("count is completed");
        }

        // Any non-press event relies on an earlier ACTION_DOWN having created both locations.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            mCurrentLocation.updateLocation(motionEvent.getX(), motionEvent.getY());

            // Min and max normalise the corners so a drag in any direction gives a valid rect; for
            // example, start (50,80) and current (20,100) give left 20, top 80, right 50, bottom
            // 100.
            float left = Math.min(mStartLocation.x, mCurrentLocation.x);
            float right = Math.max(mStartLocation.x, mCurrentLocation.x);

            float top = Math.min(mStartLocation.y, mCurrentLocation.y);
            float bottom = Math.max(mStartLocation.y, mCurrentLocation.y);

            mBitmapRectF.set(left, top, right, bottom);
            // Reset so the path only ever holds the latest rectangle.
            mPath.reset();
            mPath.addRect(mBitmapRectF, Path.Direction.CCW);
        } else {
            mCurrentLocation = new Location(motionEvent.getX(), motionEvent.getY());
            mStartLocation = new Location(motionEvent.getX(), motionEvent.getY());
        }
    }
}
