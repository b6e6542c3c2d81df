package com.brivaza.puzzle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.brivaza.base.utils.BitmapUtils;

/**
 * Captures a WebView's whole page (content height at the current zoom) as one JPEG in the album
 * and calls back on the main thread with its path, or with null when it fails. Drawing the part
 * of the page outside the screen needs WebView.enableSlowWholeDocumentDraw() before the WebView
 * is created (WebPuzzleActivity does it).
 */
public class WebPuzzleUtils {
    private WebPuzzleCallback mWebPuzzleCallback;

    public void setWebPuzzleCallback(WebPuzzleCallback webPuzzleCallback) {
        mWebPuzzleCallback = webPuzzleCallback;
    }

    /**
     * Call on the main thread; the file is written on a worker thread.
     */
    public void getWebViewBitmap(Context context, WebView webView) {
        Handler handler = new Handler(Looper.getMainLooper());
        Bitmap bitmap;
        try {
            // The measured size is the one its parent gave it (a host without a WebView provider
            // never sets its frame).
            int height = Math.max((int) (webView.getContentHeight() * webView.getScale() + 0.5f), webView.getMeasuredHeight());
            bitmap = Bitmap.createBitmap(webView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            webView.draw(canvas);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            call(null);
            return;
        }
        new Thread(() -> {
            String path = BitmapUtils.saveBitmapToAlbum(context, bitmap, System.currentTimeMillis() + ".jpg", Bitmap.CompressFormat.JPEG);
            bitmap.recycle();
            handler.post(() -> call(path));
        }).start();
    }

    private void call(String path) {
        if (mWebPuzzleCallback != null) {
            mWebPuzzleCallback.call(path);
        }
    }

    public interface WebPuzzleCallback {
        void call(String path);
    }
}
