/*
 * Bridges a JavaScript request for several gallery pictures to a native picker and answers with
 * local JPEG copies of them. processData wraps the bridge callback in a function that serializes
 * each response with Gson, then hands the request text to the inner plugin, whose nativeProcess
 * opens the picker. A successful pick is posted into a LiveData. The owner setter, reached through
 * onCreate, must run before a pick arrives, because only then is that LiveData observed. The
 * observer either reports an error for an empty pick or re-encodes every picture on the IO
 * dispatcher, then posts the list of saved paths on the main thread.
 */
package com.talvoria.nova.jsplugin

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.getSystemTimeInMillis
import com.talvoria.app.shared.jsplugin.JsPluginResponse
import com.talvoria.app.shared.jsplugin.multiplepicture.AbstractMultiplePicturesPlugin
import com.talvoria.app.shared.jsplugin.multiplepicture.MultiplePicturesRequest
import com.talvoria.app.shared.jsplugin.multiplepicture.MultiplePicturesResponse
import com.talvoria.app.shared.jsplugin.multiplepicture.PicturesData
import com.talvoria.nova.ui.components.NGLoadingDialog
import com.talvoria.nova.utils.BitmapUtils
import com.talvoria.nova.utils.selectPictures
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 多选相册
 */
class MultiplePicturesJsPlugin(
    context: Context,
    registry: ActivityResultRegistry
) : BaseJsPlugin(context, registry) {

    internal val plugin = MultiplePicturesPlugin(context, registry)

    override val pluginName: String
        get() = plugin.pluginId

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Handing over the owner starts the inner plugin's observation; without this call, picks
        // are never turned into results.
        plugin.owner = owner
    }

    override fun requiredPermissions(): Array<String> =
        arrayOf<String>(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    override fun processData(data: String?, callback: CallBackFunction) {
        val callbackFn = { response: JsPluginResponse<MultiplePicturesResponse> ->
            callback.onCallBack(Gson().toJson(response))
        }
        // A null request from the bridge is passed on as an empty string, because process takes a
        // non-null String.
        plugin.process(data ?: "", callbackFn)
    }

    /**
     * 多选相册插件
     * 获取相册图片，图片会以文件下载到本地沙盒
     */
    class MultiplePicturesPlugin constructor(
        val context: Context,
        val registry: ActivityResultRegistry
    ) : AbstractMultiplePicturesPlugin() {
        //图片数据
        private val picture = MutableLiveData<List<LocalMedia>>()
        /**
         * Each non-null assignment registers a new observer bound to that owner's lifecycle;
         * assigning null removes no earlier observer.
         */
        var owner: LifecycleOwner? = null
            set(value) {
                field = value
                field?.let {
                    picture.observe(it) { uri: List<LocalMedia> ->
                        if (uri.isEmpty()) {
                            postResult(StatusOr.Error("未选取图片", Failure.UNKNOWN))
                        } else {
                            handleImage(uri)
                        }
                    }
                }
            }

        /**
         * Shown while a batch is re-encoded; a new batch dismisses the previous dialog before
         * creating its own.
         */
        internal var loadingDialog: NGLoadingDialog? = null

        private fun handleImage(uri: List<LocalMedia>) {
            loadingDialog?.dismiss()
            loadingDialog = NGLoadingDialog(context)
            loadingDialog?.show()
            // The work runs in the owner's lifecycle scope, so it is cancelled if that lifecycle
            // is destroyed.
            owner?.lifecycleScope?.launch(Dispatchers.IO) {
                val list = mutableListOf<PicturesData>()
                uri.forEach {
                    if (it == null) return@forEach
                    // Originals use availablePath; otherwise the compressed copy is used, falling
                    // back to availablePath when no compressed copy exists.
                    val path = if (it.isOriginal) {
                        it.availablePath
                    } else {
                        it.compressPath ?: it.availablePath
                    }
                    val bitmap = BitmapUtils.getBitmapWithRightRotation(path)
                    // A picture is skipped when getExternalFilesDir returns null, so the response
                    // can hold fewer entries than were picked.
                    context.getExternalFilesDir("picture")?.let { file ->
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        // The file name is "NG", the current time in milliseconds, the picture's
                        // index in the list, then ".jpeg".
                        val outFile = File(
                            file,
                            "NG" + getSystemTimeInMillis() + "_" + list.size + ".jpeg"
                        )
                        // list.size counts the pictures already saved in this batch, so three
                        // pictures saved within the same millisecond still get distinct names
                        // ending in _0, _1 and _2.
                        outFile.createNewFile()
                        val outStream: OutputStream = FileOutputStream(outFile)
                        // If no bitmap could be decoded, the empty file is still kept and
                        // reported.
                        bitmap?.let { btp ->
                            btp.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                        }
                        outStream.flush()
                        outStream.close()
                        // The mime type, name and size come from the picked media, not from the
                        // re-encoded file.
                        list.add(
                            PicturesData(
                                outFile.absolutePath,
                                it.mimeType,
                                it.fileName,
                                it.size
                            )
                        )
                    }
                }
                // The dialog and the result are both handled on the main thread.
                withContext(Dispatchers.Main) {
                    loadingDialog?.dismiss()
                    postResult(StatusOr.Success(MultiplePicturesResponse(list)))
                }
            }
        }

        override fun nativeProcess(data: MultiplePicturesRequest?) {
            // The request data is not read, and the trailing lambda does nothing.
            selectPictures(context, selectSuccess = { selectPicturesSuccess(it) }) { }
        }

        private fun selectPicturesSuccess(list: List<LocalMedia>?) {
            try {
                // A null list throws at the !! and is reported as an error; a non-null list goes
                // to the LiveData observer.
                picture.postValue(list!!)
            } catch (e: Exception) {
                postResult(StatusOr.Error("选取图片出错", Failure.UNKNOWN))
            }
        }
    }
}
