/*
 * Contract for a pluggable settings screen opened from an Activity.
 */
package com.cydelix.modules.setting

import android.app.Activity

interface ISettingProxy {
    fun openSetting(activity: Activity)
}
