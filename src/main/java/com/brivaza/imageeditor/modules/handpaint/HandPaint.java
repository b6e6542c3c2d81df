/*
 * Contract for one hand-drawn stroke: it takes a path, a color and a width, then draws itself onto
 * a canvas.
 */
package com.brivaza.imageeditor.modules.handpaint;

import android.graphics.Canvas;
import android.graphics.Path;

public interface HandPaint {
    int MODE_NORMAL = 0;
    int MODE_ARROW = 1;
    int MODE_ERASER = 2;

    void draw(Canvas canvas);

    void setPath(Path path);

    void setColor(int color);

    void setWidth(int width);
}
