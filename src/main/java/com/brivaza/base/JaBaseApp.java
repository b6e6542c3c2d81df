package com.brivaza.base;

import android.app.Application;
import android.content.Context;

/**
 * Base Application of the library code: the app's Application extends it, and onCreate makes the
 * application context and the FileProvider authority reachable from anywhere.
 */
public class JaBaseApp extends Application {
    public static Context context;
    /**
     * Authority of the app's FileProvider, "<packageName>.fileprovider".
     */
    public static String fileProvider;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        fileProvider = getPackageName() + ".fileprovider";
    }
}
