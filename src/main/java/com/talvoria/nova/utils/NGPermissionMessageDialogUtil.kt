/*
 * Shows a confirm/cancel dialog, which the user cannot dismiss by cancelling, explaining which
 * permissions are needed. Each recognized permission adds its own phrase to the message,
 * unrecognized permissions add nothing, and msg is appended last. Each callback is attached to its
 * matching button.
 */
package com.talvoria.nova.utils

import android.Manifest
import android.content.Context
import com.talvoria.nova.ui.components.NGSimpleDialog

object NGPermissionMessageDialogUtil {

    /**
     * 显示权限描述弹框
     */
    fun showMessageDialog(
        context: Context,
        permissionArray: Array<String>,
        msg: String = "",
        positiveCallback: ((NGSimpleDialog) -> Unit)? = null,
        negativeCallback: ((NGSimpleDialog) -> Unit)? = null
    ) {
        var description = "需要"
        // A permission listed twice adds its phrase twice. An empty array leaves only the opening
        // word followed by msg.
        permissionArray.forEach {
            when (it) {
                Manifest.permission.READ_EXTERNAL_STORAGE -> description += "读取外部存储权限 "
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> description += "写入外部存储权限 "
                Manifest.permission.RECORD_AUDIO -> description += "调用录音权限 "
                Manifest.permission.ACCESS_FINE_LOCATION -> description += "调用位置权限 "
                Manifest.permission.CAMERA -> description += "调用摄像头权限 "
            }
        }
        description += msg
        NGSimpleDialog(context)
            .setMessage(description)
            .cancelable(false)
            .positiveButton(null, "确定", null, positiveCallback)
            .negativeButton(null, "取消", null, negativeCallback)
            .show()
    }
}
