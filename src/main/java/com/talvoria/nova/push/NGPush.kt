/*
 * Helpers that list missing permissions and set the app icon badge count. setBadge upper-cases
 * Build.MANUFACTURER and sends the request down one of three routes. The first is a broadcast
 * naming the package and launcher class. The second is ContentResolver.call on a launcher settings
 * provider. The third uses reflection on a notification's extraNotification field. Each route
 * wraps its badge call in try/catch and reports failures as warnings through the supplied
 * AliyunLog. Manufacturers that match no branch only get a warning.
 */
package com.talvoria.nova.push

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.log.AliyunLog
import com.talvoria.nova.base.getTAG
import com.talvoria.nova.ui.MainActivity
import com.talvoria.nova.utils.PermissionUtil

class NGPush {
    companion object {
        /**
         * Returns the permissions that are not yet granted, checking READ_PHONE_STATE first and
         * then REQUEST_IGNORE_BATTERY_OPTIMIZATIONS. An empty list means both are granted. If only
         * the battery permission is missing, the list holds just that one entry.
         */
        fun checkPermission(activity: Activity): ArrayList<String> {
            val permsission = arrayListOf<String>()
            if (!PermissionUtil.checkPermission(
                    activity,
                    Manifest.permission.READ_PHONE_STATE
                )
            ) {
                permsission.add(Manifest.permission.READ_PHONE_STATE)
            }
            if (!PermissionUtil.checkPermission(
                    activity,
                    Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                )
            ) {
                permsission.add(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            }
            return permsission
        }

        /**
         * Returns an empty string when there is no launch component, which setSamsungBadge treats
         * as a failure.
         */
        private fun getLauncherClassName(context: Context): String {
            return getLauncherComponentName(context)?.run {
                return@run className
            } ?: ""

        }

        /**
         * Returns null when the package has no launch intent or that intent has no component.
         */
        private fun getLauncherComponentName(context: Context): ComponentName? {
            return context.packageManager.getLaunchIntentForPackage(context.packageName)?.run {
                return@run component
            }
        }


        fun setBadge(
            context: Context,
            number: Int,
            log: AliyunLog
        ) {
            NGLog.debug(getTAG(),"setBadge ${Build.MANUFACTURER} ${number}")
            // Upper-casing lets a value such as "Xiaomi" match the "XIAOMI" branch. Kotlin's
            // uppercase() is locale-invariant, so the device locale cannot change the comparison.
            when (Build.MANUFACTURER.uppercase()) {
                "SAMSUNG" -> {
                    setSamsungBadge(
                        number,
                        context,
                        log
                    )
                }

                "HUAWEI" -> {
                    setHuaweiBadge(
                        context,
                        number,
                        log
                    )
                }

                "XIAOMI" -> {
                    setXiaomiBadge(
                        context,
                        number,
                        log
                    )
                }

                "HONOR" -> {
                    setHonorBadge(
                        context,
                        number,
                        log
                    )
                }

                else -> {
                    // Any other manufacturer ends here, so the badge is left unchanged.
                    Log.e("NGPUSH", "deviceBand=" + Build.MANUFACTURER)
                    log.warning("设备暂不支持角标设置")
                }
            }
        }

        /**
         * Returns true once the broadcast is sent. It returns false if the launcher class is
         * unknown or an exception is thrown. setBadge ignores this result.
         */
        private fun setSamsungBadge(
            count: Int,
            context: Context,
            log: AliyunLog
        ): Boolean {
            return try {
                val launcherClassName = getLauncherClassName(context)
                if (TextUtils.isEmpty(launcherClassName)) {
                    return false
                }
                // The broadcast carries the package and launcher class name along with the count,
                // so the receiver can work out which icon to update.
                val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
                intent.putExtra("badge_count", count)
                intent.putExtra("badge_count_package_name", context.packageName)
                intent.putExtra("badge_count_class_name", launcherClassName)
                context.sendBroadcast(intent)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("NGPUSH", e.message ?: "")
                log.warning("三星设置角标失败", e.message ?: "")
                false
            }
        }

        /**
         * Names MainActivity directly as the badged class instead of looking it up from the launch
         * intent. It sends the count through the provider's change_badge method.
         */
        private fun setHuaweiBadge(context: Context, number: Int, log: AliyunLog) {
            try {
                val bundle = Bundle()
                bundle.putString(
                    "package",
                    context.packageName
                )
                bundle.putString(
                    "class",
                    MainActivity::class.java.name
                )
                bundle.putInt("badgenumber", number)
                context.contentResolver.call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge",
                    null,
                    bundle
                )
            } catch (e: Exception) {
                Log.e("NGPUSH", e.message ?: "")
                log.warning("华为设置角标失败", e.message ?: "")
            }
        }

        /**
         * Builds the same bundle and method call as setHuaweiBadge; only the provider authority
         * differs.
         */
        private fun setHonorBadge(context: Context, number: Int, log: AliyunLog) {
            try {
                val bundle = Bundle()
                bundle.putString(
                    "package",
                    context.packageName
                )
                bundle.putString(
                    "class",
                    MainActivity::class.java.name
                )
                bundle.putInt("badgenumber", number)
                context.contentResolver.call(
                    Uri.parse("content://com.hihonor.android.launcher.settings/badge/"),
                    "change_badge",
                    null,
                    bundle
                )
            } catch (e: Exception) {
                Log.e("NGPUSH", e.message ?: "")
                log.warning("荣耀设置角标失败", e.message ?: "")
            }
        }

        /**
         * Only the reflection calls are inside try. If the field or method does not exist, the
         * resulting exception is caught and logged as a warning.
         */
        private fun setXiaomiBadge(
            context: Context,
            number: Int,
            log: AliyunLog
        ) {
            // The builder uses "com.talvoria.nova" as the channel ID.
            val notification: Notification =
                NotificationCompat.Builder(context, "com.talvoria.nova").build()
            try {
                val field =
                    notification.javaClass.getDeclaredField("extraNotification")
                // Field.get reads the value of extraNotification from this notification instance.
                val extraNotification = field[notification]
                val method = extraNotification.javaClass.getDeclaredMethod(
                    "setMessageCount",
                    Int::class.javaPrimitiveType
                )
                method.invoke(extraNotification, number)
            } catch (e: Exception) {
                Log.e("NGPUSH", e.message ?: "")
                log.warning("小米设置角标失败", e.message ?: "")
            }
        }
    }


}
