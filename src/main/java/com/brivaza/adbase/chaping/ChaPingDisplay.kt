/*
 * Shows a wrapped ad in the given activity, then logs its eCPM details.
 */
package com.brivaza.adbase.chaping

import android.app.Activity
import com.brivaza.adbase.base.AdDisplay
import com.brivaza.base.utils.Logger

open class ChaPingDisplay(val activity: Activity) :
    AdDisplay<ChaPingAdWrapper> {
    private val logger by lazy { Logger.create("ChaPingDisplay", false) }

    override fun valid(wrapper: ChaPingAdWrapper) {
        // Nothing is shown when the wrapper holds no ad.
        val ad = wrapper.dataOrNull ?: return
        ad.showFullScreenVideoAd(activity)
        AdDisplay.logEcpmInfo(ad.mediationManager)
    }
}
