/*
 * Decides whether ads may appear. An AdStrategyConfig is kept in SaveUtils under KEY_SP: init
 * restores it, and a successful load replaces it from NetRepo and persists it. canShowAd first
 * refuses versions that the config marks as under audit, then applies launch-time gating. That
 * gating allows ads once the app's first launch is more than 5 days old; before then, it waits
 * until the current version's first launch is older than getAdDelay hours. Both first-launch
 * timestamps are written on their first query, so each window starts at the first check and not at
 * install.
 */
package com.brivaza.puzzle.ad

import com.google.gson.reflect.TypeToken
import com.brivaza.adbase.base.AdType
import com.brivaza.base.JaBaseApp
import com.brivaza.base.utils.GsonUtils
import com.brivaza.base.utils.Logger
import com.brivaza.base.utils.Time
import com.brivaza.base.utils.getChannel
import com.brivaza.base.utils.getCounterStr
import com.brivaza.base.utils.getVersion
import com.brivaza.base.utils.toJsonString
import com.brivaza.puzzle.net.NetRepo
import com.brivaza.puzzle.utils.SaveUtils
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object AuditManager {

    private const val KEY_SP = "key_audit_manager"

    val log: Logger by lazy { Logger.create("AuditManager", false)  }

    private var clearVersion: AdStrategyConfig ?= null

    init {
        val gsonStr = SaveUtils.getString(KEY_SP, "")!!
        // The TypeToken passes the concrete generic type to Gson when it parses the stored JSON.
        val type = object : TypeToken<AdStrategyConfig>() {}.type
        clearVersion = GsonUtils.fromJson<AdStrategyConfig?>(gsonStr, type)
    }

    @JvmStatic
    fun isClearVersion():Boolean{
        // With no config loaded, no version counts as under audit.
        val audit = this.clearVersion ?: return false
        val versionName = getVersion(JaBaseApp.context)
        val channelName = getChannel(JaBaseApp.context)
        audit.getAudit().forEach {
            // A match needs the channel field to contain this channel name and the version name to
            // be exactly equal.
            if (it.channel.contains(channelName) && it.version == versionName) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun getAdDelay() : Long{
        val context = JaBaseApp.context
        // With no config this defaults to 3, which checkLaunchTime reads as hours.
        val notAuditBean = this.clearVersion?.notAudit ?: return 3L
        val channelName = getChannel(context)
        val versionName = getVersion(context)
        return notAuditBean.getAdDelay(channelName, versionName)
    }

    @JvmStatic
    suspend fun load(): Boolean {
        val rest = NetRepo.loadAuditConfig()
        return if (rest.isSuccess) {
            // On success, the in-memory config is replaced and the new data is written back, so
            // the next process start restores it in init. On failure, the previous config is kept.
            this.clearVersion = rest.data()
            SaveUtils.putString(KEY_SP, toJsonString(rest.data()))
            true
        } else {
            false
        }
    }

    @JvmStatic
    fun canShowAd(adType: AdType): Boolean {
        // The adType argument does not affect this decision. Only the audit match and the launch
        // times count.
        if (isClearVersion()) return false
        return checkLaunchTime()
    }

    /***
     * true: 可以播放广告
     * false:不能播放广告
     */
    private fun checkLaunchTime(): Boolean {
        val launchTime = adLaunchTime()
        val versionLaunchTime = adVersionLaunchTime()
        // For example, if the first launch was 6 days ago, then 6 days is more than 5 days and ads
        // are allowed at once, whatever the version delay.
        val firstLaunchDuration = Time.currentTime() - launchTime
        val firstVersionLaunchDuration = Time.currentTime() - versionLaunchTime
        log.e("firstLaunchDuration =" + getCounterStr(firstLaunchDuration) + ", firstVersionLaunchDuration=" + getCounterStr(firstVersionLaunchDuration))

        //首次启动超过5天，直接可以播放广告
        if (firstLaunchDuration > TimeUnit.DAYS.toMillis(5)) {
            log.e("firstLaunchDuration > 5 days")
            return true
        }
        //当前版本首次启动是否已超过广告延迟时长(小时)
        val isCheckVersion = firstVersionLaunchDuration < TimeUnit.HOURS.toMillis(getAdDelay())
        val versionName = !isCheckVersion
        log.e("version check =$versionName, delay=${getAdDelay()} hour")
        return versionName
    }



    /**
     * On the first call, the current time is stored and returned, so the elapsed duration for that
     * call is zero.
     */
    private fun adLaunchTime(): Long {
        val launchTime = SaveUtils.getLong("launch_time}", 0)
        return if (launchTime == 0L) {
            val currentTime = Time.currentTime()
            SaveUtils.putLong("launch_time}", currentTime)
            currentTime
        } else {
            launchTime
        }
    }

    private fun adVersionLaunchTime(): Long {
        // Because the key includes the version name, each new version starts its own delay window.
        // The overall launch time stays shared across versions.
        val key = "launch_time_v" + getVersion(JaBaseApp.context)
        val launchTime = SaveUtils.getLong(key, 0)
        return if (launchTime == 0L) {
            val currentTime = Time.currentTime()
            SaveUtils.putLong(key, currentTime)
            currentTime
        } else {
            launchTime
        }
    }
}
