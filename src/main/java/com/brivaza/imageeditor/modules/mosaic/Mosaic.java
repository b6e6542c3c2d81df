/*
 * Contract for one undoable mosaic layer: it collects touch paths, moves an undo cursor back and
 * forward, and draws itself onto a canvas.
 */
package com.brivaza.imageeditor.modules.mosaic;

import android.graphics.Canvas;

public interface Mosaic {

    MosaicUtil.MosaicType getType();

    void recycle();

    void draw(Canvas canvas);

    //新路径覆盖的情况
    void updatePath(MosaicPath path);

    //后退
    boolean back();

    boolean canBack();
    //前进

    boolean forward();

    boolean canForward();

    boolean valid();


    void reset();
}
