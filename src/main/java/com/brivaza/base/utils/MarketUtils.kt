package com.brivaza.base.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import kotlin.jvm.JvmStatic

object MarketUtils {

    /**
     * Uses its own applink URI rather than the details URI. Any exception from startActivity is
     * logged and turned into false, so the caller can fall back.
     */
    private fun tryOpenHuawei(context: Context, appId: String): Boolean {
        val uri = Uri.parse("market://com.huawei.appmarket.applink?appId=$appId")
        val intent = Intent(Intent.ACTION_VIEW).also {
            it.data = uri
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        return try {
            context.startActivity(intent)
            Logger.logE("MarketUtils", "华为市场打开成功")
            true
        } catch (e: Exception) {
            Logger.logE("MarketUtils", "华为市场打开失败")
            false
        }
    }

    /**
     * 打开评论
     */
    fun openComment(context: Context, huaweiAppId: String? = null): Boolean {
        return openMarket(context, context.packageName, huaweiAppId = huaweiAppId)
    }

    /**
     * 调用市场打开目标应用
     * @param packageName 应用包名
     */
    fun openMarket(
        context: Context,
        packageName: String,
        vararg prefMarket: String, // 优先市场
        huaweiAppId: String? = null
    ): Boolean {
        // The generic details intent is built only when huaweiAppId is null or the Huawei attempt
        // returned false.
        if (huaweiAppId != null && tryOpenHuawei(context, huaweiAppId)) return true
        val uri = Uri.parse("market://details?id=$packageName")
        val intent = Intent(Intent.ACTION_VIEW).also {
            it.data = uri
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // With no preferred market installed, the package is left unset and the system chooses any
        // handler for the URI. A startActivity exception then gives false.
        val pkg = getValidMarketPkg(context, prefMarket)
        if (pkg != null) intent.setPackage(pkg)
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 调用指定的市场打开目标应用
     */
    fun openMarketLimit(context: Context, packageName: String, limitMarkets: List<String>): Boolean {
        // The first market in list order that opens the page wins; an empty list returns false.
        for (market in limitMarkets) {
            if (openMarketByPackage(context, packageName, market)) {
                return true
            }
        }
        return false
    }

    /**
     * 使用指定市场打开目标应用
     */
    private fun openMarketByPackage(
        context: Context,
        pkg: String,
        targetMarket: String
    ): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.parse("market://details?id=$pkg")
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        intent.setPackage(targetMarket)

        // 检查该市场是否有效
        val resolveInfos =
            context.packageManager.queryIntentActivities(intent, 0)
        return if (resolveInfos.isNotEmpty()) {
            context.startActivity(intent)
            true
        } else {
            false
        }
    }

    /**
     * 是否存在任一市场
     */
    fun hasAnyMarket(context: Context, packages: List<String>): Boolean {
        for (pkg in packages) {
            if (hasMarket(context, pkg)) return true
        }
        return false
    }

    /**
     * 是否存在此市场
     */
    @JvmStatic
    fun hasMarket(context: Context, pkg: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        // The app's own package name only serves as a sample details URI, since only resolution
        // against pkg matters.
        val uri = Uri.parse("market://details?id=${context.packageName}")
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        intent.setPackage(pkg)
        return context.packageManager.resolveActivity(intent, PackageManager.GET_RESOLVED_FILTER) != null
    }

    /**
     * 从包名优先级获得第一个有效的市场包名
     */
    private fun getValidMarketPkg(context: Context, marketPkgStr: Array<out String>): String? {
        if (marketPkgStr.isEmpty()) return null
        for (pkg in marketPkgStr) {
            if (hasMarket(context, pkg)) return pkg
        }
        return null
    }
}
