/*
 * Posts a feedback request to an address the caller supplies and turns the HTTP outcome into a
 * StatusOr. saveFeedback gets a client from the injected Client and sends the request with a JSON
 * content type. It then maps the response status: a 200 response is decoded into a
 * FeedbackServiceResponse, and several known client-error codes each become a StatusOr.Error with
 * a matching Failure. Any exception from the call is passed to Client.dealHttpException. On 401
 * the Client is also notified through onUnauthorized before the error is returned.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.SaveFeedbackRequest
import com.talvoria.app.shared.api.response.FeedbackServiceResponse
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.DynamicLookupSerializer
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer
import org.koin.core.component.KoinComponent

/**
 * Keeps only the injected Client as state, so each call builds its request entirely from its own
 * arguments.
 */
class FeedbackServerApi(private val httpClient: Client) : KoinComponent {

    /**
     * productAddress is used as the whole request URL. The result is Success only for status 200
     * with a body that can be read or decoded. Every other status returns an Error, and exceptions
     * go to the outer catch.
     */
    suspend fun saveFeedback(
        productAddress: String,
        request: SaveFeedbackRequest
    ): StatusOr<FeedbackServiceResponse> {
        val noAuth = true
        val contentType = ContentType.Application.Json
        // getHttpClient receives the negation of noAuth, so with noAuth true it is called with
        // false.
        val client = httpClient.getHttpClient(!noAuth)
        return try {
            val httpResponse: HttpResponse = client.post {
                url(productAddress)
                method = HttpMethod.Post
                contentType(contentType)
                when {
                    contentType == ContentType.Application.FormUrlEncoded -> {
                        setBody(
                            FormDataContent(
                                Parameters.build {
                                    val bodyMap =
                                        defaultJson.encodeToJsonElement(DynamicLookupSerializer(), request)
                                            .jsonObject
                                    bodyMap.keys.forEach {
                                        val element = bodyMap[it]
                                        if (element != null) {
                                            if (element is JsonPrimitive) {
                                                append(
                                                    it,
                                                    element.content
                                                )
                                            } else {
                                                append(
                                                    it,
                                                    element.toString()
                                                )
                                            }
                                        }
                                    }
                                }
                            )
                        )
                    }
                    contentType == ContentType.Application.Json || contentType == ContentType.Text.Xml -> {
                        setBody(
                            request
                        )
                    }
                    else -> {
                        setBody(
                            request
                        )
                    }
                }
                // The built body is logged only while NGLog reports debug mode, so normal runs
                // skip the string building.
                if (NGLog.isDebug()) {
                    NGLog.debug("Client", "post request body = ${this.body}")
                }
            }
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=${httpResponse.body<String>()}")
            }
            // Each branch matches one exact status, so the order of branches does not change which
            // one is taken.
            when (httpResponse.status) {
                HttpStatusCode.OK -> {
                    // On a 200 whose content type is not equal to ContentType.Application.Json,
                    // the body is read as a String and decoded with defaultJson. A decode failure
                    // then becomes an Error with Failure.BAD_REQUEST instead of reaching the outer
                    // catch.
                    if (httpResponse.contentType() != ContentType.Application.Json) {
                        var errorMessage: String
                        val result = httpResponse.body<String>()
                        try {
                            when (FeedbackServiceResponse::class) {
                                String::class -> {
                                    return StatusOr.Success(result as FeedbackServiceResponse)
                                }
                                else -> {
                                    // The serializer is looked up in defaultJson's
                                    // serializersModule, so decoding depends on how that shared
                                    // Json instance is configured.
                                    val serialize =
                                        defaultJson.serializersModule.serializer<FeedbackServiceResponse>()
                                    return StatusOr.Success(defaultJson.decodeFromString(serialize, result))
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            errorMessage = "解析出错！"
                            return StatusOr.Error(errorMessage, Failure.BAD_REQUEST)

                        }
                    } else return StatusOr.Success(httpResponse.body())
                }
                // Each known client-error status maps to a fixed message and its own Failure
                // value, so callers can branch on the Failure rather than the text.
                HttpStatusCode.BadRequest -> {
                    return StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }
                HttpStatusCode.Unauthorized -> {
                    // onUnauthorized runs on Dispatchers.Main and finishes before the Error is
                    // returned, so the caller receives the Error only after that handler has run.
                    withContext(Dispatchers.Main) {
                        httpClient.onUnauthorized()
                    }
                    return StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }
                HttpStatusCode.Forbidden -> {
                    return StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                }
                HttpStatusCode.NotFound -> {
                    return StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                }
                HttpStatusCode.RequestTimeout -> {
                    return StatusOr.Error("请求超时！", Failure.TIME_OUT)
                }
                HttpStatusCode.PayloadTooLarge -> {
                    return StatusOr.Error("请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE)
                }
                HttpStatusCode.RequestedRangeNotSatisfiable -> {
                    return StatusOr.Error("客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE)
                }
                else -> {
                    // Any other status lands here, including other 2xx, 3xx and 5xx codes, and its
                    // numeric code is put in the message. For example, a 500 gives a message
                    // ending in :500.
                    return StatusOr.Error("客户端异常:${httpResponse.status.value}", Failure.CLIENT_ERROR)
                }
            }
        } catch (e: Exception) {
            // Exceptions from sending the request, reading the body for logging or switching to
            // the main dispatcher are turned into the result by dealHttpException.
            return httpClient.dealHttpException(e)
        }
    }

}
