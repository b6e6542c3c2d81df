/*
 * Downloads a URL with OkHttp, with a ServerInterceptor added, and streams the body into a .jpg
 * named by the current time under the app's external cache folder. The saved path is then passed
 * to a callback. download() is asynchronous and invokes the callback on OkHttp's worker thread.
 * downloadSync() blocks and invokes it on the calling thread. Failures never reach the callback:
 * network errors and unsuccessful responses show a toast posted to the main thread, and in the
 * sync path an IOException is only printed.
 */
package com.brivaza.puzzle.template;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brivaza.base.net.ServerInterceptor;
import com.brivaza.base.utils.IOUtils;
import com.brivaza.puzzle.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadHelper {
    /**
     * Bound to the main looper so that showToast can be called from OkHttp worker threads.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    public void download(String url, DownloadCallback downloadCallback) {
        // A new client is built for each call.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerInterceptor()).build();
        Call call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                showToast("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    InputStream inputStream = response.body().byteStream();
                    // The .jpg extension is fixed, whatever the response's content type is.
                    String savePath = BaseApplication.applicationContext.getExternalFilesDir("") + "/cache/" + System.currentTimeMillis() + ".jpg";
                    File file = new File(savePath);
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    // 保存下载的文件
                    FileOutputStream fos = new FileOutputStream(savePath);
                    try {
                        // Reads in chunks of up to 1 MB until read returns -1, and writes only the
                        // bytes actually read in each pass.
                        byte[] buffer = new byte[1024 * 1024];
                        int length = 0;
                        while ((length = inputStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, length);
                            fos.flush();
                        }
                    } finally {
                        //下载完成
                        IOUtils.close(inputStream);
                        IOUtils.close(fos);
                    }
                    // Reached only after both streams are closed, so the file is complete. This
                    // runs on OkHttp's worker thread, not the main thread.
                    downloadCallback.call(savePath);
                } else {
                    // Closes the unsuccessful response, which carries no file.
                    response.close();
                    showToast("网络请求失败");
                }
            }
        });
    }

    /**
     * Blocks the calling thread for the whole request and write, so it cannot run on Android's
     * main thread. The callback runs on the calling thread.
     */
    public void downloadSync(String url, DownloadCallback callback) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerInterceptor()).build();
        Call call = client.newCall(new Request.Builder().url(url).build());
        try {
            Response response = call.execute();
            if (response.isSuccessful()) {
                InputStream inputStream = response.body().byteStream();
                String savePath = BaseApplication.applicationContext.getExternalFilesDir("") + "/cache/" + System.currentTimeMillis() + ".jpg";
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
                        fos.flush();
                    }
                } finally {
                    //下载完成
                    IOUtils.close(inputStream);
                    IOUtils.close(fos);
                }
                callback.call(savePath);
            } else {
                response.close();
                showToast("网络请求失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Can be called from any thread; the toast is always shown through mHandler on the main
     * thread.
     */
    public void showToast(String text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.applicationContext, text, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Receives the absolute path of the fully written file; it is not called on failure.
     */
    public interface DownloadCallback {
        void call(String filePath);
    }
}
