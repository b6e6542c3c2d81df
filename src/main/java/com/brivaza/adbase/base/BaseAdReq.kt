/*
 * Carries an ad request's id, AdType, pre-request flag and loading-dialog flag.
 */
package com.brivaza.adbase.base

open class BaseAdReq(
    val id: String,
    val type: AdType,
    val isPreReq:Boolean = false,
    // 是否展示loading窗， 默认不展示
    var showLoading: Boolean = false,
){
}
