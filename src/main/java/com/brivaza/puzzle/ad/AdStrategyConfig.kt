package com.brivaza.puzzle.ad

/**
 * The "ad_strategy" config (Gson). audit lists the channel/version pairs under review, where no ad
 * shows; notAudit gives the hours an ad waits after a version's first launch, per channel and
 * version, e.g. {"audit":[{"channel":"c1,c2","version":"1.0"}],
 * "notAudit":{"delay":3,"list":[{"channel":"c1","version":"1.0","delay":24}]}}.
 */
class AdStrategyConfig(
    private val audit: List<Audit>? = null,
    val notAudit: NotAudit? = null,
) {
    fun getAudit(): List<Audit> = audit ?: emptyList()

    class Audit(val channel: String = "", val version: String = "")

    class NotAudit(val delay: Long = 3, val list: List<Delay>? = null) {
        /**
         * Hours of the first entry whose channel contains channelName and whose version is blank
         * or equals versionName; otherwise delay.
         */
        fun getAdDelay(channelName: String, versionName: String): Long {
            return list?.firstOrNull {
                it.channel.contains(channelName) && (it.version.isBlank() || it.version == versionName)
            }?.delay ?: delay
        }
    }

    class Delay(val channel: String = "", val version: String = "", val delay: Long = 3)
}
