/*
 * Wraps one shared Gson for parsing and writing JSON. Parse failures are printed and become null
 * instead of being thrown.
 */
package com.brivaza.base.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

object GsonUtils {
    private val gson: Gson = Gson()

    @JvmStatic
    val prettyGson: Gson = GsonBuilder().setPrettyPrinting().create()

    /**
     * Null for null, empty or malformed json.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? {
        // Null or empty input returns null before Gson is called.
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun <T> toBean(json: String?, clazz: Class<T>): T? = fromJson(json, clazz)

    @JvmStatic
    fun toJsonString(any: Any?): String = gson.toJson(any)

    @JvmStatic
    fun toJson(any: Any?): String = toJsonString(any)
}
