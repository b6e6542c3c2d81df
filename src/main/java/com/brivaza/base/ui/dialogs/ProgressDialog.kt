/*
 * Shows a centred dialog with a title, a progress view and a percentage label, in either a plain
 * bar style or a lattice style. create stores the style, title and max in arguments, and initView
 * reads them to choose which progress view is visible. setProgress and setLattice always store
 * their value but touch views only while the dialog is added and its state is not saved, so values
 * set earlier are applied by initView. setMessage changes the view only under that same condition
 * and does not store the message.
 */
package com.brivaza.base.ui.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.brivaza.base.JaBaseApp
import com.brivaza.base.databinding.BaseDialogProgressBinding
import com.brivaza.base.ui.base.BaseDialog
import com.brivaza.base.ui.base.DialogOption
import com.brivaza.base.utils.UIUtils

/**
 * @desc: 显示进度(带进度值)的对话框
 */

internal fun progressDialogOption() : DialogOption{
    return DialogOption().apply {
        // The width is 90% of the screen width.
        setWidth((UIUtils.getScreenWidth(JaBaseApp.context) * 0.9).toInt())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.CENTER)
        setCancleable(true)
        setOutAutoCancel(false)
        setAlpha(0.7f)
    }
}

class ProgressDialog : BaseDialog<BaseDialogProgressBinding>(progressDialogOption()){

    companion object{
        //进度条样式
        const val STYLE_NORMAL = 1 //普通(条状)
        const val STYLE_LATTICE = 2 //格子形状

        private const val KEY_STYLE = "KEY_STYLE"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_MAX = "KEY_MAX"

        fun create(title: String,style: Int = STYLE_NORMAL,max: Int = 100):ProgressDialog{
            return ProgressDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_STYLE,style)
                    putString(KEY_TITLE,title)
                    putInt(KEY_MAX,max)
                }
            }
        }
    }

    private var max = 100//进度最大值(100%)
    private var mProgress = 0
    private var style = STYLE_NORMAL
    /**
     * This is the number of lattice cells. It is kept even in the normal style, so the value is
     * ready for the lattice view.
     */
    private var lattice = 1

    override fun initView(view: View) {
        super.initView(view)
        // The fallback applies only when arguments is null. create always puts every key, so the
        // stored values are what get used.
        style = arguments?.getInt(KEY_STYLE)?:STYLE_NORMAL
        vb.tvDialogTitle.text = arguments?.getString(KEY_TITLE)?:""
        val isNormal = style== STYLE_NORMAL
        vb.progress1.visibility = if (isNormal) View.VISIBLE else View.GONE
        vb.progress2.visibility = if (isNormal) View.GONE else View.VISIBLE
        vb.tvLatticeProgress.visibility = if (isNormal) View.GONE else View.VISIBLE
        max = arguments?.getInt(KEY_MAX)?:100
        if (isNormal){
            vb.progress1.max = max
        }else{
            vb.progress2.max = max
            // This applies a lattice count that setLattice stored before the views existed.
            vb.progress2.setLattice(lattice)
        }
        doRefreshProgress()
    }

    fun setLattice(lattice:Int){
        this.lattice = lattice
        // Before initView runs, style still holds its default of STYLE_NORMAL, so an early call
        // only stores the value, which is applied later at initView.
        if (style!= STYLE_LATTICE) return
        if (isAdded && !isStateSaved){
            vb.progress2.setLattice(lattice)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setProgress(progress:Int){
        mProgress = progress
        if (isAdded && !isStateSaved){
            doRefreshProgress()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setMessage(msg:String?){
        if (isAdded && !isStateSaved){
            msg?.let {
                if (it.isNotEmpty()){
                    vb.tvMsg.text = it
                    vb.tvMsg.visibility = View.VISIBLE
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun doRefreshProgress(){
        if (style== STYLE_NORMAL){
            vb.progress1.progress = mProgress
        }else{
            vb.progress2.setProgress(mProgress)
            // Integer division gives the number of filled cells. For example, progress 45, lattice
            // 10 and max 100 gives 450/100 = 4, shown as "4/10".
            vb.tvLatticeProgress.text = "${mProgress * lattice / max}/$lattice"
        }
        // Float math keeps one decimal place. For example, progress 45 with max 100 gives 45.0,
        // shown as "45.0%".
        val p = mProgress * 100f / max
        vb.tvProgress.text = "%.1f%%".format(p)
    }
}
