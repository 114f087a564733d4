/*
 * Matches one manufacturer name and, below Android 6, starts the vendor security app's per-app
 * activity by action and explicit class, naming this app in the "packageName" extra.
 */
package com.cydelix.common.permission.rom

import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Meizu phones: the security app's permission page of this app.
 */
class MeizuFloatPermissionAdapter : CommonFloatPermissionAdapter() {

    override fun isValid(): Boolean = manufacturerIs("meizu")

    override fun romIntent(context: Context): Intent? {
        return Intent("com.meizu.safe.security.SHOW_APPSEC").apply {
            setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity")
            putExtra("packageName", context.packageName)
        }
    }
}
