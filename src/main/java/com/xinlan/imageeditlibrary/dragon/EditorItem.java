package com.xinlan.imageeditlibrary.dragon;

import android.graphics.RectF;

/**
 * 悬浮Item
 */

public interface EditorItem {
    /**
     * getType returns one of these two values. MixView casts each item by this value, so it must
     * match the item's concrete class.
     */
    int TYPE_IMAGE = 0;
    int TYPE_TEXT = 1;
    float getScale();

    float getRotate();

    boolean isDrawHelpTool();

    void setDrawHelpTool(boolean drawHelpTool);

    void setTelegramer(EditorItemImpl.Telegramer telegramer);
    /**
     * 获取当前的矩形位置
     *
     * @return
     */
    RectF getHelperBox();

    /**
     * 移动后更新状态
     *
     * @param dx
     * @param dy
     */
    void updatePos(float dx, float dy);

    /**
     * 旋转放大后更新状态
     *
     * @param oldx
     * @param oldy
     * @param newx
     * @param newy
     */
    void updateRotateAndScale(float oldx, float oldy, float newx, float newy);

    /**
     * 赋值
     *
     * @param scale
     */
    void setScale(float scale);

    /**
     * 赋值
     *
     * @param rotate
     */
    void setRotate(float rotate);

    /**
     * 获取删除按钮的位置
     *
     * @return
     */
    RectF getDeleteRect();

    /**
     * 获取旋转按钮的位置
     *
     * @return
     */
    RectF getRotateRect();

    /**
     * 获取当前的状态
     *
     * @return
     */
    boolean isLock();


    /**
     * 设置是否锁住
     *
     * @param lock
     */
    void setLock(boolean lock);

    /**
     * 获取当前的类型
     * @return
     */
    int getType();
}
