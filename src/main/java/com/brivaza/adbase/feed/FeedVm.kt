/*
 * View model for feed requests whose cache check is delegated to AdLoadManager.
 */
package com.brivaza.adbase.feed

import com.brivaza.adbase.AdLoadManager
import com.brivaza.adbase.base.AdVm

class FeedVm : AdVm<FeedReq, FeedAdWrapper>() {
    fun hasCache(feedId: FeedReq): Boolean {
        return AdLoadManager.hasCache(feedId)
    }

}
