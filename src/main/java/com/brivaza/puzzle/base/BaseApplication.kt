/*
 * Sets up the process: it stores static references to the application, keeps a shared key-value
 * cache, and registers an activity-lifecycle callback that opens Splash for any activity that is
 * not already Splash. The third-party SDKs start only after the protocol flag "read_protocol" has
 * been saved as true. Until then, initSdk must be called explicitly. Its guard flag makes any
 * later calls do nothing.
 */
package com.brivaza.puzzle.base

import com.brivaza.base.JaBaseApp
import android.content.Context
import com.brivaza.adbase.AdConfig
import com.brivaza.base.manager.ActivityLifecycleManager
import com.brivaza.colorpicker.CommonInitHelper
import com.brivaza.base.ui.base.Splash
import com.brivaza.puzzle.ad.AdInfo
import com.brivaza.puzzle.manager.DeviceManager
import com.brivaza.puzzle.utils.PackageUtils
import com.brivaza.puzzle.utils.SaveUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import org.litepal.LitePal
import java.util.HashMap
import kotlin.jvm.JvmStatic

class BaseApplication : JaBaseApp() {

    companion object {
        /**
         * A process-wide map, shared through the companion object.
         */
        var GLOBAL_CACHE: MutableMap<String, Any> = HashMap()

        lateinit var app : BaseApplication

        @JvmField
        var applicationContext: Context? = null

        @JvmStatic
        fun putData(key: String, value: Any?) {
            // Storing null deletes the key rather than keeping a null entry.
            if (value == null) {
                GLOBAL_CACHE.remove(key)
            } else {
                GLOBAL_CACHE[key] = value
            }
        }

        @JvmStatic
        fun <T> getData(key: String): T?{
            // A missing key gives null.
            return GLOBAL_CACHE[key] as? T
        }

        const val FILEPROVIDER = "com.brivaza.puzzle.fileprovider"
    }

    override fun onCreate() {
        super.onCreate()
        BaseApplication.applicationContext = this
        app = this
        // The manager receives 60 * 1000 (60000). Splash is started without loading data and
        // without opening the main screen.
        registerActivityLifecycleCallbacks(ActivityLifecycleManager(60 * 1000) {
            if (it !is Splash) {
                Splash.start(it, loadData = false, openMain = false)
            }
        })
        // If the protocol has not been accepted yet, this launch skips SDK setup.
        if (SaveUtils.getBoolean("read_protocol", false)) {
            initSdk()
        }
    }

    private var sdkInit = false
    fun initSdk(){
        if (sdkInit) return
        sdkInit = true
        // DeviceManager is initialised before AdConfig is given AdInfo, because AdInfo's
        // privacyConfig reads the OAID and Android id from DeviceManager.
        DeviceManager.init(this)
        AdConfig.init(baseContext, AdInfo)
        UMConfigure.init(
            this,
            "YOUR_UMENG_APPKEY",
            PackageUtils.getChannelName(this),
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL)
        UMConfigure.setProcessEvent(true)
        CommonInitHelper.getInstance().init(this)
        LitePal.initialize(this)
    }
}
