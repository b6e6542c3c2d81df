/*
 * Returns app-private folders for the puzzle cache and templates, creating each one on first
 * request.
 */
package com.brivaza.puzzle.utils

import android.content.Context
import android.os.Environment
import java.io.File

object CacheUtils {

    @JvmStatic
    fun getCacheDir(context: Context, name: String): File {
        // Falls back to the internal cacheDir when externalCacheDir is null, as when external
        // storage is unavailable.
        return File(context.externalCacheDir ?: context.cacheDir, name).also {
            if (!it.exists()) it.mkdirs()
        }
    }

    // 拼图缓存文件夹
    @JvmStatic
    fun getPuzzleCache(context: Context) = getCacheDir(context, "puzzle_jpg")
    
    // 模板文件夹
    @JvmStatic
    fun getTemplateDir(context: Context): File {
        // Templates go under the external Pictures folder, or under filesDir if that is null.
        return File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, "templates").also {
            if (!it.exists()) it.mkdirs()
        }
    }
}
