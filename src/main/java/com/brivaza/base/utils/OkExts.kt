/*
 * OkHttp request-body helpers that turn any object into a JSON body and a string map into a form
 * body.
 */
package com.brivaza.base.utils

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

val MIME_JSON = "application/json".toMediaType()

/**
 * Serializes with toJsonString and logs the JSON at warning level only when log is true.
 */
fun Any.toJsonBody(log: Boolean = false): RequestBody = toJsonString().also {
    if (log) Logger.logW("toJsonBody", it)
}.let { it.toRequestBody(MIME_JSON) }

/**
 * 表单请求体
 */
fun Map<String, String>.toFormBody(): RequestBody = FormBody.Builder().run {
    forEach { add(it.key, it.value ?: return@forEach) }
    val body = build()
    this@toFormBody.log("toFormBody", body.toString())
    body
}
