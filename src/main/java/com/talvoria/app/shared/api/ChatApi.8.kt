package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.ChatGroupMoveOutUserRequest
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

/**
 * Wraps chat-group calls made through the shared Client; failures come back as StatusOr.Error
 * rather than thrown.
 */
class ChatApi(private val client: Client) {

    /**
     * Posts req as JSON to productAddress plus a fixed path and, on 200, yields the response body
     * as text. A null req sends the POST with no body.
     */
    suspend fun groupUserMoveOutMember(productAddress: String, req: ChatGroupMoveOutUserRequest?): StatusOr<String> {
        val url = "$productAddress/netcall/plugins/chinagroup/moveoutchinagroup"
        val contentType = ContentType.Application.Json
        val httpClient = client.getHttpClient(true)
        try {
            val builder = HttpRequestBuilder()
            builder.url(url)
            builder.method = HttpMethod.Post
            builder.contentType(contentType)
            // With a null req nothing is set or logged, but the JSON content type is still
            // declared.
            if (req != null) {
                when (contentType) {
                    ContentType.Application.FormUrlEncoded -> {
                        // Flatten the request object into form fields
                        val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), req).jsonObject
                        val parameters = Parameters.build {
                            for (key in jsonObject.keys) {
                                val element = jsonObject[key]
                                if (element != null) {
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
                    ContentType.Application.Json, ContentType.Text.Xml -> builder.setBody(req)
                    else -> builder.setBody(req)
                }
                if (NGLog.isDebug()) {
                    NGLog.debug("Client", "post request body = ${builder.body}")
                }
            }
            builder.method = HttpMethod.Post
            // execute() without a block reads the whole response into memory, so the body can be
            // read again below after being logged.
            val response = HttpStatement(builder, httpClient).execute()
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=${response.body<String>()}")
            }
            // Each handled status maps to its own Failure. Any other status, including 5xx,
            // becomes CLIENT_ERROR with the numeric code appended, e.g. 500 gives a message ending
            // in ":500".
            return when (response.status) {
                HttpStatusCode.OK -> {
                    // On 200, both JSON and non-JSON responses are returned as the raw body text.
                    if (response.contentType() != ContentType.Application.Json) {
                        StatusOr.Success(response.body<String>())
                    } else {
                        val text = response.body<String>()
                        try {
                            if (String::class != String::class) {
                                StatusOr.Success(defaultJson.decodeFromString<String>(text))
                            } else {
                                StatusOr.Success(text)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A failure while reading a 200 body is reported as BAD_REQUEST, not
                            // as a transport error.
                            StatusOr.Error("\u89e3\u6790\u51fa\u9519\uff01", Failure.BAD_REQUEST)
                        }
                    }
                }
                HttpStatusCode.BadRequest -> StatusOr.Error("\u8bf7\u6c42\u5f02\u5e38\uff01", Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    // Notify the client on the main thread that the session is no longer authorized
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
                    }
                    StatusOr.Error("\u7528\u6237\u8eab\u4efd\u672a\u8ba4\u8bc1\uff01", Failure.UNAUTHORIZED)
                }
                HttpStatusCode.Forbidden -> StatusOr.Error("\u8bf7\u6c42\u62d2\u7edd\uff01", Failure.FORBIDDEN)
                HttpStatusCode.NotFound -> StatusOr.Error(
                    "\u8bf7\u6c42\u8d44\u6e90\u672a\u88ab\u627e\u5230\uff01",
                    Failure.NOT_FOUND
                )
                HttpStatusCode.RequestTimeout -> StatusOr.Error("\u8bf7\u6c42\u8d85\u65f6\uff01", Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error(
                    "\u8bf7\u6c42\u7684\u5b9e\u4f53\u8fc7\u5927,\u62d2\u7edd\u8bf7\u6c42\uff01",
                    Failure.PAYLOAD_TOO_LARGE
                )
                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "\u5ba2\u6237\u7aef\u8bf7\u6c42\u7684\u8303\u56f4\u65e0\u6548\uff01",
                    Failure.RANG_NOT_SATISFIABLE
                )
                else -> StatusOr.Error(
                    "\u5ba2\u6237\u7aef\u5f02\u5e38:" + response.status.value,
                    Failure.CLIENT_ERROR
                )
            }
        } catch (e: Exception) {
            // Any exception from building, sending or reading, or from the unauthorized callback,
            // is turned into a result by client.dealHttpException.
            return client.dealHttpException(e)
        }
    }

}
