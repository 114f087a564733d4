/*
 * Matches either of two manufacturer names and, below Android 6, opens an explicit activity in the
 * vendor's system manager app. When that activity is missing, the base class falls back to the
 * system screens.
 */
package com.cydelix.common.permission.rom

import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Huawei and Honor phones: the phone manager's floating-window screen.
 */
class HuaweiFloatPermissionAdapter : CommonFloatPermissionAdapter() {

    override fun isValid(): Boolean = manufacturerIs("huawei", "honor")

    override fun romIntent(context: Context): Intent? {
        return Intent().apply {
            component = ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity")
        }
    }
}
