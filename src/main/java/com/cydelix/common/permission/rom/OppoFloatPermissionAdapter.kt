/*
 * Matches one manufacturer name and, below Android 6, opens an explicit floating-window list
 * activity in the vendor's security center. If it is missing, the base class falls back to the
 * system screens.
 */
package com.cydelix.common.permission.rom

import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Oppo phones: the security center floating-window list.
 */
class OppoFloatPermissionAdapter : CommonFloatPermissionAdapter() {

    override fun isValid(): Boolean = manufacturerIs("oppo")

    override fun romIntent(context: Context): Intent? {
        return Intent().apply {
            component = ComponentName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity")
        }
    }
}
