/*
 * Loads feed ads through TTAdSdk and prepares them for the cache loader. loadAd builds an ad slot
 * from a FeedReq and hands the SDK's list or an AdErr to afterLoad. render checks the mediation
 * manager, stores the ad in its wrapper and drives express rendering, which ends in ready or error
 * on the wrapper. The report helpers send load, show and click events with ecpm data to the
 * configured bridge.
 */
package com.brivaza.adbase.feed

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.brivaza.adbase.AdConfig
import com.brivaza.adbase.AdUtils
import com.brivaza.adbase.base.AdErr
import com.brivaza.adbase.base.AdRanderStatus
import com.brivaza.adbase.base.AdType
import com.brivaza.adbase.base.CacheLoader
import com.brivaza.base.utils.slog

class FeedLoader(
    val context: Context,
) : CacheLoader<FeedReq, TTFeedAd, FeedAdWrapper>(
    context, autoPreLoad = true, 2, 1,
) {

    /**
     * Requests count feed ads; preload only switches the slot's load type, and afterLoad never
     * receives both a list and an error.
     */
    override fun loadAd(
        activity: FragmentActivity,
        req: FeedReq,
        count: Int,
        preload: Boolean,
        afterLoad: (List<TTFeedAd>?, AdErr?) -> Unit,
    ) {
        // A new TTAdNative is created on each call; image size truncates the floats and uses 0
        // when no height is given, so width 360.8f with a null height asks for 360 x 0.
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(
            AdSlot.Builder().setCodeId(req.id)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(false)
                        .build()
                )
                .setAdLoadType(
                    if (preload) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD
                )
//          支持 TTNativeAd.ExpressRenderListener， 在render完成的回调中控制是否进行模版渲染
                .setImageAcceptedSize(req.width.toInt(), req.height?.toInt() ?: 0)
                .setAdCount(count)
                .build(),
            object : TTAdNative.FeedAdListener {
                // The SDK's code and message go into the AdErr detail text, with no ad list.
                override fun onError(code: Int, msg: String?) {
                    afterLoad(
                        null, AdErr("msg=$msg, code=$code", "加载失败")
                    )
                }

                // The SDK list is forwarded unchanged, so it may be null or empty.
                override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                    afterLoad(ads, null)
                }

            }
        )
    }

    /**
     * A missing mediation manager fails the wrapper before anything is reported or stored;
     * otherwise the ad is reported as loaded and set as wrapper data before rendering starts.
     */
    override fun render(
        ad: TTFeedAd,
        wrapper: FeedAdWrapper,
    ) {
        // Load is reported after the mediationManager check, since the report reads from it.
        val mediationManager = ad.mediationManager
        if (mediationManager == null) {
            wrapper.error("加载失败，mediationManager is null")
            return
        }
        reportLoad(ad)
        wrapper.setData(ad)
        // Only express ads are rendered and marked ready here; other ads are reported as errors.
        if (mediationManager.isExpress) {
            // Show and click are reported only from this listener, so they are sent for express
            // ads alone.
            ad.setExpressRenderListener(object : MediationExpressRenderListener() {
                override fun onAdClick() {
                    reportClick(ad)
                }

                override fun onAdShow() {
                    reportShow(ad)
                }

                // The wrapper becomes ready on any render-success callback, whatever the success
                // flag says.
                override fun onRenderSuccess(view: View?, width: Float, height: Float, success: Boolean) {
                    wrapper.ready()
                }

                override fun onRenderFail(view: View?, msg: String?, code: Int) {
                    slog("onRenderFail", "FeedLoader")
                    wrapper.error("渲染失败, msg=$msg, code=$code")
                }
            })
            // Rendering starts only after the listener is set, since its results arrive through
            // it.
            ad.render()
        } else {
            wrapper.error("渲染失败, 非模板广告")
        }
    }

    private fun reportClick(ad: TTFeedAd) {
        report(ad, AdRanderStatus.CLICK)
    }

    private fun reportShow(ad: TTFeedAd) {
        report(ad, AdRanderStatus.SHOW)
    }

    private fun reportLoad(ad: TTFeedAd) {
        report(ad, AdRanderStatus.LOAD)
    }

    /**
     * Placement id comes from the ad's prime_rit extra and source id from the shown ecpm slot,
     * both falling back to empty. Ecpm is parsed from its string, so "12.5" gives 12.5f while a
     * null or non-numeric value gives 0f. The adn type is derived from the source id.
     */
    private fun report(ad: TTFeedAd, status: AdRanderStatus) {
        val primRit = ad.getMediaExtraInfo()["prime_rit"] ?: ""
        val ecpm = ad.mediationManager.showEcpm.ecpm?.toFloatOrNull() ?: 0f
        val ritId = ad.mediationManager.showEcpm.slotId ?: ""
        AdConfig.brige().report(
            status = status,
            adPlacementId = primRit as String,
            adSourceId = ritId,
            adType = AdType.FEED,
            adnType = AdUtils.getAdnType(ritId),
            ecpm = ecpm
        )
    }


    /**
     * Each request gets a new empty wrapper; the request itself is not read.
     */
    override fun createWrapper(req: FeedReq): FeedAdWrapper {
        return FeedAdWrapper()
    }
}
