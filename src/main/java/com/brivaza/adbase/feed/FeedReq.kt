/*
 * Describes a feed ad request with its id, image width and optional height, logging the width when
 * created.
 */
package com.brivaza.adbase.feed

import com.brivaza.adbase.base.AdType
import com.brivaza.adbase.base.BaseAdReq
import com.brivaza.base.utils.slog

class FeedReq(
    id: String,
    val width: Float,
    val height: Float? = null,
) : BaseAdReq(
    id, AdType.FEED, true
){
    init {
        slog("FeedReq width:$width", "BaseAdReq")
    }
}
