/*
 * Declares what the host app supplies to the ad layer: SDK identity and debug flag, privacy
 * settings, event reporting, and per-type checks on whether ads may show.
 */
package com.brivaza.adbase

import com.brivaza.adbase.base.AdRanderStatus
import com.brivaza.adbase.base.AdType

interface AdBrige {

    fun appId(): String

    fun appName(): String

    fun debug(): Boolean

    val privacyConfig: AdPrivacyConfig

    /**
     * The defaults let callers omit the union type (which falls back to AdConfig.adUnionType), the
     * duration (0) and the play-over flag (false).
     */
    fun report(
        status: AdRanderStatus,
        adUnionType: String? = AdConfig.adUnionType,
        adPlacementId: String,
        adSourceId: String,
        adType: AdType,
        adnType: String,
        ecpm: Float,
        duration: Int = 0,
        isPlayOVer: Boolean = false,
    )

    fun canDownloadDirect(): Boolean

    fun closeDirect(): Boolean

    fun canShowAd(adType: AdType): Boolean

}
