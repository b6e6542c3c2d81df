/*
 * Shows a ready rewarded ad on an activity or tells the user why it cannot. valid plays the ad and
 * logs its eCPM and expiry time, notValid shows a toast with the wrapper's error, and clear does
 * nothing.
 */
package com.brivaza.adbase.reward

import android.app.Activity
import com.brivaza.adbase.base.AdDisplay
import com.brivaza.base.utils.Logger
import com.brivaza.base.utils.getYMDHM
import com.brivaza.base.utils.showToast

/**
 *  激励视频展示器
 */
open class RewardDisplay(val activity: Activity) : AdDisplay<RewardAdWrapper> {

    override fun valid(wrapper: RewardAdWrapper) {
        // When the wrapper holds no data, nothing is shown.
        wrapper.dataOrNull?.let {
            it.showRewardVideoAd(activity)
            AdDisplay.logEcpmInfo(it.mediationManager)
            Logger.logE("RewardDisplay", it.expirationTimestamp.getYMDHM())
        }
    }

    override fun notValid(wrapper: RewardAdWrapper) {
        wrapper.error()?.let {
            // A null error message falls back to a default text.
            activity.showToast(it.message ?: "展示失败")
        }
    }

    override fun clear(wrapper: RewardAdWrapper) {
    }
}
