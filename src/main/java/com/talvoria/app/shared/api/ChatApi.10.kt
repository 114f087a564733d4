package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.QueryGroupShareFileListResp
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.serializer

class ChatApi(private val client: Client) {

    // Fetches the group share file list and maps the HTTP status to a result.
    suspend fun queryGroupShareFileList(
        productAddress: String,
        params: Map<String, Any>,
    ): StatusOr<QueryGroupShareFileListResp> {
        val httpClient = client.getHttpClient(true)
        val response: HttpResponse = try {
            httpClient.get("$productAddress/netcall/plugins/chinagroup/getfilerecord") {
                method = HttpMethod.Get
                // Each map entry becomes one query parameter.
                for (p in params.entries) {
                    parameter(p.key, p.value)
                }
            }
        } catch (ex: Exception) {
            // Transport failures end the call here, before any status is examined.
            return client.dealHttpException(ex)
        }
        try {
            // A failure while reading the body for the log also ends the call, even though logging
            // is optional.
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=${response.body<String>()}")
            }
        } catch (ex: Exception) {
            return client.dealHttpException(ex)
        }
        return try {
            when (response.status) {
                HttpStatusCode.OK -> {
                    // Only an exact application/json type takes the direct body path; anything
                    // else is read as text and decoded with defaultJson.
                    if (response.contentType() != ContentType.Application.Json) {
                        val message = response.body<String>()
                        try {
                            val resultDecoded = if (QueryGroupShareFileListResp::class != String::class) {
                                StatusOr.Success(
                                    defaultJson.decodeFromString(
                                        deserializer = defaultJson.serializersModule.serializer<QueryGroupShareFileListResp>(),
                                        string = message
                                    )
                                )
                            } else {
                                StatusOr.Success(message as QueryGroupShareFileListResp)
                            }
                            resultDecoded
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            // A body that fails to decode is reported as BAD_REQUEST even though
                            // the server answered 200.
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        StatusOr.Success(response.body<QueryGroupShareFileListResp>())
                    }
                }

                HttpStatusCode.BadRequest -> {
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }

                HttpStatusCode.Unauthorized -> {
                    // Unauthorized handling must run on the main thread.
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
                    }
                    // The error is still returned after the callback, so callers see UNAUTHORIZED
                    // as well.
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
                    // Every other status, including other 2xx codes and server errors, becomes
                    // CLIENT_ERROR with the numeric code in the message, for example "客户端异常:500".
                    StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
                }
            }
        } catch (ex: Exception) {
            // Failures while reading the body, such as at the direct JSON path, go through the
            // same handler as transport errors.
            client.dealHttpException(ex)
        }
    }
}
