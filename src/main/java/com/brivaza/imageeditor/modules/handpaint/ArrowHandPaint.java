/*
 * Builds a filled arrow outline from a start point to an end point and paints it. The outline is a
 * thin wedge that widens from the start point to a head base, then a wider triangular head that
 * ends at the end point.
 */
package com.brivaza.imageeditor.modules.handpaint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class ArrowHandPaint extends HandPaintImpl {

    public ArrowHandPaint() {
        super();
        // Fill style makes the closed polygon from drawArrow a solid shape instead of an outline.
        paint.setStyle(Paint.Style.FILL);
    }

    public Path drawArrow(float startX, float startY, float endX, float endY, int mode) {
        int ah = 20;
        int ab = 5;
        // Mode sets the size. Mode 0 and any unlisted value keep head length 20 and half-width 5,
        // mode 5 gives 30 and 8, and mode 10 gives 40 and 11.
        if (mode != 0) {
            if (mode == 5) {
                ab = 8;
                ah = 30;
            } else if (mode == 10) {
                ab = 11;
                ah = 40;
            }
        }

        float H = (float) ah;
        double L = Math.sqrt((endX - startX) * (endX - startX) + (endY - startY) * (endY - startY));
        // (X, Y) is the head base, the point H units back from the end along the line.
        float X = (float) (endX - (endX - startX) * H / L);
        float Y = (float) (endY - H * (endY - startY) / L);

        L = Math.sqrt((X - startX) * (X - startX) + (Y - startY) * (Y - startY));
        float B = (float) ab;

        // Corners are offset perpendicular to the line from the start to the head base, by ±B for
        // the shaft and ±2B for the barbs. Example: start (0,0), end (100,0) and mode 5 give base
        // (70,0) and corners (70,-8), (70,-16), (70,16), (70,8).
        float X1 = (float) (X + B * (Y - startY) / L);
        float Y1 = (float) (Y - B * (X - startX) / L);
        float X2 = (float) (X + (2 * B * (Y - startY)) / L);

        float Y2 = (float) (Y - (2 * B * (X - startX)) / L);

        float X3 = (float) (X - (2 * B * (Y - startY)) / L);

        float Y3 = (float) (Y + (2 * B * (X - startX)) / L);

        float m = (float) (X - B * (Y - startY) / L);

        float n = (float) (Y + B * (X - startX) / L);
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(X1, Y1);
        path.lineTo(X2, Y2);
        path.lineTo(endX, endY);
        path.lineTo(X3, Y3);
        path.lineTo(m, n);
        path.close();
        return path;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

}
