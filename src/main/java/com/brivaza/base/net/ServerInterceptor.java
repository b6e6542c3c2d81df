package com.brivaza.base.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the server named by the system property "puzzle.server" (for example
 * http://127.0.0.1:8080): scheme, host and port are replaced, path and query kept. Without the
 * property, or with one that is not an http(s) URL, requests go to their own hosts. Added to
 * every OkHttpClient the app builds.
 */
public class ServerInterceptor implements Interceptor {

    public static final String PROPERTY = "puzzle.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(PROPERTY);
        HttpUrl base = server == null ? null : HttpUrl.parse(server.trim());
        if (base == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
