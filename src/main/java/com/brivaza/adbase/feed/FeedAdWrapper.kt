/*
 * Wraps a TTFeedAd so that clearing the wrapper destroys the ad.
 */
package com.brivaza.adbase.feed

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.brivaza.adbase.base.AdWrapper

class FeedAdWrapper : AdWrapper<TTFeedAd>() {
    override fun onClear(data: TTFeedAd) {
        data.destroy()
    }
}
