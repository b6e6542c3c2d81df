/*
 * Integer codes for the puzzle layout mode; PuzzleBeanProxy compares its type with the first two.
 */
package com.brivaza.puzzle.utils;

public class PuzzleConstant {
    /**
     * 竖屏
     */
    public static final int MODE_VERTICAL = 0;
    /**
     * 横屏
     */
    public static final int MODE_HORIZONTAL = 1;
    /**
     * 字幕
     */
    public static final int MODE_SUBTITLE = 2;
}
