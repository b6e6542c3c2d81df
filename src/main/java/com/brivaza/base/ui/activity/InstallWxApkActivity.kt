/*
 * Shows the details of the APK in the launching intent's data URI and lets the user install it.
 * tryParse gets storage permission first when the URI uses the file scheme, then asks the view
 * model to load. The observed result either fills the info views and arms the install button, or
 * shows a tappable error that runs parsing again. A package added/replaced receiver stays
 * registered from initView until onDestroy.
 */
package com.brivaza.base.ui.activity

import android.Manifest
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.brivaza.base.JaBaseApp
import com.brivaza.base.databinding.ActivityInstallWxApkBinding
import com.brivaza.base.ui.base.Splash
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.base.utils.hasPermission
import com.brivaza.downloader.utils.DLFileUtils
import com.permissionx.guolindev.PermissionX

class InstallWxApkActivity : VBActivity<ActivityInstallWxApkBinding>() {

    val vm by viewModels<InstallWechatApkVm>()

    override fun initView(savedInstanceState: Bundle?) {
        // Parsing starts before the observer is attached; LiveData hands the latest value to an
        // observer once it becomes active, so an early result is not lost.
        tryParse()

        vm.bindLoading(this)
        vm.ld.observe(this) {
            if (!it.isSuccess) {
                setError(it.msg) { tryParse() }
                return@observe
            } else {
                // A successful result is expected to carry a value; the !! throws if it is null.
                setApkInfo(it.value!!)
            }
        }
        // Package broadcasts carry a package: data URI, so without addDataScheme("package") this
        // filter would not match them.
        val f = IntentFilter()
        f.addAction("android.intent.action.PACKAGE_ADDED")
        f.addAction("android.intent.action.PACKAGE_REPLACED")
        f.addCategory("android.intent.category.DEFAULT")
        f.addDataScheme("package")
        registerReceiver(removeCacheReceiver, f)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(removeCacheReceiver)
    }

    /**
     * The receiver is built when the activity is constructed, so it already exists when initView
     * registers it and when onDestroy unregisters it.
     */
    private val removeCacheReceiver = AppInstallReceiver(null)

    private fun setApkInfo(appInfo: ApkFileInfo) {
        vb.ivAppIcon.setImageDrawable(appInfo.icon)
        vb.tvAppName.text = appInfo.appName
        vb.tvVersion.text = appInfo.versionName
        vb.tvPackageName.text = appInfo.packageName
        vb.btnInstall.setOnClickListener {
            // The cached file can disappear between parsing and the tap, so parsing runs again
            // instead of installing a missing file.
            if (!appInfo.cacheFile.exists()) {
                //重新缓存再安装
                tryParse()
            } else {
                DLFileUtils.intall(this, appInfo.cacheFile, JaBaseApp.fileProvider)
            }
        }
    }

    /**
     * 解析apk
     *
     */
    private fun tryParse() {
        val uri = intent.data
        val type = intent.type
        // Only file URIs ask for the permission. Once it is granted, tryParse runs again, skips
        // this branch and loads.
        if (uri?.scheme == "file" && !hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        tryParse()
                    } else {
                        setError("安装APK需要授权文件读写权限") { tryParse() }
                    }
                }
            // Return here so loading waits for the permission result.
            return
        }
        vm.loadData(uri)
    }

    private fun setError(text: String, callback: () -> Unit) {
        vb.tvError.text = text
        vb.tvError.visibility = View.VISIBLE
        vb.containerInfo.visibility = View.GONE
        vb.tvError.setOnClickListener {
            callback()
        }
    }

    override fun onBackPressed() {
        // When no back callback is enabled, back opens Splash and closes this screen instead of
        // using the default behaviour.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
        } else {
            Splash.start(this, true, true)
            finish()
        }
    }
}
