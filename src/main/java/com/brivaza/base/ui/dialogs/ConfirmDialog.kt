/*
 * Shows a centered message dialog with an optional title, up to three configurable buttons and
 * optional auto-dismiss. Callers set the message, title and buttons before showing; initView then
 * applies them to the binding and dismisses at once when there is no message. Auto-dismiss is
 * enforced twice: by a coroutine delay started in initView and by an elapsed-time check in
 * onResume measured from construction. The companion offers a single-button message dialog and a
 * button-less variant that closes itself.
 */
package com.brivaza.base.ui.dialogs

import android.text.method.MovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.brivaza.base.JaBaseApp
import com.brivaza.base.databinding.BaseDialogConfirmBinding
import com.brivaza.base.ui.base.BaseDialog
import com.brivaza.base.ui.base.DialogOption
import com.brivaza.base.utils.UIUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 通用的提示对话框。
 */
open class ConfirmDialog : BaseDialog<BaseDialogConfirmBinding>(DialogOption().apply {
    /**
     * Width is 90% of the screen width; for example, a 1080 px screen gives 972 px.
     */
    width = (UIUtils.getScreenWidth(JaBaseApp.context) * 0.9).toInt()
    height = ViewGroup.LayoutParams.WRAP_CONTENT
    gravity = Gravity.CENTER
    cancleable = false
    outAutoCancel = false
    alpha = 0.7f
}) {

    // Required: initView dismisses the dialog immediately when this is still null.
    var message: CharSequence? = null
    // When null, a scrolling movement method is used so that long messages can scroll inside the
    // TextView.
    var movementMethod: MovementMethod? = null
    var title: String? = null

    /// 设置自动消失的时长。如果大于0，那么dialog将会在这个时长后自动调用dismiss方法，自动消失
    var autoDismissDuration = -1L

    /// 记录创建时间 用于实现自动消失
    private var createTime = System.currentTimeMillis()

    // 右侧按钮的点击效果
    private var rightOption = ButtonOption("确定", true, null, true, NO_HANDLER_CLICK)

    // 中间按钮的点击效果
    private var middleOption = ButtonOption("取消", true, null, true, NO_HANDLER_CLICK)

    // 左侧按钮的点击效果
    private var leftOption = ButtonOption("取消", false, null, true, NO_HANDLER_CLICK)

    override fun initView(view: View) {
        if (message == null) {
            dismiss(); return;
        }
        title?.let {
            vb.tvDialogTitle.text = it
            vb.tvDialogTitle.visibility = View.VISIBLE
        }
        vb.tvMessage.text = message
        vb.tvMessage.movementMethod = this.movementMethod ?: ScrollingMovementMethod.getInstance()


        // By default the right and middle buttons are visible and the left one is hidden, and each
        // default click only dismisses.
        leftOption.effect(vb.buttonLeft, this)

        rightOption.effect(vb.buttonRight, this)

        middleOption.effect(vb.buttonMiddle, this)

        // Durations that are zero or negative, including the default -1, disable auto-dismiss.
        if (autoDismissDuration > 0) {
            // The delay runs in the dialog's lifecycleScope, so it is cancelled when that
            // lifecycle is destroyed.
            lifecycleScope.launch {
                delay(autoDismissDuration)
                safeDismiss()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // 在Resume的时候判断是否已超过自动消失的时长。
        if (autoDismissDuration <= 0) return
        // Elapsed time is measured from construction, not from showing: with a duration of 2000
        // and a resume 2500 ms after creation, the dialog dismisses immediately.
        if (System.currentTimeMillis() - createTime > autoDismissDuration) {
            safeDismiss()
        }
    }

    // Replaces the whole right-button option. Null text keeps the layout's text, and a null
    // onClick with autoDismiss true just closes the dialog. Returns this for chaining.
    fun rightButton(
        text: String? = null,
        show: Boolean = true,
        color: Int? = null,
        autoDismiss: Boolean = true,
        onClick: (() -> Unit)? = null
    ): ConfirmDialog {
        this.rightOption = ButtonOption(text, show, color, autoDismiss, onClick)
        return this
    }

    // Works the same way as rightButton, for the middle button.
    fun middleButton(
        text: String? = null,
        show: Boolean = true,
        color: Int? = null,
        autoDismiss: Boolean = true,
        onClick: (() -> Unit)? = null
    ): ConfirmDialog {
        this.middleOption = ButtonOption(text, show, color, autoDismiss, onClick)
        return this
    }

    // Works the same way as rightButton, for the left button, which is hidden unless configured
    // here.
    fun leftButton(
        text: String? = null,
        show: Boolean = true,
        color: Int? = null,
        autoDismiss: Boolean = true,
        onClick: (() -> Unit)? = null
    ): ConfirmDialog {
        this.leftOption = ButtonOption(text, show, color, autoDismiss, onClick)
        return this
    }

    /// 按钮点击效果。 逻辑：如果传入了 [text]属性，则设置按钮文本，否则使用默认。 根据show属性设置按钮的可见性
    /// 按钮点击则会调用 [onClick]，若 [autoDismiss] 为真则 [BaseDialog.dismiss]
    inner class ButtonOption(
        val text: String?,
        val show: Boolean,
        val color: Int? = null,
        val autoDismiss: Boolean,
        private val onClick: (() -> Unit)?
    ) {
        /**
         * The callback runs before the dismiss; with autoDismiss false the click leaves the dialog
         * open.
         */
        fun effect(button: TextView, dialog: ConfirmDialog) {
            text?.let { button.text = it }
            button.visibility = if (show) View.VISIBLE else View.GONE
            color?.let { button.setTextColor(it) }
            button.setOnClickListener {
                onClick?.invoke()
                if (autoDismiss) dialog.dismiss()
            }
        }
    }

    companion object {

        /** 展示没有左侧按钮的对话框，右侧按钮确定时点击将会调用[onDismiss]  */
        fun message(fm: FragmentManager, message: CharSequence, title: String? = null,
                    onDismiss: (() -> Unit)? = null): ConfirmDialog {
            val dialog = ConfirmDialog()
            // Turns on both cancellation options that the constructor defaults turn off.
            dialog.option.outAutoCancel = true
            dialog.option.cancleable = true
            dialog.title = title
            // onDismiss is the right button's click handler, so it runs only when that button is
            // clicked, not when the dialog is cancelled some other way.
            dialog.rightButton(
                "确定", true, null, true, onDismiss
            )
            // The middle button is hidden and the left one is hidden by default, leaving only the
            // right button.
            dialog.middleButton(null, false, null, true, null)
            dialog.message = message
            dialog.safeShow(fm, "dialog_message")
            return dialog
        }

        fun messageAutoDismiss(
            fm: FragmentManager,
            message: CharSequence,
            duration: Long = 2000L,
            title: String? = null,
            gravity: Int = Gravity.CENTER,
            onDismiss: (() -> Unit)? = null
        ): ConfirmDialog {
            val dialog = ConfirmDialog()
            dialog.option.gravity = gravity
            dialog.option.outAutoCancel = true
            dialog.option.cancleable = true
            dialog.title = title
            // All three buttons end up hidden, so the dialog closes through the timeout,
            // cancellation or dismissal elsewhere.
            dialog.rightButton(null, false, null, true, null)
            dialog.middleButton(null, false, null, true, null)
            dialog.onDismiss = onDismiss
            dialog.message = message
            dialog.autoDismissDuration = duration
            dialog.show(fm, "dialog_message")
            return dialog
        }

        /**
         * Empty handler used as the default, so button clicks only dismiss.
         */
        val NO_HANDLER_CLICK: () -> Unit = {}
    }
}
