package com.brivaza.base.ui

import androidx.fragment.app.FragmentActivity

/**
 * How an activity's status bar looks; BaseActivity applies it after setting the content view.
 */
abstract class StatusBarType(val name: String) {
    abstract fun effect(activity: FragmentActivity)

    companion object {
        /** Transparent bar with dark icons; the content is padded below it. */
        val DEFAULT = TransStatusBarType("default", lightMode = true)

        /** Transparent bar; the content reaches under it. */
        val TRANS_NO_PADDING: StatusBarType = TransStatusBarType("trans_no_padding", padding = false)
    }
}
