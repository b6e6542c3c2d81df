/*
 * Shows a full-width dialog at the bottom of the screen that asks for text and passes it to a
 * callback. The caller sets the public properties before showing it, and initView reads them once
 * to set up the title, the input field, the buttons and the soft keyboard. The dialog closes
 * itself when neither hintText nor text is set.
 */
package com.brivaza.base.ui.dialogs

import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.brivaza.base.databinding.DialogInputBinding
import com.brivaza.base.ui.base.BaseDialog
import com.brivaza.base.ui.base.DialogOption

internal fun inputDialogOption() : DialogOption{
    return DialogOption().apply {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setCancleable(false)
        setOutAutoCancel(true)
        setAlpha(0.7f)
    }
}

class InputDialog : BaseDialog<DialogInputBinding>(inputDialogOption()){

    //标题
    var title: String? = null //可以为空
    //输入框文本最大行数
    var maxLine: Int? = null
    //输入框输入类型
    var inputType:Int = InputType.TYPE_CLASS_TEXT
    //输入框提示语
    var hintText: String? = null //没有默认值全部不传递的话关闭对话框
    //输入框默认文字
    var text: String? = null // 可以为空
    //确认按钮回调
    var onConfirm: ((String)->Unit)? = null
    //取消按钮回调
    var onCancel: (()->Unit)? = null //传递空表示不显示取消按钮

    /**
     * Properties are read only here, so changing them after the dialog is shown has no effect on
     * its views.
     */
    override fun initView(view: View) {
        //如果没有设置提示文字且没有设置文本  则直接关闭
        if (hintText == null && text == null){
            // Returning stops the rest of the setup from running on a dialog that is already being
            // closed.
            dismiss()
            return
        }
        //设置标题
        title?.let {
            vb.tvTitle.text = title
        }?:also {
            vb.tvTitle.visibility = View.GONE
        }
        //设置输入类型
        vb.etInput.inputType = inputType
        //设置最大行数
        maxLine?.let {
            with(vb.etInput){
                // A value of 1 turns on single-line mode, and any other value allows that many
                // lines. For example, 3 allows up to three lines.
                setSingleLine(it == 1)
                setMaxLines(it)
            }
        }
        //设置提示文字
        vb.etInput.hint = hintText
        text?.let {
            vb.etInput.setText(it)
        }

        //设置确认按钮回调
        vb.tvDone.setOnClickListener {
            // The text is read at the moment of the click, so it includes whatever the user typed.
            onConfirm?.invoke(vb.etInput.text.toString())
            dismiss()
        }
        //设置取消按钮回调
        onCancel?.let {
            // The cancel button appears only when a callback is given, so a null onCancel leaves
            // the dialog with just the confirm button.
            vb.tvCancel.visibility = View.VISIBLE
            vb.tvCancel.setOnClickListener { _ ->
                onCancel!!.invoke()
                dismiss()
            }
        }

        //设置弹出键盘的弹出模式
        dialog?.window?.let {
            // Clearing these flags lets the window take input-method focus. Together with
            // SOFT_INPUT_STATE_VISIBLE and the requestFocus below, this brings up the keyboard
            // when the dialog opens.
            it.clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }

        //设置自动获取焦点（弹出键盘）
        vb.etInput.requestFocus()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
