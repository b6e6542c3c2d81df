/*
 * Status bar style with an opaque color and optional dark icons. lightMode adds or removes only
 * the light-status-bar flag and leaves the other systemUiVisibility bits as they are;
 * statusBarColor is a color resource id resolved through ContextCompat, defaulting to
 * colorPrimary.
 */
package com.brivaza.base.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.brivaza.base.R

class NormalStatusBarType(name: String, var lightMode: Boolean = false, var statusBarColor: Int = R.color.colorPrimary) : StatusBarType(name) {
    override fun effect(activity: FragmentActivity) {
        if (lightMode) {
            activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            activity.window.statusBarColor = ContextCompat.getColor(activity, statusBarColor)
        } else {
            activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            activity.window.statusBarColor = ContextCompat.getColor(activity, statusBarColor)
        }
    }
}
