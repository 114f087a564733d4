package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.ChatGroupInfoResp
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

class ChatApi {

    private val client: Client = Client()

    /**
     * Each req entry becomes a query parameter. productAddress is joined directly to the path, so
     * a trailing slash on it gives a double slash.
     */
    suspend fun queryGroupInfo(productAddress:String,req: Map<String,Any?>): StatusOr<ChatGroupInfoResp> {
        val httpClient = client.getHttpClient(true)
        val response: HttpResponse = try {
            val statement = HttpStatement(HttpRequestBuilder().apply {
                url("${productAddress}/netcall/plugins/chinagroup/getinfo")
                method = HttpMethod.Get
                req.forEach {
                    parameter(it.key,it.value)
                }
                method = HttpMethod.Get
            }, httpClient)
            statement.execute()
        } catch (e: Exception) {
            // Transport failures never propagate; dealHttpException turns them into the returned
            // result.
            return this.client.dealHttpException(e)
        }
        try {
            // The body is read as text only when debug logging is on. A failure reading it returns
            // an error even when the status is OK.
            if (NGLog.isDebug()) {
                val message = response.body<String>()
                NGLog.debug("Client", "message=$message")
            }
        } catch (e: Exception) {
            return this.client.dealHttpException(e)
        }
        return try {
            // Statuses not listed below, including 5xx, all map to CLIENT_ERROR.
            when {
                response.status == HttpStatusCode.OK -> {
                    // Any other content type, including a JSON type carrying parameters such as a
                    // charset, is still decoded as JSON text by parseText.
                    if (response.contentType() != ContentType.Application.Json) {
                        val text = response.body<String>()
                       parseText(text)
                    } else {
                        StatusOr.Success(response.body<ChatGroupInfoResp>())
                    }
                }

                response.status == HttpStatusCode.BadRequest -> StatusOr.Error(
                    "请求异常！",
                    Failure.BAD_REQUEST
                )

                response.status == HttpStatusCode.Unauthorized -> {
                    // A 401 clears the stored token and uid on the Main dispatcher before the
                    // error is returned.
                    withContext(Dispatchers.Main) {
                        client.setToken("")
                        client.setUid(0L)
                    }
                    StatusOr.Error(
                        "用户身份未认证！",
                        Failure.UNAUTHORIZED
                    )
                }

                response.status == HttpStatusCode.Forbidden -> StatusOr.Error(
                    "请求拒绝！",
                    Failure.FORBIDDEN
                )

                response.status == HttpStatusCode.NotFound -> StatusOr.Error(
                    "请求资源未被找到！",
                    Failure.NOT_FOUND
                )

                response.status == HttpStatusCode.RequestTimeout -> StatusOr.Error(
                    "请求超时！",
                    Failure.TIME_OUT
                )

                response.status == HttpStatusCode.PayloadTooLarge -> StatusOr.Error(
                    "请求的实体过大,拒绝请求！",
                    Failure.PAYLOAD_TOO_LARGE
                )

                response.status == HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "客户端请求的范围无效！",
                    Failure.RANG_NOT_SATISFIABLE
                )

                else -> StatusOr.Error(
                    "客户端异常:${response.status.value}",
                    Failure.CLIENT_ERROR
                )
            }
        } catch (e: Exception) {
            client.dealHttpException(e)
        }
    }
    /**
     * Undecodable text is reported as BAD_REQUEST, not as an exception.
     */
    private suspend fun parseText(text:String):StatusOr<ChatGroupInfoResp>{
        return try {
            StatusOr.Success(defaultJson.decodeFromString<ChatGroupInfoResp>(text))
        } catch (e: Exception) {
            try {
                e.printStackTrace()
               StatusOr.Error(
                    "解析出错！",
                    Failure.BAD_REQUEST
                )
            } catch (e: Exception) {
                client.dealHttpException(e)
            }
        }
    }
}
