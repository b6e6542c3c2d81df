/*
 * Contract for one cutout step or a chain of them: it takes touch events, clips a canvas to its
 * finished shape, draws the unfinished outline, and tracks completion and inside-or-outside
 * clipping.
 */
package com.brivaza.imageeditor.modules.cutout;

import android.graphics.Canvas;
import android.view.MotionEvent;

public  interface Cutout {
    /**
     * 分发触摸事件
     */
    public void dispatchTouch(MotionEvent event, int mode);

    /**
     * 按路径裁剪画布
     */
    public void draw(Canvas canvas);

    /**
     * 画笔的颜色
     */
    public void setPaintColor(int color);

    /**
     * 路径的绘制，这个是可以重复绘制的
     */
    public void drawPath(Canvas canvas);

    /**
     * 设置结束状态
     *
     */
    void setCompleted(boolean isCompleted);

    /**
     * 判断是否结束了
     */
    boolean isCompleted();

    /**
     * 设置镂空内切还是外切
     *
     */
    void setClipInner(boolean clipInner);

    int getMode();

}
