// Stands in for the vendor settings SDK (com.sellelor.settings), which is not in the tree and no
// registry serves. It keeps the device settings in SharedPreferences and answers init with them;
// there is no settings server behind it. Its screen is SettingsActivity.
package com.sellelor.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import com.sellelor.settings.api.ISettingsLocal
import com.sellelor.settings.api.ISettingsProxy
import com.sellelor.settings.bean.AppConfig

object SettingsApi {
    private const val TAG = "SettingsApi"
    private const val PREFS = "sellelor_settings"

    private var prefs: SharedPreferences? = null
    private var proxy: ISettingsProxy? = null
    internal var meetingStatus: Int = 0

    fun init(context: Context, proxy: ISettingsProxy, complete: (success: Boolean, appConfig: AppConfig?) -> Unit) {
        prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        this.proxy = proxy
        val appConfig = AppConfig(AppConfig.Common(AppConfig.Item(get(ISettingsLocal.Attribute.theme))))
        complete(true, appConfig)
    }

    /**
     * The stored value, or the attribute's default before init or when never set.
     */
    fun get(attribute: ISettingsLocal.Attribute): String {
        return prefs?.getString(attribute.name, attribute.defaultValue) ?: attribute.defaultValue
    }

    internal fun put(attribute: ISettingsLocal.Attribute, value: String) {
        prefs?.edit()?.putString(attribute.name, value)?.apply()
        proxy?.onSettingsUpdated()
    }

    /** A change the user makes on the settings screen. */
    internal fun change(attribute: ISettingsLocal.Attribute, value: String) {
        val proxy = proxy
        if (attribute == ISettingsLocal.Attribute.videoModeType && proxy != null) {
            proxy.setVideoDisplayMode(value.toInt())
        } else {
            put(attribute, value)
        }
    }

    fun launchSetting(activity: Activity) {
        Log.i(TAG, "launchSetting")
        activity.startActivity(Intent(activity, SettingsActivity::class.java))
    }
}
