/*
 * Shows a dialog-style progress screen while a save of the requested type runs, then returns the
 * saved path to the caller. startSave asks for the save permission and starts this screen for a
 * result; initView builds a LoadingPresenter from the "type" extra and calls loading() only if it
 * is valid, while a spinning icon and a feed ad are shown. The presenter reports back through
 * success or fail, which replace the spinner with a button and allow the dialog to be dismissed.
 */
package com.brivaza.puzzle.ui.activities

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.brivaza.adbase.feed.FeedDisplay
import com.brivaza.adbase.feed.FeedReq
import com.brivaza.adbase.feed.FeedVm
import com.brivaza.base.JaBaseApp
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.base.utils.ImageUtils
import com.brivaza.base.utils.UIUtils
import com.brivaza.base.utils.getDp
import com.brivaza.base.utils.requirePermissionWith
import com.brivaza.puzzle.contract.LoadingContract
import com.brivaza.puzzle.databinding.ActivityLoadingBinding
import com.brivaza.puzzle.presenter.LoadingPresenter

class LoadingActivity : VBActivity<ActivityLoadingBinding>(), LoadingContract.View {

    private var loadingPresenter: LoadingPresenter? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The width is set in a posted runnable, after initView returns; a 1080 px wide screen
        // gives 972 px.
        vb.rootActivityLoading.post {
            vb.rootActivityLoading.layoutParams.apply {
                width = dialogWidth.toInt()
            }.also {
                vb.rootActivityLoading.layoutParams = it
            }
        }
        // Portrait is forced on every release except Android 8.0 (O), where the orientation is
        // left unset.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val type = intent.getIntExtra("type", 0)
        loadingPresenter = LoadingPresenter(type)
        loadingPresenter!!.attachView(this)
        // An invalid presenter finishes the screen before loading, the animation or the ad start;
        // the return stops them from running on a finishing activity.
        if (!loadingPresenter!!.isValid()) {
            finish()
            return
        }
        loadingPresenter?.loading()
        startAnimator()
        loadAd()
        // Touching outside cannot close the dialog until success or fail allows it.
        setFinishOnTouchOutside(false)
    }

    /*
    * 旋转动画
    * */
    fun startAnimator() {
        ObjectAnimator.ofFloat(vb.imgActivityLoadingProgress, "rotation", 0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
        }.start()
    }

    /*
    * 加载广告
    * */
    fun loadAd() {
        // If getDp(20) returns 60, a 972 px dialog gives a 912 × 601.92 ad.
        val adWidth = dialogWidth - (getDp(20))
        val adHeight = adWidth * 0.66f
        feedVm
            .load(this, FeedReq("YOUR_FEED_AD_ID", adWidth, adHeight))
            .display(this, FeedDisplay(this, vb.adContainer))
    }


    override fun success(path: String?) {
        vb.imgActivityLoadingProgress.visibility = View.GONE
        vb.tvActivityLoadingGo.text = "保存成功"
        vb.tvActivityLoadingGo.visibility = View.VISIBLE
        vb.tvActivityLoadingGo.setOnClickListener {
            // The path is added to the launching intent, so the caller also gets the "type" extra
            // back; RESULT_OK is sent only on this click, not when the dialog is closed by
            // touching outside.
            intent.putExtra("path", path)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        setFinishOnTouchOutside(true)
    }

    /**
     * No result is set here, so the caller gets a cancelled result; msg is not shown.
     */
    override fun fail(msg: String?) = run {
        Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
        vb.imgActivityLoadingProgress.visibility = View.GONE
        vb.tvActivityLoadingGo.text = "保存失败"
        vb.tvActivityLoadingGo.visibility = View.VISIBLE
        vb.tvActivityLoadingGo.setOnClickListener { finish() }
        setFinishOnTouchOutside(true)
    }


    /**
     * The empty body makes the back key do nothing.
     */
    override fun onBackPressed() {
    }

    /**
     * Created lazily on first access, which is the loadAd call in initView.
     */
    val feedVm by viewModels<FeedVm>()

    companion object {

        //Dialog宽度
        val dialogWidth: Float
            get() = UIUtils.getScreenWidth(JaBaseApp.context) * 0.9f

        // The caller should match this code in its result handler to read the returned path.
        @JvmStatic
        val request_code = 10086


        @JvmStatic
        fun startSave(activity: FragmentActivity, type: Int) {
            // The screen only starts inside the callback, after the save permission step.
            activity.requirePermissionWith(ImageUtils.savePermission) {
                val intent = Intent(activity, LoadingActivity::class.java)
                intent.putExtra("type", type)
                activity.startActivityForResult(intent, request_code)
            }
        }
    }

}
