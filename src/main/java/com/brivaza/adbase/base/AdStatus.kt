/*
 * Lists ad lifecycle states, and only LOADING is marked incomplete.
 */
package com.brivaza.adbase.base

/**
 * 广告状态枚举
 */
enum class AdStatus(val complete: Boolean = true) {

    LOADING(false),

    VALID,

    DISPLAYING,

    ERROR,

    EXPIRED,

    CLEAR,

    CLOSE,

    LIMIT
}
