package com.brivaza.adbase.base

/**
 * Carries a short error label plus optional detail text for failures.
 */
class AdErr(val info: String, val message: String?)
