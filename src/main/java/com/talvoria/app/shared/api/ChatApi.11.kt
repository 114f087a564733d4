package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.ShareFileBeanRequest
import com.talvoria.app.shared.api.response.ChatCommonResp
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.DynamicLookupSerializer

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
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
    private val client: Client
) {
    suspend fun addShareFile(
        productAddress: String,
        request: ShareFileBeanRequest,
    ): StatusOr<ChatCommonResp> {
        val url = "${productAddress}/netcall/plugins/chinagroup/addfilerecord"
        val requestContentType = ContentType.Application.Json
        val httpClient = client.getHttpClient(true)
        val response = try {
            val builder = HttpRequestBuilder()
            builder.url(url)
            builder.method = HttpMethod.Post
            builder.contentType(requestContentType)
            when (requestContentType) {
                ContentType.Application.FormUrlEncoded -> {
                    // Form bodies are built from the top-level fields of the request's JSON form
                    val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), request).jsonObject
                    val parameters = Parameters.build {
                        for (key in jsonObject.keys) {
                            val element = jsonObject[key]
                            if (element != null) {
                                // Primitives are added by their content, so strings lose their
                                // JSON quotes, while nested objects and arrays go in as JSON text.
                                if (element is JsonPrimitive) {
                                    append(key, element.content)
                                } else {
                                    append(key, element.toString())
                                }
                            }
                        }
                    }
                    builder.setBody(FormDataContent(parameters))
                }

                ContentType.Application.Json, ContentType.Text.Xml -> builder.setBody(request)

                else -> builder.setBody(request)
            }
            if (NGLog.isDebug) {
                NGLog.debug("Client", "post request body = ${builder.body}")
            }
            builder.method = HttpMethod.Post
            HttpStatement(builder, httpClient).execute()
        } catch (e: Exception) {
            // Failures while sending, such as connection errors or timeouts, return here, so the
            // status handling below only ever sees a response that arrived.
            return client.dealHttpException(e)
        }
        return try {
            if (NGLog.isDebug) {
                NGLog.debug("Client", "message=" + response.body<String>())
            }
            when (response.status) {
                HttpStatusCode.OK -> {
                    // This match compares parameters too, so a JSON reply that carries a charset
                    // parameter does not match and is decoded from its text in the other branch.
                    if (response.contentType() == ContentType.Application.Json) {
                        val resp = response.body<ChatCommonResp>()
                        StatusOr.Success(resp)
                    } else {
                        val message = response.body<String>()
                        try {
                            val resp = defaultJson.decodeFromString<ChatCommonResp>(message)
                            StatusOr.Success(resp)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A 200 reply whose body is not a valid ChatCommonResp is reported as
                            // BAD_REQUEST, like a real 400.
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    }
                }

                HttpStatusCode.BadRequest -> {
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }

                HttpStatusCode.Unauthorized -> {
                    // The unauthorized callback runs on the main dispatcher before the error is
                    // returned.
                    withContext(Dispatchers.Main) { client.handleHttpResponseCallback() }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }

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
                    StatusOr.Error("请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE)
                }

                HttpStatusCode.RequestedRangeNotSatisfiable -> {
                    StatusOr.Error("客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE)
                }

                else -> StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            // Errors while reading or decoding the body go through the same handler as send
            // failures.
            client.dealHttpException(e)
        }
    }
}
