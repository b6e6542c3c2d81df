/*
 * Erases earlier strokes by painting its path in a fully transparent color under DST_IN. That mode
 * multiplies the destination alpha by a source alpha of zero, which clears the pixels it covers.
 */
package com.brivaza.imageeditor.modules.handpaint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class EraserHandPaint extends HandPaintImpl {

    public EraserHandPaint() {
        super();
        paint.setColor(Color.TRANSPARENT);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

}
