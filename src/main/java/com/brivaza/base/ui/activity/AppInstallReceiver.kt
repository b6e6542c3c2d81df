package com.brivaza.base.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.io.File

/**
 * On PACKAGE_ADDED / PACKAGE_REPLACED, deletes the APKs that InstallWechatApkVm cached, then calls
 * onInstalled with the installed package name.
 */
class AppInstallReceiver(private val onInstalled: ((packageName: String) -> Unit)?) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        listOfNotNull(context.externalCacheDir, context.cacheDir).forEach { dir ->
            File(dir, "apk").listFiles()?.forEach { it.delete() }
        }
        onInstalled?.invoke(intent.data?.schemeSpecificPart ?: "")
    }
}
