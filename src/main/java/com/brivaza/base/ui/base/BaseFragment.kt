package com.brivaza.base.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.brivaza.base.ui.LoadingHelper
import com.brivaza.base.ui.UILoadingable
import com.brivaza.base.utils.Logger
import com.brivaza.base.utils.UIUtils

/**
 * @param touchIntercept the root view consumes touches, so none reach the views below the fragment
 */
abstract class BaseFragment(private val touchIntercept: Boolean = true) : Fragment(), UILoadingable {

    protected val log: Logger by lazy { Logger.create(javaClass, false) }

    private val loadingHelper by lazy { LoadingHelper() }

    private var removeHandler: (() -> Boolean)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (touchIntercept) view.isClickable = true
        if (arguments?.getBoolean(KEY_PADDING_STATUS_BAR, false) == true) {
            view.setPadding(view.paddingLeft, view.paddingTop + UIUtils.getStatusBarHeight(requireContext()),
                view.paddingRight, view.paddingBottom)
        }
        initView(view, savedInstanceState)
    }

    open fun initView(view: View, savedInstanceState: Bundle?) {}

    /**
     * Adds this fragment to containerId, or without a view container (by its class name as tag) when
     * containerId is null; now commits at once.
     */
    fun showSelf(fm: FragmentManager, @IdRes containerId: Int?, now: Boolean) {
        val transaction = fm.beginTransaction()
        if (containerId == null) {
            transaction.add(this, javaClass.name)
        } else {
            transaction.add(containerId, this, javaClass.name)
        }
        if (now) transaction.commitNowAllowingStateLoss() else transaction.commitAllowingStateLoss()
    }

    /**
     * The remove handler, when set, decides first; if it returns false the fragment removes itself.
     */
    fun removeSelf() {
        if (removeHandler?.invoke() == true) return
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    fun setRemoveHandler(handler: () -> Boolean) {
        removeHandler = handler
    }

    override fun showLoading() {
        loadingHelper.showLoading(this, null, true)
    }

    override fun dismissLoading() {
        loadingHelper.dismissLoading()
    }

    companion object {
        private const val KEY_PADDING_STATUS_BAR = "KEY_PADDING_STATUS_BAR"

        /** Pads the fragment's view below the status bar. */
        fun Bundle.paddingStatusBar(padding: Boolean) {
            putBoolean(KEY_PADDING_STATUS_BAR, padding)
        }
    }
}
