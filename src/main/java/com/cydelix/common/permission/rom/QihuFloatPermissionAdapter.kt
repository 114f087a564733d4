/*
 * Matches either listed manufacturer name and, below Android 6, opens a nested overlay-settings
 * activity of the settings app. The escaped dollar sign keeps the nested class name literal in
 * Kotlin.
 */
package com.cydelix.common.permission.rom

import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * 360 phones: the system overlay settings screen.
 */
class QihuFloatPermissionAdapter : CommonFloatPermissionAdapter() {

    override fun isValid(): Boolean = manufacturerIs("qiku", "360")

    override fun romIntent(context: Context): Intent? {
        return Intent().apply {
            setClassName("com.android.settings", "com.android.settings.Settings\$OverlaySettingsActivity")
        }
    }
}
