/*
 * Supplies the settings and callbacks that the ad library reads through AdBrige: the app's
 * identity, the debug flag, the download and close behaviour, and the privacy identifiers. Whether
 * an ad may be shown is handed to AuditManager. report only writes each field to the log. The
 * nested Id object holds one placement id for each ad format.
 */
package com.brivaza.puzzle.ad

import com.brivaza.adbase.AdBrige
import com.brivaza.adbase.AdPrivacyConfig
import com.brivaza.adbase.base.AdRanderStatus
import com.brivaza.adbase.base.AdType
import com.brivaza.base.utils.Logger
import com.brivaza.puzzle.manager.DeviceManager

object AdInfo: AdBrige {

    override fun appName(): String = "长图拼接拼图"

    override fun appId(): String = "YOUR_AD_APP_ID"

    override fun debug(): Boolean = false

    /**
     * Gives false when the current version and channel match an audit entry, or while the
     * launch-delay window is still running.
     */
    override fun canShowAd(adType: AdType): Boolean  = AuditManager.canShowAd(adType)

    override fun canDownloadDirect(): Boolean = true

    override fun closeDirect(): Boolean = true

    /**
     * This is a getter with no backing field, so each read builds a new AdPrivacyConfig, and that
     * config reads the OAID and Android id from DeviceManager at the moment of the call.
     */
    override val privacyConfig: AdPrivacyConfig get() = object : AdPrivacyConfig {
        override fun getOAID(): String? = DeviceManager.getOAIDOrNull()

        override fun canUseOAID(): Boolean = true

        override fun getAndroidId(): String? = DeviceManager.androidId

        // No IMEI is ever supplied, and phone-state access is reported as not allowed.
        override fun getImei(): String? = null

        override fun canUsePhoneState(): Boolean = false

        override fun isPersonalAds(): Boolean = true
    }

    /**
     * Every argument is logged at error level, one line each, through the lazy logger below.
     */
    override fun report(
        status: AdRanderStatus, adUnionType: String?, adPlacementId: String,
        adSourceId: String, adType: AdType, adnType: String, ecpm: Float,
        duration: Int, isPlayOVer: Boolean
    ) {
        log.e("report: adUnionType = $adUnionType")
        log.e("report: status = ${status.name}")
        log.e("report: adPlacementId = $adPlacementId")
        log.e("report: adSourceId = $adSourceId")
        log.e("report: adType = ${adType.getReportType()}")
        log.e("report: adnType = $adnType")
        log.e("report: ecpm = $ecpm")
        log.e("report: isPlayOVer = $isPlayOVer")
        log.e("report: duration = $duration")
    }

    /**
     * Placement ids, one constant for each ad format.
     */
    object Id{
        const val splash = "YOUR_SPLASH_AD_ID"

        const val reward = "YOUR_REWARD_AD_ID"

        const val interstitial = "YOUR_INTERSTITIAL_AD_ID"

        const val banner = "YOUR_BANNER_AD_ID"

        const val feedHorizontal = "YOUR_FEED_HORIZONTAL_AD_ID"
    }

    /**
     * The logger is created on first use, for example by the first report call.
     */
    val log: Logger by lazy { Logger.create("AdInfo", false)  }
}
