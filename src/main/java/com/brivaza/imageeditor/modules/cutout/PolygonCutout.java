/*
 * Builds a polygon cutout from a series of touches. The first press fixes the starting vertex.
 * Each later press or drag previews a rubber-band edge from the last vertex, and each lift commits
 * that edge to the outline. While the cutout is not completed, drawPath shows the outline and the
 * preview; once it is completed, draw clips the canvas to the polygon, keeping either its inside
 * or its outside.
 */
package com.brivaza.imageeditor.modules.cutout;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.view.MotionEvent;

public class PolygonCutout extends CutoutImpl {
    /**
     * Last committed vertex, which is null until the first press; draw reads it directly, so a
     * touch must come before the first draw.
     */
    Location lastLocation = null;
    Path path = new Path();
    Path movePath = new Path();

    @Override
    public void draw(Canvas canvas) {
        path.lineTo(lastLocation.x, lastLocation.y);
        if (mIsCompleted) {
            if (mClipInner) {
                canvas.clipPath(path);
            } else {
                // DIFFERENCE removes the polygon from the clip, so later drawing lands only
                // outside it.
                canvas.clipPath(path, Region.Op.DIFFERENCE);
            }
        }
    }

    @Override
    public void drawPath(Canvas canvas) {
        if (!mIsCompleted) {
            canvas.drawPath(path, mPaint);
            if (movePath != null) {
                canvas.drawPath(movePath, mPaint);
            }
        }
    }

    @Override
    public void dispatchTouch(MotionEvent event, int mode) {
        if (isCompleted()) {
            throw new RuntimeException("count is completed");
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (lastLocation == null) {
                    lastLocation = new Location(event.getX(), event.getY());
                    path.moveTo(event.getX(), event.getY());
                    break;
                }
                // later presses fall through and preview the next edge

            case MotionEvent.ACTION_MOVE:
                // Reset first so the preview holds exactly one segment instead of gaining one per
                // move event.
                movePath.reset();
                movePath.moveTo(lastLocation.x, lastLocation.y);
                movePath.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                // The lift point becomes the anchor for the next previewed edge.
                lastLocation.updateLocation(event.getX(), event.getY());
                break;
        }
    }

    @Override
    public int getMode() {
        return CutoutView.MODE_POLYGON;
    }
}
