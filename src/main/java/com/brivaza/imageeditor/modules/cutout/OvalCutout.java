/*
 * Oval cutout shape: the DOWN point and the latest touch point are opposite corners of a box, and
 * the oval inside that box is drawn as an outline while unfinished and used as the clip once
 * complete.
 */
package com.brivaza.imageeditor.modules.cutout;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

public class OvalCutout extends CutoutImpl{
    private Path mPath;
    private RectF mRectF;
    private Location mStartLocation;
    private Location mEndLocation;

    public OvalCutout() {
        mPath = new Path();
        mRectF = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        // The box is rebuilt from the two points on every draw, so the oval tracks the finger;
        // e.g. a DOWN at (10, 20) and a move to (110, 70) give a 100 by 50 oval.
        mRectF.set(mStartLocation.x, mStartLocation.y, mEndLocation.x, mEndLocation.y);
        mPath.reset();
        mPath.addOval(mRectF, Path.Direction.CCW);
        if (mIsCompleted) {
            if (mClipInner) {
                canvas.clipPath(mPath);
            }else{
                canvas.clipPath(mPath, Region.Op.DIFFERENCE);
            }
        }
    }

    @Override
    public void drawPath(Canvas canvas) {
        if (mIsCompleted == false) {
            mRectF.set(mStartLocation.x, mStartLocation.y, mEndLocation.x, mEndLocation.y);
            mPath.reset();
            mPath.addOval(mRectF, Path.Direction.CCW);
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    public void dispatchTouch(MotionEvent event, int mode) {
        //如果已经完成了，那么就不在分发手势
        if (isCompleted()) {
            throw new RuntimeException("count is completed");
        }
        // Moves and ups only shift the end corner; the start stays where the finger went down.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            mEndLocation.updateLocation(event.getX(), event.getY());
            return;
        }
        mStartLocation = new Location(event.getX(), event.getY());
        mEndLocation = new Location(event.getX(), event.getY());
    }

    @Override
    public int getMode() {
        return CutoutView.MODE_OVAL;
    }
}
