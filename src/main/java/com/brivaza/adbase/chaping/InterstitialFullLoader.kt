/*
 * Loads full-screen video ads through the ad SDK into a cache, and wires each loaded ad to report
 * its lifecycle. loadAd builds an ad slot from the request id and preload flag. It hands the
 * outcome to afterLoad as either a one-item list or an error. render then attaches an interaction
 * listener that turns show, click, complete and skip events into reports and forwards close to the
 * wrapper. Last, it marks the wrapper ready with the ad.
 */
package com.brivaza.adbase.chaping

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.brivaza.adbase.AdConfig
import com.brivaza.adbase.AdUtils
import com.brivaza.adbase.base.AdErr
import com.brivaza.adbase.base.AdRanderStatus
import com.brivaza.adbase.base.AdType
import com.brivaza.adbase.base.BaseAdReq
import com.brivaza.adbase.base.CacheLoader
import com.brivaza.base.utils.Logger

/**
 * Keeps at most 3 cached ads.
 */
class InterstitialFullLoader(val context: Context) : CacheLoader<BaseAdReq, TTFullScreenVideoAd, ChaPingAdWrapper>(context = context, true, maxCacheSize =  3)  {

    companion object {
        const val TAG = "InterstitialFullLoader"
    }

    private val logger by lazy {
        Logger.create(TAG, false)
    }

    /**
     * Each request gets a fresh, empty wrapper, which render later fills.
     */
    override fun createWrapper(req: BaseAdReq): ChaPingAdWrapper {
        return ChaPingAdWrapper()
    }

    override fun loadAd(
        activity: FragmentActivity,
        req: BaseAdReq,
        count: Int,
        preload:Boolean,
        afterLoad: (List<TTFullScreenVideoAd>?, AdErr?) -> Unit
    ) {
        // A new native loader is created for each call, bound to the given activity.
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadFullScreenVideoAd(
                AdSlot.Builder()
                    .setCodeId(req.id)
                    .setAdLoadType(if (preload) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)  // 视频类广告，可以设置预加载模式
                    .setOrientation(1) // 竖屏
                    .setMediationAdSlot(
                        MediationAdSlot.Builder()
                            .setMuted(true) // true为静音,false为播放声音
                            .setVolume(0.7f) //播放声音时的音量大小
                            .setBidNotify(true)
                            .build()
                    )
                    .build(),

                object : TTAdNative.FullScreenVideoAdListener {
                    // Failures, including a null cached ad, reach the caller as a null list plus
                    // an error carrying the SDK code and message.
                    override fun onError(p0: Int, p1: String?) {
                        logger.d("onInterstitialFullLoadFail，" +
                                " message=$p1," +
                                " code=$p0")
                        afterLoad.invoke(
                            null, AdErr(
                                "onInterstitialFullLoadFail，" +
                                        " message=$p1," +
                                        " code=$p0",
                                "加载失败"
                            )
                        )
                    }

                    // The ad is delivered only once its video is cached, not on the earlier load
                    // callback, so afterLoad never receives an ad from that earlier callback.
                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                        logger.d("onFullScreenVideoCached "+ad)
                        if (ad == null) {
                            onError(-1, "请求失败， AD为空")
                            return
                        }
                        afterLoad.invoke(listOf(ad), null)
                    }

                    // Left empty: delivery waits for the cached callback.
                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    }

                    override fun onFullScreenVideoCached() {
                    }
                }
            )
    }

    override fun render(
        ad: TTFullScreenVideoAd,
        wrapper: ChaPingAdWrapper
    ) {
        // The load report is sent at render time, before the ad is shown.
        reportLoad(ad)
        ad.setFullScreenVideoAdInteractionListener(object :
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            // Set when the ad shows; duration is wall-clock milliseconds since then, e.g. shown at
            // 1000 and completed at 16000 gives 15000.
            var startPlayTime = 0L
            val duration: Int
                get() = (System.currentTimeMillis() - startPlayTime).toInt()

            override fun onAdShow() {
                startPlayTime = System.currentTimeMillis()
                reportPlayStart(ad)
            }

            override fun onAdVideoBarClick() {
                reportClick(ad)
            }

            // Closing goes through the wrapper so its close hook, if set, runs.
            override fun onAdClose() {
                wrapper.closeAD()
            }

            override fun onVideoComplete() {
                reportPlayEnd(ad, duration, true)
            }

            override fun onSkippedVideo() {
                reportPlayEnd(ad, duration, false)
            }
        })
        // Runs last, so the listener is already attached when the wrapper exposes the ad as ready.
        wrapper.setDataAndReady(ad)
    }

    private fun reportPlayStart(ad: TTFullScreenVideoAd) {
        report(ad, AdRanderStatus.PLAY_START)
    }

    private fun reportPlayEnd(ad: TTFullScreenVideoAd, duration: Int, playOver: Boolean) {
        report(ad, AdRanderStatus.PLAY_END, duration, playOver)
    }

    private fun reportClick(ad: TTFullScreenVideoAd) {
        report(ad, AdRanderStatus.CLICK)
    }

    private fun reportLoad(ad: TTFullScreenVideoAd) {
        report(ad, AdRanderStatus.LOAD)
    }

    /**
     * duration and playOver only matter for PLAY_END; other events send 0 and false.
     */
    private fun report(ad: TTFullScreenVideoAd, status: AdRanderStatus, duration: Int = 0,  playOver : Boolean = false) {
        // A missing rit or slot id becomes an empty string, and an absent or unparsable eCPM
        // becomes 0, so the report gets non-null values.
        val rit = ad.mediaExtraInfo["prime_rit"] as String? ?: ""
        val ecpm = ad.mediationManager.showEcpm.ecpm?.toFloatOrNull() ?: 0f
        val slotId = ad.mediationManager.showEcpm.slotId ?: ""
        logger.d("onSkippedVideo")
        AdConfig.brige().report(status, null, rit, slotId, AdType.INTERSTITIAL, AdUtils.getAdnType(slotId), ecpm, duration,playOver )
    }
}
