/*
 * Wraps the attachment endpoints of a product server behind a Client: two GET calls that fetch
 * JSON metadata, and one upload call that buffers a file and hands it to Client.upload. The two
 * GET methods follow the same steps: build query parameters, send the request on the client from
 * client.getHttpClient(true), optionally log the raw body, then turn the HTTP status into a
 * StatusOr, decoding the body only on 200 OK. Exceptions thrown inside the request go to
 * client.dealHttpException, whose result becomes the return value. The upload method checks the
 * size itself before any network call and does no status mapping of its own.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.AttachmentRequest
import com.talvoria.app.shared.api.response.AttachmentPreFileResponse
import com.talvoria.app.shared.api.response.AttachmentResponse
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.handleHttpResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.encodeURLParameter
import io.ktor.utils.io.core.buildPacket
import io.ktor.utils.io.core.writeFully
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

const val CHECK_ACTION = "attachuploadcheck"
const val COMPLETED_ACTION = "attachuploadcompleted"
const val CONNECT_ACTION = "AttachUpload"
const val FILE_PREVIEW = "appfilepreview"

/**
 * Holds no state besides the Client, so each call builds its own request and the methods do not
 * depend on being called in any order.
 */
class AttachmentApi(private val client: Client) {

    /**
     * 附件基础
     * @param productAddress 产品服务地址
     * @param action 操作类型值
     * @param scanUploadRequest 参数请求实体
     */
    suspend fun attachmentBase(
        productAddress: String,
        action: String,
        scanUploadRequest: AttachmentRequest
    ): StatusOr<AttachmentResponse> {
        // Flattens the request object into query parameters: it is encoded to a JSON object, and
        // each field value is decoded back as a String. This runs before the try block, so a field
        // that cannot be read as a String throws straight to the caller instead of going through
        // dealHttpException.
        val params = defaultJson.encodeToJsonElement(scanUploadRequest)
            .jsonObject
            .map {
                it.key to defaultJson.decodeFromJsonElement<String>(it.value)
            }.toMap(mutableMapOf())
        val httpClient = client.getHttpClient(true)
        return try {
            val response: HttpResponse = httpClient
                .get("$productAddress/rest/API/attachment/${action}/Get") {
                    params.forEach { (key, value) ->
                        this.parameter(key, value)
                    }
                }
            if (NGLog.isDebug())
                NGLog.debug("Client", "message=${response.body<String>()}")
            // Only 200 OK yields Success, and 401 also notifies handleHttpResponse. Every status
            // without its own branch falls to else, including 5xx: e.g. 500 gives the message with
            // ":500" appended and Failure.CLIENT_ERROR.
            when (response.status) {
                HttpStatusCode.OK -> {
                    // Ktor's ContentType equality also compares parameters, so a header such as
                    // "application/json; charset=UTF-8", or no header at all, takes this text path
                    // and is parsed by defaultJson. A parse error there is caught and reported as
                    // BAD_REQUEST.
                    val body = if (response.contentType() != ContentType.Application.Json) {
                        val content = response.body<String>()
                        try {
                            if (AttachmentResponse::class != String::class) {
                                StatusOr.Success(
                                    defaultJson.decodeFromString<AttachmentResponse>(content)
                                )
                            } else {
                                StatusOr.Success(content as AttachmentResponse)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        // Exact application/json is decoded by the client's own body conversion; a
                        // failure here is not caught locally and ends in dealHttpException.
                        StatusOr.Success(response.body<AttachmentResponse>())
                    }
                    body
                }
                HttpStatusCode.BadRequest -> {
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }
                HttpStatusCode.Unauthorized -> {
                    // handleHttpResponse runs on the main dispatcher and must finish before the
                    // error is returned; the coroutine then continues on its original dispatcher.
                    withContext(Dispatchers.Main) {
                        handleHttpResponse(client)
                    }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }
                HttpStatusCode.Forbidden -> StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                HttpStatusCode.NotFound -> StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                HttpStatusCode.RequestTimeout -> StatusOr.Error("请求超时！", Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error(
                    "请求的实体过大,拒绝请求！",
                    Failure.PAYLOAD_TOO_LARGE
                )
                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "客户端请求的范围无效！",
                    Failure.RANG_NOT_SATISFIABLE
                )
                else -> StatusOr.Error(
                    "客户端异常:" + response.status.value,
                    Failure.CLIENT_ERROR
                )
            }
        } catch (e: Exception) {
            // Covers transport errors and anything thrown while reading or decoding the response,
            // mapping them through the Client.
            client.dealHttpException(e)
        }
    }

    /**
     * 附件文件预览
     * @param productAddress 产品服务地址
     * @param fileId 文件id
     * @param fileName 文件名称
     */
    suspend fun attachmentFilePreview(
        productAddress: String,
        fileId: String?,
        fileName: String?
    ): StatusOr<AttachmentPreFileResponse> {
        // Fixed query for the preview endpoint. parameter() skips null values, so a null fileId or
        // fileName drops asrcode or filename from the URL, and isattachphid is sent as "1".
        val params = mutableMapOf<String, Any?>()
        params["action"] = "previewinfo"
        params["asrcode"] = fileId
        params["filename"] = fileName
        params["isattachphid"] = 1
        val httpClient = client.getHttpClient(true)
        return try {
            val response: HttpResponse = httpClient
                .get("$productAddress/rest/API/attachment/AppFilePreView/Get") {
                    params.forEach { (key, value) ->
                        this.parameter(key, value)
                    }
                }
            if (NGLog.isDebug())
                NGLog.debug("Client", "message=${response.body<String>()}")
            // Same status mapping as attachmentBase, decoding AttachmentPreFileResponse on 200 OK.
            when (response.status) {
                HttpStatusCode.OK -> {
                    val body = if (response.contentType() != ContentType.Application.Json) {
                        val content = response.body<String>()
                        try {
                            if (AttachmentPreFileResponse::class != String::class) {
                                StatusOr.Success(
                                    defaultJson.decodeFromString<AttachmentPreFileResponse>(
                                        content
                                    )
                                )
                            } else {
                                StatusOr.Success(content as AttachmentPreFileResponse)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        StatusOr.Success(response.body<AttachmentPreFileResponse>())
                    }
                    body
                }
                HttpStatusCode.BadRequest -> {
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }
                HttpStatusCode.Unauthorized -> {
                    withContext(Dispatchers.Main) {
                        handleHttpResponse(client)
                    }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }
                HttpStatusCode.Forbidden -> StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                HttpStatusCode.NotFound -> StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                HttpStatusCode.RequestTimeout -> StatusOr.Error("请求超时！", Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error(
                    "请求的实体过大,拒绝请求！",
                    Failure.PAYLOAD_TOO_LARGE
                )
                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "客户端请求的范围无效！",
                    Failure.RANG_NOT_SATISFIABLE
                )
                else -> StatusOr.Error(
                    "客户端异常:" + response.status.value,
                    Failure.CLIENT_ERROR
                )
            }
        } catch (e: Exception) {
            client.dealHttpException(e)
        }
    }

    /**
     * 附件上传
     * @param fileName 文件名称
     * @param inputFlow 需要上传的byte数组内容
     * @param extraParams 自定义参数
     * @param listener 上传进度监听接口
     */
    suspend fun attachmentUpload(
        productAddress: String,
        action: String,
        fileName: String,
        fileKey: String,
        contentType: String,
        inputFlow: Flow<ByteArray>,
        extraParams: Map<String, String>,
        listener: (suspend (total: Long, according: Long) -> Unit)? = null
    ): StatusOr<String> {
        // Collects the whole flow into one in-memory packet before anything is sent. The size
        // limit below is therefore checked against the complete content, and the flow is fully
        // consumed even when the file is then rejected.
        val input = buildPacket {
            var size = 0
            inputFlow.collect {
                size += it.size
                writeFully(it)
            }
        }
        // more than 30 MiB
        if (input.hasBytes(31457281)) {
            // hasBytes(31457281) is true only when at least 30 × 1024 × 1024 + 1 bytes are
            // present, so a file of exactly 31,457,280 bytes is still uploaded. The rejected
            // packet is released here because it is never handed on.
            input.release()
            return StatusOr.Error("上传文件过大", Failure.PAYLOAD_TOO_LARGE)
        }
        val params = mutableMapOf<String, String>()
        extraParams.forEach { (key, value) ->
            if ("action" != key) {
                params[key] = value
            }
        }
        // The four values are URL-encoded and interpolated into the URL. A key missing from
        // extraParams becomes the literal text "null" in the query.
        val url =
            "$productAddress/rest/API/attachment/$action/Post?asr_session_guid=${extraParams["asr_session_guid"]?.encodeURLParameter()}" +
                    "&ucode=${extraParams["ucode"]?.encodeURLParameter()}" +
                    "&logid=${extraParams["logid"]?.encodeURLParameter()}" +
                    "&filename=${extraParams["filename"]?.encodeURLParameter()}"
        // The buffered packet goes to client.upload with an empty form data map. The listener is
        // passed through unchanged and may be null, and the upload's StatusOr<String> is returned
        // as is.
        return client.upload(
            url = url,
            fileName = fileName,
            fileKey = fileKey,
            contentType = contentType,
            filePacket = input,
            data = mapOf(),
            listener = listener
        )
    }
}
