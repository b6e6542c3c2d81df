/*
 * Base loader contract: create a wrapper for a request, then load ads into it.
 */
package com.brivaza.adbase.base

import androidx.fragment.app.FragmentActivity

/**
 *
 * 负责处理广告加载
 */
abstract class AdLoader<R : BaseAdReq, T : AdWrapper<*>> : Clearable {

    abstract fun createWrapper(req: R): T

    abstract fun load(activity: FragmentActivity, req: R): T

}
