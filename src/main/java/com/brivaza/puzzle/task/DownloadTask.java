/*
 * execute runs the static download on a new thread and posts the outcome to the main looper, where
 * the callback receives success, URL and path. download streams the response through one shared
 * client into "<path>.tmp" and then renames it to the target path. The context argument is not
 * kept. download is package-visible and blocking, so other tasks in the package call it from their
 * own threads.
 */
package com.brivaza.puzzle.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brivaza.base.net.ServerInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file on a worker thread and reports on the main thread.
 */
public class DownloadTask {
    /**
     * One client shared by every task and by each static download call.
     */
    static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new ServerInterceptor()).build();

    private final String mUrl;
    private final String mFilePath;
    private OnCompleteCallback mOnCompleteCallback;

    public DownloadTask(String url, String filePath, Context context) {
        mUrl = url;
        mFilePath = filePath;
    }

    public void setOnCompleteCallback(OnCompleteCallback onCompleteCallback) {
        mOnCompleteCallback = onCompleteCallback;
    }

    public void execute() {
        new Thread(() -> {
            boolean complete = download(mUrl, mFilePath);
            new Handler(Looper.getMainLooper()).post(() -> {
                // The callback is read when the posted runnable runs, so one set after execute but
                // before completion still gets the result.
                if (mOnCompleteCallback != null) {
                    mOnCompleteCallback.complete(complete, mUrl, mFilePath);
                }
            });
        }).start();
    }

    /**
     * Writes the body to a temporary file beside the target and renames it, so a broken download
     * leaves no partial file under the target name.
     */
    static boolean download(String url, String filePath) {
        // A null URL or path fails at once, without a request.
        if (url == null || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        File tmp = new File(filePath + ".tmp");
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // An HTTP error status or a missing body returns false before any folder or file is
            // created.
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            File parent = file.getParentFile();
            // Parent folders are created as needed; if that fails, opening the stream throws and
            // the catch below returns false.
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            // The result of the rename is the result of the download; when it returns false the
            // temp file stays on disk.
            return tmp.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a read error mid-stream, deletes the partial temp file and
            // leaves the target name untouched.
            tmp.delete();
            return false;
        }
    }

    public interface OnCompleteCallback {
        void complete(Boolean complete, String url, String file);
    }
}
