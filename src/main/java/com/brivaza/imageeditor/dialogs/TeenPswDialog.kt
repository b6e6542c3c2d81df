/*
 * Password dialog used to switch teen mode. When no password is stored, the input becomes the new
 * password. Otherwise the input is compared with the stored password, and the result is reported
 * through pswCallback. Blank input, or input shorter than 4 characters, shows a toast and leaves
 * the dialog open. The cancel button fires cancelCallback and closes the dialog. The dialog is
 * centered, 90% of the screen width, and dims the screen behind it.
 */
package com.brivaza.imageeditor.dialogs

import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.brivaza.base.ui.base.BaseDialog
import com.brivaza.base.ui.base.DialogOption
import com.brivaza.base.utils.UIUtils
import com.brivaza.imageeditor.utils.TeenUtils
import com.brivaza.puzzle.base.BaseApplication
import com.brivaza.puzzle.databinding.DialogTeenPswBinding

class TeenPswDialog :
    BaseDialog<DialogTeenPswBinding>(
        DialogOption().apply {
            /**
             * On a 1080 px wide screen this gives a width of 972.
             */
            width = (UIUtils.getScreenWidth(BaseApplication.applicationContext) * 0.9).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            cancleable = false
            outAutoCancel = true
            alpha = 0.7f
        }
    ) {
    var pswCallback: ((Boolean) -> Unit)? = null

    var cancelCallback: (() -> Unit)? = null
    override fun initView(rootView: View) {
        vb.tvDialogCancel.setOnClickListener {
            cancelCallback?.invoke()
            dismiss()
        }
        vb.tvDialogSure.setOnClickListener {
            val psw = vb.editDialogPsw.text.toString()
            if (psw.isBlank()) {
                //密码不可以为空
                Toast.makeText(context, "密码不可以为空", 0).show()
            } else if (psw.length < 4) {
                Toast.makeText(context, "密码不得小于4位数", 0).show()
            } else {
                //密码长度为4 及以上
                val savePsw = TeenUtils.teenPsw
                // An empty stored value means first use, so the entered text is saved and counts
                // as success.
                if (savePsw.isBlank()) {
                    // 尚未设置密码，保存新密码
                    TeenUtils.saveTeenPsw(psw)
                    pswCallback?.invoke(true)
                    dismiss()
                } else if (psw != savePsw) {
                    //密码错误
                    pswCallback?.invoke(false)
                    dismiss()
                } else {
                    //密码正确
                    TeenUtils.saveTeenPsw(psw)
                    pswCallback?.invoke(true)
                    dismiss()
                }
            }
        }
        // When setting a new password, input is capped at 4 characters, and the minimum of 4 above
        // then makes a new password exactly 4 long. When verifying, up to 20 characters are
        // allowed.
        val plength = if (TeenUtils.teenPsw.isNullOrBlank()) 4 else 20
        vb.editDialogPsw.filters = arrayOf(InputFilter.LengthFilter(plength))
        vb.tvDialogPswTitle.text =
            if (TeenUtils.teenPsw.isNullOrBlank()) "请设置密码" else "请验证密码"
    }
}
