/*
 * Records a video for the page through the CaptureVideo contract. processData stores the callback,
 * makes a target URI with newVideoUri and launches the camera. The launcher's result lambda is
 * registered once, when the plugin is built. It later reads videoUri and the stored callback and
 * answers with the file's path or a failure. Each call overwrites both fields, so only the latest
 * caller is answered.
 */
package com.talvoria.nova.jsplugin

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.nova.utils.GetRealPath
import com.talvoria.nova.utils.fileProviderAuthority
import java.io.File
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/**
 * Records one video with the camera app → {isSuccess, videoURL = the video's absolute path}. The
 * video goes to the gallery when the user keeps videos locally (personal setting), otherwise to a
 * private file of the app.
 */
class TakeVideoPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    override val pluginName = "TakeVideoPlugin"

    private val userInfoDao: UserInfoDao by KoinJavaComponent.inject(UserInfoDao::class.java)

    private var callback: CallBackFunction = CallBackFunction {}
    private var videoUri: Uri? = null

    /**
     * Registered under the key "takeVideo" when the plugin is created. taken is true only when the
     * camera app reports that the video was saved.
     */
    private val takeVideoLauncher = this.registry.register("takeVideo", ActivityResultContracts.CaptureVideo()) { taken ->
        val uri = videoUri
        val result = JSONObject()
        if (taken == true && uri != null) {
            result.put("isSuccess", true)
            result.put("videoURL", GetRealPath.getFileAbsolutePath(context, uri))
        } else {
            // On cancel or failure, the empty target made by newVideoUri is deleted. runCatching
            // swallows any error from that delete.
            if (uri != null) context.contentResolver.runCatching { delete(uri, null, null) }
            result.put("isSuccess", false)
            result.put("videoURL", "")
        }
        callback.onCallBack(result.toString())
    }

    override fun requiredPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)

    override fun processData(data: String?, callback: CallBackFunction) {
        this.callback = callback
        val uri = newVideoUri()
        if (uri == null) {
            // No target could be made, so the camera is not launched and the caller gets the error
            // at once.
            callback.onCallBack(JSONObject().put("isSuccess", false).put("errorMsg", "无法创建视频文件").toString())
            return
        }
        videoUri = uri
        takeVideoLauncher.launch(uri)
    }

    private fun newVideoUri(): Uri? {
        // The name is the current time in milliseconds with a VID_ prefix and an .mp4 ending.
        val name = "VID_${System.currentTimeMillis()}.mp4"
        return try {
            // With the setting on, a new row is added to the shared video collection. On Android Q
            // and later it goes under DCIM; on earlier versions the system picks the folder.
            if (userInfoDao.getVideoSaveLocalSetting()) {
                val values = ContentValues().apply {
                    put(MediaStore.Video.Media.DISPLAY_NAME, name)
                    put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                    }
                }
                context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                // With the setting off, the file goes under "camera" in the app's movies
                // directory. If external storage is unavailable it uses internal files instead.
                // The camera app reaches it through the app's FileProvider authority.
                val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: context.filesDir, "camera")
                if (!dir.exists()) dir.mkdirs()
                FileProvider.getUriForFile(context, fileProviderAuthority(context), File(dir, name))
            }
        } catch (e: Exception) {
            // An insert that returns null and any thrown error both end as null, which processData
            // reports as a failure.
            null
        }
    }
}
