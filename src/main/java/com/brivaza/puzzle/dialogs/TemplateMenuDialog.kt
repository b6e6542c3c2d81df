/*
 * Shows a screen-wide menu dialog anchored at the bottom with replace, clip and cancel actions.
 * The replace and clip buttons call the matching method on the registered TemplateMenuCallback and
 * then close the dialog.
 */
package com.brivaza.puzzle.dialogs

import android.view.Gravity
import android.view.View
import com.brivaza.base.JaBaseApp
import com.brivaza.base.ui.base.BaseDialog
import com.brivaza.base.ui.base.DialogOption
import com.brivaza.base.utils.UIUtils
import com.brivaza.puzzle.databinding.DialogTemplateMenuBinding

class TemplateMenuDialog : BaseDialog<DialogTemplateMenuBinding>(DialogOption().apply {
    width = UIUtils.getScreenWidth(JaBaseApp.context)
    gravity = Gravity.BOTTOM
}) {
    private var templateMenuCallback: TemplateMenuCallback? = null

    fun setCallback(callback: TemplateMenuCallback) {
        this.templateMenuCallback = callback
    }

    override fun initView(view: View) {
        // setCallback must run before the view is built; without a callback the dialog closes at
        // once and no buttons are wired.
        if (templateMenuCallback == null) {
            dismiss()
            return
        }
        vb.tvTemplateMenuReplace.setOnClickListener {
            templateMenuCallback?.replace()
            dismiss()
        }
        vb.tvTemplateMenuClip.setOnClickListener {
            templateMenuCallback?.clip()
            dismiss()
        }
        // Cancel only dismisses, calling neither callback method.
        vb.tvTemplateMenuCancel.setOnClickListener {
            dismiss()
        }
    }

    interface TemplateMenuCallback {
        fun clip()
        fun replace()
    }
}
