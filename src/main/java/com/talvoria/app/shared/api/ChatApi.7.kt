package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * Wraps the chat plugin endpoints; every call returns a StatusOr instead of throwing.
 */
class ChatApi(private val client: Client) {

    // Sends the leave-group request, logs the reply in debug builds and maps the HTTP status to a StatusOr.
    suspend fun userExit(productAddress: String, req: Map<String, Any?>): StatusOr<String> = try {
        val response: HttpResponse = client.getHttpClient(true).request {
            url("${productAddress}/netcall/plugins/chinagroup/leavechinagroup?")
            method = HttpMethod.Get
            // Each map entry becomes a query parameter, and Ktor adds no parameter for an entry
            // whose value is null.
            req.map {
                parameter(it.key, it.value)
            }
            method = HttpMethod.Get
        }
        try {
            // The body is read here and again below, so in debug builds the response is read
            // twice.
            if (NGLog.isDebug()){
                val message = response.body<String>()
                NGLog.debug("Client", "message=$message")
            }
            when (response.status) {
                HttpStatusCode.OK -> {
                    // On 200 the raw body text is returned as the success value, so callers parse
                    // it themselves.
                    if (response.contentType() == ContentType.Application.Json) {
                        StatusOr.Success(response.body<String>())
                    } else {
                        val str = response.body<String>()
                        try {
                            if (String::class != String::class){
                                StatusOr.Success(defaultJson.decodeFromString<String>(str))
                            }else{
                                StatusOr.Success(str)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    }
                }
                HttpStatusCode.BadRequest -> StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    // Runs on the main dispatcher and finishes before the error is returned.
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
                else -> StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            // Failures while reading the body or in the status handlers end up here.
            client.dealHttpException(e)
        }
    } catch (e: Exception) {
        // Failures while sending the request end up here.
        client.dealHttpException(e)
    }
}
