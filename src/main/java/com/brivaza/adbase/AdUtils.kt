/*
 * Classifies a slot id by its first character: null or blank gives "", "8" or "9" gives CJS,
 * anything else gives GDT.
 */
package com.brivaza.adbase

object AdUtils {

    @JvmStatic
    fun getAdnType(soltId: String?): String {
        return if (soltId.isNullOrBlank()) {
            ""
        } else {
            if (soltId.startsWith("8") || soltId.startsWith("9")) {
                AdnType.CJS.type
            } else AdnType.GDT.type
        }
    }
}
