package com.sellelor.sdk.login.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.sellelor.sdk.LoginSdk

object DeviceUtil {

    /**
     * The device's Android ID, read through the SDK's application context; "" when unavailable.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidID(): String {
        return Settings.Secure.getString(LoginSdk.appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    fun isZh(context: Context): Boolean {
        return context.resources.configuration.locales[0].language == "zh"
    }
}
