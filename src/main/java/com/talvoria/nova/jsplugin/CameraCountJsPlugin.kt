/*
 * Bridges a JavaScript count request to a native counting flow: processData hands the raw string
 * to the inner CameraCountPlugin, whose nativeProcess receives a parsed CountReq, finds a Model by
 * id and runs PtCount either on the live camera or on one picked photo. Each count callback
 * launches on a main-dispatcher coroutine scope, writes the returned bitmap to a temporary image
 * file and posts a CountResp holding the count and that file's absolute path, or a NOT_FOUND error
 * when no bitmap came back. The lambda built in processData turns every posted response into a
 * string with respToString and returns it through the bridge callback.
 */
package com.talvoria.nova.jsplugin

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultRegistry
import cn.seldenix.open.count.PtCount
import cn.seldenix.open.count.model.Model
import cn.seldenix.open.count.util.PhotoPicker
import cn.seldenix.open.count.util.UriUtil
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.luck.picture.lib.config.PictureMimeType
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.jsplugin.JsPluginResponse
import com.talvoria.app.shared.jsplugin.count.AbstractCameraCountPlugin
import com.talvoria.app.shared.jsplugin.count.CountReq
import com.talvoria.app.shared.jsplugin.count.CountResp
import com.talvoria.app.shared.jsplugin.count.PhotoType
import com.talvoria.nova.utils.GetRealPath
import com.talvoria.nova.utils.saveTempImageFile
import com.talvoria.nova.utils.selectPictures
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Registers the inner plugin's pluginId as this bridge plugin's name, so calls are routed by that
 * id.
 */
class CameraCountJsPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {


    val plugin: CameraCountPlugin = CameraCountPlugin()
    override val pluginName: String = plugin.pluginId

    /**
     * A null payload becomes an empty string, so process always receives non-null input.
     */
    override fun processData(data: String?, callback: CallBackFunction) {
        val fn: (JsPluginResponse<CountResp>) -> Unit = { resp: JsPluginResponse<CountResp> ->
            callback.onCallBack(plugin.respToString(resp))
        }
        plugin.process(data ?: "", fn)
    }

    /**
     * Covers both input paths: camera capture, and reading a picked image plus saving the
     * temporary result image on storage.
     */
    override fun requiredPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
    }

    /**
     * Declared inner so it can use the outer context and registry; it also serves as the result
     * callback of the photo launcher registered below.
     */
    inner class CameraCountPlugin : AbstractCameraCountPlugin(),
        ActivityResultCallback<List<Uri>> {

        private val serviceJob = Job()
        /**
         * Results are posted from coroutines in this main-dispatcher scope; serviceJob is its
         * parent, so cancelling serviceJob cancels any posting still pending.
         */
        val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
        /**
         * Registration happens while this inner plugin is constructed, that is when the outer
         * plugin is built; PhotoPicker results are delivered to onActivityResult on this object.
         */
        val photoLauncher = registry.register(
            "",
            PhotoPicker(),
            this,
        )
        private var data: Model? = null

        override fun nativeProcess(data: CountReq?) {
            // A missing request is rejected with BAD_REQUEST before the SDK is touched.
            if (data == null) {
                postResult(StatusOr.Error("参数出错", Failure.BAD_REQUEST))
                return
            }

            //初始化sdk
            PtCount.syncSignature(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET"
            )

            //按id获取模型
            val model = getCountModel(data.modelId)
            // An id that matches no model ends the request with BAD_REQUEST, so counting never
            // starts without a model.
            if (model == null) {
                postResult(StatusOr.Error("模型未找到", Failure.BAD_REQUEST))
                return
            }

            //(可选)各关键点自定义样式设置
            PtCount.setPointStylesEnabled(true)


            // CAMERA starts live counting; every other photoType falls through to picking a single
            // picture from the gallery with the camera option off.
            if (data.photoType == PhotoType.CAMERA) {
                PtCount.startCount(
                    context,
                    model,
                    false,
                    object : PtCount.OnCountCallback {
                        override fun onCountCall(bitmap: Bitmap?, i: Int) {
                            // The count i is widened to Long, and the bitmap is saved with
                            // saveTempImageFile and resolved to an absolute path by GetRealPath
                            // before being posted.
                            serviceScope.launch {
                                if (bitmap != null) {

                                    postResult(
                                        StatusOr.Success(
                                            CountResp(
                                                i.toLong(),
                                                GetRealPath.getFileAbsolutePath(
                                                    context,
                                                    context.saveTempImageFile(bitmap)
                                                )
                                            )
                                        )
                                    )
                                } else {
                                    postResult(
                                        StatusOr.Error(
                                            "未找到图片",
                                            Failure.NOT_FOUND,
                                        ),
                                    )
                                }
                            }

                        }
                    })
            } else {
                // Only the first selected entry is used; if the selection is empty or that entry
                // is null, nothing is posted for this request.
                context.selectPictures(1, isCamera = false, { result ->
                    if (!result.isNullOrEmpty() && result[0] != null) {
                        // A path that PictureMimeType reports as content is parsed directly as a
                        // URI; a plain file path is wrapped with Uri.fromFile and becomes a file
                        // URI.
                        val uri: Uri = if (PictureMimeType.isContent(result[0]?.realPath)) {
                            Uri.parse(result[0]?.realPath)
                        } else {
                            Uri.fromFile(File(result[0]?.realPath))
                        }
                        // The URI is converted to a File and decoded into a bitmap, which
                        // startIdentify then counts.
                        val originFile = UriUtil.uri2File(context, uri)
                        val bitmap =
                            BitmapFactory.decodeFile(
                                originFile?.absolutePath
                            )
                        PtCount.startIdentify(
                            context,
                            model,
                            bitmap,
                            object : PtCount.OnCountCallback {
                                override fun onCountCall(bitmap: Bitmap?, i: Int) {
                                    // Same result handling as the camera branch: a non-null bitmap
                                    // yields a CountResp with the saved image path, a null one
                                    // yields NOT_FOUND.
                                    serviceScope.launch {
                                        if (bitmap != null) {
                                            postResult(
                                                StatusOr.Success(
                                                    CountResp(
                                                        i.toLong(),
                                                        GetRealPath.getFileAbsolutePath(
                                                            context,
                                                            context.saveTempImageFile(bitmap)
                                                        )
                                                    )
                                                )
                                            )
                                        } else {
                                            postResult(
                                                StatusOr.Error(
                                                    "未找到图片",
                                                    Failure.NOT_FOUND,
                                                )
                                            )
                                        }
                                    }
                                }
                            })
                    }
                })
            }
        }

        override fun onActivityResult(result: List<Uri>?) {
            if (!result.isNullOrEmpty()) {
                val uri: Uri? = result[0]
            }
        }

        //从模型集合中取指定id的模型用于计数识别(有多个时取最后一个)
        private fun getCountModel(modelID: String): Model? {
            // modelID is parsed with toInt on each pass, so a non-numeric id throws
            // NumberFormatException; for "3" against model ids 1, 3, 3 the loop keeps overwriting
            // found and returns the second model with id 3.
            var found: Model? = null
            for (model in Model.getModels()) {
                if (modelID.toInt() == model.id) {
                    found = model
                }
            }
            return found
        }
    }
}
