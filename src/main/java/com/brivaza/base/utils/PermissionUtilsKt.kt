/*
 * Extension functions that let an activity or fragment call PermissionUtils.requirePermissionWith
 * directly, supplying its own context, fragment manager and a PermissionX factory that runs only
 * when needed; grantedOutVersion defaults to true here.
 */
@file:JvmName("PermissionUtilsKt")

package com.brivaza.base.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.permissionx.guolindev.PermissionX

/**
 * Activity form: the explanation dialog is shown through supportFragmentManager.
 */
fun FragmentActivity.requirePermissionWith(
    permission: Set<String>,
    requireBySetting: Boolean = true,
    grantedOutVersion: Boolean = true,
    call: (Boolean) -> Unit
) {
    PermissionUtils.requirePermissionWith(this, supportFragmentManager, {
        PermissionX.init(this)
    }, permission, requireBySetting, grantedOutVersion, call)
}

/**
 * A null permission counts as granted and calls back true with no dialog.
 */
fun FragmentActivity.requirePermissionWith(
    permission: String?,
    requireBySetting: Boolean = true,
    grantedOutVersion: Boolean = true,
    call: (Boolean) -> Unit
) {
    if (permission == null) {
        call(true)
        return
    }
    PermissionUtils.requirePermissionWith(this, supportFragmentManager, {
        PermissionX.init(this)
    }, setOf(permission), requireBySetting, grantedOutVersion, call)
}

/**
 * Fragment form uses childFragmentManager, and requireContext throws if the fragment is not
 * attached.
 */
fun Fragment.requirePermissionWith(
    permission: Set<String>,
    requireBySetting: Boolean = true,
    grantedOutVersion: Boolean = true,
    call: (Boolean) -> Unit
) {
    PermissionUtils.requirePermissionWith(requireContext(), childFragmentManager, {
        PermissionX.init(this)
    }, permission, requireBySetting, grantedOutVersion, call)
}

/**
 * Single-key fragment form; null reports true at once.
 */
fun Fragment.requirePermissionWith(
    permission: String?,
    requireBySetting: Boolean = true,
    grantedOutVersion: Boolean = true,
    call: (Boolean) -> Unit
) {
    if (permission == null) {
        call(true)
        return
    }
    PermissionUtils.requirePermissionWith(requireContext(), childFragmentManager, {
        PermissionX.init(this)
    }, setOf(permission), requireBySetting, grantedOutVersion, call)
}
