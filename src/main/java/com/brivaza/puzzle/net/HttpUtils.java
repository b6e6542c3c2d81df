package com.brivaza.puzzle.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brivaza.base.net.ServerInterceptor;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One OkHttp client for the app's plain calls. Every call is asynchronous; the JSON body of a
 * successful response is parsed with Gson into the callback's type argument and handed to
 * onSuccessExecute on the main thread. A failed request, an HTTP error, an empty or unparsable
 * body is only logged, and the callback is not called.
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.get("application/octet-stream");

    private static volatile HttpUtils sInstance;

    private final OkHttpClient mClient;
    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set on the requests made after setTag, until it is set again.
     */
    private String mTag;

    private HttpUtils() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ServerInterceptor())
                .build();
    }

    public static HttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (HttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new HttpUtils();
                }
            }
        }
        return sInstance;
    }

    public HttpUtils setTag(String tag) {
        mTag = tag;
        return this;
    }

    /**
     * GET with params as the query string; params may be null.
     */
    public <T> void get(String url, Map<String, String> params, HttpCallback<T> callback) {
        enqueue(new Request.Builder().url(withQuery(url, params)).get(), callback);
    }

    /**
     * POST of params as a form.
     */
    public <T> void post(String url, Map<String, String> params, HttpCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(url).post(form.build()), callback);
    }

    /**
     * POST of a JSON text as the body.
     */
    public <T> void post_json(String url, String json, HttpCallback<T> callback) {
        enqueue(new Request.Builder().url(url).post(RequestBody.create(json, JSON)), callback);
    }

    /**
     * Multipart POST: params as form fields and the file as the part named fileKey.
     */
    public <T> void upload(String url, Map<String, String> params, String fileKey, File file, HttpCallback<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        body.addFormDataPart(fileKey, file.getName(), RequestBody.create(file, FILE));
        enqueue(new Request.Builder().url(url).post(body.build()), callback);
    }

    /**
     * DELETE with params as the query string; params may be null.
     */
    public <T> void delete(String url, Map<String, String> params, HttpCallback<T> callback) {
        enqueue(new Request.Builder().url(withQuery(url, params)).delete(), callback);
    }

    private HttpUrl withQuery(String url, Map<String, String> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    private <T> void enqueue(Request.Builder builder, HttpCallback<T> callback) {
        if (mTag != null) {
            builder.tag(mTag);
        }
        mClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, call.request().url() + " failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        Log.e(TAG, call.request().url() + " answered " + response.code());
                        return;
                    }
                    T result = mGson.fromJson(body.string(), callback.getType());
                    if (result == null) {
                        Log.e(TAG, call.request().url() + " answered an empty body");
                        return;
                    }
                    mHandler.post(() -> callback.onSuccessExecute(result));
                } catch (Exception e) {
                    Log.e(TAG, call.request().url() + " gave an unreadable body", e);
                }
            }
        });
    }
}
