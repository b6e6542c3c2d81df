package com.brivaza.adbase

/**
 * Ad network of a slot; type is the name reported for it.
 */
enum class AdnType(val type: String) {
    CJS("csj"),
    GDT("gdt")
}
