/*
 * Status bar style that hides the status bar and lets the activity's content draw over the whole
 * screen, including the display cutout area on API 28 and newer.
 */
package com.brivaza.base.ui

import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity

class FullScreenStatusBarVariantType(name: String) : StatusBarType(name) {
    override fun effect(activity: FragmentActivity) {
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        val window = activity.window
        val layoutParams = window.attributes

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {  //图片显示区域扩展到刘海屏区域
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }

        // Lets content extend under the system bars; because this is an assignment, any
        // systemUiVisibility bits set earlier are replaced.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    }
}
