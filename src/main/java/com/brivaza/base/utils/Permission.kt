package com.brivaza.base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * A permission with the title and use shown to the user.
 * @param targetVersion above this SDK level the permission is no longer needed
 * @param mustRequire a denial of it fails the whole request
 * @param checker checks a permission that checkSelfPermission cannot (e.g. WRITE_SETTINGS)
 */
class Permission(
    val title: String,
    val key: String,
    val desc: String,
    val targetVersion: Int = Int.MAX_VALUE,
    val mustRequire: Boolean = true,
    val checker: ((Context) -> Boolean)? = null
) {
    /**
     * With grantedOutVersion, counts as granted above targetVersion.
     */
    fun hasPermission(context: Context, grantedOutVersion: Boolean): Boolean {
        if (grantedOutVersion && Build.VERSION.SDK_INT > targetVersion) return true
        checker?.let { return it(context) }
        return ContextCompat.checkSelfPermission(context, key) == PackageManager.PERMISSION_GRANTED
    }

    override fun equals(other: Any?): Boolean = other is Permission && other.key == key

    override fun hashCode(): Int = key.hashCode()
}
