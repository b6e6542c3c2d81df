/*
 * Holds the touch paths of one mosaic layer, with a cursor-based undo model. Paths at indexes 0
 * through validIndex are active, and any after it are redo entries that forward can bring back.
 */
package com.brivaza.imageeditor.modules.mosaic;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMosaic implements Mosaic {
    protected Paint paint = null;

    List<MosaicPath> touchPaths = new ArrayList<>();
    /**
     * -1 means nothing is active. Back lowers it and forward raises it; neither removes paths.
     */
    int validIndex = -1;  //有效绘制坐标范围的最后一位
    protected RectF mRectF;

    public BaseMosaic() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Rounds the corners of the polyline built from touch points, with a radius of 10.
        CornerPathEffect cornerPathEffect = new CornerPathEffect(10);
        paint.setPathEffect(cornerPathEffect);

    }


    @Override
    public abstract void draw(Canvas canvas);

    @Override
    public void updatePath(MosaicPath path) {
        // A new path first discards the redo entries. Example: with three paths and validIndex 1
        // after one back, updatePath removes index 2, appends the new path, and validIndex becomes
        // 2.
        for (int i = touchPaths.size() - 1; i > validIndex; i--) {
            touchPaths.remove(i);
        }
        touchPaths.add(path);
        validIndex = touchPaths.size() - 1;
    }

    @Override
    public boolean back() {
        if (validIndex >= 0) {
            validIndex--;
            return true;
        }
        return false;
    }

    @Override
    public boolean canBack() {
        return validIndex >= 0 ? true : false;
    }

    @Override
    public boolean forward() {
        Log.e("BaseMosaic", "start:" + validIndex + ", obj=" + hashCode());
        if (validIndex < touchPaths.size() - 1) {
            validIndex++;
            Log.e("BaseMosaic", "middle:" + validIndex + " obj= " + hashCode());
            return true;
        }
        Log.e("BaseMosaic", "end:" + validIndex + ", obj=" + hashCode());
        return false;
    }

    @Override
    public boolean canForward() {
        return validIndex < touchPaths.size() - 1 ? true : false;
    }

    @Override
    public boolean valid() {
        return validIndex >= 0 ? true : false;
    }

    @Override
    public void recycle() {
        reset();
    }

    @Override
    public void reset() {
        touchPaths.clear();
        validIndex = -1;
    }

}
