package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.WithdrawMessageReq
import com.talvoria.app.shared.api.response.ChatCommonResp
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.DynamicLookupSerializer
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

class ChatApi {

    private val client = Client()

    suspend fun withdrawMessage(productAddress: String, req: WithdrawMessageReq?): StatusOr<ChatCommonResp> {
        val requestUrl = "$productAddress/netcall/plugins/chinagroup/withdrawmsg"
        val requestContentType = ContentType.Application.Json
        val httpClient = client.getHttpClient(true)
        return try {
            val response = httpClient.post {
                url(requestUrl)
                method = HttpMethod.Post
                contentType(requestContentType)
                // A null req sends the POST with no body.
                if (req != null) {
                    when (requestContentType) {
                        ContentType.Application.FormUrlEncoded -> {
                            // Form bodies are built from the request's JSON fields
                            val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), req).jsonObject
                            setBody(FormDataContent(Parameters.build {
                                for (key in jsonObject.keys) {
                                    // Fields whose value is missing are skipped rather than sent
                                    // empty.
                                    val element = jsonObject[key] ?: continue
                                    // Primitives use their raw content, so the string "abc" is
                                    // sent as abc without quotes; objects and arrays are sent as
                                    // JSON text.
                                    if (element is JsonPrimitive) {
                                        append(key, element.content)
                                    } else {
                                        append(key, element.toString())
                                    }
                                }
                            }))
                        }
                        ContentType.Application.Json, ContentType.Text.Xml -> setBody(req)
                        else -> setBody(req)
                    }
                    // The body is logged only in debug builds.
                    if (NGLog.isDebug()) {
                        NGLog.debug("Client", "post request body = $body")
                    }
                }
            }
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=" + response.body<String>())
            }
            when (response.status) {
                // Ktor's ContentType equality also compares parameters, so "application/json;
                // charset=utf-8" takes this text path and is decoded with defaultJson.
                HttpStatusCode.OK -> if (response.contentType() != ContentType.Application.Json) {
                    val text = response.body<String>()
                    try {
                        if (ChatCommonResp::class != String::class) {
                            StatusOr.Success(defaultJson.decodeFromString<ChatCommonResp>(text))
                        } else {
                            StatusOr.Success(text as ChatCommonResp)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        StatusOr.Error("\u89e3\u6790\u51fa\u9519\uff01", Failure.BAD_REQUEST)
                    }
                } else {
                    StatusOr.Success(response.body<ChatCommonResp>())
                }
                HttpStatusCode.BadRequest -> StatusOr.Error("\u8bf7\u6c42\u5f02\u5e38\uff01", Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    // The suspend call waits for onUnauthorized to finish on the main dispatcher
                    // before the error is returned.
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
                    }
                    StatusOr.Error("\u7528\u6237\u8eab\u4efd\u672a\u8ba4\u8bc1\uff01", Failure.UNAUTHORIZED)
                }
                HttpStatusCode.Forbidden -> StatusOr.Error("\u8bf7\u6c42\u62d2\u7edd\uff01", Failure.FORBIDDEN)
                HttpStatusCode.NotFound -> StatusOr.Error(
                    "\u8bf7\u6c42\u8d44\u6e90\u672a\u88ab\u627e\u5230\uff01",
                    Failure.NOT_FOUND
                )
                HttpStatusCode.RequestTimeout -> StatusOr.Error("\u8bf7\u6c42\u8d85\u65f6\uff01", Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error(
                    "\u8bf7\u6c42\u7684\u5b9e\u4f53\u8fc7\u5927,\u62d2\u7edd\u8bf7\u6c42\uff01",
                    Failure.PAYLOAD_TOO_LARGE
                )
                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "\u5ba2\u6237\u7aef\u8bf7\u6c42\u7684\u8303\u56f4\u65e0\u6548\uff01",
                    Failure.RANG_NOT_SATISFIABLE
                )
                else -> StatusOr.Error(
                    "\u5ba2\u6237\u7aef\u5f02\u5e38:" + response.status.value,
                    Failure.CLIENT_ERROR
                )
            }
        } catch (e: Exception) {
            // Network failures and any exception from the calls above are turned into the result
            // by dealHttpException, so this method returns a StatusOr instead of throwing.
            client.dealHttpException(e)
        }
    }
}
