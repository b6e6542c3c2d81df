/*
 * Copies an APK referenced by a content Uri into the app's cache and reads its package details for
 * display. loadData enters the loading state, parses on the IO dispatcher, posts either a success
 * with ApkFileInfo or a failure message to ld, and then ends the loading state. A null Uri posts
 * the failure right away without entering the loading state.
 */
package com.brivaza.base.ui.activity

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivaza.base.JaBaseApp
import com.brivaza.base.bean.Rest
import com.brivaza.base.utils.IOUtils
import com.brivaza.base.utils.md5
import com.brivaza.vms.LoadingVm
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstallWechatApkVm : LoadingVm() {
    val ld = MutableLiveData<Rest<ApkFileInfo>>()

    fun loadData(uri: Uri?) {
        if (uri == null) {
            ld.postValue(Rest.fail(msg = "安装包解析失败， 点击返回"))
            return
        }
        stateLoading()
        viewModelScope.launch {
            val result = parseApk(uri)
            if (result != null) {
                ld.postValue(Rest.success(result))
            } else {
                ld.postValue(Rest.fail(msg = "安装包解析失败， 点击返回"))

            }
            stateComplete()
        }
    }

    private fun getCacheDir(context: Context, name: String): File {
        val dir = File(getCacheDir(context), name)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    private fun getCacheDir(context: Context): File {
        val state = Environment.getExternalStorageState()
        // The external cache is used only when storage is mounted and externalCacheDir is not
        // null; otherwise the internal cache is used.
        return if (state == Environment.MEDIA_MOUNTED) context.externalCacheDir ?: context.cacheDir else context.cacheDir
    }


    private suspend fun parseApk(uri: Uri): ApkFileInfo? {
        val context = JaBaseApp.context
        return withContext(Dispatchers.IO) {
            val outDir = getCacheDir(context, "apk")
            // Naming the copy by the md5 of the Uri means the same Uri overwrites one file instead
            // of piling up copies.
            val outApkName = md5(uri.toString())
            val apk = File(outDir, outApkName)

            try {
                val inputStream = context.contentResolver.openInputStream(uri)
                IOUtils.copy(inputStream!!, FileOutputStream(apk), true)
                val packageManager = context.packageManager
                val packageInfo = packageManager.getPackageArchiveInfo(apk.absolutePath, 0)
                packageInfo?.run {
                    // Setting both source paths to the copied file lets loadLabel and loadIcon
                    // read resources from the archive.
                    this.applicationInfo?.sourceDir = apk.absolutePath
                    this.applicationInfo?.publicSourceDir = apk.absolutePath
                    ApkFileInfo(
                            file = apk,
                            packageName = this.packageName,
                            appName = this.applicationInfo?.loadLabel(packageManager)?.toString() ?: "",
                            icon = this.applicationInfo?.loadIcon(packageManager),
                            versionName = this.versionName ?: ""
                    )
                }
            } catch (e: Exception) {
                // Any failure, including a null input stream, yields null, which loadData turns
                // into the failure message.
                null
            }
        }
    }
}
