/*
 * Converts dp and sp to pixels and reads screen size from display metrics. Adding 0.5f before the
 * int cast rounds positive results to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 =
 * 28. The overloads without a Context read CommonInitHelper.BASECONTEXT, which must be set before
 * they are called.
 */
package com.brivaza.colorpicker.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.brivaza.colorpicker.CommonInitHelper;

public class DensityUtils {
    public static int dp2px(Context context, int dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    public static int dp2px(int dpVal) {
        return (int) (dpVal * CommonInitHelper.BASECONTEXT.getResources().getDisplayMetrics().density + 0.5f);
    }


    public static int sp2px(Context context, int spVal) {
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }


    public static int sp2px(int spVal) {
        return (int) (spVal * CommonInitHelper.BASECONTEXT.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }


    public static int getScreenWidth() {
        DisplayMetrics dm = CommonInitHelper.BASECONTEXT.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }


    public static int getScreenheight() {
        DisplayMetrics dm = CommonInitHelper.BASECONTEXT.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
