/*
 * Fetches a config entry by key through NetApi and turns it into a typed value. The "val" entry of
 * the response map is read as text, converted by the caller's lambda or parsed with Gson, and the
 * outcome is wrapped in Rest. A failed request is passed on as a failure. loadAuditConfig does the
 * same for the ad strategy key.
 */
package com.brivaza.puzzle.net

import com.google.gson.reflect.TypeToken
import com.brivaza.base.bean.Rest
import com.brivaza.base.net.BaseNetRepo
import com.brivaza.base.utils.GsonUtils
import com.brivaza.puzzle.ad.AdStrategyConfig

object NetRepo : BaseNetRepo<NetApi>(true) {
    override fun baseUrl(): String {
        return Urls.BASE_URL
    }

    /**
     * Reified T lets the anonymous TypeToken carry the real target type to Gson. Gson is used only
     * when convert is absent or returns null.
     */
    suspend inline fun <reified T> config(key: String, noinline convert: ((String) -> T)? = null): Rest<T> {
        val inlineRest = inlineRequest(Map::class.java) {
            getConfigAsync(key = key)
        }
        if (!inlineRest.isSuccess) {
            inlineRest.error?.printStackTrace()
            return Rest.fail(inlineRest)
        }

        try {
            val data = inlineRest.value as Map<String, Any>
            // A missing "val" becomes the text "null", which then goes through conversion like any
            // other value.
            val result = "${data["val"]}"
            val convertResult = convert?.invoke(result)
            val inst =
                convertResult ?: GsonUtils.fromJson<T>(result, object : TypeToken<T>() {}.type)
            return if (inst != null) {
                Rest.success(inst)
            } else {
                Rest.fail(Exception(result), "数据异常")
            }
        } catch (e: Exception) {
            // Also catches the cast above when the response value is not a map.
            return Rest.fail(e, "服务器数据异常，请稍后再试", inlineRest.toString())
        }
    }

    suspend fun loadAuditConfig(): Rest<AdStrategyConfig> {
        val inlineRest = inlineRequest(Map::class.java) {
            getConfigAsync(key = "ad_strategy")
        }
        if (!inlineRest.isSuccess) {
            inlineRest.error?.printStackTrace()
            return Rest.fail(inlineRest)
        }

        try {
            val data = inlineRest.value as Map<String, Any>
            val result = "${data["val"]}"
            val inst =
                GsonUtils.fromJson<AdStrategyConfig>(
                    result,
                    object : TypeToken<AdStrategyConfig>() {}.type
                )
            return if (inst != null) {
                Rest.success(inst)
            } else {
                Rest.fail(Exception(result), "数据异常")
            }
        } catch (e: Exception) {
            return Rest.fail(e, "服务器数据异常，请稍后再试", inlineRest.toString())
        }
    }
}
