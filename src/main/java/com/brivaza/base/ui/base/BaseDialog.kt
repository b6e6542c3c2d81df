package com.brivaza.base.ui.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.brivaza.base.ViewBindingCreator

/**
 * A DialogFragment whose view is the ViewBinding of its type argument, with size, gravity, dim and
 * cancel behaviour from option.
 */
abstract class BaseDialog<VB : ViewBinding>(var option: DialogOption) : DialogFragment(), ViewBindingCreator<VB> {

    private var mViewBinding: VB? = null
    protected val vb: VB get() = mViewBinding!!

    /** Called when the dialog is dismissed. */
    var onDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // back and outside touch are set apart in onStart
        isCancelable = option.cancleable || option.outAutoCancel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    open fun initView(view: View) {}

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(option.outAutoCancel)
        if (!option.cancleable) {
            dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(option.width, option.height)
            setGravity(option.gravity)
            setDimAmount(option.alpha)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    /** Shows the dialog unless it is already added, also after the state was saved. */
    fun safeShow(fm: FragmentManager, tag: String) {
        if (isAdded) return
        fm.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    fun safeDismiss() {
        if (isAdded) dismissAllowingStateLoss()
    }
}
