/*
 * Base dialog fragment that inflates the layout from getLayoutId, passes the root view to
 * initView, and calls initData once, on the first resume. In onCreate it sets a frameless,
 * transparent style. In onActivityCreated it copies the option's cancel, size, gravity, background
 * and dim values onto the dialog window. If the fragment is recreated with saved state, it
 * dismisses itself and skips that window setup.
 */
package com.brivaza.imageeditor.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.brivaza.base.R

abstract class LifecycleDialog(var option: DialogOption = DialogOption()) :
    DialogFragment() { //生命周期
    /**
     * Set on the first onResume so that initData runs only once per instance, even though onResume
     * repeats after every pause.
     */
    var isLoaded: Boolean = false  //是否加载data
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.TransparentDialog)  //加载无边框无背景view的样式
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            isLoaded = true
            initData()
        }
    }

    abstract fun initView(rootView: View)
    abstract fun initData()
    abstract fun getLayoutId(): Int

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When the fragment is restored from saved state, the dialog is closed and the return
        // skips the window setup.
        if (null != savedInstanceState) {
            dismiss()
            return
        }
        dialog?.apply {
            window?.apply {
                println("window= ${this.attributes}")
                effectOpttion(this)
            }
        }

    }

    /**
     * Only non-null option fields override the window attributes, and the edited params are
     * written back in one assignment at the end.
     */
    private fun effectOpttion(window: Window) {
        isCancelable = option.cancleable
        val params: WindowManager.LayoutParams = window.attributes
        option.bgColor?.apply { window.setBackgroundDrawable(this) }
        option.width?.apply { params.width = this }
        option.height?.apply { params.height = this }
        option.gravity?.apply { params.gravity = this }
        option.alpha?.apply {
            // Dimming takes effect only with FLAG_DIM_BEHIND, and alpha becomes dimAmount, so 0.7f
            // darkens what is behind the dialog to 70%.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            params.dimAmount = this
        }
        window.attributes = params
        dialog?.setCanceledOnTouchOutside(option.outAutoCancle)
    }
}
