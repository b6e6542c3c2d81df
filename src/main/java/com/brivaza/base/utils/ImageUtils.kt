package com.brivaza.base.utils

import android.Manifest
import android.os.Build

object ImageUtils {
    /**
     * The permission needed to save an image to the album: WRITE_EXTERNAL_STORAGE before Android 10,
     * none (null) from then on.
     */
    val savePermission: String?
        get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) Manifest.permission.WRITE_EXTERNAL_STORAGE else null
}
