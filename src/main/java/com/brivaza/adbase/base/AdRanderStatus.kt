package com.brivaza.adbase.base

/**
 * Render events passed to AdBrige.report.
 */
enum class AdRanderStatus {
    LOAD,
    SHOW,
    CLICK,
    CLOSE,
    PLAY_START,
    PLAY_END
}
