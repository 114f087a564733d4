/*
 * Wraps two HTTP GET calls and turns each outcome into a StatusOr: a product-info lookup against a
 * base address the caller supplies, and a version check against a fixed update endpoint. Both
 * methods get an HTTP client from the shared Client and map each listed status code to an error
 * with its own Failure category. Both send thrown exceptions to client.dealHttpException, and a
 * 401 also runs handleHttpResponse on the main dispatcher before returning. getProductInfo decodes
 * the body inside the status mapping. checkNativeVersion first keeps the body as a string, then
 * decodes it in a second step.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.CheckVersionRequest
import com.talvoria.app.shared.api.response.CheckVersionResponse
import com.talvoria.app.shared.api.response.ProductInfoResponse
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
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Keeps no state besides the shared client, which supplies the HTTP client and the
 * exception-to-StatusOr mapping for both methods.
 */
class VersionCheckApi(private val client: Client) {
    suspend fun getProductInfo(
        productAddress: String
    ): StatusOr<ProductInfoResponse> {
        val httpClient = client.getHttpClient(false)
        try {
            // The path is joined by plain string concatenation, so a base address ending in a
            // slash yields a double slash before "rest".
            val response = httpClient.get(productAddress + "/rest/API/ProductInfo/get") {
                method = HttpMethod.Get
            }
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=" + response.body<String>())
            }
            when (response.status) {
                HttpStatusCode.OK -> {
                    // Ktor's ContentType equality also compares parameters, so "application/json;
                    // charset=utf-8" does not equal the bare constant and takes the text path as
                    // well.
                    return if (response.contentType() != ContentType.Application.Json) {
                        // Body is not declared as JSON, so parse the raw text
                        val bodyStr: String = response.body()
                        return try {
                            StatusOr.Success(defaultJson.decodeFromString<ProductInfoResponse>(bodyStr))
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            // Decode failures become a BAD_REQUEST error here, so the outer catch
                            // never sees them.
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        // The target type comes from the declared return type, so this is decoded
                        // straight into ProductInfoResponse.
                        StatusOr.Success(response.body())
                    }
                }

                HttpStatusCode.BadRequest -> {
                    return StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }

                HttpStatusCode.Unauthorized -> {
                    // The handler runs on the main dispatcher, and the method still returns
                    // UNAUTHORIZED afterwards, so the caller sees a failure either way.
                    withContext(Dispatchers.Main) {
                        handleHttpResponse(client)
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
                    // Any status not listed above lands here, including other 2xx and 5xx codes;
                    // for example, 503 gives a message ending in ":503" with CLIENT_ERROR.
                    return StatusOr.Error("客户端异常:" + response.status.value, Failure.CLIENT_ERROR)
                }
            }
        } catch (ex: Exception) {
            // Covers exceptions from the request, the debug body read and Ktor's own decoding;
            // dealHttpException supplies the returned StatusOr.
            return client.dealHttpException(ex)
        }
    }

    /**
     * Works in two stages: it fetches the raw body text or an error, then turns a successful text
     * into a CheckVersionResponse.
     */
    suspend fun checkNativeVersion(checkVersionRequest: CheckVersionRequest): StatusOr<CheckVersionResponse> {
        // Flatten the request into string query parameters
        val requestParams = defaultJson.encodeToJsonElement(checkVersionRequest)
        val jsonObject: JsonObject = requestParams.jsonObject
        val data: MutableMap<String, String> = mutableMapOf()
        for ((key, value) in jsonObject.entries) {
            // Each property value is decoded as a String, giving its unquoted content. This loop
            // runs before the try below, so an encode or decode exception here reaches the caller
            // instead of becoming a StatusOr.
            data[key] = defaultJson.decodeFromJsonElement<String>(value)
        }
        val httpClient = client.getHttpClient(false)
        val result: StatusOr<String> = try {
            val response: HttpResponse = httpClient
                .get("https://update-server.example/UpdateService/checkversion") {
                    method = HttpMethod.Get
                    // Each flattened property becomes one query parameter on the fixed endpoint.
                    data.forEach { (key, value) ->
                        parameter(key, value)
                    }
                }
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=" + response.body<String>())
            }
            when (response.status) {
                HttpStatusCode.OK -> {
                    // The body is read as a String here because result is typed StatusOr<String>;
                    // decoding happens later.
                    StatusOr.Success(response.body())
                }

                HttpStatusCode.BadRequest -> {
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }

                HttpStatusCode.Unauthorized -> {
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
                    StatusOr.Error("客户端异常:" + response.status.value, Failure.CLIENT_ERROR)
                }
            }
        } catch (ex: Exception) {
            // An exception becomes an error result that the second stage passes through.
            client.dealHttpException(ex)
        }

        return when (result) {
            is StatusOr.Error -> {
                // Rebuilt rather than returned, because its type parameter is String while the
                // method returns CheckVersionResponse.
                StatusOr.Error(result.message, result.failure)
            }

            is StatusOr.Success -> {
                // A blank body yields a default response
                if (result.value.trim().isBlank()) {
                    // A body of only whitespace, such as "  \n", also yields this default
                    // instance.
                    StatusOr.Success(CheckVersionResponse())
                } else {
                    // A non-blank body that is not valid JSON is reported as a parse error, as in
                    // getProductInfo.
                    try {
                        StatusOr.Success(
                            defaultJson.decodeFromString<CheckVersionResponse>(
                                result.value
                            )
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // Reported with the same message and category as a failed decode in
                        // getProductInfo.
                        StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                    }
                }
            }

            else -> {
                // Reached only for a StatusOr that is neither Error nor Success.
                StatusOr.Error("未知错误", Failure.UNKNOWN)
            }
        }
    }

}
