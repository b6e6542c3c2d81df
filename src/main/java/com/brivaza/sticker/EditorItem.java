/*
 * Contract for an editor item that can be moved, scaled and rotated, with a lock flag, a Duration
 * time range, a help box and four corner button rects for touch checks; the TYPE constants label
 * its kind.
 */
package com.brivaza.sticker;

import android.graphics.RectF;

public interface EditorItem extends Duration{
    int TYPE_IMAGE=0;
    int TYPE_TEXT=1;
    int TYPE_GIF=2;

    void updatePos(float offsetX, float offsetY);

    void updateRotateAndScale(float x, float y, float x1, float y1);
    void setScale(float scale);
    float getScale();
    void setRotate(float rotate);
    float getRotate();
    boolean isDrawHelpTool();
    void setDrawHelpTool(boolean isDrawHelpTool);
    RectF getHelperBox();
    RectF getDeleteRect();
    RectF getRotateRect();
    RectF getTopRect();
    RectF getTimeRect();
    boolean isLock();
    void setLock(boolean isLock);
    int getType();
    void setInitTimeRange(boolean initSize);
    boolean isInitTimeRange();
}
