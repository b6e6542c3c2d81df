/*
 * Status bar style that makes the bar transparent and lays content out beneath it. Because content
 * then starts under the bar, addPadding optionally pushes the content view down by the status bar
 * height so it stays visible; lightMode then switches to dark status bar icons.
 */
package com.brivaza.base.ui

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.brivaza.base.utils.UIUtils

open class TransStatusBarType(name: String, var lightMode: Boolean = false, var padding: Boolean = true) : StatusBarType(name) {
    override fun effect(activity: FragmentActivity) {
        val window = activity.window
        // This assignment resets earlier systemUiVisibility flags, so the light flag must be added
        // after it.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        addPadding(activity, padding)
        if (lightMode) {
            activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    private fun addPadding(activity: Activity, padding: Boolean) {
        val group = activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        if (padding) {
            group.setPadding(0, UIUtils.getStatusBarHeight(activity), 0, 0)
        } else {
            group.setPadding(0, 0, 0, 0)
        }
    }

}
