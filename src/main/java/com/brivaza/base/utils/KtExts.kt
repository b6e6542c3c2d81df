/*
 * Small Kotlin extensions used across the utilities. They cover MD5 hashing, trimming trailing
 * decimal zeros, null-tolerant emptiness and length checks, Gson conversion, in-place XOR of byte
 * arrays, and lazily created loggers. The Gson and MD5 helpers only forward to GsonUtils and
 * MD5Utils. The two logger functions return the same kind of Lazy holder; they differ only in
 * whether the tag is the class's simple name or a given string.
 */
package com.brivaza.base.utils

import com.google.gson.reflect.TypeToken
import kotlin.experimental.xor

/** MD5 */
fun String.md5(): String = toByteArray().md5()

/** MD5 */
fun ByteArray.md5(): String = MD5Utils.md5(this)

/**
 * 去除字符串中指定字符结尾的0
 */
fun String.trimNumber(): String {
    // Strings with no dot come back unchanged. Otherwise the loop walks back from the end,
    // dropping '0' and '.' until another character appears, so "1.500" becomes "1.5" and "2.00"
    // becomes "2".
    val index = indexOf(".")
    if (index < 0) return this
    var end = this.length
    while (end > index) {
        when (get(end - 1)) {
            '0', '.' -> end--
            else     -> break
        }
    }
    return substring(0, end)
}

fun <T> Collection<T>?.isNotEmpty(): Boolean = this != null && !isEmpty()


fun String?.isNotEmpty(): Boolean = this != null && length > 0

fun String?.len(): Int = this?.length ?: 0
fun Collection<*>?.len(): Int = this?.size ?: 0


inline fun <reified T> String.toGsonObj(): T? =
    GsonUtils.fromJson<T>(this, object : TypeToken<T>() {}.type)

fun Any.toJsonString(): String = GsonUtils.toJsonString(this)
fun Any.toPrettyJsonString(): String = GsonUtils.prettyGson.toJson(this)

/**
 * 异或移位
 * @param shift 移位（异或）值 -128~127
 */
fun ByteArray.shift(shift: Byte, len: Int? = null): ByteArray {
    // The array is changed in place and also returned. A null len XORs every byte, and len 0 gives
    // the empty range 0..-1. XOR with the same shift twice restores the original bytes.
    for (i in 0..(len?.let { it - 1 } ?: this.lastIndex)) {
        this[i] = this[i] xor shift
    }
    return this
}


/**
 * 首次取值时创建以类名为标签的日志对象
 */
inline fun <reified T : Any> logger(enable: Boolean = false): Lazy<Logger> = object : Lazy<Logger> {
    private var mValue: Logger? = null

    override val value: Logger
        get() {
            // The Logger is built on the first read of value and reused after that, which is what
            // isInitialized reports.
            if (mValue == null) {
                mValue = Logger.create(T::class.java.simpleName, enable)
            }
            return mValue!!
        }

    override fun isInitialized(): Boolean = mValue != null
}

/**
 * 首次取值时创建指定标签的日志对象
 */
fun logger(tag: String, enable: Boolean = false): Lazy<Logger> = object : Lazy<Logger> {
    private var mValue: Logger? = null

    override val value: Logger
        get() {
            if (mValue == null) {
                mValue = Logger.create(tag, enable)
            }
            return mValue!!
        }

    override fun isInitialized(): Boolean = mValue != null
}
