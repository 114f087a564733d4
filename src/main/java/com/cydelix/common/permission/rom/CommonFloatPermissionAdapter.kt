/*
 * Decides whether this app may draw overlay windows and sends the user to a screen where it can be
 * granted. check uses the system setting from Android 6 on and a reflective app-ops call before
 * that. apply tries screens in order until one starts: the subclass's romIntent (only below
 * Android 6), then the system overlay screen (Android 6 and up), then the app's details page.
 * Subclasses change only isValid and romIntent.
 */
package com.cydelix.common.permission.rom

import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.provider.Settings
import com.cydelix.common.permission.IFloatPermissionAdapter

/**
 * Any device: the system overlay setting from Android 6, the app-ops check before it. Vendor
 * adapters override isValid and the settings screen they open.
 */
open class CommonFloatPermissionAdapter : IFloatPermissionAdapter {

    override fun isValid(): Boolean = true

    override fun check(context: Context?): Boolean {
        context ?: return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else {
            checkOp(context)
        }
    }

    /**
     * Opens the vendor's screen when there is one, else the system overlay setting.
     */
    override fun apply(context: Context?) {
        context ?: return
        val vendorIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) romIntent(context) else null
        // start returns false when the vendor component is absent, so the chain falls through
        // instead of failing.
        if (vendorIntent != null && start(context, vendorIntent)) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
            if (start(context, intent)) return
        }
        // Last resort on every version; its result is not checked.
        start(context, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName)))
    }

    /**
     * The vendor's own permission screen for this app, or null.
     */
    protected open fun romIntent(context: Context): Intent? = null

    protected fun manufacturerIs(vararg names: String): Boolean {
        // Each listed name must equal the whole manufacturer string, apart from case.
        val manufacturer = Build.MANUFACTURER ?: return false
        return names.any { manufacturer.equals(it, ignoreCase = true) }
    }

    private fun start(context: Context, intent: Intent): Boolean {
        return try {
            // Needed because the context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        } catch (e: SecurityException) {
            false
        }
    }

    /**
     * OP_SYSTEM_ALERT_WINDOW (24) through AppOpsManager.checkOp, hidden before Android 6.
     */
    private fun checkOp(context: Context): Boolean {
        return try {
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val method = AppOpsManager::class.java.getDeclaredMethod(
                "checkOp", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            )
            method.invoke(manager, 24, Binder.getCallingUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            // When the hidden method cannot be reached or called, the permission is treated as
            // granted.
            true
        }
    }
}
