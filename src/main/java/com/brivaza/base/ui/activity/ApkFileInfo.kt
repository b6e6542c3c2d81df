package com.brivaza.base.ui.activity

import android.graphics.drawable.Drawable
import java.io.File

/**
 * An APK copied into the cache and the package info read from it.
 */
class ApkFileInfo(
    file: File,
    val packageName: String,
    val appName: String,
    val icon: Drawable?,
    val versionName: String
) {
    /** The cached APK. */
    val cacheFile: File = file
}
