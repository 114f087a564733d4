package com.talvoria.app.shared.dao.platform

import android.content.Context
import android.os.Build
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import java.util.UUID

actual class DeviceInfoDao(private val context: Context, private val setting: Setting) {

    actual val version: String get() = context.packageManager.getPackageInfo(packageName, 0).versionName
    actual val sdk: Int get() = Build.VERSION.SDK_INT
    actual val brand: String get() = Build.BRAND
    actual val manufacturer: String get() = Build.MANUFACTURER
    actual val model: String get() = Build.MODEL
    actual val hardware: String get() = Build.HARDWARE
    actual val device: String get() = Build.DEVICE
    actual val product: String get() = Build.PRODUCT
    actual val packageName: String get() = context.packageName
    actual val deviceCode: String
        get() {
            // The id is cached in preferences so every call after the first returns the same
            // value, even though the Android ID or the random fallback could differ.
            var deviceId = setting.getString("android_device_id")
            if (deviceId.isNullOrEmpty()) {
                deviceId = DeviceIdentifier.getAndroidID(context) ?: UUID.randomUUID().toString()
                setting.putString("android_device_id", deviceId)
            }
            // An id starting with zeros is treated as invalid and replaced by a random one
            if (deviceId.startsWith("00000")) {
                // Saving the replacement stops the zero check from generating a fresh UUID on
                // every read.
                deviceId = UUID.randomUUID().toString()
                setting.putString("android_device_id", deviceId)
            }
            NGLog.debug("DeviceInfoDao", "deviceId=$deviceId")
            return deviceId
        }
    actual val deviceType: String get() = "android"
}
