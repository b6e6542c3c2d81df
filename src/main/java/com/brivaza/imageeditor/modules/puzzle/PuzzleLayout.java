package com.brivaza.imageeditor.modules.puzzle;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage template: the unit square split into quadrilateral areas, one photo each. An area is
 * 8 fractions (left-top, right-top, right-bottom, left-bottom as x, y pairs); PuzzleView scales
 * them to its own size.
 */
public abstract class PuzzleLayout {
    /** Rows are cut by (nearly) horizontal lines first, then each row into columns. */
    protected static final int ROWS = 0;
    /** Columns are cut by (nearly) vertical lines first, then each column into rows. */
    protected static final int COLUMNS = 1;

    private final List<float[]> areas = new ArrayList<>();

    protected PuzzleLayout() {
        areas.add(new float[]{0, 0, 1, 0, 1, 1, 0, 1});
    }

    public int getAreaCount() {
        return areas.size();
    }

    /** The area's corners in fractions of the layout; not to be changed by the caller. */
    float[] getArea(int index) {
        return areas.get(index);
    }

    /**
     * Splits area index in two by a line from ratio r1 on one side to ratio r2 on the opposite
     * side (left/right sides for a horizontal line, top/bottom sides for a vertical one). The
     * first part (top or left) stays at index, the second follows it.
     */
    protected void splitArea(int index, boolean horizontalLine, float r1, float r2) {
        float[] a = areas.get(index);
        float[] first;
        float[] second;
        if (horizontalLine) {
            float lx = lerp(a[0], a[6], r1), ly = lerp(a[1], a[7], r1);
            float rx = lerp(a[2], a[4], r2), ry = lerp(a[3], a[5], r2);
            first = new float[]{a[0], a[1], a[2], a[3], rx, ry, lx, ly};
            second = new float[]{lx, ly, rx, ry, a[4], a[5], a[6], a[7]};
        } else {
            float tx = lerp(a[0], a[2], r1), ty = lerp(a[1], a[3], r1);
            float bx = lerp(a[6], a[4], r2), by = lerp(a[7], a[5], r2);
            first = new float[]{a[0], a[1], tx, ty, bx, by, a[6], a[7]};
            second = new float[]{tx, ty, a[2], a[3], a[4], a[5], bx, by};
        }
        areas.set(index, first);
        areas.add(index + 1, second);
    }

    /**
     * Cuts area index into parts of (nearly) equal size. tilt (0 = straight, below 1) slants each
     * line by that share of the smaller part, alternating its direction from line to line.
     */
    protected void cutEqual(int index, int parts, boolean horizontalLine, float tilt) {
        float sign = 1;
        for (int k = parts; k >= 2; k--, index++) {
            float r = 1f / k;
            float d = tilt * Math.min(r, 1 - r) * sign;
            splitArea(index, horizontalLine, r + d, r - d);
            sign = -sign;
        }
    }

    /**
     * Cuts the whole layout into counts.length rows (or columns), then row i into counts[i]
     * parts. Areas end up in reading order.
     */
    protected void build(int mode, float tilt, int... counts) {
        boolean horizontal = mode == ROWS;
        cutEqual(0, counts.length, horizontal, tilt);
        // From the last row back, so the indices of the rows before it do not move.
        for (int i = counts.length - 1; i >= 0; i--) {
            cutEqual(i, counts[i], !horizontal, -tilt);
        }
    }

    private static float lerp(float from, float to, float r) {
        return from + (to - from) * r;
    }
}
