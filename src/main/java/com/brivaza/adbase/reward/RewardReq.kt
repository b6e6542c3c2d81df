/*
 * Parameters for one rewarded ad request. rewardAmount and rewardName are set after construction,
 * and RewardAdLoader leaves any null field out of the ad slot.
 */
package com.brivaza.adbase.reward

import com.brivaza.adbase.base.AdType
import com.brivaza.adbase.base.BaseAdReq

/**
 *  激励广告请求
 */
class RewardReq(
        adId:String,
        val userId: String? = null,
        val extra: String? = null,
        val successTips: Boolean = true,
) : BaseAdReq(adId, AdType.REWARD) {
    var rewardAmount: Int? = null
    var rewardName: String? = null
}
