package com.brivaza.puzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Writes one JPEG from strips stacked top to bottom: initJpeg opens an image of the final size,
 * appendBitmap draws each strip below the previous ones and finishJpeg compresses the whole image
 * into the file. Plain Java on Bitmap.compress (jpeglib.JpegPuzzleLib declares a native form).
 */
public class NativeJpeg {

    private static final Map<Long, Job> JOBS = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong();

    private static class Job {
        String path;
        int quality;
        Bitmap image;
        Canvas canvas;
        int top;
    }

    /**
     * @return the handle; handle[0] > 0 when the image could be opened, 0 otherwise
     */
    public static long[] initJpeg(String path, int width, int height, int quality) {
        long[] handle = {0};
        if (path == null || width <= 0 || height <= 0) {
            return handle;
        }
        try {
            Job job = new Job();
            job.path = path;
            job.quality = quality;
            job.image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            job.canvas = new Canvas(job.image);
            handle[0] = IDS.incrementAndGet();
            JOBS.put(handle[0], job);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return handle;
    }

    public static void appendBitmap(Bitmap bitmap, long[] handle) {
        Job job = JOBS.get(handle[0]);
        if (job == null || bitmap == null) {
            return;
        }
        job.canvas.drawBitmap(bitmap, 0, job.top, null);
        job.top += bitmap.getHeight();
    }

    public static void finishJpeg(long[] handle) throws IOException {
        Job job = JOBS.remove(handle[0]);
        handle[0] = 0;
        if (job == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(job.path)) {
            if (!job.image.compress(Bitmap.CompressFormat.JPEG, job.quality, out)) {
                throw new IOException("JPEG not written: " + job.path);
            }
        } finally {
            job.image.recycle();
        }
    }
}
