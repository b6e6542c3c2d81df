package com.brivaza.base.bean

/**
 * Result of a request: a value on success, an error and a message on failure.
 */
class Rest<T> private constructor(
    val isSuccess: Boolean,
    val value: T?,
    val error: Throwable?,
    msg: String?,
    val detail: String?
) {
    val msg: String = msg ?: ""

    /** The value of a successful result; throws on a failed one. */
    fun data(): T = value ?: throw IllegalStateException("no data: $this")

    override fun toString(): String =
        "Rest(isSuccess=$isSuccess, value=$value, msg=$msg, error=$error, detail=$detail)"

    companion object {
        fun <T> success(value: T): Rest<T> = Rest(true, value, null, null, null)

        fun <T> fail(error: Throwable? = null, msg: String? = null, detail: String? = null): Rest<T> =
            Rest(false, null, error, msg, detail)

        /** Carries the failure of another result over to this type. */
        fun <T> fail(other: Rest<*>): Rest<T> = Rest(false, null, other.error, other.msg, other.detail)
    }
}
