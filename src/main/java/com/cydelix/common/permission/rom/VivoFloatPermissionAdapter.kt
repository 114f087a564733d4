/*
 * Matches one manufacturer name and, below Android 6, opens an explicit per-app activity of the
 * vendor's permission manager, naming this app under the lowercase "packagename" extra key. A
 * missing activity makes the base class fall back.
 */
package com.cydelix.common.permission.rom

import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Vivo phones: the permission manager page of this app.
 */
class VivoFloatPermissionAdapter : CommonFloatPermissionAdapter() {

    override fun isValid(): Boolean = manufacturerIs("vivo")

    override fun romIntent(context: Context): Intent? {
        return Intent().apply {
            component = ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
            putExtra("packagename", context.packageName)
        }
    }
}
