/*
 * Returns a named subdirectory of the external cache when external storage is mounted, otherwise
 * of the internal cache, and creates it if it is missing.
 */
package com.brivaza.image_picker

import android.content.Context
import android.os.Environment

import java.io.File

object CacheUtils {
    fun getCacheFile(context: Context, dir:String): File =
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            File(context.externalCacheDir, dir)
        } else {
            File(context.cacheDir, dir)
        }.also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
}
