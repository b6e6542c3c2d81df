/*
 * Lets a launch Activity read two boolean flags from its starting Intent, and relaunches the app's
 * launch Activity with those flags set; both flags read as true when absent.
 */
package com.brivaza.base.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * 启动页。
 */
interface Splash {
    /**
     * The implementer must be an Activity, or this cast throws ClassCastException.
     */
    fun needLoadData() = (this as Activity).intent.getBooleanExtra(KEY_LOAD_DATA, true)

    /**
     * 是否需要打开主页，默认为是。
     */
    fun needOpenMain() = (this as Activity).intent.getBooleanExtra(KEY_ENTER_MAIN, true)

    companion object {
        private const val KEY_LOAD_DATA = "KEY_LOAD_DATA"
        private const val KEY_ENTER_MAIN = "KEY_ENTER_MAIN"
        fun start(activity: Context, loadData: Boolean, openMain: Boolean) {
            // If the package has no launch intent, nothing is started.
            val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                ?: return
            intent.putExtra(KEY_LOAD_DATA, loadData)
            intent.putExtra(KEY_ENTER_MAIN, openMain)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent)
        }
    }
}
