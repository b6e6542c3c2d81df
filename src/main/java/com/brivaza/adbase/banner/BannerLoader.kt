/*
 * Fetches banner express ads through TTAdSdk and prepares each one for display inside a
 * BannerAdWrapper. loadAd builds an ad slot from the request and hands either the SDK's ad list or
 * an AdErr to afterLoad. render stores the ad in the wrapper and installs listeners that move the
 * wrapper to ready or error and report clicks and shows. It then starts rendering. Every report
 * goes through report, which reads the placement, source and ecpm from the ad's mediation data.
 */
package com.brivaza.adbase.banner

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.brivaza.adbase.AdConfig
import com.brivaza.adbase.AdUtils
import com.brivaza.adbase.base.AdErr
import com.brivaza.adbase.base.AdRanderStatus
import com.brivaza.adbase.base.AdType
import com.brivaza.adbase.base.CacheLoader

@Suppress("ConvertSecondaryConstructorToPrimary")
class BannerLoader(val context: Context) :
    CacheLoader<BannerReq, TTNativeExpressAd, BannerAdWrapper>(context, true, 3, 1) {

    override fun loadAd(
        activity: FragmentActivity,
        req: BannerReq,
        count: Int,
        preload: Boolean,
        afterLoad: (List<TTNativeExpressAd>?, AdErr?) -> Unit
    ) {
        // Image size comes from width and ratio: a width of 600 with a ratio of 6.4 asks for 600
        // by 93, because 600 / 6.4 = 93.75 and toInt truncates it.
        TTAdSdk.getAdManager().createAdNative(activity.applicationContext).loadBannerExpressAd(
            AdSlot.Builder().setCodeId(req.id)
                .setAdLoadType(if (preload) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)
                .setImageAcceptedSize(
                    req.width.toInt(),
                    (req.width / req.ratio).toInt()
                ).build(),
            object : TTAdNative.NativeExpressAdListener {
                // On failure afterLoad gets a null list, and the SDK's message and code go into
                // the AdErr detail text.
                override fun onError(code: Int, message: String) {
                    afterLoad(null, AdErr("加载失败", "p1=$message, code=$code"))
                }

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                    // The list may be null or empty and is passed on unchanged.
                    afterLoad(ads, null)
                }
            }
        )
    }

    override fun render(ad: TTNativeExpressAd, wrapper: BannerAdWrapper) {
        // The load report goes out as soon as rendering is set up, before the render outcome is
        // known.
        reportLoad(ad)
        wrapper.setData(ad)
        // The listener is installed before ad.render() below, so the render outcome reaches the
        // wrapper through these callbacks.
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                // Clicks and shows are reported only when the SDK passes a non-null view.
                view?.let { reportClick(ad) }
            }

            override fun onAdShow(view: View?, type: Int) {
                view?.let { reportShow(ad) }
            }

            // The render outcome drives the wrapper's state: a failure marks it as errored with
            // the SDK message and code, and a success marks it ready.
            override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
                wrapper.error("onRenderFail, message=$p1, code=$p2")
            }

            override fun onRenderSuccess(p0: View?, p1: Float, p2: Float) {
                wrapper.ready()
            }
        })
        ad.render()
    }

    private fun reportLoad(ad: TTNativeExpressAd) {
        report(ad, AdRanderStatus.LOAD)
    }

    private fun reportClick(ad: TTNativeExpressAd) {
        report(ad, AdRanderStatus.CLICK)
    }

    private fun reportShow(ad: TTNativeExpressAd) {
        report(ad, AdRanderStatus.SHOW)
    }

    private fun report(ad: TTNativeExpressAd, status: AdRanderStatus) {
        // Missing values fall back to an empty string or 0f. An ecpm string of "12.5" becomes
        // 12.5f, and a non-numeric one becomes 0f.
        val rit = ad.mediaExtraInfo.get("prime_rit") as String? ?: ""
        val ecpm = ad.mediationManager.showEcpm.ecpm?.toFloatOrNull() ?: 0f
        // The slot id serves both as the reported source id and as the key for AdUtils.getAdnType.
        val adn = ad.mediationManager.showEcpm.slotId ?: ""
        AdConfig.brige()
            .report(
                status,
                adPlacementId = rit,
                adSourceId = adn,
                adType = AdType.BANNER,
                adnType = AdUtils.getAdnType(adn),
                ecpm = ecpm
            )
    }

    /**
     * Each request gets a fresh, empty wrapper, and the ad is attached to it later in render.
     */
    override fun createWrapper(req: BannerReq): BannerAdWrapper {
        return BannerAdWrapper()
    }
}
