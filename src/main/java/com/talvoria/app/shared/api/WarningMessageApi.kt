/*
 * Wraps two calls to a remote alert-message service: one fetches the user's alert list with a GET
 * and query parameters, the other marks alerts read with a POST. Both methods get a client from
 * `Client.getHttpClient(true)` and map response statuses the same way. Only status 200 succeeds;
 * 401 first runs `client.onUnauthorized()` on the main dispatcher; each other status becomes a
 * `StatusOr.Error` with a matching `Failure`. Thrown exceptions are converted by
 * `client.dealHttpException`. Only the list call decodes the body into a typed response; the
 * update call returns the raw body text.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.GetMyAlertMsgListRequest
import com.talvoria.app.shared.api.requset.UpdateAlertMsgReadFlgRequest
import com.talvoria.app.shared.api.response.GetMyAlertMsgListResponse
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
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Holds no state besides the shared `Client`, so one instance can serve repeated calls.
 */
class WarningMessageApi(private val client: Client) {
    suspend fun getMyAlertMsgList(productAddress: String, request: GetMyAlertMsgListRequest): StatusOr<GetMyAlertMsgListResponse> {
        // Turns the request's serialized fields into query parameters. The `LinkedHashMap` keeps
        // the fields in encoding order. Each value is decoded as a `String`, and this runs before
        // the `try`, so a field that fails that decode throws out of the method instead of
        // reaching `dealHttpException`.
        val requestJson: JsonObject = defaultJson.encodeToJsonElement(request).jsonObject
        val params = LinkedHashMap<String, String>()
        requestJson.forEach { entry ->
            requestJson[entry.key]?.let {
                params[entry.key] = defaultJson.decodeFromJsonElement<String>(it)
            }
        }
        val newClient = client.getHttpClient(true)
        val result: StatusOr<String> = try {
            // Each collected pair is appended to this endpoint path under `productAddress` as a
            // query parameter.
            val response = newClient.get("$productAddress/rest/api/ScheduleJob/ScheduleJobApi/GetMyAlertMsgList") {
                params.forEach { (key, value) ->
                    parameter(key, value)
                }
            }
            // The body is read for logging only when debug logging is on.
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=" + response.body<String>())
            }
            // Only an exact 200 yields `Success`. Any other status, including other 2xx codes,
            // lands in a specific error or the `else` branch. For example, a 500 gives the message
            // suffix `:500` with `Failure.CLIENT_ERROR`.
            when (response.status) {
                HttpStatusCode.OK -> {
                    // Both branches return the body text unchanged; the JSON decode happens later,
                    // after `result` is known.
                    if (response.contentType() != ContentType.Application.Json) {
                        StatusOr.Success(response.body<String>())
                    } else {
                        val message = response.body<String>()
                        try {
                            StatusOr.Success(message)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    }
                }

                HttpStatusCode.BadRequest -> StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    // The unauthorized callback runs on the main dispatcher and completes before
                    // the error is returned.
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
                    }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }

                HttpStatusCode.Forbidden -> StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                HttpStatusCode.NotFound -> StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                HttpStatusCode.RequestTimeout -> StatusOr.Error("请求超时！", Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error(
                    "请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE
                )

                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "客户端请求的范围无效！",
                    Failure.RANG_NOT_SATISFIABLE
                )

                else -> StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            // Any exception from sending the request, reading the body or the unauthorized
            // callback is turned into a `StatusOr` by the shared client, so the caller gets a
            // result instead of the exception.
            client.dealHttpException(e)
        }
        // This second stage decodes the raw text into `GetMyAlertMsgListResponse`. A decode
        // failure becomes `Failure.UNKNOWN`, while errors from the HTTP stage are passed through
        // unchanged.
        return when (result) {
            is StatusOr.Success -> {
                try {
                    StatusOr.Success(defaultJson.decodeFromString<GetMyAlertMsgListResponse>(result.value))
                } catch (e: Exception) {
                    StatusOr.Error("数据异常", Failure.UNKNOWN)
                }
            }

            is StatusOr.Error -> result
        }
    }

    /**
     * Posts the request as a JSON body. On status 200 it returns the raw response text without
     * decoding it.
     */
    suspend fun updateAlertMsgReadFlg(
        productAddress: String,
        request: UpdateAlertMsgReadFlgRequest
    ): StatusOr<String> {
        val contentType: ContentType = ContentType.Application.Json
        val newClient = client.getHttpClient(true)
        try {
            val response = newClient.post("$productAddress/rest/api/ScheduleJob/ScheduleJobApi/UpdateAlertMsgReadFlg") {
                contentType(contentType)
                if (contentType == ContentType.Application.FormUrlEncoded) {
                    val requestJson = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), request).jsonObject
                    val parameters = Parameters.build {
                        requestJson.forEach { entry ->
                            requestJson[entry.key]?.let {
                                if (it is JsonPrimitive) {
                                    append(entry.key, it.content)
                                } else {
                                    append(entry.key, it.toString())
                                }
                            }
                        }
                    }
                    setBody(FormDataContent(parameters))
                } else {
                    // The request object itself is set as the body, sent under the JSON content
                    // type applied above.
                    setBody(request)
                }
                if (NGLog.isDebug()) {
                    // This is logged inside the request builder, after the body is set, so the log
                    // shows the body being sent.
                    NGLog.debug("Client", "post request body = $body")
                }
            }
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=" + response.body<String>())
            }
            // Uses the same status mapping as `getMyAlertMsgList`, but the result is returned
            // directly with no decode stage. On success the value is the undecoded response text.
            return when (response.status) {
                HttpStatusCode.OK -> {
                    if (response.contentType() != ContentType.Application.Json) {
                        StatusOr.Success(response.body<String>())
                    } else {
                        val message = response.body<String>()
                        try {
                            StatusOr.Success(message)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    }
                }

                HttpStatusCode.BadRequest -> StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
                    }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }

                HttpStatusCode.Forbidden -> StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                HttpStatusCode.NotFound -> StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                HttpStatusCode.RequestTimeout -> StatusOr.Error("请求超时！", Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error(
                    "请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE
                )

                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "客户端请求的范围无效！",
                    Failure.RANG_NOT_SATISFIABLE
                )

                else -> StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            // Here the shared exception handling gives the method's return value directly.
            return client.dealHttpException(e)
        }
    }
}
