package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.ChatCommonResp
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

class ChatApi(private val client: Client) {

    /**
     * 删除共享文件记录
     */
    suspend fun delShareFile(productAddress: String, map: Map<String, Any>): StatusOr<ChatCommonResp> {
        val httpResponse = try {
            client.getHttpClient(true).get {
                url("${productAddress}/netcall/plugins/chinagroup/delfilerecord")
                method = HttpMethod.Get
                // Each entry becomes one query parameter, so an empty map sends none.
                for ((key, value) in map) {
                    parameter(key, value)
                }
            }
        } catch (e: Exception) {
            // Failures while sending are handed to the client's shared handler, and the function
            // returns at once without reading a response.
            return client.dealHttpException(e)
        }
        return try {
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=${httpResponse.body<String>()}")
            }
            when (httpResponse.status) {
                HttpStatusCode.OK -> {
                    // Responses not marked as JSON are read as text and decoded by hand
                    if (httpResponse.contentType() != ContentType.Application.Json) {
                        val result = httpResponse.body<String>()
                        try {
                            val response: ChatCommonResp = defaultJson.decodeFromString(result)
                            StatusOr.Success(response)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A body that does not decode is reported as BAD_REQUEST instead of
                            // propagating.
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        val response: ChatCommonResp = httpResponse.body()
                        StatusOr.Success(response)
                    }
                }
                HttpStatusCode.BadRequest -> StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    // The unauthorized callback is switched onto the main dispatcher, and the call
                    // still returns an UNAUTHORIZED error afterwards.
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
                    }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }
                HttpStatusCode.Forbidden -> StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                HttpStatusCode.NotFound -> StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                HttpStatusCode.RequestTimeout -> StatusOr.Error("请求超时！", Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error("请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE)
                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error("客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE)
                else -> StatusOr.Error("客户端异常:${httpResponse.status.value}", Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            // Failures while reading or decoding the body end in the same shared handler as send
            // failures.
            client.dealHttpException(e)
        }
    }
}
