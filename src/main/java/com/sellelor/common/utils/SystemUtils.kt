/*
 * Small app and device helpers. They read the app's version, package name, label and icon, check
 * whether the first configured locale is Chinese, copy plain text to the clipboard, and launch the
 * phone dialer, a browser and the app-settings screen. All three launchers go through the private
 * startActivity. It adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, so callers
 * may also pass the application context.
 */
package com.sellelor.common.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.blankj.utilcode.util.Utils
import java.util.Locale

object SystemUtils {

    @JvmStatic
    @JvmOverloads
    fun getAppVersion(context: Context = Utils.getApp()): String {
        // The package info may carry no versionName; the empty string is returned then.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    @JvmStatic
    @JvmOverloads
    fun getAppPackname(context: Context = Utils.getApp()): String = context.packageName

    @JvmStatic
    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    @JvmStatic
    fun getAppIcon(context: Context): Int = context.applicationInfo.icon

    @JvmStatic
    fun isZh(context: Context): Boolean {
        val locale: Locale = context.resources.configuration.locales[0]
        // Only the language part is compared, so zh-CN, zh-TW and zh-HK all count as Chinese.
        return locale.language.equals("zh", ignoreCase = true)
    }

    @JvmStatic
    fun copyText(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null text is copied as an empty clip rather than refused.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    /**
     * Dials the number directly; the caller holds CALL_PHONE.
     */
    @JvmStatic
    fun call(context: Context, number: String?) {
        startActivity(context, Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (number ?: ""))))
    }

    @JvmStatic
    fun goBrowser(context: Context, url: String?) {
        startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(url ?: "")))
    }

    /**
     * Opens this app's page in the system settings, where permissions are granted.
     */
    @JvmStatic
    fun gotoPermissionEditPage(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        startActivity(context, intent)
    }

    private fun startActivity(context: Context, intent: Intent) {
        // Starting an activity from a context that is not an Activity needs a new task. Without
        // this flag the platform throws when the application context is passed.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
