/*
 * Downloads a URL with OkHttp, with a ServerInterceptor added, into a path the caller chooses, and
 * reports the outcome through a success/fail callback. In download(), every outcome is posted to
 * the main thread through mHandler. A network error, an unsuccessful response and an IOException
 * while writing the file each lead to fail. downloadSync() does the same work on the calling
 * thread and invokes the callback there. An IOException from execute, from opening the file or
 * from writing it ends in fail.
 */
package com.brivaza.puzzle.template;

import android.os.Handler;
import android.os.Looper;

import com.brivaza.base.net.ServerInterceptor;
import com.brivaza.base.utils.IOUtils;
import com.brivaza.puzzle.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadHelperBackup {
    private Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Returns at once; the request runs on OkHttp's dispatcher, and exactly one of success or fail
     * is posted afterwards for each outcome handled below.
     */
    public void download(String url, String savePath, DownloadCallback downloadCallback) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerInterceptor()).build();
        Call call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Logs, then posts fail to the main thread with the original IOException.
                LogUtils.d("网络异常");

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadCallback.fail(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Missing parent folders of savePath are created before writing.
                if (response.isSuccessful()) {
                    InputStream inputStream = response.body().byteStream();
                    File file = new File(savePath);
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    // 保存下载的文件
                    FileOutputStream fos = null;
                    // fos starts as null and is opened inside the try, so an error from opening
                    // the file is caught here too and finally can still close whatever was opened.
                    try {
                        fos = new FileOutputStream(savePath);
                        byte[] buffer = new byte[1024 * 1024];
                        int length = 0;
                        while ((length = inputStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, length);
                        }
                    } catch (IOException e) {
                        // A file that cannot be written fails like the network does.
                        onFailure(call, e);
                        // The finally block still runs before this return, so both streams are
                        // closed; success is not posted.
                        return;
                    } finally {
                        //下载完成
                        IOUtils.close(inputStream);
                        IOUtils.close(fos);
                    }

                    // Posted only after finally has closed both streams, so the file is complete
                    // when success sees the path.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadCallback.success(savePath);
                        }
                    });
                } else {
                    // The unsuccessful response is closed, and fail receives a generic Exception
                    // without the HTTP status.
                    response.close();
                    LogUtils.d("网络请求失败");

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadCallback.fail(new Exception("请求失败"));
                        }
                    });
                }
            }
        });
    }

    /**
     * Blocks until the file is written or the request fails.
     */
    public void downloadSync(String url, String savePath, DownloadCallback callback) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerInterceptor()).build();
        Call call = client.newCall(new Request.Builder().url(url).build());
        try {
            Response response = call.execute();
            if (response.isSuccessful()) {
                InputStream inputStream = response.body().byteStream();
                File file = new File(savePath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // 保存下载的文件
                FileOutputStream fos = new FileOutputStream(savePath);
                try {
                    byte[] buffer = new byte[1024 * 1024];
                    int length = 0;
                    while ((length = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, length);
                    }
                } finally {
                    //下载完成
                    IOUtils.close(inputStream);
                    IOUtils.close(fos);
                }

                // Runs on the calling thread, after both streams are closed.
                callback.success(savePath);
            } else {
                response.close();
                LogUtils.d("网络请求失败");
                callback.fail(new Exception("网络请求失败"));
            }
        } catch (IOException e) {
            // Covers failures of execute, of opening the file and of reading or writing; each is
            // printed and passed to fail.
            e.printStackTrace();

            callback.fail(e);
        }
    }


    /**
     * Both methods run on the main thread for download() and on the caller's thread for
     * downloadSync().
     */
    public interface DownloadCallback {
        void success(String filePath);

        void fail(Exception e);
    }
}
