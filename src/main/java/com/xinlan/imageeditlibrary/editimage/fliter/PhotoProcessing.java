package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;

import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * Pixel filters of the editor in plain Java. handleSmooth and handleWhiteSkin change an ARGB_8888
 * bitmap in place through its pixel memory (as a native lockPixels would, so an immutable bitmap
 * works too); filterPhoto returns a new bitmap.
 */
public class PhotoProcessing {

    /**
     * Edge-preserving skin smoothing (local mean/variance filter): flat areas take the local mean,
     * edges keep their detail. level 0..100; 0 leaves the bitmap as it is.
     */
    public static void handleSmooth(Bitmap bitmap, float level) {
        if (level <= 0) {
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = readRaw(bitmap);
        int radius = Math.max(1, Math.round(Math.min(w, h) / 100f));
        float noise = level * level * 0.5f;
        int[] mean = new int[w * h];
        int[] var = new int[w * h];
        for (int shift : colorShifts()) {
            localStats(px, w, h, shift, radius, mean, var);
            for (int i = 0; i < px.length; i++) {
                int v = (px[i] >>> shift) & 0xff;
                float k = var[i] / (var[i] + noise);
                int out = Math.round(mean[i] + k * (v - mean[i]));
                px[i] = (px[i] & ~(0xff << shift)) | (clamp(out) << shift);
            }
        }
        writeRaw(bitmap, px);
    }

    /**
     * Whitening with a logarithmic curve that lifts the darker and middle tones most. level
     * 0..100; 0 leaves the bitmap as it is.
     */
    public static void handleWhiteSkin(Bitmap bitmap, float level) {
        if (level <= 0) {
            return;
        }
        double beta = 1 + Math.min(level, 100) * 0.04;
        int[] curve = new int[256];
        for (int v = 0; v < 256; v++) {
            curve[v] = clamp((int) Math.round(255 * Math.log(v / 255.0 * (beta - 1) + 1) / Math.log(beta)));
        }
        int[] px = readRaw(bitmap);
        int[] shifts = colorShifts();
        for (int i = 0; i < px.length; i++) {
            for (int shift : shifts) {
                int v = (px[i] >>> shift) & 0xff;
                px[i] = (px[i] & ~(0xff << shift)) | (curve[v] << shift);
            }
        }
        writeRaw(bitmap, px);
    }

    /**
     * Colour filter by index: 1 soft, 2 black and white, 3 classic, 4 gorgeous, 5 retro, 6 grace,
     * 7 film, 8 memory, 9 yogurt, 10 fleeting years, 11 shine, 12 mosaic, 36 threshold Sobel edges.
     * Any other index gives an unchanged copy.
     */
    public static Bitmap filterPhoto(Bitmap bitmap, int index) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        switch (index) {
            case 1: // soft: half of a blurred copy over the image, a little brighter
                blend(px, blur(px, w, h, Math.max(2, Math.min(w, h) / 60)), 0.5f, false);
                colorMatrix(px, new float[]{1.05f, 0, 0, 5, 0, 1.05f, 0, 5, 0, 0, 1.05f, 5});
                break;
            case 2: // black and white
                colorMatrix(px, gray(1));
                break;
            case 3: // classic: less saturated, a touch warm, more contrast
                colorMatrix(px, saturation(0.7f));
                colorMatrix(px, contrast(1.15f, 8, 0, -8));
                break;
            case 4: // gorgeous: vivid colours and contrast
                colorMatrix(px, saturation(1.6f));
                colorMatrix(px, contrast(1.1f, 0, 0, 0));
                break;
            case 5: // retro: sepia
                colorMatrix(px, new float[]{0.393f, 0.769f, 0.189f, 0, 0.349f, 0.686f, 0.168f, 0, 0.272f, 0.534f, 0.131f, 0});
                break;
            case 6: // grace: soft contrast, light rose tint
                colorMatrix(px, contrast(0.85f, 30, 18, 24));
                colorMatrix(px, saturation(0.85f));
                break;
            case 7: // film: contrast, cool shadows and warm highlights
                colorMatrix(px, contrast(1.25f, 0, 0, 0));
                splitTone(px);
                break;
            case 8: // memory: faded warm colours with a dark rim
                colorMatrix(px, saturation(0.5f));
                colorMatrix(px, contrast(0.8f, 40, 28, 10));
                vignette(px, w, h, 0.5f);
                break;
            case 9: // yogurt: milky and bright
                colorMatrix(px, contrast(0.75f, 60, 60, 62));
                colorMatrix(px, saturation(0.9f));
                break;
            case 10: // fleeting years: yellowed and darkened at the rim
                colorMatrix(px, new float[]{0.9f, 0.2f, 0, 10, 0.1f, 0.85f, 0.05f, 5, 0.1f, 0.2f, 0.5f, 0});
                vignette(px, w, h, 0.7f);
                break;
            case 11: // shine: screen a blurred copy over the image
                blend(px, blur(px, w, h, Math.max(3, Math.min(w, h) / 30)), 0.8f, true);
                break;
            case 12: // mosaic
                pixelate(px, w, h, Math.max(4, Math.max(w, h) / 60));
                break;
            case 36:
                sobelThreshold(px, w, h, 0.25f);
                break;
            default:
                break;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return result;
    }

    // ---- raw pixel memory (premultiplied, byte order R, G, B, A) ----

    private static int[] readRaw(Bitmap bitmap) {
        IntBuffer buffer = IntBuffer.allocate(bitmap.getRowBytes() / 4 * bitmap.getHeight());
        bitmap.copyPixelsToBuffer(buffer);
        int w = bitmap.getWidth(), stride = bitmap.getRowBytes() / 4;
        int[] raw = buffer.array();
        if (stride == w) {
            return raw;
        }
        int[] px = new int[w * bitmap.getHeight()];
        for (int y = 0; y < bitmap.getHeight(); y++) {
            System.arraycopy(raw, y * stride, px, y * w, w);
        }
        return px;
    }

    /**
     * Colour channels are capped at alpha so that premultiplied pixels stay valid.
     */
    private static void writeRaw(Bitmap bitmap, int[] px) {
        int alphaShift = alphaShift();
        for (int i = 0; i < px.length; i++) {
            int a = (px[i] >>> alphaShift) & 0xff;
            if (a == 0xff) {
                continue;
            }
            for (int shift : colorShifts()) {
                int v = (px[i] >>> shift) & 0xff;
                if (v > a) {
                    px[i] = (px[i] & ~(0xff << shift)) | (a << shift);
                }
            }
        }
        int w = bitmap.getWidth(), stride = bitmap.getRowBytes() / 4;
        int[] raw = px;
        if (stride != w) {
            raw = new int[stride * bitmap.getHeight()];
            for (int y = 0; y < bitmap.getHeight(); y++) {
                System.arraycopy(px, y * w, raw, y * stride, w);
            }
        }
        bitmap.copyPixelsFromBuffer(IntBuffer.wrap(raw));
    }

    private static int alphaShift() {
        return ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN ? 24 : 0;
    }

    private static int[] colorShifts() {
        return alphaShift() == 24 ? new int[]{0, 8, 16} : new int[]{8, 16, 24};
    }

    // ---- helpers on ARGB ints ----

    /**
     * Mean and variance of one channel over the (2r+1)^2 window clipped to the image, via
     * row and column prefix sums. mean and var first hold the row sums: each column is read
     * into its prefix sums before it is overwritten.
     */
    private static void localStats(int[] px, int w, int h, int shift, int r, int[] mean, int[] var) {
        int[] rowSum = mean;
        int[] rowSq = var;
        int[] pre = new int[w + 1];
        int[] preSq = new int[w + 1];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int v = (px[y * w + x] >>> shift) & 0xff;
                pre[x + 1] = pre[x] + v;
                preSq[x + 1] = preSq[x] + v * v;
            }
            for (int x = 0; x < w; x++) {
                int a = Math.max(0, x - r), b = Math.min(w, x + r + 1);
                rowSum[y * w + x] = pre[b] - pre[a];
                rowSq[y * w + x] = preSq[b] - preSq[a];
            }
        }
        long[] colPre = new long[h + 1];
        long[] colPreSq = new long[h + 1];
        for (int x = 0; x < w; x++) {
            int cw = Math.min(w, x + r + 1) - Math.max(0, x - r);
            for (int y = 0; y < h; y++) {
                colPre[y + 1] = colPre[y] + rowSum[y * w + x];
                colPreSq[y + 1] = colPreSq[y] + rowSq[y * w + x];
            }
            for (int y = 0; y < h; y++) {
                int a = Math.max(0, y - r), b = Math.min(h, y + r + 1);
                float n = cw * (b - a);
                float m = (colPre[b] - colPre[a]) / n;
                mean[y * w + x] = Math.round(m);
                var[y * w + x] = Math.max(0, Math.round((colPreSq[b] - colPreSq[a]) / n - m * m));
            }
        }
    }

    private static int[] blur(int[] px, int w, int h, int r) {
        int[] out = px.clone();
        int[] mean = new int[w * h];
        int[] var = new int[w * h];
        for (int shift = 0; shift < 24; shift += 8) {
            localStats(px, w, h, shift, r, mean, var);
            for (int i = 0; i < out.length; i++) {
                out[i] = (out[i] & ~(0xff << shift)) | (mean[i] << shift);
            }
        }
        return out;
    }

    /**
     * Mixes layer into px by amount, plainly or as a screen blend.
     */
    private static void blend(int[] px, int[] layer, float amount, boolean screen) {
        for (int i = 0; i < px.length; i++) {
            int out = px[i] & 0xff000000;
            for (int shift = 0; shift < 24; shift += 8) {
                int a = (px[i] >> shift) & 0xff, b = (layer[i] >> shift) & 0xff;
                int mixed = screen ? 255 - (255 - a) * (255 - b) / 255 : b;
                out |= clamp(Math.round(a + (mixed - a) * amount)) << shift;
            }
            px[i] = out;
        }
    }

    /**
     * m is a 3x4 row-major matrix over (r, g, b, 1).
     */
    private static void colorMatrix(int[] px, float[] m) {
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            int nr = clamp(Math.round(m[0] * r + m[1] * g + m[2] * b + m[3]));
            int ng = clamp(Math.round(m[4] * r + m[5] * g + m[6] * b + m[7]));
            int nb = clamp(Math.round(m[8] * r + m[9] * g + m[10] * b + m[11]));
            px[i] = (c & 0xff000000) | (nr << 16) | (ng << 8) | nb;
        }
    }

    private static float[] gray(float k) {
        return new float[]{0.299f * k, 0.587f * k, 0.114f * k, 0, 0.299f * k, 0.587f * k, 0.114f * k, 0,
                0.299f * k, 0.587f * k, 0.114f * k, 0};
    }

    private static float[] saturation(float s) {
        float[] g = gray(1 - s);
        g[0] += s;
        g[5] += s;
        g[10] += s;
        return g;
    }

    /**
     * Contrast about mid grey, plus an offset per channel.
     */
    private static float[] contrast(float c, float r, float g, float b) {
        float t = 128 * (1 - c);
        return new float[]{c, 0, 0, t + r, 0, c, 0, t + g, 0, 0, c, t + b};
    }

    private static void splitTone(int[] px) {
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            float l = (0.299f * r + 0.587f * g + 0.114f * b) / 255f - 0.5f;
            r = clamp(Math.round(r + 40 * l));
            b = clamp(Math.round(b - 40 * l));
            px[i] = (c & 0xff000000) | (r << 16) | (g << 8) | b;
        }
    }

    private static void vignette(int[] px, int w, int h, float strength) {
        float cx = w / 2f, cy = h / 2f, max = cx * cx + cy * cy;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float f = 1 - strength * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
                int c = px[y * w + x];
                int r = Math.round(((c >> 16) & 0xff) * f), g = Math.round(((c >> 8) & 0xff) * f), b = Math.round((c & 0xff) * f);
                px[y * w + x] = (c & 0xff000000) | (r << 16) | (g << 8) | b;
            }
        }
    }

    /**
     * Each block takes its average colour.
     */
    private static void pixelate(int[] px, int w, int h, int block) {
        for (int by = 0; by < h; by += block) {
            for (int bx = 0; bx < w; bx += block) {
                int ex = Math.min(w, bx + block), ey = Math.min(h, by + block);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        int c = px[y * w + x];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                    }
                }
                int n = (ex - bx) * (ey - by);
                int avg = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        px[y * w + x] = avg;
                    }
                }
            }
        }
    }

    /**
     * White where the Sobel gradient of the luminance passes threshold (0..1), black elsewhere.
     */
    private static void sobelThreshold(int[] px, int w, int h, float threshold) {
        float[] lum = new float[w * h];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            lum[i] = (0.299f * ((c >> 16) & 0xff) + 0.587f * ((c >> 8) & 0xff) + 0.114f * (c & 0xff)) / 255f;
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - 1), x1 = Math.min(w - 1, x + 1);
                int y0 = Math.max(0, y - 1), y1 = Math.min(h - 1, y + 1);
                float gx = lum[y0 * w + x1] + 2 * lum[y * w + x1] + lum[y1 * w + x1]
                        - lum[y0 * w + x0] - 2 * lum[y * w + x0] - lum[y1 * w + x0];
                float gy = lum[y1 * w + x0] + 2 * lum[y1 * w + x] + lum[y1 * w + x1]
                        - lum[y0 * w + x0] - 2 * lum[y0 * w + x] - lum[y0 * w + x1];
                boolean edge = Math.sqrt(gx * gx + gy * gy) >= threshold;
                px[y * w + x] = (px[y * w + x] & 0xff000000) | (edge ? 0xffffff : 0);
            }
        }
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
