package com.brivaza.imageeditor.modules.puzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * One photo of a collage: its bitmap, the area it fills (in view coordinates) and the matrix that
 * places the bitmap there (centre-crop first, then the user's moves, zooms, turns and flips).
 */
public class PuzzlePiece {
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    /** Corners of the area: left-top, right-top, right-bottom, left-bottom. */
    private final float[] area = new float[8];
    private final RectF bounds = new RectF();
    /** The area as drawn: padding and corner radius applied. */
    final Path path = new Path();

    PuzzlePiece(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Moves the piece to a new area and centre-crops its bitmap into it. */
    void setArea(float[] corners) {
        System.arraycopy(corners, 0, area, 0, 8);
        bounds.set(area[0], area[1], area[0], area[1]);
        for (int i = 2; i < 8; i += 2) {
            bounds.union(area[i], area[i + 1]);
        }
        reset();
    }

    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        reset();
    }

    /** Centre-crop: the bitmap is scaled to cover the area's bounds and centred on them. */
    void reset() {
        matrix.reset();
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        float scale = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(bounds.centerX() - bitmap.getWidth() * scale / 2f,
                bounds.centerY() - bitmap.getHeight() * scale / 2f);
    }

    /** Whether (x, y) lies in the area (a convex quadrilateral, corners clockwise on screen). */
    boolean contains(float x, float y) {
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            float dx = area[j * 2] - area[i * 2], dy = area[j * 2 + 1] - area[i * 2 + 1];
            if (dx * (y - area[i * 2 + 1]) - dy * (x - area[i * 2]) < 0) {
                return false;
            }
        }
        return true;
    }

    void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    void zoom(float scale, float px, float py) {
        matrix.postScale(scale, scale, px, py);
    }

    void rotate(float degrees) {
        matrix.postRotate(degrees, bounds.centerX(), bounds.centerY());
    }

    void flip(boolean horizontally) {
        matrix.postScale(horizontally ? -1 : 1, horizontally ? 1 : -1, bounds.centerX(), bounds.centerY());
    }

    /**
     * Rebuilds the drawn outline: each side moved inwards by padding, each corner rounded by up
     * to radius (at most half of the shorter side at that corner).
     */
    void updatePath(float padding, float radius) {
        float[] p = new float[8];
        for (int i = 0; i < 4; i++) {
            int prev = (i + 3) % 4, next = (i + 1) % 4;
            // Intersection of the two sides meeting at corner i, each shifted inwards.
            float[] a = shifted(prev, i, padding);
            float[] b = shifted(i, next, padding);
            float d1x = a[2] - a[0], d1y = a[3] - a[1], d2x = b[2] - b[0], d2y = b[3] - b[1];
            float den = d1x * d2y - d1y * d2x;
            float t = den == 0 ? 1 : ((b[0] - a[0]) * d2y - (b[1] - a[1]) * d2x) / den;
            p[i * 2] = a[0] + d1x * t;
            p[i * 2 + 1] = a[1] + d1y * t;
        }
        path.reset();
        for (int i = 0; i < 4; i++) {
            int prev = (i + 3) % 4, next = (i + 1) % 4;
            float vx = p[i * 2], vy = p[i * 2 + 1];
            float lp = (float) Math.hypot(p[prev * 2] - vx, p[prev * 2 + 1] - vy);
            float ln = (float) Math.hypot(p[next * 2] - vx, p[next * 2 + 1] - vy);
            float r = Math.min(radius, Math.min(lp, ln) / 2f);
            float ax = lp == 0 ? vx : vx + (p[prev * 2] - vx) * r / lp;
            float ay = lp == 0 ? vy : vy + (p[prev * 2 + 1] - vy) * r / lp;
            float bx = ln == 0 ? vx : vx + (p[next * 2] - vx) * r / ln;
            float by = ln == 0 ? vy : vy + (p[next * 2 + 1] - vy) * r / ln;
            if (i == 0) {
                path.moveTo(ax, ay);
            } else {
                path.lineTo(ax, ay);
            }
            path.quadTo(vx, vy, bx, by);
        }
        path.close();
    }

    /** The side from corner i to corner j moved inwards (to its right on screen) by d. */
    private float[] shifted(int i, int j, float d) {
        float x1 = area[i * 2], y1 = area[i * 2 + 1], x2 = area[j * 2], y2 = area[j * 2 + 1];
        float len = (float) Math.hypot(x2 - x1, y2 - y1);
        float nx = len == 0 ? 0 : -(y2 - y1) / len * d, ny = len == 0 ? 0 : (x2 - x1) / len * d;
        return new float[]{x1 + nx, y1 + ny, x2 + nx, y2 + ny};
    }

    void draw(Canvas canvas, Paint paint) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.save();
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }
}
