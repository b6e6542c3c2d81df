package com.brivaza.puzzle.utils

import android.content.Context
import com.brivaza.base.utils.MarketUtils as BaseMarketUtils

/**
 * Opens this app's page in a store, through base.utils.MarketUtils.
 */
object MarketUtils {

    @JvmStatic
    fun getTools(): MarketUtils = this

    fun startMarket(context: Context) {
        BaseMarketUtils.openComment(context)
    }
}
