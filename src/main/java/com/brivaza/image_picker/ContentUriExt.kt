/*
 * Asks the content resolver, through the app-wide context, to keep read and write grants on a Uri
 * so it stays readable after the picker closes.
 */
package com.brivaza.image_picker

import android.content.Intent
import android.net.Uri

import com.brivaza.base.JaBaseApp
import com.brivaza.base.utils.tryCatch

/**
 * 将访问 [Uri] 文件权限持久化，失败时只打印异常。
 */
fun Uri.requirePermission() {
    tryCatch({
        it.printStackTrace()
    }) {
        JaBaseApp.context.contentResolver.takePersistableUriPermission(
            this,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
    }
}
