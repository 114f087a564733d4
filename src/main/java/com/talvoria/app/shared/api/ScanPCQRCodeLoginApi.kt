/*
 * Sends a QR-code scan login as a POST to the WebScanLogin path under a given server address and
 * turns the HTTP outcome into a StatusOr. scanLogin builds the request with a JSON content type
 * and attaches the optional request body. It executes the request on the client from the injected
 * Client and passes any exception, whether in sending or in reading, to that Client's
 * dealHttpException. A 200 response is decoded into ScanPCQRCodeLoginResponse. Other statuses
 * become StatusOr.Error with a matching Failure, and a 401 first calls onUnauthorized on the main
 * dispatcher.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.ScanPCQRCodeLoginRequest
import com.talvoria.app.shared.api.response.ScanPCQRCodeLoginResponse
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

class ScanPCQRCodeLoginApi(private val httpClient: Client) {
    /**
     * productAddress is prefixed as-is, so an address ending in a slash gives a doubled slash in
     * the path; a null req sends the POST with no body.
     */
    suspend fun scanLogin(productAddress: String, req: ScanPCQRCodeLoginRequest?): StatusOr<ScanPCQRCodeLoginResponse> {
        val url = "$productAddress/rest/sup/login/WebScanLogin"
        val contentType = ContentType.Application.Json
        val client = httpClient.getHttpClient(true)
        val httpResponse = try {
            val builder = HttpRequestBuilder()
            builder.url(url)
            builder.method = HttpMethod.Post
            builder.contentType(contentType)
            if (req != null) {
                when (contentType) {
                    ContentType.Application.FormUrlEncoded -> {
                        // Form bodies are built from the request's JSON fields
                        val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), req).jsonObject
                        val parameters = Parameters.build {
                            for (key in jsonObject.keys) {
                                val element = jsonObject[key] ?: continue
                                // Primitives use their content, so a string field goes in unquoted
                                // and JsonNull becomes the text null; objects and arrays are
                                // appended as their JSON text.
                                if (element is JsonPrimitive) {
                                    append(key, element.content)
                                    continue
                                }
                                append(key, element.toString())
                            }
                        }
                        builder.setBody(FormDataContent(parameters))
                    }

                    ContentType.Application.Json, ContentType.Text.Xml -> {
                        builder.setBody(req)
                    }

                    else -> {
                        builder.setBody(req)
                    }
                }
                if (NGLog.isDebug()) {
                    NGLog.debug("Client", "post request body = ${builder.body}")
                }
            }
            builder.method = HttpMethod.Post
            HttpStatement(builder, client).execute()
        } catch (e: Exception) {
            // Failures while building or executing the request return the handler's result
            // directly, so no status mapping runs.
            return httpClient.dealHttpException(e)
        }

        return try {
            if (NGLog.isDebug()) {
                // The body is read as text here only for debug logging, before the status is
                // examined.
                NGLog.debug("Client", "message=${httpResponse.body<String>()}")
            }
            when (httpResponse.status) {
                HttpStatusCode.OK -> {
                    // A Content-Type with parameters, such as application/json; charset=UTF-8,
                    // does not equal the bare constant and takes the text branch below.
                    if (httpResponse.contentType() == ContentType.Application.Json) {
                        StatusOr.Success(httpResponse.body<ScanPCQRCodeLoginResponse>())
                    } else {
                        // The text is parsed with defaultJson, and a parse failure prints the
                        // stack trace and becomes a BAD_REQUEST error instead of propagating.
                        val text = httpResponse.body<String>()
                        try {
                            if (ScanPCQRCodeLoginResponse::class != String::class) {
                                StatusOr.Success(defaultJson.decodeFromString<ScanPCQRCodeLoginResponse>(text))
                            } else {
                                StatusOr.Success(text as ScanPCQRCodeLoginResponse)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    }
                }

                HttpStatusCode.BadRequest -> {
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }

                HttpStatusCode.Unauthorized -> {
                    // The unauthorized callback runs on the main dispatcher and finishes before
                    // the error is returned.
                    withContext(Dispatchers.Main) {
                        httpClient.onUnauthorized()
                    }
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

                else -> {
                    // Any status not listed above, including other 2xx and all 5xx codes, lands
                    // here with its numeric code, e.g. 500 gives a message ending in :500 with
                    // CLIENT_ERROR.
                    StatusOr.Error("客户端异常:${httpResponse.status.value}", Failure.CLIENT_ERROR)
                }
            }
        } catch (e: Exception) {
            // Exceptions while reading or decoding the response go through the same handler used
            // for send failures.
            httpClient.dealHttpException(e)
        }
    }
}
