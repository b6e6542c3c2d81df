/*
 * Clears pixels along its active paths on whatever canvas it draws to, giving undoable erasing
 * inside a mosaic chain.
 */
package com.brivaza.imageeditor.modules.mosaic;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class EraserMosaic extends BaseMosaic {

    @Override
    public MosaicUtil.MosaicType getType() {
        return MosaicUtil.MosaicType.ERASER;
    }

    /**
     * Unlike BaseMosaic, recycling here keeps the paths.
     */
    @Override
    public void recycle() {
        //do nothing
    }

    @Override
    public void draw(Canvas canvas) {
        if (!valid()) {
            return;
        }
        // SRC_IN with a transparent color gives zero alpha wherever the stroke covers, which
        // clears those pixels of the current layer. The mode is removed again after the loop.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setColor(Color.TRANSPARENT);
        for (int i = 0; i <= validIndex; i++) {
            MosaicPath touchPath = touchPaths.get(i);
            Path path = touchPath.drawPath;
            int paintWidth = touchPath.paintWidth;
            paint.setStrokeWidth(paintWidth);
            canvas.drawPath(path, paint);
        }
        paint.setXfermode(null);
    }

}
