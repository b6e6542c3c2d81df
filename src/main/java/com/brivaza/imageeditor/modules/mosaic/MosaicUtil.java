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
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, (w + block - 1) / block), Math.max(1, (h + block - 1) / block), true);
        int[] px = new int[small.getWidth() * small.getHeight()];
        small.getPixels(px, 0, small.getWidth(), 0, 0, small.getWidth(), small.getHeight());
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            int row = Math.min(y / block, small.getHeight() - 1) * small.getWidth();
            for (int x = 0; x < w; x++) {
                out[y * w + x] = px[row + Math.min(x / block, small.getWidth() - 1)];
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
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
