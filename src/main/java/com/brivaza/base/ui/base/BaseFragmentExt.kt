/*
 * Writes and reads Fragment argument values by key, with putExtra storing into the arguments
 * Bundle and getExtra reading them back against a typed default.
 */
@file:JvmName("BaseFragmentKt")

package com.brivaza.base.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brivaza.base.utils.Logger

fun <T> Fragment.putExtra(key: String, value: T) {
    val args = this.arguments ?: Bundle()
    this.arguments = args
    // Only Int, String, Boolean, Float and Long are stored; any other type, including null, throws
    // IllegalArgumentException.
    when (value) {
        is Int -> args.putInt(key, value)
        is String -> args.putString(key, value)
        is Boolean -> args.putBoolean(key, value)
        is Float -> args.putFloat(key, value)
        is Long -> args.putLong(key, value)
        else -> throw IllegalArgumentException("不支持的类型")
    }
}

inline fun <reified T> Fragment.getExtra(key: String, default: T): T {
    val result = this.arguments?.get(key) ?: return default
    // A stored value of another type, such as a Long read as Int, is logged and replaced by the
    // default.
    val value = result as? T
    return if (value == null) {
        Logger.logE(
            "BaseFragment",
            "$key 的值不匹配， value=${result}, type=${result::class.java}, require =${T::class.java}"
        )
        default
    } else value

}
