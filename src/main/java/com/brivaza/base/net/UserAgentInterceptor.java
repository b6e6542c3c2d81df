/*
 * Builds and caches a user-agent string. It prefers the http.agent system property, and if that is
 * blank or reading it throws, it assembles one from Build fields.
 */
package com.brivaza.base.net;

import android.os.Build;

import com.brivaza.base.utils.StringUtils;

public class UserAgentInterceptor {
    /**
     * Lazily filled cache with no synchronization, so concurrent first calls may each compute it.
     */
    static String userAgent;

    public static String getUserAgent() {
        // Computed on the first call only, and later calls return the cached value.
        if (userAgent == null) {
            userAgent = genUA();
        }
        return userAgent;
    }

    private static String genUA() {
        try {
            String agent = System.getProperty("http.agent");
            if (!StringUtils.isBlank(agent)) {
                return agent;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback example: SDK 30 with release 11 gives "Dalvik/2.1.0 (Linux; U; Android 30 11;
        // ". Model, manufacturer, brand, product, display and build ID follow, each ending in ";
        // ", then ")".
        StringBuilder builder = new StringBuilder("Dalvik/2.1.0 (Linux; U; Android ");
        builder.append(Build.VERSION.SDK_INT).append(" ").append(Build.VERSION.RELEASE).append("; ");
        builder.append(Build.MODEL).append("; ");
        builder.append(Build.MANUFACTURER).append("; ");
        builder.append(Build.BRAND).append("; ");
        builder.append(Build.PRODUCT).append("; ");
        builder.append(Build.DISPLAY).append("; ");
        builder.append(Build.ID).append("; ").append(")");
        return builder.toString();
    }
}
