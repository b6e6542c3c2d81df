/*
 * Defines how a display handler for one wrapper type shows and removes its ads. canDisplay checks
 * for the VALID status. valid is the only step every handler must implement, while notValid and
 * clear do nothing by default. The companion writes the mediation ecpm details of an ad to its
 * logger.
 */
package com.brivaza.adbase.base

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.brivaza.base.utils.Logger

/**
 *
 * 1、用于处理同一类型的广告对象
 * 2、用于控制广告渲染和销毁
 */
interface AdDisplay<T : AdWrapper<*>> {

    /**
     * Only VALID qualifies, so LOADING, DISPLAYING or any other status returns false.
     */
    fun canDisplay(wrapper: T) = AdStatus.VALID == wrapper.status

    fun valid(wrapper: T)

    fun notValid(wrapper: T) {
        // NOP
    }

    fun clear(wrapper: T) {
        // NOP
    }

    companion object {
        /**
         * The logger is created on the first logEcpmInfo call.
         */
        private val logger by lazy { Logger.create("AdDisplay", false) }
        fun logEcpmInfo(m: MediationBaseManager) {
            val showEcpm = m.showEcpm
            // trimIndent strips the common leading indentation, so each field starts flush left on
            // its own line.
            logger.d(
                """
                     EcpmInfo: 
                     SdkName: ${showEcpm.sdkName},
                     CustomSdkName: ${showEcpm.customSdkName},
                     SlotId: ${showEcpm.slotId},
                     Ecpm: ${showEcpm.ecpm},
                     ReqBiddingType: ${showEcpm.reqBiddingType},
                     ErrorMsg: ${showEcpm.errorMsg},
                     RequestId: ${showEcpm.requestId},
                     RitType: ${showEcpm.ritType},
                     AbTestId: ${showEcpm.abTestId},
                     ScenarioId: ${showEcpm.scenarioId},
                     SegmentId: ${showEcpm.segmentId},
                     Channel: ${showEcpm.channel},
                     SubChannel: ${showEcpm.subChannel},
                     customData: ${showEcpm.customData}
                     """.trimIndent()
            )
        }
    }
}
