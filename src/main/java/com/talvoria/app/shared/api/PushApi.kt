/*
 * Sends two requests to the push service through the shared Client wrapper and turns each outcome
 * into a StatusOr. register posts a registration object; fetchAliyunLogConfig gets a log
 * configuration for one device id. Both follow the same path: get a ktor client from
 * Client.getHttpClient(false), send the request, and log the raw reply text when NGLog debug is
 * on. They then map the HTTP status to Success, or to Error with a Failure code. A 401 also runs
 * Client.onUnauthorized on the main dispatcher first, and any exception caught by the outer try is
 * handed to Client.dealHttpException, whose StatusOr is returned.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.PushRegistrationRequest
import com.talvoria.app.shared.api.response.LogConfigResponse
import com.talvoria.app.shared.api.response.MobileRegisterResponse
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.DynamicLookupSerializer
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.ParametersBuilder
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * 推送 API 客户端
 * 负责设备注册等推送相关的网络请求
 */
class PushApi(
    private val httpClient: Client
) {

    /**
     * 注册设备信息
     * POST /ngpush/v2/mobile/device
     *
     * @param request 注册请求参数
     * @return 注册响应结果
     */
    suspend fun register(
        request: PushRegistrationRequest
    ): StatusOr<MobileRegisterResponse> {
        // The endpoint is a fixed absolute URL, so the request object is the only input that
        // changes between calls.
        val url = "https://push.service.example/ngpush/v2/mobile/device"
        val contentType = ContentType.Application.Json
        // Both methods in this class pass false and use the returned client for exactly one
        // request.
        val client = httpClient.getHttpClient(false)

        // The try covers sending, logging and status handling, so a network failure or an
        // undecodable JSON reply in the OK branch ends up in dealHttpException.
        return try {
            val response = client.post {
                url(url)
                method = HttpMethod.Post
                contentType(contentType)
                if (request != null) {
                    if (contentType == ContentType.Application.FormUrlEncoded) {
                        // 表单提交：把请求对象转成 JSON 后逐个字段写入表单参数
                        val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), request).jsonObject
                        val parametersBuilder = ParametersBuilder()
                        for (key in jsonObject.keys) {
                            val element = jsonObject[key]
                            if (element != null) {
                                if (element is JsonPrimitive) {
                                    parametersBuilder.append(key, element.content)
                                } else {
                                    parametersBuilder.append(key, element.toString())
                                }
                            }
                        }
                        setBody(FormDataContent(parametersBuilder.build()))
                    } else if (contentType == ContentType.Application.Json || contentType == ContentType.Text.Xml) {
                        // The request object itself is handed to setBody, so it is serialized
                        // inside the client pipeline rather than here.
                        setBody(request)
                    } else {
                        setBody(request)
                    }
                    // Here body is the request builder's body, which setBody has just filled in,
                    // so this log has to stay after setBody.
                    if (NGLog.isDebug()) {
                        NGLog.debug("Client", "post request body = $body")
                    }
                }
            }
            // Only debug builds read the reply as text at this point, to log it.
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=" + response.body<String>())
            }
            // Each listed status maps to its own Failure. Any other status, including other 2xx
            // codes and 5xx, falls to else, which appends the number: a 500 gives the fixed
            // message followed by "500" with Failure.CLIENT_ERROR.
            when (response.status) {
                HttpStatusCode.OK -> {
                    // Ktor ContentType equality also compares parameters, so a missing content
                    // type, text/plain, or "application/json; charset=UTF-8" all take the text
                    // path. That path still decodes the text with defaultJson.
                    if (response.contentType() != ContentType.Application.Json) {
                        // 非 JSON 响应：先按文本读取再尝试解析
                        val text = response.body<String>()
                        try {
                            if (MobileRegisterResponse::class != String::class) {
                                StatusOr.Success(defaultJson.decodeFromString<MobileRegisterResponse>(text))
                            } else {
                                StatusOr.Success(text as MobileRegisterResponse)
                            }
                        } catch (e: Exception) {
                            // A decode failure on the text path is caught here and reported as
                            // BAD_REQUEST with a fixed message, not passed to dealHttpException.
                            e.printStackTrace()
                            StatusOr.Error("\u89e3\u6790\u51fa\u9519\uff01", Failure.BAD_REQUEST)
                        }
                    } else {
                        // Decoding here is done by body<T>() inside the client; if it throws, the
                        // outer catch handles it, not the local one above.
                        StatusOr.Success(response.body<MobileRegisterResponse>())
                    }
                }
                HttpStatusCode.BadRequest ->
                    StatusOr.Error("\u8bf7\u6c42\u5f02\u5e38\uff01", Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    // onUnauthorized runs on Dispatchers.Main and is awaited, so the Error below
                    // reaches the caller only after that callback finishes. An exception from the
                    // callback goes to the outer catch.
                    withContext(Dispatchers.Main) {
                        httpClient.onUnauthorized()
                    }
                    StatusOr.Error("\u7528\u6237\u8eab\u4efd\u672a\u8ba4\u8bc1\uff01", Failure.UNAUTHORIZED)
                }
                HttpStatusCode.Forbidden ->
                    StatusOr.Error("\u8bf7\u6c42\u62d2\u7edd\uff01", Failure.FORBIDDEN)
                HttpStatusCode.NotFound ->
                    StatusOr.Error("\u8bf7\u6c42\u8d44\u6e90\u672a\u88ab\u627e\u5230\uff01", Failure.NOT_FOUND)
                HttpStatusCode.RequestTimeout ->
                    StatusOr.Error("\u8bf7\u6c42\u8d85\u65f6\uff01", Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge ->
                    StatusOr.Error(
                        "\u8bf7\u6c42\u7684\u5b9e\u4f53\u8fc7\u5927,\u62d2\u7edd\u8bf7\u6c42\uff01",
                        Failure.PAYLOAD_TOO_LARGE
                    )
                HttpStatusCode.RequestedRangeNotSatisfiable ->
                    StatusOr.Error(
                        "\u5ba2\u6237\u7aef\u8bf7\u6c42\u7684\u8303\u56f4\u65e0\u6548\uff01",
                        Failure.RANG_NOT_SATISFIABLE
                    )
                else ->
                    StatusOr.Error("\u5ba2\u6237\u7aef\u5f02\u5e38:" + response.status.value, Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            // Any exception from the block is turned into the returned StatusOr by the wrapper, so
            // this method does not rethrow what it catches.
            httpClient.dealHttpException(e)
        }
    }

    /**
     * 获取日志上报配置
     * GET /ngpush/v2/log/device/{deviceId}
     *
     * @param deviceId 推送设备 ID
     * @return 日志配置信息
     */
    suspend fun fetchAliyunLogConfig(
        deviceId: String
    ): StatusOr<LogConfigResponse> {
        // deviceId becomes the last path segment of the fixed URL.
        val url = "https://push.service.example/ngpush/v2/log/device/$deviceId"
        val params = mutableMapOf<String, Any?>()
        val client = httpClient.getHttpClient(false)

        return try {
            val response = client.get {
                url(url)
                method = HttpMethod.Get
                for ((key, value) in params) {
                    parameter(key, value)
                }
            }
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=" + response.body<String>())
            }
            // This status mapping is the same as in register, so a change to one usually belongs
            // in both.
            when (response.status) {
                HttpStatusCode.OK -> {
                    // As in register, only a reply whose content type equals bare application/json
                    // is decoded by the client; any other reply is read as text and decoded with
                    // defaultJson.
                    if (response.contentType() != ContentType.Application.Json) {
                        // 非 JSON 响应：先按文本读取再尝试解析
                        val text = response.body<String>()
                        try {
                            if (LogConfigResponse::class != String::class) {
                                StatusOr.Success(defaultJson.decodeFromString<LogConfigResponse>(text))
                            } else {
                                StatusOr.Success(text as LogConfigResponse)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // As in register, parse errors on the text path become BAD_REQUEST
                            // here instead of reaching dealHttpException.
                            StatusOr.Error("\u89e3\u6790\u51fa\u9519\uff01", Failure.BAD_REQUEST)
                        }
                    } else {
                        StatusOr.Success(response.body<LogConfigResponse>())
                    }
                }
                HttpStatusCode.BadRequest ->
                    StatusOr.Error("\u8bf7\u6c42\u5f02\u5e38\uff01", Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    // The unauthorized callback is awaited on the main dispatcher before the
                    // UNAUTHORIZED error is returned.
                    withContext(Dispatchers.Main) {
                        httpClient.onUnauthorized()
                    }
                    StatusOr.Error("\u7528\u6237\u8eab\u4efd\u672a\u8ba4\u8bc1\uff01", Failure.UNAUTHORIZED)
                }
                HttpStatusCode.Forbidden ->
                    StatusOr.Error("\u8bf7\u6c42\u62d2\u7edd\uff01", Failure.FORBIDDEN)
                HttpStatusCode.NotFound ->
                    StatusOr.Error("\u8bf7\u6c42\u8d44\u6e90\u672a\u88ab\u627e\u5230\uff01", Failure.NOT_FOUND)
                HttpStatusCode.RequestTimeout ->
                    StatusOr.Error("\u8bf7\u6c42\u8d85\u65f6\uff01", Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge ->
                    StatusOr.Error(
                        "\u8bf7\u6c42\u7684\u5b9e\u4f53\u8fc7\u5927,\u62d2\u7edd\u8bf7\u6c42\uff01",
                        Failure.PAYLOAD_TOO_LARGE
                    )
                HttpStatusCode.RequestedRangeNotSatisfiable ->
                    StatusOr.Error(
                        "\u5ba2\u6237\u7aef\u8bf7\u6c42\u7684\u8303\u56f4\u65e0\u6548\uff01",
                        Failure.RANG_NOT_SATISFIABLE
                    )
                else ->
                    StatusOr.Error("\u5ba2\u6237\u7aef\u5f02\u5e38:" + response.status.value, Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            // The StatusOr from dealHttpException is returned directly, so callers get an Error
            // value here instead of an exception.
            httpClient.dealHttpException(e)
        }
    }
}
