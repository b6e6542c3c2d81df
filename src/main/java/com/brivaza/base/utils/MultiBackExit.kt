/*
 * Counts back presses spaced under 500 ms apart and reports the count, and whether it reached
 * maxCount, to the listener.
 */
package com.brivaza.base.utils

class MultiBackExit(
    val maxCount: Int,
    var listener: ((count: Int, isMax: Boolean) -> Unit)? = null
) {
    var count = 0
    var lastTime = 0L

    /**
     * 调用者回调事件
     */
    fun onBack() {
        val now = System.currentTimeMillis()
        val isDouble = (now - lastTime) < 500
        if (isDouble) count++ else count = 1
        lastTime = now
        listener?.invoke(count, count >= maxCount)
    }
}
