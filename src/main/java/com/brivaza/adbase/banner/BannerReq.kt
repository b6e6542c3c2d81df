/*
 * Describes a banner request by slot id, width and width-to-height ratio, and logs the width when
 * it is created.
 */
package com.brivaza.adbase.banner

import com.brivaza.adbase.base.AdType
import com.brivaza.adbase.base.BaseAdReq
import com.brivaza.base.utils.slog

/**
 *
 * type=[AdType.BANNER]
 *
 * @param width 广告宽度
 * @param ratio 宽高比（宽度除以高度）
 */
class BannerReq(id: String, val width: Float, val ratio: Float) :
    BaseAdReq(id, AdType.BANNER) {
    init {
        slog("bannerRe width:$width", "BaseAdReq")
    }
}
