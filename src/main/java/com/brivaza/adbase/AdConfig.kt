/*
 * Sets up the TTAdSdk with mediation turned on and then starts it. The app id, app name, debug
 * flag and every privacy answer come from the AdBrige passed to init. init keeps that bridge in a
 * lateinit field, so calling brige() before init throws UninitializedPropertyAccessException. The
 * custom controller holds the privacyConfig object read once at init. It asks that object again on
 * every SDK query, so later changes inside it are seen, but replacing the object on the bridge is
 * not.
 */
package com.brivaza.adbase

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig
import com.brivaza.base.utils.getChannel

object AdConfig {

    fun init(context: Context, info: AdBrige) {
        val privacyConfig = info.privacyConfig
        // Stored before the SDK is initialized, so brige() already works while init is still
        // running.
        this.info = info
        TTAdSdk.init(
            context,
            TTAdConfig.Builder()
                .appId(info.appId())
                .appName(info.appName())
                .debug(info.debug())
                .useMediation(true)
                .setMediationConfig(
                    MediationConfig.Builder()
                        .setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment().apply {
                            // The app's channel is sent as segment info, so mediation can group
                            // users by channel.
                            this.channel = context.getChannel()
                        })
                        .build()
                )
                .customController(object : TTCustomController() {

                    override fun alist(): Boolean {
                        return false
                    }

                    override fun isCanUseAndroidId(): Boolean {
                        // Keeps the SDK's own default for Android ID use.
                        return super.isCanUseAndroidId()
                    }

                    override fun getAndroidId(): String {
                        // A null from the privacy config becomes an empty string, because this
                        // override must return a non-null String.
                        return privacyConfig.getAndroidId().orEmpty()
                    }

                    override fun getDevOaid(): String {
                        return privacyConfig.getOAID().orEmpty()
                    }

                    override fun isCanUsePhoneState(): Boolean {
                        return privacyConfig.canUsePhoneState()
                    }

                    override fun getDevImei(): String? {
                        // Unlike the Android ID and OAID, a null IMEI is passed to the SDK as
                        // null.
                        return privacyConfig.getImei()
                    }

                    override fun userPrivacyConfig(): MutableMap<String, Any> {
                        // A new map with one fixed entry is built each time the SDK asks.
                        return HashMap<String, Any>().apply {
                            put("installUninstallListen","0")
                        }
                    }

                    override fun getMediationPrivacyConfig(): IMediationPrivacyConfig {
                        return object : MediationPrivacyConfig() {

                            override fun isLimitPersonalAds(): Boolean {
                                // The flag is inverted. If personal ads are allowed, isPersonalAds
                                // is true and this returns false.
                                return privacyConfig.isPersonalAds().not()
                            }

                            override fun isProgrammaticRecommend(): Boolean {
                                return super.isProgrammaticRecommend()
                            }


                            override fun getCustomAppList(): List<String?>? {
                                // Returning null means no custom app list is given to mediation.
                                return null
                            }

                            override fun isCanUseOaid(): Boolean {
                                return privacyConfig.canUseOAID()
                            }
                        }
                    }
                })
                .useMediation(true)
                .build()
        )
        // Both callbacks are empty, so nothing in this object reports whether the SDK started.
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
            }

            override fun fail(code: Int, msg: String?) {
            }
        })
    }

    /**
     * Set only by init and read by brige().
     */
    private lateinit var info: AdBrige

    fun brige() = info

    const val KEY_PLACEMENT_ID = "prime_rit"

    /**
     * Used as the default union type in AdBrige.report.
     */
    val adUnionType = "gromore"

}
