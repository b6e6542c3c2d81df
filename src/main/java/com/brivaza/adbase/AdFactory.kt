/*
 * Builds a new loader, bound to the given context, for each supported ad type. FEED, REWARD,
 * INTERSTITIAL and BANNER each map to their own loader class. Any other type throws a
 * RuntimeException, so callers must pass only these four.
 */
package com.brivaza.adbase

import android.content.Context
import com.brivaza.adbase.banner.BannerLoader
import com.brivaza.adbase.base.AdLoader
import com.brivaza.adbase.base.AdType
import com.brivaza.adbase.chaping.InterstitialFullLoader
import com.brivaza.adbase.feed.FeedLoader
import com.brivaza.adbase.reward.RewardAdLoader

object AdFactory {

    fun createLoader(context: Context, type: AdType): AdLoader<*, *> {
        return when (type) {
            AdType.FEED -> FeedLoader(context)
            AdType.REWARD -> RewardAdLoader(context)
            AdType.INTERSTITIAL -> InterstitialFullLoader(context)
            AdType.BANNER -> {
                BannerLoader(context)
            }
            else -> throw RuntimeException("不支持的类型")
        }
    }

}
