/*
 * Asks a product server over HTTP GET which rights a user holds, and returns the raw response text
 * wrapped in a StatusOr. The request object is serialized to JSON, and each of its top-level
 * fields is sent as a query parameter. The response status then becomes either a success carrying
 * the body or an error tagged with a Failure kind. Any exception thrown during the call is passed
 * to the client's dealHttpException.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.GetHasRightRequest
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.handleHttpResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

class RightKeyApi(private val httpClient: Client) {
    /**
     * The request fields are converted before the try block, so a field that does not decode as a
     * String throws out of this function instead of becoming a StatusOr.Error.
     */
    suspend fun getHasRights(productAddress: String, getHasRightRequest: GetHasRightRequest): StatusOr<String> {
        // productAddress is used as given, so a trailing slash on it produces a double slash in
        // the path.
        val url = "$productAddress/rest/api/DMC/UserRightsApi/GetHasRights?"
        // The request's fields are sent as query parameters
        val requestBody = defaultJson.encodeToJsonElement(serializer<GetHasRightRequest>(), getHasRightRequest).jsonObject.mapValues { defaultJson.decodeFromJsonElement<String>(it.value) }
        val client = httpClient.getHttpClient(true)
        return try {
            val response = client.get(url) {
                method = HttpMethod.Get
                requestBody.forEach { (key, value) -> parameter(key, value) }
            }
            // In debug mode the body is read and logged before the status is checked, so error
            // responses are logged too.
            if (NGLog.isDebug()) { val responseMessage = response.body<String>(); NGLog.debug(tag = "Client", message = "message=${responseMessage}") }

            // Only the statuses listed here get a specific Failure; any other status, including
            // 5xx, becomes CLIENT_ERROR with its numeric code in the message.
            when (response.status) {
                HttpStatusCode.OK -> {
                    // Both branches return the body text unchanged, but in a non-JSON response an
                    // exception during the read is caught and reported as BAD_REQUEST.
                    if (response.contentType() != ContentType.Application.Json) {
                        val responseMessage = response.body<String>()
                        try {
                            if (String::class != String::class) {
                                StatusOr.Success(defaultJson.decodeFromString<String>(responseMessage))
                            } else {
                                StatusOr.Success(responseMessage)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error(message = "解析出错！", failure = Failure.BAD_REQUEST)
                        }
                    } else {
                        StatusOr.Success(response.body<String>())
                    }
                }

                HttpStatusCode.BadRequest -> StatusOr.Error(message = "请求异常！", failure = Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    // The shared handleHttpResponse runs on the main dispatcher, and this call
                    // waits for it before returning UNAUTHORIZED.
                    withContext(Dispatchers.Main) {
                        handleHttpResponse(httpClient)
                    }
                    StatusOr.Error(message = "用户身份未认证！", failure = Failure.UNAUTHORIZED)
                }

                HttpStatusCode.Forbidden -> StatusOr.Error(message = "请求拒绝！", failure = Failure.FORBIDDEN)
                HttpStatusCode.NotFound -> StatusOr.Error(message = "请求资源未被找到！", failure = Failure.NOT_FOUND)
                HttpStatusCode.RequestTimeout -> StatusOr.Error(message = "请求超时！", failure = Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error(message = "请求的实体过大,拒绝请求！", failure = Failure.PAYLOAD_TOO_LARGE)
                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(message = "客户端请求的范围无效！", failure = Failure.RANG_NOT_SATISFIABLE)
                else -> StatusOr.Error(message = "客户端异常:${response.status.value}", failure = Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            // This handles connection and read failures, not HTTP statuses, and dealHttpException
            // supplies the returned StatusOr.
            httpClient.dealHttpException(e)
        }
    }
}
