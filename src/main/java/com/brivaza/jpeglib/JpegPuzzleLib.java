/*
 * Declares three static native methods whose bodies live in the native-lib library; the static
 * block loads that library when the class initialises, before any of them can be called.
 */
package com.brivaza.jpeglib;

import android.graphics.Bitmap;

public class JpegPuzzleLib {

    static {
        System.loadLibrary("native-lib");
    }

    public native static int start(int quality, String destPath, int width, int height, long[] cinfo);

    public native static int writeBitmap(long cinfo, Bitmap bitmap);

    public native static void finish(long[] cinfo);

}
