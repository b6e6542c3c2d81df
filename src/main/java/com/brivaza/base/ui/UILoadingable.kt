package com.brivaza.base.ui

/**
 * A screen that can show and hide a loading indicator.
 */
interface UILoadingable {
    fun showLoading()
    fun dismissLoading()
}
