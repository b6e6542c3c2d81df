/*
 * Describes the app's runtime permissions by key, explains chosen ones to the user and drives a
 * request through PermissionX. A shared registry set maps each permission string to a Permission
 * with a title and usage text, and every lookup goes through getPermission, which throws for
 * unregistered keys. requirePermissionWith is the main path: it resolves the keys, drops those
 * already granted, shows an explanation dialog, then hands the rest to PermissionX and reports one
 * Boolean.
 */
package com.brivaza.base.utils

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_SETTINGS
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.brivaza.base.ui.dialogs.ConfirmDialog
import com.permissionx.guolindev.PermissionMediator

object PermissionUtils {

    /**
     * Default registry, shared by all callers and changed by register; the last entry passes a
     * trailing lambda that calls Settings.System.canWrite with its argument.
     */
    private val usePermissions: MutableSet<Permission> = mutableSetOf(
        Permission("内部存储写入权限", WRITE_EXTERNAL_STORAGE, "低版本系统保存缓存数据到到相册", targetVersion = 29),
        Permission("读取IMEI码", READ_PHONE_STATE, "读取设备识别码，确保用户唯一性", targetVersion = 28),
        Permission("录音权限", RECORD_AUDIO, "录制要是使用的音频"),
        Permission("粗略定位权限", ACCESS_COARSE_LOCATION, "获取位置以完善噪音测量报告，不授予不影响其他功能使用"),
        Permission("精确定位权限", ACCESS_FINE_LOCATION, "获取位置以完善噪音测量报告，不授予不影响其他功能使用"),
        Permission("精确定位权限", ACCESS_FINE_LOCATION, "获取位置以完善噪音测量报告，不授予不影响其他功能使用"),
        Permission("修改设置权限", WRITE_SETTINGS, "获取位置以完善噪音测量报告，不授予不影响其他功能使用") {
            Settings.System.canWrite(it)
        }
    )

    /**
     * Removing an equal entry first makes the passed instance the stored one, since adding an
     * element equal to an existing one leaves the old one in the set.
     */
    fun register(permission: Permission) {
        usePermissions.remove(permission)
        usePermissions += permission
    }

    fun register(permissions: Iterable<Permission>) {
        usePermissions.removeAll(permissions)
        usePermissions.addAll(permissions)
    }

    /**
     * Unregistered keys throw, so a caller fails before any dialog if even one key is unknown.
     */
    private fun getPermission(key: String) = usePermissions.firstOrNull { permission ->
        permission.key == key
    } ?: throw Exception("不支持的权限$key, 请通过 register 方法添加对应的权限说明. 建议在app初始化的时候注册进来")

    /**
     * Empty input returns empty text without lookups; otherwise keys are resolved in order,
     * duplicates included.
     */
    fun explainPermission(permissions: List<String>): CharSequence {
        if (permissions.isEmpty()) {
            return ""
        }
        val collection = permissions.map {
            getPermission(it)
        }
        return explainToCharSequence(collection)
    }

    /**
     * Each permission becomes a newline, its title in bold black at 16.sp, and an indented usage
     * line.
     */
    private fun explainToCharSequence(permissions: Collection<Permission>): CharSequence {
        val builder = SpanBuilder()
        permissions.forEach {
            builder.append("\n").append(it.title, Color.BLACK, 16.sp.toInt(), Typeface.BOLD)
                    .append("\n\t·  用途: ").append(it.desc)
                    .append("\n")
        }
        return builder.build()
    }

    /**
     * Plain-text form, used for the PermissionX reason and settings dialogs, which take a String.
     */
    fun explainToString(permissions: Collection<String>): String {
        val newPermissions = permissions.map { getPermission(it) }
        val builder = StringBuilder()
        newPermissions.forEach {
            builder.append("\n")
                .append(it.title)
                .append("\n\t·  用途:")
                .append(it.desc)
                .append("\n")
        }
        return builder.toString()
    }

    /**
     * An empty collection reports true at once with no dialog; otherwise the middle button reports
     * false and the right button true.
     */
    fun explainPermissionDialog(
        fm: FragmentManager,
        permissions: Collection<Permission>,
        result: (Boolean) -> Unit
    ) {
        if (permissions.isEmpty()) {
            result(true)
            return
        }
        ConfirmDialog().apply {
            title = "我们需要您授予以下权限"
            message = explainToCharSequence(permissions)
            option.outAutoCancel = false
            middleButton("下次", autoDismiss = true) { result(false) }
            rightButton("开始授权", autoDismiss = true) { result(true) }
        }.show(fm, "explain_permission")
    }

    /**
     * Checks one raw permission string through ContextCompat and logs it; the registry is not
     * consulted.
     */
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean {
        val result = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        log(this@PermissionUtils, "hasPermission= $permission, result=$result")
        return result
    }

    private fun filterNotGranted(context: Context, grantedOutVersion: Boolean, permissions: Collection<Permission>): List<Permission> {
        return permissions.filter {
            !it.hasPermission(context, grantedOutVersion)
        }
    }

    /**
     * Example: with RECORD_AUDIO granted and ACCESS_FINE_LOCATION not, only location is explained
     * and requested; if it is then denied, call gets true unless that entry has mustRequire set.
     */
    fun requirePermissionWith(
        context: Context,
        fm: FragmentManager,
        permissionX: () -> PermissionMediator,
        permissions: Set<String>,
        requireBySetting: Boolean = true,
        grantedOutVersion: Boolean,
        call: (Boolean) -> Unit
    ) {
        val collection = permissions.map {
            PermissionUtils.getPermission(it)
        }
        val list = filterNotGranted(context, grantedOutVersion, collection)
        if (list.isEmpty()) {
            call(true)
            return
        }
        // Declining ends with false and never invokes permissionX, so the mediator is only created
        // after the user agrees.
        explainPermissionDialog(fm, list) {
            if (!it) {
                call(false)
            } else {
                val mediator = permissionX()
                val builder = mediator.permissions(list.map { it.key })
                    .onExplainRequestReason { scope, deniedList ->
                        scope.showRequestReasonDialog(deniedList, PermissionUtils.explainToString(deniedList), "授权", "拒绝")
                    }
                // Only when requireBySetting is true is a handler added that shows the settings
                // dialog for permanently denied permissions.
                if (requireBySetting) {
                    builder.onForwardToSettings { scope, deniedList ->
                        scope.showForwardToSettingsDialog(deniedList, PermissionUtils.explainToString(deniedList), "授权", "拒绝")
                    }
                }
                builder.request { allGranted, _, deniedList ->
                    if (allGranted) {
                        call(true)
                    } else {
                        // Denied permissions are acceptable as long as none of them is mandatory
                        call(deniedList.map {
                            PermissionUtils.getPermission(it)
                        }.none { it.mustRequire })
                    }
                }
            }
        }
    }
}
