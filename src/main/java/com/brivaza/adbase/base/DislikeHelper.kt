/*
 * Registers a dislike-dialog callback on a TTNativeExpressAd that reports when the ad should be
 * taken away. onRemove receives the same ad object, typed as TTClientBidding.
 */
package com.brivaza.adbase.base

import android.app.Activity
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTClientBidding
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.brivaza.adbase.AdConfig

/**
 * 封装TTDislikeListener的事件监听
 */
object DislikeHelper {
    private const val TAG = "DislikeHelper"
    fun bindListener(activity: Activity, ad: TTNativeExpressAd, onRemove: (TTClientBidding) -> Unit) {
        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {
                Log.d(TAG, "onShow() called")
                // When closeDirect is set, the ad is removed as soon as the dialog appears,
                // without waiting for a reason. A later onSelected then calls onRemove a second
                // time.
                if (AdConfig.brige().closeDirect()) {
                    onRemove(ad)
                }
            }

            override fun onSelected(p0: Int, p1: String?, p2: Boolean) {
                Log.d(TAG, "onSelected() called with: p0 = $p0, p1 = $p1, p2 = $p2")
                // A chosen reason removes the ad. Cancelling only closes the dialog.
                onRemove(ad)
            }

            override fun onCancel() {
                Log.d(TAG, "onCancel() called")
            }

        })
    }

}
