/*
 * Contract for a two-image puzzle layout: build state with init, paint with draw, handle touches,
 * reset with clear, and receive a redraw callback.
 */
package com.brivaza.puzzle.show;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface Operate {

    /**
     * 初始化
     */
    void init();

    /**
     * 绘制拼图
     */
    void draw(Canvas canvas);

    /**
     * 处理触摸事件
     */
    boolean onTouchEvent(MotionEvent event);

    /**
     * 清空拼图
     */
    void clear();

    /**
     * 设置操作回调
     */
    void setOperateCallback(OperateImpl.OperateCallback operateCallback);
}
