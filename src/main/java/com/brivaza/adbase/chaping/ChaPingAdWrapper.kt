/*
 * Holds a full-screen video ad, ties its status to mediation readiness and runs one caller-set
 * callback after each close.
 */
package com.brivaza.adbase.chaping

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.brivaza.adbase.base.AdStatus
import com.brivaza.adbase.base.AdWrapper

class ChaPingAdWrapper : AdWrapper<TTFullScreenVideoAd> () {

    private var onWatchClose :(()->Unit)? = null

    override fun onClear(data: TTFullScreenVideoAd) {
        data.mediationManager.destroy()
    }

    override val status: AdStatus
        get() {
            // A VALID base status becomes LOADING until the mediation layer reports ready; other
            // statuses pass through.
            if (super.status == AdStatus.VALID) {
                if (ad?.mediationManager?.isReady == true) {
                    return AdStatus.VALID
                }
                return AdStatus.LOADING
            }
            return super.status
        }

    /**
     * Replaces any earlier callback, so only one is kept.
     */
    fun watchClose(cb:()->Unit){
        onWatchClose = cb
    }

    override fun closeAD() {
        super.closeAD()
        onWatchClose?.invoke()
    }
}
