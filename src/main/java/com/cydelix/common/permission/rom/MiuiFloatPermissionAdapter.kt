/*
 * Matches one manufacturer name and, below Android 6, sends an implicit action naming this app in
 * the "extra_pkgname" extra. With no handler, start fails and the base class falls back.
 */
package com.cydelix.common.permission.rom

import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Xiaomi phones: the MIUI permission editor of this app.
 */
class MiuiFloatPermissionAdapter : CommonFloatPermissionAdapter() {

    override fun isValid(): Boolean = manufacturerIs("xiaomi")

    override fun romIntent(context: Context): Intent? {
        return Intent("miui.intent.action.APP_PERM_EDITOR").apply {
            putExtra("extra_pkgname", context.packageName)
        }
    }
}
