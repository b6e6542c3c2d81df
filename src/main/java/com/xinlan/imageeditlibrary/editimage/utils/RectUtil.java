package com.xinlan.imageeditlibrary.editimage.utils;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Geometry helpers of the sticker items. Angles are in degrees, clockwise on screen as
 * Canvas#rotate turns.
 */
public class RectUtil {

    /**
     * Scales the rect about its centre, in place.
     */
    public static void scaleRect(RectF rect, float scale) {
        float w = rect.width() * scale / 2;
        float h = rect.height() * scale / 2;
        float cx = rect.centerX(), cy = rect.centerY();
        rect.set(cx - w, cy - h, cx + w, cy + h);
    }

    /**
     * Moves the rect so that its centre turns by degrees about (centerX, centerY); the size stays.
     */
    public static void rotateRect(RectF rect, float centerX, float centerY, float degrees) {
        float[] p = rotate(rect.centerX(), rect.centerY(), centerX, centerY, degrees);
        rect.offset(p[0] - rect.centerX(), p[1] - rect.centerY());
    }

    /**
     * Turns the point by degrees about (centerX, centerY), in place.
     */
    public static void rotatePoint(Point p, float centerX, float centerY, float degrees) {
        float[] r = rotate(p.x, p.y, centerX, centerY, degrees);
        p.set(Math.round(r[0]), Math.round(r[1]));
    }

    /**
     * Grows srcRect downwards by one line of text: it becomes at least as wide as addRect and
     * gains the line height (at least minLineHeight) plus padding.
     */
    public static void rectAddV(Rect srcRect, Rect addRect, int padding, int minLineHeight) {
        int right = Math.max(srcRect.right, srcRect.left + addRect.width());
        int bottom = srcRect.bottom + padding + Math.max(addRect.height(), minLineHeight);
        srcRect.set(srcRect.left, srcRect.top, right, bottom);
    }

    private static float[] rotate(float x, float y, float centerX, float centerY, float degrees) {
        double rad = Math.toRadians(degrees);
        double cos = Math.cos(rad), sin = Math.sin(rad);
        float dx = x - centerX, dy = y - centerY;
        return new float[]{(float) (centerX + dx * cos - dy * sin), (float) (centerY + dx * sin + dy * cos)};
    }
}
