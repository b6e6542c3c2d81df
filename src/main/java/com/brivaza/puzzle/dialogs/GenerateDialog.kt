/*
 * Shows a progress dialog with a spinning image and a feed ad while a task runs, and it cannot be
 * cancelled at first. When the caller hands a result path to finishTask, the spinner is hidden, a
 * button labelled with the message appears and the dialog becomes cancelable. Tapping that button
 * dismisses the dialog and then passes the saved path to the callback.
 */
package com.brivaza.puzzle.dialogs

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.brivaza.adbase.feed.FeedDisplay
import com.brivaza.adbase.feed.FeedReq
import com.brivaza.adbase.feed.FeedVm
import com.brivaza.base.utils.getDp
import com.brivaza.colorpicker.utils.DensityUtils
import com.brivaza.puzzle.R

class GenerateDialog : DialogFragment() {

    val feedVm by viewModels<FeedVm>()
    private var mImgDialogGenerateProgress: ImageView? = null
    private var mTvDialogGenerateGo: TextView? = null
    private var mFrameDialogGenerate: FrameLayout? = null
    private var mCallback: Callback? = null
    /**
     * Default button label; setMessage must run before finishTask, which copies it into the
     * button.
     */
    private var mMsg = "立即查看"
    private var savePath: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(getRootView(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the foreground starts another rotation animator
        // and another ad load.
        initData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Installs a no-op dismiss listener, then blocks back-press and outside-tap cancelling
        // until finishTask lifts it.
        dialog!!.setOnDismissListener { }
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        val window = dialog!!.window
        val lp = window!!.attributes
        lp.dimAmount = 0.0f
        // 300 dp matches the ad width requested in loadAd.
        lp.width = DensityUtils.dp2px(context, 300)
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.dimAmount = 0.3f //设置背景透明度
        window.attributes = lp
    }

    /**
     * 加载对话框布局
     */
    protected fun getRootView(): Int {
        return R.layout.dialog_generate
    }

    /**
     * 初始化视图
     */
    protected fun initView(view: View) {
        mFrameDialogGenerate = view.findViewById<View>(R.id.frame_dialog_generate) as FrameLayout
        mTvDialogGenerateGo = view.findViewById<View>(R.id.tv_dialog_generate_go) as TextView
        mImgDialogGenerateProgress = view.findViewById<View>(R.id.img_dialog_generate_progress) as ImageView

        mTvDialogGenerateGo!!.setOnClickListener {
            // Dismisses first, then passes the path, which stays null if finishTask received null.
            dismiss()
            mCallback?.call(savePath)
        }
    }

    fun setMessage(msg: String) {
        this.mMsg = msg
    }

    /**
     * 加载数据
     */
    protected fun initData() {
        startAnimator()
        loadAd()
    }

    fun setCallback(callback: Callback?) {
        mCallback = callback
    }

    /**
     * Needs the views from initView and the live dialog, since each is dereferenced with !!;
     * calling it before onViewCreated throws.
     */
    fun finishTask(path: String?) {
        savePath = path
        mImgDialogGenerateProgress!!.visibility = View.GONE
        mTvDialogGenerateGo!!.text = mMsg
        mTvDialogGenerateGo!!.visibility = View.VISIBLE
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
    }

    fun startAnimator() {
        val objectAnimator = ObjectAnimator.ofFloat(
            mImgDialogGenerateProgress,
            "rotation",
            0f, 360f
        )
        // The spinner keeps rotating until it is hidden.
        objectAnimator.repeatCount = ValueAnimator.INFINITE
        objectAnimator.start()
    }

    fun loadAd() {
        val width = 300.getDp()
        // Height is 0.66 of the width, so a width of 300 units yields 198.
        val show = feedVm.load(
            requireActivity(), FeedReq(
                id = "YOUR_FEED_AD_POS_ID", width = width, height = width * 0.66f
            )
        )
        // Renders the ad into the frame layout, scoped to viewLifecycleOwner.
        show.display(viewLifecycleOwner, FeedDisplay(requireActivity(), mFrameDialogGenerate!!))
    }

    interface Callback {
        fun call(path: String?)
    }
}
