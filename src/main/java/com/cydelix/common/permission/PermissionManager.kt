/*
 * Groups runtime permission checks for camera, microphone and phone calls, plus the overlay
 * (floating window) permission. Runtime requests go through runOnPermissions. A denial reported as
 * never-ask-again also opens a dialog that leads to the permission settings page. Overlay checks
 * go to one vendor-specific adapter, chosen once when the object initializes, with a generic
 * adapter as the fallback.
 */
package com.cydelix.common.permission

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.sellelor.common.utils.helper.OnPermissionCallback
import com.sellelor.common.utils.helper.hasPermissions
import com.sellelor.common.utils.helper.runOnPermissions
import com.cydelix.common.permission.rom.CommonFloatPermissionAdapter
import com.cydelix.common.permission.rom.HuaweiFloatPermissionAdapter
import com.cydelix.common.permission.rom.MeizuFloatPermissionAdapter
import com.cydelix.common.permission.rom.MiuiFloatPermissionAdapter
import com.cydelix.common.permission.rom.OppoFloatPermissionAdapter
import com.cydelix.common.permission.rom.QihuFloatPermissionAdapter
import com.cydelix.common.permission.rom.VivoFloatPermissionAdapter
import com.cydelix.tangmeeting.R
import com.sellelor.common.utils.SystemUtils

object PermissionManager {

    //默认使用通用的浮窗权限适配
    private var currentPermissionAdapter: IFloatPermissionAdapter = CommonFloatPermissionAdapter()

    /**
     * Takes the first adapter whose isValid() returns true, so list order decides priority if
     * several match. If none match, the common adapter assigned above stays in use.
     */
    init {
        val bestAdapterMatch = listOf(
            HuaweiFloatPermissionAdapter(), //华为浮窗权限适配
            MeizuFloatPermissionAdapter(), //魅族浮窗权限适配
            MiuiFloatPermissionAdapter(), //小米浮窗权限适配
            QihuFloatPermissionAdapter(), //奇虎360浮窗权限适配
            VivoFloatPermissionAdapter(),//vivo 浮窗权限适配
            OppoFloatPermissionAdapter()  //oppo 浮窗权限适配
        ).firstOrNull { it.isValid() }

        bestAdapterMatch?.let {
            currentPermissionAdapter = it
        }
    }


    /**
     * Requests a single permission and maps the outcome to (isOk, showSetting): granted gives
     * (true, false), a plain denial gives (false, false), and never-ask-again gives (false, true).
     * Only the last case leads callers to offer the settings dialog.
     */
    private fun checkPermission(
        activity: Activity,
        premission: String,
        callback: (isOk: Boolean, showSetting: Boolean) -> Unit
    ) {
        val permissionArray = arrayOf(premission)
        runOnPermissions(activity, permissionArray, object : OnPermissionCallback {
            override fun onAllGranted() {
                callback(true, false)
            }

            override fun onAllDenied() {
                callback.invoke(false, false)
            }

            override fun onShowRationale() {
                // On rationale it re-requests the same permission, reusing this callback object
                // and passing false as the extra argument, so the final outcome still reaches one
                // of the other three handlers.
                runOnPermissions(activity, permissionArray, this, false)
            }

            override fun onNeverAskAgain() {
                callback.invoke(false, true)
            }
        })
    }

    /**
     * Unlike the single-permission helpers, this passes the caller's callback straight through and
     * never shows the settings dialog.
     */
    fun checkPermissions(
        activity: Activity,
        permissions: List<String>,
        callback: OnPermissionCallback
    ) {
        val permissionArray = permissions.toTypedArray()
        runOnPermissions(activity, permissionArray, callback)
    }

    /**
     * Always reports the result first. Then, only for a never-ask-again denial, it offers the
     * settings dialog with the camera message.
     */
    fun checkCameraPermission(activity: Activity, callback: (isOk: Boolean) -> Unit) {
        checkPermission(activity, Manifest.permission.CAMERA) { isOk, showSetting ->
            if (isOk) {
                callback.invoke(true)
            } else {
                callback(false)
                if (showSetting) {
                    showPermissionSettingDialog(
                        activity, activity.getString(
                            R.string.gnet_meeting_camera_error
                        )
                    )
                }
            }
        }
    }

    /**
     * Same flow as the camera check, but for CALL_PHONE with the call-phone message.
     */
    fun checkCallPhonePermission(activity: Activity, callback: (isOk: Boolean) -> Unit) {
        checkPermission(activity, Manifest.permission.CALL_PHONE) { isOk, showSetting ->
            if (isOk) {
                callback.invoke(true)
            } else {
                callback(false)
                if (showSetting) {
                    showPermissionSettingDialog(
                        activity, activity.getString(
                            R.string.gnet_meeting_call_phone_error
                        )
                    )
                }
            }
        }
    }


    /**
     * Checks the current grant state only and never prompts the user; the camera variant below
     * works the same way.
     */
    fun hasAudioPermission(activity: Activity): Boolean {
        return hasPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO))
    }

    fun hasCameraPermission(activity: Activity): Boolean {
        return hasPermissions(activity, arrayOf(Manifest.permission.CAMERA))
    }


    /**
     * Same flow as the camera check, but for RECORD_AUDIO with the microphone message.
     */
    fun checkAudioPermission(activity: Activity, callback: (isOk: Boolean) -> Unit) {
        checkPermission(activity, Manifest.permission.RECORD_AUDIO) { isOk, showSetting ->
            if (isOk) {
                callback.invoke(true)
            } else {
                callback(false)
                if (showSetting) {
                    showPermissionSettingDialog(
                        activity,
                        activity.getString(R.string.gnet_meeting_audio_micro_error_info)
                    )
                }
            }
        }
    }

    private fun showPermissionSettingDialog(
        activity: Activity,
        message: String
    ) {
        // The positive button opens the permission edit page through SystemUtils. The negative
        // button has no listener, so it only closes the dialog.
        AlertDialog.Builder(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert)
            .setMessage(message)
            .setPositiveButton(R.string.gnet_meeting_setting) { _, _ ->
                SystemUtils.gotoPermissionEditPage(activity)
            }.setNegativeButton(R.string.gnet_meeting_cancel, null).show()
    }

    /**
     * 检查是否拥有全局弹窗权限
     */
    fun checkFloatPermission(context: Context): Boolean {
        // The result depends entirely on the adapter chosen in init.
        return currentPermissionAdapter.check(context)
    }

    /**
     * 申请全局弹窗权限
     */
    fun requestFloatPermission(context: Context) {
        // Does nothing when the overlay permission is already held. Otherwise it shows a confirm
        // popup whose confirm action opens the permission edit page.
        if (!checkFloatPermission(context)) {
            // If asConfirm returns null, the ?. call skips show() and no popup appears.
            GNetPopup.Builder(context)
                .hasStatusBar(false)
                .hasShadowBg(true)
                .asConfirm(
                    "",
                    context.getString(R.string.gnet_system_alert_permission),
                    context.getString(R.string.gnet_system_alert_permission_close),
                    context.getString(R.string.gnet_system_alert_permission_open),
                    OnConfirmListener {
                        SystemUtils.gotoPermissionEditPage(context)
                    },
                    null,
                    false
                )?.show()
        }
    }


}
