package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.CreateGroupReq
import com.talvoria.app.shared.api.response.ChatCommonResp
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.DynamicLookupSerializer
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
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

class ChatApi(private val client: Client) {
    /**
     * 创建群组
     */
    suspend fun createGroupChat(productAddress: String?, createGroupReq: CreateGroupReq?): StatusOr<ChatCommonResp> {
        val requestType = ContentType.Application.Json
        val httpClient = client.getHttpClient(true)
        val response = try {
            // A null productAddress is put into the URL as the text "null".
            val response = httpClient.post("${productAddress}/netcall/plugins/chinagroup/create") {
                method = HttpMethod.Post
                contentType(requestType)
                // With a null request, no body is set, but the JSON content type is still sent.
                createGroupReq?.let {
                    when (requestType) {
                        // Form bodies are sent as flattened key/value pairs of the JSON encoding
                        ContentType.Application.FormUrlEncoded -> {
                            // Primitives are sent by their content, and nested values by their
                            // JSON text. For example, {"name":"a","ids":[1,2]} gives name=a and
                            // ids=[1,2].
                            val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), it).jsonObject
                            setBody(FormDataContent(Parameters.build {
                                jsonObject.keys.forEach { key ->
                                    jsonObject[key]?.let { element ->
                                        if (element is JsonPrimitive) {
                                            append(key, element.content)
                                        } else {
                                            append(key, element.toString())
                                        }
                                    }
                                }
                            }))
                        }

                        ContentType.Application.Json, ContentType.Text.Xml -> setBody(it)
                        else -> setBody(it)
                    }
                    if (NGLog.isDebug()) {
                        NGLog.debug("Client", "post request body = ${this.body}")
                    }
                }
            }
            response
        } catch (e: Exception) {
            // Failures while sending go through dealHttpException and return early. The later
            // catch covers failures while reading or decoding the response.
            return client.dealHttpException(e)
        }
        return try {
            if (NGLog.isDebug()) {
                val message = response.body<String>()
                NGLog.debug("Client", "message=$message")
            }
            when (response.status) {
                HttpStatusCode.OK -> {
                    // Content types are compared with their parameters, so "application/json;
                    // charset=UTF-8" does not match here and is decoded by hand from the text
                    // body.
                    if (response.contentType() != ContentType.Application.Json) {
                        val dataStr = response.body<String>()
                        // A body that fails to decode becomes a BAD_REQUEST error instead of
                        // reaching the outer catch.
                        try {
                            val resultObjectData: ChatCommonResp = if (ChatCommonResp::class != String::class) {
                                defaultJson.decodeFromString(dataStr)
                            } else {
                                dataStr as ChatCommonResp
                            }
                            StatusOr.Success(resultObjectData)
                        } catch (t: Exception) {
                            t.printStackTrace()
                            return StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        StatusOr.Success(response.body<ChatCommonResp>())
                    }
                }

                HttpStatusCode.BadRequest -> StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    // The call suspends until handleUnauthorized finishes on the main dispatcher,
                    // and only then is the error returned.
                    withContext(Dispatchers.Main) {
                        client.handleUnauthorized()
                    }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }

                HttpStatusCode.Forbidden -> StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                HttpStatusCode.NotFound -> StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                HttpStatusCode.RequestTimeout -> StatusOr.Error("请求超时！", Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error("请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE)
                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE
                )

                else -> StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            client.dealHttpException(e)
        }
    }

}
