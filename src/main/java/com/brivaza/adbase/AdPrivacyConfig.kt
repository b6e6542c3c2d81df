/*
 * Supplies the device identifiers and consent flags that AdConfig forwards to the ad SDK's
 * controller.
 */
package com.brivaza.adbase

interface AdPrivacyConfig {

    fun getOAID(): String?

    /**
     * @return 是否是个性化广告
     */
    fun isPersonalAds(): Boolean

    /**
     * @return 头条sdk 是够可是用 OAID
     */
    fun canUseOAID(): Boolean

    fun getImei(): String?

    fun getAndroidId(): String?

    fun canUsePhoneState(): Boolean
}
