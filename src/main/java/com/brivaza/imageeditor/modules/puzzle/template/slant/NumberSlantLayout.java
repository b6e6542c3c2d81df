/*
 * Turns a table row, chosen by photo count and theme index, into the inherited build call with a
 * mode, a tilt fraction and per-line photo counts; getThemeCount bounds the valid theme index.
 */
package com.brivaza.imageeditor.modules.puzzle.template.slant;

import com.brivaza.imageeditor.modules.puzzle.PuzzleLayout;

/**
 * Layouts with diagonal lines (quadrilateral areas) for 2 to 9 photos. Each theme is
 * {mode, tilt in percent, parts of row/column 1, 2, ...}; a negative tilt leans the other way.
 */
public class NumberSlantLayout extends PuzzleLayout {
    /**
     * Row index is the photo count; rows 0 and 1 are empty. Every theme's parts sum to its index,
     * e.g. {ROWS, 30, 2, 3} under 5.
     */
    private static final int[][][] THEMES = {
            {},
            {},
            {{COLUMNS, 40, 1, 1}, {ROWS, 40, 1, 1}, {COLUMNS, -40, 1, 1}},
            {{COLUMNS, 40, 1, 1, 1}, {ROWS, 40, 1, 1, 1}, {COLUMNS, 40, 1, 2}, {ROWS, -40, 2, 1}},
            {{ROWS, 30, 2, 2}, {COLUMNS, 40, 1, 3}, {ROWS, 40, 1, 3}},
            {{ROWS, 30, 2, 3}, {COLUMNS, 30, 3, 2}, {ROWS, 30, 1, 2, 2}},
            {{ROWS, 30, 3, 3}, {COLUMNS, 30, 3, 3}, {ROWS, 30, 2, 2, 2}},
            {{ROWS, 30, 3, 4}, {ROWS, 30, 2, 3, 2}, {COLUMNS, 30, 3, 4}},
            {{ROWS, 30, 4, 4}, {ROWS, 30, 3, 2, 3}, {COLUMNS, 30, 4, 4}},
            {{ROWS, 30, 3, 3, 3}, {COLUMNS, 30, 3, 3, 3}, {ROWS, 30, 2, 3, 4}},
    };

    private final int theme;

    public NumberSlantLayout(int pieceCount, int theme) {
        this.theme = theme;
        // An out-of-range count or theme throws. {ROWS, 30, 2, 3} gives counts {2, 3} and tilt
        // 0.3f.
        int[] t = THEMES[pieceCount][theme];
        int[] counts = new int[t.length - 2];
        System.arraycopy(t, 2, counts, 0, counts.length);
        build(t[0], t[1] / 100f, counts);
    }

    public static int getThemeCount(int pieceCount) {
        return pieceCount > 0 && pieceCount < THEMES.length ? THEMES[pieceCount].length : 0;
    }

    public int getTheme() {
        return theme;
    }
}
