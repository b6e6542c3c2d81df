/*
 * Holds a banner express ad and destroys it when the wrapper's onClear hook receives it.
 */
package com.brivaza.adbase.banner

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.brivaza.adbase.base.AdWrapper

class BannerAdWrapper : AdWrapper<TTNativeExpressAd>() {
    override fun onClear(data: TTNativeExpressAd) {
        data.destroy()
    }
}
