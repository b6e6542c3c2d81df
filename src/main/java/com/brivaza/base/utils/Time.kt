package com.brivaza.base.utils

object Time {
    /** The current time in milliseconds. */
    fun currentTime(): Long = System.currentTimeMillis()
}
