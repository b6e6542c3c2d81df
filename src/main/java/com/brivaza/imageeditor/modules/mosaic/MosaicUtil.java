package com.brivaza.imageeditor.modules.mosaic;

import android.graphics.Bitmap;

/**
 * Builds the cover layers that the mosaic brush reveals: a pixelated or a blurred copy of the
 * image, of the same size.
 */
public class MosaicUtil {

    public enum MosaicType {
        MOSAIC, ERASER, CHAIN
    }

    /**
     * Pixelated copy: each block (about 1/50 of the longer side) takes its average colour.
     */
    public static Bitmap getMosaic(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int block = Math.max(4, Math.max(w, h) / 50);
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int top = 0; top < h; top += block) {
            for (int left = 0; left < w; left += block) {
                int right = Math.min(w, left + block), bottom = Math.min(h, top + block);
                long[] sum = new long[4];
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        for (int c = 0; c < 4; c++) {
                            sum[c] += (px[y * w + x] >>> (c * 8)) & 0xff;
                        }
                    }
                }
                int n = (right - left) * (bottom - top), avg = 0;
                for (int c = 0; c < 4; c++) {
                    avg |= (int) ((sum[c] + n / 2) / n) << (c * 8);
                }
                for (int y = top; y < bottom; y++) {
                    java.util.Arrays.fill(px, y * w + left, y * w + right, avg);
                }
            }
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Blurred copy: the image is shrunk to a quarter, box-blurred three times (close to a gaussian)
     * and scaled back up.
     */
    public static Bitmap getBlur(Bitmap bitmap) {
        int w = Math.max(1, bitmap.getWidth() / 4), h = Math.max(1, bitmap.getHeight() / 4);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        int radius = Math.max(2, Math.max(w, h) / 80);
        for (int i = 0; i < 3; i++) {
            boxBlur(px, w, h, radius, true);
            boxBlur(px, w, h, radius, false);
        }
        Bitmap blurred = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        return Bitmap.createScaledBitmap(blurred, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /**
     * One pass of a running-sum box blur along rows or columns, edges clamped.
     */
    private static void boxBlur(int[] px, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int[] line = new int[len];
        int div = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int start = horizontal ? l * w : l;
            for (int i = 0; i < len; i++) {
                line[i] = px[start + i * step];
            }
            for (int shift = 0; shift < 32; shift += 8) {
                int sum = 0;
                for (int i = -r; i <= r; i++) {
                    sum += (line[Math.max(0, Math.min(len - 1, i))] >>> shift) & 0xff;
                }
                for (int i = 0; i < len; i++) {
                    int p = start + i * step;
                    px[p] = (px[p] & ~(0xff << shift)) | ((sum / div) << shift);
                    sum += ((line[Math.min(len - 1, i + r + 1)] >>> shift) & 0xff)
                            - ((line[Math.max(0, i - r)] >>> shift) & 0xff);
                }
            }
        }
    }
}
