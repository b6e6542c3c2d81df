package com.brivaza.downloader.core;

import android.content.Context;

import com.brivaza.base.net.ServerInterceptor;
import com.brivaza.downloader.DownloadManager;
import com.brivaza.downloader.utils.DLFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads req.url into the cache file, resuming a partial one when req.useCache, and moves it to
 * the destination file when complete. With req.useOldFile a finished destination file is reused
 * without a request. Progress goes through updater.limitUpdate, state changes through normalUpdate;
 * every run ends with an end status (SUCCESS, FAIL, STOPPED or REMOVED).
 */
public class DownloadTask implements Runnable {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new ServerInterceptor())
            .build();

    private final Context context;
    private final DownloadRequest req;
    private final DownloadManager.Updater updater;
    private final DownloadResult result;
    private volatile boolean stopped;
    private volatile boolean removed;

    public DownloadTask(Context context, DownloadRequest req, DownloadManager.Updater updater) {
        this.context = context.getApplicationContext();
        this.req = req;
        this.updater = updater;
        this.result = new DownloadResult(req.url);
        updater.normalUpdate(result);
    }

    /** Stops the download; the partial file is kept for a later resume. */
    public void stop() {
        stopped = true;
    }

    /** Stops the download and deletes the partial file. */
    public void remove() {
        removed = true;
    }

    @Override
    public void run() {
        File dest = DLFileUtils.getDestFile(context, req.url);
        File cache = DLFileUtils.getDestCacheFile(context, req.url);
        if (checkCancelled(cache)) return;
        if (req.useOldFile && dest.isFile() && dest.length() > 0) {
            result.data.currentSize = dest.length();
            result.data.totalSize = dest.length();
            end(DownloadResult.Status.SUCCESS, "已下载");
            return;
        }
        long start = req.useCache && cache.isFile() ? cache.length() : 0;
        if (start == 0) cache.delete();
        result.staus = DownloadResult.Status.DOWNLOADING;
        result.messge = "下载中";
        result.data.currentSize = start;
        updater.normalUpdate(result);

        Request.Builder request = new Request.Builder().url(req.url);
        if (start > 0) request.header("Range", "bytes=" + start + "-");
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                end(DownloadResult.Status.FAIL, "下载失败: HTTP " + response.code());
                return;
            }
            // a server that ignores the range sends the whole file again
            boolean append = start > 0 && response.code() == 206;
            if (!append) start = 0;
            long length = body.contentLength();
            result.data.currentSize = start;
            result.data.totalSize = length >= 0 ? start + length : -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(cache, append)) {
                byte[] buffer = new byte[8192];
                int len;
                while (!stopped && !removed && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    result.data.currentSize += len;
                    updater.limitUpdate(result);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (!checkCancelled(cache)) end(DownloadResult.Status.FAIL, "下载失败: " + e.getMessage());
            return;
        }
        if (checkCancelled(cache)) return;
        if (result.data.totalSize >= 0 && result.data.currentSize < result.data.totalSize) {
            end(DownloadResult.Status.FAIL, "下载不完整");
            return;
        }
        dest.delete();
        if (!cache.renameTo(dest)) {
            end(DownloadResult.Status.FAIL, "保存文件失败");
            return;
        }
        result.data.totalSize = result.data.currentSize;
        end(DownloadResult.Status.SUCCESS, "下载完成");
    }

    /**
     * Ends the task if it was removed (deleting the partial file) or stopped.
     */
    private boolean checkCancelled(File cache) {
        if (removed) {
            cache.delete();
            end(DownloadResult.Status.REMOVED, "已移除");
            return true;
        }
        if (stopped) {
            end(DownloadResult.Status.STOPPED, "已暂停");
            return true;
        }
        return false;
    }

    private void end(DownloadResult.Status status, String message) {
        result.staus = status;
        result.messge = message;
        updater.normalUpdate(result);
    }
}
