/*
 * Gives subclass strokes a shared anti-aliased paint, stroked with round caps and joins, and an
 * empty path. setPath keeps the caller's Path object itself, while setColor and setWidth change
 * the one paint in place.
 */
package com.brivaza.imageeditor.modules.handpaint;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * A stroke's path and paint: anti-aliased round stroke, changed by the subclasses as they need.
 */
public abstract class HandPaintImpl implements HandPaint {
    protected Paint paint;
    protected Path path;

    public HandPaintImpl() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        path = new Path();
    }

    @Override
    public void setPath(Path path) {
        this.path = path;
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setWidth(int width) {
        paint.setStrokeWidth(width);
    }
}
