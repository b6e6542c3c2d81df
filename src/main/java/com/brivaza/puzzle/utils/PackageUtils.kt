/*
 * Static wrappers over PackageManager and the base channel helper; getChannel and getChannelName
 * return the same value.
 */
package com.brivaza.puzzle.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.brivaza.base.utils.getChannel as channelOf

object PackageUtils {

    /**
     * The long version code is narrowed to Int.
     */
    @JvmStatic
    fun getVersionCode(context: Context): Int =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()

    @JvmStatic
    fun getChannel(context: Context): String = channelOf(context)

    @JvmStatic
    fun getChannelName(context: Context): String = channelOf(context)

    @JvmStatic
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
