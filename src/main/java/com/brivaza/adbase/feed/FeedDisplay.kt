/*
 * Puts a wrapped feed ad's view into a host container and takes it out again. valid reveals the
 * container if needed, attaches the view and wires the dislike callback to clear the wrapper,
 * while clear undoes those visibility and view changes.
 */
package com.brivaza.adbase.feed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.brivaza.adbase.AdConfig
import com.brivaza.adbase.base.AdDisplay

open class FeedDisplay(
    private val activity: Activity,
    private val container: ViewGroup,
    private val removeOtherView: Boolean = false,
) : AdDisplay<FeedAdWrapper> {

    /**
     * Set when valid had to reveal the container, so clear only hides a container this display
     * made visible.
     */
    private var containerShowByAd = false
    override fun valid(wrapper: FeedAdWrapper) {
        val data = wrapper.data
        if (container.visibility != View.VISIBLE) {
            container.visibility = View.VISIBLE
            containerShowByAd = true
        }
        if (removeOtherView) container.removeAllViews()
        val adView = data.adView
        // Only attach the ad view when it is not already shown somewhere
        if (adView?.parent == null) {
            // The download activity and ecpm log are set only when the view is newly attached.
            data.setActivityForDownloadApp(activity)
            AdDisplay.logEcpmInfo(data.mediationManager)
            // Only with removeOtherView does this ad view end up as the only child.
            if (removeOtherView) container.removeAllViews()
            container.addView(adView)
        }
        // Choosing any dislike reason clears the wrapper, and if the config says to close
        // directly, merely showing the dialog already does; cancelling keeps the ad.
        data.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {
                if (AdConfig.brige().closeDirect()) {
                    wrapper.clear()
                }
            }

            override fun onSelected(i: Int, s: String?, b: Boolean) {
                wrapper.clear()
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * The ad view is removed only while this container is still its parent, so a view moved
     * elsewhere is left alone.
     */
    override fun clear(wrapper: FeedAdWrapper) {
        if (containerShowByAd) {
            container.visibility = View.GONE
        }
        wrapper.dataOrNull?.adView?.let {
            if (it.parent == container) {
                container.removeView(it)
            }
        }
    }
}
