package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.ChatCommonResp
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
 * Calls the chat plugin endpoints under a product address and turns each HTTP outcome into a
 * StatusOr, so callers never see a thrown exception.
 */
class ChatApi(private val client: Client) {
    suspend fun confirmAppOfflineMsgState(productAddress: String,params: Map<String, Any?>)
    : StatusOr<ChatCommonResp> {
        val httpResponse: HttpResponse
        try {
            val httpClient = client.getHttpClient(true)
            httpResponse = httpClient.request() {
                url("$productAddress/netcall/plugins/chinagroup/getappmsg")
                method = HttpMethod.Get
                // Each entry becomes a query parameter from its toString(); Ktor leaves out
                // entries whose value is null.
                params.forEach {
                    parameter(it.key, it.value)
                }
                method = HttpMethod.Get
            }

            if (NGLog.isDebug()) {
                val responseString = httpResponse.body<String>()
                NGLog.debug("Client", "message=${responseString}")
            }
        } catch (e: Exception) {
            // Failures before any status is known, such as connection or timeout errors, are
            // mapped by the client.
            return client.dealHttpException(e)
        }

        try {

            when {
                httpResponse.status == HttpStatusCode.OK -> {
                    // Ktor's ContentType equality includes parameters, so a type such as JSON with
                    // a charset also takes this text path.
                    if (httpResponse.contentType() != ContentType.Application.Json) {
                        val bodyText = httpResponse.body<String>()
                        return decodeBody(bodyText)
                    }
                    return StatusOr.Success(httpResponse.body<ChatCommonResp>());
                }

                httpResponse.status == HttpStatusCode.BadRequest -> return StatusOr.Error(
                    msg = "请求异常！",
                    failure = Failure.BAD_REQUEST
                )

                httpResponse.status == HttpStatusCode.Unauthorized -> {
                    // Runs on the main dispatcher, and this call suspends until it finishes,
                    // before the error is returned.
                    withContext(Dispatchers.Main) {
                        handleHttpResponse(client)
                    }
                    return StatusOr.Error(
                        msg = "用户身份未认证！",
                        failure = Failure.UNAUTHORIZED
                    )
                }

                httpResponse.status == HttpStatusCode.Forbidden -> return StatusOr.Error(
                    msg = "请求拒绝！",
                    failure = Failure.FORBIDDEN
                )

                httpResponse.status == HttpStatusCode.NotFound -> return StatusOr.Error(
                    msg = "请求资源未被找到！",
                    failure = Failure.NOT_FOUND
                )

                httpResponse.status == HttpStatusCode.RequestTimeout -> return StatusOr.Error(
                    msg = "请求超时！",
                    failure = Failure.TIME_OUT
                )

                httpResponse.status == HttpStatusCode.PayloadTooLarge -> return StatusOr.Error(
                    msg = "请求的实体过大,拒绝请求！",
                    failure = Failure.PAYLOAD_TOO_LARGE
                )

                httpResponse.status == HttpStatusCode.RequestedRangeNotSatisfiable -> return StatusOr.Error(
                    msg = "客户端请求的范围无效！",
                    failure = Failure.RANG_NOT_SATISFIABLE
                )

                else -> return StatusOr.Error(
                    msg = "客户端异常:${httpResponse.status.value}",
                    failure = Failure.CLIENT_ERROR
                )
            }
        } catch (e: Exception) {
            // Deserialization failures on the JSON content-type path are mapped here rather than
            // in decodeBody.
            return client.dealHttpException(e)
        }
    }

    // Decodes a body that was not sent as JSON content type with the shared JSON format.
    private fun decodeBody(s: String): StatusOr<ChatCommonResp> {
        try {
            val result : ChatCommonResp = defaultJson.decodeFromString(s)
            return StatusOr.Success(result)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Malformed text is reported as BAD_REQUEST even though the server answered OK.
            return StatusOr.Error(
                msg = "解析出错！",
                failure = Failure.BAD_REQUEST
            )
        }
    }
}
