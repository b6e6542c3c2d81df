/*
 * Runs the app's entry sequence: consent, a network check, a splash ad, then leaving for the home
 * screen. initView first calls readProtocol, which shows the guide dialog unless the
 * "read_protocol" flag is already stored. Once consent is given, afterProtocol initialises the SDK
 * and loadData checks connectivity, then loads audit data and the splash ad into the layout's
 * container. When the ad view model's splashState emits true, jumpHome runs and this activity
 * finishes.
 */
package com.brivaza.puzzle.ui.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivaza.adbase.splash.CSJSplashVm
import com.brivaza.adbase.splash.SplashReq
import com.brivaza.base.ui.StatusBarType
import com.brivaza.base.ui.base.Splash
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.puzzle.ad.AuditManager
import com.brivaza.puzzle.base.BaseApplication
import com.brivaza.puzzle.databinding.ActivitySplashBinding
import com.brivaza.puzzle.dialogs.GuideDialog
import com.brivaza.puzzle.utils.NetStateUtils
import com.brivaza.puzzle.utils.SaveUtils
import kotlinx.coroutines.launch

class SplashActivity : VBActivity<ActivitySplashBinding>(), Splash {
    companion object {
        const val KEY_START_MAIN = "key_start_main"
    }

    private val splashAdVM by viewModels<CSJSplashVm>()

    override fun initView(savedInstanceState: Bundle?) {
        readProtocol()
        // Only a true emission ends the splash, and false values are ignored.
        splashAdVM.splashState.observe(this) {
            if (it)
                jumpHome()
        }
    }

    override fun getStatusBarType(): StatusBarType {
        return StatusBarType.TRANS_NO_PADDING
    }

    // back is ignored while the splash screen is showing
    override fun onBackPressed() {

    }

    private fun checkNetState(splashActivity: Activity): Boolean {
        return NetStateUtils.getNetState(splashActivity) != NetStateUtils.NETWORK_NONE
    }

    private fun showNetTipDialog() {
        // The two buttons are the only way out. Cancel finishes the activity, and Retry calls
        // loadData again, which re-checks the network and may show this dialog once more.
        val dialog =
            AlertDialog.Builder(this).setTitle("网络异常").setMessage("网络连接异常将影响您的使用，请检查网络后再次重试！")
                .setNegativeButton(
                    "取消"
                ) { dialog, _ -> dialog.dismiss();finish() }
                .setPositiveButton("重试") { dialog, _ -> dialog.dismiss();loadData() }
                .setCancelable(false)
                .create()
        // This works with setCancelable(false) above, so neither back nor an outside tap can
        // dismiss the dialog without a choice.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * initSdk runs before loadData, so the ad request starts after SDK setup. This is reached
     * directly on later launches or from the dialog's confirm.
     */
    fun afterProtocol() {
        BaseApplication.app.initSdk()
        loadData()
    }

    private fun loadData() {
        if (!checkNetState(this)) {
            showNetTipDialog()
            return
        }
        // The coroutine is tied to the activity's lifecycle, and AuditManager.load is called
        // before the ad request inside it.
        lifecycleScope.launch {
            AuditManager.load()
            splashAdVM.load(
                this@SplashActivity,
                SplashReq("YOUR_SPLASH_AD_ID", vb.frameActivitySplashContainer)
            )
        }
    }

    private fun readProtocol() {
        // With the default of false, a first launch always shows the guide dialog.
        if (SaveUtils.getBoolean("read_protocol", false))
            afterProtocol()
        else {
            val dialog = GuideDialog(this)
            dialog.setOnConfirmListener(object : GuideDialog.OnConfirmListener {
                override fun confirm() {
                    SaveUtils.putBoolean("read_protocol", true)
                    afterProtocol()
                }

                override fun quit() {
                    finish()
                }
            })
            dialog.show()
        }
    }

    /**
     * finish runs in both branches, so when needOpenMain returns false the activity closes without
     * starting HomeActivity.
     */
    fun jumpHome() {
        if (needOpenMain()) {
            val mainIntent = Intent(this, HomeActivity::class.java)
            mainIntent.flags = mainIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(mainIntent)
        }
        finish()
    }
}
