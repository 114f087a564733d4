/*
 * Sends a change-password request as a POST to the product server's fixed AppSavePwd path and
 * converts the reply into a StatusOr. The request is assembled on an HttpRequestBuilder and run
 * through an HttpStatement on the client from getHttpClient(true). The status is mapped the same
 * way as in the attachment calls, except that 401 calls client.onUnauthorized. The whole body sits
 * inside one try, so any exception, from building the request to decoding the reply, goes to
 * client.dealHttpException.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.ChangePasswordRequest
import com.talvoria.app.shared.api.response.ChangePasswordResponse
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

class ChangePasswordApi(private val client: Client) {

    suspend fun changePassword(
        productAddress: String?,
        request: ChangePasswordRequest?
    ): StatusOr<ChangePasswordResponse> =
        try {

            // This local both sets the Content-Type header and picks the body branch below, so
            // with Json the request object is handed to setBody for the client's serializer.
            val contentType = ContentType.Application.Json
            val httpClient = client.getHttpClient(true)
            val builder = HttpRequestBuilder()
            // A null productAddress is interpolated as the text "null", giving
            // "null/rest/sup/ChangePwd/AppSavePwd".
            builder.url("$productAddress/rest/sup/ChangePwd/AppSavePwd")
            builder.method = HttpMethod.Post
            builder.contentType(contentType)
            // With a null request no body is set, but the POST still goes out with the JSON
            // content type.
            if (request != null) {
                when (contentType) {
                    // Form bodies are sent as the request's JSON fields flattened into parameters
                    ContentType.Application.FormUrlEncoded -> {
                        // Primitives contribute their raw content and anything else its JSON text,
                        // e.g. {"a":"x","b":{"c":1}} becomes a=x and b={"c":1}. A JSON null is a
                        // JsonPrimitive and is sent as the text null.
                        val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), request).jsonObject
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
                        builder.setBody(FormDataContent(parameters))
                    }

                    ContentType.Application.Json, ContentType.Text.Xml -> builder.setBody(request)
                    else -> builder.setBody(request)
                }
                if (NGLog.isDebug()) {
                    NGLog.debug("Client", "post request body = ${builder.body}")
                }
            }
            builder.method = HttpMethod.Post
            // execute() downloads the whole response into memory, so logging the body first does
            // not consume it for the decoding below.
            val response = HttpStatement(builder, httpClient).execute()

            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=${response.body<String>()}")
            }

            when (response.status) {
                HttpStatusCode.OK -> {
                    // Same rule as the attachment calls: anything other than exactly
                    // application/json is read as text and parsed with defaultJson, and a parse
                    // error becomes BAD_REQUEST.
                    if (response.contentType() != ContentType.Application.Json) {
                        val responseData = response.body<String>()
                        try {
                            StatusOr.Success(defaultJson.decodeFromString<ChangePasswordResponse>(responseData))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error(
                                "解析出错！", Failure.BAD_REQUEST
                            )
                        }
                    } else {
                        StatusOr.Success(response.body<ChangePasswordResponse>())
                    }

                }

                HttpStatusCode.BadRequest -> StatusOr.Error(
                    "请求异常！", Failure.BAD_REQUEST
                )

                HttpStatusCode.Unauthorized -> {
                    withContext(Dispatchers.Main) {
                        // client.onUnauthorized runs on the main dispatcher and completes before
                        // the UNAUTHORIZED error is returned.
                        client.onUnauthorized()
                    }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }

                HttpStatusCode.Forbidden -> StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                HttpStatusCode.NotFound -> StatusOr.Error(
                    "请求资源未被找到！", Failure.NOT_FOUND
                )
                HttpStatusCode.RequestTimeout -> StatusOr.Error(
                    "请求超时！", Failure.TIME_OUT
                )
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error(
                    "请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE
                )
                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE
                )
                else -> StatusOr.Error(
                    "客户端异常:${response.status.value}", Failure.CLIENT_ERROR
                )
            }


        } catch (e: Exception) {
            // Whatever dealHttpException returns becomes the result, so callers receive a StatusOr
            // even when an exception was thrown.
            client.dealHttpException(e)
        }
}
