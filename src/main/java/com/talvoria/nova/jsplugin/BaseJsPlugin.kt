/*
 * Runs a subclass's processData only once the plugin's required runtime permissions are held.
 * process turns the incoming string into a non-null value, keeps the permissions not yet granted,
 * and either calls processData at once or shows an explanation dialog. The dialog's confirm button
 * starts a permission request registered on the shared ActivityResultRegistry under pluginName. A
 * denied request or a cancelled dialog answers the callback with a JSON object whose isSuccess is
 * false and which carries an errorMsg. owner is assigned only in onCreate, so reading it before
 * that lifecycle event throws.
 */
package com.talvoria.nova.jsplugin

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.nova.utils.NGPermissionMessageDialogUtil
import com.talvoria.nova.utils.PermissionUtil
import org.json.JSONObject

abstract class BaseJsPlugin(
    val context: Context, val registry: ActivityResultRegistry
) : DefaultLifecycleObserver {

    lateinit var owner: LifecycleOwner

    override fun onCreate(owner: LifecycleOwner) {
        this.owner = owner
    }

    /**
     * Also used as the registry key for the permission request, so each subclass needs its own
     * value.
     */
    abstract val pluginName: String

    open fun requiredPermissions(): Array<String> {
        return arrayOf()
    }

    /**
     * The text shown in the explanation dialog before any permission is requested.
     */
    open fun permissionMessage(): String = ""

    protected abstract fun processData(data: String?, callback: CallBackFunction)

    fun process(processData: String?, callback: CallBackFunction) {
        // A literal "null" string, a null or an empty input all become "", so processData never
        // receives null from here.
        val data = if (processData == "null" || processData.isNullOrEmpty()) {
            ""
        } else {
            processData
        }
        // Keeps only the missing permissions. For example, camera granted and storage missing
        // leaves just storage, so the dialog and the request cover that one.
        val requiredPermissions = requiredPermissions().filter {
            !PermissionUtil.checkPermission(context, it)
        }
        if (requiredPermissions.isEmpty()) {
            processData(data, callback)
        } else {
            // A lateinit local lets the result callback refer to the launcher it belongs to, so
            // the callback can unregister it.
            lateinit var requestCameraPermissionLauncher: ActivityResultLauncher<Array<String>>
            requestCameraPermissionLauncher = registry.register(
                pluginName,
                ActivityResultContracts.RequestMultiplePermissions()
            ) { map ->
                requestCameraPermissionLauncher.unregister()
                // Whether the outcome counts as granted is left to handlePermissions. Only then
                // does the saved data go to processData.
                if (PermissionUtil.handlePermissions(context, map.entries)) {
                    processData(data, callback)
                } else {
                    callback.onCallBack(
                        JSONObject().apply {
                            put(
                                "isSuccess",
                                false,
                            )
                            put(
                                "errorMsg",
                                "权限不足",
                            )
                        }.toString(),
                    )
                }
            }
            NGPermissionMessageDialogUtil.showMessageDialog(
                context,
                requiredPermissions.toTypedArray(),
                permissionMessage(),
                { dialog ->
                    dialog.dismiss()
                    requestCameraPermissionLauncher.launch(requiredPermissions.toTypedArray())
                },
                { dialog ->
                    dialog.dismiss()
                    // Cancelling never launches the request, so the registration made above is
                    // removed here instead.
                    requestCameraPermissionLauncher.unregister()
                    callback.onCallBack(
                        JSONObject().apply {
                            put(
                                "isSuccess",
                                false,
                            )
                            put(
                                "errorMsg",
                                "权限不足",
                            )
                        }.toString(),
                    )
                },
            )
        }
    }
}
