/*
 * Reports the app version and the device's build properties, and hands out a device code that
 * stays the same across calls. getDeviceCode reads the code cached in Setting. When nothing is
 * stored, it falls back to the Android ID, or to a random UUID if that is null. It writes back any
 * value it replaces, so later calls read the same code from preferences.
 */
package com.talvoria.app.shared.dao.platform

import android.content.Context
import android.os.Build
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import java.util.UUID

class DeviceInfoDao(private val context: Context, private val setting: Setting) {

    fun getVersion(): String = context.packageManager.getPackageInfo(getPackageName(), 0).versionName
    fun getSdk(): Int = Build.VERSION.SDK_INT
    fun getBrand(): String = Build.BRAND
    fun getManufacturer(): String = Build.MANUFACTURER
    fun getModel(): String = Build.MODEL
    fun getHardware(): String = Build.HARDWARE
    fun getDevice(): String = Build.DEVICE
    fun getProduct(): String = Build.PRODUCT
    fun getPackageName(): String = context.packageName
    fun getDeviceCode(): String {
            var deviceId = setting.getString("android_device_id")
            if (deviceId.isNullOrEmpty()) {
                // A null Android ID falls back to a random UUID, and the result is saved at once
                // so it is generated only once.
                deviceId = DeviceIdentifier.getAndroidID(context) ?: UUID.randomUUID().toString()
                setting.putString("android_device_id", deviceId)
            }
            // An id starting with zeros is treated as invalid and replaced by a random one
            if (deviceId.startsWith("00000")) {
                deviceId = UUID.randomUUID().toString()
                setting.putString("android_device_id", deviceId)
            }
            NGLog.debug("DeviceInfoDao", "deviceId=$deviceId")
            return deviceId
        }
    fun getDeviceType(): String = "android"
}
