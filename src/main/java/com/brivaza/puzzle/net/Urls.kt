/*
 * Holds the server base address and the addresses built from it. config and feedBack are mutable
 * fields, and NetApi's default URL reads config on each call.
 */
package com.brivaza.puzzle.net

object Urls {
    @JvmStatic
    val BASE_URL = "https://www.photoapp.example/picture-edit/"

    @JvmStatic
    fun privacy(): String {
        return "https://www.photoapp.example/static/projs/puzzle/privacy.html"
    }

    @JvmStatic
    fun userAgree(): String {
        return "https://www.photoapp.example/static/projs/puzzle/useragree.html"
    }

    @JvmStatic
    fun teenager(): String {
        return "https://www.photoapp.example/static/projs/puzzle/teenager.html"
    }

    @JvmField
    var config = "${BASE_URL}app/getExact"

    @JvmField
    var feedBack = "${BASE_URL}feedback/save"

    @JvmStatic
    val appInfo = "${BASE_URL}app/info"
}
