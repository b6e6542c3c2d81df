/*
 * Declares one GET call whose URL defaults to the config endpoint and that sends the key as the
 * ckey query parameter.
 */
package com.brivaza.puzzle.net

import com.brivaza.base.bean.BaseResp
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface NetApi {
    @GET
    fun getConfigAsync(
        @Url url: String = Urls.config,
        @Query("ckey") key: String
    ): Deferred<BaseResp<Map<String, Any>>>
}
