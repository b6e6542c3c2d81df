package com.brivaza.adbase.base

/**
 * Ad formats; getReportType() is the name reported for each.
 */
enum class AdType(private val reportType: String) {
    FEED("feed"),
    REWARD("reward"),
    INTERSTITIAL("interstitial"),
    BANNER("banner"),
    SPLASH("splash");

    fun getReportType(): String = reportType
}
