/*
 * Draws a plain stroke by painting its path with the inherited paint.
 */
package com.brivaza.imageeditor.modules.handpaint;

import android.graphics.Canvas;

public class NormalHandPaint extends HandPaintImpl {

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

}
