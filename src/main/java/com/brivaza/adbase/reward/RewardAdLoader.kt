/*
 * Loads rewarded video ads through the TTAdSdk mediation API and ties their playback events to a
 * RewardAdWrapper. loadAd turns a RewardReq into an ad slot and hands afterLoad either the ad,
 * once its video is cached, or an AdErr. render then attaches a listener to that ad, marks the
 * wrapper ready, and from then on maps show, click, skip and reward callbacks to status reports
 * and to verify results on the wrapper. Both are overrides of CacheLoader, which calls them.
 */
package com.brivaza.adbase.reward

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.brivaza.adbase.AdConfig
import com.brivaza.adbase.AdUtils
import com.brivaza.adbase.base.AdErr
import com.brivaza.adbase.base.AdRanderStatus
import com.brivaza.adbase.base.AdType
import com.brivaza.adbase.base.CacheLoader
import com.brivaza.base.utils.Logger
import com.brivaza.base.utils.successToast

/**
 *  激励广告加载器
 */
class RewardAdLoader(val context: Context) : CacheLoader<RewardReq, TTRewardVideoAd, RewardAdWrapper>(context, true, 1, 1) {

    /**
     * Created on first use; every listener in render logs through this one instance.
     */
    private val logger by lazy { Logger.create("RewardAdLoader", true) }

    override fun createWrapper(req: RewardReq): RewardAdWrapper {
        return RewardAdWrapper(req)
    }

    override fun loadAd(
        activity: FragmentActivity,
        req: RewardReq,
        count: Int,
        preload: Boolean,
        afterLoad: (List<TTRewardVideoAd>?, AdErr?) -> Unit
    ) {
        // The volume is set although the ad is muted.
        val builder = MediationAdSlot.Builder()
            //配置聚合的mediation信息使用，配置下方ExtraInfo的Bundle的key值为“gromoreExtra”的字段。
            .setMuted(true)//设置广告是否有声
            .setVolume(0.5f)

        // Each optional request field is applied only when non-null, so the SDK keeps its own
        // default otherwise; extra goes under the "gromoreExtra" key.
        req.extra?.let {
            builder.setExtraObject("gromoreExtra", it)
        }
        req.rewardAmount?.let {
            builder.setRewardAmount(it)
        }
        req.rewardName?.let {
            builder.setRewardName(it)
        }

        // A new TTAdNative is created for each load and bound to the activity passed in.
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        val slotBuilder = AdSlot.Builder()
            .setCodeId(req.id)
        req.userId?.let {
            slotBuilder.setUserID(it)
        }
        // The preload flag picks TTAdLoadType.PRELOAD or LOAD; whatever count is passed, at most
        // one ad comes back.
        mTTAdNative.loadRewardVideoAd(
            slotBuilder
                .setAdLoadType(if (preload) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)
                .setOrientation(1) //设置期望视频播放的方向，为 TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .setMediationAdSlot(builder.build()) //聚合广告参数
                .build(), object : TTAdNative.RewardVideoAdListener {
                // The SDK message and code go into the first AdErr field, and a fixed user-facing
                // text goes into the second.
                override fun onError(code: Int, message: String?) {
                    afterLoad.invoke(null, AdErr("错误, message=$message, code=$code", "加载失败"))
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                }

                override fun onRewardVideoCached() {

                }

                // The ad is delivered only here, after its video is cached, so afterLoad receives
                // media that is already downloaded; onRewardVideoAdLoad and the no-argument
                // overload do nothing.
                override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                    afterLoad.invoke(listOf(ad), null)
                }
            }
        )
    }

    /**
     * Reports LOAD, attaches the listener and only then calls setDataAndReady, so the callbacks
     * are in place before the wrapper exposes the ad.
     */
    override fun render(t: TTRewardVideoAd, wrapper: RewardAdWrapper) {
        reportLoad(t)
        t.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                logger.e("onAdShow")
                // Start of the play timer that the duration property reads. If a skip or reward
                // arrives without a show, startPlayTime stays 0 and duration is the current epoch
                // time truncated to Int.
                startPlayTime = System.currentTimeMillis()
                reportPlayStart(t)
            }

            override fun onAdVideoBarClick() {
                logger.e("onAdVideoBarClick")
                reportClick(t)
            }

            override fun onAdClose() {
                logger.e("onAdClose")
                wrapper.clear()
            }

            override fun onVideoComplete() {
                logger.e("onVideoComplete")
            }

            override fun onVideoError() {
                logger.e("onVideoError")
                wrapper.error(AdErr("错误, onVideoError错误", "加载失败"))
            }

            // Only the boolean is used; the amount, name and error fields are ignored. Both this
            // callback and onRewardArrived can post a result.
            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
                logger.e("onRewardVerify")

                if (!rewardVerify) {
                    wrapper.verify(RewardAdWrapper.VERIFY_FAIL)
                } else {
                    wrapper.verify(RewardAdWrapper.VERIFY_SUCCESS)
                }
            }

            override fun onSkippedVideo() {
                logger.e("onSkippedVideo")
                // A skip ends playback with playOver false.
                reportPlayEnd(t, duration, false)
            }

            override fun onRewardArrived(arrived: Boolean, rewardType: Int, extraInfo: Bundle?) {
                logger.e("onRewardArrived")
                if (!arrived) {
                    wrapper.verify(RewardAdWrapper.VERIFY_FAIL)
                } else {
                    // The optional toast is shown before success is posted.
                    if (wrapper.req.successTips) {
                        context.successToast("别看了， 可以跳过领奖励了~", true)

                    }
                    wrapper.verify(RewardAdWrapper.VERIFY_SUCCESS)
                }
                // PLAY_END with playOver true is reported whether or not the reward arrived.
                reportPlayEnd(t, duration, true)
            }

            // These live on the listener object, so each rendered ad keeps its own timer. For
            // example, shown at 10000 ms and rewarded at 40000 ms gives a duration of 30000.
            var startPlayTime = 0L
            val duration
                get() = (System.currentTimeMillis() - startPlayTime).toInt()
        })
        wrapper.setDataAndReady(t)
    }

    private fun reportLoad(t: TTRewardVideoAd) {
        report(t, AdRanderStatus.LOAD)
    }

    private fun reportClick(t: TTRewardVideoAd) {
        report(t, AdRanderStatus.CLICK)
    }

    private fun reportPlayStart(t: TTRewardVideoAd) {
        report(t, AdRanderStatus.PLAY_START)
    }

    private fun reportPlayEnd(t: TTRewardVideoAd, duration: Int, playOver: Boolean) {
        report(t, AdRanderStatus.PLAY_END, duration, playOver)
    }

    /**
     * Builds a report from the ad's mediation data; duration and playOver default to 0 and false
     * for non-playback events.
     */
    private fun report(
        t: TTRewardVideoAd,
        status: AdRanderStatus,
        duration: Int = 0,
        playOver: Boolean = false,
    ) {
        val primeRit = t.mediaExtraInfo["prime_rit"] as String? ?: ""
        val ecpmInfo = t.mediationManager.showEcpm
        val ecpm = ecpmInfo.ecpm
        // A missing or non-numeric eCPM string gives a price of 0f.
        val price = ecpm?.toFloatOrNull() ?: 0f
        // A missing slot id becomes an empty string, which is also what AdUtils.getAdnType
        // receives.
        val slotId = ecpmInfo.slotId ?: ""
        logger.d("onSkippedVideo")
        AdConfig.brige().report(
            status,
            null,
            primeRit,
            slotId,
            AdType.REWARD,
            AdUtils.getAdnType(slotId),
            price,
            duration,
            playOver
        )
    }
}
