package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.ChatRecordResponse
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

class ChatApi(
    private val client: Client
) {

    suspend fun getAppOfflineMsg(
        productAddress: String,
        params: Map<String, Any>
    ): StatusOr<ChatRecordResponse> {
        val url = "${productAddress}/netcall/plugins/chinagroup/getappmsg"

        return try {
            val statement = client.getHttpClient(true).prepareRequest {
                url(url)
                method = HttpMethod.Get
                params.forEach { (t, u) ->
                    parameter(t, u)
                }
                method = HttpMethod.Get
            }

            val response = statement.execute()

            response.takeIf { NGLog.isDebug() }?.let {
                val message = response.body<String>()
                NGLog.debug("Client", "message=${message}")
            }

            // Maps the HTTP status to a result; a non-JSON body is read as text and parsed here.
            when (response.status) {
                HttpStatusCode.OK -> {
                    // A non-JSON content type is read as text and decoded by hand, so a JSON body
                    // sent as plain text still parses. A type with parameters such as a charset
                    // does not equal the bare JSON type, so it takes this path too.
                    if (response.contentType() != ContentType.Application.Json) {
                        val stringBody = response.body<String>()
                        try {
                            val data = defaultJson.decodeFromString<ChatRecordResponse>(stringBody)

                            StatusOr.Success(data)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A body that fails to decode becomes an error result here instead of
                            // reaching the outer catch.
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        val data = response.body<ChatRecordResponse>()
                        StatusOr.Success(data)
                    }
                }

                HttpStatusCode.BadRequest -> {
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }

                HttpStatusCode.Unauthorized -> {
                    // handleHttpResponse runs on the main dispatcher and finishes before the error
                    // is returned.
                    withContext(Dispatchers.Main) {
                        handleHttpResponse(client)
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
                    // Every other status, including 5xx and 2xx codes other than 200, ends up
                    // here. For example, a 503 gives a message ending in ":503".
                    StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
                }
            }
        } catch (e: Exception) {
            // Any exception from building, executing or decoding the request is turned into a
            // result by the client.
            client.dealHttpException(e)
        }
    }
}
