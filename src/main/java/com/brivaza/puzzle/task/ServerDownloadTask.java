package com.brivaza.puzzle.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Downloads a server font into savePath, then draws the font's name in that font and saves it as
 * the preview image beside it: "<folder>/<name>", the file name without extension, which is where
 * the font list looks for the preview of a local font.
 */
public class ServerDownloadTask {
    private final String mUrl;
    private final String mSavePath;
    private OnCompleteCallback mOnCompleteCallback;

    public ServerDownloadTask(String url, String savePath, Context context) {
        mUrl = url;
        mSavePath = savePath;
    }

    public void setOnCompleteCallback(OnCompleteCallback onCompleteCallback) {
        mOnCompleteCallback = onCompleteCallback;
    }

    public void execute() {
        new Thread(() -> {
            String previewPath = DownloadTask.download(mUrl, mSavePath) ? makePreview(new File(mSavePath)) : null;
            boolean success = previewPath != null;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mOnCompleteCallback != null) {
                    mOnCompleteCallback.complete(success, mSavePath, previewPath);
                }
            });
        }).start();
    }

    /**
     * @return the preview path, or null (and the font file removed) when the file is no font
     */
    private static String makePreview(File font) {
        String name = font.getName();
        int dot = name.lastIndexOf('.');
        String text = dot > 0 ? name.substring(0, dot) : name;
        File preview = new File(font.getParent(), text);
        try (FileOutputStream out = new FileOutputStream(preview)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(Typeface.createFromFile(font));
            paint.setTextSize(48);
            paint.setColor(Color.BLACK);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            int width = (int) Math.ceil(paint.measureText(text)) + 8;
            int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 8;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawText(text, 4, 4 - metrics.ascent, paint);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            bitmap.recycle();
            return preview.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            font.delete();
            preview.delete();
            return null;
        }
    }

    public interface OnCompleteCallback {
        void complete(Boolean isSuccess, String saveAddress, String previewPath);
    }
}
