/*
 * Makes an activity's status bar transparent with content drawn beneath it, and can switch to dark
 * status-bar icons.
 */
package com.brivaza.puzzle.utils

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity

/**
 * @param lightMode 状态栏是否使用浅色模式（深色图标）
 * */
class TransStatusBarType(
    var lightMode: Boolean = false,
    var padding: Boolean = true,
) {
    fun effect(activity: FragmentActivity) {
        val window = activity.window
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // insets fixed as the bars show or hide.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        if (lightMode) {
            // Reads back the flags set above and adds the light flag, so the layout flags are
            // kept.
            window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
