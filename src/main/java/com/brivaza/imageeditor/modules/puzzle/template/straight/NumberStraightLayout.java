/*
 * Turns a table row, picked by photo count and theme index, into the inherited build call with
 * tilt 0 and the photo count of each row or column; getThemeCount bounds the theme index.
 */
package com.brivaza.imageeditor.modules.puzzle.template.straight;

import com.brivaza.imageeditor.modules.puzzle.PuzzleLayout;

/**
 * Rectangular layouts for 1 to 9 photos. Each theme is {mode, parts of row/column 1, 2, ...}.
 */
public class NumberStraightLayout extends PuzzleLayout {
    /**
     * Row index is the photo count, row 0 empty; every theme's parts sum to its index, e.g. {ROWS,
     * 2, 1, 2} under 5.
     */
    private static final int[][][] THEMES = {
            {},
            {{ROWS, 1}},
            {{COLUMNS, 1, 1}, {ROWS, 1, 1}},
            {{COLUMNS, 1, 1, 1}, {ROWS, 1, 1, 1}, {COLUMNS, 1, 2}, {ROWS, 1, 2}},
            {{ROWS, 2, 2}, {COLUMNS, 1, 1, 1, 1}, {ROWS, 1, 3}, {COLUMNS, 1, 3}},
            {{ROWS, 2, 3}, {COLUMNS, 2, 3}, {ROWS, 1, 4}, {ROWS, 2, 1, 2}},
            {{ROWS, 3, 3}, {COLUMNS, 3, 3}, {ROWS, 2, 2, 2}, {ROWS, 1, 2, 3}},
            {{ROWS, 3, 4}, {ROWS, 2, 3, 2}, {COLUMNS, 1, 3, 3}},
            {{ROWS, 4, 4}, {COLUMNS, 4, 4}, {ROWS, 3, 2, 3}},
            {{ROWS, 3, 3, 3}, {ROWS, 2, 3, 4}, {COLUMNS, 1, 4, 4}},
    };

    private final int theme;

    public NumberStraightLayout(int pieceCount, int theme) {
        this.theme = theme;
        // An index out of range throws; {COLUMNS, 1, 3} becomes counts {1, 3}.
        int[] t = THEMES[pieceCount][theme];
        int[] counts = new int[t.length - 1];
        System.arraycopy(t, 1, counts, 0, counts.length);
        build(t[0], 0, counts);
    }

    public static int getThemeCount(int pieceCount) {
        return pieceCount > 0 && pieceCount < THEMES.length ? THEMES[pieceCount].length : 0;
    }

    public int getTheme() {
        return theme;
    }
}
