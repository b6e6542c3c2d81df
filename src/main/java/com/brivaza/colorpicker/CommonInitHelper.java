package com.brivaza.colorpicker;

import android.content.Context;

/**
 * Keeps the application context for the colour picker's helpers (DensityUtils).
 */
public class CommonInitHelper {
    public static Context BASECONTEXT;

    private static final CommonInitHelper INSTANCE = new CommonInitHelper();

    public static CommonInitHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        BASECONTEXT = context.getApplicationContext();
    }
}
