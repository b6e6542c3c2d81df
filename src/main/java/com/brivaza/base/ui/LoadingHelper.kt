/*
 * Shows a shared LoadingDialog after a delay on a fragment's or activity's lifecycle scope, so
 * quick operations finish without flashing a dialog. Both showLoading overloads end in startShow,
 * which sets needShow and launches a delayed innerShow; dismissLoading clears needShow, so a
 * dismiss that arrives before the delay ends cancels the pending show. The same dialog instance is
 * reused across calls.
 */
package com.brivaza.base.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LoadingHelper(var delayTime: Long = 200) {
    var loadingDialog: LoadingDialog? = null
    var needShow = false

    fun showLoading(fragment: Fragment, delayShow: Long? = null, cancelable: Boolean) {
        if (!fragment.isAdded) {
            return
        }
        val fManager = fragment.childFragmentManager
        // Showing a dialog after state is saved would throw, so the request is dropped.
        if (fManager.isStateSaved) {
            return
        }
        startShow(fManager, fragment.lifecycleScope, delayShow ?: delayTime, cancelable)
    }

    fun showLoading(activity: AppCompatActivity, delayShow: Long? = null, cancelable: Boolean) {
        if (activity.isFinishing) {
            return
        }
        val fManager = activity.supportFragmentManager
        if (fManager.isStateSaved) {
            return
        }
        needShow = true
        startShow(fManager, activity.lifecycleScope, delayShow ?: delayTime, cancelable)
    }

    fun dismissLoading() {
        needShow = false
        val dialog = loadingDialog
        if (dialog != null && (!dialog.isDetached)) {
            if (loadingDialog?.isStateSaved == true) {
                return
            }
            loadingDialog?.dismiss()
        }
    }


    private fun startShow(fm: FragmentManager, scope: LifecycleCoroutineScope, delay: Long, cancelable: Boolean) {
        needShow = true
        scope.launch {
            kotlinx.coroutines.delay(delay)
            innerShow(fm, scope, cancelable)
        }
    }

    @Synchronized
    fun innerShow(fm: FragmentManager, scope: LifecycleCoroutineScope, cancelable: Boolean = true) {
        // Returns early when the dialog is already added; the needShow check below drops shows
        // cancelled by dismissLoading during the delay.
        if (loadingDialog?.isAdded == true) {
            return
        }
        if (!needShow) {
            return
        }
        if (fm.isStateSaved) {
            return
        }
        // Cleared before showing, so a second queued innerShow cannot add the dialog twice.
        needShow = false
        loadingDialog = loadingDialog ?: LoadingDialog()
        loadingDialog?.isCancelable = cancelable
        loadingDialog!!.show(fm, "loading")

    }

}
