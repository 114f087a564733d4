/*
 * Fetches staff details and contact lists from an HR REST backend over GET requests. Each public
 * method builds a URL from the caller's productAddress and attaches query parameters, either from
 * a fixed map or flattened from a serializable request by encodeParams. It then sends the request
 * through the client's HTTP client and passes the response to handleResponse, which turns it into
 * a StatusOr. Exceptions thrown along the way go to client.dealHttpException instead. HTTP
 * statuses map to Failure categories with user-facing messages, and a 401 also runs
 * handleHttpResponse on the main dispatcher before the error is returned.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.ContactListRequest
import com.talvoria.app.shared.api.requset.ContactSearchRequest
import com.talvoria.app.shared.api.response.ContactListResponse
import com.talvoria.app.shared.api.response.StaffInfoResponse
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.handleHttpResponse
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
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

class StaffInfoApi(private val client: Client) {
    suspend fun getStaffInfo(
        productAddress: String,
        hrId: String,
        type: String,
        assignId: String,
    ): StatusOr<StaffInfoResponse> {
        // These keys are the exact query names the endpoint reads; the hrId argument is sent as
        // "hrid".
        val params = mapOf(
            "hrid" to hrId,
            "type" to type,
            "assignId" to assignId
        )

        return try {
            client.getHttpClient(true).get("${productAddress}/rest/api/hr/EmpDeal/GetAppUserInfoByHrId") {
                method = HttpMethod.Get
                params.forEach {
                    parameter(it.key, it.value)
                }
            }.handleResponse<StaffInfoResponse>()
        } catch (exception: Exception) {
            // This also catches exceptions that escape handleResponse, such as a failing body<T>()
            // on a JSON response.
            client.dealHttpException(exception)
        }
    }

    suspend fun getContactList(
        productAddress: String,
        request: ContactListRequest,
    ): StatusOr<ContactListResponse> {
        // This runs outside the try, so a serialization failure here reaches the caller directly
        // rather than dealHttpException.
        val encodeParams = request.encodeParams()
        return try {
            client.getHttpClient(true).get("${productAddress}/rest/api/hr/EmpDeal/GetAppEmpData") {
                method = HttpMethod.Get
                encodeParams.forEach {
                    parameter(it.key, it.value)
                }
            }.handleResponse<ContactListResponse>()
        } catch (exception: Exception) {
            client.dealHttpException(exception)
        }
    }

    suspend fun searchContact(
        productAddress: String,
        request: ContactSearchRequest,
    ): StatusOr<ContactListResponse> {
        val encodeParams = request.encodeParams()
        return try {
            client.getHttpClient(true).get("${productAddress}/rest/api/hr/EmpDeal/GetAppEmpForGlobalSearch") {
                method = HttpMethod.Get
                encodeParams.forEach {
                    parameter(it.key, it.value)
                }
            }.handleResponse<ContactListResponse>()
        } catch (exception: Exception) {
            client.dealHttpException(exception)
        }
    }

    // Turns the fields of a serializable request into query parameters.
    private inline fun <reified T : Any> T.encodeParams(): Map<String, String> {
        // The .jsonObject access throws unless the request serializes to a JSON object.
        val jsonObject = defaultJson.encodeToJsonElement(serializer<T>(), this).jsonObject
        // LinkedHashMap keeps the fields in declaration order, so the query string lists
        // parameters in that order.
        val params = LinkedHashMap<String, String>()
        for (key in jsonObject.keys) {
            // This null check only skips keys missing from the object; a field encoded as JSON
            // null is still handed to the decoder below.
            val element = jsonObject[key]
            if (element != null) {
                // Each value must decode as a String; nested objects or arrays fail, and whether
                // numbers or booleans pass depends on defaultJson's settings.
                params[key] = defaultJson.decodeFromJsonElement<String>(element)
            }
        }
        return params
    }

    private suspend inline fun <reified T : Any> HttpResponse.handleResponse(): StatusOr<T> {
        if (NGLog.isDebug()) {
            // The body is read here and again below, so this relies on the response body being
            // readable more than once.
            NGLog.debug("Client", "message=" + body<String>())
        }
        return when (status) {
            HttpStatusCode.OK -> {
                // ContentType equality also compares parameters, so "application/json;
                // charset=UTF-8" or a missing header takes this text-decoding path.
                if (contentType() != ContentType.Application.Json) {
                    val message = body<String>()
                    try {
                        // When the caller asks for String, the raw text is returned unparsed.
                        if (T::class != String::class) {
                            StatusOr.Success(defaultJson.decodeFromString<T>(message))
                        } else {
                            StatusOr.Success(message as T)
                        }
                    } catch (e: Exception) {
                        // A parse failure is reported as BAD_REQUEST rather than thrown, so the
                        // caller's catch never sees it.
                        e.printStackTrace()
                        StatusOr.Error(
                            message = "解析出错！", failure = Failure.BAD_REQUEST
                        )
                    }
                } else {
                    // This decodes through the client's configured body conversion; failures here
                    // propagate to the caller's catch.
                    StatusOr.Success(body<T>())
                }
            }

            HttpStatusCode.BadRequest -> {
                StatusOr.Error(message = "请求异常！", failure = Failure.BAD_REQUEST)
            }

            HttpStatusCode.Unauthorized -> {
                // The call waits for handleHttpResponse to finish on the main dispatcher before
                // returning the error.
                withContext(Dispatchers.Main) {
                    handleHttpResponse(client)
                }
                StatusOr.Error(
                    message = "用户身份未认证！", failure = Failure.UNAUTHORIZED
                )
            }

            HttpStatusCode.Forbidden -> {
                StatusOr.Error(message = "请求拒绝！", failure = Failure.FORBIDDEN)
            }

            HttpStatusCode.NotFound -> {
                StatusOr.Error(message = "请求资源未被找到！", failure = Failure.NOT_FOUND)
            }

            HttpStatusCode.RequestTimeout -> {
                StatusOr.Error(message = "请求超时！", failure = Failure.TIME_OUT)
            }

            HttpStatusCode.PayloadTooLarge -> {
                StatusOr.Error(
                    message = "请求的实体过大,拒绝请求！", failure = Failure.PAYLOAD_TOO_LARGE
                )
            }

            HttpStatusCode.RequestedRangeNotSatisfiable -> {
                StatusOr.Error(
                    message = "客户端请求的范围无效！", failure = Failure.RANG_NOT_SATISFIABLE
                )
            }

            else -> {
                // Every other status, including other 2xx, 3xx and 5xx codes, lands here; for
                // example, a 500 gives a message ending in ":500".
                StatusOr.Error(
                    message = "客户端异常:${status.value}", failure = Failure.CLIENT_ERROR
                )
            }
        }
    }
}
