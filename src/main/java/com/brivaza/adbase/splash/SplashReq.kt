/*
 * Holds one splash request: the slot id, the container that receives the ad view, and optional
 * fallback appId, endId and endAppKey.
 */
package com.brivaza.adbase.splash

import android.view.ViewGroup
import com.brivaza.adbase.base.AdType
import com.brivaza.adbase.base.BaseAdReq

class SplashReq(
    id: String,
    val container: ViewGroup,
    val appId: String? = null,
    val endId: String? = null,
    val endAppKey: String? = null
): BaseAdReq(id, AdType.SPLASH, false) {
}
