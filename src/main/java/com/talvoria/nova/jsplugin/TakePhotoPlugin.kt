package com.talvoria.nova.jsplugin

import android.Manifest
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.nova.utils.GetRealPath
import com.talvoria.nova.utils.getLocalPhotoSettingSaveUri
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/**
 * Takes one photo with the camera app → {isSuccess, imageURL = the photo's absolute path}. The
 * photo goes where the user's "save photos locally" setting says.
 */
class TakePhotoPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    override val pluginName = "TakePhotoPlugin"

    private val userInfoDao: UserInfoDao by KoinJavaComponent.inject(UserInfoDao::class.java)

    /** The caller waiting for the photo; replaced by each call. */
    private var callback: CallBackFunction = CallBackFunction {}
    private var photoUri: Uri? = null

    private val takePhotoLauncher = this.registry.register("takePhoto", ActivityResultContracts.TakePicture()) { taken ->
        val uri = photoUri
        val result = JSONObject()
        if (taken == true && uri != null) {
            result.put("isSuccess", true)
            result.put("imageURL", GetRealPath.getFileAbsolutePath(context, uri))
        } else {
            // Cancelled or failed: the empty target the camera was given is removed.
            if (uri != null) context.contentResolver.runCatching { delete(uri, null, null) }
            result.put("isSuccess", false)
            result.put("imageURL", "")
        }
        callback.onCallBack(result.toString())
    }

    override fun requiredPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)

    override fun processData(data: String?, callback: CallBackFunction) {
        this.callback = callback
        val uri = getLocalPhotoSettingSaveUri(userInfoDao, context)
        if (uri == null) {
            callback.onCallBack(JSONObject().put("isSuccess", false).put("errorMsg", "无法创建图片文件").toString())
            return
        }
        photoUri = uri
        takePhotoLauncher.launch(uri)
    }
}
