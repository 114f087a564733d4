package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.InviteGroupMemberReq
import com.talvoria.app.shared.api.response.ChatCommonResp
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.DynamicLookupSerializer
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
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

class ChatApi(
    private val client: Client,
) {
    /**
     * Posts an invite to productAddress. A null request sends the POST with no body. A 200 reply
     * yields the parsed ChatCommonResp, and other statuses map to a Failure code with a message.
     */
    suspend fun inviteGroupMember(
        productAddress: String,
        createGroupReq: InviteGroupMemberReq?
    ): StatusOr<ChatCommonResp> {
        // productAddress is joined as is, so a trailing slash on it gives a double slash in the
        // path.
        val requestUrl = "$productAddress/netcall/plugins/chinagroup/invite"
        // This fixed type decides both the header and which body branch below runs.
        val contentType = ContentType.Application.Json
        val httpClient = client.getHttpClient(true)
        return try {
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.url(requestUrl)
            requestBuilder.method = HttpMethod.Post
            requestBuilder.contentType(contentType)
            if (createGroupReq != null) {
                when (contentType) {
                    ContentType.Application.FormUrlEncoded -> {
                        // Form bodies are sent as flattened key/value pairs of the JSON representation
                        val jsonObject = defaultJson
                            .encodeToJsonElement(DynamicLookupSerializer(), createGroupReq)
                            .jsonObject
                        val parameters = Parameters.build {
                            for (key in jsonObject.keys) {
                                val element = jsonObject[key]
                                if (element != null) {
                                    if (element is JsonPrimitive) {
                                        append(key, element.content)
                                        continue
                                    }
                                    append(key, element.toString())
                                }
                            }
                        }
                        requestBuilder.setBody(FormDataContent(parameters))
                    }
                    ContentType.Application.Json, ContentType.Text.Xml -> {
                        requestBuilder.setBody(createGroupReq)
                    }
                    else -> {
                        requestBuilder.setBody(createGroupReq)
                    }
                }
                if (NGLog.isDebug()) {
                    NGLog.debug("Client", "post request body = ${requestBuilder.body}")
                }
            }
            requestBuilder.method = HttpMethod.Post
            val response = HttpStatement(requestBuilder, httpClient).execute()
            if (NGLog.isDebug()) {
                // In debug builds the response body is read here for logging before it is read
                // again for decoding.
                val message = response.call.body<String>()
                NGLog.debug("Client", "message=${message}")
            }
            when (response.status) {
                HttpStatusCode.OK -> {
                    // A JSON reply with a charset parameter does not equal the bare JSON type, so
                    // it also takes this text path. A parse failure here becomes BAD_REQUEST
                    // rather than an exception.
                    if (response.contentType() != ContentType.Application.Json) {
                        val respBody: String =
                            response.call.body<String>()
                        try {
                            val result = defaultJson.decodeFromString<ChatCommonResp>(respBody)
                            StatusOr.Success(result)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        val resp = response.call.body<ChatCommonResp>()
                        StatusOr.Success(resp)
                    }
                }
                HttpStatusCode.Unauthorized -> {
                    // onUnauthorized runs on the main dispatcher and completes before the error is
                    // returned.
                    withContext(Dispatchers.Main) { client.onUnauthorized() }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }
                HttpStatusCode.BadRequest -> {
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }
                else -> {
                    when (response.status) {
                        HttpStatusCode.Forbidden -> {
                            StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                        }
                        HttpStatusCode.NotFound -> {
                            StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                        }
                        HttpStatusCode.RequestTimeout -> {
                            StatusOr.Error("请求超时！", Failure.TIME_OUT)
                        }
                        HttpStatusCode.PayloadTooLarge -> {
                            StatusOr.Error(
                                "请求的实体过大,拒绝请求！",
                                Failure.PAYLOAD_TOO_LARGE
                            )
                        }
                        HttpStatusCode.RequestedRangeNotSatisfiable -> {
                            StatusOr.Error("客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE)
                        }
                        else -> {
                            // Any status not listed, including 5xx, ends here with its numeric
                            // code in the message.
                            StatusOr.Error(
                                "客户端异常:${response.status.value}",
                                Failure.CLIENT_ERROR
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while building, sending or reading ends up here. That includes a
            // failed typed decode of a JSON reply, unlike the text path above, which maps parse
            // errors itself.
            client.dealHttpException(e)
        }
    }
}
