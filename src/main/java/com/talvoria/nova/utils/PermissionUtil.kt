package com.talvoria.nova.utils

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat

/**
 * Permission checks, and the handling of a permission request's result: true when everything
 * asked for was granted, otherwise a toast tells the user what is missing.
 */
object PermissionUtil {

    @JvmStatic
    fun checkPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * True when every permission in the list is granted.
     */
    @JvmStatic
    fun checkPermissions(context: Context, permissions: List<String>): Boolean =
        permissions.all { checkPermission(context, it) }

    @JvmStatic
    fun handlePermissions(context: Context?, results: Collection<Map.Entry<String, Boolean>>): Boolean {
        val denied = results.filter { !it.value }.map { it.key }
        if (denied.isEmpty()) return true
        context?.let {
            Toast.makeText(it, "权限不足，请在系统设置中开启权限", Toast.LENGTH_LONG).show()
        }
        return false
    }

    @JvmStatic
    fun handlePermission(context: Context?, permission: String, isGranted: Boolean): Boolean =
        handlePermissions(context, mapOf(permission to isGranted).entries)
}
