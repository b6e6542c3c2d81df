package com.brivaza.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.TypedValue
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val density: Float
    get() = Resources.getSystem().displayMetrics.density

/** dp to px, rounded. */
val Int.dp: Int
    get() = (this * density + 0.5f).toInt()

/** sp to px. */
val Int.sp: Float
    get() = this * Resources.getSystem().displayMetrics.scaledDensity

/** dp to px. */
@JvmName("dpToPx")
fun getDp(dp: Int): Float = dp * density

/** dp to px. */
@JvmName("intDpToPx")
fun Int.getDp(): Float = getDp(this)

private fun metaData(context: Context, key: String): String? = try {
    context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData?.get(key)?.toString()
} catch (e: PackageManager.NameNotFoundException) {
    null
}

/** The distribution channel: the manifest meta-data CHANNEL, "official" without it. */
fun getChannel(context: Context): String = metaData(context, "CHANNEL") ?: "official"

@JvmName("channelOf")
fun Context.getChannel(): String = getChannel(this)

/** The pay channel: the manifest meta-data PAY_CHANNEL, null without it. */
fun getPayChannel(context: Context): String? = metaData(context, "PAY_CHANNEL")

/** The app's versionName. */
fun getVersion(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

/** A duration as days, hours, minutes and seconds, e.g. 1天2小时3分4秒; the leading zero units are left out. */
fun getCounterStr(durationMs: Long): String {
    val seconds = durationMs / 1000
    val parts = listOf(seconds / 86400 to "天", seconds % 86400 / 3600 to "小时", seconds % 3600 / 60 to "分")
    val builder = StringBuilder()
    parts.forEach { (value, unit) ->
        if (value != 0L || builder.isNotEmpty()) builder.append(value).append(unit)
    }
    return builder.append(seconds % 60).append("秒").toString()
}

/** A millisecond timestamp as yyyy-MM-dd HH:mm. */
fun Long.getYMDHM(): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(this))

fun hasPermission(context: Context, permission: String): Boolean = PermissionUtils.hasPermission(context, permission)

/** Logs msg with the class name of the receiver as tag. */
fun Any.log(msg: String) {
    Logger.logD(Logger.makeTag(javaClass), msg)
}

fun Any.log(tag: String, msg: String) {
    Logger.logD(tag, msg)
}

/** Logs msg with tag, or with tag's class name when tag is not a String. */
@JvmName("logWithTag")
fun log(tag: Any, msg: String) {
    Logger.logD(if (tag is String) tag else Logger.makeTag(tag.javaClass), msg)
}

fun slog(msg: String, tag: String) {
    Logger.logD(tag, msg)
}

/** Starts cls; block fills the intent. Outside an activity the intent gets FLAG_ACTIVITY_NEW_TASK. */
fun openActivity(context: Context, cls: Class<*>, block: Intent.() -> Unit = {}) {
    val intent = Intent(context, cls).apply(block)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

fun Context.openActivity(cls: Class<*>) = openActivity(this, cls)

fun Context.showToast(msg: CharSequence) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.successToast(msg: String, long: Boolean) {
    Toast.makeText(this, msg, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}

/** The colour that the theme attribute (the receiver) resolves to in context's theme. */
fun Int.themeColor(context: Context): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(this, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
}

/** Runs block; a Throwable it throws goes to onError. */
inline fun tryCatch(onError: (Throwable) -> Unit, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        onError(e)
    }
}

/** MD5 of text's bytes as hex. */
fun md5(text: String): String = text.md5()

fun toJsonString(any: Any?): String = GsonUtils.toJsonString(any)
