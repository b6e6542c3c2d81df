/*
 * Builds strings of random lowercase hex digits.
 */
package com.brivaza.base.utils

import kotlin.random.Random

object RandomUtils {
    private const val HEX = "0123456789abcdef"

    /** length random lowercase hex digits. */
    fun randomHex(length: Int): String {
        val builder = StringBuilder(length)
        // nextInt(16) gives 0..15, one index into HEX per character. A length of 0 gives an empty
        // string.
        repeat(length) { builder.append(HEX[Random.nextInt(16)]) }
        return builder.toString()
    }
}
