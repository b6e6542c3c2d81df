package com.brivaza.base.bean

/**
 * Response envelope of the config API: ret "0" means success, data carries the payload.
 */
class BaseResp<T>(val ret: String? = null, val msg: String? = null, val data: T? = null) {
    val isSuccess: Boolean
        get() = ret == "0"

    override fun toString(): String = "BaseResp(ret=$ret, msg=$msg, data=$data)"
}
