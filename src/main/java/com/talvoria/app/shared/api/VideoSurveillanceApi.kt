/*
 * Wraps the video-surveillance endpoints of a product server. Each call builds its URL from
 * productAddress plus a fixed REST path and goes through the shared Client. Three methods are
 * single posts whose typed StatusOr result comes straight from client.post. The upload method
 * first drains a Flow of byte chunks into one in-memory packet, refuses it if it exceeds the size
 * cap, then sends it as a multipart upload and decodes the returned text itself.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.api.requset.ControlCameraRequest
import com.talvoria.app.shared.api.requset.GetVideoPicListRequest
import com.talvoria.app.shared.api.requset.VideoUrlRequest
import com.talvoria.app.shared.api.response.GetVideoPicListResponse
import com.talvoria.app.shared.api.response.HaoLianResponse
import com.talvoria.app.shared.api.response.PreviewURL
import com.talvoria.app.shared.api.response.UploadVideoPicResponse
import com.talvoria.app.shared.http.Client
import io.ktor.http.ContentType
import io.ktor.utils.io.core.BytePacketBuilder
import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.writeFully
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.decodeFromString

internal class VideoSurveillanceApi(private val client: Client) {

    suspend fun getCameraPreviewURLs(
        productAddress: String,
        videoUrlRequest: VideoUrlRequest?
    ): StatusOr<HaoLianResponse<PreviewURL>> {
        return client.post("${productAddress}/rest/api/PMS/YgApi/GetCameraPreviewURLs", videoUrlRequest)
    }

    suspend fun uploadVideoPic(
        productAddress: String,
        fileName:String,
        videoId: String,
        inputFlow: Flow<ByteArray>,
        listener:(suspend (current: Long, total: Long) -> Unit)?=null
    ): StatusOr<UploadVideoPicResponse> {
        // The whole image is buffered before sending, so memory use grows with file size until the
        // cap check below.
        val byteBuilder= BytePacketBuilder()
        val readPacket:ByteReadPacket
        try {
            var offset=0
            inputFlow.collect { bytes ->
                byteBuilder.writeFully(bytes)
                offset += bytes.size
            }
            readPacket=byteBuilder.build()
        }catch (e: Throwable) {
            // If collecting the flow fails partway, the builder's buffers are freed before the
            // exception propagates to the caller.
            byteBuilder.release()
            throw e
        }
        // reject files larger than 30 MB
        if(readPacket.hasBytes(30*1024*1024+1)){
            // The packet is released here because it never reaches client.upload on this path.
            readPacket.release()
            return StatusOr.Error("上传文件过大", Failure.PAYLOAD_TOO_LARGE)
        }
        // The packet goes out as the multipart field "file", with videoId as an extra form field
        // and listener passed through for progress.
        val result= client.upload("$productAddress/rest/api/PMS/YgApi/UploadVideoScreenShotPic",
            fileName = fileName,
            fileKey = "file",
            contentType = ContentType.Image.Any.toString(),
            filePacket = readPacket,
            data = mapOf(
                "videoId" to videoId
            ),

            listener=listener
        )
        return when(result){
            is StatusOr.Success->{
                try {
                    // On success the result holds the raw body text, so it is parsed here; any
                    // parse exception is turned into the returned StatusOr by
                    // client.dealHttpException.
                    val response= defaultJson.decodeFromString<UploadVideoPicResponse>(result.value)
                    StatusOr.Success(response)
                }catch (e: Exception) {
                    client.dealHttpException(e)
                }
            }
            is StatusOr.Error->{
                result
            }
        }
    }

    /**
     * 获取该视频监控下的所有抓图截屏
     */
    suspend fun getVideoPicList(
        productAddress: String,
        request: GetVideoPicListRequest?
    ): StatusOr<GetVideoPicListResponse> {
        // A null request is passed to client.post unchanged, as in the other post methods.
        return client.post("${productAddress}/rest/api/PMS/YgApi/GetVideoScreenShotPicList", request)
    }

    /**
     * 对该视频监控进行控制
     */
    suspend fun controlCamera(
        productAddress: String,
        request: ControlCameraRequest?
    ): StatusOr<HaoLianResponse<String>> {
        return client.post("${productAddress}/rest/api/PMS/YgApi/GetCameraControlling", request)
    }
}
