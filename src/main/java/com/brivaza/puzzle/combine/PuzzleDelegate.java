package com.brivaza.puzzle.combine;

/**
 * Joins a list of images into one. In HorizontalPuzzleDelegate, puzzle() needs calculateSize() to
 * run first.
 */
public interface PuzzleDelegate {

    /**
     * 计算最终的长度或者宽度，根据布局方式（横向，竖向）决定
     * @return
     */
    int calculateSize();

    /**
     * 拼图
     */
    void puzzle();

    /**
     * 长度 + 宽度
     * @param ref
     */
    void setRef(int ref);

    /**
     * 回调
     * @param callback
     */
    void setSaveCallback(PuzzleDelegateImpl.SaveCallback callback);

    PuzzleDelegateImpl.SaveCallback getSaveCallback();
}
