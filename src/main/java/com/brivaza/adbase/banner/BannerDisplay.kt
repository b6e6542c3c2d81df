/*
 * Attaches a loaded banner's express view to a container and detaches it again. valid empties the
 * container and hooks the dislike dialog so that choosing a reason clears the wrapper. It then
 * adds the ad view only if that view has no parent. clear removes the view only when this
 * container is its parent.
 */
package com.brivaza.adbase.banner

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.brivaza.adbase.base.AdDisplay
import com.brivaza.base.utils.Logger

open class BannerDisplay(
    private val container: ViewGroup,
    private val activity: FragmentActivity
) : AdDisplay<BannerAdWrapper> {
    private val logger = Logger.create("BannerDisplay", false)

    override fun valid(wrapper: BannerAdWrapper) {
        container.removeAllViews()
        wrapper.dataOrNull?.setDislikeCallback(
            activity,
            object : TTAdDislike.DislikeInteractionCallback {
                override fun onShow() {
                    logger.d("onShow() called")
                }

                override fun onSelected(p0: Int, p1: String?, p2: Boolean) {
                    logger.d("onSelected() called with: p0 = $p0, p1 = $p1, p2 = $p2")
                    // Picking a dislike option tears the ad down through the wrapper's clear, not
                    // just the view.
                    wrapper.clear()
                }

                override fun onCancel() {
                    logger.d("onCancel() called")
                }
            })
        wrapper.dataOrNull?.expressAdView?.let {
            // A view that already has a parent is left where it is, since Android's addView throws
            // for a child that is already attached.
            if (it.parent == null) {
                container.removeAllViews()
                container.addView(it)
            }
        }
    }

    override fun clear(wrapper: BannerAdWrapper) {
        val expressAdView = wrapper.dataOrNull?.expressAdView ?: return
        // The view is removed only from this container, so a view shown elsewhere is left alone.
        if (expressAdView.parent == container) {
            container.removeView(expressAdView)
        }
    }

}
