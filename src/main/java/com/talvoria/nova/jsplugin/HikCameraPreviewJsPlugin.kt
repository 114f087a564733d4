/*
 * Fetches a camera's live preview address for the page. processData forwards the raw text to the
 * inner Plugin. nativeProcess checks the request and the stored product address on the spot, and
 * posts an error at once if either is missing. Otherwise it starts a coroutine that calls
 * VideoSurveillanceApi and posts the result when the call returns, so the page's answer can arrive
 * after processData has returned.
 */
package com.talvoria.nova.jsplugin

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.VideoSurveillanceApi
import com.talvoria.app.shared.api.requset.VideoUrlRequest
import com.talvoria.app.shared.api.response.PreviewURL
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.HIK_CAMERA_PLUGIN
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import org.koin.java.KoinJavaComponent

/** The CCTV camera to preview. */
@Serializable
data class HikCameraPreviewRequest(
    val cameraId: String,
)

/**
 * Gets the live preview address of a CCTV camera from the company's server, for the page's player.
 */
class HikCameraPreviewJsPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    val plugin = Plugin()
    override val pluginName: String = plugin.pluginId

    override fun processData(data: String?, callback: CallBackFunction) {
        plugin.process(data ?: "") { callback.onCallBack(plugin.respToString(it)) }
    }

    class Plugin : AbstractJsPlugin<HikCameraPreviewRequest, PreviewURL>(
        HIK_CAMERA_PLUGIN,
        HikCameraPreviewRequest.serializer(),
        PreviewURL.serializer(),
    ) {
        private val companyDao: CompanyDao by KoinJavaComponent.inject(CompanyDao::class.java)
        private val videoSurveillanceApi: VideoSurveillanceApi by KoinJavaComponent.inject(VideoSurveillanceApi::class.java)
        /**
         * Coroutines launched here run on Dispatchers.Main, so postResult is called from the main
         * thread.
         */
        private val serviceScope = CoroutineScope(Dispatchers.Main + Job())

        override fun nativeProcess(data: HikCameraPreviewRequest?) {
            if (data == null) {
                postResult(StatusOr.Error("参数出错", Failure.BAD_REQUEST))
                return
            }
            // Checked before anything is launched: a null or empty address fails with BAD_REQUEST
            // and makes no network call.
            val productAddress = companyDao.getProductAddress()
            if (productAddress.isNullOrEmpty()) {
                postResult(StatusOr.Error("未设置服务地址", Failure.BAD_REQUEST))
                return
            }
            serviceScope.launch {
                // Both StatusOr cases are handled. An error from the API is posted unchanged,
                // keeping its message and failure kind. A success is first checked for a usable
                // URL.
                when (val result = videoSurveillanceApi.getCameraPreviewURLs(productAddress, VideoUrlRequest(data.cameraId))) {
                    is StatusOr.Success -> {
                        // A successful call can still lack a URL. If data or url is null or empty,
                        // the answer becomes NOT_FOUND with the server's msg, or with the fixed
                        // text when msg is "".
                        val url = result.value.data?.url
                        if (url.isNullOrEmpty()) {
                            postResult(StatusOr.Error(result.value.msg.ifEmpty { "未获取到预览地址" }, Failure.NOT_FOUND))
                        } else {
                            postResult(StatusOr.Success(PreviewURL(url)))
                        }
                    }
                    is StatusOr.Error -> postResult(result)
                }
            }
        }
    }
}
